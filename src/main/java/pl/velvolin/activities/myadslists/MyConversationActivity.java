/*
 * A chat screen that hosts one MyConversationFragment in R.id.container. The static launchers put
 * a single identifier into the intent, plus a source tag and sometimes an offer and a tracking id.
 * The identifier is a MyMessage, a conversation URL or an Ad. On first creation,
 * initializeFragment picks the fragment factory from these extras in the order message, then URL,
 * then ad. On recreation it re-finds the fragment that is already attached. The fragment calls
 * back through ISetTitleListner to fill the toolbar's custom title views. The back press and the
 * up arrow are both handed to the fragment whenever one exists.
 */
package pl.velvolin.activities.myadslists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pl.velvolin.R;
import pl.velvolin.activities.BaseActivity;
import pl.velvolin.data.account.MyMessage;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.myaccount.MyConversationFragment;

public class MyConversationActivity extends BaseActivity implements MyConversationFragment.ISetTitleListner {
    public static final String INTENT_REFRESH = "refresh";
    public static final String INTENT_SET_WAS_READ = "set_was_read";
    public static final String INTENT_IS_MARKED_WITH_STAR = "is_marked_star";
    public static final String INTENT_ARG_ID = "conversationId";
    public static final String INTENT_ARG_AD = "ad";
    public static final String INTENT_ARG_ATI_TRACKING_ID = "tracking_id";
    public static final String INTENT_ARG_OFFER = "offer";
    public static final String INTENT_ARG_URL = "conversationUrl";
    public static final String INTENT_ARG_MESSAGE = "message";
    public static final String INTENT_ARG_SOURCE = "source";
    public static final String INTENT_SOURCE_LOGIN_PAGE = "CHAT_FROM_LOGIN_PAGE";
    public static final String INTENT_SOURCE_PUSH_NOTIFICATION = "CHAT_FROM_PUSH_NOTIFICATION";
    public static final String INTENT_SOURCE_PUSH_NOTIFICATION_CHATBOT = "CHATBOT_FROM_PUSH_NOTIFICATION";
    public static final String INTENT_SOURCE_CHAT_LIST = "CHAT_FROM_CHAT_LIST";
    public static final String INTENT_SOURCE_AD_DETAIL = "CHAT_FROM_AD_DETAIL";
    public static final String INTENT_SOURCE_AD_LIST = "CHAT_FROM_AD_LIST";
    public static final String INTENT_SOURCE_EMAIL = "CHAT_FROM_EMAIL";
    public static final String INTENT_SOURCE_SEND_CHAT_FROM_AD_DETAILS = "CHAT_FROM_AD_DETAILS";
    public static final String INTENT_SOURCE_MAKE_OFFER_POP_UP = "CHAT_FROM_MAKE_OFFER_DIALOG";
    /**
     * Every launcher uses this code, whether the result goes back to an activity or to a fragment.
     */
    public static final int REQUEST_CODE = 29313;
    /**
     * This is set only in initializeFragment on first creation, so after a recreation it stays
     * null.
     */
    protected String trackingId;

    /**
     * The fragment stays null when the extras held none of the three identifiers.
     */
    protected MyConversationFragment fragment;
    protected Toolbar mToolbar;

    /**
     * The whole MyMessage is stored under INTENT_ARG_ID; initializeFragment reads it back with
     * getParcelable and passes on only its id field.
     */
    public static void startActivityForResult(Fragment fragment, final MyMessage message) {
        Intent detailIntent = new Intent(fragment.getActivity(), MyConversationActivity.class);
        detailIntent.putExtra(INTENT_ARG_ID, message);
        fragment.startActivityForResult(detailIntent, REQUEST_CODE);
    }

    public static void startActivityForResult(Activity activity, final Ad ad, final String source) {
        Intent detailIntent = new Intent(activity, MyConversationActivity.class);
        // The cast selects the Parcelable overload of putExtra, which matches the getParcelable
        // read in initializeFragment.
        detailIntent.putExtra(INTENT_ARG_AD, (Parcelable) ad);
        detailIntent.putExtra(INTENT_ARG_SOURCE, source);
        activity.startActivityForResult(detailIntent, REQUEST_CODE);
    }

    public static void startActivityForResult(Activity activity, final Ad ad, final String source, String trackingId) {
        Intent detailIntent = new Intent(activity, MyConversationActivity.class);
        detailIntent.putExtra(INTENT_ARG_AD, (Parcelable) ad);
        detailIntent.putExtra(INTENT_ARG_SOURCE, source);
        detailIntent.putExtra(INTENT_ARG_ATI_TRACKING_ID, trackingId);
        activity.startActivityForResult(detailIntent, REQUEST_CODE);
    }

