/*
 * Implements StartActivityDelegate on an Activity, which starts activities for result itself, so
 * results return to that activity, and which also serves as the context.
 */
package pl.norravia.android.general;

import android.app.Activity;
import android.content.Intent;

public class ActivityStartActivityDelegate implements StartActivityDelegate {

    protected final Activity mActivity;

    public ActivityStartActivityDelegate(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public Activity getActivityContext() {
        return mActivity;
    }

    public Activity getDelegate() {
        return mActivity;
    }
}
