package app.chat2

import android.graphics.Bitmap
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Kind 0 creates a [BitmapRecycleEffect]; otherwise invokes [stopService] only when
 * [keepServiceAlive] is false.
 */
class ConditionalInvoker(
    val kind: Int,
    val stopService: Any?,
    val keepServiceAlive: Boolean,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return BitmapRecycleEffect(keepServiceAlive, stopService as Bitmap)
            }

            else -> {
                // p1 is cast before keepServiceAlive is checked, so a null or non-TextFieldValue argument
                // throws even when stopService would be skipped.
                val value = p1 as TextFieldValue
                if (!keepServiceAlive) {
                    (stopService as Function1<Any?, Any?>)
                        .invoke(value)
                }
                return Unit
            }
        }
    }
}
