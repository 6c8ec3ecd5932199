/*
 * Builds a popup menu with Settings and Logout entries, anchored to the given view.
 * PopupMenuManager shows the items passed in and reports a selection through the given listener.
 * The factory turns each enum value into its caption from string resources.
 */
package pl.velvolin.fragments.lists;

import android.content.Context;
import android.view.View;

import java.util.List;

import pl.norravia.android.util.popup.BaseMenuItemFactory;
import pl.norravia.android.util.popup.MenuItemListener;
import pl.norravia.android.util.popup.PopupMenuManager;
import pl.velvolin.R;

public class SettingsDrawerPopupManager extends PopupMenuManager<SettingsDrawerPopupManager.SettingsItem> {

    public enum SettingsItem {
        Settings, Logout
    }

    public SettingsDrawerPopupManager(final Context context, final List<SettingsItem> settingItems,
                                   final View anchor, final MenuItemListener<SettingsItem> listener)
    {
        super(context, settingItems,
                new BaseMenuItemFactory<SettingsItem>() {
                    @Override
                    public String getCaption(SettingsItem item)
                    {
                        // Captions are read from the context's string resources each time one is
                        // requested.
                        switch (item) {
                            case Settings:
                                return context.getString(R.string.menu_settings);
                            case Logout:
                                return context.getString(R.string.menu_logout);
                        }


                        // The switch has no default, so this return is still needed after it; it
                        // gives an empty caption for a value not handled above.
                        return "";
                    }
                },
                anchor,
                listener);
    }
}
