/*
 * Starts the settings screen, optionally focused on one setting item. The item's enum ordinal
 * travels as the int extra "item", and setFragment maps it back, with -1 meaning no item.
 */
package ph.norravia.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import ph.norravia.fragments.OLXAppSettingsFragment;

import pl.velvolin.activities.settings.SettingsActivity;
import pl.velvolin.adapters.SettingsAdapter;

public class OLXAppSettingsActivity extends SettingsActivity {
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, OLXAppSettingsActivity.class));
    }
    public static void startActivity(Context context, SettingsAdapter.SettingItemType item) {
        Intent intent = new Intent(context, OLXAppSettingsActivity.class);
        // The ordinal is mapped back with values(), so both sides depend on the same order of enum
        // constants.
        intent.putExtra("item", item.ordinal());
        context.startActivity(intent);
    }

    @Override
    protected Fragment setFragment() {
        // -1 is the default when the extra is missing, as with the one-argument starter.
        int itemIdx = getIntent().getIntExtra("item", -1);

        // For example, an ordinal of 2 becomes values()[2] and opens the fragment for that item;
        // -1 opens the plain fragment.
        return itemIdx != -1
                ? OLXAppSettingsFragment.newInstance(SettingsAdapter.SettingItemType.values()[itemIdx])
                : OLXAppSettingsFragment.newInstance();
    }
}
