/* Stand-in for ML Kit's Barcode (see com/google/mlkit/vision/barcode/BarcodeScanning.kt). */
package com.google.mlkit.vision.barcode.common

/**
 * Only rawValue, unlike ML Kit's, which also gives format and bounds.
 */
class Barcode(val rawValue: String?) {
    companion object {
        const val FORMAT_QR_CODE = 256
    }
}
