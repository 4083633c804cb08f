/*
 * Holds one shared marker object that equals only itself and is compared by identity.
 */
package common;

public class Constants {
    public static final Object DEFAULT_VALUE = new Object();
}
