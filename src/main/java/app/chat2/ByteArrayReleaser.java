/*
 * Implements DisposableEffectResult, so Compose calls dispose() when the effect leaves composition
 * or its keys change, and the wipe happens at that point.
 */
package app.chat2;

import androidx.compose.runtime.DisposableEffectResult;
import kotlin.collections.ArraysKt;

/**
 * Zero-fills the held byte array when dispose() runs. A null array makes dispose() a no-op for every
 * kind.
 */
public final class ByteArrayReleaser implements DisposableEffectResult {
    public final int kind;
    public final byte[] bytes;

    public ByteArrayReleaser(byte[] bytes, int kind) {
        this.kind = kind;
        this.bytes = bytes;
    }

    @Override
    public final void dispose() {
        // Both branches run the same fill, so kind does not change the outcome. The array is
        // cleared in place, so every other holder of the same reference sees zeros afterwards.
        switch (this.kind) {
            case 0:
                byte[] bytes = this.bytes;
                if (bytes != null) {
                    ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
                }
                break;
            default:
                byte[] otherBytes = this.bytes;
                if (otherBytes != null) {
                    ArraysKt.fill(otherBytes, (byte) 0, 0, otherBytes.length);
                }
                break;
        }
    }
}
