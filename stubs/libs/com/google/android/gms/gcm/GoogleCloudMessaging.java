// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm), which is not served for the support library. Plain: registration hands out this install's Instance ID token for the sender, as the library does.
package com.google.android.gms.gcm;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging sInstance;

    private final Context mContext;

    private GoogleCloudMessaging(Context context) {
        mContext = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleCloudMessaging(context.getApplicationContext());
        }
        return sInstance;
    }

    public String register(String... senderIds) throws IOException {
        return InstanceID.getInstance(mContext).getToken(TextUtils.join(",", senderIds), "GCM");
    }
}
