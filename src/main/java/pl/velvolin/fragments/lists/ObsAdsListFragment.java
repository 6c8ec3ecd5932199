/*
 * Lists the user's favourite ads in a grid through loaders and handles removing them. loadData and
 * startNextPageLoad start the page loader. Its callbacks destroy the loader, pass the page to
 * onDataLoaded and, for the first page, store the count in ObservedAdsManager and refresh the
 * parent's tab titles. The remove menu item opens a confirmation dialog targeted at this fragment,
 * and its positive button runs the remove-all loader. While the fragment is resumed, the adapter's
 * receiver listens for favourite changes, and onRemovedObservedAd keeps the count, the empty view
 * and the tab titles in step when one ad is removed.
 */
package pl.velvolin.fragments.lists;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

import java.util.concurrent.CopyOnWriteArrayList;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.adapters.AdAdapterWithGallery;
import pl.velvolin.adapters.LoadableListAdapter;
import pl.velvolin.config.BaseConfig;
import pl.velvolin.data.AdList;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.ObservedTabFragment;
import pl.velvolin.helpers.managers.ObservedAdsManager;
import pl.velvolin.holders.factories.SimpleAdViewHolderFactory;
import pl.velvolin.logic.loaders.observed.ObsAdsListLoader;
import pl.velvolin.logic.loaders.observed.RemoveAllObsAdsLoader;
import pl.velvolin.services.ObserveAdIntentService;

/**
 * The user's favourite ads, in a grid whose cells carry a remove star; the menu removes them all
 * after asking. An ad taken off the favourites (here or in the pager) leaves the list.
 */
public class ObsAdsListFragment extends AdsListLoadDataFragment<Ad> implements ISimpleDialogListener {

    /**
     * Loader ids; LOADER_REMOVE_ALL is also the request code of the confirmation dialog.
     */
    private static final int LOADER_FIRST_PAGE = 0;
    private static final int LOADER_NEXT_PAGE = 1;
    private static final int LOADER_REMOVE_ALL = 2;
    /**
     * Carries the next page URL in the loader arguments; when it is present, onCreateLoader builds
     * a next-page loader.
     */
    private static final String ARG_NEXT_URL = "nextDataUrl";

    public static ObsAdsListFragment newInstance() {
        return new ObsAdsListFragment();
    }

