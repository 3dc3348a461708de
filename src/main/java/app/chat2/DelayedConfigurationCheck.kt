/*
 * Saves the keyboard height only when the chat screen is idle. It is a suspend block that takes a
 * CoroutineScope. If all five state checks pass, it waits 120 ms and then passes context,
 * configuration, configState and retryCount to saveKeyboardHeight.
 */
package app.chat2

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedConfigurationCheck(
    val retryCount: Int,
    val isRecordingFlow: MutableState<Boolean>,
    val sessionState: MutableState<KeyboardTransition>,
    val isMuted: MutableState<Boolean>,
    val pendingRequest: MutableState<String?>,
    val context: Context,
    val configuration: Configuration,
    val configState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The state values are read once, before the delay, and are not checked again after it.
        if (!isRecordingFlow.value && sessionState.value == KeyboardTransition.NONE && !isMuted.value && pendingRequest.value == null && retryCount > 0) {
            delay(120L)
            saveKeyboardHeight(context, configuration, configState, retryCount)
        }
    }
}
