/*
 * Forwards each view's attachment to `ChatViews.onAttached`, and does nothing on detachment.
 */
package app.chat2

import android.view.View
import widget.AttachStateCallback

class ViewAttachListener : AttachStateCallback {
    override fun onViewAttachedToWindow(view: View) {
        ChatViews.onAttached(view)
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
