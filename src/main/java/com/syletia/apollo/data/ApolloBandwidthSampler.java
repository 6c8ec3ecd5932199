/*
 * Measures device-wide network throughput by reading the TrafficStats total received and
 * transmitted byte counters on a background handler thread, and passes the byte deltas with the
 * elapsed time to the quality manager. Start and stop calls are counted, so only the first start
 * posts MSG_START and only the stop that brings the count back to zero posts MSG_STOP. MSG_START
 * takes a baseline reading and re-posts itself every second. MSG_STOP takes a final reading,
 * reports received and sent deltas, and ends the loop. mLastTimeReading is written both by the
 * caller thread and by the sampling thread.
 */
package com.syletia.apollo.data;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.syletia.apollo.domain.BandwidthSampler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Samples the current bandwidth on the network from the device traffic counters.
 * <p>
 * The work is delegated to a dedicated background HandlerThread.
 */
public class ApolloBandwidthSampler implements BandwidthSampler {
    /**
     * Interval between baseline readings, in milliseconds.
     */
    private static final long SAMPLE_TIME = 1000;

    private final ApolloQualityManager mConnectionClassManager;

    private HandlerThread mThread;
    /**
     * Open start calls minus stops and cancels; only the move from 0 to 1 and back to 0 posts
     * messages.
     */
    private AtomicInteger mSamplingCounter;
    private Handler mHandler;

    /**
     * Time of the latest counter reading, in elapsedRealtime milliseconds. stopSampling subtracts
     * it to get the interval reported with the final sample; for example, with readings at 0, 1000
     * and 2000 ms and a stop at 2500 ms, the reported delta is about 500 ms.
     */
    private long mLastTimeReading;

    public ApolloBandwidthSampler(ApolloQualityManager connectionClassManager) {
        mConnectionClassManager = connectionClassManager;
        mSamplingCounter = new AtomicInteger();
        mThread = new HandlerThread("ParseThread");
        mThread.start();
        // Binding the handler to the thread's looper makes every sample run one at a time on that
        // thread.
        mHandler = new SamplingHandler(mThread.getLooper());
    }

    @Override
    public void startSampling() {

        // getAndIncrement returns the previous count, so nested starts only raise the count and
        // post nothing.
        if (mSamplingCounter.getAndIncrement() == 0) {
            Message msg = new Message();
            msg.what = SamplingHandler.MSG_START;
            mHandler.sendMessage(msg);
            mLastTimeReading = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void cancelSampling() {
        // Decrements without sending MSG_STOP, so a cancelled run reports nothing; the call that
        // brings the count back to zero removes the pending starts on the sampling thread. The
        // guard keeps the count from going below zero.
        if (mSamplingCounter.intValue() > 0) {
            if (mSamplingCounter.decrementAndGet() == 0) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.removeMessages(SamplingHandler.MSG_START);
                    }
                });
            }
        }
    }

    @Override
    public void stopSampling() {

        // Two starts followed by two stops post MSG_STOP only on the second stop.
        if (mSamplingCounter.decrementAndGet() == 0) {
            long delta = SystemClock.elapsedRealtime() - mLastTimeReading;
            Message msg = new Message();
            msg.what = SamplingHandler.MSG_STOP;
            // The delta is boxed as a Long, which addSample checks with instanceof before using
            // it.
            msg.obj = delta;
            mHandler.sendMessage(msg);
        }
    }

    private class SamplingHandler extends Handler {
        private static final int MSG_START = 1;
        private static final int MSG_STOP = 2;
        private long prevRxBytes;
        private long prevTxBytes;

        public SamplingHandler(Looper looper) {
            super(looper);
            // A value of -1 marks that no reading exists yet, so the first sample only records a
            // baseline.
            prevRxBytes = -1;
            prevTxBytes = -1;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    addSample(false, SAMPLE_TIME);
                    // Re-posts itself so sampling repeats until MSG_STOP or a cancel removes pending
                    // starts.
                    sendEmptyMessageDelayed(MSG_START, SAMPLE_TIME);
                    break;
                case MSG_STOP:
                    Object delta = msg.obj;

                    addSample(true, delta);
                    // Removing the queued start ends the periodic loop once the final sample is
                    // reported.
                    removeMessages(MSG_START);
                    break;
            }
        }

        private void addSample(boolean needToReset, Object delta) {
            synchronized (this) {
                long currTimeReading = SystemClock.elapsedRealtime();
                long readingDelta = 0;
                // Periodic reads pass needToReset as false, so readingDelta stays 0 and nothing is
                // reported for them.
                if (needToReset && delta instanceof Long) {
                    readingDelta = (Long) delta;
                }

                long currRxData = TrafficStats.getTotalRxBytes();
                long currTxData = TrafficStats.getTotalTxBytes();
                // For example, with prevRxBytes at 1,000,000 and a current count of 1,250,000, the
                // call reports 250,000 bytes over readingDelta milliseconds.
                if (prevRxBytes != -1 && needToReset) {
                    long rxBytes = currRxData - prevRxBytes;
                    mConnectionClassManager.addBandwidth(rxBytes, readingDelta);
                }

                if (prevTxBytes != -1 && needToReset) {
                    long txBytes = currTxData - prevTxBytes;
                    mConnectionClassManager.addUploadBandwidth(txBytes, readingDelta);
                }

                // The current counters become the baseline that the next sample subtracts.
                prevRxBytes = currRxData;
                prevTxBytes = currTxData;
                mLastTimeReading = currTimeReading;
            }
        }
    }
}
