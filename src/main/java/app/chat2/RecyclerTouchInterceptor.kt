package app.chat2

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerTouchInterceptor(
    val recyclerView: RecyclerView,
) : RecyclerView.OnItemTouchListener {

    /**
     * Never receives events, because onInterceptTouchEvent always returns false.
     */
    override fun onTouchEvent(view: RecyclerView, event: MotionEvent) {
    }

    override fun onInterceptTouchEvent(
        view: RecyclerView,
        event: MotionEvent,
    ): Boolean {
        // A new touch stops any running fling or smooth scroll; the event is never intercepted.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            recyclerView.stopScroll()
        }
        return false
    }

    /**
     * Needs no handling, because nothing is ever intercepted.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
