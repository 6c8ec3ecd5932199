/*
 * Implements StartActivityDelegate through a support Fragment, so results of started activities
 * come back to that fragment rather than directly to its activity.
 */
package pl.norravia.android.general;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class FragmentStartActivityDelegate implements StartActivityDelegate {

    protected final Fragment mFragment;

    public FragmentStartActivityDelegate(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        mFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Activity getActivityContext() {
        // Returns whatever activity the fragment is attached to; this is null while the fragment
        // is detached.
        return mFragment.getActivity();
    }

    public Fragment getDelegate() {
        return mFragment;
    }
}
