// Stand-in for Google Analytics for Android (com.google.android.gms.analytics), which is not served for the support library. Plain: hits are built and dropped, nothing is recorded or sent.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    public CampaignTrackingReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
