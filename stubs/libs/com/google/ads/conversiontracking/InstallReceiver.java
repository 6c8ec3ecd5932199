// Stand-in for the Google AdWords conversion tracking SDK (com.google.ads.conversiontracking), never published to Maven. Plain: nothing is reported.
package com.google.ads.conversiontracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReceiver extends BroadcastReceiver {
    public InstallReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
