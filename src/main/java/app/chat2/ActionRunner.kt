/*
 * Runs one of six UI actions picked by operation, reading its inputs from four untyped slots that
 * each branch casts to the types it expects. The caller must pair the operation with matching slot
 * contents: a wrong type fails with ClassCastException when invoke runs, and an unknown operation
 * throws IllegalArgumentException. The branches clear a draft, pass composer text to one of two
 * callbacks, dismiss the keyboard, gate round-video recording on the microphone permission, raise
 * a flag before a callback, and toggle or start message audio.
 */
package app.chat2

import android.Manifest.permission.RECORD_AUDIO
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicBoolean

class ActionRunner : Function0<Any?> {
    /**
     * Selects the branch in invoke. Only 0 to 5 are handled, and any other value throws.
     */
    val operation: Int
    val element1: Any?
    val element2: Any?
    val element4: Any?
    val element3: Any?

    constructor(element1: Any?, element2: Function1<Any?, Any?>, element4: Any?, element3: MutableState<Any?>, operation: Int) {
        // Fills the same slots as the second constructor. The parameter types only narrow what a
        // caller can pass, and invoke still casts every slot.
        this.operation = operation
        this.element1 = element1
        this.element2 = element2
        this.element4 = element4
        this.element3 = element3
    }

    constructor(element1: Any?, element2: Any?, element3: Any?, element4: Any?, operation: Int) {
        this.operation = operation
        this.element1 = element1
        this.element2 = element2
        this.element3 = element3
        this.element4 = element4
    }

    override fun invoke(): Any? = when (operation) {
        // If element1 is non-null, the state in element3 is cleared and the text state in element4
        // is reset to an empty TextFieldValue. Otherwise only the callback in element2 runs.
        0 -> {
            if (element1 != null) {
                (element3 as MutableState<Any?>).value = null
                (element4 as MutableState<Any?>).value = TextFieldValue()
            } else {
                (element2 as Function0<Any?>).invoke()
            }
            Unit
        }
        1 -> {
            // The text is read before the field is emptied, so the callback still receives what
            // was typed.
            val copyCurrentLog = element3 as MutableState<Any?>
            val value = (copyCurrentLog.value as TextFieldValue).text
            copyCurrentLog.value = TextFieldValue()
            val resetTranscript = element4 as MutableState<Any?>
            // A non-null string in element4 sends the text to the two-argument callback together
            // with that string. A null value sends it to the one-argument callback.
            val plan = resetTranscript.value as String?
            if (plan == null) {
                (element1 as Function1<Any?, Any?>).invoke(value)
            } else {
                // This state is cleared before the callback runs, so the string applies to one
                // call only.
                resetTranscript.value = null
                (element2 as Function2<Any?, Any?, Any?>).invoke(plan, value)
            }
            Unit
        }
        // Resets both states, drops focus and hides the soft keyboard. The hide step is skipped
        // when no keyboard controller exists.
        2 -> {
            (element3 as MutableState<Any?>).value = false
            (element4 as MutableState<Any?>).value = KeyboardTransition.NONE
            (element1 as FocusManager).clearFocus()
            val keyboard = element2 as SoftwareKeyboardController?
            if (keyboard != null) {
                keyboard.hide()
            }
            Unit
        }
        3 -> {
            // When RECORD_AUDIO is granted, the mode switches straight to ROUND_VIDEO. Otherwise
            // element2 is called with true, the permission is requested through the launcher, and
            // the mode stays unchanged.
            if (ContextCompat.checkSelfPermission(element1 as Context, RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                (element3 as MutableState<Any?>).value = RecordingMode.ROUND_VIDEO
            } else {
                (element2 as Function1<Any?, Any?>).invoke(true)
                (element4 as ActivityResultLauncher<Any?>).launch(RECORD_AUDIO)
            }
            Unit
        }
        // The flag is set before the state is cleared and before element2 is called with element4.
        4 -> {
            (element1 as AtomicBoolean).set(true)
            (element3 as MutableState<Any?>).value = null
            (element2 as Function1<Any?, Any?>).invoke(element4)
            Unit
        }
        5 -> {
            val audioPlayer = element1 as AudioPlayer
            val messageId = element2 as String
            val audio = element3 as ByteArray?
            val onCompleted = element4 as Function1<Any?, Any?>
            val player = audioPlayer.player
            // If the requested id is the loaded message and a player exists, the tap toggles pause
            // and play. For a different message, or when no player exists yet, playback starts
            // from the given bytes.
            if (audioPlayer.messageId == messageId && player != null) {
                // toggle playback of the message that is already loaded
                if (audioPlayer.prepared) {
                    // This is reached only once prepared is true. A tap on a player that is still
                    // preparing does nothing.
                    if (player.isPlaying) {
                        player.pause()
                        // Keeps the playing flag in step with the player after each toggle.
                        audioPlayer.playing = false
                    } else {
                        player.start()
                        audioPlayer.playing = true
                    }
                }
            } else {
                // With no bytes, nothing plays. The completion lambda forwards the finished id to
                // onCompleted.
                if (audio != null) audioPlayer.play(messageId, audio) { id -> onCompleted(id) }
            }
            Unit
        }
        else -> throw IllegalArgumentException("No action $operation")
    }
}
