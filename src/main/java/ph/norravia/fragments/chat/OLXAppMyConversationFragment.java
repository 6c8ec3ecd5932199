/*
 * Chat screen for a single conversation, built on the shared conversation fragment. It can be
 * opened from a message, from an ad (optionally with an offer text and a tracking id), or from a
 * conversation URL, and each entry point stores a source too. createDataContainer inflates and
 * wires the views. Every onResume reloads the conversation list. fillViewWithAdDetails renders the
 * loaded response as the ad header, unread badge, title with online status and message list, then
 * hides the header for chatbot conversations. Results from file attachment, login and
 * refresh-requesting screens come back through onActivityResult.
 */
package ph.norravia.fragments.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.venmo.view.TooltipView;

import java.util.ArrayList;
import java.util.List;

import olx.presentation.util.ToastUtil;

import ph.com.ralbevo.app.R;
import ph.norravia.activities.OLXAppSettingsActivity;

import pl.velvolin.activities.AttachFilesActivity;
import pl.velvolin.activities.SingleAdActivity;
import pl.velvolin.activities.profile.LoginActivity;
import pl.velvolin.data.ChatManager;
import pl.velvolin.data.account.MyMessage;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.data.net.responses.conversation.AdConversationAnswer;
import pl.velvolin.fragments.myaccount.MyConversationFragment;
import pl.velvolin.helpers.PicassoHelper;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.services.UserDetailsSyncIntentService;
import pl.velvolin.tracker.RemoteConfig;
import pl.velvolin.tracker.mixpanel.events.LoginRatingEvent;
import pl.velvolin.tracker.mixpanel.events.chatbot.ChatbotTapPushEvent;
import pl.velvolin.widgets.inputs.TypefaceTextView;

public class OLXAppMyConversationFragment extends MyConversationFragment {

    private String source;

    private boolean dontShowAcceptDialog = false;
    private boolean dontShowRatingDialog = false;
    private boolean isFromLoggedOutBuyer = false;

    private TooltipView tooltipRating;
    private TextView buyItem;
    private Layout rating;

    /**
     * Assigned in createDataContainer, so it stays null until the view has been created.
     */
    private RemoteConfig remoteConfig;

    /**
     * The five factories differ in which argument keys they set: "message" here, "ad" in the three
     * ad variants, and "conversation_url" in the URL variant. All five also set "source".
     */
    public static OLXAppMyConversationFragment newInstance(MyMessage msg, String source) {
        OLXAppMyConversationFragment f = new OLXAppMyConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("message", msg);
        bundle.putString("source", source);
        f.setArguments(bundle);
        return f;
    }

