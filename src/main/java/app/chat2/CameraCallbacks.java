package app.chat2;

import app.imagezoom.w6_2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;
import android.media.Image;
import android.os.SystemClock;

import app.support.I4_2;
import app.support.L4;
import app.support.N4;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.protocol.ServiceId;
import org.signal.libsignal.protocol.groups.GroupCipher;
import org.signal.libsignal.zkgroup.GenericServerPublicParams;
import org.signal.libsignal.zkgroup.GenericServerSecretParams;
import org.signal.libsignal.zkgroup.auth.AuthCredentialPresentation;
import org.signal.libsignal.zkgroup.auth.ServerZkAuthOperations;
import org.signal.libsignal.zkgroup.avatars.AvatarUploadCredentialRequestContext;
import org.signal.libsignal.zkgroup.avatars.AvatarUploadCredentialResponse;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialRequestContext;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialResponse;
import org.signal.libsignal.zkgroup.calllinks.CallLinkAuthCredentialPresentation;
import org.signal.libsignal.zkgroup.calllinks.CallLinkAuthCredentialResponse;
import org.signal.libsignal.zkgroup.calllinks.CallLinkPublicParams;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialRequestContext;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialResponse;
import org.signal.libsignal.zkgroup.groups.GroupPublicParams;
import org.signal.libsignal.zkgroup.groups.UuidCiphertext;
import org.signal.libsignal.zkgroup.groupsend.GroupSendDerivedKeyPair;
import org.signal.libsignal.zkgroup.groupsend.GroupSendEndorsementsResponse;
import org.signal.libsignal.zkgroup.groupsend.GroupSendFullToken;
import org.signal.libsignal.zkgroup.profiles.ClientZkProfileOperations;
import org.signal.libsignal.zkgroup.profiles.ExpiringProfileKeyCredentialResponse;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialPresentation;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialRequestContext;
import org.signal.libsignal.zkgroup.profiles.ServerZkProfileOperations;

/**
 * One callback object serves several interfaces, and kind picks the operation. The four untyped
 * args are cast per operation, so a caller must put them in the order that operation reads them. A
 * wrong type only fails with ClassCastException when the operation runs.
 */
