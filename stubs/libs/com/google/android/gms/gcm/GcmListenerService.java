// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm), which is not served for the support library. Plain: hands a delivered message (the RECEIVE intent GcmReceiver passes on) to onMessageReceived on a worker thread, as the library does.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The message's data with the sender ("from") taken out, then the service stops. */
    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (intent != null && GcmReceiver.ACTION_RECEIVE.equals(intent.getAction())) {
                        Bundle data = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                        String from = data.getString("from");
                        data.remove("from");
                        onMessageReceived(from, data);
                    }
                } finally {
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    public void onMessageReceived(String from, Bundle data) {
    }
}
