/*
 * Stores a polynomial over a GaloisField, highest nonzero coefficient first, and evaluates, adds
 * and scales it. Every new instance passes through the constructor, which strips leading zeros, so
 * the zero polynomial is always the one-element array [0] and isZero need only test the first
 * entry.
 */
package algebra;

import ecc.GaloisField;

// Coefficients run from the highest degree to the constant term.
public class Polynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public Polynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        // Stops at the last entry so an all-zero input keeps one 0: [0,0,5,1] becomes [5,1], and
        // [0,0] becomes [0].
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        this.coefficients = new int[coefficients.length - first];
        System.arraycopy(coefficients, first, this.coefficients, 0, this.coefficients.length);
    }

    public int degree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    public int coefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    public int evaluateAt(int point) {
        int result = 0;
        for (int coefficient : coefficients) {
            // Horner's rule: each step multiplies the running result by point with field.multiply
            // and XORs in the next coefficient, highest degree first.
            result = field.multiply(point, result) ^ coefficient;
        }
        return result;
    }

    public Polynomial add(Polynomial other) {
        if (isZero()) {
            // Returns the operand object itself, not a copy.
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] longer = coefficients.length >= other.coefficients.length ? coefficients : other.coefficients;
        int[] shorter = longer == coefficients ? other.coefficients : coefficients;
        int[] sum = longer.clone();
        // Aligns the constant terms: [a,b,c] plus [d,e] has offset 1 and gives [a, b^d, c^e]. The
        // constructor then drops any leading terms that cancelled to 0.
        int offset = longer.length - shorter.length;
        for (int index = 0; index < shorter.length; index++) {
            sum[offset + index] ^= shorter[index];
        }
        return new Polynomial(field, sum);
    }

    public Polynomial multiply(int scalar) {
        int[] product = new int[coefficients.length];
        for (int index = 0; index < coefficients.length; index++) {
            product[index] = field.multiply(coefficients[index], scalar);
        }
        return new Polynomial(field, product);
    }
}
