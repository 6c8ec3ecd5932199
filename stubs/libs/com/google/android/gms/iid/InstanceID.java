// Stand-in for Google Instance ID (com.google.android.gms.iid), which is not served for the support library. Gives this install a random id that stays the same until a reset, and tokens made from it.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InstanceID {
    private static final String PREFS = "com.google.android.gms.iid";
    private static final String KEY_ID = "id";
    private static InstanceID sInstance;

    private final Context mContext;

    private InstanceID(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new InstanceID(context);
        }
        return sInstance;
    }

    public String getId() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    /** The token this install holds for the sender. */
    public String getToken(String authorizedEntity, String scope) {
        return getId() + ":" + scope + ":" + authorizedEntity;
    }

    /** Drops the id, so the next id and tokens are new. */
    void reset() {
        mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_ID).apply();
    }
}
