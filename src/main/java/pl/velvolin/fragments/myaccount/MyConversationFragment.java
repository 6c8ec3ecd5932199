/*
 * Shows and drives one chat conversation. onCreate takes the target from the arguments (a message,
 * a conversation id, a URL or an ad) and also any response saved across recreation.
 * onActivityCreated either redraws that response or starts ConversationTask, whose result goes
 * through onConversationLoaded into fillViewWithAdDetails. Sending uses the same task with a
 * message, then passes the returned conversation through onConversationLoaded. Star, block,
 * activate and archive go through runAction, which either reloads or closes the screen; response,
 * conversationId, files, riakKey and the changed flag reported by onBackPressed are the state they
 * share.
 */
package pl.velvolin.fragments.myaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import olx.presentation.util.ToastUtil;
import ph.norravia.fragments.chat.MyChatAdapter;
import pl.velvolin.R;
import pl.velvolin.activities.AttachFilesActivity;
import pl.velvolin.activities.myadslists.MyConversationActivity;
import pl.velvolin.data.UploadingFile;
import pl.velvolin.data.account.MyMessage;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.data.ad.AdItem;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.data.net.responses.conversation.AdConversationAnswer;
import pl.velvolin.data.net.responses.conversation.MyConversationResponse;
import pl.velvolin.fragments.LoadDataFragment;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.widgets.inputs.TypefaceTextView;

/**
 * One conversation about an ad: the ad's header, the messages, and the box to write (with
 * attached files). The conversation is found by its id, its URL or, for a first message, by the
 * ad ("offer" fills the box). The host shows the other user in its title (ISetTitleListner).
 */
public class MyConversationFragment extends LoadDataFragment implements TextWatcher, IPositiveButtonDialogListener {

    /**
     * The host's toolbar shows the other user's name and whether the user is online.
     */
    public interface ISetTitleListner {
        void setTitle(String title, String subtitle, boolean online);
    }

    public static final String ARG_MESSAGE = "message";
    public static final String ARG_CONVERSATION_ID = "conversation_id";
    public static final String ARG_AD = "ad";
    public static final String ARG_CONVERSATION_URL = "conversation_url";
    public static final String ARG_OFFER = "offer";
    public static final String ARG_TRACKING_ID = "tracking_id";
    public static final String ARG_SOURCE = "source";
    /**
     * Result extra telling the caller whether a send or an action changed the conversation here.
     */
    public static final String RESULT_MAKE_REFRESH = "make_refresh";
    /**
     * Request codes of the block and archive confirmations (onPositiveButtonClicked).
     */
    public static final int REQUEST_BLOCK_USER = 15;
    public static final int REQUEST_ARCHIVE = 155;
    /**
     * The whole last response is saved, so a recreated screen can redraw without a network call.
     */
    private static final String STATE_RESPONSE = "response";

    /**
     * The conversation shown last, so a push about it refreshes the screen instead of notifying.
     */
    private static String lastConversationId;

    protected String mReferrer;
    /**
     * Empty when the screen was opened from an ad until the server returns an id; the task chooses
     * its request by whether this is set.
     */
    protected String conversationId;
    protected String conversationUrl;
    protected String trackingId;
    protected String offer;
    protected MyMessage myMessage;
    /**
     * Set only when the screen was opened from an ad; it supplies the ad id for the by-ad
     * requests.
     */
    protected AdItem adItem;
    protected MyConversationResponse response;
    protected MyChatAdapter adapter;
    protected ArrayList<UploadingFile> files;
    /**
     * Upload id of the first attached file that has one; it is sent with the next message and
     * enables Send without any text.
     */
    protected String riakKey;
    /**
     * Set after every successful send or action and passed back in onBackPressed, so the list
     * behind can refresh.
     */
    protected boolean changed;

    protected RelativeLayout mMasterLayoutHolderLL;
    protected ImageView photo;
    protected TextView adTitle;
    protected TypefaceTextView adPrice;
    protected ListView chatList;
    protected ImageButton attach;
    protected View attachLayout;
    protected TextView attachText;
    protected EditText content;
    protected View send;
    protected View header;
    protected View footer;
    protected View footerNotActive;
    protected Button footerNotActiveBtn;
    protected TextView footerNotActiveMsg;

