package files;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class FileUtils {
    public FileUtils(int kind, Object target) {
    }

    // The file's type from its first bytes; "bin" when unknown.
    public static String detectExtension(File file) {
        byte[] head = new byte[8];
        try (InputStream in = new FileInputStream(file)) {
            in.read(head);
        } catch (Exception e) {
            return "bin";
        }
        String ascii = new String(head, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (ascii.startsWith("\u0089PNG")) {
            return "png";
        } else if (ascii.startsWith("\u00ff\u00d8\u00ff")) {
            return "jpg";
        } else if (ascii.startsWith("GIF8")) {
            return "gif";
        } else if (ascii.startsWith("%PDF")) {
            return "pdf";
        } else if (ascii.startsWith("PK\u0003\u0004")) {
            return "zip";
        }
        return "bin";
    }
}
