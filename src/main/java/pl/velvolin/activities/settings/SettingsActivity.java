/*
 * Opens the settings fragment and can preselect one setting item passed through the launching
 * intent.
 */
package pl.velvolin.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import pl.velvolin.R;
import pl.velvolin.adapters.SettingsAdapter;
import pl.velvolin.fragments.myaccount.settings.SettingsFragment;

public class SettingsActivity extends BaseBackActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, SettingsAdapter.SettingItemType item) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // The enum travels as its ordinal under the "item" key, so both sides rely on
        // SettingItemType keeping the same order.
        intent.putExtra("item", item.ordinal());
        context.startActivity(intent);
    }

    @Override
    protected int setActionbarTitle() {
        return R.string.settings;
    }

    @Override
    protected Fragment setFragment() {
        // -1 marks an intent without the extra, as the no-argument startActivity produces, and
        // yields the plain SettingsFragment; an ordinal of 2 maps back to values()[2].
        int item = getIntent().getIntExtra("item", -1);
        return item != -1 ? SettingsFragment.newInstance(SettingsAdapter.SettingItemType.values()[item]) : SettingsFragment.newInstance();
    }

}
