/*
 * Lays out a video player area inside a box with constraints, with an icon button in the top-left
 * corner and a slider along the bottom. Each invocation receives the scope, the composer and a
 * change mask. When the composer lets the body run, it sizes the player from the box's
 * width-to-height ratio and a stored aspect ratio, then emits an AndroidView, an IconButton and a
 * Slider in that order. Otherwise it skips the whole group. Four callback objects sit in
 * remembered slots and are read back in a fixed sequence, so each is built only once per
 * composition position.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.semantics.semantics
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.chat.LambdaDispatch
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment

/**
 * Each state is captured at construction, and the remembered callbacks built from these states
 * keep the same state objects for as long as their slots live.
 */
class BoxConstraintsContent(
    val widthState: MutableFloatState,
    val isExpandedState: MutableState<Any?>,
    val isPlayingState: MutableState<Any?>,
    val isMutedState: MutableState<Any?>,
    val heightState: MutableFloatState,
    val progressState: MutableFloatState,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val boxContext = p1 as BoxWithConstraintsScope
        val composer = p2 as Composer
        var changed = p3 as Int
        // Bits 2 and 4 of changed say whether the scope is known to be unchanged or changed; when
        // neither is set, the composer is asked, which adds 4 for a changed scope and 2 for an
        // unchanged one.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(boxContext)) 4 else 2)
        }
        // The body may be skipped only when the masked bits equal 18, that is bits 2 and 16 set
        // and bit 1 clear; for example changed 18 gives false and lets the composer skip, while
        // changed 20 masks to 16 and runs the body.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val maxWidthDp = boxContext.maxWidth.value
            val constraints = boxContext.constraints
            // With unbounded height the divisor is infinity, so playerWidth becomes 0 and the
            // player always takes the fill-width branch.
            val aspectRatioVal = if (constraints.hasBoundedHeight) {
                val ratio = constraints.maxHeight
                boxContext.maxHeight.value
            } else {
                Float.POSITIVE_INFINITY
            }
            // Width-to-height ratio of the available box
            val playerWidth = maxWidthDp / aspectRatioVal
            val companion = Modifier
            // A box that is wider relative to its height than the stored ratio makes the player
            // fill the height, otherwise the width; for example a 400x300 box gives 1.33, and with
            // a stored 1.78 the player is 400 wide and 225 tall. widthState must be positive,
            // since aspectRatio rejects zero or negative ratios.
            val playerModifierBase = if (playerWidth > widthState.floatValue) {
                Modifier.fillMaxHeight().aspectRatio(widthState.floatValue)
            } else {
                companion.fillMaxWidth(1.0f).aspectRatio(widthState.floatValue)
            }
            // Remembered values are created once and stored in the composition
            var viewFactory = composer.rememberedValue()
            val emptyMarker = Composer.Empty
            // rememberedValue reads the next slot in call order, so the four remember steps must
            // keep their sequence, or one step would receive another's stored object; the slots
            // have no keys, so later passes never rebuild these objects.
            if (viewFactory === emptyMarker) {
                viewFactory = StateUpdater(isExpandedState, 17)
                composer.updateRememberedValue(viewFactory)
            }
            val factory = viewFactory as Function1<Any?, Any?>
            var semanticsBlock = composer.rememberedValue()
            if (semanticsBlock === emptyMarker) {
                semanticsBlock = { _: SemanticsPropertyReceiver -> }
                composer.updateRememberedValue(semanticsBlock)
            }
            // The stored object serves as the view factory, and the semantics block is also
            // remembered, so the same lambda is attached on every pass.
            invokeComposable(composer) { AndroidView(
                factory as (android.content.Context) -> android.view.View,
                playerModifierBase.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit),
            ) }
            var toggleBlock = composer.rememberedValue()
            if (toggleBlock === emptyMarker) {
                toggleBlock = ToggleAction(isPlayingState, isMutedState, 4)
                composer.updateRememberedValue(toggleBlock)
            }
            val togglePlayClickable = toggleBlock as Function0<Any?>
            val boxScope = BoxScopeInstance
            val circleModifier =
                with(boxScope) { companion.align(Alignment.TopStart) }.size(72.dp)
            // The button's container is black at half opacity and its content is white; the same
            // white is reused for the slider colors below.
            val iconRowColor = Color.Black.copy(alpha = 0.5f)
            val iconRowColorHandle = Color.White
            val iconContent = composableLambda(composer, 124215567, true, LambdaDispatch(isMutedState, 15))
            invokeComposable(composer) { IconButton(
                { togglePlayClickable() },
                circleModifier,
                colors = IconButtonDefaults.iconButtonColors(iconRowColor, iconRowColorHandle),
                content = { iconContent(currentComposer, 0) },
            ) }

            // progressState is read twice in the same pass and is given, with 0.0f, to both
            // coerceIn and the range, so the slider value and range share the bounds 0 and
            // progressState.
            val progressValue = heightState.floatValue
            // progressState must be at least 0, because coerceIn throws when its upper bound is
            // below its lower bound; for example heightState 12 and progressState 10 put the thumb
            // at 10 on a 0 to 10 track.
            val coercedProgress = progressValue.coerceIn(0.0f, progressState.floatValue)
            val progressBarWidth = progressState.floatValue
            val coerced2 = 0.0f..progressBarWidth
            val sliderModifier = with(boxScope) { companion.align(Alignment.BottomCenter) }.fillMaxWidth().padding(24.dp, 18.dp)
            // Slider colors come from a composable call, so they are fetched through
            // invokeComposableForResult on the same composer.
            val sliderColors = invokeComposableForResult(composer) { SliderDefaults.colors(
                thumbColor = iconRowColorHandle,
                activeTrackColor = iconRowColorHandle,
                inactiveTrackColor = iconRowColorHandle.copy(alpha = 0.3f),
            ) }
            var sliderClickable = composer.rememberedValue()
            if (sliderClickable === emptyMarker) {
                sliderClickable = SeekBarCallback(heightState, isPlayingState, 1)
                composer.updateRememberedValue(sliderClickable)
            }
            invokeComposable(composer) { Slider(
                coercedProgress,
                sliderClickable as (Float) -> Unit,
                sliderModifier,
                valueRange = coerced2,
                colors = sliderColors,
            ) }
        } else {
            // A skipped group keeps whatever it emitted on the previous pass.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

/** The value of a composable call made from compiled code on [composer]. */
@Suppress("UNCHECKED_CAST")
private fun <T> invokeComposableForResult(composer: Composer, content: @androidx.compose.runtime.Composable () -> T): T {
    // result stays null until the block runs; invokeComposable runs it at once, so the cast below
    // sees the value that content returned.
    var result: Any? = null
    invokeComposable(composer) { result = content() }
    return result as T
}
