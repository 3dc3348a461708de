package app.chat2

import androidx.compose.ui.graphics.Color

/**
 * Sweep is progress times 360, so 0.25 draws a 90-degree quarter ring.
 */
class ProgressArcDrawer(
    val progress: Float,
) : (Any?) -> Any {
    override fun invoke(
        `$this$Canvas`: Any?,
    ): Any {
        val drawScope = `$this$Canvas` as h1.d_2
        // Arc starts at the top and sweeps clockwise in proportion to the progress.
        h1.d_2.J(
            drawScope,
            Color.White,
            -90.0f,
            progress * 360.0f,
            0L,
            0L,
            h1.h_2(drawScope.D(4), 1, 26),
            880,
        )
        return Unit
    }
}
