/*
 * Runs the detector on camera frames one at a time, using the AtomicBoolean in arg0 as a gate
 * shared by every call. b turns the frame's media image into an input image: a JPEG is decoded and
 * its pixels rotated, while a YUV frame is wrapped along with its rotation. It then logs an
 * input-construction event at most every 30 seconds and submits the image to the detector under
 * the detector's lock. The resulting task is mapped using the submitted size and delivered to
 * onResult. A completion listener then receives the gate and the frame, so everything after the
 * gate finishes on mainExecutor.
 */
package app.chat2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import app.support.I4_2;
import app.support.L4;
import app.support.N4;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/* Library internals: QrCodeAnalyzer's QR code analyzer (kind 0) in its inlined form,
   b(A.D0_2), with ML Kit's InputImage.fromMediaImage, its usage logging (Firelog) and
   BarcodeScannerImpl.process inlined. QrCodeAnalyzer.analyze does the same through ML Kit's API;
   this form stays here unchanged and out of the build. */
final class MlKitBarcodeAnalyzerCopy implements A.N_2
{

    public final int kind; // selects which operation this instance performs

    /**
     * b casts these fields on every call: arg0 becomes the processing gate, arg1 the resultHandled
     * flag, arg2 the detector and arg3 the result callback. A field of another type fails with
     * ClassCastException before the frame is looked at.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Runs detection on at most one frame at a time. Frames that cannot be processed are closed at
     * the end of this method. Otherwise the frame is not closed here; it is handed with the
     * processing flag to the completion listener.
     */
    @Override
    public void b(final A.D0_2 imageProxy) {
        AtomicBoolean processing = (AtomicBoolean) arg0;
        W4.c_2 detector = (W4.c_2) arg2;
        AtomicBoolean resultHandled = (AtomicBoolean) arg1;
        B5.c_2 onResult = (B5.c_2) arg3;

        // When the media image is null, the gate is never tried, so processing keeps its value and
        // the frame goes straight to close.
        final Image mediaImage = imageProxy.U.s();
        // Only the caller that flips processing from false to true proceeds. A frame arriving
        // while another is in flight is dropped and closed below.
        if (mediaImage != null && processing.compareAndSet(false, true)) {
            // The rotation is read once and used three ways: it is applied to JPEG pixels, passed
            // along with YUV images, and logged.
            final int rotationDegrees = imageProxy.X.g();
            final long detectorStartTimeMillis = SystemClock.elapsedRealtime();
            X4.a_2.b(rotationDegrees);
            // 256 and 35 are the Android ImageFormat values for JPEG and YUV_420_888, matching the
            // message.
            L3.t_2.a("Only JPEG and YUV_420_888 are supported now",
                    mediaImage.getFormat() == 256 || mediaImage.getFormat() == 35);
            // planes is only used by the YUV branch. The JPEG branch fetches the planes again for
            // its own check.
            Image.Plane[] planes = mediaImage.getPlanes();
            X4.a_2 inputImage;
            int byteSize;
            if (mediaImage.getFormat() == 256) {
                // For JPEG the logged size is the compressed byte count, not the pixel count.
                byteSize = mediaImage.getPlanes()[0].getBuffer().limit();
                L3.t_2.a("Only JPEG is supported now", mediaImage.getFormat() == 256);
                Image.Plane[] jpegPlanes = mediaImage.getPlanes();
                // A null plane array, or one whose length is not one, is rejected with
                // IllegalArgumentException instead of being decoded.
                if (jpegPlanes == null || jpegPlanes.length != 1) {
                    throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                }
                // The rewind resets the position to 0, so remaining covers the whole encoded frame
                // even if the buffer was read before.
                ByteBuffer buffer = jpegPlanes[0].getBuffer();
                ((Buffer) buffer).rewind();
                int remaining = buffer.remaining();
                // decodeByteArray needs an array, so the whole encoded frame is copied out of the
                // direct buffer first.
                byte[] bytes = new byte[remaining];
                buffer.get(bytes);
                Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining);
                int width = decoded.getWidth();
                int height = decoded.getHeight();
                Bitmap rotated;
                // Rotation is applied to the pixels here, so a JPEG input is already upright. For
                // 90 or 270 degrees the result has width and height swapped.
                if (rotationDegrees == 0) {
                    rotated = Bitmap.createBitmap(decoded, 0, 0, width, height);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationDegrees);
                    rotated = Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true);
                }
                // The bitmap form takes no rotation because its pixels are already turned. The
                // 32-pixel check and the mapper therefore see the rotated size.
                inputImage = new X4.a_2(rotated);
            } else {
                // Each YUV plane is rewound so the detector reads it from the start. Planes
                // without a buffer are skipped.
                for (Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        ((Buffer) plane.getBuffer()).rewind();
                    }
                }
                int width = mediaImage.getWidth();
                int height = mediaImage.getHeight();
                // Here the pixels stay as captured and the rotation travels with the image. The
                // size given is the unrotated frame size.
                inputImage = new X4.a_2(mediaImage, width, height, rotationDegrees);
                // Estimated 4:2:0 size: the first plane's limit plus half again for the two chroma
                // planes. For example, 307200 gives 460800.
                byteSize = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }
            // Format and size are read again from mediaImage for logging. For JPEG, the logged
            // width and height are therefore the unrotated ones, even though the submitted bitmap
            // is rotated.
            int format = mediaImage.getFormat();
            int height = mediaImage.getHeight();
            int width = mediaImage.getWidth();
            Class<N4> loggerClass = N4.class;
            L4 logger;
            // N4.a is a static field reached through the class, so holding the N4.class monitor
            // serialises the logger lookup across every instance in the process.
            synchronized (loggerClass) {
                byte setFlags = (byte) ((byte) 1 | 2);
                if (setFlags != 3) {
                    StringBuilder builder = new StringBuilder();
                    if ((setFlags & 1) == 0) {
                        builder.append(" enableFirelog");
                    }
                    if ((setFlags & 2) == 0) {
                        builder.append(" firelogEventType");
                    }
                    String message = "Missing required properties:".concat(builder.toString());
                    throw new IllegalStateException(message);
                }
                I4_2 options = new I4_2();
                synchronized (loggerClass) {
                    // The shared logger source is created lazily, once, under the N4.class lock.
                    // Re-entering the same monitor in the nested block is allowed by Java.
                    if (N4.a == null) {
                        N4.a = new Z3.r_2(2);
                    }
                    logger = (L4) N4.a.q(options);
                }
            }
            // The elapsed time spans everything since detectorStartTimeMillis: the format checks,
            // the copy or decode and rotate, and the logger lookup.
            long elapsed = SystemClock.elapsedRealtime() - detectorStartTimeMillis;
            b4.j3_2 event = b4.j3_2.INPUT_IMAGE_CONSTRUCTION;
            long now = SystemClock.elapsedRealtime();
            // logger.i maps each event to the elapsedRealtime value of the last time it was
            // logged. An event that is missing from the map is always logged.
            HashMap lastLogTimes = logger.i;
            // log this event at most once every 30 seconds
            if (lastLogTimes.get(event) == null || now - (Long) lastLogTimes.get(event) > TimeUnit.SECONDS.toMillis(30L)) {
                // For example, if the event was last logged at 10000 ms, a frame at 35000 ms is
                // 25000 ms later and is skipped, while a frame at 40001 ms is logged. The
                // timestamp is stored before the event is built.
                lastLogTimes.put(event, now);
                A3.l_2 imageInfo = new A3.l_2(2);
                // Format mapping: -1 to BITMAP, 35 to YUV_420_888, 842094169 to YV12, 16 to NV16,
                // 17 to NV21, and anything else to UNKNOWN_FORMAT.
                imageInfo.W = format != -1
                        ? format != 35
                        ? format != 842094169
                        ? format != 16 ? format != 17 ? app.support.Y2_2.UNKNOWN_FORMAT : app.support.Y2_2.NV21 : app.support.Y2_2.NV16
                        : app.support.Y2_2.YV12 : app.support.Y2_2.YUV_420_888 : app.support.Y2_2.BITMAP;
                imageInfo.V = b4.d3_2.ANDROID_MEDIA_IMAGE;
                // Masking clears the sign bit, so every logged value is non-negative. For example,
                // -1 becomes 2147483647.
                imageInfo.X = byteSize & 0x7fffffff;
                imageInfo.Z = height & 0x7fffffff;
                imageInfo.Y = width & 0x7fffffff;
                imageInfo.U = 0x7fffffffffffffffL & elapsed;
                imageInfo.a0 = rotationDegrees & 0x7fffffff;
                b4.e3_2 imageInfoMessage = new b4.e3_2(imageInfo);
                A.J0_2 eventBuilder = new A.J0_2(27, false);
                eventBuilder.W = imageInfoMessage;
                L3.j logEvent = new L3.j(eventBuilder);
                h4.m_2 versionTask = logger.e;
                // The version comes from versionTask when its i() check passes; otherwise it comes
                // from L3.f_2.c.a(logger.g). The event, logger and version are then handed to
                // Q4.m_2.INSTANCE.execute instead of being sent from b.
                String version = versionTask.i() ? (String) versionTask.g() : L3.f_2.c.a(logger.g);
                Q4.m_2.INSTANCE.execute(new H3.f_2(logger, logEvent, version));
            }
            h4.m_2 detectionTask;
            // The closed check and the submission share the detector lock, so a close cannot slip
            // in between them. A closed detector (code 14) or an undersized input (code 3) still
            // yields a failed task instead of throwing.
            synchronized (detector) {
                if (detector.s.get()) {
                    detectionTask = b4.j.d(new M4.a_2("This detector is already closed!", 14));
                } else if (inputImage.c >= 32 && inputImage.d >= 32) {
                    detectionTask = detector.U.a(detector.W, new Y4.e_2(detector, inputImage), (a0.d_2) detector.V.U);
                } else {
                    detectionTask = b4.j.d(new M4.a_2("InputImage width and height should be at least 32!", 3));
                }
            }
            int inputWidth = inputImage.c;
            int inputHeight = inputImage.d;
            // The mapper gets the dimensions of the image actually submitted, which for JPEG are
            // the rotated ones.
            K4.c_2 resultMapper = new K4.c_2(detector, inputWidth, inputHeight);
            J.g_2 mainExecutor = h4.i_2.a;
            h4.m_2 mappedTask = new h4.m_2();
            h4.k_2 mapListener = new h4.k_2(mainExecutor, resultMapper, mappedTask);
            // Every path past the gate has a task, so the same chain is attached each time:
            // mapping, then result delivery, then the completion listener holding processing and
            // imageProxy. All of them run on mainExecutor.
            detectionTask.b.q(mapListener);
            // Each listener is added to a task's b queue before o() is called on that task.
            // mappedTask below follows the same add-then-o order.
            detectionTask.o();
            // resultHandled comes from arg1 rather than from the frame, so the same flag is shared
            // across every frame this instance handles.
            A4.l_2 resultListener = new A4.l_2(16, resultHandled, onResult);
            mappedTask.c(mainExecutor, new h6.a_2(resultListener, 1));
            // Once the gate has been passed, processing and imageProxy reach only this listener.
            // Nothing else in b clears the gate or closes the frame on this path.
            A.y_2 completion = new A.y_2(26, processing, imageProxy);
            h4.k_2 completeListener = new h4.k_2(mainExecutor, completion);
            mappedTask.b.q(completeListener);
            mappedTask.o();
            return;
        }
        // Reached when there is no media image or another frame is in flight, so the frame is
        // released at once.
        imageProxy.close();
    }
}
