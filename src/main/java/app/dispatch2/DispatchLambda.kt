package app.dispatch2

import android.graphics.Matrix
import animation.AnimatedState
import animation.AnimationScope
import animation.FloatProvider
import animation.LaunchBlock
import animation.LaunchResult
import animation.LaunchedScope
import animation.Tracker
import callbacks.Action
import callbacks.ComposeLambda
import callbacks.ValueCallback
import concurrency.Concurrency
import concurrency.CoroutineScope
import concurrency.CoroutineStart
import disposables.Disposable
import drag.DragEvent
import drag.DragUtils
import draw.DrawSource
import drawing.CanvasHolder
import editing.FocusController
import fling.FlingAction
import fling.FlingController
import fling.FlingHolder
import fling.FlingJob
import fling.FlingNode
import focus.FocusRequesterImpl
import geometry.Color
import geometry.Dimension
import gestures.GestureAction
import gestures.GestureCallback
import gestures.GestureDelta
import gestures.GestureState
import graphics.ConnectorHolder
import graphics.DrawTarget
import graphics.Handler
import graphics.ScaleFactory
import graphics.ScaleSpec
import app.dispatch4.SwitchFunction
import keyboard.KeyStateImpl
import keyinput.KeyEventHolder
import keyinput.KeyUtils
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.LongRef
import layout.ContentScope
import layout.LayoutScope
import lists.ItemList
import material.ActionWrapper
import material.LongProvider
import material.PositionUtils
import material.ScaleState
import material.Spacing
import modifier.Density
import modifier.Modifier2
import padding.PaddingProvider
import placement.ItemNode
import placement.ItemScope
import pointer.PointerOffset
import popup.PopupEffectResult
import popup.PopupLayout
import popup.PositionProvider
import preview.PreviewScope
import providers.DimensionProvider
import app.work.DisposableEffectScope
import app.work.MutableState
import scroll.ScrollData
import selection.ActionHolder
import selection.DispatchState
import selection.DisposeCallback
import selection.DisposeHandler
import selection.EventUtils
import selection.FocusState
import selection.PaintCommand
import selection.SelectionKind
import semantics.SemanticsAction
import semantics.SemanticsActions
import semantics.SemanticsKeys
import semantics.SemanticsNode
import semantics.SemanticsProps
import targets.SelectionTarget
import text.ChatPosition
import text.ChatState
import units.Constraints
import units.LayoutDirection
import zoom.ZoomMath
import zoom.withSpec

/**
 * Single-argument callback whose behaviour is chosen by kind, with first and second as the two
 * captured operands that each branch casts to the types it needs. A kind paired with operands of
 * the wrong types fails with ClassCastException when invoked, not when constructed. Branches that
 * take a DisposableEffectScope return the object they build, branches 2 and 4 return a Boolean,
 * branch 25 returns whatever the SwitchFunction returns, and the rest return Unit.
 */
class DispatchLambda(val kind: Int, val first: Any?, val second: Any?) : Lambda<Any?>(1), ValueCallback {
    /**
     * Takes second before first and assigns each to its same-named property, so callers can pass
     * the operands in reversed order; the Boolean has no effect on the result.
     */
    constructor(kind: Int, second: Any?, first: Any?, swapped: Boolean) : this(
        kind = kind,
        first = first,
        second = second
    )

