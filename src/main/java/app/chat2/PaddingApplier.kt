/*
 * Applies the fixed horizontal and vertical padding through applyPadding to each RecyclerView
 * child as it attaches; detaching does nothing.
 */
package app.chat2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PaddingApplier(val horizontalPadding: Int, val verticalPadding: Int) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) = applyPadding(view, horizontalPadding, verticalPadding)
    override fun onChildViewDetachedFromWindow(view: View) = Unit
}
