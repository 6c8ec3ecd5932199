// Stand-in for the Urban Airship SDK (com.urbanairship), which is not served. Plain: no channel is registered and no push arrives; the push settings are kept on the device.
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {
    private final Bundle mPushBundle;

    public PushMessage(Bundle pushBundle) {
        mPushBundle = pushBundle;
    }

    public String getAlert() {
        return mPushBundle.getString("com.urbanairship.push.ALERT");
    }

    public String getCanonicalPushId() {
        return mPushBundle.getString("com.urbanairship.push.CANONICAL_PUSH_ID");
    }

    public Bundle getPushBundle() {
        return new Bundle(mPushBundle);
    }
}
