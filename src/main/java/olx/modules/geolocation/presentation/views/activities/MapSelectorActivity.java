/*
 * Hosts the map-based location picker. startForResult packs an optional Place into the launching
 * Intent under the "place" key, and setFragment reads it back to build the map fragment. The
 * activity also builds an activity-scoped dependency component from the application's geolocation
 * component and exposes it through HasComponent.
 */
package olx.modules.geolocation.presentation.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import olx.modules.geolocation.R;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.dependency.BaseGeolocationComponent;
import olx.modules.geolocation.dependency.GeolocationActivityComponent;
import olx.modules.geolocation.presentation.views.fragments.MapSelectorFragment;
import olx.presentation.BaseActivity;
import olx.presentation.dependency.ComponentContainer;
import olx.presentation.dependency.HasComponent;

/**
 * Activity to select location from Map integration.
 *
 * */
public class MapSelectorActivity extends BaseActivity implements HasComponent<GeolocationActivityComponent> {

    private GeolocationActivityComponent mActivityComponent;

    public static void startForResult(Fragment callerFragment, int requestCode, Place place) {
        Intent intent = new Intent(callerFragment.getContext(), MapSelectorActivity.class);
        if (place != null) {
            // The cast picks the Parcelable overload of putExtra, matching getParcelableExtra in
            // setFragment; when place is null the extra is simply absent.
            intent.putExtra("place", (Parcelable) place);
        }
        callerFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.choose_location_title));

        setContentView(R.layout.activity_map_selector);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;


        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation closes the activity without setting a result, so the calling
                // fragment receives RESULT_CANCELED.
                finish();
                break;

            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }

        return flag;
    }

    @Override
    protected Fragment setFragment() {
        // getParcelableExtra returns null when no Place was passed, so the map fragment may be
        // created with a null Place.
        return MapSelectorFragment.newInstance((Place) getIntent().getParcelableExtra("place"));
    }

    @Override
    protected void initializeInjector() {
        // Same wiring as the chooser activity, so the Application must implement
        // ComponentContainer here too.
        BaseGeolocationComponent appComponent = ((ComponentContainer) getApplication()).getComponent(BaseGeolocationComponent.class);
        mActivityComponent = appComponent.plusActivityComponent();
    }

    @Override
    public GeolocationActivityComponent getComponent() {
        return mActivityComponent;
    }
}
