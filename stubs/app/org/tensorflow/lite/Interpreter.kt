/*
 * Stand-in for TensorFlow Lite's Interpreter and Tensor (org.tensorflow:tensorflow-lite): its
 * runtime is a native library for Android only and can't run on this machine, and the app's model
 * (nudenet_320n_fp16.tflite) is not here. Only the members NudityDetector calls; running a model
 * comes with the explicit-image blur.
 */
package org.tensorflow.lite

import java.nio.ByteBuffer

class Interpreter(byteBuffer: ByteBuffer, options: Options?) : AutoCloseable {
    init {
        TODO("photos: explicit-image blur")
    }

    class Options {
        fun setNumThreads(numThreads: Int): Options = this
    }

    fun getInputTensor(inputIndex: Int): Tensor = TODO("photos: explicit-image blur")

    fun getOutputTensor(outputIndex: Int): Tensor = TODO("photos: explicit-image blur")

    fun run(input: Any, output: Any?): Unit = TODO("photos: explicit-image blur")

    override fun close(): Unit = TODO("photos: explicit-image blur")
}

interface Tensor {
    fun shape(): IntArray
}
