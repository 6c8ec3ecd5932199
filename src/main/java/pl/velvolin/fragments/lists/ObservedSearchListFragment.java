/*
 * Shows the user's observed searches as a list and lets them delete one or all of them. Each
 * resume restarts loader 0 (ObservedSearchListLoader), whose result goes through onDataLoaded to
 * the base class's dataLoaded, then updates the count in ObservedSearchesManager and the parent
 * tab titles. Deleting one search stores it in observedSearchToDelete, asks for confirmation, and
 * starts ObserveSearchService with UNOBSERVE. The row leaves the list only when a broadcast with
 * mode REMOVE reaches observedSearchReceiver. Deleting all goes from the menu item to a dialog,
 * then to loader 5 (RemoveAllObsSearchesLoader), and clears the list when that loader returns
 * true. The list, totalRows, nextDataUrl and the pending search are saved across re-creation, and
 * open dialogs are re-targeted at the new instance.
 */
package pl.velvolin.fragments.lists;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

import java.util.concurrent.CopyOnWriteArrayList;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.adapters.LoadableListAdapter;
import pl.velvolin.adapters.ObservedSearchesAdapter;
import pl.velvolin.data.net.responses.ObservedSearchesListResponse;
import pl.velvolin.fragments.ListLoadDataFragment;
import pl.velvolin.fragments.ObservedTabFragment;
import pl.velvolin.helpers.managers.ObservedSearchesManager;
import pl.velvolin.interfaces.ObservedSearchReceiverInterface;
import pl.velvolin.logic.loaders.observed.ObservedSearchListLoader;
import pl.velvolin.logic.loaders.observed.RemoveAllObsSearchesLoader;
import pl.velvolin.services.ObserveSearchService;
import pl.velvolin.tracker.Trackers;
import pl.velvolin.tracker.trackers.pages.ObsSearchTrackPage;
import pl.velvolin.utils.CacheAdListingUtils;

public class ObservedSearchListFragment<ObservedSearch> extends ListLoadDataFragment implements ISimpleDialogListener, ObservedSearchesAdapter.OnDeleteObservedAdListener, ObservedSearchReceiverInterface {
    /**
     * Used as the log tag for the remove-all messages.
     */
    public static final String TAG_FRAGMENT = ObsAdsListFragment.class.getSimpleName();
    /**
     * Key under which onSaveInstanceState writes the list to CacheAdListingUtils and onCreate
     * reads it back.
     */
    private static final String CACHE_OBSERVED_ADS = "adsObserved";
    /**
     * Request codes given to the dialogs as the target request code, and switched on in
     * onPositiveButtonClicked.
     */
    private static final int DIALOG_DELETE_AD = 1;
    private static final int DIALOG_DELETE_ALL = 2;

    /**
     * Tags that onCreate uses to find a confirmation dialog still shown after the fragment is
     * re-created.
     */
    private static final String TAG_CLEAR_ACCEPT_DIALOG = "clearAcceptDialog";
    private static final int REQUEST_CODE_CLEAR_ACCEPT_DIALOG = 533;

    private static final String TAG_CLEAR_ALL_ACCEPT_DIALOG = "clearAllAcceptDialog";

