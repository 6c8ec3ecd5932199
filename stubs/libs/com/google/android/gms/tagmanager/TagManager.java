// Stand-in for Google Tag Manager (com.google.android.gms.tagmanager), which is not served for the support library. Plain: pushed events are dropped.
package com.google.android.gms.tagmanager;

import android.content.Context;

public final class TagManager {
    private static TagManager sInstance;

    private final DataLayer mDataLayer = new DataLayer();

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TagManager();
        }
        return sInstance;
    }

    /** No container is loaded; the result is never read by the app. */
    public Object loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        return null;
    }

    public DataLayer getDataLayer() {
        return mDataLayer;
    }
}
