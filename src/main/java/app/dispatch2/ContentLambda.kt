/*
 * Stores the arguments of one of two composable layout calls and replays them when invoked with a
 * composer. The two constructors fill the same fields in different ways, so a field's meaning
 * depends on kind. Invoke casts the fields back to the types its layout function expects. Kind 0
 * calls PagerLayout.layout and any other kind calls SheetScaffold.layout. Both paths force the
 * lowest bit of the first changed mask before passing it on, and invoke always returns Unit.
 */
package app.dispatch2

import app.clickable.InteractionHolder
import app.composition.ComposableBlock
import app.gestures.Orientation
import app.modifier.Alignment
import app.modifier.Modifier
import app.padding.PaddingValues
import app.pager.PagerLayout
import app.runtime.ChangedFlags
import app.work.Composer
import app.sheet.SheetScaffold
import app.snapping.SnapFling
import app.snapping.SnapPosition

class ContentLambda : (Any?, Any?) -> Any? {
    /**
     * 0 means pager layout and 1 means sheet scaffold; the casts in invoke rely on this matching
     * the constructor used.
     */
    val kind: Int
    /**
     * Holds a Modifier in kind 0 and the outer content function in kind 1.
     */
    val modifier: Any?
    val enabled: ComposableBlock
    /**
     * Holds the pager state in kind 0 and the second slot block in kind 1.
     */
    val elevation: Any?
    val onEvent: Any?
    val scope: Any?
    val flags: Any?
    val extraFlags: Any?
    val node: Boolean
    /**
     * Holds the page spacing in kind 0 and the fraction in kind 1.
     */
    val measure: Float
    /**
     * Holds the key function in kind 0 and the change callback in kind 1.
     */
    val style: (Any?) -> Any?
    val onPress: Any?
    val shape: Any?
    val colors: PaddingValues
    /**
     * The two changed masks captured at construction; invoke sends them through
     * ChangedFlags.update on every call.
     */
    val state: Int
    val config: Int

    /**
     * Sheet scaffold form: the slots are stored in argument order into the shared fields, and the
     * padding goes into colors.
     */
    constructor(
        content: (Any?, Any?) -> Any?,
        firstSlot: ComposableBlock,
        secondSlot: ComposableBlock,
        thirdSlot: ComposableBlock,
        fourthSlot: ComposableBlock,
        fifthSlot: ComposableBlock,
        sixthSlot: ComposableBlock,
        visible: Boolean,
        fraction: Float,
        onChange: (Any?) -> Any?,
        seventhSlot: ComposableBlock,
        eighthSlot: ComposableBlock,
        padding: PaddingValues,
        changed: Int,
        changed1: Int
    ) {
        kind = 1
        modifier = content
        enabled = firstSlot
        elevation = secondSlot
        onEvent = thirdSlot
        scope = fourthSlot
        flags = fifthSlot
        extraFlags = sixthSlot
        node = visible
        measure = fraction
        style = onChange
        onPress = seventhSlot
        shape = eighthSlot
        colors = padding
        state = changed
        config = changed1
    }

    /**
     * Pager form: the order of the fields differs from the other constructor, so pager state sits
     * in elevation and the page content sits in enabled.
     */
    constructor(
        pagerModifier: Modifier,
        pagerState: ContentCollector,
        padding: PaddingValues,
        fling: SnapFling,
        reverse: Boolean,
        interactions: InteractionHolder,
        spacing: Float,
        pageSizing: PageSizing,
        scrollLink: NestedScrollLink,
        key: (Any?) -> Any?,
        alignment: Alignment,
        snapPosition: SnapPosition,
        content: ComposableBlock,
        changed: Int,
        changed1: Int
    ) {
        kind = 0
        val orientation = Orientation.Vertical
        modifier = pagerModifier
        elevation = pagerState
        colors = padding
        onEvent = fling
        node = reverse
        scope = interactions
        measure = spacing
        flags = pageSizing
        extraFlags = scrollLink
        style = key
        onPress = alignment
        shape = snapPosition
        enabled = content
        state = changed
        config = changed1
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The lowest bit is set before the update; for example a stored mask of 0x10 is
                // passed in as 0x11.
                val changed = ChangedFlags.update(state or 1)
                val changed1 = ChangedFlags.update(config)
                val orientation = Orientation.Vertical
                PagerLayout.layout(
                    modifier as Modifier, elevation as ContentCollector, colors,
                    onEvent as SnapFling, node, scope as InteractionHolder, measure,
                    flags as PageSizing, extraFlags as NestedScrollLink, style,
                    onPress as Alignment, shape as SnapPosition, enabled,
                    composer, changed, changed1)
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Same mask handling as the pager path, so both layouts receive the lowest bit
                // set.
                val changed = ChangedFlags.update(state or 1)
                val changed1 = ChangedFlags.update(config)
                SheetScaffold.layout(
                    modifier as (Any?, Any?) -> Any?, enabled,
                    elevation as ComposableBlock, onEvent as ComposableBlock,
                    scope as ComposableBlock, flags as ComposableBlock,
                    extraFlags as ComposableBlock, node, measure, style,
                    onPress as ComposableBlock, shape as ComposableBlock, colors,
                    composer, changed, changed1)
            }
        }
        // The result of either layout call is discarded.
        return Unit
    }
}
