/*
 * Adapts a shared list of ads for a list view, either one compact row per ad or, when the list
 * type is 4, grid rows that hold several ads side by side. Counts and positions are measured in
 * rows, so getCount, getItemViewType and getItemGridView all map rows to ad indices with the same
 * column count. Item taps and observe actions go through the shared ItemClickedListener to the
 * hosting fragment and ObserveAdIntentService, while observeAdReceiver applies observe broadcasts
 * back to the list. Chat buttons are routed through onClick to the login or conversation screens.
 */
package pl.velvolin.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import java.util.concurrent.CopyOnWriteArrayList;

import olx.presentation.util.ToastUtil;

import pl.velvolin.R;
import pl.velvolin.adapters.recycler.BaseLoadableListAdapter;
import pl.velvolin.activities.profile.LoginActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.config.BaseConfig;
import pl.velvolin.data.ChatManager;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.lists.AdsListLoadDataFragment;
import pl.velvolin.fragments.lists.ObsAdsListFragment;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.holders.ads.CompactAdViewHolder;
import pl.velvolin.holders.ads.GridAdViewHolder;
import pl.velvolin.holders.ads.ItemClickedListener;
import pl.velvolin.holders.factories.AdViewHolderFactory;
import pl.velvolin.holders.types.GridAdHolderViewType;
import pl.velvolin.logic.ErrorHelper;
import pl.velvolin.services.ObserveAdIntentService;
import pl.velvolin.tracker.trackers.events.ChatViaListingEvent;
import pl.velvolin.tracker.trackers.pages.MessageFormTrackPage;

public class AdAdapterWithGallery extends BaseLoadableListAdapter<Ad> implements View.OnClickListener {

    /**
     * The constructor replaces this default of 2 with the grid_view_column_count resource, which
     * is used only in grid mode.
     */
    protected int gridViewColumnCount = 2;
    protected Context context;
    protected AdViewHolderFactory holderFactory;
    /**
     * Every holder created here shares this one listener, so it looks the ad up by position in the
     * current items at tap time.
     */
    protected ItemClickedListener itemClickedListener = new ItemClickedListener() {
        @Override
        public void onItemPressed(int position) {
            if (fragment instanceof AdsListLoadDataFragment) {
                ((AdsListLoadDataFragment) fragment).showDetails(position);
            }
        }

        @Override
        public void onDeletePressed(int position) {
            // The local flag is set before the service is started and does not wait for its
            // result.
            items.get(position).isObserved = true;
            ObserveAdIntentService.startObserveAdService(fragment.getActivity(), items.get(position));
        }
    };

    private int listType;
    private Fragment fragment;

