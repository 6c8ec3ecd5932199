/*
 * Sends the chat box message of a partner ad through the P24 presenter and reports the outcome
 * with toasts. onCreate injects the presenter, then attaches this view and the loader manager to
 * it. onViewCreated then sets the send button's click listener, so a tap calls sendMessage. The
 * presenter answers through the P24MessageView methods: a result with an error shows the server's
 * text, a clean result clears the input, and every failure shows the same generic error.
 */
package ph.norravia.fragments.chatboxaddetails;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import javax.inject.Inject;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.p24.data.models.response.P24MessageModel;
import ph.norravia.modules.p24.dependency.HasP24Component;
import ph.norravia.modules.p24.presentation.P24MessageView;
import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenter;

import pl.velvolin.helpers.managers.UserNameManager;

import retrofit.RetrofitError;

/**
 * The chat box of a partner (P24) ad: the message goes to the partner through the P24 presenter
 * instead of the site's contact form.
 */
public class Chatboxp24AdDetailsFragment extends ChatboxAdDetailsFragment implements P24MessageView {

    @Inject
    P24MessagePresenter p24MessagePresenter;

    public static Chatboxp24AdDetailsFragment newInstance(pl.velvolin.data.ad.Ad ad) {
        Chatboxp24AdDetailsFragment fragment = new Chatboxp24AdDetailsFragment();
        fragment.setArguments(createArguments(ad));
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HasP24Component) getActivity().getApplication()).getP24Component().plusActivityComponent().inject(this);
        p24MessagePresenter.attachView(this);
        p24MessagePresenter.attachLoaderManager(getLoaderManager());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any listener the parent set on this button during super.onViewCreated is replaced here.
        view.findViewById(R.id.chatboxSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fifth argument is the stored username and the sixth is null; the form
                // fragment passes the e-mail and the mobile number in those places.
                p24MessagePresenter.sendMessage(UserNameManager.getNumericUserId(), messagehere.getValue(), ad.id,
                        UserNameManager.getName(), UserNameManager.getUsername(), null);
            }
        });
    }

    @Override
    public void successP24MessageResult(P24MessageModel result) {
        // A reply can arrive and still carry an error; its msg is shown as is, and the typed
        // message is kept so it can be sent again.
        if (result.error != null) {
            Toast.makeText(getContext(), result.error.msg, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), R.string.chatbox_message_sent, Toast.LENGTH_LONG).show();
            messagehere.setValue("");
            chat_template.clearCheck();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void setLoadFailedWithNetworkError(RetrofitError error) {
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