    /**
     * The offer is used only if it is non-empty; an empty offer falls back to the factory that
     * takes no offer.
     */
    public static void startActivityWithOffer(Activity activity, final Ad ad, final String source, final String offer, String trackingId) {
        Intent detailIntent = new Intent(activity, MyConversationActivity.class);
        detailIntent.putExtra(INTENT_ARG_AD, (Parcelable) ad);
        detailIntent.putExtra(INTENT_ARG_SOURCE, source);
        detailIntent.putExtra(INTENT_ARG_OFFER, offer);
        detailIntent.putExtra(INTENT_ARG_ATI_TRACKING_ID, trackingId);
        activity.startActivityForResult(detailIntent, REQUEST_CODE);
    }

    public static void startActivityForResult(Fragment fragment, final MyMessage message, String source) {
        Intent detailIntent = new Intent(fragment.getActivity(), MyConversationActivity.class);
        detailIntent.putExtra(INTENT_ARG_ID, message);
        detailIntent.putExtra(INTENT_ARG_SOURCE, source);
        fragment.startActivityForResult(detailIntent, REQUEST_CODE);
    }

    public static void startActivityWithUrl(Activity activity, String conversationUrl, String source) {
        Intent detailIntent = new Intent(activity, MyConversationActivity.class);
        detailIntent.putExtra(INTENT_ARG_URL, conversationUrl);
        detailIntent.putExtra(INTENT_ARG_SOURCE, source);
        activity.startActivityForResult(detailIntent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView, so that the layout
        // is inflated with it.
        setTheme(R.style.OlxTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must become the action bar first, so that getSupportActionBar is non-null
        // for the up button and for setCustomTitle.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initializeFragment(savedInstanceState);
    }

    protected void initializeFragment(Bundle savedInstanceState) {
        Bundle intent = getIntent().getExtras();
        // When the extras exist and this is not a recreation, a new fragment is built. In any
        // other case the existing one is looked up instead, which yields null on a first start
        // without extras.
        if(intent != null && savedInstanceState == null) {
            Ad ad = intent.getParcelable(INTENT_ARG_AD);
            MyMessage message = intent.getParcelable(INTENT_ARG_ID);
            String conversationUrl = intent.getString(INTENT_ARG_URL);
            String source = null;
            if(intent.containsKey(INTENT_ARG_SOURCE)) {
                source = intent.getString(INTENT_ARG_SOURCE);
            }
            // Defaulting to an empty string, together with TextUtils.isEmpty, treats a missing key
            // and a null value the same way.
            String offer = "";
            if(intent.containsKey(INTENT_ARG_OFFER)) {
                offer = intent.getString(INTENT_ARG_OFFER);
            }
            trackingId = intent.getString(INTENT_ARG_ATI_TRACKING_ID);

            // Precedence example: if an intent carries both a MyMessage and an Ad, the message
            // branch wins and the ad is ignored.
            if(message != null) {
                fragment = MyConversationFragment.newInstance(message.id);
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            } else if(conversationUrl != null) {
                fragment = MyConversationFragment.newInstanceFromUrl(conversationUrl);
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            } else if(ad != null) {
                // Example: offer "150" selects the three-argument factory; offer "" selects the
                // two-argument one. Both pass trackingId, which may be null.
                if(!TextUtils.isEmpty(offer)) {
                    fragment = MyConversationFragment.newInstanceFromAdId(ad, offer, trackingId);
                } else {
                    fragment = MyConversationFragment.newInstanceFromAdId(ad, trackingId);
                }
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            }
        } else {
            // After recreation the FragmentManager has already restored the fragment into the
            // container, so only the field reference has to be re-established.
            fragment = (MyConversationFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    /**
     * Fills the toolbar's custom title views and the online indicator.
     */
    private void setCustomTitle(String title, String subtitle, boolean online) {
        View customView = getSupportActionBar().getCustomView();
        // The views are looked up on the toolbar by id, so the activity_conversation toolbar must
        // contain text1, text2 and online.
        TextView titleTextView = (TextView) mToolbar.findViewById(R.id.text1);
        TextView subtitleTextView = (TextView) mToolbar.findViewById(R.id.text2);
        ImageView onlineImageView = (ImageView) mToolbar.findViewById(R.id.online);
        onlineImageView.setVisibility(online ? View.VISIBLE : View.GONE);
        // A null or empty title shows as blank text. An empty subtitle is blanked and also hidden.
        titleTextView.setText(TextUtils.isEmpty(title) ? "" : title);
        subtitleTextView.setText(TextUtils.isEmpty(subtitle) ? "" : subtitle);
        subtitleTextView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so the fragment gets the same chance to
            // handle it as the hardware back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When a fragment exists, super is not called, so whether the screen closes depends
        // entirely on the fragment's onBackPressed.
        if(fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setTitle(String title, String subtitle, boolean online) {
        setCustomTitle(title, subtitle, online);
    }
}
