/*
 * Formats with the English locale, so digits don't follow the device's locale.
 */
package download;

import java.util.Locale;

public class TextUtil {
    public static String format(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }
}
