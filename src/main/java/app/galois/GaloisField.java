/*
 * Precomputes exponent and logarithm tables for a binary finite field of the given size.
 * Multiplication then becomes two table lookups and an addition of logarithms. The QR code field
 * is kept in a public constant.
 */
package app.galois;

import dispatch.StoredObjectInfo;

public final class GaloisField {
    public static final GaloisField QR_CODE_FIELD_256 = new GaloisField(285, 256, 0);

    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        new GaloisField(301, 256, 1);
    }

    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final int primitive;
    public final int size;
    public final GaloisPoly zero;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Walks the powers of 2. Each doubling that reaches size is folded back by XOR with the
        // primitive and masked to the low bits. For example, with size 16 and primitive 19,
        // doubling 8 gives 16, which becomes (16^19)&15 = 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x = (x ^ primitive) & size - 1;
            }
        }
        // Stops at size-2. logTable[0] is never filled, which is why multiply screens out zero
        // operands first.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisPoly(this, new int[]{0});
    }

    public final int multiply(int left, int right) {
        if (left == 0 || right == 0) {
            return 0;
        }
        int[] logs = this.logTable;
        // Adds the logarithms modulo size-1. For example, in GF(16) with primitive 19, 2*8 gives
        // logs 1+3=4, and expTable[4] is 3.
        return this.expTable[(logs[left] + logs[right]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GF(0x");
        sb.append(Integer.toHexString(this.primitive));
        sb.append(',');
        return StoredObjectInfo.appendAndToString(sb, this.size, ')');
    }
}
