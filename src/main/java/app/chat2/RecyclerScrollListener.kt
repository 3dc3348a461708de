/*
 * Writes each new scroll state into the shared `IntRef` and then schedules the scroll runnable on
 * the RecyclerView.
 */
package app.chat2

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import tasks.ScrollRunnable
import widget.ScrollStateCallback

class RecyclerScrollListener(
    val state: Ref.IntRef,
    val recyclerView: RecyclerView,
    val scrollRunnable: ScrollRunnable
) : ScrollStateCallback() {
    override fun onScrollStateChanged(newState: Int) {
        state.element = newState
        // Removing the pending runnable before posting leaves at most one queued copy, however
        // many state changes arrive.
        this.recyclerView.removeCallbacks(scrollRunnable)
        this.recyclerView.post(scrollRunnable)
    }
}
