/*
 * Shows one type of the user's own ads as a paged recycler list and forwards the row actions. The
 * list type travels as a string argument and is parsed in onCreate, which also creates a listing
 * connection for it. The base class asks for pages through loadFirstChunkOfData and
 * startNextPageLoad. The connection reports back through the ListingConnectionListener methods,
 * which feed dataLoaded and keep isLoading set while a download runs. Row buttons go to the
 * actions controller of an AdsManagementFragment parent and do nothing when the parent is another
 * kind.
 */
package pl.velvolin.fragments.lists;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.venmo.view.TooltipView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.velvolin.R;
import pl.velvolin.adapters.recycler.LoadableListAdapterRecycler;
import pl.velvolin.adapters.recycler.MyAdAdapter;
import pl.velvolin.adapters.recycler.MyAdIntermediary;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.account.MyAccountAd;
import pl.velvolin.data.net.responses.ActionDetails;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.data.net.responses.MyAdsListResponse;
import pl.velvolin.data.net.responses.myaccount.ModeratedReason;
import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.fragments.ads.AdsManagementFragment;
import pl.velvolin.fragments.ads.OnAdsCountChangedListener;
import pl.velvolin.fragments.myaccount.MyAdCellButtonsListener;
import pl.velvolin.fragments.recycler.ListLoadDataFragmentRecycler;
import pl.velvolin.fragments.recycler.connection.ListingConnectionListener;
import pl.velvolin.fragments.recycler.connection.MyAdsListingConnection;
import pl.velvolin.logic.myad.AdControllerDetails;
import pl.velvolin.logic.myad.MyAdActionsController;

/**
 * One tab of the user's ads (active, waiting, archive, moderated): a paged list whose row buttons
 * go to the actions controller of the AdsManagementFragment around it.
 */
