/*
 * Sends a first message about the ad through a loader. onCreateLoader builds a ContactForm from
 * the ad id, the message field and the signed-in username. onLoadFinished hides progress and shows
 * an error, form errors or success, resetting the inputs only on success. The ad comes from the
 * arguments read in onCreate and the views from onCreateView, so both must exist before a send
 * starts.
 */
package ph.norravia.fragments.chatboxaddetails;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import olx.presentation.widgets.inputs.InputTextEdit;

import ph.com.ralbevo.app.R;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.ContactForm;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.data.net.responses.BaseResponseWithErrors;
import pl.velvolin.data.net.responses.ContactResponse;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.loaders.ContactLoader;

/**
 * A chat box under an ad's details: a message field, message templates that fill it, and a send
 * button that sends the first message to the seller.
 */
public class ChatboxAdDetailsFragment extends Fragment {

    public static final String ARG_AD = "ad";

    protected Ad ad;
    InputTextEdit messagehere;
    pl.velvolin.utils.RecursiveRadioGroup chat_template;
    String selectedTemplate;
    protected View progress;

    /**
     * Held as a field, so every load shares one callbacks object that reads the fragment's current
     * views.
     */
    final LoaderManager.LoaderCallbacks<TaskResponse<ContactResponse>> sendCallback =
            new LoaderManager.LoaderCallbacks<TaskResponse<ContactResponse>>() {
                @Override
                public Loader<TaskResponse<ContactResponse>> onCreateLoader(int id, Bundle args) {
                    // The text is taken from the field at the moment the loader is created.
                    ContactForm form = new ContactForm(ad.id, messagehere.getValue(), UserNameManager.getUsername());
                    return new ContactLoader(getContext(), form);
                }

                @Override
                public void onLoadFinished(Loader<TaskResponse<ContactResponse>> loader, TaskResponse<ContactResponse> data) {
                    hideLoading();
                    // Destroying the finished loader makes the next load under id 3 go through
                    // onCreateLoader again and read the current text, instead of handing back this
                    // result.
                    getLoaderManager().destroyLoader(3);
                    // The null body is checked before hasFormErrors is called on it. A transport
                    // error and a missing body both end in the generic toast.
                    if (data.error != null || data.data == null) {
                        Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
                    } else if (data.data.hasFormErrors()) {
                        // Field errors from the server are shown by BaseResponseWithErrors, and
                        // the typed message is kept.
                        BaseResponseWithErrors.showErrors(getContext(), data.data.getFormErrors());
                    } else {
                        Toast.makeText(getContext(), R.string.chatbox_message_sent, Toast.LENGTH_LONG).show();
                        // Success clears the field, the template choice and the stored template,
                        // so the next message starts empty.
                        messagehere.setValue("");
                        chat_template.clearCheck();
                        selectedTemplate = null;
                    }
                }

                @Override
                public void onLoaderReset(Loader<TaskResponse<ContactResponse>> loader) {
                }
            };

    public static Bundle createArguments(Ad ad) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_AD, ad);
        return args;
    }

    public static ChatboxAdDetailsFragment newInstance(Ad ad) {
        ChatboxAdDetailsFragment fragment = new ChatboxAdDetailsFragment();
        fragment.setArguments(createArguments(ad));
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected from newInstance; a directly constructed fragment has none, and
        // getArguments returns null here.
        ad = getArguments().getParcelable(ARG_AD);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chatbox_ad_details, container, false);
        messagehere = (InputTextEdit) view.findViewById(R.id.messagehere);
        chat_template = (pl.velvolin.utils.RecursiveRadioGroup) view.findViewById(R.id.chat_template);
        progress = view.findViewById(R.id.chatboxProgress);
        chat_template.setOnCheckedChangeListener(new TemplateCheckedChangeListener(this));
        view.findViewById(R.id.chatboxSend).setOnClickListener(new SendClickListener(this));
        return view;
    }

    /**
     * progress is set in onCreateView, so these work only once the view exists.
     */
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }
}