    public static OLXAppMyConversationFragment newInstanceFromAdId(Ad adItem, String source) {
        OLXAppMyConversationFragment f = new OLXAppMyConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ad", adItem);
        bundle.putString("source", source);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Unlike the four-argument variant, this one writes tracking_id even when it is null.
     */
    public static OLXAppMyConversationFragment newInstanceFromAdId(Ad adItem, String tracking_id, String source) {
        OLXAppMyConversationFragment f = new OLXAppMyConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ad", adItem);
        bundle.putString("tracking_id", tracking_id);
        bundle.putString("source", source);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Message and tracking_id are added only when non-null, so a missing value is a missing key
     * rather than a null entry. The message is stored under "offer".
     */
    public static OLXAppMyConversationFragment newInstanceFromAdId(Ad adItem, String message, String tracking_id, String source) {
        OLXAppMyConversationFragment f = new OLXAppMyConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ad", adItem);
        if(message != null){
            bundle.putString("offer", message);
        }
        if (tracking_id != null) {
            bundle.putString("tracking_id", tracking_id);
        }
        bundle.putString("source", source);
        f.setArguments(bundle);
        return f;
    }

    public static OLXAppMyConversationFragment newInstanceFromUrl(String url, String source) {
        OLXAppMyConversationFragment f = new OLXAppMyConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("conversation_url", url);
        bundle.putString("source", source);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling equals on the literal also covers a null referrer. Only the chatbot push
        // referrer triggers the tap event.
        if ("CHATBOT_FROM_PUSH_NOTIFICATION".equals(mReferrer)) {
            new ChatbotTapPushEvent().track();
        }
    }

    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
        // attachToRoot is false, so the view is returned without being added to parent.
        final View v = inflater.inflate(R.layout.fragment_my_conversations, parent, false);
        remoteConfig = RemoteConfig.getInstance();

        tooltipRating = (TooltipView) v.findViewById(R.id.tooltipRating);

        mMasterLayoutHolderLL = (RelativeLayout) v.findViewById(R.id.ll_my_conversation_master_layout);

        photo=(ImageView) v.findViewById(R.id.photo);
        // The title and message ids come from other modules' R classes. The layout must contain
        // them, or later calls on these views throw.
        adTitle=(TextView) v.findViewById(olx.data.R.id.title);
        adPrice=(TypefaceTextView) v.findViewById(R.id.textView);

        chatList = (ListView) v.findViewById(R.id.chatList);
        // Stacking from the bottom keeps a short chat pinned to the bottom edge of the list.
        chatList.setStackFromBottom(true);

        attach = (ImageButton) v.findViewById(R.id.attachBtn);
        attachLayout = v.findViewById(R.id.attachBtnLayout);
        attachText = (TextView) v.findViewById(R.id.attachBtnText);
        content = (EditText) v.findViewById(olx.modules.R.id.message);
        send = v.findViewById(R.id.sendBtn);

        header = v.findViewById(R.id.header);
        footer = v.findViewById(R.id.footer);
        footerNotActive = v.findViewById(R.id.footerNotActive);
        footerNotActiveBtn = (Button) v.findViewById(R.id.notActiveBtn);
        footerNotActiveMsg = (TextView) v.findViewById(R.id.footerNotActiveMsg);

        // All three buttons share the inherited sendListener.
        attach.setOnClickListener(sendListener);
        send.setOnClickListener(sendListener);
        footerNotActiveBtn.setOnClickListener(sendListener);
        content.addTextChangedListener(this);

        // Send starts disabled, with this fragment registered above as the message field's text
        // watcher.
        send.setEnabled(false);

        return v;
    }
    private View.OnClickListener starRatingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public void onPositiveButtonClicked(int contextMenu) {
        // REQUEST_BLOCK_USER and REQUEST_ARCHIVE act on this conversation. Id 2 opens login with
        // request code 5509, and an OK result for that code reloads the list in onActivityResult.
        // Id 3 opens settings. Any other id does nothing.
        if(contextMenu == REQUEST_BLOCK_USER) {
            setUserBlocked();
        } else if(contextMenu == REQUEST_ARCHIVE) {
            passToArchived();
        } else if(contextMenu == 2) {
            LoginActivity.startActivityForResult(this, "REFERRER_MUTUAL_RATING", 5509);
        } else if(contextMenu == 3) {
            OLXAppSettingsActivity.startActivity(getActivity());
        }
    }

    @Override
    protected void fillViewWithAdDetails() {
        // A null id leaves any conversationId already set in place.
        if(response.id != null){
            conversationId = response.id;
        }

        // Photo
        if (TextUtils.isEmpty(response.adData.thumbnailUri)) {
            // An empty or null thumbnail uses the placeholder. A failed Picasso load in onError
            // falls back the same way and switches to CENTER_INSIDE so the placeholder is not
            // cropped.
            photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            photo.setImageResource(R.drawable.no_photo_list);
        } else {
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PicassoHelper.loadImage(response.adData.thumbnailUri, photo, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    photo.setImageResource(R.drawable.no_photo_list);
                }
            });
        }

        // Title
        adTitle.setText(response.adData.title);

        // UNREAD
        if (response.status != null && response.status.badge != null) {
            // The badge and the attach button visibility are updated only when both status and
            // badge are present. Otherwise attachLayout keeps its earlier visibility.
            ChatManager.setUnreadCount(response.status.badge);
            if (response.status.hasUpload){
                attachLayout.setVisibility(View.VISIBLE);
            } else {
                attachLayout.setVisibility(View.GONE);
            }
        }

        setChatFooter();

