/*
 * Holds a permission result until onResume, then passes it to the callback once. Only the latest
 * result is kept: a second onRequestPermissionsResult before onResume overwrites the first.
 */
package ph.norravia.utils;

import android.support.annotation.NonNull;

/**
 * Used for onRequestPermissionsResult callbacks result delays handling.
 * The stored result is delivered to the callback on onResume.
 */
public class DelayedRequestPermissionsResult {

    RequestPermissionsData mData = null;
    Callback mCallback = null;

    public DelayedRequestPermissionsResult(Callback c) {
        mCallback = c;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The arrays are stored by reference, not copied.
        mData = new RequestPermissionsData(requestCode, permissions, grantResults);
    }

    public void onResume() {
        if (mData != null) {
            if (mCallback != null) {
                mCallback.onDelayedRequestPermissionsResult(mData.requestCode, mData.permissions, mData.grantResults);
            }
        }
        // Cleared even when there is no callback, so a result that arrives while the callback is
        // null is dropped and never repeated on a later resume.
        mData = null;
    }

    public interface Callback {
        void onDelayedRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults);
    }

    /**
     * Immutable holder for one callback's arguments.
     */
    static class RequestPermissionsData {
        public final int requestCode;
        public final String[] permissions;
        public final int[] grantResults;

        public RequestPermissionsData(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.grantResults = grantResults;
        }
    }

}
