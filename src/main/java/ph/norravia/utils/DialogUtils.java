/*
 * Static helpers that show the app's modal dialogs. Most build a SimpleDialogFragment bound to the
 * calling fragment through setTargetFragment and a request code, so the button the user presses is
 * reported back to that fragment. They show it with showAllowingStateLoss, so it can appear even
 * after the host has saved its state. The contact dialog is a plain Dialog whose buttons hand the
 * click to the ad fragment's contact listener. The avatar and disable-username dialogs are their
 * own fragment dialogs, shown by tag.
 */
package ph.norravia.utils;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import java.util.Map;

import olx.presentation.util.ToastUtil;

import ph.com.ralbevo.app.R;
import ph.norravia.fragments.DisableUsernameFragmentDialog;
import ph.norravia.fragments.advert.OLXAppBaseAdFragment;
import ph.norravia.modules.profile.fragments.FacebookConnectDialogFragment;

import pl.velvolin.data.ad.Ad;
import pl.velvolin.helpers.Preferences;
import pl.velvolin.tracker.mixpanel.events.profile.FBConnectModal;
import pl.velvolin.tracker.tune.events.StartReplyChatTuneEvent;

public class DialogUtils {
    /**
     * Joins the error values into one message and shows it in a dialog that closes only through
     * its OK button. With two or more values each one goes on its own line after a dash, so {a:
     * "x", b: "y"} becomes " - x", a line separator, then " - y". A single value is shown as it
     * is. toString is called on every value, so none may be null.
     */
    public static void showFormErrors(Fragment fragment, Map<String, Object> errors, int requestCode) {
        // A null or empty map gives no dialog, only a parsing-error toast.
        if (errors == null || errors.isEmpty()) {
            ToastUtil.show(fragment, R.string.error_json_parsing);
            return;
        }
        StringBuilder sb = new StringBuilder();

        if (errors.values().size() > 1) {
            for (Object error : errors.values()) {
                // A separator goes before every entry but the first, so the text has no trailing
                // newline.
                if (sb.length() > 0) {
                    sb.append(System.getProperty("line.separator"));
                }
                sb.append(" - " + error.toString());
            }
        } else {
            for (Object error : errors.values()) {
                sb.append(error.toString());
            }
        }

        SimpleDialogFragment.createBuilder(fragment.getActivity(), fragment.getFragmentManager())
                .setTargetFragment(fragment, requestCode)
                .setTitle(R.string.error_default)
                .setMessage(sb.toString())
                .setPositiveButtonText(R.string.ok)
                .setCancelableOnTouchOutside(false)
                .setCancelable(false)
                .showAllowingStateLoss();
    }

