package pl.velvolin.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import pl.velvolin.R;
import pl.velvolin.data.ChatManager;
import pl.velvolin.fragments.NewChatsFragment;
import pl.velvolin.fragments.myaccount.messages.FilteredMessagesListFragment;
import pl.velvolin.widgets.inputs.TypefaceTextView;

/**
 * Hosts the chats list and shows the chats title, the unread count as a subtitle and a label for
 * the active message filter, all inside the toolbar.
 */
public class ChatsActivity extends BaseActivity implements NewChatsFragment.SetTitleCallBack, FilteredMessagesListFragment.FilterSelectionCallBack {
    private TextView titleTxtView;
    private TextView subtitleTxtView;
    private TypefaceTextView filterTxtView;
    private boolean mIsRestoredToTop;
    private boolean isVisible = false;
    private ActionBar bar;
    private Toolbar mToolbar;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ChatsActivity.class);
        // avoid another fragment created when the top activity already ChatActivity
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses it.
        setTheme(R.style.OlxTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chats);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A zero unread count hides the subtitle. Any other count is shown.
        if (ChatManager.getUnreadCount() == 0) {
            isVisible = false;
        } else {
            isVisible = true;
        }

        setCustomTitle(getResources().getString(R.string.menu_chat), String.valueOf(ChatManager.getUnreadCount()), isVisible);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would put a second list in the container.
        if (savedInstanceState == null) {
            NewChatsFragment chatsFragment = NewChatsFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, chatsFragment)
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume so the unread count follows ChatManager after returning from
        // another screen.
        if (ChatManager.getUnreadCount() == 0) {
            isVisible = false;
        } else {
            isVisible = true;
        }
        setCustomTitle(getResources().getString(R.string.menu_chat), String.valueOf(ChatManager.getUnreadCount()), isVisible);
    }

    /**
     * Looks up the toolbar views on each call. Every call resets the filter label to GONE, so a
     * filter label must be set again after this.
     */
    public void setCustomTitle(String title, String subtitle, boolean isVisible) {
        this.getSupportActionBar().getCustomView();
        titleTxtView = (TextView) mToolbar.findViewById(R.id.my_chats_type);
        subtitleTxtView = (TextView) mToolbar.findViewById(R.id.unread_chat_count);
        filterTxtView = (TypefaceTextView) mToolbar.findViewById(R.id.my_filter_type);

        titleTxtView.setText(title);
        titleTxtView.setTypeface(Typeface.DEFAULT_BOLD);
        filterTxtView.setVisibility(View.GONE);
        if (isVisible) {
            subtitleTxtView.setText(subtitle);
        } else {
            subtitleTxtView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Up closes this screen with finish().
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            mIsRestoredToTop = true;
        }
    }

    public void setTitleChanged(final boolean isNotRead, final boolean isFavorite) {
        // The filter label is shown only when exactly one of the two filters is on. With both on
        // or both off it is hidden.
        if ((isFavorite && isNotRead) || (!isFavorite && !isNotRead)) {
            filterTxtView.setVisibility(View.GONE);
        } else if (isFavorite && !isNotRead) {
            filterTxtView.setVisibility(View.VISIBLE);
            filterTxtView.setText(getResources().getString(R.string.my_conversations_only_marked_with_star));
        } else if (!isFavorite && isNotRead) {
            filterTxtView.setVisibility(View.VISIBLE);
            filterTxtView.setText(getResources().getString(R.string.my_conversations_only_not_read));
        } else filterTxtView.setVisibility(View.GONE);
    }

    @Override
    public void setTitleCall(boolean isFavorite, boolean isChatUnread) {
        // The callback passes (isFavorite, isChatUnread) while setTitleChanged takes (isNotRead,
        // isFavorite), so the arguments are swapped here.
        setTitleChanged(isChatUnread, isFavorite);
    }

    @Override
    public void filterSelected(boolean isUnread, boolean isFavorite) {
        setTitleChanged(isUnread, isFavorite);
    }
}
