/*
 * Receives the install-referrer broadcast and hands the same intent to five third-party receivers
 * in turn, so each one sees the referrer.
 */
package pl.velvolin.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.ads.conversiontracking.InstallReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.mixpanel.android.mpmetrics.InstallReferrerReceiver;
import com.tune.TuneTracker;

import io.branch.referral.InstallListener;

public class ReferrerReceiver extends BroadcastReceiver {
    private static final String TAG = "ReferrerReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            // Only the install-referrer action is forwarded. Other actions are ignored.
            if(intent != null && intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
                Log.i(TAG, "Received Referral Intent- Broadcast to other receiver");
                // The receivers run in sequence inside one try, so an exception from any of them
                // skips the ones after it and is only printed.
                new InstallReceiver().onReceive(context, intent);
                new CampaignTrackingReceiver().onReceive(context, intent);
                new InstallReferrerReceiver().onReceive(context, intent);
                new InstallListener().onReceive(context, intent);
                new TuneTracker().onReceive(context, intent);
            }
        }catch(Exception e) {   //catch any exceptions!
            e.printStackTrace();
        }
    }
}
