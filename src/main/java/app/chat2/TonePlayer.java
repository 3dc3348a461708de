/*
 * Owns an optional ToneGenerator created at construction, plays a tone on demand and releases the
 * generator on close.
 */
package app.chat2;

import android.media.ToneGenerator;
import java.io.Closeable;
import kotlin.Result;
import kotlin.ResultKt;

public final class TonePlayer implements Closeable {
    public final ToneGenerator tone;

    public TonePlayer() {
        Object obj;
        try {
            obj = new ToneGenerator(3, 35);
        } catch (Throwable t) {
            // Any throwable from the constructor is wrapped as a failure result instead of
            // propagating.
            obj = ResultKt.createFailure(t);
        }
        // A failed creation leaves no generator; playing and closing then do nothing.
        this.tone = (ToneGenerator)(obj instanceof Result.Failure ? null : obj);
    }

    public final void playTone() {
        final ToneGenerator tone = this.tone;
        if (tone != null) {
            // Every call starts the same tone with the same duration value.
            tone.startTone(24, 70);
        }
    }

    @Override
    public final void close() {
        final ToneGenerator tone = this.tone;
        if (tone != null) {
            tone.release();
        }
    }
}
