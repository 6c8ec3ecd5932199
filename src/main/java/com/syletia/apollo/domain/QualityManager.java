package com.syletia.apollo.domain;

/**
 * Receives byte counts with durations in milliseconds and reports the averaged rates as kilobytes
 * per second.
 */
public interface QualityManager {
    /**
     *
     * @param bytes
     * @param duration ms
     */
    public void addBandwidth(long bytes, long duration);

    /**
     *
     * @param bytes
     * @param duration ms
     */
    public void addUploadBandwidth(long bytes, long duration);

    public double getDownloadKBytesPerSecond();

    public double getUploadKBytesPerSecond();

}
