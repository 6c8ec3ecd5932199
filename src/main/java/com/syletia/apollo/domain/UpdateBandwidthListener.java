package com.syletia.apollo.domain;

/**
 * Receives updated download and upload speeds as double values.
 */
public interface UpdateBandwidthListener {
    void onDownloadSpeedUpdated(double speed);
    void onUploadSpeedUpdated(double speed);
}
