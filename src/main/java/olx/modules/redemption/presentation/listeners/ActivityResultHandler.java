/*
 * Callback contract for receiving an activity's request code, result code and returned Intent.
 */
package olx.modules.redemption.presentation.listeners;

import android.content.Intent;

public interface ActivityResultHandler {

    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
