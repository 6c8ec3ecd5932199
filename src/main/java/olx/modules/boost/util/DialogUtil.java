package olx.modules.boost.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import ph.com.ralbevo.app.R;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.logic.myad.AdControllerDetails;

/**
 * Dialogs of the boost screens.
 */
public class DialogUtil {

    /**
     * Tells that no boost package can be bought for the ad; OK closes the boost screen.
     */
    public static void displayNoAvailablePackageDialog(final Activity activity, Fragment fragment) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.boost_no_package_title)
                .setMessage(R.string.boost_no_package_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * The ad still runs a package: tells how long it has left (seconds, shown in days and hours)
     * and lets the user boost it anyway.
     */
    public static void displayExistingPackageDialog(Context context, final Fragment fragment,
                                                    final AdControllerDetails adDetails, String expiryRemainingInSeconds) {
        long seconds = Long.parseLong(expiryRemainingInSeconds);
        long days = seconds / 86400;
        long hours = (seconds % 86400) / 3600;
        new AlertDialog.Builder(context)
                .setTitle(R.string.boost_existing_package_title)
                .setMessage(context.getString(R.string.boost_existing_package_message, days, hours))
                .setPositiveButton(R.string.boost_existing_package_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TablicaApplication.getApp().getRouting().startBoostActivityForResultById(fragment, adDetails);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
