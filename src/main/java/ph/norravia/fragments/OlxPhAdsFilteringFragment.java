/*
 * Filter screen for ad searches that adds geolocation and proximity handling on top of the shared
 * filtering fragment. The inherited params map is the state they share. Choosing a place in the
 * location chooser clears its geolocation and proximity entries. updateFields relabels the
 * location row as nearby ads while either filter is still active. returnFilter caches the current
 * place entry before the superclass returns the filter.
 */
package ph.norravia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import olx.modules.geolocation.data.fields.GeolocationParameterHelper;
import olx.modules.geolocation.data.fields.GeolocationParameters;
import olx.modules.geolocation.data.fields.PlacesParameterField;
import olx.modules.geolocation.data.repository.GeolocationCacheRepositoryImpl;
import olx.presentation.data.fields.ParameterField;

import pl.velvolin.R;
import pl.velvolin.activities.LocationChooserActivity;
import pl.velvolin.data.fields.ProximityParametersHelper;
import pl.velvolin.fragments.AdsFilteringFragment;
import pl.velvolin.logic.Search;
import pl.velvolin.tracker.RemoteConfig;

public class OlxPhAdsFilteringFragment extends AdsFilteringFragment {

    private static final boolean GEOLOCATION_FILTER_ENABLED = false;

    /**
     * The map is stored in the arguments under "PARAMS" as a Serializable, so it comes back with
     * the fragment's arguments when the fragment is re-created.
     */
    public static OlxPhAdsFilteringFragment newInstance(HashMap<String, ParameterField> params) {
        OlxPhAdsFilteringFragment fragment = new OlxPhAdsFilteringFragment();
        Bundle args = new Bundle();
        args.putSerializable("PARAMS", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void openLocationChooser(){
        super.openLocationChooser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first. The clearing below runs only for an OK result
        // from the location chooser request, so a cancelled pick or any other request leaves both
        // filters as they were.
        super.onActivityResult(requestCode, resultCode, data);

        // A place was picked: clear the geolocation and proximity filters
        if (Activity.RESULT_OK == resultCode && LocationChooserActivity.LOCATION_CHOOSE_REQUEST_CODE == requestCode) {
            GeolocationParameterHelper.clearGeolocationParameter(params,
                    new GeolocationCacheRepositoryImpl(getActivity()));

            ProximityParametersHelper.clearProximityParameters(params);
        }
    }

    @Override
    protected void updateFields() {
        // super fills the fields first, so the label set below replaces whatever location text it
        // wrote. Geolocation takes the nearby label only when the remote flag geolocation_enabled
        // is on. Proximity takes it only when no location parameter field is active, so a
        // proximity filter with a chosen location keeps that location's text.
        super.updateFields();
        if (RemoteConfig.getInstance().getBoolean("geolocation_enabled") && GeolocationParameterHelper.isGeolocationParameterActive(params)) {
            mLocationView.setValue(getString(R.string.nearby_ads));
        } else if (ProximityParametersHelper.isProximityParametersActive(params) && !Search.isLocationParameterFieldActive()) {
            mLocationView.setValue(getString(R.string.nearby_ads));
        }
    }

    @Override
    protected void returnFilter() {
        // If params has no "place" key, get returns null and a null place is cached. An entry of
        // any other type fails the cast with a ClassCastException before super.returnFilter runs.
        GeolocationCacheRepositoryImpl cacheRepository = new GeolocationCacheRepositoryImpl(getActivity());
        cacheRepository.writeData(new GeolocationParameters((PlacesParameterField) params.get("place"), null));
        super.returnFilter();
    }
}
