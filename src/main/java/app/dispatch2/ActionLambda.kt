/*
 * Runs one of many small actions on a stored receiver, picking the action by the integer kind
 * fixed at construction. Each case casts the receiver to the type it needs, so a receiver that
 * does not match its kind throws ClassCastException on the first invoke. Some cases return a value
 * read or built on each call, some return Unit after a side effect, and some return a Boolean. Any
 * kind above 28 falls through to the long-click case.
 */
package app.dispatch2

import android.content.Context
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.clickable.ClickNode
import app.clickable.CombinedClickNode
import app.dispatch.InputMethodHost
import app.focus.FocusTarget
import app.geometry.Offset
import app.geometry.Rect
import app.gesture.GestureFlag
import app.gesture.GestureNode
import app.gesture.GestureTask
import app.gesture.ZoomNode
import app.gesture.ZoomSnapshot
import app.gestures.Orientation
import app.handles.HandleDefaults
import app.indication.RippleNode
import app.indication.ToggleNode
import app.input.InputMethodSource
import app.input.TextInputHost
import app.layer.LayerNode
import app.node.Invalidations
import app.nodes.ProviderNode
import app.nodes.ValueNode
import app.platform.PositionDispatcher
import app.popup.PopupLayout
import app.runtime.ValueState
import app.sheet.VisibilityHolder
import app.support.FocusUpdates
import app.text.TextLayoutSnapshot
import app.textfield.FieldState
import app.textfield.ScrollerPosition
import app.textinput.InputServiceHost
import app.textnode.AnnotatedTextNode
import app.textnode.SimpleTextNode
import app.ui.ContextLookup
import app.unit.Density
import app.unit.PackedSize
import app.unit.SizeSource
import gesture.fling.FlingGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receiver and kind never change, so every invoke reruns the same case and any case that reads
 * state sees its value at call time.
 */
class ActionLambda(val receiver: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Reads the element at index 2, so the list needs at least three elements and that element
        // must be an Int.
        0 -> (receiver as List<*>)[2] as Int
        1 -> receiver as Rect
        2 -> receiver as TextLayoutSnapshot
        3 -> {
            FocusUpdates.update(receiver as FocusTarget)
            Unit
        }
        4 -> (receiver as FieldState).snapshot()
        // Builds a new scroller position at offset 0.0 on every call; nothing is cached here.
        5 -> ScrollerPosition(receiver as Orientation, 0.0f)
        6 -> PackedSize((receiver as SizeSource).packedSize())
        7 -> {
            val row = receiver as PositionDispatcher
            // The pending dispatch is cleared before dispatching, so a new request stored while
            // dispatchOnPositioned runs is not wiped afterwards.
            row.pendingDispatch = null
            Trace.beginSection("OnPositionedDispatch")
            // The finally block ends the trace section even if the dispatch throws, which keeps
            // begin and end calls paired.
            try { row.dispatchOnPositioned() } finally { Trace.endSection() }
            Unit
        }
        8 -> {
            val view = (receiver as InputMethodSource).view as View
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        // Passing false as fullEditor creates a connection that is not a full editor for the
        // host's view.
        9 -> BaseInputConnection((receiver as TextInputHost).view, false)
        10 -> {
            (receiver as SimpleTextNode).textSubstitution = null
            // All three invalidations follow the cleared substitution so semantics, size and
            // drawing pick up the original text; the case returns true.
            Invalidations.invalidateSemantics(receiver); Invalidations.invalidateMeasurement(receiver); Invalidations.invalidateDraw(receiver); true
        }
        11 -> {
            (receiver as AnnotatedTextNode).textSubstitution = null
            Invalidations.invalidateSemantics(receiver); Invalidations.invalidateMeasurement(receiver); Invalidations.invalidateDraw(receiver); true
        }
        12 -> {
            val defaultKey = HandleDefaults.defaultKey
            Offset(((receiver as ValueState<*>).value as Offset).packedValue)
        }
        13 -> {
            val behavior = receiver as ToggleNode
            // Flips the stored flag in place, so two invokes restore the first value.
            behavior.toggled.value = !(behavior.toggled.value as Boolean)
            Unit
        }
        14 -> {
            Invalidations.invalidateDraw(receiver as RippleNode)
            Unit
        }
        15 -> (receiver as Density).resolve(125)
        16 -> {
            (receiver as VisibilityHolder).visible.value as Boolean
            Unit
        }
        17 -> {
            val ctx = receiver as InputMethodHost
            (ctx.view as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        18 -> BaseInputConnection((receiver as InputServiceHost).view, false)
        19 -> {
            val gate = receiver as FlingGate
            // Returns true only when the active flag is set, acting on the payload first;
            // otherwise it returns false and leaves the payload alone.
            if (gate.active.value as Boolean) {
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.s(gate.payload.value)
                true
            } else {
                false
            }
        }
        20 -> {
            val popup = receiver as PopupLayout
            val coordinates = PopupLayout.parentCoordinates(popup)
            // Returns true only when parent coordinates exist and are attached and a content size
            // is known; attached coordinates with a null content size still give false.
            !((if (coordinates != null && coordinates.isAttached()) coordinates else null) == null || popup.popupContentSize == null)
        }
        21 -> (receiver as GestureFlag).state.value as Boolean
        // The scale must be strictly above 1.0, so a scale of exactly 1.0 gives false.
        22 -> ((receiver as ZoomNode).zoomState.current() as ZoomSnapshot).transform.scale > 1.0f
        23 -> {
            val n = receiver as GestureNode
            // Starts the gesture task in the node's own scope and returns at once without waiting
            // for it.
            n.coroutineScope().launch(block = GestureTask(n, null))
            Unit
        }
        24 -> {
            (receiver as LayerNode).invalidateLayer()
            Unit
        }
        25 -> ContextLookup.read((receiver as CoroutineScope).coroutineContext)
        26 -> (receiver as ValueNode).current
        27 -> (receiver as ProviderNode).provide()
        // Kind 28 runs the click handler and returns true; every later kind runs the optional
        // long-click handler if one is set and also returns true.
        28 -> {
            (receiver as ClickNode).onClick.invoke()
            true
        }
        else -> (receiver as CombinedClickNode).onLongClick.let { it?.invoke(); true }
    }
}
