// Stand-in for Google Instance ID (com.google.android.gms.iid), which is not served for the support library. Plain: a token refresh the system delivers (the InstanceID action; "CMD" "RST" resets the id first) calls onTokenRefresh, as the library does.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.android.gms.iid.InstanceID".equals(intent.getAction())) {
            if ("RST".equals(intent.getStringExtra("CMD"))) {
                InstanceID.getInstance(this).reset();
            }
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }
}
