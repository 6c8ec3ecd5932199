// Stand-in for the Apptimize A/B testing SDK (com.apptimize), which is not served. Plain: no experiment is running, so every test runs its baseline and every feature flag is off.
package com.apptimize;

import android.content.Context;

public class Apptimize {
    private Apptimize() {
    }

    public static void setup(Context context, String appKey) {
    }

    public static void setUserAttribute(String name, boolean value) {
    }

    public static void track(String eventName) {
    }

    public static void setPilotTargetingId(String pilotTargetingId) {
    }

    public static boolean isFeatureFlagOn(String featureFlagName) {
        return false;
    }

    /** Not enrolled in any variant: the baseline runs. */
    public static void runTest(String testName, ApptimizeTest test) {
        test.baseline();
    }
}
