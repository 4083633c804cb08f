package app.webbrowser;

// Decrypts nothing: the app's hidden strings stay as they are.
public final class StringDecryptor {
    public static String decrypt(String value) {
        return value;
    }
}