    /**
     * Static, so it outlives this fragment and is shared by all instances.
     */
    public static String getLastConversationId() {
        return lastConversationId;
    }

    public static MyConversationFragment newInstance(String conversationId) {
        MyConversationFragment f = new MyConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CONVERSATION_ID, conversationId);
        f.setArguments(bundle);
        return f;
    }

    public static MyConversationFragment newInstanceFromUrl(String url) {
        MyConversationFragment f = new MyConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CONVERSATION_URL, url);
        f.setArguments(bundle);
        return f;
    }

    public static MyConversationFragment newInstanceFromAdId(Ad ad, String trackingId) {
        return newInstanceFromAdId(ad, null, trackingId);
    }

    public static MyConversationFragment newInstanceFromAdId(Ad ad, String offer, String trackingId) {
        MyConversationFragment f = new MyConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_AD, ad);
        if (offer != null) {
            bundle.putString(ARG_OFFER, offer);
        }
        if (trackingId != null) {
            bundle.putString(ARG_TRACKING_ID, trackingId);
        }
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            myMessage = args.getParcelable(ARG_MESSAGE);
            // A message passed in the arguments takes precedence over an explicit conversation id.
            conversationId = myMessage != null ? myMessage.id : args.getString(ARG_CONVERSATION_ID);
            conversationUrl = args.getString(ARG_CONVERSATION_URL);
            Ad ad = args.getParcelable(ARG_AD);
            if (ad != null) {
                // The ad is wrapped in an AdItem because the by-ad requests read adItem.ad.id.
                adItem = new AdItem();
                adItem.ad = ad;
            }
            offer = args.getString(ARG_OFFER);
            trackingId = args.getString(ARG_TRACKING_ID);
            mReferrer = args.getString(ARG_SOURCE);
        }
        if (savedInstanceState != null) {
            // The saved response's id replaces the argument id. This matters for a conversation
            // opened by ad or URL that the server has since given an id.
            response = savedInstanceState.getParcelable(STATE_RESPONSE);
            if (response != null && response.id != null) {
                conversationId = response.id;
            }
        }
    }

    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_conversations, parent, false);
        mMasterLayoutHolderLL = (RelativeLayout) v.findViewById(R.id.ll_my_conversation_master_layout);
        photo = (ImageView) v.findViewById(R.id.photo);
        adTitle = (TextView) v.findViewById(R.id.title);
        adPrice = (TypefaceTextView) v.findViewById(R.id.textView);
        chatList = (ListView) v.findViewById(R.id.chatList);
        // Stacking from the bottom keeps the newest messages in view.
        chatList.setStackFromBottom(true);
        attach = (ImageButton) v.findViewById(R.id.attachBtn);
        attachLayout = v.findViewById(R.id.attachBtnLayout);
        attachText = (TextView) v.findViewById(R.id.attachBtnText);
        content = (EditText) v.findViewById(R.id.message);
        send = v.findViewById(R.id.sendBtn);
        header = v.findViewById(R.id.header);
        footer = v.findViewById(R.id.footer);
        footerNotActive = v.findViewById(R.id.footerNotActive);
        footerNotActiveBtn = (Button) v.findViewById(R.id.notActiveBtn);
        footerNotActiveMsg = (TextView) v.findViewById(R.id.footerNotActiveMsg);
        // One listener serves all three buttons and chooses what to do by view id.
        attach.setOnClickListener(sendListener);
        send.setOnClickListener(sendListener);
        footerNotActiveBtn.setOnClickListener(sendListener);
        content.addTextChangedListener(this);
        // Stays disabled until there is text or an upload key; afterTextChanged and
        // setRiakKeyBaseOnFiles enable it.
        send.setEnabled(false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The offer fills the box only on first creation, so text restored after rotation is kept.
        if (savedInstanceState == null && !TextUtils.isEmpty(offer) && content != null) {
            content.setText(offer);
        }
        // A restored response is drawn at once; otherwise the progress loader shows until the
        // first load returns.
        if (response != null) {
            fillViewWithAdDetails();
            showDataContainer();
        } else {
            showProgressLoader();
            getConversationList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_RESPONSE, response);
    }

    @Override
    public void onErrorRefreshPressed() {
        showProgressLoader();
        getConversationList();
    }

    /**
     * Loads the conversation (again).
     */
    protected void getConversationList() {
        // isLoading, inherited from LoadDataFragment, drops overlapping loads and is cleared in
        // onConversationLoaded.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // A null message makes the task load the conversation instead of sending.
        new ConversationTask(null).execute();
    }

    protected void onConversationLoaded(MyConversationResponse loaded, Exception error) {
        // Cleared before the isAdded check, so a detached fragment is not left marked as loading.
        isLoading = false;
        if (!isAdded()) {
            return;
        }
        // A failed first load shows the full error view with its retry. A failed reload keeps the
        // old content and only shows a toast.
        if (loaded == null) {
            if (response == null) {
                hasLoadingError = true;
                showError();
            } else {
                ToastUtil.show(getActivity(), R.string.ui_loading_error);
            }
            return;
        }
        hasLoadingError = false;
        response = loaded;
        // The ids change only when the response carries an id, so an answer without one keeps the
        // previous value.
        if (response.id != null) {
            conversationId = response.id;
            lastConversationId = response.id;
        }
        fillViewWithAdDetails();
        showDataContainer();
    }

    /**
     * Fills the header, the title and the messages from the response.
     */
    protected void fillViewWithAdDetails() {
        if (response.adData != null) {
            adTitle.setText(response.adData.title);
            if (TextUtils.isEmpty(response.adData.thumbnailUri)) {
                photo.setImageResource(R.drawable.ui_no_photo);
            } else {
                Picasso.with(getActivity()).load(response.adData.thumbnailUri).into(photo);
            }
            // The header is hidden when the ad has no id, even though its title and photo were
            // set.
            header.setVisibility(TextUtils.isEmpty(response.adData.id) ? View.GONE : View.VISIBLE);
        }
        if (response.status != null) {
            attachLayout.setVisibility(response.status.hasUpload ? View.VISIBLE : View.GONE);
        }
        setChatFooter();
        FragmentActivity activity = getActivity();
        if (response.user != null && activity instanceof ISetTitleListner) {
            // Any positive online_status counts as online.
            boolean online = response.user.online_status > 0;
            ((ISetTitleListner) activity).setTitle(response.user.label,
                    getString(online ? R.string.ui_online : R.string.ui_offline), online);
        }
        // Null answers are treated as an empty list, so the adapter is still created or updated.
        List<AdConversationAnswer> answers = response.answers == null ? new ArrayList<AdConversationAnswer>() : response.answers;
        if (adapter == null) {
            adapter = new MyChatAdapter(getActivity(), answers, response.user);
            chatList.setAdapter(adapter);
            chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        } else {
            // If the count changed, the list always scrolls to the new bottom; for example, 10
            // shown and 11 returned scrolls down. An equal count keeps normal mode, so a plain
            // refresh does not jump.
            chatList.setTranscriptMode(adapter.getCount() != answers.size()
                    ? ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL : ListView.TRANSCRIPT_MODE_NORMAL);
            adapter.updateData(answers, response.user);
            adapter.notifyDataSetChanged();
        }
        // Rebuilds the options menu, which depends on response and conversationId.
        activity.supportInvalidateOptionsMenu();
    }

    /**
     * An inactive conversation (e.g. the ad ended) shows the reactivation footer instead of the
     * writing box.
     */
    protected void setChatFooter() {
        // A missing status counts as active.
        boolean active = response.status == null || response.status.active;
        footer.setVisibility(active ? View.VISIBLE : View.GONE);
        footerNotActive.setVisibility(active ? View.GONE : View.VISIBLE);
        if (!active) {
            // A blocked conversation gets its own message and no reactivation button.
            footerNotActiveMsg.setText(response.status.blocked ? R.string.ui_conversation_blocked
                    : R.string.ui_conversation_inactive);
            footerNotActiveBtn.setVisibility(response.status.blocked ? View.GONE : View.VISIBLE);
        }
    }

    protected final View.OnClickListener sendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sendBtn) {
                sendMessage();
            } else if (v.getId() == R.id.attachBtn) {
                AttachFilesActivity.startActivityForResult(MyConversationFragment.this, files);
            } else if (v.getId() == R.id.notActiveBtn) {
                activateConversation();
            }
        }
    };

    protected void sendMessage() {
        final String message = content.getText().toString().trim();
        // Nothing is sent when the trimmed text is empty and no files are attached.
        if (TextUtils.isEmpty(message) && (files == null || files.isEmpty())) {
            return;
        }
        // Send stays disabled until the answer arrives, which prevents double sends; a failure
        // enables it again.
        send.setEnabled(false);
        new ConversationTask(message).execute();
    }

    protected void onMessageSent(MyConversationResponse sent) {
        if (!isAdded()) {
            return;
        }
        if (sent == null || (sent.errors != null && !sent.errors.isEmpty())) {
            // Shows the first server error in map order, or a generic text when nothing came back.
            ToastUtil.show(getActivity(), sent != null && sent.errors != null && !sent.errors.isEmpty()
                    ? sent.errors.values().iterator().next() : getString(R.string.ui_message_not_sent));
            send.setEnabled(true);
            return;
        }
        changed = true;
        // The box, the files and the upload key are reset so that the next message starts empty.
        content.setText("");
        files = null;
        riakKey = null;
        attachText.setVisibility(View.GONE);
        // The send answer is drawn as if it were a load, which also updates the ids and
        // lastConversationId.
        onConversationLoaded(sent, null);
        // When the answer has no id but the conversation id is known, a full reload fetches the
        // conversation.
        if (sent.id == null && !TextUtils.isEmpty(conversationId)) {
            getConversationList();
        }
    }

    protected void activateConversation() {
        runAction(new ConversationAction() {
            @Override
            public BaseResponse run() {
                return CommunicationV2.activateMessage(conversationId);
            }
        }, true);
    }

    protected void setUserBlocked() {
        if (response == null || response.user == null) {
            return;
        }
        // The user id is copied into a final local for the background action; the method returns
        // early when the response has no user.
        final String userId = response.user.id;
        runAction(new ConversationAction() {
            @Override
            public BaseResponse run() {
                return CommunicationV2.blockUser(userId, true);
            }
        }, true);
    }

    protected void passToArchived() {
        runAction(new ConversationAction() {
            @Override
            public BaseResponse run() {
                return CommunicationV2.removeConversationToArchived(conversationId);
            }
        }, false);
    }

    /**
     * A single blocking request that runAction runs off the main thread.
     */
    protected interface ConversationAction {
        BaseResponse run();
    }

    /**
     * Runs one request about the conversation; afterwards the conversation is reloaded, or the
     * screen closes (archiving).
     */
    protected void runAction(final ConversationAction action, final boolean reload) {
        new AsyncTask<Void, Void, BaseResponse>() {
            @Override
            protected BaseResponse doInBackground(Void... params) {
                try {
                    return action.run();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(BaseResponse result) {
                if (!isAdded()) {
                    return;
                }
                if (result == null || !result.isSucceeded()) {
                    // Shows the server's message when there is one, otherwise a generic error;
                    // changed stays as it was.
                    ToastUtil.show(getActivity(), result != null && !TextUtils.isEmpty(result.getMessage())
                            ? result.getMessage() : getString(R.string.ui_loading_error));
                    return;
                }
                changed = true;
                if (reload) {
                    getConversationList();
                } else {
                    // Archiving closes the screen with changed already set, so the caller is asked
                    // to refresh.
                    onBackPressed();
                }
            }
        }.execute();
    }

    /**
     * The riak key of the attached files goes with the next message.
     */
    protected void setRiakKeyBaseOnFiles() {
        // Recomputed from scratch each time the attached files change.
        riakKey = null;
        if (files != null) {
            for (UploadingFile file : files) {
                // Only the first file that has an id is used.
                if (file.getRiakId() != null) {
                    riakKey = file.getRiakId();
                    break;
                }
            }
        }
        if (send != null) {
            send.setEnabled(content.getText().toString().trim().length() > 0 || riakKey != null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AttachFilesActivity.ATTACH_FILES_REQUEST_CODE) {
            // A null intent clears the attachments.
            files = data != null ? data.<UploadingFile>getParcelableArrayListExtra(AttachFilesActivity.FILES_RESULT_KEY) : null;
            if (attachText != null) {
                // The badge shows the number of files and is hidden when there are none.
                attachText.setText(files != null ? String.valueOf(files.size()) : "");
                attachText.setVisibility(files != null && !files.isEmpty() ? View.VISIBLE : View.GONE);
            }
            setRiakKeyBaseOnFiles();
        }
    }

    /**
     * Closes the screen; the list behind marks the conversation read, and reloads when something
     * changed here.
     */
    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(RESULT_MAKE_REFRESH, changed);
        data.putExtra(MyConversationActivity.INTENT_REFRESH, changed);
        // Leaving always marks the conversation read, while both refresh flags follow changed.
        data.putExtra(MyConversationActivity.INTENT_SET_WAS_READ, true);
        data.putExtra(MyConversationActivity.INTENT_ARG_ID, conversationId);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * Star, block and archive act on a conversation the server knows.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu appears only with both a response and an id, because its actions send
        // conversationId.
        if (response != null && !TextUtils.isEmpty(conversationId)) {
            inflater.inflate(R.menu.chat_menu_conversation, menu);
            menu.findItem(R.id.chat_action_star).setChecked(response.status != null && response.status.star);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.chat_action_block_user) {
            confirm(R.string.chat_block_user_question, R.string.chat_block_user, REQUEST_BLOCK_USER);
            return true;
        } else if (item.getItemId() == R.id.chat_action_archive) {
            confirm(R.string.chat_archive_question, R.string.chat_archive_conversation, REQUEST_ARCHIVE);
            return true;
        } else if (item.getItemId() == R.id.chat_action_star) {
            // The request asks for the opposite of the current star; a missing status counts as
            // not starred.
            final boolean star = response.status == null || !response.status.star;
            runAction(new ConversationAction() {
                @Override
                public BaseResponse run() {
                    return CommunicationV2.favoriteConversation(conversationId, star);
                }
            }, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks before acting; the answer comes back to onPositiveButtonClicked with the request code.
     */
    protected void confirm(int message, int action, int requestCode) {
        SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setMessage(message)
                .setPositiveButtonText(action)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(this, requestCode)
                .show();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (send != null) {
            // Whitespace alone does not enable Send, but an upload key does.
            send.setEnabled(s.toString().trim().length() > 0 || riakKey != null);
        }
    }

    /**
     * Loads the conversation, or (with a message) sends the message and gets the conversation
     * back.
     */
    private class ConversationTask extends AsyncTask<Void, Void, MyConversationResponse> {
        private final String message;
        private Exception error;

        ConversationTask(String message) {
            this.message = message;
        }

        @Override
        protected MyConversationResponse doInBackground(Void... params) {
            try {
                if (message != null) {
                    // With a known id the message goes into that conversation; without one it
                    // starts a conversation from the ad.
                    if (!TextUtils.isEmpty(conversationId)) {
                        return CommunicationV2.sendMessage(conversationId, message, riakKey);
                    }
                    return CommunicationV2.sendMessageByAdId(adItem.ad.id, message, riakKey);
                }
                // Loading tries the id, then the URL, then the ad; with none of them the result is
                // null and is shown as an error.
                if (!TextUtils.isEmpty(conversationId)) {
                    return CommunicationV2.getConversation(conversationId);
                } else if (!TextUtils.isEmpty(conversationUrl)) {
                    return CommunicationV2.getConversationByUrl(conversationUrl);
                } else if (adItem != null) {
                    return CommunicationV2.getConversationByAdId(adItem.ad.id);
                }
                return null;
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(MyConversationResponse result) {
            // onPostExecute runs on the main thread, and whether a message was given decides which
            // callback gets the result.
            if (message != null) {
                onMessageSent(result);
            } else {
                onConversationLoaded(result, error);
            }
        }
    }
}
