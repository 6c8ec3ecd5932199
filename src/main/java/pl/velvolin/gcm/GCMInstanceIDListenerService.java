package pl.velvolin.gcm;

import com.urbanairship.push.UAInstanceIDListenerService;

public class GCMInstanceIDListenerService extends UAInstanceIDListenerService {

    private static final String TAG = "InstanceIDService";

    /*
     * Calls back when GCM has a new token available for the device.
     * Send the new token to the app server
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        // After the parent handles the refresh, GcmRegisterIntentService registers again and binds
        // the new token.
        GcmRegisterIntentService.start(this);
    }
}
