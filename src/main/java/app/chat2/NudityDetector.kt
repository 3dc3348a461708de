/*
 * Scores a bitmap with a TensorFlow Lite model bundled as an asset and returns the highest value
 * found at feature index 18 across all proposals. The interpreter is loaded on the first
 * detectMaxScore call and kept. The input, output and pixel buffers are allocated once and reused
 * on each call. close takes lock, closes the interpreter and zeroes the buffers.
 */
package app.chat2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import org.tensorflow.lite.Interpreter
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import kotlin.math.max

class NudityDetector(val context: Context) : AutoCloseable {
    val lock = Any()
    var interpreter: Interpreter? = null
    var closed = false

    // 320 x 320 RGB pixels as floats.
    val inputBuffer = ByteBuffer.allocateDirect(
        320 * 320 * 3 * Float.SIZE_BYTES,
    ).order(ByteOrder.nativeOrder())

    // 22 values for each of 2100 proposals as floats.
    val outputBuffer = ByteBuffer.allocateDirect(
        22 * 2100 * Float.SIZE_BYTES,
    ).order(ByteOrder.nativeOrder())
    val pixels = IntArray(320 * 320)
    val outputValues = FloatArray(
        22 * 2100,
    )

    fun detectMaxScore(bitmap: Bitmap): Float {
        // On first use the asset is memory-mapped read-only, and the interpreter's tensor shapes
        // are checked against the companion constants, throwing IllegalStateException on a
        // mismatch.
        val interpreter = interpreter ?: run {
            val loaded = context.assets.openFd("nudenet_320n_fp16.tflite").use { asset ->
                FileInputStream(asset.fileDescriptor).channel.use { channel ->
                    channel.map(
                        FileChannel.MapMode.READ_ONLY,
                        asset.startOffset,
                        asset.declaredLength,
                    )
                }
            }
            Interpreter(
                loaded,
                Interpreter.Options()
                    .setNumThreads(2),
            ).also {
                check(it.getInputTensor(0).shape().contentEquals(NUDETECTOR_INPUT_SHAPE))
                check(it.getOutputTensor(0).shape().contentEquals(NUDETECTOR_OUTPUT_SHAPE))
                this.interpreter = it
            }
        }

        // Scales the longer edge to 320 and draws the image into the top-left corner of a black square.
        val originalLongEdge = max(bitmap.width, bitmap.height).coerceAtLeast(minimumValue = 1)
        // Example: a 1280x720 bitmap gives scale 0.25 and a 320x180 image, and the 320x140 strip
        // below it stays black. The long edge is at least 1, so this division never sees zero.
        val scale = 320f / originalLongEdge
        val scaledWidth = (bitmap.width * scale).toInt().coerceIn(1, 320)
        val scaledHeight = (bitmap.height * scale).toInt().coerceIn(1, 320)
        val model = Bitmap.createBitmap(
            320,
            320,
            Bitmap.Config.ARGB_8888,
        )
        try {
            Canvas(model).apply {
                drawColor(Color.BLACK)
                drawBitmap(
                    bitmap,
                    null,
                    Rect(0, 0, scaledWidth, scaledHeight),
                    Paint(Paint.FILTER_BITMAP_FLAG),
                )
            }
            model.getPixels(
                pixels,
                0,
                320,
                0,
                0,
                320,
                320,
            )
        } finally {
            // Recycled in finally; the pixels are already copied into the reused array.
            model.recycle()
        }

        inputBuffer.clear()
        // Writes each pixel as red, green and blue floats scaled to 0..1 in row order, filling all
        // 320*320*3 floats; the rewind lets the interpreter read from the start.
        for (pixel in pixels) {
            inputBuffer.putFloat(Color.red(pixel) / 255f)
            inputBuffer.putFloat(Color.green(pixel) / 255f)
            inputBuffer.putFloat(Color.blue(pixel) / 255f)
        }
        inputBuffer.rewind()

        outputBuffer.clear()
        interpreter.run(inputBuffer, outputBuffer)
        // Rewound so the float view begins at the first output value.
        outputBuffer.rewind()
        outputBuffer.asFloatBuffer().get(outputValues)

        // The output is either [1, 22, proposals] or [1, proposals, 22]; value 18 of each proposal is compared.
        val shape = interpreter.getOutputTensor(0).shape()
        require(shape.size == 3 && shape[0] == 1)
        val featureFirst = shape[1] == 22
        require(featureFirst || shape[2] == 22)
        val proposals = if (featureFirst) shape[2] else shape[1]
        require(outputValues.size == proposals * 22)
        // The maximum starts at 0, so an output with only negative values returns 0. With the
        // checked shape [1, 22, 2100] the feature-first branch is taken: proposal 5 reads index
        // 18*2100+5 = 37805.
        var maximum = 0f
        for (proposal in 0 until proposals) {
            val value = if (featureFirst) {
                outputValues[18 * proposals + proposal]
            } else {
                outputValues[
                    proposal * 22 + 18,
                ]
            }
            maximum = max(maximum, value)
        }
        return maximum
    }

    override fun close() {
        synchronized(lock) {
            closed = true
            interpreter?.close()
            interpreter = null
            inputBuffer.clear()
            outputBuffer.clear()
            outputValues.fill(0f)
            pixels.fill(0)
        }
    }

    companion object {
        /**
         * Shapes that detectMaxScore requires of the loaded model's input and output tensors.
         */
        val NUDETECTOR_INPUT_SHAPE = intArrayOf(
            1,
            320,
            320,
            3,
        )
        val NUDETECTOR_OUTPUT_SHAPE = intArrayOf(
            1,
            22,
            2100,
        )
    }
}
