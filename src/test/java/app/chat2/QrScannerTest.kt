/*
 * Runs QrScanner alone in the activity from appStart and feeds it frames through CameraStandIn,
 * recording every text and ScanResult its callback receives.
 */
package app.chat2

import android.graphics.ImageFormat
import androidx.activity.compose.setContent
import app.pairing.ScanResult
import com.ixvario.lovedoves.appStart
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.device.CameraStandIn

/** The pairing scanner on the camera stand-in: CameraBindTask binds the analyzer, which reads the shown QR code. */
@RunWith(RobolectricTestRunner::class)
class QrScannerTest {
    private val start = appStart()
    private val compose = start.first

    @get:Rule
    val rules = start.second

    @Test
    fun aFrameItCannotReadIsDroppedAndTheShownCodeIsHandedOnOnceUntilTheScannerResumes() {
        val scans = mutableListOf<String?>()
        var result: ScanResult? = null
        compose.runOnUiThread {
            compose.activity.setContent { QrScanner({ scan, text -> result = scan; scans += text }) }
        }
        compose.waitForIdle()
        // Each frame is followed by idling, so analysis and the callback have run before the next
        // assertion.
        fun frame(format: Int = ImageFormat.YUV_420_888) = CameraStandIn.frame(format).also { compose.waitForIdle() }

        frame()
        // A PRIVATE-format frame is dropped, like a frame with no code on it.
        frame(ImageFormat.PRIVATE)
        assertEquals(emptyList<String?>(), scans)

        CameraStandIn.show("lovedoves://pair/v1/Einladung")
        frame()
        // The second frame shows the same code but is not handed on while the scanner waits for
        // resume.
        frame()
        assertEquals(listOf("lovedoves://pair/v1/Einladung"), scans)

        result!!.resume()
        frame()
        assertEquals(listOf("lovedoves://pair/v1/Einladung", "lovedoves://pair/v1/Einladung"), scans)
    }
}
