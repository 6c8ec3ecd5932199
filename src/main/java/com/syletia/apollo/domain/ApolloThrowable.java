/*
 * Error carrying a status code and a content length with its message. As a Throwable but not an
 * Exception, catch (Exception) does not catch it.
 */
package com.syletia.apollo.domain;

public class ApolloThrowable extends Throwable{

    private int statusCode;
    private int contentLength;

    public int getContentLength() {
        return contentLength;
    }

    public ApolloThrowable(int statusCode, int contentLength, String message) {
        super(message);
        this.statusCode = statusCode;
        this.contentLength = contentLength;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
