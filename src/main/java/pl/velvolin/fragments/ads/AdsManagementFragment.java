/*
 * Loads the user's ad counters and builds a tabbed pager with one list page for each ad type that
 * has ads. It keeps the tab titles and the empty-state view in step as the counts change. The
 * loaded response becomes AdsCounters in fillViewWithDetails, which feeds a new
 * MyAdsFragmentAdapter. Child lists report new counts through onAdsCountChanged, which patches
 * content and rebuilds the titles. A finished ad action reloads the affected lists and downloads
 * the counters again. The actions controller is created in onCreate and then receives the
 * lifecycle, activity-result and saved-state calls.
 */
package pl.velvolin.fragments.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

import olx.presentation.util.ViewUtils;

import org.apache.commons.lang3.StringUtils;

import ph.norravia.adapters.searchview.HasSearchView;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.activities.SingleAdActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.net.responses.ActionDetailsType;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.data.net.responses.MyOlxCountersResponse;
import pl.velvolin.fragments.dialogs.TutorialExpressRefreshDialog;
import pl.velvolin.fragments.dialogs.UnconfirmedAdsReminderFragment;
import pl.velvolin.fragments.lists.MyAdsListFragment;
import pl.velvolin.fragments.loading.SimpleAuthLoadDataFragment;
import pl.velvolin.helpers.MainActivityHelper;
import pl.velvolin.logic.loaders.myolx.OlxCountersLoader;
import pl.velvolin.logic.myad.MyAdActionsController;
import pl.velvolin.notifications.UnconfirmedAdNotification;
import pl.velvolin.services.UserDetailsSyncIntentService;

import retrofit.RetrofitError;

/**
 * Class for main ads managing fragment.
 *
 */
public class AdsManagementFragment extends SimpleAuthLoadDataFragment<MyOlxCountersResponse> implements ISimpleDialogListener, OnAdActionFinishedListener, OnAdsCountChangedListener, UnconfirmedAdsReminderFragment.UnconfirmedAdsDialogListener {

    public static final String EXTRA_AD_TITLE = "adTitle";
    public static final String EXTRA_CREATED_DATE = "createdAt";
    public static final String EXTRA_VALIDITY = "adValidDate";
    public static final String EXTRA_USER_CREDITS = "userCredits";
    public static final String EXTRA_LOAD_TYPE = "loadType";
    public static final String EXTRA_DIALOG_TITLE = "dialogTitle";
    public static final String EXTRA_URL = "url";
    /**
     * Links the unconfirmed-ads reminder to this fragment, both when it is re-targeted in
     * onActivityCreated and when it is shown after a load.
     */
    protected static final int UNCONFIRMED_DIALOG_REQUEST_CODE = 1001;

    /**
     * Tab to scroll to after the tabs are built, parsed from the "adListType" argument; null skips
     * the scroll.
     */
    protected MyAdListType focusTab;
    protected ViewPager mPager;
    protected MyAdsFragmentAdapter adapter;
    /**
     * Tab strip inflated into the activity's AppBarLayout rather than into this fragment's layout.
     * Null means it is not attached, so fillViewWithDetails adds it once and onDestroyView takes
     * it out again.
     */
    protected View mTabsRoot;

    protected MyAdActionsController mActionsController;

    protected TabLayout mIndicatorTabs;
    protected HasSearchView mSearchViewHost;
    protected View emptyList;
    protected AppBarLayout mToolbarContainer;

