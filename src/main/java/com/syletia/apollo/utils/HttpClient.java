/*
 * Static helpers that send GET, HEAD, POST and PUT requests through HttpURLConnection connections
 * obtained via HttpInstrumentation.openConnection. Overload chains fill in defaults (timeout 0,
 * UTF-8, no gzip, no multipart) and end in iDO for bodyless requests, the seven-argument
 * byte-array iPOST, or iPUT. Each path builds an HttpResponse, which reads status, headers and
 * body into memory before the connection is disconnected. Failures are logged and turned into a
 * null result, and the String-returning variants unwrap the response content. The static
 * followRedirects flag is shared by all requests and reapplied at the start of each one.
 */
package com.syletia.apollo.utils;

import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class HttpClient {

    /**
     * Applied through HttpURLConnection.setFollowRedirects before each request, and that static
     * call sets the default for every HttpURLConnection created afterwards in the process, not
     * only those opened here.
     */
    private static boolean followRedirects = true;


    /**
     * Returns the response body, or null when iDO caught a failure; the empty map means no extra
     * headers are set.
     */
    public static String GET(String url) {
        return GET(url, new HashMap<String, Object>());
    }

    /**
     * Performs a GET Request
     *
     * @param url     The URL to GET from
     * @param headers The headers to be posted
     * @return The response from the server
     */
    public static String GET(String url, Map<String, Object> headers) {
        HttpResponse response = iGET(url, headers);
        return response != null ? response.getContent() : null;
    }

    /**
     * Performs a GET Request
     *
     * @param url     The URL to GET from
     * @param headers The headers to be posted
     * @return The response from the server
     */
    public static HttpResponse iGET(String url, Map<String, Object> headers) {
        // Timeout 0 is handed to setConnectTimeout and setReadTimeout, where HttpURLConnection
        // treats 0 as no timeout.
        return iGET(url, 0, headers);
    }

    /**
     * Performs a GET Request with specified timeout.
     *
     * @param url     The URL to GET from
     * @param headers The headers to be posted
     * @return The response from the server
     */
    public static HttpResponse iGET(String url, int timeoutinMillis, Map<String, Object> headers) {
        return iDO("GET", url, timeoutinMillis, headers);
    }

    public static String HEAD(String url, Map<String, Object> headers) {
        HttpResponse response = iHEAD(url, headers);
        return response != null ? response.getContent() : null;
    }

    public static HttpResponse iHEAD(String url, Map<String, Object> headers) {
        return iHEAD(url, 0, headers);
    }

    public static HttpResponse iHEAD(String url, int timeoutinMillis, Map<String, Object> headers) {
        return iDO("HEAD", url, timeoutinMillis, headers);
    }

    /**
     * Performs a Request without a body
     *
     * @param url             The URL to GET from
     * @param timeoutinMillis The timeout in milliseconds
     * @param headers         The headers to be posted
     * @return The response from the server
     */
    public static HttpResponse iDO(String method, String url, int timeoutinMillis, Map<String, Object> headers) {
        URL _url = null;
        HttpURLConnection connection = null;
        HttpResponse httpResponse = null;
        try {
            long startTime = 0;
            _url = new URL(url);

            // Set before the connection object is created, because HttpURLConnection copies the
            // static default into each new instance when it is constructed.
            HttpURLConnection.setFollowRedirects(followRedirects);

            // No request is sent yet; HttpURLConnection connects lazily, so method, timeouts and
            // headers can still be set.
            connection = (HttpURLConnection) HttpInstrumentation.openConnection(_url.openConnection());
            connection.setConnectTimeout(timeoutinMillis);
            connection.setRequestMethod(method);
            connection.setReadTimeout(timeoutinMillis);
            // A null map is replaced by an empty one so the header loop can run; the POST and PUT
            // paths have no such substitution and need a non-null map.
            if (headers == null) {
                headers = new HashMap<String, Object>();
            }

            for (Map.Entry<String, Object> param : headers.entrySet()) {
                // Null header values are sent as empty strings rather than skipped, so the header
                // name still goes out.
                String value = param.getValue() != null ? param.getValue().toString() : "";
                connection.setRequestProperty(param.getKey(), value);
            }

            // The timer starts just before HttpResponse is built, and that is when getResponseCode
            // sends the request and the whole body is read, so the logged time covers both.
            startTime = new Date().getTime();
            httpResponse = new HttpResponse(connection);
            Logger.i("HttpClient", String.format(method + " [%s] Status Code [%d] in [%d]", _url, Integer.valueOf(httpResponse.getCode()), Long.valueOf(new Date().getTime() - startTime)));

        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is caught ahead of Exception because it is a subclass; both
            // this and the general case end with a null return.
            Logger.e("The Request URL " + _url + " timed out after." + timeoutinMillis, e);
            httpResponse = null;
        } catch (Exception e) {
            // getErrorMessage can throw IOException while reading the error stream, and the inner
            // catch then logs a plain method-and-URL message instead.
            try {
                Logger.e(getErrorMessage(connection, _url, httpResponse), e);
                httpResponse = null;
            } catch (IOException ie) {
                Logger.e("Error while trying to " + method + " [" + _url + "]", ie);
                httpResponse = null;
            }
        } finally {
            // Disconnecting here does not lose data, since HttpResponse has already copied status,
            // headers and body; on failure it releases whatever was opened.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return httpResponse;
    }

    /**
     * Performs a POST Request
     *
     * @param url  The URL to POST to
     * @param body The Body to POST
     * @return The response from the server
     */
    public static String POST(String url, String body) {
        return POST(url, body, new HashMap<String, Object>());
    }

    public static HttpResponse iPOST(String url, String body) {
        return iPOST(url, body, new TreeMap<String, Object>());
    }

    public static HttpResponse iPOST(String url, String body, Map<String, Object> header, boolean compressed) {
        return iPOST(url, body, header, 0, compressed);
    }

    public static HttpResponse iPOST(String url, String body, Map<String, Object> header) {
        return iPOST(url, body, header, 0, false);
    }

    public static HttpResponse iPOST(String url, String body, Map<String, Object> headers, int timeout) {
        return iPOST(url, body, headers, timeout, "UTF-8", false);
    }

    public static HttpResponse iPOST(String url, String body, Map<String, Object> headers, int timeout, boolean compressed) {
        return iPOST(url, body, headers, timeout, "UTF-8", compressed);
    }

    public static HttpResponse iPOST(String urlString, String body, Map<String, Object> headers, int timeout, String charSet, boolean compress) {
        try {
            // Encodes the text with charSet, or the platform default when charSet is null; an
            // unknown charset name is logged and yields null before any network call.
            return iPOST(urlString, charSet != null ? body.getBytes(charSet) : body.getBytes(), headers, timeout, charSet, compress);
        } catch (UnsupportedEncodingException e) {
            Logger.e("HttpClient", e);
            return null;
        }
    }

    public static HttpResponse iPOST(String urlString, byte[] body, Map<String, Object> headers) {
        return iPOST(urlString, body, headers, 0, "UTF-8", false);
    }

    public static HttpResponse iPOST(String urlString, byte[] body, Map<String, Object> headers, boolean multipart) {
        return iPOST(urlString, body, headers, 0, "UTF-8", false, multipart);
    }

    public static HttpResponse iPOST(String urlString, byte[] body, Map<String, Object> headers, int timeout, String charSet, boolean compress) {
        return iPOST(urlString, body, headers, timeout, charSet, compress, false);
    }

    /**
     * Full POST path: headers must be non-null, and with multipart also mutable, since
     * Content-Type is put into the caller's map. Failures are logged and return null, while Errors
     * are rethrown after disconnecting.
     */
    public static HttpResponse iPOST(String urlString, byte[] body, Map<String, Object> headers, int timeout, String charSet, boolean compress, boolean multipart) {
        URL url = null;
        HttpURLConnection connection = null;
        String fileHeader = null;
        // The boundary is the current time in milliseconds with five asterisks on each side, so it
        // changes from one millisecond to the next.
        String boundary = "*****" + Long.toString(System.currentTimeMillis()) + "*****";
        try {
            if (multipart) {
                headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);
                // Part header: the delimiter line, a form field named file with filename x.jpg,
                // the JPEG content type and the body length, then an empty line that ends the part
                // headers before the image bytes.
                fileHeader = ("--" + boundary + "\r\n") + "Content-Disposition: form-data; name=\"file\"; filename=\"x.jpg\"\r\n";
                fileHeader = fileHeader + "Content-Type: image/jpeg\r\n";
                fileHeader = fileHeader + "Content-Length: " + body.length + "\r\n\r\n";
            }
            url = new URL(urlString);
            HttpURLConnection.setFollowRedirects(followRedirects);
            connection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            connection.setConnectTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setReadTimeout(timeout);
            // Only announces gzip; the compression itself comes from wrapping the output stream
            // below. Caller headers are set after this, so a map entry with the same name replaces
            // it.
            if (compress) {
                connection.setRequestProperty(HttpResponse.CONTENT_ENCODING_HEADER, HttpResponse.CONTENT_ENCODING_VALUE);
            }
            for (Map.Entry<String, Object> param : headers.entrySet()) {
                String value = param.getValue() != null ? param.getValue().toString() : "";
                connection.setRequestProperty(param.getKey(), value);
            }
            // setDoOutput(true) must come before getOutputStream, which otherwise throws
            // ProtocolException; disabling caches keeps a cached response from being used.
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            OutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            // Everything written after this wrap is compressed, including the multipart framing.
            if (compress) {
                outputStream = new GZIPOutputStream(outputStream);
            }
            if (multipart && fileHeader != null) {
                outputStream.write(fileHeader.getBytes());
            }
            outputStream.write(body);
            // Ends the single file part: a CRLF after the body, then the closing delimiter
            // --boundary-- with its own CRLF.
            if (multipart && fileHeader != null) {
                String closing = "--" + boundary + "--\r\n";
                outputStream.write("\r\n".getBytes());
                outputStream.write(closing.getBytes());
            }
            // close() is needed, not just flush(): for gzip it writes the trailer, and the body
            // must be complete before HttpResponse asks for the status code.
            outputStream.flush();
            outputStream.close();
            // Building the response sends the request and loads the full body into memory, so
            // disconnecting right after keeps the result usable.
            HttpResponse httpResponse = new HttpResponse(connection);
            Logger.i("HttpClient", String.format("POST [%s] BODY [%s] Status Code [%d]", url, body, Integer.valueOf(httpResponse.getCode())));
            if (connection != null) {
                connection.disconnect();
            }
            return httpResponse;
        } catch (SocketTimeoutException e) {
            // Each catch logs the message and stack through getTrace, disconnects and returns
            // null, so callers see only null, not the cause.
            Logger.e("HttpClient", "The Request URL " + url + " timed out after." + timeout + " " + getTrace(e));
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        } catch (IOException e) {
            Logger.e("HttpClient", "Error while connecting to " + url + " " + getTrace(e));
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        } catch (Exception e) {
            Logger.e("HttpClient", "Unknown exception " + url + " " + getTrace(e));
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        } catch (Throwable th) {
            // Reached only by Errors and other non-Exception throwables, which are rethrown once
            // the connection is released.
            if (connection != null) {
                connection.disconnect();
            }
            throw th;
        }
    }

    /**
     * Sends the body as UTF-8 without compression, using the caller's timeout.
     */
    public static HttpResponse iPUT(String urlString, String body, Map<String, Object> headers, int timeout) {
        return iPUT(urlString, body, headers, timeout, "UTF-8", false);
    }

    public static HttpResponse iPUT(String urlString, String body, Map<String, Object> headers, int timeout, String charSet, boolean compress) {
        URL url = null;
        HttpURLConnection connection = null;
        try {
            url = new URL(urlString);
            HttpURLConnection.setFollowRedirects(followRedirects);
            connection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            connection.setConnectTimeout(timeout);
            connection.setRequestMethod("PUT");
            connection.setReadTimeout(timeout);
            // Content-Length is set only for uncompressed bodies, from the encoded byte count; for
            // example "héllo" in UTF-8 is 6 bytes. The gzip size is not known before writing, so
            // the compressed case leaves the length to the connection.
            if (compress) {
                connection.setRequestProperty(HttpResponse.CONTENT_ENCODING_HEADER, HttpResponse.CONTENT_ENCODING_VALUE);
            } else {
                connection.setRequestProperty("Content-Length", Integer.toString(body.getBytes(charSet).length));
            }
            // Caller headers come after the defaults above, so a map entry can replace
            // Content-Encoding or Content-Length.
            for (Map.Entry<String, Object> param : headers.entrySet()) {
                String value = param.getValue() != null ? param.getValue().toString() : "";
                connection.setRequestProperty(param.getKey(), value);
            }
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            OutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            if (compress) {
                outputStream = new GZIPOutputStream(outputStream);
            }
            // Same encoding rule as the Content-Length count, so the declared length matches the
            // bytes written.
            if (charSet != null) {
                outputStream.write(body.getBytes(charSet));
            } else {
                outputStream.write(body.getBytes());
            }
            outputStream.flush();
            // As in iPOST, close finishes the gzip stream before the response is requested.
            outputStream.close();
            HttpResponse httpResponse = new HttpResponse(connection);
            Logger.i("HttpClient", String.format("PUT [%s] BODY [%s] Status Code [%d]", url, body, Integer.valueOf(httpResponse.getCode())));
            if (connection != null) {
                connection.disconnect();
            }
            return httpResponse;
        } catch (SocketTimeoutException e) {
            Logger.e("HttpClient", "The Request URL " + url + " timed out after." + timeout + " " + getTrace(e));
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        } catch (IOException e) {
            Logger.e("HttpClient", "Error while connecting to " + url + " " + getTrace(e));
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        } catch (Exception e) {
            Logger.e("HttpClient", "Unknown exception " + url + " " + getTrace(e));
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        } catch (Throwable th) {
            if (connection != null) {
                connection.disconnect();
            }
            throw th;
        }
    }

    /**
     * Performs a POST Request
     *
     * @param url     The URL to POST to
     * @param body    The Body to POST
     * @param headers The headers to be posted
     * @return The response from the server
     */
    public static String POST(String url, String body, Map<String, Object> headers) {
        HttpResponse response = iPOST(url, body, headers);
        return response != null ? response.getContent() : null;
    }

    /**
     * Builds the text logged when iDO fails: the server's error body when a response exists and
     * has one, otherwise a summary of endpoint, method, URL and response message.
     */
    private static String getErrorMessage(HttpURLConnection connection, URL _url, HttpResponse response) throws IOException {
        // URL.getPort returns -1 when the URL has no explicit port, so the endpoint then reads as
        // host:-1.
        String endpoint = _url != null ? _url.getHost() + ":" + _url.getPort() : "-";
        if (connection == null) {
            return "Could not connect to " + _url;
        }
        InputStream es = null;
        // The error body is gunzipped when the response declared gzip Content-Encoding.
        if (response != null) {
            if (response.isCompressed()) {
                es = new GZIPInputStream(connection.getErrorStream());
            } else {
                es = connection.getErrorStream();
            }
        }
        // When the server sent an error body, that body alone becomes the message.
        if (es != null) {
            return FileUtils.read(es);
        }
        StringBuilder format = new StringBuilder("Couldn't connect to Server [").append(endpoint).append("] Request [").append(connection.getRequestMethod()).append(" ").append(_url).append("]");
        // getResponseMessage can throw, for example when no reply arrived; the exception's message
        // then fills the same slot.
        try {
            String message = connection.getResponseMessage();
            format.append(" Response Message [").append(message).append("]");
        } catch (Exception e) {
            String message = e.getMessage();
            format.append(" Response Message [").append(message).append("]");
        }
        return format.toString();
    }

    public static boolean getFollowRedirects() {
        return followRedirects;
    }

    /**
     * Takes effect from the next request, since each request method reapplies the flag.
     */
    public static void setFollowRedirects(boolean follow) {
        followRedirects = follow;
    }

    /**
     * Flattens a throwable into one log line: its message followed by each stack frame, every
     * piece ending in " // ".
     */
    private static String getTrace(Throwable t) {
        StringBuilder trace = new StringBuilder();
        trace.append(t.getMessage()).append(" // ");
        for (StackTraceElement s : t.getStackTrace()) {
            trace.append(s.toString()).append(" // ");
        }
        return trace.toString();
    }

    public static class FileUtils {
        /**
         * Reads one char at a time until -1, then closes the reader, which also closes the stream
         * beneath it.
         */
        public static String read(InputStreamReader isr) throws IOException {
            StringBuffer buffer = new StringBuffer();
            while (true) {
                int read = isr.read();
                if (read == -1) {
                    break;
                }
                buffer.append((char) read);
            }
            isr.close();
            return buffer.toString();
        }


        /**
         * Decodes as UTF-8 whatever the response declared; HttpResponse uses the reader overload
         * to apply its own charset.
         */
        public static String read(InputStream stream) throws IOException {
            return read(new InputStreamReader(stream, "UTF-8"));
        }
    }

}
