/*
 * Holds a finished HTTP reply read eagerly from an HttpURLConnection: status code, header map and
 * the decoded body text. The constructor reads the code, then headers, then content, and that
 * order matters because readContents picks the stream from the code and decodes with charset and
 * gzip settings taken from the headers. Bodies of 4xx and 5xx replies come from the error stream,
 * other replies from the normal input stream, and both are gunzipped when Content-Encoding is
 * gzip. The charset comes from the Content-Type parameter, defaults to UTF-8 and is cached in a
 * field. Small helpers answer success, 304 and ETag questions from the stored headers.
 */
package com.syletia.apollo.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

public class HttpResponse {

    /**
     * Used by HttpClient to mark gzip request bodies and here to detect gzip responses.
     */
    public static final String CONTENT_ENCODING_HEADER = "Content-Encoding";
    public static final String CONTENT_ENCODING_VALUE = "gzip";
    private static final String ETAG_HEADER = "ETag";

    private int code;
    private Map<String, List<String>> headers;
    private String content;
    /**
     * Filled and then reused by getResponseCharset; null until the first call.
     */
    private String charset;

    /**
     * Code and headers must be set before readContents, which reads both; an IOException while
     * reading propagates, and HttpClient then returns null.
     */
    public HttpResponse(HttpURLConnection connection) throws IOException {
        setCode(connection.getResponseCode());
        setHeaders(readHeaders(connection));
        readContents(connection);
    }

    public static Map<String, List<String>> readHeaders(HttpURLConnection con) {
        return con.getHeaderFields();
    }

    private void readContents(HttpURLConnection conn) throws IOException {
        String charset = getResponseCharset();
        // Integer division picks the stream: 404/100 is 4, so 4xx and 5xx read the error stream,
        // while 200 or 304 give 2 or 3 and read the input stream.
        if (code / 100 > 3) {
            InputStream inputStream = null;
            // With no error body the content becomes an empty string rather than null.
            if (conn.getErrorStream() == null) {
                setContent("");
                return;
            }
            if (isCompressed()) {
                inputStream = new GZIPInputStream(conn.getErrorStream());
            } else {
                inputStream = conn.getErrorStream();
            }
            // The name is upper-cased before Charset.forName; an unknown name throws an unchecked
            // exception that leaves the constructor.
            setContent(HttpClient.FileUtils.read(new InputStreamReader(inputStream, Charset.forName(charset.toUpperCase()))));

        } else {
            InputStream inputStream = null;
            if (isCompressed()) {
                inputStream = new GZIPInputStream(conn.getInputStream());
            } else {
                inputStream = conn.getInputStream();
            }
            setContent(HttpClient.FileUtils.read(new InputStreamReader(inputStream, Charset.forName(charset.toUpperCase()))));
        }
    }

    /**
     * Uses the first value under the exact key Content-Type, e.g. "text/html; charset=ISO-8859-1"
     * splits on ";" and "=" into ISO-8859-1; if several charset parameters appear, the last one
     * wins.
     */
    protected String getResponseCharset() {
        if (charset == null) {
            String contentType = null;
            List<String> l = headers.get("Content-Type");
            if (l != null) {
                contentType = l.get(0);
            }
            if (contentType != null) {
                String[] values = contentType.split(";");
                for (String value : values) {
                    String[] cs = value.split("=");
                    if (cs.length > 1 && cs[0].trim().equalsIgnoreCase("charset")) {
                        charset = cs[1].trim();
                    }
                }
            }
        }
        // responses without a declared charset are decoded as UTF-8
        if (charset == null) {
            charset = "UTF-8";
        }
        return charset;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * True only for 2xx: 204/100 is 2, while 301/100 is 3.
     */
    public boolean isSuccess() {
        return code / 100 == 2;
    }

    public boolean isCompressed() {
        // The match is case-insensitive for both the key "Content-Encoding" and the value "gzip".
        Map<String, String> tempHeader = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        tempHeader.putAll(toSingleValuedMap(headers));
        return CONTENT_ENCODING_VALUE.equalsIgnoreCase(tempHeader.get(CONTENT_ENCODING_HEADER));
    }

    /**
     * Keeps the first value of each header and skips null keys, since a naturally ordered TreeMap
     * throws on them and getHeaderFields uses a null key for the status line.
     */
    private Map<String, String> toSingleValuedMap(Map<String, List<String>> multiValuedMap) {
        Map<String, String> singleValuedMap = new TreeMap<String, String>();

        for (Map.Entry<String, List<String>> entry : multiValuedMap.entrySet()) {

            if (entry.getKey() != null && entry.getValue().get(0) != null) {
                singleValuedMap.put(entry.getKey(), entry.getValue().get(0));
            }
        }

        return singleValuedMap;
    }

    /**
     * Matches only the exact key ETag, because this map, unlike the one in isCompressed, compares
     * case-sensitively.
     */
    public boolean containsEtag() {
        Map<String, String> tempHeader = toSingleValuedMap(headers);
        return tempHeader != null && tempHeader.containsKey(ETAG_HEADER);
    }

    /**
     * Returns an empty string rather than null when the response has no ETag.
     */
    public String getEtag() {
        Map<String, String> tempHeader = toSingleValuedMap(headers);
        if (tempHeader != null && tempHeader.containsKey(ETAG_HEADER)) {
            return tempHeader.get(ETAG_HEADER);
        }

        return "";
    }

    /**
     * True only for status 304 Not Modified.
     */
    public boolean notModified() {
        return code == 304;
    }

}
