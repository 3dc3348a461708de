package app.chat2

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import ui.StateContent

class BoxConstraintsContent(
    val widthState: M0.k0_2,
    val isExpandedState: M0.g0_2,
    val isPlayingState: M0.g0_2,
    val isMutedState: M0.g0_2,
    val heightState: M0.k0_2,
    val progressState: M0.k0_2,
) : B5.f_2 {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val boxContext = p1 as c_2
        val composer = p2 as M0.s_2
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(boxContext)) 4 else 2)
        }
        if (composer.R(changed and 1, (changed and 0x13) != 18)) {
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
            val companion = Y0.o_2.a
            // widthState is read on every pass, so the modifier follows its changes even though
            // the remembered lambdas below keep their first captures.
            val playerModifierBase = if (playerWidth > widthState.g()) {
                a_2.b(d_2.b, widthState.g())
            } else {
                a_2.b(
                    d_2.d(companion, 1.0f),
                    widthState.g()
                )
            }
            // Remembered values are created once and stored in the composition
            var viewFactory = composer.O()
            val emptyMarker = M0.l_2.a
            if (viewFactory === emptyMarker) {
                viewFactory = StateLambda(isExpandedState, 17)
                composer.k0(viewFactory)
            }
            val factory = viewFactory as B5.c_2
            var semanticsBlock = composer.O()
            if (semanticsBlock === emptyMarker) {
                semanticsBlock = IndexedLambda(6)
                composer.k0(semanticsBlock)
            }
            androidx.compose.ui.viewinterop.a_2.b(
                factory,
                D1.k_2.a(playerModifierBase, false, semanticsBlock as B5.c_2),
                null,
                composer,
                6,
                4,
            )
            var toggleBlock = composer.O()
            if (toggleBlock === emptyMarker) {
                // This click handler captures isPlayingState and isMutedState once, under the same
                // rule as the lambdas above.
                toggleBlock = TwoStateLambda(isPlayingState, isMutedState, 4)
                composer.k0(toggleBlock)
            }
            val togglePlayClickable = toggleBlock as B5.a_2
            val boxScope = b_2.a
            val circleModifier =
                d_2.i(boxScope.a(companion, Y0.c_2.X), 72f)
            val iconRowColor = f1.o_2.c(0.5f, f1.o_2.b)
            val iconRowColorHandle = f1.o_2.d
            val composeColor = J0.R0_2.g(iconRowColor, iconRowColorHandle, composer)
            val iconContent = U0.k_2.d(124215567, StateContent(isMutedState, 15), composer)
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
            // a4.q0_2.b and G5.d_2, so the slider value and range share the bounds 0 and
            // progressState.
            val progressValue = heightState.g()
            val coercedProgress = a4.q0_2.b(progressValue, 0.0f, progressState.g())
            val progressBarWidth = progressState.g()
            val coerced2 = G5.d_2(0.0f, progressBarWidth)
            val sliderModifier = a_2.i(
                v0.c_2.f(boxScope.a(companion, Y0.c_2.a0)),
                24f,
                18f,
            )
            val sliderColors = J0.j1_2.c(
                iconRowColorHandle,
                iconRowColorHandle,
                f1.o_2.c(0.3f, iconRowColorHandle),
                composer,
            )
            var sliderClickable = composer.O()
            if (sliderClickable === emptyMarker) {
                sliderClickable = FloatStateLambda(heightState, isExpandedState, 1)
                composer.k0(sliderClickable)
            }
            J0.s1_2.a(
                coercedProgress,
                sliderClickable as B5.c_2,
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
            composer.U()
        }
        return Unit
    }
}
