// Stand-in for the TUNE attribution SDK (com.tune), which is not served. Plain: events are dropped.
package com.tune;

import android.content.Context;

public class Tune {
    private static Tune sInstance;

    private Tune() {
    }

    public static synchronized Tune init(Context context, String advertiserId, String conversionKey) {
        if (sInstance == null) {
            sInstance = new Tune();
        }
        return sInstance;
    }

    /** Null until init has run. */
    public static synchronized Tune getInstance() {
        return sInstance;
    }

    public void measureEvent(TuneEvent event) {
    }
}