    @Override
    protected boolean isFavoritesList() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public LoadableListAdapter<Ad> createAdapter(CopyOnWriteArrayList<Ad> data) {
        // Grid layout, whereas the base class's adapter passes list type 0.
        return new AdAdapterWithGallery(getActivity(), new SimpleAdViewHolderFactory(), data, this, BaseConfig.LIST_TYPE_GRID);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_observed_ads, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem clearMenuItem = menu.findItem(R.id.action_remove);
        if (clearMenuItem != null) {
            // Remove-all is offered only while totalRows is above zero, so an empty list hides it;
            // supportInvalidateOptionsMenu after a removal runs this check again.
            clearMenuItem.setVisible(totalRows > 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_remove) {
            // This is the dialog library's SimpleDialogFragment, not the local one. Its answer
            // comes back through the ISimpleDialogListener methods below, because this fragment is
            // the target.
            SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                    .setTitle(R.string.delete_all)
                    .setMessage(R.string.observed_ads_remove_all_prompt)
                    .setPositiveButtonText(R.string.yes)
                    .setNegativeButtonText(R.string.no)
                    .setTargetFragment(this, LOADER_REMOVE_ALL)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // The request code is not checked, since remove-all is the only dialog this fragment
        // targets. restartLoader drops any earlier remove-all loader, so each confirmation runs a
        // fresh removal.
        getLoaderManager().restartLoader(LOADER_REMOVE_ALL, null, removeAllCallbacks);
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

    @Override
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_observed_ads_empty, container, false);
        ((TextView) rootView.findViewById(R.id.message)).setText(R.string.ui_no_favourite_ads);
        ((TextView) rootView.findViewById(R.id.submessage)).setText(R.string.ui_no_favourite_ads_hint);
        return rootView;
    }

    @Override
    public void loadData() {
        super.loadData();
        // super.loadData sets isLoading before the loader starts.
        getLoaderManager().initLoader(LOADER_FIRST_PAGE, null, callbacks);
    }

    @Override
    public void startNextPageLoad(String nextDataUrl) {
        super.startNextPageLoad(nextDataUrl);
        Bundle args = new Bundle();
        args.putString(ARG_NEXT_URL, nextDataUrl);
        // Every next page uses the same loader id; onCreateLoader reads the URL from these
        // arguments.
        getLoaderManager().initLoader(LOADER_NEXT_PAGE, args, callbacks);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the gallery adapter has this receiver; it is registered for the observed broadcast
        // and its error action while the fragment is resumed.
        if (adapter instanceof AdAdapterWithGallery) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ObserveAdIntentService.BROADCAST_ACTION_OBSERVED);
            filter.addAction("pl.velvolin.ad_observed_changed_error");
            getActivity().registerReceiver(((AdAdapterWithGallery) adapter).observeAdReceiver, filter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter instanceof AdAdapterWithGallery) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, and that case is ignored here.
                getActivity().unregisterReceiver(((AdAdapterWithGallery) adapter).observeAdReceiver);
            } catch (IllegalArgumentException e) {
                // not registered
            }
        }
    }

    /**
     * The adapter already dropped the row; the counts, the empty view and the tab titles follow.
     */
    public void onRemovedObservedAd(Ad ad) {
        // The ad's id is removed from ObservedAdsManager when it is known.
        if (ad != null && ad.id != null) {
            ObservedAdsManager.remove(ad.id);
        }
        // Counts down by one without going below zero: 1 becomes 0, and 0 stays 0. The stored
        // count then follows, and the empty view appears once no rows remain.
        if (totalRows > 0) {
            totalRows--;
        }
        ObservedAdsManager.setCount(totalRows);
        if (data.isEmpty()) {
            showEmptyDataContainer();
        }
        // The parent's tab titles are refreshed after the count changes.
        Fragment parent = getParentFragment();
        if (parent instanceof ObservedTabFragment) {
            ((ObservedTabFragment) parent).refreshPageTitles();
        }
    }

    /**
     * On success the rows, the counts, the menu and the tab titles are cleared; a failure leaves
     * the list as it was.
     */
    private final LoaderManager.LoaderCallbacks<Boolean> removeAllCallbacks = new LoaderManager.LoaderCallbacks<Boolean>() {
        @Override
        public Loader<Boolean> onCreateLoader(int id, Bundle args) {
            return new RemoveAllObsAdsLoader(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<Boolean> loader, Boolean done) {
            // The finished loader is destroyed before its result is used, so it does not deliver
            // the result again.
            getLoaderManager().destroyLoader(LOADER_REMOVE_ALL);
            // Boolean.TRUE.equals treats a null result the same as false.
            if (Boolean.TRUE.equals(done)) {
                data.clear();
                totalRows = 0;
                ObservedAdsManager.removeAll();
                showEmptyDataContainer();
                // Invalidating the menu runs onPrepareOptionsMenu again, which hides remove-all
                // now that totalRows is 0.
                getActivity().supportInvalidateOptionsMenu();
                Fragment parent = getParentFragment();
                if (parent instanceof ObservedTabFragment) {
                    ((ObservedTabFragment) parent).refreshPageTitles();
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Boolean> loader) {
        }
    };

    private final LoaderManager.LoaderCallbacks<TaskResponse<AdList>> callbacks = new LoaderManager.LoaderCallbacks<TaskResponse<AdList>>() {
        @Override
        public Loader<TaskResponse<AdList>> onCreateLoader(int id, Bundle args) {
            // Next-page loads carry ARG_NEXT_URL; the first page, and any call without arguments,
            // use the loader without a URL.
            if (args != null && args.containsKey(ARG_NEXT_URL)) {
                return new ObsAdsListLoader(getActivity(), args.getString(ARG_NEXT_URL));
            }
            return new ObsAdsListLoader(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<TaskResponse<AdList>> loader, TaskResponse<AdList> result) {
            // The loader itself reports whether it fetched the first page, so one set of callbacks
            // serves both ids.
            boolean first = ((ObsAdsListLoader) loader).isFirstPage();
            // Destroyed so the next initLoader with the same id loads again instead of
            // redelivering this page.
            getLoaderManager().destroyLoader(first ? LOADER_FIRST_PAGE : LOADER_NEXT_PAGE);
            onDataLoaded(result, first);
            // Only a first page with total_ads present updates the stored count and the tab
            // titles; a failed page, or one without a count, leaves them unchanged.
            if (first && result != null && result.data != null && result.data.total_ads != null) {
                ObservedAdsManager.setCount(result.data.total_ads);
                Fragment parent = getParentFragment();
                if (parent instanceof ObservedTabFragment) {
                    ((ObservedTabFragment) parent).refreshPageTitles();
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<TaskResponse<AdList>> loader) {
        }
    };
}