public final class CameraCallbacks implements A.N_2,
        FilterExceptions.ThrowingNativeOperation,
        FilterExceptions.ThrowingNativeVoidOperation,
        X1.j,
        K.a_2,
        FilterExceptions.ThrowingLongFunction
{

    public final int kind; // selects which operation this instance performs

    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * General constructor. The args must be in the order the chosen kind casts them; apply(Object)
     * below, for example, creates a kind-10 instance whose j(...) reads arg0..arg3.
     */
    public CameraCallbacks(final Object arg0, final Object arg1, final Object arg2,
                             final Object arg3, final int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    // Image analysis callback
    public CameraCallbacks(final AtomicBoolean processing, final W4.c_2 detector,
                             final AtomicBoolean resultHandled, final B5.c_2 onResult) {
        // arg1 holds resultHandled and arg2 the detector, and b() reads them back the same way, so
        // the two must not be swapped.
        this.kind = 0;
        this.arg0 = processing;
        this.arg2 = detector;
        this.arg1 = resultHandled;
        this.arg3 = onResult;
    }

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

        final Image mediaImage = imageProxy.U.s();
        // Only the caller that flips processing from false to true proceeds. A frame arriving
        // while another is in flight is dropped and closed below.
        if (mediaImage != null && processing.compareAndSet(false, true)) {
            final int rotationDegrees = imageProxy.X.g();
            final long detectorStartTimeMillis = SystemClock.elapsedRealtime();
            X4.a_2.b(rotationDegrees);
            // 256 and 35 are the Android ImageFormat values for JPEG and YUV_420_888, matching the
            // message.
            L3.t_2.a("Only JPEG and YUV_420_888 are supported now",
                    mediaImage.getFormat() == 256 || mediaImage.getFormat() == 35);
            Image.Plane[] planes = mediaImage.getPlanes();
            X4.a_2 inputImage;
            int byteSize;
            if (mediaImage.getFormat() == 256) {
                // For JPEG the logged size is the compressed byte count, not the pixel count.
                byteSize = mediaImage.getPlanes()[0].getBuffer().limit();
                L3.t_2.a("Only JPEG is supported now", mediaImage.getFormat() == 256);
                Image.Plane[] jpegPlanes = mediaImage.getPlanes();
                if (jpegPlanes == null || jpegPlanes.length != 1) {
                    throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                }
                // The rewind resets the position to 0, so remaining covers the whole encoded frame
                // even if the buffer was read before.
                ByteBuffer buffer = jpegPlanes[0].getBuffer();
                ((Buffer) buffer).rewind();
                int remaining = buffer.remaining();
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
                inputImage = new X4.a_2(mediaImage, width, height, rotationDegrees);
                // Estimated 4:2:0 size: the first plane's limit plus half again for the two chroma
                // planes. For example, 307200 gives 460800.
                byteSize = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }
            int format = mediaImage.getFormat();
            int height = mediaImage.getHeight();
            int width = mediaImage.getWidth();
            Class<N4> loggerClass = N4.class;
            L4 logger;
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
            HashMap lastLogTimes = logger.i;
            // log this event at most once every 30 seconds
            if (lastLogTimes.get(event) == null || now - (Long) lastLogTimes.get(event) > TimeUnit.SECONDS.toMillis(30L)) {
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
            detectionTask.o();
            A4.l_2 resultListener = new A4.l_2(16, resultHandled, onResult);
            mappedTask.c(mainExecutor, new h6.a_2(resultListener, 1));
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

    // Runs the native operation selected by kind
    @Override
    public Object run_2() {
        // Kinds without their own case, including any kind not listed here, run the default branch
        // and must carry its argument types.
        switch (kind) {
            case 1:
                return GroupCipher.b((GroupCipher) arg0, (NativeHandleGuard) arg1, (UUID) arg2, (byte[]) arg3);
            case 2:
                return ClientZkProfileOperations.c((ClientZkProfileOperations) arg0, (ProfileKeyCredentialRequestContext) arg1, (ExpiringProfileKeyCredentialResponse) arg2, (Instant) arg3);
            case 5:
                return AvatarUploadCredentialRequestContext.a((AvatarUploadCredentialRequestContext) arg0, (AvatarUploadCredentialResponse) arg1, (Instant) arg2, (GenericServerPublicParams) arg3);
            case 6:
                return BackupAuthCredentialRequestContext.b((BackupAuthCredentialRequestContext) arg0, (BackupAuthCredentialResponse) arg1, (Instant) arg2, (GenericServerPublicParams) arg3);
            case 8:
                return CallLinkAuthCredentialResponse.a((CallLinkAuthCredentialResponse) arg0, (ServiceId.Aci) arg1, (Instant) arg2, (GenericServerPublicParams) arg3);
            default:
                return CreateCallLinkCredentialRequestContext.b((CreateCallLinkCredentialRequestContext) arg0, (CreateCallLinkCredentialResponse) arg1, (ServiceId.Aci) arg2, (GenericServerPublicParams) arg3);
        }
    }

    // Starts opening the capture session
    @Override
    public m4.a_2 apply(Object input) {
        app.vault.A0_2 that = (app.vault.A0_2) arg0;
        CameraDevice cameraDevice = (CameraDevice) arg1;
        v.m_2 openConfig = (v.m_2) arg2;
        List deferrableSurfaces = (List) arg3;

        if (that.u.a) {
            for (Object session : that.b.i()) {
                ((app.vault.A0_2) session).i();
            }
        }

        that.k("start openCaptureSession");
        synchronized (that.a) {
            // A disabled opener returns a cancelled result without registering itself or touching
            // the camera.
            if (that.l) {
                return new K.l_2(
                        new CancellationException("Opener is disabled"), 1);
            }

            t.r0_2 repository = that.b;
            // The set is updated under the repository's lock. Adding the same opener again changes
            // nothing and keeps its first position.
            synchronized (repository.b) {
                ((LinkedHashSet) repository.e).add(that);
            }

            s2.a_2 sessionConfigurationCompat =
                    new s2.a_2(0);
            Q4.e_2 deviceImpl = new u.c_2();
            deviceImpl.a = cameraDevice;
            sessionConfigurationCompat.s = deviceImpl;

            // Argument order differs from this instance's: j(...) expects that, surfaces, session
            // config, open config.
            that.g =
                    w6_2.a(
                            new CameraCallbacks(that, deferrableSurfaces, sessionConfigurationCompat, openConfig, 10));

            K.j.a(that.g, new s2.a_2(that), app.imagezoom.I0_2.a());

            return K.j.f(that.g);
        }
    }

    // Holds the new surfaces, stores the completer and creates the capture session
    @Override
    public Object j(X1.i_2 completer) throws G.b0, u.a_2 {
        app.vault.A0_2 that = (app.vault.A0_2) arg0;
        List<G.c0_2> deferrableSurfaces = (List<G.c0_2>) arg1;
        s2.a_2 sessionConfigurationCompat = (s2.a_2) arg2;
        v.m_2 openConfig = (v.m_2) arg3;

        // All three locks are the same monitor, and Java re-entry makes the nesting harmless.
        synchronized (that.a) {
            synchronized (that.a) {
                synchronized (that.a) {
                    // Surfaces held from an earlier open are released before the new ones are
                    // acquired.
                    List<G.c0_2> list1 = that.j_2;
                    if (list1 != null) {
                        for (G.c0_2 deferrableSurface : list1) {
                            deferrableSurface.b();
                        }
                        that.j_2 = null;
                    }
                }
                List<G.c0_2> list1 = deferrableSurfaces;
                if (!list1.isEmpty())
                    for (int i = 0; i < list1.size(); i++) {
                        try {
                            list1.get(i).d();
                        } catch (G.b0 e) {
                            for (int j = i - 1; j >= 0; j--) {
                                list1.get(j).b();
                            }
                            throw e;
                        }
                    }

                // Stored only after every surface was acquired.
                that.j_2 = deferrableSurfaces;
            }

            // The completer may be stored only once per opener, so a second open on the same
            // opener fails here.
            b4.n_2.e(
                    "The openCaptureSessionCompleter can only set once!",
                    that.h == null);
            that.h = completer;
            Q4.e_2 deviceImpl = (u.c_2) sessionConfigurationCompat.s;
            SessionConfiguration sessionConfiguration = openConfig.a.a;
            // If createCaptureSession throws, the new surfaces stay in j_2 and the completer stays
            // set.
            try {
                ((CameraDevice) deviceImpl.a).createCaptureSession(sessionConfiguration);
            } catch (CameraAccessException e) {
                throw new u.a_2(e);
            }
            return "openCaptureSession[session=" + that + "]";
        }
    }

    // Runs the void native operation selected by kind
    @Override
    public void run() {
        // Kinds 3, 4 and 7 have their own cases, and any other kind runs the group-send token
        // branch.
        switch(kind) {
            case 3:
                ServerZkProfileOperations.c((ServerZkProfileOperations) arg0, (GroupPublicParams) arg1, (ProfileKeyCredentialPresentation) arg2, (Instant) arg3);
                break;
            case 4:
                ServerZkAuthOperations.c((ServerZkAuthOperations) arg0, (GroupPublicParams) arg1, (AuthCredentialPresentation) arg2, (Instant) arg3);
                break;
            case 7:
                CallLinkAuthCredentialPresentation.b((CallLinkAuthCredentialPresentation) arg0, (Instant) arg1, (GenericServerSecretParams) arg2, (CallLinkPublicParams) arg3);
                break;
            default:
                GroupSendFullToken.b((GroupSendFullToken) arg0, (Collection<? extends ServiceId>) arg1, (Instant) arg2, (GroupSendDerivedKeyPair) arg3);
                break;
        }
    }

    /**
     * Ignores kind. The long is passed as the last argument after the four stored args.
     */
    @Override
    public Object apply(long serverRequestToken) {return GroupSendEndorsementsResponse.e((GroupSendEndorsementsResponse) arg0, (List) arg1, (UuidCiphertext) arg2, (Instant) arg3, serverRequestToken);}
}