    /**
     * Shows chat, SMS and call buttons for an ad. The fragment must be an OLXAppBaseAdFragment
     * because it is cast to that type. Each button passes its own view to that fragment's
     * contactButtonsListener, which tells the actions apart by view, and then closes the dialog.
     */
    public static void createContactDialog(Fragment fragment, int requestCode, final Ad ad) {
        OLXAppBaseAdFragment mBaseAdFragment = (OLXAppBaseAdFragment) fragment;

        final Dialog dialog = new Dialog(fragment.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_contacts);

        Button chatButton = (Button) dialog.findViewById(R.id.btn_chat);
        Button smsButton = (Button) dialog.findViewById(R.id.btn_sms);
        Button callButton = (Button) dialog.findViewById(R.id.btn_call);
        TextView contactText = (TextView) dialog.findViewById(R.id.txtContact);
        // For P24 ads the contact line is hidden; otherwise it names the person. With no ad or no
        // person, the layout's own text stays.
        if (ad != null && ad.person != null) {
            if (ad.isP24) {
                contactText.setVisibility(View.GONE);
            } else {
                contactText.setText("Contact " + ad.person);
            }
        }
        if (ad != null && ad.isP24) {
            chatButton.setText("Send a Message");
        }

        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the chat button records a tracking event, using the ad's id and category,
                // before the shared listener runs.
                new StartReplyChatTuneEvent()
                        .setItemId(ad.id)
                        .setCategoryId(ad.categoryId)
                        .track();

                mBaseAdFragment.contactButtonsListener.onClick(view);
                dialog.dismiss();
            }
        });
        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBaseAdFragment.contactButtonsListener.onClick(view);
                dialog.dismiss();
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBaseAdFragment.contactButtonsListener.onClick(view);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Neither back nor a tap outside closes it, so the user has to answer with the settings or the
     * cancel button.
     */
    public static void completeProfileDialog(Fragment fragment, int requestCode){
        SimpleDialogFragment.createBuilder(fragment.getActivity(), fragment.getFragmentManager())
                .setTargetFragment(fragment, requestCode)
                .setTitle(pl.velvolin.R.string.complete_profile_header)
                .setMessage(pl.velvolin.R.string.complete_profile_msg)
                .setPositiveButtonText(pl.velvolin.R.string.dialog_settings_btn)
                .setNegativeButtonText(pl.velvolin.R.string.dialog_cancel_btn)
                .setCancelableOnTouchOutside(false)
                .setCancelable(false).showAllowingStateLoss();
    }

    public static void addAvatarDialog(Fragment fragment, String imageTrigger, String url) {
        // The modal is tracked with its tap source before the dialog fragment is shown under the
        // tag avatarDialog.
        new FBConnectModal().setTapSource(imageTrigger).track();
        FacebookConnectDialogFragment fragmentDialog = new FacebookConnectDialogFragment(url, imageTrigger);
        fragmentDialog.show(fragment.getFragmentManager(), "avatarDialog");
    }

    public static void showDisableUsernameDialog(FragmentActivity activity) {
        // The flag defaults to false, so the dialog keeps appearing until that preference is
        // stored as true.
        boolean dontShow = Preferences.getBoolean(activity, "dontShowDisableUsername", false);
        if (!dontShow) {
            DisableUsernameFragmentDialog fragmentDialog = new DisableUsernameFragmentDialog();
            fragmentDialog.show(activity.getSupportFragmentManager(), "disableUserName");
        }
    }

    public static void infoAvatarDialog(Fragment fragment, int requestCode) {
        // Unlike the other builders, it has only a negative OK button and can be dismissed by back
        // or by a tap outside.
        SimpleDialogFragment.createBuilder(fragment.getActivity(), fragment.getFragmentManager())
                .setTargetFragment(fragment, requestCode)
                .setMessage(pl.velvolin.R.string.info_avatar_msg)
                .setNegativeButtonText(pl.velvolin.R.string.dialog_ok_btn)
                .setCancelableOnTouchOutside(true)
                .setCancelable(true).showAllowingStateLoss();
    }

    /**
     * Retry is the positive button and register the negative one, so the target fragment tells
     * them apart by which button was pressed.
     */
    public static void displayDeniedFBPermissionDialog(Fragment fragment, int requestCode) {
        SimpleDialogFragment.createBuilder(fragment.getActivity(), fragment.getFragmentManager())
                .setTargetFragment(fragment, requestCode)
                .setMessage(R.string.registration_failed)
                .setPositiveButtonText(R.string.dialog_retry_button)
                .setNegativeButtonText(R.string.dialog_register_button)
                .showAllowingStateLoss();

    }

    /**
     * The uuid argument is shown as the message exactly as given, with a single register button.
     */
    public static void displayNoEmailAddressDialog(Fragment fragment, String uuid, int requestCode) {
        SimpleDialogFragment.createBuilder(fragment.getActivity(), fragment.getFragmentManager())
                .setTargetFragment(fragment, requestCode)
                .setMessage(uuid)
                .setNegativeButtonText(R.string.dialog_register_button)
                .showAllowingStateLoss();

    }

    /**
     * Shows the given message with continue and cancel buttons; the back button does not close it.
     */
    public static void displayPaywallNotif(Fragment fragment, int requestCode, String msg) {
        SimpleDialogFragment.createBuilder(fragment.getActivity(), fragment.getFragmentManager())
                .setTargetFragment(fragment, requestCode)
                .setMessage(msg)
                .setPositiveButtonText(R.string.dialog_continue_btn)
                .setNegativeButtonText(pl.velvolin.R.string.dialog_cancel_btn)
                .setCancelable(false)
                .showAllowingStateLoss();

    }

}
