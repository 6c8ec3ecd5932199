/*
 * Loads a list of locations through a loader and shows a progress view while it runs. When the
 * answer is missing or failed, the list is swapped for a full-screen error with a retry action.
 * The loader, the result handling, the title and whether the last used location is offered are
 * protected hooks, so subclasses can change those while loading, error handling and click dispatch
 * stay here. The adapter is built over the regions list itself, so that list is changed in place
 * and the adapter notified.
 */
package pl.velvolin.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import olx.presentation.data.fields.ParameterField;
import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.adapters.LocationSelectionAdapter;
import pl.velvolin.data.fields.LocationParameters;
import pl.velvolin.data.location.BaseLocation;
import pl.velvolin.data.location.LocationHeader;
import pl.velvolin.data.location.LocationResult;
import pl.velvolin.data.net.responses.RegionsResponse;
import pl.velvolin.helpers.LocationCache;
import pl.velvolin.interfaces.FullScreenErrorActionListener;
import pl.velvolin.interfaces.LocationSelectorListener;
import pl.velvolin.logic.ErrorHelper;
import pl.velvolin.logic.loaders.location.RegionsLoader;

/**
 * First step of the location chooser: the regions (with the last used location on top). A picked
 * item goes to the activity (LocationSelectorListener) with this list's title; the city and
 * district lists extend this one with their own loader and rows.
 */
public class SelectRegionFragment extends Fragment implements FullScreenErrorActionListener, AdapterView.OnItemClickListener {

    public static final String TITLE = "REGION";
    private static final String IS_ADDING = "IS_ADDING";
    /**
     * The loader manager belongs to this fragment, so the id only has to be unique among this
     * fragment's loaders.
     */
    private static final int LOADER_ID = 0;

    protected ArrayList<BaseLocation> regions = new ArrayList<>();
    protected LocationSelectionAdapter mAdapter;
    protected ListView listView;
    protected View progress;
    protected ErrorHelper errorHandler;
    /**
     * Comes from the IS_ADDING argument, stays false when no arguments were set, and is passed to
     * the regions loader.
     */
    private boolean regionsAdding;

    public static SelectRegionFragment newInstance(boolean isAdding) {
        SelectRegionFragment fragment = new SelectRegionFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(IS_ADDING, isAdding);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            regionsAdding = args.getBoolean(IS_ADDING, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_location, container, false);
        listView = (ListView) view.findViewById(R.id.locationList);
        progress = view.findViewById(R.id.locationProgress);
        errorHandler = new ErrorHelper(view, this);
        // The adapter wraps the regions field itself, which is why results are written into that
        // list rather than into a new one.
        mAdapter = new LocationSelectionAdapter(getActivity(), R.layout.listitem_param, regions);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here, after onCreateView has created the progress view that loadData shows.
        loadData();
    }

    protected void loadData() {
        progress.setVisibility(View.VISIBLE);
        // restartLoader drops any earlier result for this id, so a retry makes a fresh request
        // instead of getting the old answer again.
        getLoaderManager().restartLoader(LOADER_ID, null, loaderCallbacks);
    }

    protected AsyncTaskLoader createLoader() {
        return new RegionsLoader(getActivity(), regionsAdding);
    }

    /**
     * Fills the list from a successful answer: the last used location first, a header, then the
     * regions.
     */
    protected void handleLoaderResult(TaskResponse response) {
        // A result arriving after the fragment has left its activity cannot use getString, so it
        // is dropped.
        if (!isAdded()) {
            return;
        }
        regions.clear();
        regions.add(new LocationHeader(getString(R.string.ui_section_header_region)));
        regions.addAll(((RegionsResponse) response.data).getRegions());
        if (isDisplayMyLocation()) {
            LocationResult last = readLastLocation();
            if (last != null) {
                // Inserted at index 0 after the header was added, so a list of Header, A, B
                // becomes My location, Header, A, B.
                regions.add(0, last);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The location kept from the last search, offered as "my location", or null.
     */
    protected LocationResult readLastLocation() {
        LocationParameters parameters = LocationCache.readLocationData(getActivity());
        if (parameters == null) {
            return null;
        }
        ParameterField region = parameters.getRegionField();
        ParameterField city = parameters.getCityField();
        // Both ids must be present and non-empty; a cached region without a city offers no
        // my-location row.
        if (region == null || city == null || TextUtils.isEmpty(region.value) || TextUtils.isEmpty(city.value)) {
            return null;
        }
        LocationResult result = new LocationResult();
        result.setRegionId(region.value);
        result.setCityId(city.value);
        // The city's display value is preferred, and its raw value is used when the display value
        // is empty.
        result.setName(getString(R.string.ui_my_location, TextUtils.isEmpty(city.displayValue) ? city.value : city.displayValue));
        result.setMyLocation(true);
        return result;
    }

    /**
     * Gives the picked location the name of its place in the hierarchy (e.g. "Region, City").
     */
    protected BaseLocation setLocationHeirarchyName(BaseLocation location) {
        return location;
    }

    protected String getTitle() {
        return TITLE;
    }

    protected boolean isDisplayMyLocation() {
        // Overridable switch read by handleLoaderResult; returning false adds no my-location row.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseLocation location = mAdapter.getItem(position);
        // Header rows are section titles, so tapping one selects nothing.
        if (location instanceof LocationHeader) {
            return;
        }
        Activity activity = getActivity();
        if (activity instanceof LocationSelectorListener) {
            ((LocationSelectorListener) activity).itemClick(setLocationHeirarchyName(location), getTitle());
        }
    }

    @Override
    public void onActionButtonClick() {
        // Retry from the error view.
        errorHandler.hideError();
        // Brings back the list that the error hid before the new load starts.
        listView.setVisibility(View.VISIBLE);
        loadData();
    }

    /**
     * Built during construction, so it already exists when onActivityCreated calls loadData.
     */
    private final LoaderManager.LoaderCallbacks<TaskResponse> loaderCallbacks = new LoaderManager.LoaderCallbacks<TaskResponse>() {
        @SuppressWarnings("unchecked")
        @Override
        public Loader<TaskResponse> onCreateLoader(int id, Bundle args) {
            // Delegates to the overridable factory, so a subclass's loader is used without
            // changing these callbacks.
            return createLoader();
        }

        @Override
        public void onLoadFinished(Loader<TaskResponse> loader, TaskResponse data) {
            if (progress != null) {
                // The progress is hidden before the isAdded check, so it does not stay visible for
                // a result that is dropped.
                progress.setVisibility(View.GONE);
            }
            if (!isAdded()) {
                return;
            }
            // A null answer, an error or a missing payload all show the same loading error, whose
            // retry button leads to onActionButtonClick.
            if (data == null || data.error != null || data.data == null) {
                listView.setVisibility(View.GONE);
                errorHandler.showError(getString(R.string.ui_loading_error), getString(R.string.ui_retry));
            } else {
                handleLoaderResult(data);
            }
        }

        @Override
        public void onLoaderReset(Loader<TaskResponse> loader) {
        }
    };
}
