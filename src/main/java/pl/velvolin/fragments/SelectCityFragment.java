/*
 * Lists the cities of one region, loaded by a CitiesLoader for the region id given in the
 * arguments. A section header sits above the cities and, unless in adding mode, a whole-region
 * entry sits above the header. It reuses the region-selection screen, replacing the loader, how
 * results fill the list and how a chosen location's display name is built.
 */
package pl.velvolin.fragments;

import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;
import android.view.View;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.data.location.BaseLocation;
import pl.velvolin.data.location.City;
import pl.velvolin.data.location.LocationHeader;
import pl.velvolin.data.location.Region;
import pl.velvolin.data.net.responses.CitiesResponse;
import pl.velvolin.logic.loaders.location.CitiesLoader;

public class SelectCityFragment extends SelectRegionFragment {
    public static final String TITLE = "CITY";
    private static final String REGION_ID = "REGION_ID";
    private static final String REGION_NAME = "REGION_NAME";
    private static final String IS_ADDING = "IS_ADDING";
    private static final String TAG_ = SelectCityFragment.class.getSimpleName();
    private String regionId;
    private String regionName;
    private boolean isAdding;

    public static SelectCityFragment newInstance(boolean isAdding, String regionId, String regionName) {
        SelectCityFragment fragment = new SelectCityFragment();
        Bundle arguments = new Bundle();
        arguments.putString(REGION_ID, regionId);
        arguments.putString(REGION_NAME, regionName);
        arguments.putBoolean(IS_ADDING, isAdding);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        Bundle args = getArguments();
        if (args.containsKey(REGION_ID))
            regionId = args.getString(REGION_ID);
        if (args.containsKey(REGION_NAME))
            regionName = args.getString(REGION_NAME);
        if (args.containsKey(IS_ADDING))
            isAdding = args.getBoolean(IS_ADDING);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("regionId", regionId);
        outState.putString("regionName", regionName);
    }

    @Override
    protected void handleLoaderResult(TaskResponse cityResponse) {
        // Results that arrive after the fragment is detached are dropped, because getString needs
        // an attached fragment.
        if (isAdded()) {
            regions.clear();
            regions.addAll(((CitiesResponse) cityResponse.data).getCities());
            // Inserting at index 0 builds the order back to front: with three cities and not
            // adding, the list is the whole-region entry, the header, then the three cities, five
            // rows in all.
            regions.add(0, new LocationHeader(getString(R.string.section_header_city)));
            if (!isAdding) {
                Region parentRegion = new Region();
                parentRegion.setName(String.format(getActivity().getString(R.string.location_whole_region), regionName));
                parentRegion.setRegionId(regionId);
                parentRegion.hasCities = false;

                regions.add(0, parentRegion);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected AsyncTaskLoader createLoader() {
        return createCityLoader(regionId);
    }

    private AsyncTaskLoader createCityLoader(String regionId) {
        return new CitiesLoader(getActivity(), regionId);
    }

    @Override
    protected BaseLocation setLocationHeirarchyName(BaseLocation location) {
        // A city whose district value is null or empty, and any location that is neither City nor
        // Region, gets the region name as a prefix, e.g. "North, Eastford". Other cities and
        // regions keep their names.
        if (location instanceof City) {
            if (TextUtils.isEmpty(((City) location).getHasDistrict()))
                location.setName(String.format("%s, %s", regionName, location.getName()));
        } else if (!(location instanceof Region))
            location.setName(String.format("%s, %s", regionName, location.getName()));
        return location;
    }

    @Override
    protected String getTitle() {
        return TITLE;
    }

    @Override
    protected boolean isDisplayMyLocation() {
        return false;
    }

    @Override
    public void onActionButtonClick() {
        loadData();
        listView.setVisibility(View.VISIBLE);
        errorHandler.hideError();
    }

}
