/*
 * Supplies an ActivityCallback that does nothing. The factory returns a private implementation
 * whose hooks all have empty bodies and whose retain hook returns null, so callers can invoke
 * every hook without checks.
 */
package olx.presentation;

import android.os.Bundle;

public class ActivityCallbacks {
    /**
     * Builds a new instance on each call; no instance is shared between callers.
     */
    public static ActivityCallback createEmptyActivityCallback() {
        return new EmptyActivityCallback();
    }

    private static class EmptyActivityCallback implements ActivityCallback {

        @Override
        public void onCreate(BaseActivity activity, Bundle savedInstanceState) {}

        @Override
        public void onStart(BaseActivity activity) {}

        @Override
        public void onStop(BaseActivity activity) {}

        @Override
        public void onPause(BaseActivity activity) {}

        @Override
        public void onResume(BaseActivity activity) {}

        @Override
        public void onSaveInstanceState(BaseActivity activity, Bundle outState) {}

        @Override
        public void onRestoreInstanceState(BaseActivity activity, Bundle savedInstanceState) {}

        @Override
        public Object onRetainCustomNonConfigurationInstance(BaseActivity activity) {
            // Null tells the framework there is no object to retain across the configuration
            // change.
            return null;
        }
    }
}
