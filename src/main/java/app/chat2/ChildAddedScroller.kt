/*
 * Each child added to the watched ViewGroup posts a CallbackRunnable(holder, view, 1) to view to
 * run later, outside the callback; removals are ignored.
 */
package app.chat2

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class ChildAddedScroller(
    val holder: Ref.ObjectRef<Any?>,
    val view: w2.G_2,
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        view.post(
            CallbackRunnable(
                holder,
                view,
                1,
            ),
        )
    }

    override fun onChildViewRemoved(parent: View?, child: View?) = Unit
}
