/*
 * Lookup tables for arithmetic in a field of size elements. expTable[k] is the generator raised to
 * k and logTable inverts it, so multiply and inverse reduce to adding exponents modulo size - 1.
 * The zero and one polynomials are built once, for the algebra code.
 */
package ecc;

import algebra.Polynomial;

public class GaloisField {
    public static final GaloisField DEFAULT = new GaloisField(0x011D, 256, 0);

    public final int[] expTable;
    public final int[] logTable;
    public final int size;
    public final int generatorBase;
    public final Polynomial zero;
    public final Polynomial one;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int value = 1;
        // Each step doubles value, and when it reaches size, the XOR with primitive plus the mask
        // bring it back into range; the mask needs size to be a power of two. For DEFAULT, 128
        // doubles to 256, which becomes (256 ^ 0x11D) & 0xFF = 0x1D.
        for (int power = 0; power < size; power++) {
            expTable[power] = value;
            value <<= 1;
            if (value >= size) {
                value = (value ^ primitive) & (size - 1);
            }
        }
        // Stopping at size - 2 keeps logTable[1] at 0, and because logTable[0] has no meaning,
        // both methods below test for zero first.
        for (int power = 0; power < size - 1; power++) {
            logTable[expTable[power]] = power;
        }
        zero = new Polynomial(this, new int[]{0});
        one = new Polynomial(this, new int[]{1});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // multiply(2, 4) adds the logs 1 and 2 and reads expTable[3] = 8.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // With size 256, inverse(2) is expTable[254], and multiply(2, expTable[254]) reads
        // expTable[(1 + 254) % 255] = expTable[0] = 1.
        return expTable[size - 1 - logTable[a]];
    }
}
