package com.syletia.apollo.domain;

/**
 * Notified after each accepted download or upload bandwidth sample is recorded.
 */
public interface QualityChangedListener {
    public void onDownloadBandwidthUpdated();
    public void onUploadBandwidthUpdated();
}
