/*
 * Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common), for the barcode scanner
 * stand-in (see com/google/mlkit/vision/barcode/BarcodeScanning.kt): it holds a camera frame.
 */
package com.google.mlkit.vision.common

import android.graphics.ImageFormat
import android.media.Image

class InputImage private constructor(internal val mediaImage: Image) {
    companion object {
        /** The scanner stand-in reads a YUV_420_888 frame's Y plane; a QR code reads the same at any rotation. */
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            // rotationDegrees is ignored; ML Kit rejects any but 0, 90, 180 and 270.
            require(image.format == ImageFormat.YUV_420_888) { "The scanner stand-in reads YUV_420_888 frames only" }
            return InputImage(image)
        }
    }
}
