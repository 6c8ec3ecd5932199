/*
 * Keeps two exponentially decaying averages of transfer rate, one for downloads and one for
 * uploads, fed by byte counts and durations and read back as kilobytes per second. Each accepted
 * sample updates its average and then notifies the optional QualityChangedListener. While a state
 * change is pending, each accepted sample also advances a sample counter that both directions
 * share. Samples with zero duration or below the lower bound are dropped without any notification.
 */
package com.syletia.apollo.data;

import com.syletia.apollo.domain.QualityChangedListener;
import com.syletia.apollo.domain.QualityManager;

public class ApolloQualityManager implements QualityManager {

    private static final int BYTES_TO_BITS = 8;
    private static final double SAMPLE_COUNTER_THRESHOLD = 10;
    private static final double DEFAULT_DECAY_CONSTANT = 0.05;
    private static final int DEFAULT_GOOD_BANDWIDTH = 2000;
    private static final int DEFAULT_MODERATE_BANDWIDTH = 550;
    private static final int DEFAULT_POOR_BANDWIDTH = 150;
    protected static final double DEFAULT_SAMPLES_TO_QUALITY_CHANGE = 5;
    protected static final long BANDWIDTH_LOWER_BOUND = 10;

    private ExponentialGeometricAverage mDownloadBandwidth;
    private ExponentialGeometricAverage mUploadBandwidth;

    protected QualityChangedListener mListener = null;

    /**
     * Shared by the download and upload paths, and it counts accepted samples only while
     * mInitiateStateChange is set.
     */
    private int mSampleCounter;
    private volatile boolean mInitiateStateChange;

    public ApolloQualityManager(QualityChangedListener listener) {

        this.mDownloadBandwidth = new ExponentialGeometricAverage(DEFAULT_DECAY_CONSTANT);
        this.mUploadBandwidth = new ExponentialGeometricAverage(DEFAULT_DECAY_CONSTANT);
        mListener = listener;
    }

    @Override
    public synchronized void addBandwidth(long bytes, long duration) {
        if(duration!=0) {
            // bytes * 1.0 forces floating-point division. With duration in milliseconds, as
            // QualityManager documents, bytes / duration is kilobytes per second and the factor 8
            // gives kilobits per second; e.g. 5000 bytes in 250 ms gives 20 * 8 = 160.
            double bitsPerSecond = ((bytes * 1.0) / duration * BYTES_TO_BITS);

            // A sample below BANDWIDTH_LOWER_BOUND leaves the average, the listener and the
            // counter untouched.
            if (bitsPerSecond >= BANDWIDTH_LOWER_BOUND) {
                mDownloadBandwidth.addMeasurement(bitsPerSecond);
                if (mListener != null) {
                    // The callback runs on the caller's thread while this object's lock is held.
                    mListener.onDownloadBandwidthUpdated();
                }

                if (mInitiateStateChange) {
                    ++mSampleCounter;

                    // Starting from 0, the tenth counted sample ends the pending change and the
                    // counter restarts at 1, not 0.
                    if (mSampleCounter >= SAMPLE_COUNTER_THRESHOLD) {
                        mInitiateStateChange = false;
                        mSampleCounter = 1;
                    }
                }
            }
        }
    }

    public void reset() {
        // Clears both averages; the sample counter and the pending-change flag are kept.
        if(mDownloadBandwidth != null){
            mDownloadBandwidth.reset();
        }
        if(mUploadBandwidth != null){
            mUploadBandwidth.reset();
        }
    }

    @Override
    public synchronized double getDownloadKBytesPerSecond() {
        double average = -1;
        // A -1 from the average is passed through unchanged as "no value"; otherwise dividing by 8
        // turns the stored kilobits back into kilobytes per second, e.g. 160 becomes 20.
        if (mDownloadBandwidth != null && mDownloadBandwidth.getAverage() != -1) {
            average = mDownloadBandwidth.getAverage() / BYTES_TO_BITS;

        }
        return average;
    }

    @Override
    public void addUploadBandwidth(final long bytes, final long duration) {

        if(duration!= 0) {

            // Same conversion and filtering as addBandwidth, but the sample feeds the upload
            // average.
            double bitsPerSecond = ((bytes * 1.0) / duration * BYTES_TO_BITS);

            if (bitsPerSecond >= BANDWIDTH_LOWER_BOUND) {
                mUploadBandwidth.addMeasurement(bitsPerSecond);
                if (mListener != null) {
                    mListener.onUploadBandwidthUpdated();
                }
                if (mInitiateStateChange) {
                    ++mSampleCounter;

                    if (mSampleCounter >= SAMPLE_COUNTER_THRESHOLD) {
                        mInitiateStateChange = false;
                        mSampleCounter = 1;
                    }
                }
            }
        }
    }

    @Override
    public double getUploadKBytesPerSecond() {
        double average = -1;
        if (mUploadBandwidth != null && mUploadBandwidth.getAverage() != -1) {
            average = mUploadBandwidth.getAverage() / BYTES_TO_BITS;
        }
        return average;
    }

}
