package app.chat2;

import app.imagezoom.w6_2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

/* Library internals: camera2's capture session opener (SynchronizedCaptureSessionBaseImpl
   openCaptureSession and its CallbackToFutureAdapter resolver), merged into QrCodeAnalyzer as its apply(Object) and j(...) operations. Nothing in the app calls them; they stay here unchanged
   and out of the build. */
/**
 * One callback object serves several interfaces, and kind picks the operation. The four untyped
 * args are cast per operation, so a caller must put them in the order that operation reads them. A
 * wrong type only fails with ClassCastException when the operation runs.
 */
final class Camera2SessionOpenerCopy implements
        X1.j,
        K.a_2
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
    public Camera2SessionOpenerCopy(final Object arg0, final Object arg1, final Object arg2,
                             final Object arg3, final int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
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
                            new QrCodeAnalyzer(that, deferrableSurfaces, sessionConfigurationCompat, openConfig, 10));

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
}
