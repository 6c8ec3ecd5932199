package com.syletia.apollo.domain;

/**
 * Receives a download time and a file size as separate reports.
 */
public interface StatsListener {
    public void downloadTime(double time);

    public void fileSize(int size);

}