        // NAME
        if (response.user != null) {
            // A numericUserId of "0" gets the admin sender title, with an empty status and the
            // online indicator hidden.
            if ("0".equals(response.user.numericUserId)) {
                final FragmentActivity activity = getActivity();
                // The title changes only when the host is an AppCompatActivity that implements
                // ISetTitleListner. Any other host keeps its title.
                if (activity != null && activity instanceof AppCompatActivity && activity instanceof ISetTitleListner) {
                    ((ISetTitleListner) activity).setTitle(getString(R.string.conversation_sender_admin), "", false);
                }
            } else {
                // An empty label leaves the title unchanged for a regular user.
                if (!TextUtils.isEmpty(response.user.label)) {
                    final FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof AppCompatActivity && activity instanceof ISetTitleListner){
                        // online_status above zero counts as online. For example, 1 gives the
                        // online string with the indicator shown, while 0 or a negative value
                        // gives offline with it hidden.
                        String onlineStr = getResources().getString(response.user.online_status > 0? R.string.online : R.string.offline);
                        boolean showOnline = response.user.online_status > 0;
                        ((ISetTitleListner) activity).setTitle(response.user.label, onlineStr, showOnline);
                    }
                }
            }
        }

        // A null answers list becomes an empty one, so the adapter and the size comparison below
        // never see null.
        List<AdConversationAnswer> answers = (response.answers == null) ? new ArrayList<AdConversationAnswer>() : response.answers;

        // The first load creates the adapter in normal transcript mode. Later loads switch to
        // always-scroll only when the message count changed: 10 shown and 11 loaded jumps to the
        // newest message. An equal count keeps normal mode, which scrolls only if the last item is
        // already visible.
        if (adapter == null){
            adapter = new MyChatAdapter(getActivity(), answers, response.user);
            chatList.setAdapter(adapter);
            chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        } else {
            if(adapter.getCount() != answers.size()) {
                chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            } else {
                chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            }
            // Transcript mode is set before the data changes, so the list applies it when it
            // redraws the new answers.
            adapter.updateData(answers, response.user);
            adapter.notifyDataSetChanged();
        }

        // A click listener is attached only when adUrl is non-empty. When the ad is available, a
        // click opens it from adItem if both adItem and myMessage are set, passing the message's
        // inactive flag; otherwise it opens the ad from its URL. An unavailable ad shows the
        // removed toast instead.
        if (!TextUtils.isEmpty(response.adData.adUrl)) {
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (response.adData.isAvailable) {
                        if(adItem != null && myMessage!= null) {
                            SingleAdActivity.startActivity(getActivity(), adItem, response.adData.isOwned, true, myMessage.inactive);
                        } else {
                            SingleAdActivity.startActivity(getActivity(), response.adData.adUrl, response.adData.isOwned, true);
                        }
                    } else {
                        ToastUtil.show(getActivity(), R.string.my_conversations_ad_removed, false);
                    }
                }
            });
        }

        // A null ad id hides the header even if a click listener was attached above.
        if(response.adData.id == null) {
            header.setVisibility(View.GONE);
        }

        // Asks the host to rebuild its options menu once the response is shown.
        getActivity().supportInvalidateOptionsMenu();

        // Runs last, so its chatbot hiding overrides the header visibility set above.
        configureChatBotUI();
    }

    /**
     * Uses getView() to reach the divider, so it must run only while the fragment's view exists.
     */
    protected void configureChatBotUI() {
        if (response.isChatbot()) {
            // Chatbot conversations hide the rating tooltip and the ad header
            tooltipRating.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
            getView().findViewById(R.id.divider).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The attach-files request is handled whatever the resultCode. No data clears the selected
        // files. With data, the count badge shows only when at least one file came back.
        if(requestCode == AttachFilesActivity.ATTACH_FILES_REQUEST_CODE) {

            if (data != null) {
                // For example, three returned files show "3". Zero files set the text to "0" but
                // hide it.
                files = data.getParcelableArrayListExtra(AttachFilesActivity.FILES_RESULT_KEY);
                attachText.setText(String.valueOf(files.size()));
                attachText.setVisibility(files.size() > 0 ? View.VISIBLE : View.GONE);
            } else{
                files = null;
            }
            // Called in both branches, so it sees the updated files, including null.
            setRiakKeyBaseOnFiles();

        } else if(resultCode == Activity.RESULT_OK && data != null && data.hasExtra("make_refresh")){
            getConversationList();
        } else if(resultCode == Activity.RESULT_OK && requestCode == 5509){
            getConversationList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first display and each return from another
        // screen.
        getConversationList();
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(UserDetailsSyncIntentService.MenuLoadedEvent menuLoadedEvent) {
        new LoginRatingEvent().track();
        isFromLoggedOutBuyer = true;
    }

    public void onEventMainThread(UserNameManager.UserNameChangedEvent ev) {
    }
}
