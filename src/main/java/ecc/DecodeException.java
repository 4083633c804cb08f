/*
 * A checked exception carrying only a message; the test expects decodeErrors to throw it.
 */
package ecc;

public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
