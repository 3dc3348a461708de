/*
 * Stand-in for TensorFlow Lite's Interpreter and Tensor (org.tensorflow:tensorflow-lite): its
 * runtime is a native library for Android only and can't run on this machine, and the app's model
 * (nudenet_320n_fp16.tflite) is not here. The app's asset of that name is a placeholder: one line
 * of text that begins with PLACEHOLDER below; the stand-in takes no other model.
 *
 * It has the model's shapes: input [1, 320, 320, 3] (RGB floats from 0 to 1), output [1, 22, 2100]
 * (22 values for each of 2100 proposals). run() follows one plain rule: every proposal's value 18
 * (the class the app checks) is the share of the input's pixels that are of the marker colour,
 * magenta (red and blue at least 0.8, green at most 0.2); all other values are 0. So a picture
 * that is a quarter or more magenta counts as explicit, and one without magenta does not.
 */
package org.tensorflow.lite

import java.nio.ByteBuffer
import java.nio.ByteOrder

class Interpreter(byteBuffer: ByteBuffer, options: Options?) : AutoCloseable {
    init {
        val header = ByteArray(PLACEHOLDER.length)
        byteBuffer.duplicate().get(header)
        require(String(header, Charsets.US_ASCII) == PLACEHOLDER) { "not the placeholder model" }
    }

    class Options {
        fun setNumThreads(numThreads: Int): Options = this
    }

    /**
     * Any index gives this shape, and likewise below; TensorFlow Lite throws
     * IllegalArgumentException for an invalid index.
     */
    fun getInputTensor(inputIndex: Int): Tensor = Shape(intArrayOf(1, SIDE, SIDE, 3))

    fun getOutputTensor(outputIndex: Int): Tensor = Shape(intArrayOf(1, VALUES, PROPOSALS))

    /**
     * Accepts ByteBuffers only, where TensorFlow Lite also takes arrays.
     */
    fun run(input: Any, output: Any?) {
        val pixels = (input as ByteBuffer).duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer()
        var marked = 0
        repeat(SIDE * SIDE) {
            val red = pixels.get()
            val green = pixels.get()
            val blue = pixels.get()
            if (red >= 0.8f && green <= 0.2f && blue >= 0.8f) marked++
        }
        val share = marked.toFloat() / (SIDE * SIDE)
        val values = (output as ByteBuffer).duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer()
        for (index in 0 until VALUES * PROPOSALS) values.put(if (index / PROPOSALS == 18) share else 0f)
    }

    /**
     * Releases nothing, and run still works after it, where TensorFlow Lite's closed interpreter
     * throws.
     */
    override fun close() {}

    private class Shape(private val dimensions: IntArray) : Tensor {
        override fun shape(): IntArray = dimensions.copyOf()
    }

    private companion object {
        const val PLACEHOLDER = "nudenet_320n_fp16.tflite placeholder"
        const val SIDE = 320
        const val VALUES = 22
        const val PROPOSALS = 2100
    }
}

interface Tensor {
    fun shape(): IntArray
}
