/*
 * Base fragment for a paged list. It shows a ListView over a shared list, loads the first page
 * through loadData, and asks startNextPageLoad for more pages as scrolling nears the end.
 * Subclasses supply the adapter and the loading, and report back through dataLoaded or
 * dataLoadedWithError. Those two methods update the rows, the adapter's footer and the visible
 * container. totalRows and nextDataUrl from the last response decide whether paging goes on, and
 * both survive recreation.
 */
package pl.velvolin.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.velvolin.adapters.LoadableListAdapter;
import pl.velvolin.interfaces.RetryListener;

public abstract class ListLoadDataFragment<T extends Parcelable> extends LoadDataFragment
    implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, RetryListener {

    /**
     * How many rows from the end of the list the next page is requested.
     */
    private static final int LOAD_MARGIN = 10;
    protected LoadableListAdapter<T> adapter;
    /**
     * This list is shared with the adapter from createAdapter and is copy-on-write, so appending a
     * page never disturbs an ongoing iteration.
     */
    protected CopyOnWriteArrayList<T> data = new CopyOnWriteArrayList<>();
    protected int totalRows;
    protected String nextDataUrl;
    protected ListView mainList;
    protected int currentFirstVisibleItem;
    private LoadableListAdapter.LoadingFooterType adapterType = LoadableListAdapter.LoadingFooterType.None;

    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainList = new ListView(getActivity());
        mainList.setOnScrollListener(this);
        mainList.setOnItemClickListener(this);
        return mainList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only paging metadata and the first-load flag are restored here; the adapter's state
            // is restored later in initListView.
            totalRows = savedInstanceState.getInt("totalRows", 0);
            nextDataUrl = savedInstanceState.getString("nextDataUrl");
            initialDataLoaded = savedInstanceState.getBoolean("initialDataLoaded");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before any branch below starts a load, since dataLoaded updates
        // it.
        initListView(savedInstanceState);
        // Branches in order: a fresh start with no rows loads the first page; a restore during a
        // load reloads, showing the progress loader only if the first page never arrived; a stored
        // error is shown again; an empty list shows the empty container and loads; anything else
        // shows the rows.
        if (savedInstanceState == null && isLoadInitialDataAvailable(false)) {
            loadInitialData();
        } else if (isLoading && !initialDataLoaded) {
            showProgressLoader();
            loadData();
        } else if (isLoading && initialDataLoaded) {
            loadData();
        } else if (hasLoadingError) {
            showError();
        } else if (data.size() < 1) {
            showEmptyDataContainer();
            loadData();
        } else {
            showDataContainer();
        }
    }

    protected void initListView(Bundle savedInstanceState) {
        // The adapter is rebuilt around the same data list on each call, so rows already held
        // appear at once.
        adapter = createAdapter(data);
        if (savedInstanceState != null) {
            adapter.restoreAdapterState(savedInstanceState);
            mainList.setAdapter(getListViewAdapter());
            Parcelable savedListViewState = savedInstanceState.getParcelable("mainListState");
            if (savedListViewState != null) {
                mainList.onRestoreInstanceState(savedListViewState);
            }
        } else {
            adapter.setLoadingFooterType(adapterType);
            mainList.setAdapter(getListViewAdapter());
        }
        adapter.setRetryListener(this);
    }

    public BaseAdapter getListViewAdapter() {
        return adapter;
    }

    protected boolean isLoadInitialDataAvailable(boolean force) {
        return (force || data.size() == 0) && !isLoading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (this.currentFirstVisibleItem != firstVisibleItem) {
            this.currentFirstVisibleItem = firstVisibleItem;
            currentVisibleItemChange(currentFirstVisibleItem);
        }
        if (isLoadNextPageAvailable(firstVisibleItem, visibleItemCount, totalItemCount))
            startNextPageLoad(nextDataUrl);
    }

    public void currentVisibleItemChange(int currentFirstVisibleItem) {
    }

    public boolean isLoadNextPageAvailable(int firstVisibleItem, int visibleItemCount,
                                           int totalItemCount) {
        // Example: with 35 as the first visible row, 8 visible and 50 in total, 43 >= 40, so the
        // next page loads; with 20 as the first visible row it is 28 and nothing happens.
        return !hasLoadingError
            && !isLoading
            && adapter != null
            && nextDataUrl != null
            && (totalRows > data.size())
            && (firstVisibleItem + visibleItemCount >= totalItemCount - LOAD_MARGIN);
    }

    public void loadInitialData() {
        loadInitialData(true);
    }

    public void loadInitialData(boolean showLoadFrame) {
        if (showLoadFrame) showProgressLoader();
        // Set before loadData so onScroll cannot start a next-page load alongside it.
        isLoading = true;
        loadData();
    }

    @Override
    public void onErrorRefreshPressed() {
        loadInitialData(true);
    }

    public abstract void startNextPageLoad(String nextDataUrl);

    public void dataLoaded(Collection<T> data, Exception ex, String nextDataUrl,
                           int totalRows, boolean initialData) {
        isLoading = false;
        if (initialData) initialDataLoaded = true;
        hasLoadingError = false;
        if (data != null) {
            if (this.data != null) {
                // A first page replaces the rows and later pages are appended.
                if (initialData) this.data.clear();
                this.data.addAll(data);
            }
            this.totalRows = totalRows;
            this.nextDataUrl = nextDataUrl;
            // check is there more data to show
            if (totalRows > this.data.size() && this.nextDataUrl != null) {
                // A Loading footer means more rows remain, e.g. totalRows 120 with 40 rows held
                // and a next URL.
                adapter.setLoadingFooterType(LoadableListAdapter.LoadingFooterType.Loading);
            } else {
                adapter.setLoadingFooterType(LoadableListAdapter.LoadingFooterType.None);
            }
            adapter.notifyDataSetChanged();

            // The choice of container follows the reported total, not the number of rows held.
            if (totalRows < 1) {
                showEmptyDataContainer();
            } else {
                showDataContainer();
            }
        } else {
            // A null result changes the view only for a first page; for a later page only
            // isLoading is cleared.
            if (initialData) {
                this.totalRows = 0;
                showEmptyDataContainer();
            }
        }
    }

    public abstract void loadData();

    public void dataLoadedWithError(Collection<T> set, Exception ex, boolean initialData) {
        isLoading = false;
        // A failed first page shows the error screen, while a failed later page keeps the rows and
        // shows a connection-problem footer.
        if (initialData) {
            showError();
            hasLoadingError = true;
        } else {
            adapter.setLoadingFooterType(LoadableListAdapter.LoadingFooterType.ConnectionProblem);
            refreshLoadingFooter();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("totalRows", this.totalRows);
            outState.putString("nextDataUrl", this.nextDataUrl);
            outState.putBoolean("initialDataLoaded", this.initialDataLoaded);
            if (mainList != null) {
                outState.putParcelable("mainListState", mainList.onSaveInstanceState());
            }
            if (adapter != null) {
                adapter.saveAdapterState(outState);
            }
        }
    }

    private void refreshLoadingFooter() {
        // Rebinds each on-screen row, passing its existing child as the reused view, so the footer
        // change shows without notifyDataSetChanged; child indexes count from the first visible
        // position.
        int first = mainList.getFirstVisiblePosition();
        int last = mainList.getLastVisiblePosition();
        for (int i = first; i <= last; i++) {
            View view = mainList.getChildAt(i - first);
            mainList.getAdapter().getView(i, view, mainList);
        }
    }

    @Override
    public void onRetry() {
        // Sets the footer back to Loading and rebinds the visible rows as refreshLoadingFooter
        // does, then requests the stored next URL again.
        adapter.setLoadingFooterType(LoadableListAdapter.LoadingFooterType.Loading);
        int first = mainList.getFirstVisiblePosition();
        int last = mainList.getLastVisiblePosition();
        for (int i = first; i <= last; i++) {
            View view = mainList.getChildAt(i - first);
            mainList.getAdapter().getView(i, view, mainList);
        }
        startNextPageLoad(nextDataUrl);
    }

    public abstract LoadableListAdapter<T> createAdapter(CopyOnWriteArrayList<T> data);
}
