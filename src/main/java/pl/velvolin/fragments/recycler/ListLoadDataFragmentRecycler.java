/*
 * Loads paginated Parcelable items into a RecyclerView and switches between loader, list, empty
 * and error views. onCreate restores the paging counters, and onActivityCreated builds the layout
 * manager and scroll listener, wraps the shared data list in an adapter, then either starts the
 * first load or restores the matching view. loadData sends the request to loadFirstChunkOfData or
 * startNextPageLoad depending on initialDataLoaded. Subclasses report back through dataLoaded or
 * dataLoadedWithError, which clear isLoading and update the footer and the visible container.
 * Scrolling near the end triggers the next page through the same loadData path.
 */
package pl.velvolin.fragments.recycler;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.velvolin.R;
import pl.velvolin.adapters.recycler.LoadableListAdapterRecycler;
import pl.velvolin.fragments.LoadDataFragment;
import pl.velvolin.fragments.recycler.layout.LayoutManagerDetailsFactory;
import pl.velvolin.fragments.recycler.layout.LayoutManagerDetailsProvider;
import pl.velvolin.fragments.recycler.list.LoadMoreOnScrollListener;
import pl.velvolin.fragments.recycler.list.LoadingFooterType;
import pl.velvolin.fragments.recycler.list.OnCurrentVisibleItemChangeListener;
import pl.velvolin.interfaces.RetryListener;

/**
 * Extend this class in order to load paginated data. After the activity is created, this fragment
 * loads data and displays it in a list.
 */
