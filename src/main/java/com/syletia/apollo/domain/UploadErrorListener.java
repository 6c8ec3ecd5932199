package com.syletia.apollo.domain;

/**
 * Speed-update listener that is also told when an upload fails.
 */
public interface UploadErrorListener extends UpdateBandwidthListener{
    void onUploadError();
}
