/*
 * Feeds camera frames to an ML Kit barcode scanner one at a time and reports the first text it
 * reads. The processing flag gates frames: analyze claims it, and only the scanner's completion
 * listener or a failed conversion gives it back, together with the frame. A second flag,
 * resultHandled, lets onResult fire once until whoever owns that flag resets it. The four
 * constructor values sit in untyped fields and are cast back at the start of analyze.
 */
package app.chat2;

import android.media.Image;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

/**
 * The pairing scanner's QR code analyzer, which CameraBindTask sets on the image analysis; its
 * kind is always 0.
 */
public final class QrCodeAnalyzer implements ImageAnalysis.Analyzer
{

    public final int kind; // selects which operation this instance performs

    /**
     * The untyped slots are arg0 processing, arg1 resultHandled, arg2 detector and arg3 onResult.
     * Because analyze casts each one back, a value in the wrong slot fails with a
     * ClassCastException on the first frame.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    // Image analysis callback
    public QrCodeAnalyzer(final AtomicBoolean processing, final BarcodeScanner detector,
                             final AtomicBoolean resultHandled, final Function1 onResult) {
        // arg1 holds resultHandled and arg2 the detector, and analyze() reads them back the same
        // way, so the two must not be swapped.
        this.kind = 0;
        this.arg0 = processing;
        this.arg2 = detector;
        this.arg1 = resultHandled;
        this.arg3 = onResult;
    }

    /**
     * Runs detection on at most one frame at a time. Frames that cannot be processed are closed in
     * this method. Otherwise the frame is not closed here; it is handed with the
     * processing flag to the completion listener.
     */
    @Override
    public void analyze(final ImageProxy imageProxy) {
        AtomicBoolean processing = (AtomicBoolean) arg0;
        BarcodeScanner detector = (BarcodeScanner) arg2;
        AtomicBoolean resultHandled = (AtomicBoolean) arg1;
        Function1 onResult = (Function1) arg3;

        final Image mediaImage = imageProxy.getImage();
        // Only the caller that flips processing from false to true proceeds. A frame arriving
        // while another is in flight is dropped and closed below.
        if (mediaImage != null && processing.compareAndSet(false, true)) {
            // InputImage takes this as the frame's rotation in degrees, one of 0, 90, 180 or 270.
            final int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
            final InputImage inputImage;
            try {
                inputImage = InputImage.fromMediaImage(mediaImage, rotationDegrees);
            } catch (RuntimeException e) {
                // A frame that can't be read is dropped: the flag is cleared and the frame closed,
                // so the next one is analyzed.
                processing.set(false);
                imageProxy.close();
                return;
            }
            // Both listeners run on the main thread: first the result delivery, then the
            // completion listener holding processing and imageProxy.
            detector.process(inputImage)
                    .addOnSuccessListener(barcodes -> {
                        // The first barcode that yields a text wins. compareAndSet lets the
                        // callback fire at most once until the flag is cleared again.
                        for (Barcode barcode : barcodes) {
                            // A barcode without a raw value is skipped. For example, with [no
                            // text, "abc", "def"] only "abc" is considered.
                            String text = barcode.getRawValue();
                            if (text != null) {
                                if (resultHandled.compareAndSet(false, true)) {
                                    onResult.invoke(text);
                                }
                                // This returns even when resultHandled was already set, so later
                                // barcodes in this frame are never tried.
                                return;
                            }
                        }
                    })
                    .addOnCompleteListener(task -> {
                        // This runs on success and on failure alike, so a failed scan still frees
                        // the gate for the next frame.
                        processing.set(false);
                        imageProxy.close();
                    });
            // Returning here keeps the frame open until the completion listener closes it.
            return;
        }
        // Reached when there is no media image or another frame is in flight, so the frame is
        // released at once.
        imageProxy.close();
    }
}
