/*
 * Handles layout changes only once. On its first layout callback it detaches itself from the view
 * and passes its states, lifecycle owner, response and fired flag to updateLayoutState, with cache
 * passed as parentUri. The bounds supplied to the callback are never read.
 */
package app.chat2

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

private class OneShotLayoutListener(
    private val response: Any,
    command: Any,
    private val offsetState: MutableState<Any?>,
    private val widthState: MutableState<Any?>,
    private val heightState: MutableState<Any?>,
    private val visibleState: MutableState<Any?>,
    private val lifecycleOwner: LifecycleOwner,
    private val cache: Any,
    private val firedFlag: Ref.BooleanRef
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing the listener before the update means later layout passes cannot call
        // updateLayoutState again, even if this call fails partway.
        view.removeOnLayoutChangeListener(this)
        val firedFlag = firedFlag
        val response = response
        val offsetState = offsetState
        val widthState = widthState
        updateLayoutState(
            firedFlag = firedFlag,
            response = response,
            parentUri = cache,
            lifecycleOwner = lifecycleOwner,
            offsetState = offsetState,
            widthState = widthState,
            heightState = heightState,
            visibleState = visibleState
        )
    }
}
