@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat

import androidx.compose.runtime.State
import androidx.compose.runtime.Composer as ComposeHost
import app.chat2.ChatScreens

/* Holding spot (issue 13): LambdaDispatch's kind 15, the voice message's play or pause icon,
   unchanged. It needs the voice job's icons (ChatScreens.pauseIcon, playIcon); it goes back into
   LambdaDispatch's `when` in place of its TODO("issue 13") once voice is merged. Out of the build. */
class LambdaDispatchVoiceHold(val kind: Int, val captured: Any?) {
    fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            15 -> {
                val composer = arg1 as ComposeHost
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if ((captured as State<*>).value as Boolean) {
                        // Pause and play use different replace-group keys, so switching state
                        // swaps groups instead of reusing one. Both branches are closed by the
                        // single endReplaceGroup() below.
                        composer.startReplaceGroup(-887923451)
                        ChatScreens.pauseIcon("Pausieren", null, 0L, composer, 6, 6)
                    } else {
                        composer.startReplaceGroup(-887922556)
                        ChatScreens.playIcon("Abspielen", null, 0L, composer, 6, 6)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
        return null
    }
}
