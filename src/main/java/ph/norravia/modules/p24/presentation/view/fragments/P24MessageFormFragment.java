/*
 * Collects name, e-mail, mobile number and message for a partner ad and sends them through the P24
 * presenter. initialize reads the ad and referrer from the arguments and attaches this view and
 * the loader manager. onCreateView prefills the name from UserNameManager and the e-mail and phone
 * from the arguments. send validates each field before calling sendMessage. The presenter answers
 * through the P24MessageView methods: a progress dialog while loading, a toast for any error, and
 * on success a tracked reply event, a toast and the host activity closed.
 */
package ph.norravia.modules.p24.presentation.view.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import olx.presentation.BaseFragment;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.validator.ValidationException;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.p24.data.models.response.P24MessageModel;
import ph.norravia.modules.p24.dependency.HasP24Component;
import ph.norravia.modules.p24.presentation.P24MessageView;
import ph.norravia.modules.p24.presentation.view.P24Validators;
import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenter;

import pl.velvolin.data.ad.Ad;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.tracker.mixpanel.events.SuccessfulReplyEvent;

import retrofit.RetrofitError;

/**
 * Message form for a partner (P24) ad: name, e-mail, mobile number and message. A successful send
 * closes the screen.
 */
public class P24MessageFormFragment extends BaseFragment implements P24MessageView {

    /**
     * Argument keys shared by newInstance and the reads in initialize and onCreateView.
     */
    static final String ARG_AD = "ad";
    static final String ARG_PHONE = "phoneNumber";
    static final String ARG_EMAIL = "email";
    static final String ARG_REFERRER = "referrer";

    @Inject
    P24MessagePresenter p24MessagePresenter;

    private Ad mAd;
    private String mReferrer;
    private EditText mName;
    private EditText mEmail;
    private EditText mMobile;
    private EditText mMessage;
    private ProgressDialog mProgressDialog;

    public static P24MessageFormFragment newInstance(Ad ad, String phoneNumber, String email, String referrer) {
        P24MessageFormFragment fragment = new P24MessageFormFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_AD, ad);
        args.putString(ARG_PHONE, phoneNumber);
        args.putString(ARG_EMAIL, email);
        args.putString(ARG_REFERRER, referrer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void performInjection() {
        ((HasP24Component) getActivity().getApplication()).getP24Component().plusActivityComponent().inject(this);
    }

    @Override
    protected void initialize() {
        mAd = getArguments().getParcelable(ARG_AD);
        mReferrer = getArguments().getString(ARG_REFERRER);
        // Uses the injected presenter, so performInjection must have run before this.
        p24MessagePresenter.attachView(this);
        p24MessagePresenter.attachLoaderManager(getLoaderManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_p24_message_form, container, false);
        ((TextView) view.findViewById(R.id.p24AdTitle)).setText(mAd != null ? mAd.title : "");
        mName = (EditText) view.findViewById(R.id.p24Name);
        mEmail = (EditText) view.findViewById(R.id.p24Email);
        mMobile = (EditText) view.findViewById(R.id.p24Mobile);
        mMessage = (EditText) view.findViewById(R.id.p24Message);
        mName.setText(UserNameManager.getName());
        // A missing argument gives null, which leaves the field empty.
        mEmail.setText(getArguments().getString(ARG_EMAIL));
        mMobile.setText(getArguments().getString(ARG_PHONE));
        view.findViewById(R.id.p24Send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    /**
     * Every field is required and checked by its P24 validator; the first wrong one gets the error
     * and nothing is sent.
     */
    void send() {
        Context context = getContext();
        EditText[] fields = {mName, mEmail, mMobile, mMessage};
        // Validators line up with fields by index: person for name, then e-mail, phone and
        // message.
        InputTextEditValidator[] validators = {P24Validators.getPersonValidator(context),
                P24Validators.getEmailValidator(context, true), P24Validators.getPhoneValidator(context),
                P24Validators.getMessageValidator(context)};
        for (int i = 0; i < fields.length; i++) {
            try {
                // Values are trimmed before checking and trimmed the same way when sent, so '  hi
                // ' is checked and sent as 'hi'.
                validators[i].validate(fields[i].getText().toString().trim());
            } catch (ValidationException e) {
                fields[i].setError(e.getMessage());
                fields[i].requestFocus();
                // Once one field fails, the fields after it are not checked.
                return;
            }
        }
        // Argument order: user id, message, ad id, name, e-mail, mobile.
        p24MessagePresenter.sendMessage(UserNameManager.getNumericUserId(),
                mMessage.getText().toString().trim(),
                mAd.id,
                mName.getText().toString().trim(),
                mEmail.getText().toString().trim(),
                mMobile.getText().toString().trim());
    }

    @Override
    public void successP24MessageResult(P24MessageModel result) {
        // A delivered reply can still hold an error; its msg is shown and the form stays open with
        // its input.
        if (result.error != null) {
            Toast.makeText(getContext(), result.error.msg, Toast.LENGTH_LONG).show();
            return;
        }
        // Tracked only on success, with the ad id and the referrer from the arguments.
        new SuccessfulReplyEvent().setItemId(mAd.id).setTapSource(mReferrer).track();
        Toast.makeText(getContext(), R.string.chatbox_message_sent, Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    @Override
    public void showLoading() {
        // At most one dialog: a second showLoading while one is up does nothing.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(getContext(), "", getString(R.string.please_wait));
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Cleared so the next showLoading opens a fresh dialog.
            mProgressDialog = null;
        }
    }

    @Override
    public void setLoadFailedWithNetworkError(RetrofitError error) {
        // All three failure kinds show the same generic toast and leave the form as typed, so the
        // user can send again.
        Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoadFailedWithErrorFromServer(RetrofitError error) {
        Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(Exception error) {
        Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
    }
}
