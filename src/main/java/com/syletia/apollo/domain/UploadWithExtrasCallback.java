package com.syletia.apollo.domain;

import java.util.Map;

/**
 * Upload callback whose empty success hook also receives the response's extra fields.
 */
public abstract class UploadWithExtrasCallback extends InternalUploadCallback {

    public void success(String filename, String url, Map<String,String> extras) {
    }
}
