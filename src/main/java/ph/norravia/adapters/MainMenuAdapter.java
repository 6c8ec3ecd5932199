package ph.norravia.adapters;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.R;
import pl.velvolin.data.ChatManager;
import pl.velvolin.helpers.managers.ObservedAdsManager;
import pl.velvolin.helpers.managers.ObservedSearchesManager;
import pl.velvolin.helpers.managers.UserNameManager;

/**
 * Backs the side menu list. Each LeftMenuItem subclass picks its row layout through
 * getItemViewType. Normal, favorites and chat rows share one layout and differ only in their
 * counters.
 */
public class MainMenuAdapter extends BaseAdapter {

    /**
     * Row type ids must stay within 0 to getViewTypeCount() - 1, because ListView recycles views
     * per type id.
     */
    private final int                   LIST_TYPE_NORMAL    = 0;
    private final int                   LIST_TYPE_SECONDARY = 1;
    private final int                   LIST_TYPE_MY_OLX    = 2;
    private final int                   LIST_TYPE_FAVORITES = 3;
    private final int                   LIST_TYPE_CHAT      = 4;
    private final int                   LIST_TYPE_HEADER    = 5;
    private final int                   LIST_TYPE_CATEGORY  = 6;

    protected int                       selectedPos         = -1;
    protected List<LeftMenuItem>        items               = new ArrayList<>();
    protected LayoutInflater            inflater;
    protected Activity                  activity;
    public static int                   noOfUnreadMessages  = 0;
    /**
     * Holds the messages counter of the last chat row bound. It is static, so
     * updateChatNotification can reach it without an adapter, and every adapter instance shares
     * it.
     */
    protected static TextView           mChatCounter;

    public MainMenuAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public static class LeftMenuItem {
        public LeftMenuItem(String captionText, OnMenuItemSelected selectedCallback) {
            this.captionText = captionText;
            this.selectedCallback = selectedCallback;
        }

        public LeftMenuItem(String captionText, int imageResId, OnMenuItemSelected selectedCallback) {
            this.captionText = captionText;
            this.imageResource = imageResId;
            this.selectedCallback = selectedCallback;
        }

        public interface OverflowListener { void onOverflowClicked(View v); }

        public interface SetImageResourceListener { void onSetImageResource(CircleImageView imageView); }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String           captionText;
        public Integer          imageResource;
        public OnMenuItemSelected selectedCallback;
        public String           tag;
    }

    public static class LeftMenuItemPostAd extends LeftMenuItem {
        public LeftMenuItemPostAd(String captionText, int imageResId, OnMenuItemSelected selectedCallback) {
            super(captionText, imageResId, selectedCallback);
        }
    }

    public static class LeftMenuItemCategory extends LeftMenuItem {
        public LeftMenuItemCategory(String captionText, int imageResId, OnMenuItemSelected selectedCallback) {
            super(captionText, imageResId, selectedCallback);
        }
    }

    public static class LeftMenuItemMyAccount extends LeftMenuItem {
        public LeftMenuItemMyAccount(String captionText, int imageResId, OnMenuItemSelected selectedCallback,
            OverflowListener overflowListener, SetImageResourceListener setImageResourceListener) {
            super(captionText, imageResId, selectedCallback);
            this.overflowListener = overflowListener;
            this.setImageResourceListener = setImageResourceListener;
        }

        OverflowListener overflowListener;
        SetImageResourceListener setImageResourceListener;
    }

    public static class LeftMenuItemOrders extends LeftMenuItem {
        public LeftMenuItemOrders(String captionText, int imageResId, OnMenuItemSelected selectedCallback) {
            super(captionText, imageResId, selectedCallback);
        }
    }

    public static class LeftMenuItemFavorites extends LeftMenuItem {
        public LeftMenuItemFavorites(String captionText, int imageResId, OnMenuItemSelected selectedCallback) {
            super(captionText, imageResId, selectedCallback);
        }
    }

    public static class LeftMenuItemHeader extends LeftMenuItem {
        public LeftMenuItemHeader(String captionText) {
            super(captionText, null);
        }
    }

    public static class LeftMenuItemMyChat extends LeftMenuItem {
        public LeftMenuItemMyChat(String captionText, int imageResId, OnMenuItemSelected selectedCallback) {
            super(captionText, imageResId, selectedCallback);
        }
    }

