/*
 * Abstracts over anything that can start an activity for result and supply the Activity it runs
 * in.
 */
package pl.norravia.android.general;

import android.app.Activity;
import android.content.Intent;

public interface StartActivityDelegate {

    void startActivityForResult(Intent intent, int requestCode);

    Activity getActivityContext();

}
