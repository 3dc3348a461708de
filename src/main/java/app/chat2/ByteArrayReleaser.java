package app.chat2;

/**
 * Hands the held byte array to o5.l_2.o when a() runs. A null array makes a() a no-op for every
 * kind.
 */
public final class ByteArrayReleaser implements M0.L_2 {
    public final int kind;
    public final byte[] bytes;

    public ByteArrayReleaser(byte[] bytes, int kind) {
        this.kind = kind;
        this.bytes = bytes;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                byte[] bytes = this.bytes;
                if (bytes != null) {
                    o5.l_2.o(bytes);
                }
                break;
            default:
                byte[] otherBytes = this.bytes;
                if (otherBytes != null) {
                    o5.l_2.o(otherBytes);
                }
                break;
        }
    }
}
