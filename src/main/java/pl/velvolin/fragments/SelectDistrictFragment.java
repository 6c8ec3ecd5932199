/*
 * Lists the districts of one city, loaded by a DistrictsLoader for the city id given in the
 * arguments. A section header sits above the districts and, unless in adding mode, a whole-city
 * entry sits above the header. Location names are built as the base class builds them.
 */
package pl.velvolin.fragments;

import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.view.View;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.data.location.City;
import pl.velvolin.data.location.LocationHeader;
import pl.velvolin.data.net.responses.DistrictsResponse;
import pl.velvolin.logic.loaders.location.DistrictsLoader;

public class SelectDistrictFragment extends SelectRegionFragment {
    public static final String TITLE = "DISTRICT";
    private static final String CITY_ID = "CITY_ID";
    private static final String CITY_NAME = "CITY_NAME";
    private static final String IS_ADDING = "IS_ADDING";
    private static final String TAG_ = SelectDistrictFragment.class.getSimpleName();
    private String cityId;
    private String cityName;
    private boolean isAdding;

    /**
     * Stores the three values as arguments for onCreate to read back.
     */
    public static SelectDistrictFragment newInstance(boolean isAdding, String cityId, String cityName) {
        SelectDistrictFragment fragment = new SelectDistrictFragment();
        Bundle arguments = new Bundle();
        arguments.putString(CITY_ID, cityId);
        arguments.putString(CITY_NAME, cityName);
        arguments.putBoolean(IS_ADDING, isAdding);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as newInstance does; a missing key leaves that field at its
        // default.
        Bundle args = getArguments();
        if (args.containsKey(CITY_ID))
            cityId = args.getString(CITY_ID);
        if (args.containsKey(CITY_NAME))
            cityName = args.getString(CITY_NAME);
        if (args.containsKey(IS_ADDING))
            isAdding = args.getBoolean(IS_ADDING);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cityId", cityId);
    }

    @Override
    protected void handleLoaderResult(TaskResponse cityResponse) {
        // Results that arrive after the fragment is detached are dropped, because getString needs
        // an attached fragment.
        if (isAdded()) {
            regions.clear();
            regions.addAll(((DistrictsResponse) cityResponse.data).getDistricts());
            regions.add(0, new LocationHeader(getString(R.string.section_header_district)));
            if (!isAdding) {
                City parentCity = new City();
                parentCity.setName(String.format(getActivity().getString(R.string.location_whole_city), cityName));
                // With no districts the list holds only the header, so the whole-city entry gets
                // no region id.
                parentCity.setCityId(cityId);
                // Index 0 now holds the LocationHeader inserted above, so the region id is read
                // from the first district after it.
                if (regions.size() > 1) {
                    parentCity.setRegionId(regions.get(1).getRegionId());
                }

                // The final order when not adding is the whole-city entry, the header, then the
                // districts; four districts give six rows.
                regions.add(0, parentCity);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected AsyncTaskLoader createLoader() {
        return createDistrictLoader(cityId);
    }

    private AsyncTaskLoader createDistrictLoader(String cityId) {
        return new DistrictsLoader(getActivity(), cityId);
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
