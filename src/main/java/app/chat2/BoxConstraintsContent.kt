@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat2

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import ui.StateContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment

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
        val boxContext = p1 as c_2
        val composer = p2 as Composer
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(boxContext)) 4 else 2)
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val maxWidthDp = boxContext.b()
            val constraints = boxContext.b
            val aspectRatioVal = if (S1.a_2.c(constraints)) {
                val ratio = S1.a_2.g(constraints)
                val density = boxContext.a
                density.o0(ratio)
            } else {
                // Infinity makes playerWidth 0 for any finite maxWidthDp, so the second modifier
                // branch is chosen unless widthState holds a negative value.
                Float.POSITIVE_INFINITY
            }
            // Width-to-height ratio of the available box
            val playerWidth = maxWidthDp / aspectRatioVal
            val companion = Modifier
            // widthState is read on every pass, so the modifier follows its changes even though
            // the remembered lambdas below keep their first captures.
            val playerModifierBase = if (playerWidth > widthState.floatValue) {
                a_2.b(d_2.b, widthState.floatValue)
            } else {
                a_2.b(
                    d_2.d(companion, 1.0f),
                    widthState.floatValue
                )
            }
            // Remembered values are created once and stored in the composition
            var viewFactory = composer.rememberedValue()
            val emptyMarker = Composer.Empty
            if (viewFactory === emptyMarker) {
                viewFactory = StateLambda(isExpandedState, 17)
                composer.updateRememberedValue(viewFactory)
            }
            val factory = viewFactory as Function1<Any?, Any?>
            var semanticsBlock = composer.rememberedValue()
            if (semanticsBlock === emptyMarker) {
                semanticsBlock = IndexedLambda(6)
                composer.updateRememberedValue(semanticsBlock)
            }
            androidx.compose.ui.viewinterop.a_2.b(
                factory,
                D1.k_2.a(playerModifierBase, false, semanticsBlock as Function1<Any?, Any?>),
                null,
                composer,
                6,
                4,
            )
            var toggleBlock = composer.rememberedValue()
            if (toggleBlock === emptyMarker) {
                // This click handler captures isPlayingState and isMutedState once, under the same
                // rule as the lambdas above.
                toggleBlock = TwoStateLambda(isPlayingState, isMutedState, 4)
                composer.updateRememberedValue(toggleBlock)
            }
            val togglePlayClickable = toggleBlock as Function0<Any?>
            val boxScope = b_2.a
            val circleModifier =
                d_2.i(boxScope.a(companion, Alignment.TopStart), 72f)
            val iconRowColor = Color.Black.copy(alpha = 0.5f)
            val iconRowColorHandle = Color.White
            val composeColor = J0.R0_2.g(iconRowColor, iconRowColorHandle, composer)
            val iconContent = composableLambda(composer, 124215567, true, StateContent(isMutedState, 15))
            J0.R0_2.c(
                togglePlayClickable,
                circleModifier,
                false,
                composeColor,
                iconContent,
                composer,
                196614,
                20,
            )

            // progressState is read twice in the same pass and is given, with 0.0f, to both
            // coerceIn and the range, so the slider value and range share the bounds 0 and
            // progressState.
            val progressValue = heightState.floatValue
            val coercedProgress = progressValue.coerceIn(0.0f, progressState.floatValue)
            val progressBarWidth = progressState.floatValue
            val coerced2 = 0.0f..progressBarWidth
            val sliderModifier = a_2.i(
                v0.c_2.f(boxScope.a(companion, Y0.c_2.a0)),
                24f,
                18f,
            )
            val sliderColors = J0.j1_2.c(
                iconRowColorHandle,
                iconRowColorHandle,
                iconRowColorHandle.copy(alpha = 0.3f),
                composer,
            )
            var sliderClickable = composer.rememberedValue()
            if (sliderClickable === emptyMarker) {
                sliderClickable = FloatStateLambda(heightState, isExpandedState, 1)
                composer.updateRememberedValue(sliderClickable)
            }
            J0.s1_2.a(
                coercedProgress,
                sliderClickable as Function1<Any?, Any?>,
                sliderModifier,
                false,
                coerced2,
                sliderColors,
                null,
                composer,
                48,
                360,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
