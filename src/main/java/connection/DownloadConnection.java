/*
 * Declares a connection made by a factory method from a URL string. It takes headers and a request
 * method, is executed, and is then read for its response code, headers and body stream before
 * release. Each step's checked exceptions are fixed here, and the behaviour is left to
 * implementations.
 */
package connection;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface DownloadConnection {
    DownloadConnection createConnection(String url) throws IOException;

    void addHeader(String name, String value);

    boolean applyRequestMethod() throws ProtocolException;

    void execute() throws IOException;

    int getResponseCode() throws IOException;

    String getResponseHeaderField(String name);

    Map<String, List<String>> getResponseHeaderFields();

    Map<String, List<String>> getRequestHeaderFields();

    InputStream getInputStream() throws IOException;

    void release();
}
