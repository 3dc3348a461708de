/*
 * Routes a value from the chat input to one pairing job chosen by kind, starts that job on the
 * PairingController, and then leaves the draft state null. Only the voice and video branches check
 * busy first; when busy, they dispose of the payload instead of starting a job.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import app.pairing.AudioPayload
import app.pairing.SendTextJob
import app.pairing.SendRoundVideoJob
import app.pairing.VideoPayload
import app.pairing.PairingController
import app.pairing.ProcessPayload
import pairing.SendVoiceJob

/**
 * kind decides how value is cast: 0 a recipient String, 1 an AudioPayload, 2 a VideoPayload,
 * otherwise text. A mismatched value throws ClassCastException.
 */
class InputCallback(
    val viewModel: PairingController,
    val draftState: MutableState<String?>,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val recipient = value as String
                // The draft is read before it is cleared below, so the job receives the draft that
                // was current when the callback fired.
                val messageToDelete = draftState.value
                viewModel.beginPairing(
                    SendTextJob(viewModel, recipient, messageToDelete, null)
                )
                draftState.value = null
            }

            1 -> {
                val payload = value as AudioPayload
                val messageToEdit = draftState.value
                // While busy nothing starts and the bytes are zero-filled. The draft is still
                // cleared.
                if (viewModel.busy.value) {
                    payload.bytes.fill(0)
                } else {
                    viewModel.beginPairing(
                        SendVoiceJob(viewModel, payload, messageToEdit, null)
                    )
                }
                draftState.value = null
            }

            2 -> {
                val payload = value as VideoPayload
                val messageToEdit = draftState.value
                if (viewModel.busy.value) {
                    // Where the audio branch zero-fills its bytes while busy, a video payload is
                    // disposed of through its own discard call.
                    payload.discard()
                } else {
                    viewModel.beginPairing(
                        SendRoundVideoJob(viewModel, payload, messageToEdit, null)
                    )
                }
                draftState.value = null
            }

            else -> {
                val text = value as String
                // Here the draft is cleared before the job starts, and no draft message is handed
                // to ProcessPayload.
                draftState.value = null
                viewModel.beginPairing(ProcessPayload(viewModel, text, null))
            }
        }
    }
}
