package app.chat2

import h1.d_2

/**
 * Draws the given paths as strokes, scaled from a 24x24 viewport and centered in the draw area.
 */
class PathCanvasDrawer(
    val paths: List<f1.h_2>,
    val color: Long,
    val strokeWidth: Float,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? { val sc = p1 as d_2
        // Paths use a 24x24 viewport; scale it to fit the smaller side of the draw area
        val scale = minOf(
            Float.fromBits((sc.c() shr 32).toInt()),
            Float.fromBits((sc.c() and 0xffffffffL).toInt()),
        ) / 24f
        val width = Float.fromBits((sc.c() shr 32).toInt())
        // The size Long packs width in its high 32 bits and height in its low 32. A 48x96 area
        // gives scale 2, offsetX 0 and offsetY (96 - 48) / 2 = 24.
        val offsetX = (width - 24f * scale) / 2f
        val offsetY = (Float.fromBits((0xffffffffL and sc.c()).toInt()) - 24f * scale) / 2f
        val canvas = sc.I().r()
        canvas.k()
        canvas.e(offsetX, offsetY)
        canvas.a(scale, scale)
        for (path in paths) {
            d_2.M(
                sc, path, color,
                h1.h_2(strokeWidth, 1, 18),
                52
            )
        }
        canvas.h()
        return Unit
    }
}
