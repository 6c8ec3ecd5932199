/*
 * Shows a dialog asking for an offer price for an ad and, when the entry is not empty, hands the
 * price to sendOffer and closes. newInstance puts the ad into the arguments and onCreateDialog
 * reads it back. sendOffer sends a logged-out user to login with the ad. Otherwise it opens the
 * conversation with the seller, with a formatted offer message tagged with the make_offer
 * referrer.
 */
package pl.velvolin.fragments.dialogs.simple;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import pl.velvolin.R;
import pl.velvolin.activities.profile.LoginActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.helpers.managers.UserNameManager;

/**
 * Asks for the price the user offers for the ad, then opens the conversation with the seller with
 * the offer as the first message (after logging in, when needed).
 */
public class MakeAnOfferFragment extends DialogFragment {

    private static final String ARG_AD = "ad";
    private static final String REFERRER = "make_offer";

    /**
     * Read from the arguments in each onCreateDialog, so it is set again after the fragment is
     * recreated; it may be null, and the asking price is then hidden.
     */
    private Ad ad;

    public static MakeAnOfferFragment newInstance(Ad ad) {
        MakeAnOfferFragment fragment = new MakeAnOfferFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_AD, ad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ad = getArguments().getParcelable(ARG_AD);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_make_offer, null);
        final EditText offer = (EditText) view.findViewById(R.id.offerPrice);
        TextView askingPrice = (TextView) view.findViewById(R.id.offerAskingPrice);
        // Plain number input, with no sign or decimal flags.
        offer.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (ad != null && !TextUtils.isEmpty(ad.label)) {
            askingPrice.setText(getString(R.string.ui_asking_price, ad.label));
        } else {
            askingPrice.setVisibility(View.GONE);
        }
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.ui_make_offer)
                .setView(view)
                .setPositiveButton(R.string.ui_send_offer, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The positive button's click handler is replaced only once the dialog is shown, because
        // getButton has no button before then. The builder's own handler would dismiss the dialog
        // on every press. With this handler an empty entry keeps the dialog open and shows an
        // error.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimmed before the emptiness check.
                        String value = offer.getText().toString().trim();
                        if (TextUtils.isEmpty(value)) {
                            offer.setError(getString(R.string.ui_offer_required));
                            return;
                        }
                        sendOffer(value);
                        dismiss();
                    }
                });
            }
        });
        return dialog;
    }

    protected void sendOffer(String offer) {
        // A logged-out user goes to the login screen started for chat with this ad, and no
        // conversation is opened from here.
        if (!UserNameManager.isLoggedIn()) {
            LoginActivity.startActivityForChat(getActivity(), ad);
            return;
        }
        // The typed digits fill the ui_offer_message template, which is sent as the first message;
        // REFERRER marks the make_offer source.
        TablicaApplication.getApp().getRouting().startMyConversationActivityWithOffer(getActivity(), ad, REFERRER,
                getString(R.string.ui_offer_message, offer), null);
    }
}