    protected String DIALOG_REFRESH = "dialogRefresh";
    protected String adCreatedAt;
    protected String adTitle;
    protected String adValidDate;
    protected String userCredits;
    /**
     * Only the value "refresh", in any letter case, triggers the post-refresh dialog in
     * onActivityCreated.
     */
    protected String loadtype;
    protected String dialogTitle;
    protected String url;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity may not offer a search view; the field then stays null and the
        // search-bar step in onActivityCreated is skipped.
        if (context instanceof HasSearchView) {
            mSearchViewHost = (HasSearchView) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the detached activity.
        mSearchViewHost = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field stays null, so no tab is focused and no refresh dialog is
        // shown.
        Bundle adBundle = getArguments();
        if (adBundle != null) {
            focusTab = MyAdListType.fromString(adBundle.getString("adListType"));
            adCreatedAt = adBundle.getString(EXTRA_CREATED_DATE);
            adTitle = adBundle.getString(EXTRA_AD_TITLE);
            adValidDate = adBundle.getString(EXTRA_VALIDITY);
            userCredits = adBundle.getString(EXTRA_USER_CREDITS);
            loadtype = adBundle.getString(EXTRA_LOAD_TYPE);
            dialogTitle = adBundle.getString(EXTRA_DIALOG_TITLE);
            url = adBundle.getString(EXTRA_URL);
        }
        mActionsController = TablicaApplication.getApp().getRoutingController().createMyAdActionsController(getActivity(), this, this, this);
        // Paired with saveState in onSaveInstanceState so the controller's state survives
        // recreation of the fragment.
        mActionsController.restoreState(savedInstanceState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UnconfirmedAdsReminderFragment.getInstance(this).setTargetFragment(this, UNCONFIRMED_DIALOG_REQUEST_CODE);
        UserDetailsSyncIntentService.startService(getActivity());
        // The null check comes first, so a missing load type skips the dialog instead of failing.
        if (loadtype != null && loadtype.equalsIgnoreCase("refresh")) {
            // The message is formatted with the ad's creation date, validity and the user's
            // credits. The dialog can't be cancelled, so the user must choose. Request code 1
            // sends the positive button to onPositiveButtonClicked, which opens the ad at url. The
            // negative button does nothing and leaves the user on this screen.
            SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                    .setTitle(dialogTitle)
                    .setCancelable(false)
                    .setMessage(getString(R.string.dialog_refresh_ad_refreshed_notif, adCreatedAt, adValidDate, userCredits))
                    .setPositiveButtonText(getString(R.string.dialog_refresh_view_ad))
                    .setTargetFragment(this, 1)
                    .setNegativeButtonText(getString(R.string.dialog_refresh_manage_ads))
                    .setTargetFragment(this, 1)
                    .setTag(DIALOG_REFRESH)
                    .show();
        }
        if (mSearchViewHost != null) {
            mSearchViewHost.setSearchBarMode(HasSearchView.MODE_SEARCH_BAR_DISABLED);
        }

    }

    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_obs_tab_without_for_ads, container, false);
        mPager = (ViewPager) layout.findViewById(R.id.pager);
        emptyList = layout.findViewById(R.id.emptyList);
        layout.findViewById(R.id.sellButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TablicaApplication.getApp().getRouting().startPostAdActivity(getActivity(), null, null, true);
            }
        });
        return layout;
    }

    @Override
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No separate empty container: emptiness is shown by refreshEmptyList toggling emptyList
        // inside the data container.
        return null;
    }

    @Override
    public void inOnActivityCreated(final Bundle savedInstanceState) {
        super.inOnActivityCreated(savedInstanceState);
    }

    @Override
    public void onLoadedSuccessfully(MyOlxCountersResponse response) {
        // A successful response without a numeric user id goes down the authorization-error path
        // instead of showing the data.
        if (StringUtils.isEmpty(response.numericUserId)) {
            onAuthorizationErrorOccured(RetrofitError.unexpectedError("", new Exception()));
        } else {
            super.onLoadedSuccessfully(response);
            // At most one dialog is shown per load, and the tutorial wins. For example, 3 active
            // and 2 unconfirmed ads show only the tutorial. The unconfirmed warning appears only
            // when there are no active ads.
            if (response.noOfActiveAds > 0) {
                showExpressRefreshTutorialDialog();
            } else if (response.unconfirmedAds > 0){
                showUnconfirmedAdsWarningDialog(response.unconfirmedAds);
            }
        }
    }

    @Override
    public void fillViewWithDetails() {
        // Checking mTabsRoot keeps repeated loads from adding the strip to the app bar a second
        // time.
        if (mTabsRoot == null) {
            mTabsRoot = LayoutInflater.from(getActivity()).inflate(R.layout.tab_layout, null, false);
            mToolbarContainer = (AppBarLayout) getActivity().findViewById(R.id.appbar_layout);
            mToolbarContainer.addView(mTabsRoot, 1);
            mIndicatorTabs = (TabLayout) mTabsRoot.findViewById(R.id.pager_indicator);
        }

        // Each load builds a new adapter, so the pages and tabs follow the latest counts.
        AdsCounters counters = createAdsCounters(content);
        adapter = new MyAdsFragmentAdapter(getActivity(), getChildFragmentManager(), counters, mActionsController);
        // There are at most four tabs, so a limit of four keeps every page alive, and
        // reloadDataOnFragment can find any tab's fragment.
        mPager.setOffscreenPageLimit(4);
        mPager.setAdapter(adapter);
        mIndicatorTabs.setupWithViewPager(mPager);
        refreshEmptyList(counters);
        if (focusTab != null) {
            //tilt the TabWidget to a page of the widgets we just generated
            try {
                // Posted so the page change runs after the pager has taken the new adapter.
                // isAdded drops it if the fragment left in the meantime. A focus type with zero
                // ads has no tab, so getItemPosition returns -1, and ViewPager clamps that to the
                // first page.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            mPager.setCurrentItem(adapter.getItemPosition(focusTab), true);
                        }
                    }
                });
            } catch (Exception e) {
                Log.e("error", "error while tilting: ");
            }
        }
    }

    /**
     * When all counts are zero or missing, the pager and tabs are hidden and the empty view with
     * the sell button is shown; otherwise the reverse.
     */
    private void refreshEmptyList(AdsCounters counters) {
        if (counters.everyCounterIsEmpty()) {
            ViewUtils.hide(mPager, mTabsRoot);
            ViewUtils.show(emptyList);
        } else {
            ViewUtils.hide(emptyList);
            ViewUtils.show(mPager, mTabsRoot);
        }
    }

    /**
     * Only the four tab types are mapped. A null response gives empty counters, which hides every
     * tab.
     */
    private AdsCounters createAdsCounters(MyOlxCountersResponse response) {

        AdsCounters adsCounters = new AdsCounters();
        if (response != null) {
            adsCounters.putCount(MyAdListType.Active, response.noOfActiveAds);
            adsCounters.putCount(MyAdListType.Archive, response.archiveAds);
            adsCounters.putCount(MyAdListType.Waiting, response.waitingAdsNo);
            adsCounters.putCount(MyAdListType.Moderated, response.noOfModeratedAds);
        }

        return adsCounters;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The strip lives in the activity's app bar, so it is removed there. Nulling the field
        // lets the next fillViewWithDetails add it again.
        if (mTabsRoot != null) {
            mToolbarContainer.removeView(mTabsRoot);
            mTabsRoot = null;
        }
    }

    @Override
    public Loader<TaskResponse<MyOlxCountersResponse>> createLoaderToLoad(Context context, int id, Bundle args) {
        return new OlxCountersLoader(context);
    }

    /**
     * Keeps the adapter and its pages but rebuilds its titles and type list. setupWithViewPager is
     * re-run so the TabLayout recreates its tabs with the new titles and count. This needs
     * fillViewWithDetails to have created adapter first.
     */
    public void refreshPageTitles(AdsCounters adsCounters) {
        adapter.setAdsCounters(adsCounters);
        mIndicatorTabs.setupWithViewPager(mPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an in-app redemption, onResume runs again to resume the controller, reset the
        // title and dismiss the notification. The controller still receives every result.
        if (resultCode == TablicaApplication.getApp().getRouting().getInAppRedemptionResultCode()) {
            onResume();
        }
        mActionsController.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Does nothing when the type has no tab or its page hasn't been created.
     */
    private void reloadDataOnFragment(MyAdListType myAdListType) {
        MyAdsListFragment fragmentFromType = adapter.getFragmentFromType(myAdListType);
        if (fragmentFromType != null) {
            fragmentFromType.reloadDataFully();
        }
    }

    @Override
    public void onAdsCountChanged(int count, MyAdListType type) {
        // Ignored before the first load, when content is null. For example, Waiting reporting 0
        // sets waitingAdsNo to 0, the Waiting tab drops out of the rebuilt titles, and if every
        // count is now zero the empty view appears.
        if (content != null) {
            switch (type) {
                case Active:
                    content.noOfActiveAds = count;
                    break;
                case Archive:
                    content.archiveAds = count;
                    break;
                case Waiting:
                    content.waitingAdsNo = count;
                    break;
                case Moderated:
                    content.noOfModeratedAds = count;
                    break;
            }
            AdsCounters adsCounters = createAdsCounters(content);
            refreshPageTitles(adsCounters);
            refreshEmptyList(adsCounters);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mActionsController.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mActionsController.onResume();
        MainActivityHelper.setTitle(this, R.string.menu_manage_ads);
        UnconfirmedAdNotification.dismiss(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        mActionsController.onStop();
    }

    public MyAdActionsController getActionsController() {
        return mActionsController;
    }

    @Override
    public void onAdActionFinished(ActionDetailsType actionType, MyAdListType listType) {
        // Reloads every list an ad can leave or enter through the action. For example, Finish
        // moves an ad from Active to Archive, so both reload. Lists without a tab have no page,
        // so the counters are loaded again too and the tabs are rebuilt from the server's counts.
        switch (actionType) {
            case Promote:
                reloadDataOnFragment(listType);
                break;
            case Finish:
                reloadDataOnFragment(MyAdListType.Active);
                reloadDataOnFragment(MyAdListType.Archive);
                break;
            case Edit:
                reloadDataOnFragment(listType);
                break;
            case Remove:
                reloadDataOnFragment(listType);
                break;
            case Activate:
                reloadDataOnFragment(MyAdListType.Active);
                reloadDataOnFragment(listType);
                break;
            case Refresh:
                reloadDataOnFragment(MyAdListType.Active);
                break;
            case Pushup:
                reloadDataOnFragment(MyAdListType.Active);
                break;
            case Confirm:
                reloadDataOnFragment(MyAdListType.Active);
                reloadDataOnFragment(MyAdListType.Waiting);
                break;
        }
        startDownloadingData();
    }

    @Override
    public void closeBecauseOfNotLogged() {
        super.closeBecauseOfNotLogged();
        // After the base class handles the missing login, this screen is dismissed from the main
        // activity.
        MainActivityHelper.dismiss(this);
        Log.d("AdsManagement", "dismiss");
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only request code 1, the post-refresh dialog, is handled: it opens the ad at url.
        switch (requestCode) {
            case 1:
                SingleAdActivity.startActivity(getActivity(), url, true, true);
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mActionsController.saveState(outState);
    }

    /**
     * Posted to the handler so the dialog is shown after the current load callback has returned.
     */
    private void showUnconfirmedAdsWarningDialog(final int unconfirmedAdsCount) {
        try {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UnconfirmedAdsReminderFragment.show(AdsManagementFragment.this, UNCONFIRMED_DIALOG_REQUEST_CODE);
                }
            });
        } catch (Exception e) {
            Log.e("error", "error while tilting: ");
        }
    }

    /**
     * Posted to the handler in the same way as the unconfirmed-ads warning.
     */
    private void showExpressRefreshTutorialDialog() {
        try {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    TutorialExpressRefreshDialog.showIfNew(AdsManagementFragment.this);
                }
            });
        } catch (Exception e) {
            Log.e("error", "error while tilting: ");
        }
    }

    @Override
    public void onConfirmUnconfirmedAds() {
        // Moves to the Waiting tab. If there are no waiting ads that tab is missing, indexOf gives
        // -1, and the pager stays on the first page.
        mPager.setCurrentItem(adapter.getItemPosition(MyAdListType.Waiting), true);
    }
}
