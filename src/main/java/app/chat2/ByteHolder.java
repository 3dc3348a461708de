/*
 * Wraps one byte array in a final field, stored as given without copying.
 */
package app.chat2;

public final class ByteHolder {
    public final byte[] bytes;

    public ByteHolder(byte[] bytes) {
        this.bytes = bytes;
    }
}
