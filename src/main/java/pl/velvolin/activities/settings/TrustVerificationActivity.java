/*
 * Opens a back-enabled screen titled for trust and verification that hosts
 * TrustVerificationFragment; the static startActivity is its entry point from any context.
 */
package pl.velvolin.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import pl.velvolin.R;
import pl.velvolin.fragments.myaccount.settings.TrustVerificationFragment;

public class TrustVerificationActivity extends BaseBackActivity {
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TrustVerificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setActionbarTitle() {
        return R.string.settings_trust_and_verification;
    }

    @Override
    protected Fragment setFragment() {
        // The factory takes no input from the launching intent.
        return TrustVerificationFragment.newInstance();
    }
}