    /**
     * Any kind outside 0 to 28, including negative values, falls through to the final else branch.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver = input as ItemScope
                // The batching flag is true only while BatchAction runs over the list in second,
                // and is cleared again once it returns normally.
                receiver.batching = true
                BatchAction(second as ArrayList<*>, 0).invoke(receiver)
                receiver.batching = false
                (first as MutableState<*>).value
                Unit
            }
            1 -> {
                val value = input as SelectionTarget
                // The callback in second runs only when the new target differs from the captured
                // one, so re-delivering the same target calls nothing.
                if ((first as SelectionTarget) != value) {
                    (second as ValueCallback).invoke(value)
                }
                Unit
            }
            2 -> {
                val event = (input as KeyEventHolder).event
                // Returns true only when three things hold: the focus mode is Selection, the key
                // code matches, and the event type is 1. Focus is cleared only in that case, and
                // any other event returns false.
                if ((first as FocusState).mode() == SelectionKind.Selection &&
                    event.keyCode == 4 && KeyUtils.type(event) == 1
                ) {
                    (second as FocusController).clearFocus(null)
                    true
                } else {
                    false
                }
            }
            3 -> {
                val receiver = input as ItemScope
                val action = (second as ActionHolder).action as Action?
                val placements = EventUtils.filterBy(first as List<*>, action)
                // filterBy may return null, and then nothing is placed.
                if (placements != null) for (entry in placements) {
                    val pair = entry as Pair<*, *>
                    val item = pair.first as ItemNode
                    // An entry with no action is placed with packed constraints 0L; otherwise its
                    // action is invoked now, at placement time, to get the constraints.
                    val itemAction = pair.second as Action?
                    val packed = if (itemAction != null) (itemAction.invoke() as Constraints).packed else 0L
                    ItemScope.placeItemAt(receiver, item, packed)
                }
                Unit
            }
            4 -> {
                val event = (input as KeyEventHolder).event
                // Every clause must hold before the key checks run. The device must be non-null,
                // support source 513 and not be virtual. The event type must be 2 and the event
                // source must not be 0x101.
                val source = event.device
                source != null && source.supportsSource(513) && !source.isVirtual &&
                    KeyUtils.type(event) == 2 && event.source != 0x101 &&
                        when {
                            // Each of the four key codes maps to one isDown index, for example key
                            // 19 reads isDown(5), and that flag is the result.
                            EventUtils.isKey(19, event) -> (first as KeyStateImpl).isDown(5)
                            EventUtils.isKey(20, event) -> (first as KeyStateImpl).isDown(6)
                            EventUtils.isKey(21, event) -> (first as KeyStateImpl).isDown(3)
                            EventUtils.isKey(22, event) -> (first as KeyStateImpl).isDown(4)
                            // This key requests focus when a requester is present and returns true
                            // even when the requester is null.
                            EventUtils.isKey(23, event) -> {
                                val target = (second as FocusState).requester
                                if (target != null) (target as FocusRequesterImpl).requestFocus()
                                true
                            }
                            else -> false
                        }
            }
            5 -> {
                val scope = input as DisposableEffectScope
                // Pairs the state in first with the disposable in second under DisposeCallback
                // kind 0.
                DisposeCallback(0, first as MutableState<*>, second as Disposable)
            }
            6 -> {
                val scope = input as DisposableEffectScope
                val state = first as DispatchState
                val callback = second as ValueCallback
                // The callback is added to the state's list before the DisposeCallback (kind 1)
                // that holds the same state and callback is returned.
                state.callbacks.add(callback)
                DisposeCallback(1, state, callback)
            }
            7 -> {
                val target = input as DrawTarget
                val state = first as DispatchState
                val range = state.range
                val selection = state.selection
                val layout = selection.value as ChatState?
                val layoutRange = layout?.section?.range
                // The layout is used only when its section range equals the state's range;
                // otherwise current is null and the draw target is left untouched.
                val current = if (range == layoutRange) selection.value as ChatState? else null
                // find may return null, which also leaves the target untouched.
                val positions = if (current != null) DispatchState.find(second as ChatPosition, current) else null
                val painter = if (current != null && positions != null) {
                    val start = positions.start
                    val end = positions.end
                    val holder = current.pathFor(start, end)
                    val firstBounds = current.boundsAt(start)
                    // end is exclusive, so last is the final included index: start 3 and end 8
                    // give last 7.
                    val last = end - 1
                    val lastBounds = current.boundsAt(last)
                    val metrics = current.metrics
                    // When the first and last characters share a line, the path is shifted by the
                    // smaller of their left edges; a span over several lines keeps x at 0 and
                    // shifts only by the first line's top.
                    val offsetX = if (metrics.lineOf(start) == metrics.lineOf(last))
                        Math.min(lastBounds.left, firstBounds.left)
                    else 0.0f
                    val offsetY = firstBounds.top
                    val matrix = holder.matrix
                    // An existing matrix on the holder is reset and reused instead of allocating a
                    // new one.
                    if (matrix == null) {
                        holder.matrix = Matrix()
                    } else {
                        matrix.reset()
                    }
                    // shift the path so that the selection starts at the origin
                    holder.matrix!!.setTranslate(-offsetX, -offsetY)
                    // transform changes the holder's path in place, so the returned holder carries
                    // the shifted path.
                    holder.path.transform(holder.matrix!!)
                    holder
                } else null
                // The painter and clip are set only when a holder was produced.
                val op = painter?.let(::PaintCommand)
                op?.let {
                    target.setPainter(it)
                    target.setClip(true)
                }
                Unit
            }
            8 -> {
                val receiver = input as ItemScope
                (second as ArrayList<*>?)?.forEach { entry ->
                    val pair = entry as Pair<*, *>
                    ItemScope.placeItemAt(
                        receiver,
                        pair.first as ItemNode,
                        (pair.second as Constraints).packed
                    )
                }
                (first as ArrayList<*>?)?.forEach { entry ->
                    val pair = entry as Pair<*, *>
                    val item = pair.first as ItemNode
                    val action = pair.second as Action?
                    val packed = if (action != null) (action.invoke() as Constraints).packed else 0L
                    ItemScope.placeItemAt(receiver, item, packed)
                }
                Unit
            }
            9 -> {
                val target = input as DrawTarget
                val scaleValue = (first as ScaleState).layout.scale.value()
                val height = Dimension.ratio(target.density)
                // Skips all changes when the scale or height is NaN or the height is zero. With a
                // scale of 10 and a height of 40, the factor passed to scaleOf is (10 + 40) / 40 =
                // 1.25.
                if (!scaleValue.isNaN() && !height.isNaN() && height != 0.0f) {
                    // The amount is read from the provider on every invocation and drives both the
                    // x and the y offset.
                    val amount = ((second as FloatProvider).value() as Number).toFloat()
                    target.setX(PositionUtils.offsetX(target, amount))
                    target.setY(PositionUtils.offsetY(target, amount))
                    target.setScale(ScaleSpec.scaleOf(0.5f, (scaleValue + height) / height))
                }
                Unit
            }
            10 -> {
                val node = input as SemanticsNode
                SemanticsKeys.floatKey.set(node, 1.0f)
                // The tag comes from first and may be null; the setText action wraps the Action in
                // second in an ActionWrapper of kind 1.
                SemanticsProps.setTag(node, first as String?)
                node.set(
                    SemanticsActions.setText,
                    SemanticsAction(null, ActionWrapper(1, second as Action))
                )
                Unit
            }
            11 -> {
                val scope = input as LayoutScope
                val dimension = ((first as DimensionProvider).get() as Dimension).packed
                val width = Dimension.toFloat(dimension)
                // A width of zero or less draws the content with no clip.
                if (width > 0.0f) {
                    val strokeWidth = scope.toPx(Spacing.Small)
                    // stroke is the resolved padding minus the small spacing; for example, 16 px
                    // of padding and 4 px of spacing give 12.
                    val stroke = scope.toPx((second as PaddingProvider).resolve(scope.layoutDirection)) -
                        strokeWidth
                    // With strokeWidth 4, width 100 and stroke 12, end is 8 + 112 = 120 and the
                    // start is 12. In Rtl with a size of 300, the start becomes 300 - 120 = 180
                    // and the end becomes 300 - 12 = 288.
                    var end = strokeWidth * 2 + (width + stroke)
                    val params = scope.params
                    val start = if (scope.layoutDirection == LayoutDirection.Rtl)
                        Dimension.toFloat(params.size()) - end
                    else { if (stroke < 0.0f) 0.0f else stroke }
                    if (scope.layoutDirection == LayoutDirection.Rtl) {
                        end = Dimension.toFloat(params.size()) - (if (stroke < 0.0f) 0.0f else stroke)
                    }
                    val height = Dimension.ratio(dimension)
                    // The vertical clip spans half the dimension's ratio above and below the
                    // origin.
                    val top = -height / 2
                    val bottom = height / 2
                    val canvas = params.canvas
                    // The saved count lets the finally block restore the canvas even if
                    // drawContent throws.
                    val saved = canvas.save()
                    canvas.transform().begin()
                    try {
                        // clip to [start, end] horizontally and half the height around the origin
                        (canvas.holder as CanvasHolder).canvas.transform()
                            .clipRect(start, top, end, bottom, 0)
                        scope.drawContent()
                    } finally {
                        canvas.transform().end()
                        canvas.restore(saved)
                    }
                } else {
                    scope.drawContent()
                }
                Unit
            }
            12 -> {
                val draw = input as DrawSource
                // The packed value is read from the provider each time this draws, not when the
                // lambda is built.
                val packed = (second as LongProvider).get()
                ScaleSpec.draw(draw, first as ScaleSpec, packed)
                Unit
            }
            13 -> {
                val scope = input as PreviewScope
                val size = scope.measure.size()
                val layoutDirection = scope.measure.layoutDirection
                // The spec is recomputed from the current measured size and layout direction for
                // every preview.
                val spec = (first as ScaleFactory).scale(size, layoutDirection, scope)
                // The primary constructor puts the spec in first and the provider in second,
                // matching what branch 12 reads.
                val drawLambda = DispatchLambda(12, spec, second as LongProvider)
                scope.drawWith(DispatchWrapper(drawLambda, 17))
            }
            14 -> {
                // The incoming modifier comes first and second is chained after it.
                val modifier = (input as Modifier2).then(second as Modifier2)
                (first as ContentScope).setModifier(modifier)
                Unit
            }
            15 -> {
                val receiver = input as AnimationScope
                val state = receiver.state
                val current = (state.value as Color).packed
                val ref = second as LongRef
                // The delta is computed between the current colour and the packed colour from the
                // previous call, which is held in the LongRef.
                val delta = Color.lerp(current, ref.element)
                (first as GestureState).withSpec(value = delta)
                // Storing the state's current value makes the next call measure its delta from
                // this one.
                ref.element = (state.value as Color).packed
                Unit
            }
            16 -> {
                val scope = input as DisposableEffectScope
                // Pairs the holder, the state and the kind 2 in one DisposeCallback.
                DisposeCallback(second as FlingHolder, first as MutableState<*>, 2)
            }
            17 -> {
                val scope = input as DisposableEffectScope
                val holder = first as FlingHolder
                // Installs a new GestureAction wrapping the controller before returning a
                // DisposeHandler of kind 2 for the same holder.
                holder.controller.gestureAction.value = GestureAction(second as FlingController)
                DisposeHandler(holder, 2)
            }
            18 -> {
                val offset = input as PointerOffset
                val listener = (second as FlingNode).gesture.listener
                (first as ComposeLambda).invoke(listener, offset)
                Unit
            }
            19 -> {
                val offset = input as PointerOffset
                val node = first as FlingNode
                // The fling runs as a job in the node's own scope, and this branch returns Unit
                // without waiting for it.
                Concurrency.launch(
                    node.scope(),
                    block = FlingJob(
                        second as FlingAction,
                        node,
                        offset,
                        null
                    )
                )
                Unit
            }
            20 -> {
                val scope = input as DisposableEffectScope
                val popup = first as PopupLayout
                // The position provider is set before show so the popup is shown with it already
                // in place.
                popup.setPositionProvider(second as PositionProvider)
                popup.show()
                PopupEffectResult()
            }
            21 -> {
                val drag = input as DragEvent
                val event = second as DragEvent
                val change = DragUtils.change(drag, false)
                // The low 32 bits of the change are read as a float. A change of 50 gives 50 ×
                // 0.004 + 1 = 1.2; a change of -300 gives -0.2, which is clamped up to 0.1, and
                // 400 gives 2.6, which is clamped down to 2.0.
                val ratio = ZoomMath.clamp(
                    Float.fromBits((change and 0xffffffffL).toInt()) * 0.004f + 1.0f,
                    0.1f, 2.0f
                )
                // The position comes from the captured event in second, not from the drag being
                // handled.
                val position = event.position
                (first as GestureCallback).invoke(
                    GestureDelta(ratio, position)
                )
                // The drag is consumed only after the callback has received the delta.
                drag.consume()
                Unit
            }
            22 -> {
                val scope = input as ItemScope
                val content = (second as Density).content
                // Places the node at the origin, passing the density's content as the last
                // argument.
                scope.placeItem(
                    (first as ItemNode),
                    0,
                    0,
                    content
                )
                Unit
            }
            23 -> {
                val scope = input as ItemScope
                // Places the node using the Handler's callback.
                ItemScope.placeItemWith(
                    scope,
                    (first as ItemNode),
                    (second as Handler).callback
                )
                Unit
            }
            24 -> {
                val scope = input as ItemScope
                // Places the node using the connector holder's action.
                ItemScope.placeItemWith(
                    scope,
                    (first as ItemNode),
                    (second as ConnectorHolder).action
                )
                Unit
            }
            25 -> {
                // toInt truncates a non-integral number, so an input of 2.9 reads item 2.
                val index = (input as Number).toInt()
                (first as SwitchFunction).invoke(
                    (second as ItemList).get(index)
                )
            }
            26 -> {
                val scope = input as ItemScope
                // The scroll offset is read at placement time, and the node is placed at the
                // origin with it.
                val offset = (second as ScrollData).offset.value()
                scope.placeItem(
                    (first as ItemNode),
                    0,
                    0,
                    offset
                )
                Unit
            }
            27 -> {
                val scope = input as DisposableEffectScope
                val state = first as AnimatedState
                val tracker = second as Tracker
                // The tracker is registered and active is set to true before the DisposeCallback
                // of kind 5 for the same pair is returned.
                state.signal.register(tracker)
                state.active.value = true
                DisposeCallback(5, state, tracker)
            }
            28 -> {
                val scope = input as DisposableEffectScope
                // The block wraps the LaunchedScope in second and is launched in the scope in
                // first with UNDISPATCHED start, and this branch returns a LaunchResult.
                val block = LaunchBlock(second as LaunchedScope, null)
                Concurrency.launch(
                    first as CoroutineScope,
                    start = CoroutineStart.UNDISPATCHED,
                    block = block
                )
                LaunchResult()
            }
            else -> {
                val scope = input as DisposableEffectScope
                val owner = first as LaunchedScope
                val child = second as LaunchedScope
                // The child is added to the owner's callbacks, and a DisposeCallback of kind 6 for
                // the pair is returned.
                owner.callbacks.add(child)
                DisposeCallback(6, owner, child)
            }
        }
    }
}
