/*
 * Hosts the location chooser screen. The static startForResult helpers launch it for a result from
 * either an activity or a fragment. The base activity hooks build the chooser fragment and an
 * activity-scoped dependency component. The fragment gets this activity as its listener, so a
 * request to open device location settings from its GPS dialog comes back here. The chosen place
 * is returned by the fragment itself, which sets the result on this activity and finishes it.
 */
package olx.modules.geolocation.presentation.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import olx.modules.geolocation.R;
import olx.modules.geolocation.dependency.BaseGeolocationComponent;
import olx.modules.geolocation.dependency.GeolocationActivityComponent;
import olx.modules.geolocation.presentation.views.fragments.GeolocationChooserFragment;
import olx.presentation.BaseActivity;
import olx.presentation.dependency.ComponentContainer;
import olx.presentation.dependency.HasComponent;

/**
 * Activity to choose location. User can enter keyword and it returns an array of places as a
 * suggestion list. Can also auto detect current location.
 */
public class GeolocationChooserActivity extends BaseActivity implements GeolocationChooserFragment.GeolocationChooserFragmentListener, HasComponent<GeolocationActivityComponent> {

    /**
     * Default request code used by the one-argument startForResult overloads; callers using them
     * compare onActivityResult's requestCode against this value.
     */
    public static final int GEOLOCATION_CHOOSER_REQUEST_CODE = 1416;

    /**
     * Holds the same string as the fragment's constant of this name, under which the fragment puts
     * the chosen Place in the result Intent.
     */
    public static final String RESULT_GEOLOCATION_OBJECT = "geolocation";

    private GeolocationActivityComponent mActivityComponent;

    public GeolocationChooserActivity() {
    }

    public static void startForResult(Activity callingActivity) {
        startForResult(callingActivity, GEOLOCATION_CHOOSER_REQUEST_CODE);
    }

    public static void startForResult(Fragment callingFragment) {
        startForResult(callingFragment, GEOLOCATION_CHOOSER_REQUEST_CODE);
    }

    public static void startForResult(Activity callingActivity, int requestCode) {
        Intent intent = new Intent(callingActivity, GeolocationChooserActivity.class);
        callingActivity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment callingFragment, int requestCode) {
        // Starting through the fragment's own startActivityForResult delivers the result to that
        // fragment's onActivityResult; the Intent still needs the host activity as its context.
        Intent intent = new Intent(callingFragment.getActivity(), GeolocationChooserActivity.class);
        callingFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.choose_location_title));

        setContentView(R.layout.activity_geolocation_chooser);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;


        switch (item.getItemId()) {
            case android.R.id.home:
                // Handles the up arrow enabled in onCreate; finishing without setResult gives the
                // caller RESULT_CANCELED.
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
        GeolocationChooserFragment fragment = GeolocationChooserFragment.newInstance();
        // Registering this activity as listener lets the fragment's GPS-disabled dialog reach
        // onOpenLocationSettings.
        fragment.setListener(this);
        return fragment;
    }

    @Override
    protected void initializeInjector() {
        // Requires the Application to implement ComponentContainer; the subcomponent made here is
        // what getComponent hands out for the fragment's injection.
        BaseGeolocationComponent appComponent = ((ComponentContainer) getApplication()).getComponent(BaseGeolocationComponent.class);
        mActivityComponent = appComponent.plusActivityComponent();
    }

    @Override
    public GeolocationActivityComponent getComponent() {
        return mActivityComponent;
    }

    @Override
    public void onOpenLocationSettings(Fragment callerFragment) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        callerFragment.startActivity(intent);
    }
}