public class MyAdsListFragment extends ListLoadDataFragmentRecycler<MyAccountAd>
        implements ListingConnectionListener<MyAdsListResponse>, MyAdCellButtonsListener,
        MyAdActionsController.OnExposeAction, LoaderManagerProvider {

    private static final String ARG_AD_LIST_TYPE = "adListType";
    private static final String EVENT_SOURCE = "my_ads";

    /**
     * Set in onCreate; used by the connection, by the adapter's intermediary, by action details
     * and by the count report.
     */
    protected MyAdListType mType;
    protected MyAdsListingConnection mConnection;

    public static MyAdsListFragment newInstance(MyAdListType type) {
        MyAdsListFragment fragment = new MyAdsListFragment();
        Bundle args = new Bundle();
        // Stored as the type's string value; onCreate turns it back with fromString.
        args.putString(ARG_AD_LIST_TYPE, type.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = MyAdListType.fromString(getArguments().getString(ARG_AD_LIST_TYPE));
        // This fragment is passed twice to the connection, for both of its callback parameters; a
        // new connection is made on each onCreate.
        mConnection = new MyAdsListingConnection(getActivity(), this, this, mType);
    }

    public MyAdListType getMyAdListType() {
        return mType;
    }

    @Override
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = (TextView) inflater.inflate(R.layout.ui_empty_list, container, false);
        empty.setText(R.string.ui_no_ads_here);
        return empty;
    }

    @Override
    public LoadableListAdapterRecycler<MyAccountAd> createAdapter(CopyOnWriteArrayList<MyAccountAd> data) {
        return new MyAdAdapter(getActivity(), layoutManager, new MyAdIntermediary(getActivity(), data, this, mType));
    }

    @Override
    public void loadFirstChunkOfData() {
        mConnection.loadFirstPage();
    }

    @Override
    public void startNextPageLoad(String url) {
        mConnection.startNextPageLoad(url);
    }

    /**
     * Drops what is shown and loads the first page again (after an action changed the list).
     */
    public void reloadDataFully() {
        // Skipped before the adapter exists and while a page is downloading, so a reload does not
        // start on top of a running load. Clearing initialDataLoaded lets loadInitialData start
        // again from the first page.
        if (adapter == null || isLoading) {
            return;
        }
        initialDataLoaded = false;
        loadInitialData(true);
    }

    // ListingConnectionListener

    @Override
    public void onDataDownloadingStart(boolean isInitial) {
        isLoading = true;
    }

    @Override
    public void onDataDownloadedSuccessfully(MyAdsListResponse response, boolean isInitial) {
        // The total comes from the response and not from the rows received, since a page holds
        // only part of the ads.
        int total = response.totalAds;
        dataLoaded(response.ads, response.next_page_url, total, isInitial);
        // Only the first page reports the count, together with this tab's type, and only to a
        // parent that implements OnAdsCountChangedListener.
        if (isInitial && getParentFragment() instanceof OnAdsCountChangedListener) {
            ((OnAdsCountChangedListener) getParentFragment()).onAdsCountChanged(total, mType);
        }
    }

    @Override
    public void onDataDownloadedWithError(Exception exception, boolean isInitial) {
        dataLoadedWithError(exception, isInitial);
    }

    @Override
    public void onDataDownloadingFinished(boolean isInitial) {
        // Cleared when the connection reports that the download finished; until then
        // reloadDataFully returns without doing anything.
        isLoading = false;
    }

    // MyAdCellButtonsListener

    protected MyAdActionsController getActionsController() {
        // Returns null unless the parent is an AdsManagementFragment, and the callers then do
        // nothing.
        Fragment parent = getParentFragment();
        if (parent instanceof AdsManagementFragment) {
            return ((AdsManagementFragment) parent).getActionsController();
        }
        return null;
    }

    protected void runAction(MyAccountAd item, ActionDetails actionDetails, String tapSource) {
        MyAdActionsController controller = getActionsController();
        // The press is ignored without a controller or action details. The controller gets the ad
        // with this tab's type, the my_ads source and the tap source.
        if (controller != null && actionDetails != null) {
            controller.onActionPressed(new AdControllerDetails(item, mType), actionDetails, EVENT_SOURCE, tapSource, item);
        }
    }

    @Override
    public void onMainActionButtonPressed(MyAccountAd item, ActionDetails actionDetails, String url) {
        runAction(item, actionDetails, "main_button");
    }

    @Override
    public void onMyAdPressed(MyAccountAd item) {
        TablicaApplication.getApp().getRouting().startSingleAdActivity(getActivity(), item.id, false, EVENT_SOURCE, item);
    }

    @Override
    public void onMoreActionsButtonPressed(final MyAccountAd item, View anchor, final List<ActionDetails> actions, String type) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), anchor);
        // Each menu item's id and order are its index in actions, so a click maps back through
        // actions.get(itemId). For example, three actions get the ids 0, 1 and 2, shown in list
        // order.
        for (int i = 0; i < actions.size(); i++) {
            popupMenu.getMenu().add(0, i, i, actions.get(i).getLabel());
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                runAction(item, actions.get(menuItem.getItemId()), "more_menu");
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public void onModerationActionButtonPressed(MyAccountAd item, View anchor) {
        // Nothing is shown for an ad without a moderation reason; otherwise the reason's label and
        // description appear in a plain alert.
        ModeratedReason reason = item.getModerationReason();
        if (reason == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(reason.label)
                .setMessage(reason.description)
                .setPositiveButton(R.string.ui_ok, null)
                .show();
    }

    @Override
    public void onToolTipButtonPressed(MyAccountAd item, TooltipView anchor) {
        // Toggles the tooltip: visible becomes gone, and any other state becomes visible.
        anchor.setVisibility(anchor.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNoPhotoViewPressed(MyAccountAd item, View anchor) {
        MyAdActionsController controller = getActionsController();
        // Editing needs both the controller and the ad's edit URL; the parent fragment is handed
        // to the controller for starting the edit screen.
        if (controller != null && item.editUrl != null) {
            controller.startEditAdActivity(getParentFragment(), item.editUrl);
        }
    }

    @Override
    public void onResponsesButtonPressed(MyAccountAd item) {
        TablicaApplication.getApp().getRouting().startMyConversationActivity(getActivity(), item.id, null);
    }

    // OnExposeAction: archived ads are activated on the web page of the ad's edit form.

    @Override
    public void callWebView(AdControllerDetails details) {
        TablicaApplication.getApp().getRouting().startWebViewActivity(getActivity(), details.editUrl, details.title);
    }
}
