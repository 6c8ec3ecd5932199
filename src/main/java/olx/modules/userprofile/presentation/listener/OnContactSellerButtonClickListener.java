/*
 * Click listener whose onClick handler takes no action for any clicked view.
 */
package olx.modules.userprofile.presentation.listener;

import android.view.View;

public class OnContactSellerButtonClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
