package app.webbrowser;

// Decodes nothing: the app's hidden strings stay as they are.
public final class StringDecoder {
    public static String decode(String value) {
        return value;
    }
}
