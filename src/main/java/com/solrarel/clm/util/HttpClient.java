/*
 * Sends blocking HTTP requests through HttpURLConnection wrapped by New Relic instrumentation, and
 * turns each response into an HttpResponse whose body is read before the connection is
 * disconnected. All GET and HEAD overloads funnel into iDO and all POST overloads into the
 * six-argument iPOST, while the uppercase-named methods return only the body text. The static
 * followRedirects flag is copied into the process-wide HttpURLConnection default on every request,
 * so it also affects other connections in the process. Failures surface as RuntimeException.
 */
package com.solrarel.clm.util;

import android.util.Log;

import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class HttpClient {

    /**
     * Shared by all calls; each request copies it into the HttpURLConnection default before
     * opening a connection.
     */
    private static boolean followRedirects = true;

    public static String GET(String url) {
        return GET(url, new HashMap<String, Object>());
    }

    public static String GET(String url, Map<String, Object> headers) {
        return iGET(url, headers).getContent();
    }

    public static HttpResponse iGET(String url, Map<String, Object> headers) {
        // A timeout of 0 means no timeout for HttpURLConnection, so this overload and the iPOST
        // overloads that pass 0 can block indefinitely.
        return iGET(url, 0, headers);
    }

    public static HttpResponse iGET(String url, int timeout, Map<String, Object> headers) {
        return iDO("GET", url, timeout, headers);
    }

    public static String HEAD(String url, Map<String, Object> headers) {
        return iHEAD(url, headers).getContent();
    }

    public static HttpResponse iHEAD(String url, Map<String, Object> headers) {
        return iHEAD(url, 0, headers);
    }

    public static HttpResponse iHEAD(String url, int timeout, Map<String, Object> headers) {
        return iDO("HEAD", url, timeout, headers);
    }

    /**
     * The response, including its body, is read completely inside the try so it survives the
     * disconnect in finally. A timeout becomes a RuntimeException naming the URL and timeout; any
     * other exception becomes one whose message comes from getErrorMessage, with a generic message
     * if that call itself throws IOException.
     */
    private static HttpResponse iDO(String method, String urlStr, int timeout, Map<String, Object> headers) {

        HttpURLConnection huc = null;
        URL url = null;
        HttpResponse result = null;
        
        try {
            url = new URL(urlStr);
            HttpURLConnection.setFollowRedirects(followRedirects);
            huc = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            huc.setConnectTimeout(timeout);
            huc.setRequestMethod(method);
            huc.setReadTimeout(timeout);

            
            // A null header map is replaced by an empty one so the loop below runs unchanged.
            if(headers == null) {
                headers = new HashMap<String, Object>();
            }
            
            Iterator<Entry<String, Object>> iHeaders = headers.entrySet().iterator();

            while (iHeaders.hasNext()) {
                Entry<String, Object> header = iHeaders.next();
                String headerValue = "";
                
                // Null header values are sent as an empty string instead of being skipped.
                if (header.getValue() != null) {
                    headerValue = header.getValue().toString();
                }

                huc.setRequestProperty(header.getKey(), headerValue);
            }
            
            // Elapsed milliseconds cover building the HttpResponse, which is where the connection
            // actually reaches the server and the body is read.
            long start = new Date().getTime();
            result = new HttpResponse(huc);
            long end = new Date().getTime() - start;
            
            Log.i("HttpClient", String.format(method + " [%s] Status Code [%d] in [%d]", url, result.getCode(), end));
            
        } catch (SocketTimeoutException ex) {
            throw new RuntimeException("The Request URL " + url + " timed out after." + timeout, ex);
        } catch (Exception ex) {
            try {
                // The inner catch does not catch this RuntimeException, so it propagates; that
                // catch only handles an IOException raised while getErrorMessage reads the error
                // body.
                throw new RuntimeException(getErrorMessage(huc, url, result), ex);
            } catch (IOException ioex) {
                throw new RuntimeException("Error while trying to " + method + " [" + url + "]", ioex);
            }
        } finally {
            if (huc != null) {
                huc.disconnect();
            }
        }

        return result;
    }

    public static String POST(String url, String body) {
        return POST(url, body, new HashMap<String, Object>());
    }
    
    /**
     * Unlike POST, this overload passes a TreeMap, so header keys reach the connection in sorted
     * order.
     */
    public static HttpResponse iPOST(String url, String body) {
        return iPOST(url, body, new TreeMap<String, Object>());
    }

    public static HttpResponse iPOST(String url, String body, Map<String, Object> headers, boolean compress) {
        return iPOST(url, body, headers, 0, compress);
    }
    
    public static HttpResponse iPOST(String url, String body, Map<String, Object> headers) {
        return iPOST(url, body, headers, 0, false);
    }

    public static HttpResponse iPOST(String url, String body, Map<String, Object> headers, int timeout) {
        return iPOST(url, body, headers, timeout, "UTF-8", false);
    }
    
    public static HttpResponse iPOST(String url, String body, Map<String, Object> headers, int timeout, boolean compress) {
        return iPOST(url, body, headers, timeout, "UTF-8", compress);
    }
    
    /**
     * When compress is true the body is gzipped and Content-Length is left out. Otherwise
     * Content-Length is the byte length in charset, so a 4-character body with one accented letter
     * counts as 5 bytes in UTF-8. Unlike iDO, headers must not be null here.
     */
    public static HttpResponse iPOST(String urlStr, String body, Map<String, Object> headers, int timeout, String charset, boolean compress) {
        HttpURLConnection huc = null;
        URL url = null;
        HttpResponse result = null;
        
        try {
            url = new URL(urlStr);
            HttpURLConnection.setFollowRedirects(followRedirects);
            huc = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            huc.setConnectTimeout(timeout);
            huc.setRequestMethod("POST");
            huc.setReadTimeout(timeout);
            
            if (compress) {
                huc.setRequestProperty("Content-Encoding", "gzip");
            } else {
                huc.setRequestProperty("Content-Length", Integer.toString(body.getBytes(charset).length));
            }            
            
            Iterator<Entry<String, Object>> iHeaders = headers.entrySet().iterator();

            while (iHeaders.hasNext()) {
                Entry<String, Object> header = iHeaders.next();
                String headerValue = "";

                if (header.getValue() != null) {
                    headerValue = header.getValue().toString();
                }

                huc.setRequestProperty(header.getKey(), headerValue);
            }
            
            // setDoOutput(true) must come before getOutputStream, which otherwise throws.
            huc.setUseCaches(false);
            huc.setDoInput(true);
            huc.setDoOutput(true);
            
            OutputStream wr;
            
            wr = new DataOutputStream(huc.getOutputStream());
            
            // Wrapping the DataOutputStream means that closing the GZIPOutputStream writes the
            // gzip trailer and then closes the connection stream.
            if(compress) {
                wr = new GZIPOutputStream(wr);
            }            

            if(charset != null) {
                wr.write(body.getBytes(charset));
            } else {
                wr.write(body.getBytes());
            }
            
            wr.flush();
            // Closing before the response is read completes the request body; HttpResponse then
            // reads the status, headers and body.
            wr.close();  
            
            result = new HttpResponse(huc);
            Log.i("HttpClient", String.format("POST [%s] BODY [%s] Status Code [%d]", url, body, result.getCode()) );
            
        } catch (SocketTimeoutException iex) {
            // Unlike iDO, each checked failure is logged with its stack trace flattened by
            // getTrace and then rethrown wrapped; RuntimeExceptions pass through unlogged.
            Log.e("HttpClient", "The Request URL " + url + " timed out after." + timeout + " " + getTrace(iex));
            throw new RuntimeException(iex);
        } catch (MalformedURLException iex) {
            Log.e("HttpClient", "The Request URL " + url + " is malformed. " + getTrace(iex));
            throw new RuntimeException(iex);
        } catch (IOException iex) {
            Log.e("HttpClient", "Error while connecting to " + url + " " + getTrace(iex));
            throw new RuntimeException(iex);
        } finally {
            if (huc != null) {
                huc.disconnect();
            }
        }
        return result;
    }

    public static String POST(String url, String body, Map<String, Object> headers) {
        return iPOST(url, body, headers).getContent();
    }

    /**
     * Builds the exception message. With no connection it reports that it could not connect; with
     * a response it returns the server's error body, gunzipped if the response declared gzip;
     * otherwise it summarizes host, port, method, URL and response message. url.getPort returns -1
     * when the URL has no explicit port, giving host:-1.
     */
    private static String getErrorMessage(HttpURLConnection huc, URL url, HttpResponse result) throws IOException {

        String connectionInfo = url != null ? url.getHost() + ":" + url.getPort() : "-";

        String message;
        
        if (huc == null) {
            message = "Could not connect to " + url;
        } else {
            InputStream errorStream = null;
            
            // The error stream is used only once a response object exists, because isCompressed
            // needs its headers.
            if(result != null) {
                if(result.isCompressed()) {
                    errorStream = new GZIPInputStream(huc.getErrorStream());
                } else {
                    errorStream = huc.getErrorStream();
                }
            }
            
            if (errorStream != null) {

                message = FileUtils.read(errorStream);
            } else {
                StringBuilder builder = new StringBuilder("Couldn't connect to Server [").append(connectionInfo).append("]");
                builder.append(" Request [").append(huc.getRequestMethod()).append(" ").append(url).append("]");
                
                // getResponseMessage can itself fail on a broken connection, so its exception
                // message is reported in its place.
                try {
                    String status = huc.getResponseMessage();
                    builder.append(" Response Message [").append(status).append("]");
                } catch (Exception ex) {
                    String status = ex.getMessage();
                    builder.append( " Response Message ["+status+"]");
                }
                message = builder.toString();
            }
        }

        return message;
    }

    /**
     * @return the followRedirects
     */
    public static boolean getFollowRedirects() {
        return followRedirects;
    }

    /**
     * @param followRedirects
     *            the followRedirects to set
     */
    public static void setFollowRedirects(boolean followRedirects) {
        HttpClient.followRedirects = followRedirects;
    }
    
    /**
     * Flattens the message and the stack frames into one line separated by //, so the whole trace
     * fits in one log entry.
     */
    private static String getTrace(Throwable e) {
        StringBuilder builder = new StringBuilder();
        builder.append(e.getMessage()).append(" // ");
        
        for(StackTraceElement elem : e.getStackTrace()){
            builder.append(elem.toString()).append(" // ");
        }
        
        return builder.toString();
    }
}
