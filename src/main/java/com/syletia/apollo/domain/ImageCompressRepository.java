package com.syletia.apollo.domain;

import com.syletia.apollo.rx.Observable;

/**
 * Returns an observable of compressed image data for a file path and a maximum width.
 */
public interface ImageCompressRepository {
    Observable<ImageCompressResult> compressPhoto(final String filePath, final int maxWidth);
}
