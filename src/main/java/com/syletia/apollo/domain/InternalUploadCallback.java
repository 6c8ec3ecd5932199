package com.syletia.apollo.domain;

/**
 * Upload callback base with empty compression-status and failure hooks for subclasses to override.
 */
public abstract class InternalUploadCallback {

    public void compressionComplete(int code) {}

    public void failure(int statusCode,int contentLength, String message) {
    }
}
