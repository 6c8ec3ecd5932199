/*
 * Opens a back-enabled screen titled for account deactivation that hosts DeleteAccountFragment;
 * startActivity builds the explicit intent from any context.
 */
package pl.velvolin.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import pl.velvolin.R;
import pl.velvolin.fragments.myaccount.settings.DeleteAccountFragment;

public class DeleteAccountActivity extends BaseBackActivity{

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DeleteAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setActionbarTitle() {
        // Read by the base class each time the activity is created, to set the action-bar title.
        return R.string.settings_deactivate_account;
    }

    @Override
    protected Fragment setFragment() {
        return DeleteAccountFragment.newInstance();
    }
}
