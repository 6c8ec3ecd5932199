// Stand-in for the TUNE attribution SDK (com.tune), which is not served. Plain: events are dropped.
package com.tune;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TuneTracker extends BroadcastReceiver {
    public TuneTracker() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
