/*
 * Reads a whole HTTP response from an HttpURLConnection at construction: the status code first,
 * then the header map, then the body, decoded with the charset from Content-Type and gunzipped
 * when Content-Encoding is gzip. Codes of 400 and above take the body from the error stream; all
 * others take it from the input stream. Because the body is read eagerly, the object stays usable
 * after the connection is disconnected.
 */
package com.solrarel.clm.util;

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

    public static final String CONTENT_ENCODING_HEADER = "Content-Encoding";
    public static final String CONTENT_ENCODING_VALUE = "gzip"; 
    
    private int code;

    private Map<String, List<String>> headers;

    private String content;
    
    private String charset;

    /**
     * The order matters: readContents needs code to pick a stream, and needs headers for the
     * charset and gzip checks.
     */
    public HttpResponse(HttpURLConnection connection) throws IOException {
        setCode(connection.getResponseCode());
        Map<String, List<String>> headers = HttpResponse.readHeaders(connection);
        setHeaders(headers);
        readContents(connection);
    }

    public static Map<String, List<String>> readHeaders(HttpURLConnection connection) {
        return connection.getHeaderFields();

    }

    private void readContents(HttpURLConnection connection) throws IOException {
        InputStream stream = null;
        String charset = getResponseCharset();
        // Integer division groups codes by hundreds; for example, 404/100 is 4 and 302/100 is 3,
        // so only 4xx and 5xx read the error stream.
        if (code/100 > 3) {
            // A failed response may have no error body, which is stored as an empty string instead
            // of null.
            if (connection.getErrorStream() == null) {
                setContent("");
                return;
            }
            if(isCompressed()){
                stream = new GZIPInputStream(connection.getErrorStream());
            } else {
                stream = connection.getErrorStream();
            }
            // Charset.forName throws for an unknown or illegal charset name, and that exception
            // leaves the constructor.
            setContent(FileUtils.read(new InputStreamReader(stream, Charset.forName(charset.toUpperCase()))));
        } else {
            if(isCompressed()){
                stream = new GZIPInputStream(connection.getInputStream());
            } else {
                stream = connection.getInputStream();
            }
            setContent(FileUtils.read(new InputStreamReader(stream,Charset.forName(charset.toUpperCase()))));
        }
    }

    

    /**
     * Scans the first Content-Type value by parameter; for example, text/html; charset=ISO-8859-1
     * splits into text/html and charset=ISO-8859-1, whose value becomes the charset. A later
     * charset parameter overrides an earlier one, and the result is cached in the field.
     */
    protected String getResponseCharset() {
        String cType;
        if(charset == null) {
            List<String> contentTypeValue = headers.get("Content-Type");
            if (contentTypeValue != null && (cType = contentTypeValue.get(0)) != null) {
                String[] params = cType.split(";");
    
                for (String param : params) {
                    String[] parts = param.split("=");
                    if (parts.length > 1 && parts[0].trim().equalsIgnoreCase("charset")) {
                        charset = parts[1].trim();
                    }
                }
            }
        }
        // Responses without a declared charset are decoded as UTF-8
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
     * Only 2xx counts, so 204 is a success and 304 is not.
     */
    public boolean isSuccess() {
        if (code / 100 == 2) {
            return true;
        }
        return false;
    }
    
    /**
     * Matches the header name "Content-Encoding" in any case and the exact value "gzip" in a
     * case-insensitive TreeMap, so any other value counts as uncompressed.
     */
    public boolean isCompressed() {
        Map<String, String> aux = toSingleValuedMap(headers); 
        return aux != null && CONTENT_ENCODING_VALUE.equals(aux.get(CONTENT_ENCODING_HEADER));
    }
    
    /**
     * Keeps only the first value of each header and skips entries with a null key, which
     * HttpURLConnection uses for the status line.
     */
    private Map<String, String> toSingleValuedMap(Map<String, List<String>> headers) {
        Map<String, String> mapped = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() == null){
                continue;
            }
            if(entry.getValue().get(0) == null){
                continue;
            }
            mapped.put(entry.getKey(), entry.getValue().get(0));
        }
        return mapped;
    }
}
