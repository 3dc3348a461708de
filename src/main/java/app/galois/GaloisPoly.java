/*
 * Polynomials over a GaloisField, with coefficients stored highest degree first. They are
 * normalised so the leading coefficient is nonzero unless the polynomial is the single-entry zero.
 * Addition and subtraction are the same coefficient-wise XOR. toString prints each nonzero
 * coefficient as a power of the generator, using the field's log table.
 */
package app.galois;

public final class GaloisPoly {
    public final int[] coefficients;
    public final GaloisField field;

    /**
     * Rejects an empty array. When the array has one entry or a nonzero first entry, it is kept as
     * given rather than copied.
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length != 0) {
            this.field = field;
            int length = coefficients.length;
            int i = 1;
            if (length <= 1 || coefficients[0] != 0) {
                this.coefficients = coefficients;
                return;
            }
            // Strip leading zero coefficients
            while (i < length && coefficients[i] == 0) {
                i++;
            }
            // Every entry was zero, so the result collapses to {0}.
            if (i == length) {
                this.coefficients = new int[]{0};
                return;
            }
            this.coefficients = new int[(length - i)];
            System.arraycopy(coefficients, i, this.coefficients, 0, this.coefficients.length);
            return;
        }
        throw new IllegalArgumentException();
    }

    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        GaloisField otherField = other.field;
        GaloisField ownField = this.field;
        // GaloisField does not override equals, so both polynomials must hold the very same field
        // object.
        if (!ownField.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (isZero()) {
            return other;
        } else {
            if (other.isZero()) {
                return this;
            }
            // Aligns the arrays at their low-order end. The extra high-order terms of the longer
            // one are copied and the rest are XORed. For example, {1,2} with {3,4,5} gives
            // {3,4^1,5^2} = {3,5,7}. The result passes back through the constructor, which drops
            // leading zeros left by cancellation.
            int[] smaller = this.coefficients;
            int[] larger = other.coefficients;
            if (smaller.length > larger.length) {
                int[] temp = larger;
                larger = smaller;
                smaller = temp;
            }
            int[] sum = new int[larger.length];
            int length = larger.length - smaller.length;
            System.arraycopy(larger, 0, sum, 0, length);
            for (int i = length; i < larger.length; i++) {
                sum[i] = larger[i] ^ smaller[i - length];
            }
            return new GaloisPoly(ownField, sum);
        }
    }

    public final int degree() {
        return this.coefficients.length - 1;
    }

    public final boolean isZero() {
        // Checking only the first entry is enough, because the constructor leaves a leading zero
        // only in {0}.
        return this.coefficients[0] == 0;
    }

    @Override
    public final String toString() {
        int coefficient;
        if (isZero()) {
            return "0";
        }
        StringBuilder sb = new StringBuilder(degree() * 8);
        for (int degree = degree(); degree >= 0; degree--) {
            int[] values = this.coefficients;
            int value = values[(values.length - 1) - degree];
            if (value != 0) {
                if (value < 0) {
                    if (degree == degree()) {
                        sb.append("-");
                    } else {
                        sb.append(" - ");
                    }
                    coefficient = -value;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                    coefficient = value;
                } else {
                    coefficient = value;
                }
                // A coefficient of 1 is written out only on the constant term. Other coefficients
                // print as 1, a or a^k via the log table. For example, in GF(16) with primitive
                // 19, {1,0,3} prints as x^2 + a^4.
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient == 0) {
                        galoisField.getClass();
                        throw new IllegalArgumentException();
                    }
                    int exponent = galoisField.logTable[coefficient];
                    if (exponent == 0) {
                        sb.append('1');
                    } else if (exponent == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(exponent);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