    public static class LeftMenuItemSecondary extends LeftMenuItem {
        public LeftMenuItemSecondary(String captionText, OnMenuItemSelected selectedCallback) {
            super(captionText, selectedCallback);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount(){
        // Must match the seven LIST_TYPE_ values, 0 to 6. If the count is lower, the highest ids
        // fall outside the range ListView accepts.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Items matching no branch, such as LeftMenuItemPostAd and LeftMenuItemOrders, get the
        // normal row type.
        LeftMenuItem item = items.get(position);
        if (item instanceof LeftMenuItemSecondary) {
            return LIST_TYPE_SECONDARY;
        } else if (item instanceof LeftMenuItemMyAccount) {
            return LIST_TYPE_MY_OLX;
        } else if (item instanceof LeftMenuItemFavorites) {
            return LIST_TYPE_FAVORITES;
        } else if (item instanceof LeftMenuItemMyChat) {
            return LIST_TYPE_CHAT;
        } else if (item instanceof LeftMenuItemCategory) {
            return LIST_TYPE_CATEGORY;
        } else if (item instanceof LeftMenuItemHeader) {
            return LIST_TYPE_HEADER;
        }
        return LIST_TYPE_NORMAL;
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Updates only the counter captured when a chat row was last bound, so it does nothing until
     * one has been drawn. The counter is hidden when there are no unread messages.
     */
    public static void updateChatNotification (){
        if(mChatCounter != null){
            int unreadCount = ChatManager.getUnreadCount();
            if (unreadCount > 0) {
                mChatCounter.setVisibility(View.VISIBLE);
                mChatCounter.setText(String.valueOf(unreadCount));
            } else {
                mChatCounter.setVisibility(View.GONE);
            }
        }
    }

    public void addItem(LeftMenuItem item) {
        items.add(item);
    }

    /**
     * Returns the first item whose tag equals searchedTag. Returns -1 if searchedTag is null or
     * nothing matches. Items with a null tag never match.
     */
    public int findItemPositionByTag(String searchedTag) {
        if (searchedTag != null) {
            for (int i = 0; i < items.size(); i++) {
                String tag = items.get(i).tag;
                if (searchedTag.equals(tag)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public LeftMenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    public void setSelectedPosition(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position); 
        // These three types share the listitem_main_menu layout, and a recycled view is only
        // refilled. Every field below is therefore set again on each bind.
        if(type == LIST_TYPE_NORMAL || type == LIST_TYPE_FAVORITES || type == LIST_TYPE_CHAT){
            if(convertView == null){
                convertView = inflater.inflate(R.layout.listitem_main_menu, parent, false);
            }

            //Initialize menu item
            LeftMenuItem item = getItem(position);
            TextView text = (TextView)convertView.findViewById(olx.data.R.id.text);
            ImageView image = (ImageView)convertView.findViewById(olx.data.R.id.image);
            // The image is set only for a nonzero resource. Otherwise the ImageView keeps whatever
            // it already shows.
            if (image != null && item.imageResource != null && item.imageResource != 0) {
                image.setImageResource(item.imageResource);
            }
            if (text != null) {
                text.setText(item.captionText);
                // The post-ad item gets one fixed color. Other items get a color state list, so
                // their text color can follow the row's state.
                if (item instanceof LeftMenuItemPostAd) {
                    text.setTextColor(convertView.getResources().getColor(R.color.post_ad_menu_text_color));
                } else {
                    text.setTextColor(ContextCompat.getColorStateList(convertView.getContext(), R.color.nav_text_color));
                }

            }

            //Initialize favorites counter
            TextView favoritesCounter = (TextView) convertView.findViewById(R.id.favorites_counter);
            TextView messagesCounter = (TextView) convertView.findViewById(ph.com.ralbevo.app.R.id.messages_counter);
            // Each branch sets the visibility of both counters, so a reused row never keeps a
            // counter from its last bind.
            if (type == LIST_TYPE_FAVORITES) {
                messagesCounter.setVisibility(View.GONE);
                favoritesCounter.setVisibility(View.VISIBLE);
                // Both managers are initialised with a context before their counts are read. The
                // count is saved searches plus observed ads, for example 2 + 3 shows "5". Zero
                // shows empty text.
                ObservedSearchesManager.init(favoritesCounter.getContext());
                ObservedAdsManager.init(favoritesCounter.getContext());
                int count = ObservedSearchesManager.getCount() + ObservedAdsManager.getCount();
                favoritesCounter.setText(count > 0 ? String.valueOf(count) : "");
            } else if (type == LIST_TYPE_CHAT) {
                // Kept so updateChatNotification can change this counter later without rebinding
                // the list.
                mChatCounter = messagesCounter;
                favoritesCounter.setVisibility(View.GONE);
                int unreadCount = ChatManager.getUnreadCount();
                if (unreadCount > 0) {
                    messagesCounter.setVisibility(View.VISIBLE);
                    messagesCounter.setText(String.valueOf(unreadCount));
                } else {
                    messagesCounter.setVisibility(View.GONE);
                }
            } else {
                messagesCounter.setVisibility(View.GONE);
                favoritesCounter.setVisibility(View.GONE);
            }
        }else if(type == LIST_TYPE_MY_OLX){
            // This row is always inflated fresh and convertView is ignored. The click listener and
            // avatar set below therefore start from an untouched layout.
            convertView = inflater.inflate(R.layout.listitem_main_menu_my_olx, parent, false);
            final LeftMenuItemMyAccount menuItem = (LeftMenuItemMyAccount) getItem(position);

            View overflow = convertView.findViewById(ph.com.ralbevo.app.R.id.overflow);
            TextView login = (TextView) convertView.findViewById(R.id.login_username);
            // Falls back to the username when there is no name. If both are null, the login prompt
            // is shown and the overflow is hidden.
            String name = UserNameManager.getName() != null ? UserNameManager.getName() : UserNameManager.getUsername();
            CircleImageView avatar = (CircleImageView)convertView.findViewById(olx.data.R.id.icon);

            if (name != null) {
                login.setText(name);
                overflow.setVisibility(View.VISIBLE);
                overflow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(menuItem.overflowListener != null)
                            menuItem.overflowListener.onOverflowClicked(v);
                    }
                });
                // The avatar is handed to the listener only when a name exists. Otherwise it stays
                // as inflated.
                if (menuItem.setImageResourceListener != null) {
                    menuItem.setImageResourceListener.onSetImageResource(avatar);
                }
            } else {
                login.setText(R.string.menu_login_register);
                overflow.setVisibility(View.GONE);
            }
            // The status spacer is shown only on Lollipop (API 21) and later.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                convertView.findViewById(R.id.status_spacer).setVisibility(View.GONE);
            }
        }else if(type == LIST_TYPE_HEADER){
            if(convertView == null){
                convertView = inflater.inflate(R.layout.listitem_main_menu_header, parent, false);
                // The TextView is cached in the view tag, so recycled header rows skip
                // findViewById.
                convertView.setTag(convertView.findViewById(olx.data.R.id.text));
            }
            LeftMenuItemHeader item = (LeftMenuItemHeader) getItem(position);
            TextView text = (TextView)convertView.getTag();
            text.setText(item.captionText);

        }else if (type == LIST_TYPE_CATEGORY) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_main_menu_category, parent, false);
                // Keyed tags use the view ids as keys. setTag(int, Object) accepts only resource
                // ids as keys, and these are ones.
                convertView.setTag(olx.data.R.id.text, convertView.findViewById(olx.data.R.id.text));
                convertView.setTag(olx.data.R.id.image, convertView.findViewById(olx.data.R.id.image));
            }
            LeftMenuItemCategory item = (LeftMenuItemCategory) getItem(position);
            TextView text = (TextView)convertView.getTag(olx.data.R.id.text);
            ImageView image = (ImageView)convertView.getTag(olx.data.R.id.image);
            text.setText(item.captionText);
            // Unboxing imageResource is safe here because category items are built only through
            // the constructor that takes an int.
            image.setImageResource(item.imageResource);
        }else{
            // Secondary rows are always inflated fresh, and convertView is ignored.
            convertView = inflater.inflate(R.layout.listitem_menu_secondary, parent, false);
            //Initialize menu item
            LeftMenuItemSecondary item = (LeftMenuItemSecondary) getItem(position);
            TextView text = (TextView)convertView.findViewById(olx.data.R.id.text);
            text.setText(item.captionText);
        }
        return convertView;
    }

    public interface OnMenuItemSelected {
        /**
         * Called when menu item has been selected
         */
        public boolean onItemSelected();
    }
}