    /**
     * Set by onDeleteObservedAd before the dialog opens and read when the delete is confirmed; it
     * is kept in the saved state so a confirm after re-creation still knows which search to
     * unobserve.
     */
    private pl.velvolin.data.observed.ObservedSearch observedSearchToDelete = null;

    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds mainList; only its dividers are removed here before it is returned
        // as the data view.
        super.createDataContainer(inflater, container, savedInstanceState);
        mainList.setDivider(null);
        mainList.setDividerHeight(0);
        return mainList;
    }

    public static ObservedSearchListFragment newInstance() {
        return new ObservedSearchListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called,
        // and the remove-all item never appears.
        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            if (savedInstanceState != null) {
                // The list is read from the CacheAdListingUtils cache, not from the bundle,
                // because onSaveInstanceState writes it there; only the counters and flags come
                // from the bundle.
                data = CacheAdListingUtils.getInstance().getCacheAdListing(getContext(),CACHE_OBSERVED_ADS);
                totalRows = savedInstanceState.getInt("totalRows", 0);
                nextDataUrl = savedInstanceState.getString("nextDataUrl");
                initialDataLoaded = savedInstanceState.getBoolean("initialDataLoaded");
            }

            // A restored dialog fragment still points at the old fragment instance, so its target
            // is set to this one; button clicks then reach onPositiveButtonClicked with the
            // matching request code.
            final Fragment clearDialog = getFragmentManager().findFragmentByTag(TAG_CLEAR_ACCEPT_DIALOG);
            if (clearDialog != null) {
                clearDialog.setTargetFragment(this, DIALOG_DELETE_AD);
            }

            final Fragment clearAllDialog = getFragmentManager().findFragmentByTag(TAG_CLEAR_ALL_ACCEPT_DIALOG);
            if (clearAllDialog != null) {
                clearAllDialog.setTargetFragment(this, DIALOG_DELETE_ALL);
            }

            // Null when no single delete was pending at save time.
            observedSearchToDelete = savedInstanceState.getParcelable("obsToDelete");
        }
    }

    @Override
    public LoadableListAdapter createAdapter(CopyOnWriteArrayList dataList) {
        // The adapter is given this fragment as its delete listener, so delete taps on a row reach
        // onDeleteObservedAd.
        final ObservedSearchesAdapter observedSearchesAdapter = new ObservedSearchesAdapter(getActivity(), dataList, this);
        observedSearchesAdapter.setOnDeleteObservedAd(this);
        return observedSearchesAdapter;
    }

    @Override
    public void onResume() {
        // The receiver is registered only while the fragment is resumed; onPause unregisters it,
        // so broadcasts sent while paused are not delivered to this list.
        IntentFilter filter = new IntentFilter("pl.tablica.ObserveSearchService");
        getActivity().registerReceiver(observedSearchReceiver, filter);
        // The list is reloaded on every resume, not only on first creation.
        loadData();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            getActivity().unregisterReceiver(observedSearchReceiver);
        } catch (Exception e) {
            // ignored: receiver not registered
        }
    }

    @Override
    public void startNextPageLoad(String nextDataUrl) {
        isLoading = true;
    }

    public ObservedSearchesAdapter getAdapter() {
        return (ObservedSearchesAdapter) adapter;
    }

    @Override
    public void loadData() {
        // Each load records a page view; restartLoader with id 0 drops any earlier loader under
        // that id and creates a new ObservedSearchListLoader through callbacks.
        Trackers.track(ObsSearchTrackPage.class, getActivity());
        getLoaderManager().restartLoader(0, null, callbacks);
    }

    public void onDataLoaded(TaskResponse<ObservedSearchesListResponse> ad) {
        // A response with no payload or no list is handled as an error, even when ad.error is
        // null.
        if (ad.data == null || ad.data.searchesList == null) {
            dataLoadedWithError(null, ad.error, true);
            return;
        }

        // The list's own size is passed as the total-count argument.
        dataLoaded(ad.data.searchesList, ad.error, null, ad.data.searchesList.size(), true);

        // An empty list hides the footer; more total rows than loaded rows shows the loading
        // footer; when the two are equal the footer is left as it was.
        if (data.size() == 0) {
            adapter.setLoadingFooterType(LoadableListAdapter.LoadingFooterType.None);
        } else if (totalRows > data.size()) {
            adapter.setLoadingFooterType(LoadableListAdapter.LoadingFooterType.Loading);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.fragment_observed_ads_empty, container,false);
        TextView message = (TextView) rootView.findViewById(R.id.message);
        TextView submsg = (TextView) rootView.findViewById(R.id.submessage);
        message.setText(R.string.observed_searches_empty_msg);
        submsg.setText(R.string.obs_empty_search_hint);
        return rootView;
    }

    @Override
    public void onObservedSearchError(String error) {

    }

    @Override
    public void onObservedSearchReady() {

    }

    /**
     * Called from the receiver when a REMOVE broadcast arrives. totalRows drops by one per call,
     * while the stored count is taken from data.size(). Invalidating the menu re-runs
     * onPrepareOptionsMenu, so removing the last search (totalRows 1 → 0) shows the empty view and
     * hides remove-all.
     */
    public void onObservedSearchRemove(String id) {
        getAdapter().remove(id);

        totalRows --;

        ObservedSearchesManager.setCount(data.size());

        refreshPageTitles();
        showEmptyDataContainerIfNoRows();

        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Tab titles are refreshed only when the parent is an ObservedTabFragment; under any other
     * parent, or none, nothing happens.
     */
    private void refreshPageTitles() {
        final Fragment parentFragment = getParentFragment();
        if ( parentFragment != null && parentFragment instanceof ObservedTabFragment) {
            final ObservedTabFragment observedTabFragment = (ObservedTabFragment)parentFragment;
            observedTabFragment.refreshPageTitles();
        }
    }

    @Override
    public void onObservedSearchAlarmChange(String id, boolean enabled) {
        // Enables or disables the alarm for that id in the adapter without reloading the list.
        getAdapter().updateAlarmState(id, enabled);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

    }

    /**
     * On an ERROR status this calls the error hook. On READY, mode NOTIFY enables and DONT_NOTIFY
     * disables the alarm of the search in "id", and REMOVE removes it. Other modes are ignored, and
     * READY without a mode calls onObservedSearchReady.
     */
    private BroadcastReceiver observedSearchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getStringExtra("status");
            if ("pl.tablica.ObserveSearchService.ERROR".equals(status)) {
                String error = intent.getStringExtra("error");
                onObservedSearchError(error);
            } else if("pl.tablica.ObserveSearchService.READY".equals(status)) {
                if (intent.hasExtra("mode")) {
                    if (intent.getIntExtra("mode",0) == ObserveSearchService.NOTIFY){
                        String id = intent.getStringExtra("id");
                        onObservedSearchAlarmChange(id, true);
                    } else if (intent.getIntExtra("mode",0) == ObserveSearchService.DONT_NOTIFY){
                        String id = intent.getStringExtra("id");
                        onObservedSearchAlarmChange(id, false);
                    } else if (intent.getIntExtra("mode",0) == ObserveSearchService.REMOVE){
                        String id = intent.getStringExtra("id");
                        onObservedSearchRemove(id);
                    }
                } else {
                    onObservedSearchReady();
                }
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated before super, so the remove-all item exists when
        // onPrepareOptionsMenu looks it up.
        inflater.inflate(R.menu.menu_observed_ads, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem clearMenuItem = menu.findItem(R.id.action_remove);
        if (clearMenuItem != null) {
            // Remove-all is shown only while totalRows is at least 1. After a successful
            // remove-all, totalRows is 0, and the menu invalidation hides it.
            if (totalRows < 1) {
                clearMenuItem.setVisible(false);
            } else {
                clearMenuItem.setVisible(true);
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Remove-all only opens the confirmation dialog; the delete starts in
        // onPositiveButtonClicked.
        if (item.getItemId() == R.id.action_remove) {
            showClearAllSearchesDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pending search goes into the bundle as a Parcelable, while the list goes to
        // CacheAdListingUtils under CACHE_OBSERVED_ADS.
        outState.putParcelable("obsToDelete", observedSearchToDelete);
        CacheAdListingUtils.getInstance().saveAdListing(getContext(),CACHE_OBSERVED_ADS, data);
    }

    /**
     * Callbacks for loader 0, which fetches the observed-search list.
     */
    LoaderManager.LoaderCallbacks<TaskResponse<ObservedSearchesListResponse>> callbacks = new LoaderManager.LoaderCallbacks<TaskResponse<ObservedSearchesListResponse>>() {

        @Override
        public Loader<TaskResponse<ObservedSearchesListResponse>> onCreateLoader(int id, Bundle args) {
            return new ObservedSearchListLoader(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<TaskResponse<ObservedSearchesListResponse>> loader, TaskResponse<ObservedSearchesListResponse> data) {
            // An error response goes straight to dataLoadedWithError. A success is handled only
            // when it comes from ObservedSearchListLoader.
            if (data.error == null) {
                if (loader instanceof ObservedSearchListLoader) {
                    onDataLoaded(data);
                    getActivity().supportInvalidateOptionsMenu();

                    getLoaderManager().destroyLoader(0);

                    if (data.data != null && data.data.searchesList != null) {
                        // The stored count comes from the list size, and the parent tab titles are
                        // refreshed to match.
                        ObservedSearchesManager.setCount(data.data.searchesList.size());
                        refreshPageTitles();
                    }
                }
            } else {
                dataLoadedWithError(null,data.error, true);
            }

            // Destroying the loader after delivery means the next restartLoader starts a new load,
            // not a repeat of this result.
            getLoaderManager().destroyLoader(loader.getId());
        }

        @Override
        public void onLoaderReset(Loader<TaskResponse<ObservedSearchesListResponse>> loader) {
        }
    };

    private void showClearAllSearchesDialog() {
        SimpleDialogFragment.SimpleDialogBuilder dialogBuilder = SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager());
        dialogBuilder.setTitle(R.string.delete_all);
        dialogBuilder.setMessage(R.string.observed_searches_remove_all_prompt);
        dialogBuilder.setPositiveButtonText(R.string.yes)
                .setNegativeButtonText(R.string.no)
                .setTargetFragment(this, DIALOG_DELETE_ALL).setTag(TAG_CLEAR_ALL_ACCEPT_DIALOG);
        dialogBuilder.show();
    }

    private void removeAllSearchesFromObserved() {
        // Does nothing when the list is null or empty, so confirming remove-all on an empty list
        // starts no loader.
        if ( data != null && data.size() > 0) {
            Log.d(TAG_FRAGMENT, "removeAllSearchesFromObserved");
            // Id 5 keeps this loader apart from the list loader at id 0, so the two can exist at
            // the same time.
            int clearAllObsSearchesAdapterLoaderId = 5;
            getLoaderManager().restartLoader(clearAllObsSearchesAdapterLoaderId, null, removeCallback);
        }
    }

    /**
     * Callbacks for the remove-all loader; the result tells whether every search was removed.
     */
    LoaderManager.LoaderCallbacks<Boolean> removeCallback = new LoaderManager.LoaderCallbacks<Boolean>() {

        @Override
        public Loader<Boolean> onCreateLoader(int id, Bundle args) {
            return getRemoveAllObsAdsLoader();
        }

        @Override
        public void onLoadFinished(Loader<Boolean> loader, Boolean data) {

            // Only a true result clears the list, sets totalRows and the stored count to 0, hides
            // remove-all, shows the empty view and refreshes the titles. A false result leaves
            // everything unchanged.
            if (data) {
                Log.d(TAG_FRAGMENT, "done");

                if (ObservedSearchListFragment.this.data != null) {
                    ObservedSearchListFragment.this.data.clear();
                }

                adapter.notifyDataSetChanged();
                totalRows = 0;
                ObservedSearchesManager.setCount(0);
                getActivity().supportInvalidateOptionsMenu();

                showEmptyDataContainerIfNoRows();

                refreshPageTitles();
            }

            // Destroyed so that a later start neither reruns it nor hands back its old result.
            getLoaderManager().destroyLoader(loader.getId());
        }

        @Override
        public void onLoaderReset(Loader<Boolean> loader) {
        }
    };

    private RemoveAllObsSearchesLoader getRemoveAllObsAdsLoader() {
        return new RemoveAllObsSearchesLoader(getActivity());
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // The request code is the one given to the dialog builder, or the one set again in
        // onCreate after re-creation.
        switch (requestCode) {
            case DIALOG_DELETE_AD:
                // The row is not removed here. It leaves the list only when onObservedSearchRemove
                // runs for a REMOVE broadcast.
                if ( observedSearchToDelete != null ) {
                    ObserveSearchService.startService(getActivity(),ObserveSearchService.UNOBSERVE, observedSearchToDelete.parameters.searchParams, observedSearchToDelete.id);
                }
                break;
            case DIALOG_DELETE_ALL:
                removeAllSearchesFromObserved();
                break;
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    private void showEmptyDataContainerIfNoRows() {
        // The empty view is shown once totalRows falls below 1.
        if (totalRows < 1) {
            showEmptyDataContainer();
        }
    }

    @Override
    public void onDeleteObservedAd(pl.velvolin.data.observed.ObservedSearch observedSearch) {
        // The search is stored before the dialog opens, so the confirm handler and
        // onSaveInstanceState both see it.
        observedSearchToDelete = observedSearch;
        SimpleDialogFragment.SimpleDialogBuilder dialogBuilder = SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager());
        dialogBuilder.setTitle(R.string.delete);
        dialogBuilder.setMessage(R.string.observed_searches_remove_prompt);
        dialogBuilder.setPositiveButtonText(R.string.delete)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(this, DIALOG_DELETE_AD).setTag(TAG_CLEAR_ACCEPT_DIALOG);
        dialogBuilder.show();
    }
}
