package com.syletia.apollo.domain;

/**
 * Upload callback that adds an empty success hook taking a filename and a URL.
 */
public abstract class UploadCallback extends InternalUploadCallback {

    public void success(String filename, String url) {
    }


}
