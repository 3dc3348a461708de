/*
 * Runs a deferred action chosen by kind using up to three stored arguments, whose types and order
 * change with the kind. Some kinds build providers for pages or list items from the current values
 * of their states. Others compute a bring-into-view rectangle, launch coroutines for state syncing
 * or for hiding and expanding a sheet, open URL links, drain a viewport's queue of bring-into-view
 * requests, or detach view listeners. Every case casts its arguments, so a kind paired with the
 * wrong arguments throws on invoke.
 */
package app.dispatch2

import android.view.View
import app.bringintoview.BringIntoViewNode
import app.compose.ComposeHostView
import app.compose.UriHandler
import app.diagnostics.Preconditions
import app.geometry.Rect
import app.gestures.BringIntoViewRequest
import app.gestures.ScrollAnimationState
import app.gestures.ScrollSpec
import app.gestures.ViewportNode
import app.handles.HandleTracker
import app.lazylist.ListIntervalContent
import app.lazylist.ListItemProvider
import app.lazylist.ListItemScope
import app.lazylist.ListState
import app.node.NodeCoordinator
import app.platform.RangeKeyIndexMap
import app.runtime.ComputedState
import app.runtime.ReadState
import app.sheet.ExpandSheetTask
import app.sheet.HideCompletion
import app.sheet.HideSheetTask
import app.sheet.SheetState
import app.sheet.SheetValue
import app.support.PoolingContainers
import app.text.AnnotatedRange
import app.text.UrlLink
import app.textfield.StateSyncTask
import app.textfield.TextLinkScope
import app.ui.PoolingListener
import app.unit.IntSizes
import app.viewhost.DetachListener
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class DeferredActionLambda(val arg1: Any?, val arg2: Any?, val arg3: Any?, val kind: Int) : () -> Any? {

    /**
     * Reorders its arguments to state, scope and tracker and picks kind 2, which is the order case
     * 2 casts them in.
     */
    constructor(scope: CoroutineScope, state: ReadState<*>, tracker: HandleTracker) : this(state, scope, tracker, 2)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Both states and the count function are read on each invoke, so each call builds
                // a new provider from current values.
                val content = (arg1 as ReadState<*>).value as (Any?, Any?, Any?) -> Any?
                val key = (arg2 as ReadState<*>).value as (Any?) -> Any?
                val count = ((arg3 as () -> Any?).invoke() as Number).toInt()
                return PageItemProvider(content, key, count)
            }
            1 -> {
                val coordinator = arg2 as NodeCoordinator
                val source = arg3 as RectSource
                val node = arg1 as BringIntoViewNode
                // A null local rect makes this case return null without checking the viewport.
                val rect = BringIntoViewNode.localRect(node, coordinator, source)
                val translated: Rect?
                if (rect != null) {
                    val viewport = node.viewport
                    // A viewport size equal to 0L is reported through Preconditions before any
                    // offset is computed.
                    if (IntSizes.areEqual(viewport.viewportSize, 0L)) {
                        Preconditions.reportIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // xor flips the sign bit of both packed floats, negating the offset
                    translated = rect.translate(viewport.relocationOffset(rect, viewport.viewportSize) xor 0x8000000080000000UL.toLong())
                } else {
                    translated = null
                }
                return translated
            }
            2 -> {
                val tracker = arg3 as HandleTracker
                val state = arg1 as ReadState<*>
                val task = StateSyncTask(state, tracker, null)
                (arg2 as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED, block = task)
                return Unit
            }
            3 -> {
                val link = (arg2 as AnnotatedRange).item
                val uriHandler = arg3 as UriHandler
                arg1 as TextLinkScope
                // Only UrlLink items are opened; any other annotation does nothing, and an
                // IllegalArgumentException from the handler is swallowed.
                if (link is UrlLink) {
                    try {
                        uriHandler.openUri(link.url)
                    } catch (e: IllegalArgumentException) {
                        // no handler for the URI; ignored
                    }
                }
                return Unit
            }
            4 -> {
                val sheet = arg1 as SheetState
                // If the confirm callback rejects Hidden, nothing is launched and onDismiss is not
                // reached through this path.
                if (sheet.anchoredState.confirmValueChange.invoke(SheetValue.Hidden) as Boolean) {
                    val job = (arg2 as CoroutineScope).launch(block = HideSheetTask(sheet, null))
                    val onDismiss = arg3 as () -> Any?
                    job.invokeOnCompletion(HideCompletion(sheet, onDismiss, 0))
                }
                return Unit
            }
            5 -> {
                // Confirmation is asked of the sheet in arg1, while the launched task receives the
                // sheet in arg3; the case returns true either way.
                if ((arg1 as SheetState).anchoredState.confirmValueChange.invoke(SheetValue.Expanded) as Boolean) {
                    (arg2 as CoroutineScope).launch(block = ExpandSheetTask(arg3 as SheetState, null))
                }
                return true
            }
            6 -> {
                val node = arg1 as ViewportNode
                val queue = node.requestQueue
                // Resume queued requests from the end while their bounds are unknown or already visible
                while (true) {
                    // Works from the last queued request. For example, with a queue of [A
                    // off-screen, B with null bounds, C visible], C and then B are resumed and
                    // removed, and the loop stops at A.
                    val vector = queue.vector
                    var size = vector.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val bounds = (vector.content[size] as BringIntoViewRequest).currentBounds.invoke() as Rect?
                    if (if (bounds == null) false else !node.fitsInViewport(bounds, node.viewportSize)) {
                        break
                    }
                    val pending = queue.vector
                    (pending.removeAt(pending.size - 1) as BringIntoViewRequest).continuation.resumeWith(Result.success(Unit))
                }
                // Tracking of the focused child ends once its bounds fit in the viewport; bounds
                // that are null or do not fit keep tracking on.
                if (node.trackingFocusedChild) {
                    val focused = node.focusedChildBounds()
                    if (focused != null && node.fitsInViewport(focused, node.viewportSize)) {
                        node.trackingFocusedChild = false
                    }
                }
                // The scroll delta is computed after the queue is drained and the tracking flag
                // updated, and it becomes the new animation target.
                val delta = ViewportNode.scrollDelta(node, arg3 as ScrollSpec)
                (arg2 as ScrollAnimationState).target = delta
                return Unit
            }
            7 -> {
                // Both the attach-state listener and the pooling listener are removed, so neither
                // fires for this view afterwards.
                val view: View = arg1 as ComposeHostView
                view.removeOnAttachStateChangeListener(arg2 as DetachListener)
                val listener = arg3 as PoolingListener
                PoolingContainers.holderFor(view).listeners.remove(listener)
                return Unit
            }
            else -> {
                val content = (arg1 as ComputedState<*>).value as ListIntervalContent
                val state = arg2 as ListState
                // The key index map covers only the nearest range around the current scroll
                // position.
                val range = state.scrollPosition.nearestRange.value
                val keyIndexMap = RangeKeyIndexMap(range, content)
                val itemScope = arg3 as ListItemScope
                return ListItemProvider(state, content, itemScope, keyIndexMap)
            }
        }
    }
}
