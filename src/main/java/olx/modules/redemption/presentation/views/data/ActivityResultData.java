package olx.modules.redemption.presentation.views.data;

import android.content.Intent;

/**
 * Model used by Activity that receive result from other Activity
 * Containing data that is returned by {@link android.app.Activity#onActivityResult(int requestCode, int resultCode, Intent data)}
 */
public class ActivityResultData {
    /**
     * Holds the three arguments of onActivityResult; data may be null when the result carries no
     * Intent.
     */
    public int requestCode;
    public int resultCode;
    public Intent data;
}