public abstract class ListLoadDataFragmentRecycler<T extends Parcelable> extends
        LoadDataFragment implements RetryListener {

    public static final String CACHE_MYADSLIST = "myAdsList";
    public static final String KEY_LISTVIEW_STATE = "mainListState";
    public static final String KEY_NEXT_DATA_URL = "nextDataUrl";
    public static final String KEY_TOTAL_ROWS = "totalRows";
    public static final String KEY_INITIAL_DATA_LOADED = "initialDataLoaded";
    public static final String KEY_DATA_ARRAY = "data";
    public static final String CACHE_BASELISTING = "baseAdListing";
    public static final String CACHE_NEARBYLISTING = "nearbyListing";
    /**
     * The next page is requested when at most LOAD_MARGIN * spans + 1 items remain after the last
     * visible one. With 3 spans that is 7.
     */
    private static final int LOAD_MARGIN = 2;

    protected RecyclerView.LayoutManager layoutManager;
    protected LayoutManagerDetailsProvider layoutManagerDetails;

    protected LoadableListAdapterRecycler<T> adapter;
    protected Parcelable listState;
    /**
     * The same list instance is handed to createAdapter, so the adapter sees every change made
     * here. It is not written to the Bundle and survives only through the retained instance.
     */
    protected CopyOnWriteArrayList<T> data = new CopyOnWriteArrayList<T>();
    protected String nextDataUrl;
    protected int totalRows;
    protected RecyclerView mainList;

    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // It is inflated with attachToRoot false, so the caller of createDataContainer attaches
        // the returned view.
        mainList = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.recycler_view, parent, false);
        return mainList;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps data, isLoading and the other fields when the activity is
        // recreated. The Bundle only restores totalRows, nextDataUrl and initialDataLoaded.
        this.setRetainInstance(true);
        if (savedInstanceState != null) {
            totalRows = savedInstanceState.getInt(KEY_TOTAL_ROWS, 0);
            nextDataUrl = savedInstanceState.getString(KEY_NEXT_DATA_URL);
            initialDataLoaded = savedInstanceState.getBoolean(KEY_INITIAL_DATA_LOADED);
        }
    }

    /**
     * This needs mainList to exist already. It must also run before any scroll event, because
     * isLoadNextPageAvailable reads the span count from layoutManagerDetails.
     */
    protected void prepareLayoutManagerAndListeners() {
        layoutManager = createLayoutManager();
        layoutManagerDetails = LayoutManagerDetailsFactory.buildManagerProvider(layoutManager);
        mainList.setLayoutManager(layoutManager);
        LoadMoreOnScrollListener loadMoreOnScrollListener = new LoadMoreOnScrollListener(layoutManagerDetails, recyclerItemListener);
        mainList.addOnScrollListener(loadMoreOnScrollListener);
    }

    protected void reloadInitialData() {
        if (!isLoading) {
            initialDataLoaded = false;
            // If the adapter reports no intermediary items, the reload scrolls to the top and
            // shows the full-screen loader. Otherwise the current list stays visible while
            // reloading.
            loadInitialData(adapter.getIntermediaryCount() == 0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepareLayoutManagerAndListeners();
        initListView(savedInstanceState);
        // A fresh start with empty data and nothing loading begins the first load. A restart while
        // a request is still in flight issues loadData again, showing the loader if no first page
        // arrived yet and the list otherwise. An error state shows the error view, and anything
        // else shows the empty view or the list based on data size.
        if (savedInstanceState == null && isLoadInitialDataAvailable(false)) {
            loadInitialData(true);
        } else if (isLoading && !initialDataLoaded) {
            showProgressLoader();
            loadData();
        } else if (isLoading && initialDataLoaded) {
            showDataContainer();
            loadData();
        } else if (hasLoadingError) {
            showError();
        } else {
            if (data != null) {
                if (data.size() < 1)
                    showEmptyDataContainer();
                else
                    showDataContainer();
            } else
                showDataContainer();
        }

    }

    protected void initListView(Bundle savedInstanceState) {
        adapter = createAdapter(data);
        if (savedInstanceState != null) {
            // A restored adapter keeps its saved state, while a new one starts with no loading
            // footer.
            adapter.restoreAdapterState(savedInstanceState);
            mainList.setAdapter(adapter);
        } else {
        	adapter.setLoadingFooterType(LoadingFooterType.None);
            mainList.setAdapter(adapter);
        }
        adapter.setRetryListener(this);
    }

    abstract public LoadableListAdapterRecycler<T> createAdapter(CopyOnWriteArrayList<T> data);

    protected boolean isLoadInitialDataAvailable(boolean cancelLoading) {
        // True only when nothing is loading and either the caller forces a reload or the list is
        // still empty.
        return (cancelLoading || data.size() == 0) && !isLoading;
    }

    public boolean checkIfNotMoreToLoad() {
        // True once the held items reach totalRows. For example, totalRows 0 with an empty list
        // gives true.
        return !hasLoadingError && !isLoading.booleanValue() && adapter != null && totalRows <= data.size();
    }

    public boolean isLoadNextPageAvailable(final int totalItemCount, final int lastVisibleItem) {
        // Example with one span: 20 items and the last visible at 17 gives 20 - 17 = 3, which is
        // at most 2 * 1 + 1, so the next page loads.
        return !hasLoadingError
                && !isLoading.booleanValue()
                && adapter != null
                && totalRows > data.size()
                && totalItemCount - lastVisibleItem <= (LOAD_MARGIN * layoutManagerDetails.getNoOfSpan()) + 1;
    }

    public void loadInitialData() {
        loadInitialData(true);
    }

    public void loadInitialData(boolean cancelLoading) {
        if (cancelLoading) {
            // A forced load scrolls to the top and replaces the list with the loader. Otherwise
            // the list stays on screen.
            mainList.scrollToPosition(0);
            showProgressLoader();
        } else {
            showDataContainer();
        }
        loadData();
    }

    public void loadData() {
        // isLoading is set before the request so that scroll callbacks arriving meanwhile fail
        // isLoadNextPageAvailable and do not start a second load.
        isLoading = true;
        if (!initialDataLoaded) {
            loadFirstChunkOfData();
        } else {
            startNextPageLoad(nextDataUrl);
        }
    }

    abstract public void loadFirstChunkOfData();

    @Override
    public void onErrorRefreshPressed() {
        loadInitialData(true);
    }

    abstract public void startNextPageLoad(String url);

    public void dataLoaded(Collection<T> newData, String nextDataUrl, int totalRows, boolean cancelOld) {

        isLoading = false;
        // cancelOld marks a first-page or full-refresh result. It sets initialDataLoaded so the
        // next loadData pages forward, and it replaces the data instead of appending.
        if (cancelOld) {
            initialDataLoaded = true;
        }
        hasLoadingError = false;
        if (newData != null) {
            if (data != null) {
                if (cancelOld)
                    data.clear();
                data.addAll(newData);
                onDataAddedDownloaded(newData, cancelOld);
            }
            this.totalRows = totalRows;
            this.nextDataUrl = nextDataUrl;
            // The loading footer stays while the server total exceeds the held items. For example,
            // a total of 50 with 20 held keeps it.
            if (totalRows > data.size()) {
                adapter.setLoadingFooterType(LoadingFooterType.Loading);
            } else {
                adapter.setLoadingFooterType(LoadingFooterType.None);
            }
            dataChanged();

            // The empty view depends on the reported total, not on the list size.
            if (totalRows < 1)
                showEmptyDataContainer();
            else {
                showDataContainer();
            }
        } else if (cancelOld) {
            this.totalRows = 0;
            showEmptyDataContainer();
        }
    }

    public void onDataAddedDownloaded(Collection<? extends T> newData, boolean cancelOld) {

    }

    public void dataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void dataLoadedWithError(final Exception err, final boolean cancelOld) {
        isLoading = false;
        // A first-page failure shows the error view and sets hasLoadingError, which blocks paging
        // until a reload. A next-page failure keeps the list and shows the connection-problem
        // footer that onRetry acts on.
        if (cancelOld) {
            showError();
            hasLoadingError = true;
        } else {
            showDataContainer();
            adapter.setLoadingFooterType(LoadingFooterType.ConnectionProblem);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the paging counters are saved. The items themselves are not.
        if (outState != null) {
            outState.putInt(KEY_TOTAL_ROWS, totalRows);
            outState.putString(KEY_NEXT_DATA_URL, nextDataUrl);
            outState.putBoolean(KEY_INITIAL_DATA_LOADED, initialDataLoaded);
        }
    }

    public void currentVisibleItemChange(final int firstVisibleItem) {
    }

    public void reachedItemFromBottom(final int itemsAfterLastVisible) {
    }

    @Override
    public void onRetry() {
        // Retry repeats only the next-page request with the stored nextDataUrl, and it shows the
        // loading footer while it runs.
        adapter.setLoadingFooterType(LoadingFooterType.Loading);
        isLoading = true;
        startNextPageLoad(nextDataUrl);
    }

    /**
     * The listener is built when the fragment object is created. It is therefore ready when
     * prepareLayoutManagerAndListeners passes it to LoadMoreOnScrollListener.
     */
    OnCurrentVisibleItemChangeListener recyclerItemListener = new OnCurrentVisibleItemChangeListener() {
        @Override
        public void onCurrentVisibleItemChange(int newCurrentVisibleItemPosition) {
            currentVisibleItemChange(newCurrentVisibleItemPosition);
        }

        @Override
        public void onScrollVisibleItemPositionChange(int totalItemCount, int lastVisibleItem) {
            // A negative count is ignored.
            if (totalItemCount >= 0) {
                if (isLoadNextPageAvailable(totalItemCount, lastVisibleItem)) {
                    // When no further page qualifies and all rows are held, the listener reports
                    // instead how many items remain below the last visible one.
                    loadData();
                } else {
                    if (checkIfNotMoreToLoad()) {
                        // Receives totalItemCount - (lastVisibleItem + 1), e.g. 12 items with the last
                        // visible at 10 give 1.
                        reachedItemFromBottom(totalItemCount - (lastVisibleItem + 1));
                    }
                }
            }
        }
    };

    public RecyclerView getMainList() {
        return mainList;
    }
}
