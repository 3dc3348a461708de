/*
 * Cleanup that runs when a Compose DisposableEffect leaves composition. It sets the closed and
 * stopped flags, then closes the Recording, the ParcelFileDescriptor and the MemfdFile held in
 * three states. Finally it releases the VideoPayload unless the paused flag is set.
 */
package app.chat2;

import android.os.ParcelFileDescriptor;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import app.pairing.VideoPayload;
import androidx.camera.video.Recording;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.ResultKt;

public final class ResourceReleaser implements DisposableEffectResult {
    public final MutableState $mediaPlayer;
    public final MutableState $sessionHandle;
    public final MutableState $videoFile;
    public final MutableState $parcelFileDescriptor;
    public final AtomicBoolean $isClosed;
    public final AtomicBoolean $isStopped;
    public final AtomicBoolean $isPaused;

    public ResourceReleaser(AtomicBoolean isClosed, AtomicBoolean isStopped, DisposableEffectScope scope, AtomicBoolean isPaused, MutableState videoFile, MutableState parcelFileDescriptor, MutableState mediaPlayer, MutableState sessionHandle) {
        this.$isClosed = isClosed;
        this.$isStopped = isStopped;
        this.$isPaused = isPaused;
        this.$videoFile = videoFile;
        this.$parcelFileDescriptor = parcelFileDescriptor;
        this.$mediaPlayer = mediaPlayer;
        this.$sessionHandle = sessionHandle;
    }

    @Override
    public final void dispose() {
        // Both flags are set before any resource is closed, so they are already true even if a
        // later close throws.
        this.$isClosed.set(true);
        this.$isStopped.set(true);
        // Each close has its own try, so a failure on one resource does not stop the next close.
        // The caught exception is wrapped by createFailure and the result is discarded, so nothing
        // is reported.
        try {
            // A state may hold null when nothing was opened; null values are skipped.
            Recording videoFile = (Recording) this.$videoFile.getValue();
            if (videoFile != null) {
                videoFile.close();
            }
        } catch (Throwable th0) {
            ResultKt.createFailure(th0);
        }
        try {
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.$parcelFileDescriptor.getValue();
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        try {
            // $mediaPlayer is read as a MemfdFile here, so the state must hold that type or null.
            MemfdFile videoRecorder = (MemfdFile) this.$mediaPlayer.getValue();
            if (videoRecorder != null) {
                videoRecorder.close();
            }
        } catch (Throwable th2) {
            ResultKt.createFailure(th2);
        }
        // The VideoPayload is released only while $isPaused is false. When the flag is true, the
        // payload is left as it is.
        if (!this.$isPaused.get()) {
            VideoPayload mediaPayload = (VideoPayload) this.$sessionHandle.getValue();
            if (mediaPayload != null) {
                mediaPayload.release();
            }
        }
    }
}
