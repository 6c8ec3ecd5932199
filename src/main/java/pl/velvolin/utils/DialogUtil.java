/*
 * Shows one of three non-cancelable alert dialogs after a message is sent from ad details. The
 * success dialog offers Chat or Close. The second has fixed seller-contact text and only Close,
 * and the failure dialog also has only Close. Each button records analytics events, and Chat also
 * opens the conversation screen for the ad.
 */
package pl.velvolin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.tracker.Trackers;
import pl.velvolin.tracker.mixpanel.events.chat.TapCloseNotificationEvent;
import pl.velvolin.tracker.mixpanel.events.chat.TapGotoChatEvent;
import pl.velvolin.tracker.trackers.events.ClickChatEvent;

public class DialogUtil {

    /**
     * The fragment's activity is looked up when Chat is tapped, not when the dialog is built, and
     * the conversation screen is started for a result under the "CHAT_FROM_AD_DETAIL" tag.
     */
    public static void displayMessageSentinAdDetailsSuccess(Context context,Fragment mFragment,final Ad ad) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Your message has been sent");
        alertDialogBuilder.setMessage(context.getString(R.string.message_sent));

        // Back presses and outside taps cannot dismiss the dialog, so every dismissal goes through
        // a button and its tracking.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Chat", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The three tracking calls run in order before navigation starts.
                new TapGotoChatEvent().track();
                Ninja.trackEvent("messageform");
                Trackers.track(ClickChatEvent.class, context);
                TablicaApplication.getApp()
                        .getRouting()
                        .startMyConversationActivityForResult(mFragment.getActivity(), ad, "CHAT_FROM_AD_DETAIL");
            }
        });

        alertDialogBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new TapCloseNotificationEvent().track();
            }
        });
        // show() builds and displays the dialog. Like any dialog, it needs the UI thread and a
        // context that can show windows, such as an Activity.
        alertDialogBuilder.show();
    }

    /**
     * Only Close is offered here, so this dialog has no path to chat.
     */
    public static void displayMessageSentinAdDetailsSuccessp24(Context context,Fragment mFragment) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Your message has been sent to the seller. ");
        alertDialogBuilder.setMessage("The Seller will directly contact you via SMS or email that you sent.");

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new TapCloseNotificationEvent().track();
            }
        });
        alertDialogBuilder.show();
    }
    public static void displayMessageSentinAdDetailsdFail(Context context,Fragment mFragment,String message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // Title and text come from string resources; Close tracks the same event as in the other
        // dialogs.
        alertDialogBuilder.setTitle(context.getString(R.string.message_fail));
        alertDialogBuilder.setMessage(context.getString(R.string.message_fail_disc));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new TapCloseNotificationEvent().track();
            }
        });
        alertDialogBuilder.show();
    }
    
}