    public AdAdapterWithGallery(Context c, AdViewHolderFactory holderFactory, CopyOnWriteArrayList<Ad> ads, Fragment fragment, int listType) {
        super(c, ads);
        this.fragment = fragment;
        this.context = c;
        mInflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A listType of 0 falls back to the configured default, so callers can pass 0 to mean no
        // preference.
        if (listType == 0) {
            this.listType = BaseConfig.getDefaultListType();
        } else {
            this.listType = listType;
        }
        this.holderFactory = holderFactory;
        Resources r = context.getResources();
        gridViewColumnCount = r.getInteger(R.integer.grid_view_column_count);
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getListType() {
        return listType;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View convView;
        // Type 4 selects grid rows; every other value renders compact single-ad rows.
        switch (listType) {
            case 4:
                convView = getItemGridView(position, convertView, parent);
                break;
            default:
                convView = getItemCompactView(position, convertView, parent);
        }

        return convView;
    }

    // Rows of ads (several per row in grid mode) plus an optional loading footer
    @Override
    public int getCount() {
        int columnCount = getColumnCount();
        int ads = items.size();

        // Ceiling division: 5 ads with 2 columns gives (5 + 1) / 2 = 3 rows, and in compact mode
        // the column count is 1, so rows equal ads.
        int dataRows = (ads + columnCount - 1) / columnCount;

        // A footer of any type other than None adds one row after the data, so 3 data rows become
        // a count of 4.
        if (footerType != LoadableListAdapter.LoadingFooterType.None) {
            dataRows = dataRows + 1;
        }

        return dataRows;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a data row and type 1 is the footer row; with 3 data rows, position 3 returns
        // 1.
        int columnCount = getColumnCount();
        int dataRows = (items.size() + columnCount - 1) / columnCount;
        return position < dataRows ? 0 : 1;
    }

    public int getColumnCount() {
        return (listType == 4) ? gridViewColumnCount : 1;
    }

    protected View getItemCompactView(int position, View convertView, ViewGroup parent) {
        Ad product = (Ad) getItem(position);
        CompactAdViewHolder holder;
        // A new row view gets its holder, chat button listener and chat visibility once; recycled
        // rows reuse them through the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_ad, parent,
                    false);
            holder = new CompactAdViewHolder(convertView);

            holder.chatButton = convertView.findViewById(R.id.chatButton);
            holder.chatButton.setOnClickListener(this);
            holder.chatButton.setVisibility(ChatManager.canChat() ? View.VISIBLE : View.GONE);
            holder.setItemClickedListener(itemClickedListener);
            convertView.setTag(holder);
        } else {
            holder = (CompactAdViewHolder) convertView
                    .getTag();
            holder.prepareBeforeReuse();
        }
        holder.render(product, position);
        // The ad is stored on the button so that onClick can tell which ad was tapped from the
        // view alone.
        holder.chatButton.setTag(product);
        return convertView;
    }

    /**
     * Here the position is a row index, not an ad index, and the row view holds one holder per
     * column.
     */
    protected View getItemGridView(int convertPosition, View convertView, ViewGroup parent) {
        int position = convertPosition;
        int columnCount = getColumnCount();
        int dataSize = items.size();
        GridAdViewHolder[] holders;
        // Rows are built in code as a horizontal LinearLayout with one inflated grid item per
        // column, and the holder array is kept in the tag for reuse.
        if (convertView == null) {
            Context context = parent.getContext();
            Resources r = context.getResources();
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            rowLayout.setPadding(
                    r.getDimensionPixelSize(R.dimen.grid_view_padding_left),
                    0,
                    r.getDimensionPixelSize(R.dimen.grid_view_padding_right),
                    0);
            rowLayout.setBackgroundResource(R.color.app_background);


            holders = new GridAdViewHolder[columnCount];
            for (int col = 0; col < columnCount; col++) {
                View view = mInflater.inflate(R.layout.listitem_adgrid, rowLayout,
                        false);

                GridAdViewHolder holder = (GridAdViewHolder) holderFactory.createViewHolder(view, GridAdHolderViewType.class);
                holder.setItemClickedListener(itemClickedListener);
                holders[col] = holder;
                rowLayout.addView(holder.parent);
            }
            convertView = rowLayout;
            convertView.setTag(holders);
        } else {
            holders = (GridAdViewHolder[]) convertView.getTag();
        }
        for (int col = 0; col < columnCount; col++) {
            GridAdViewHolder holder = holders[col];
            // With 2 columns, row 2 covers ad indices 4 and 5; with 5 ads, index 5 is past the
            // end, so that cell is hidden.
            int adIndex = position * columnCount + col;
            if (adIndex >= dataSize) {
                holder.parent.setVisibility(View.INVISIBLE);
            } else {
                holder.parent.setVisibility(View.VISIBLE);
                Ad product = (Ad) getItem(adIndex);
                holder.render(product, adIndex);
            }
        }
        return convertView;
    }

    /**
     * The item is removed only when the host is the observed-ads list, which is then told which ad
     * was removed.
     */
    protected void removeItem(Integer position) {
        if (fragment instanceof ObsAdsListFragment) {
            Ad ad = (Ad) getItem(position);
            // intValue() selects List.remove(int), which removes by index; passing the Integer
            // itself would call remove(Object) and search for an equal element.
            items.remove(position.intValue());
            ((ObsAdsListFragment) fragment).onRemovedObservedAd(ad);
        }
    }

    /**
     * Handles the two observe broadcast actions: a removal deletes the matching ad by id, then a
     * toast is shown and the list is refreshed.
     */
    public BroadcastReceiver observeAdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("pl.velvolin.ad_observed_changed")) {
                boolean isAdded = intent.getBooleanExtra("isAddedToObserved", false);
                String adIdToDelete = intent.getStringExtra("changed_ad_id");
                // Only removals change the list, and an addition just shows a toast; the removal
                // toast appears even when no ad with that id is listed.
                if (!isAdded) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).id.equals(adIdToDelete)) {
                            removeItem(i);
                            break;
                        }
                    }
                    ToastUtil.show(context, R.string.removed_from_observed);
                } else {
                    ToastUtil.show(context, R.string.added_to_observed);
                }

                notifyDataSetChanged();
            } else if (action.equals("pl.velvolin.ad_observed_changed_error")) {
                Exception e = (Exception) intent.getSerializableExtra("exception");
                String errorMsg = intent.getStringExtra("error_message");
                if (e != null) {
                    int errorCode = ErrorHelper.getStandardErrorCode(e.getCause());
                    // Error code 1 shows the no-internet message, 2 shows the parsing message, and
                    // any other code shows the default message.
                    ToastUtil.show(context, errorCode == 1 ? context.getString(R.string.error_no_internet) : errorCode == 2 ? context.getString(R.string.error_json_parsing) : context.getString(R.string.error_default));
                } else if (errorMsg != null) {
                    ToastUtil.show(context, errorMsg);
                }
                // The list is refreshed after errors too, so the rows redraw from the current
                // items.
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onClick(View view) {
        // The superclass's onClick runs first for every click; only chat button clicks continue
        // below.
        super.onClick(view);
        if (view.getId() == R.id.chatButton) {
            Ad ad = (Ad) view.getTag();
            new ChatViaListingEvent("Chat").setAdId(ad.id).track(context);
            new MessageFormTrackPage("tap_chat_via_ad_listing").track(context);
            // When an ad has chat_options 2 and the user is not logged in, the login screen opens
            // with the ad passed along; in every other case the conversation screen opens
            // directly.
            if(ad.chat_options == 2 && !UserNameManager.isLoggedIn()){
                LoginActivity.startActivityForChat(fragment.getActivity(), ad);
            } else {
                TablicaApplication.getApp().getRouting().startMyConversationActivityForResult(fragment.getActivity(), ad, "CHAT_FROM_AD_LIST");
            }
        }
    }

}
