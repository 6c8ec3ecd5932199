package com.syletia.apollo.domain;

import com.syletia.apollo.rx.Observable;

import java.util.Map;

/**
 * Returns an observable of the upload result for the given image bytes and extra parameters.
 */
public interface UploadRepository {
    Observable<UploadResult> uploadPhoto(final byte[] data, final Map<String, String> extras);
}
