/*
 * Declares hooks that receive each lifecycle event of a BaseActivity, together with the state
 * bundles saved and restored across recreation.
 */
package olx.presentation;

import android.os.Bundle;

public interface ActivityCallback {
    void onCreate(BaseActivity activity, Bundle savedInstanceState);

    void onStart(BaseActivity activity);

    void onStop(BaseActivity activity);

    void onPause(BaseActivity activity);

    void onResume(BaseActivity activity);

    void onSaveInstanceState(BaseActivity activity, Bundle outState);

    void onRestoreInstanceState(BaseActivity activity, Bundle savedInstanceState);

    /**
     * Returns an object to keep across a configuration change; null keeps nothing.
     */
    Object onRetainCustomNonConfigurationInstance(BaseActivity activity);
}
