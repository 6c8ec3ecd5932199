/*
 * Fans out error, upload-error, bandwidth-speed and data-saver detection events to the listeners
 * subscribed to each. getInstance returns one shared instance, created the first time it is
 * called. The constructor is also public, so separate instances with their own listener lists can
 * exist. Each publish method calls its listeners synchronously on the caller's thread, in
 * subscription order. The lists are plain ArrayLists with no locking, so subscribing and
 * publishing from different threads needs outside coordination.
 */
package com.syletia.apollo.data;

import com.syletia.apollo.domain.DataSaverEventsListener;
import com.syletia.apollo.domain.ErrorListener;
import com.syletia.apollo.domain.UpdateBandwidthListener;
import com.syletia.apollo.domain.UploadErrorListener;

import java.util.ArrayList;
import java.util.List;

public class ApolloPublisher {
    private static final String LOG_TAG = "ApolloPublisher";

    private List<DataSaverEventsListener> dataSaverEventsListeners;
    private List<UpdateBandwidthListener> bandwidthListeners;
    private List<UploadErrorListener> uploadErrorListener;
    private List<ErrorListener> errorListener;

    /**
     * The JVM initializes the holder class only on the first getInstance call and only once, so
     * the shared instance is created lazily exactly one time.
     */
    private static class Holder {
        public static final ApolloPublisher instance = new ApolloPublisher();
    }

    public static ApolloPublisher getInstance() {
        return Holder.instance;
    }


    public ApolloPublisher() {
        dataSaverEventsListeners = new ArrayList<>();
        bandwidthListeners = new ArrayList<>();
        uploadErrorListener = new ArrayList<>();
        errorListener = new ArrayList<>();
    }

    //region subscribers
    public void subscribeUpdateBandwidthListener(UpdateBandwidthListener bandwidthListener) {
        // Duplicates are allowed, so a listener subscribed twice is called twice, and one remove
        // call removes only one of those entries.
        bandwidthListeners.add(bandwidthListener);
    }

    public void subscribeDataSaverEventListener(DataSaverEventsListener dataSaverEventsListener) {
        dataSaverEventsListeners.add(dataSaverEventsListener);
    }

    public void subscribeUploadErrorListener(UploadErrorListener uploadErrorListener) {
        this.uploadErrorListener.add(uploadErrorListener);
    }

    public void subscribeErrorListener(ErrorListener errorListener) {
        this.errorListener.add(errorListener);
    }

    public void unsubscribeErrorListener(ErrorListener errorListener) {
        this.errorListener.remove(errorListener);
    }

    public void unsubscribeUpdateBandwidthListener(UpdateBandwidthListener bandwidthListener) {
        bandwidthListeners.remove(bandwidthListener);
    }

    public void unsubscribeUploadErrorListener(UploadErrorListener uploadErrorListener) {
        this.uploadErrorListener.remove(uploadErrorListener);
    }
    //endregion

    //region publishers

    public void publishError(String label, String code, String value) {
        // Subscribing or unsubscribing from inside a listener during this loop makes the iterator
        // throw ConcurrentModificationException.
        for (ErrorListener l : errorListener) {
            l.onError(label, code, value);
        }

    }

    public void publishUploadError() {
        for (UploadErrorListener l : uploadErrorListener) {
            l.onUploadError();
        }
    }


    /**
     * Each bandwidth listener receives the download and upload updates through separate calls.
     */
    public void publishDownloadSpeedUpdated(double newDownloadSpeed) {
        for (UpdateBandwidthListener l : bandwidthListeners) {
            l.onDownloadSpeedUpdated(newDownloadSpeed);
        }
    }

    public void publishUploadSpeedUpdated(double newUploadSpeed) {
        for (UpdateBandwidthListener l : bandwidthListeners) {
            l.onUploadSpeedUpdated(newUploadSpeed);
        }
    }

    public void publishDataSaverDetectWeakWifi(int kbps) {
        for (DataSaverEventsListener l : dataSaverEventsListeners) {
            l.onDetectWeakWifi(kbps);
        }
    }

    public void publishDataSaverDetectStrongWifi(int kbps) {
        for (DataSaverEventsListener l : dataSaverEventsListeners) {
            l.onDetectStrongWifi(kbps);
        }
    }

    public void publishDataSaverDetectMobile() {
        for (DataSaverEventsListener l : dataSaverEventsListeners) {
            l.onDetectMobile();
        }
    }

    public void publishDataSaverDetectMetered() {
        for (DataSaverEventsListener l : dataSaverEventsListeners) {
            l.onDetectMetered();
        }
    }

    //endregion
}
