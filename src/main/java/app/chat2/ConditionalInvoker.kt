package app.chat2

import android.graphics.Bitmap

/**
 * Kind 0 creates a [BitmapRecycleEffect]; otherwise invokes [stopService] only when
 * [keepServiceAlive] is false.
 */
class ConditionalInvoker(
    val kind: Int,
    val stopService: Any?,
    val keepServiceAlive: Boolean,
) : B5.c_2 {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return BitmapRecycleEffect(keepServiceAlive, stopService as Bitmap)
            }

            else -> {
                // p1 is cast before keepServiceAlive is checked, so a null or non-L1.v_2 argument
                // throws even when stopService would be skipped.
                val value = p1 as L1.v_2
                if (!keepServiceAlive) {
                    (stopService as B5.c_2)
                        .invoke(value)
                }
                return Unit
            }
        }
    }
}
