/*
 * Drives the location chooser screen. After the user pauses typing, the keyword goes into the
 * injected request model and the presenter searches; the presenter answers through setPlaces,
 * emptyPlace and the loading and error methods. The list wraps the places adapter with a
 * permission header, optional map-pin and nearby-places headers, a provider-logo footer and a
 * loading footer. Tapping a place or the map-pin button opens MapSelectorActivity, and its OK
 * result becomes the host activity's result. Location permission runs through
 * PermissionsDispatcher annotations, and GPS-off warnings reach the listener to open settings.
 */
package olx.modules.geolocation.presentation.views.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import olx.modules.geolocation.R;
import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.dependency.GeolocationActivityComponent;
import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.presentation.presenters.GeolocationChooserPresenter;
import olx.modules.geolocation.presentation.receivers.GpsStatusReceiver;
import olx.modules.geolocation.presentation.views.GeolocationChooserView;
import olx.modules.geolocation.presentation.views.activities.MapSelectorActivity;
import olx.modules.geolocation.presentation.views.adapters.PlacesAdapter;
import olx.presentation.BaseFragment;
import olx.presentation.BasePresenterImpl;
import olx.presentation.util.DelayedTextWatcher;
import olx.presentation.util.ViewUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit.RetrofitError;

@RuntimePermissions
public class GeolocationChooserFragment extends BaseFragment implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener, IPositiveButtonDialogListener,
        GeolocationChooserView, DelayedTextWatcher.DelayedTextWatcherListener {

    /**
     * Injected in performInjection. It is attached in onViewCreated and told onCreate in
     * onActivityCreated, and it follows onStart and onStop as onResume and onPause.
     */
    @Inject
    GeolocationChooserPresenter mPresenter;
    /**
     * enableCustomLocation decides whether the map-pin and nearby-places headers are added to the
     * list; enableGpsInLocationChooser gates the GPS-disabled dialog.
     */
    @Inject
    GeolocationConfig mGeolocationConfig;

    protected EditText mLocationInputText;
    protected ListView mPlacesList;
    protected ImageView mPinIcon;
    protected View mClearIcon;
    protected PlacesAdapter mPlacesAdapter;
    protected View mPinToMapButton;
    /**
     * Calls onDelayedTextTimeout once typing pauses; its pending callback is cancelled in
     * onDestroyView.
     */
    protected DelayedTextWatcher locationTextWatcher;
    /**
     * Set by the host activity and may be null, which onPositiveButtonClicked checks before use.
     */
    protected GeolocationChooserFragmentListener mListener;

    protected View mNearbyPlacesHeader;
    protected View mLoadingFooter;
    protected View mProviderLogoContainer;
    protected ImageView mProviderLogo;
    protected View mPermissionContainer;
    protected View mLoadingLayout;
    protected View mEmptyView;

    /**
     * Dialog id for location settings enabled dialog.
     */
    private static final int DIALOG_REQUEST_LOCATION_SETTINGS = 1;

    /**
     * Id of sub-activities
     */
    private static final int REQUEST_MAP_SELECT = 100;

    /**
     * A single shared request object: each keyword timeout overwrites its keyword before handing
     * it to the presenter.
     */
    @Inject
    NearbyPlacesRequestModel requestModel;

    public static final String RESULT_GEOLOCATION_OBJECT = "geolocation";

    public static GeolocationChooserFragment newInstance() {
        return new GeolocationChooserFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlacesAdapter = new PlacesAdapter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_geolocation_chooser, parent, false);

        // delay in milliseconds before a keyword search is triggered
        locationTextWatcher = new DelayedTextWatcher(700L, this);
        mLocationInputText = (EditText) view.findViewById(R.id.locationInputText);
        mLocationInputText.addTextChangedListener(this);
        mLocationInputText.addTextChangedListener(locationTextWatcher);
        mPinIcon = (ImageView) view.findViewById(R.id.pinIcon);
        mClearIcon = view.findViewById(R.id.clearIcon);
        mClearIcon.setOnClickListener(this);
        mPlacesList = (ListView) view.findViewById(R.id.placesList);
        mPlacesList.setEmptyView(view.findViewById(R.id.emptyView));
        mLoadingLayout = view.findViewById(R.id.loadingLayout);
        mEmptyView = view.findViewById(R.id.emptyView);

        // Inflated with a null parent because list rows take their layout params from the
        // ListView; hidden here and shown by onResume only when fine location is not granted.
        View permissionLayout = inflater.inflate(R.layout.listitem_place_location_permission, null);
        mPermissionContainer = permissionLayout.findViewById(R.id.permissionContainer);
        mPermissionContainer.findViewById(R.id.grantLocationPermission).setOnClickListener(this);
        mPermissionContainer.setVisibility(View.GONE);
        // Every header and footer is added with null data and isSelectable false, so they cannot
        // be clicked and getItemAtPosition yields null for them. They are added before setAdapter,
        // as ListView requires on older platform versions.
        mPlacesList.addHeaderView(permissionLayout, null, false);

        View selectMapLayout = inflater.inflate(R.layout.listitem_select_map, null);
        // The button is wired even when its header is not added, and setPlaces still toggles its
        // visibility.
        mPinToMapButton = selectMapLayout.findViewById(R.id.pin_to_map);
        mPinToMapButton.setOnClickListener(this);
        if (mGeolocationConfig.enableCustomLocation) {
            mPlacesList.addHeaderView(selectMapLayout, null, false);
        }

        View providerLogoFooter = inflater.inflate(R.layout.listitem_provider_logo, null);
        mProviderLogoContainer = providerLogoFooter.findViewById(R.id.provider_logo_container);
        mProviderLogo = (ImageView) providerLogoFooter.findViewById(R.id.provider_logo);
        mPlacesList.addFooterView(providerLogoFooter, null, false);

        View nearbyPlacesHeader = inflater.inflate(R.layout.listitem_place_header, null);
        mNearbyPlacesHeader = nearbyPlacesHeader.findViewById(R.id.headerText);
        ((TextView) mNearbyPlacesHeader).setText(R.string.nearby_places_header);
        if (mGeolocationConfig.enableCustomLocation) {
            mPlacesList.addHeaderView(nearbyPlacesHeader, null, false);
        }

        View loadingFooter = inflater.inflate(R.layout.listitem_place_loading, null);
        mLoadingFooter = loadingFooter.findViewById(R.id.progressBar);
        mPlacesList.addFooterView(loadingFooter, null, false);
        mPlacesList.setAdapter(mPlacesAdapter);
        mPlacesList.setOnItemClickListener(this);

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches the view and loader manager here so both are in place before onActivityCreated
        // calls mPresenter.onCreate.
        mPresenter.attachView(this);
        mPresenter.attachLoaderManager(getLoaderManager());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.onCreate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps a pending keyword timeout from calling onDelayedTextTimeout after the views below
        // are released.
        locationTextWatcher.cancelPendingCallbacks();
        mLocationInputText = null;
        mPlacesList = null;
        mPinIcon = null;
        mClearIcon = null;
        mPlacesAdapter = null;
        mPinToMapButton = null;
        mNearbyPlacesHeader = null;
        mLoadingFooter = null;
        mProviderLogoContainer = null;
        mProviderLogo = null;
        mLoadingLayout = null;
        mEmptyView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed map selection ends this screen: the Place from the "place" extra is
        // returned under RESULT_GEOLOCATION_OBJECT and the host is finished. A cancelled map
        // screen leaves the chooser open.
        if (requestCode == REQUEST_MAP_SELECT && resultCode == Activity.RESULT_OK) {
            Place place = data.getParcelableExtra("place");
            Intent returnIntent = new Intent();
            returnIntent.putExtra(RESULT_GEOLOCATION_OBJECT, (Parcelable) place);
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts header rows too; getItemAtPosition resolves it through the
        // header-wrapping adapter and gives null for header and footer rows, which are skipped.
        Place place = (Place) parent.getItemAtPosition(position);
        if (place != null) {
            MapSelectorActivity.startForResult(this, REQUEST_MAP_SELECT, place);
        }
    }

    @Override
    protected void initialize() { }

    @Override
    protected void performInjection() {
        GeolocationActivityComponent component = getComponent(GeolocationActivityComponent.class);
        component.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Presenter onResume and onPause are tied to onStart and onStop, so the presenter keeps
        // running while the screen is visible but paused.
        mPresenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so the permission header disappears once the user grants
        // access in system settings and comes back.
        mPermissionContainer.setVisibility(isLocationPermitted() ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getKeyword() {
        return mLocationInputText.getText().toString();
    }

    @Override
    public void showErrorLocationDetection() {
        // Without the permission the header already prompts the user, so no error toast is shown
        // then.
        if (isLocationPermitted()) {
            Toast.makeText(getActivity(), R.string.error_detecting_location, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showLoading(BasePresenterImpl presenter) {
        // If places are already listed, loading shows only the footer spinner and hides the
        // provider logo. With an empty list, the full-screen loading layout replaces the list.
        if (mPlacesAdapter.getCount() > 0) {
            mPlacesList.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mLoadingFooter.setVisibility(View.VISIBLE);
            mProviderLogoContainer.setVisibility(View.GONE);
        } else {
            mPlacesList.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading(BasePresenterImpl presenter) {
        mLoadingFooter.setVisibility(View.GONE);
        // showProviderFooter also sets the logo image as a side effect.
        mProviderLogoContainer.setVisibility(showProviderFooter() ? View.VISIBLE : View.GONE);
        mPlacesList.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void setLoadFailedWithNetworkError(BasePresenterImpl presenter, RetrofitError error) {
        Toast.makeText(getActivity(), getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadFailedWithErrorFromServer(BasePresenterImpl presenter, RetrofitError error) {
        Toast.makeText(getActivity(), getString(R.string.error_server), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(BasePresenterImpl presenter, Exception error) {
        Toast.makeText(getActivity(), getString(R.string.error_default), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDelayedTextTimeout(CharSequence text) {
        // Example: typing "par" and pausing 700 ms sets keyword "par" on the shared request model
        // and starts a search.
        requestModel.keyword = text.toString();
        mPresenter.searchPlaces(requestModel);
    }

    @Override
    public void setPlaces(List<Place> places) {
        // With no keyword the list holds nearby places, so the nearby header and map-pin button
        // appear; any keyword hides both.
        boolean keywordPresent = !TextUtils.isEmpty(getKeyword());
        mNearbyPlacesHeader.setVisibility(keywordPresent ? View.GONE : View.VISIBLE);
        mPinToMapButton.setVisibility(keywordPresent ? View.GONE : View.VISIBLE);
        mPlacesAdapter.setData(places);
        mProviderLogoContainer.setVisibility(showProviderFooter() ? View.VISIBLE : View.GONE);
        // Warns only for the keyword-less nearby list. false selects the cached-places message,
        // while emptyPlace passes true for the other message.
        if (!GpsStatusReceiver.isGpsEnabled(getContext()) && !keywordPresent) {
            showGpsDisabledDialog(false);
        }
    }

    @Override
    public void emptyPlace() {
        boolean keywordPresent = !TextUtils.isEmpty(getKeyword());
        mPlacesAdapter.setData(new ArrayList<>());
        // Hidden directly, since an empty adapter has no source to show a logo for.
        mProviderLogoContainer.setVisibility(View.GONE);
        if (!GpsStatusReceiver.isGpsEnabled(getContext()) && !keywordPresent) {
            showGpsDisabledDialog(true);
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.pin_to_map) {
            // Wraps the presenter's current location in a Place as the map's starting place; the
            // result comes back through onActivityResult like a list tap.
            MapSelectorActivity.startForResult(this,
                    REQUEST_MAP_SELECT, new Place(mPresenter.getCurrentLocation()));
        } else if (id == R.id.clearIcon) {
            // Clearing triggers onTextChanged, which hides this icon and switches the pin to its
            // disabled image.
            mLocationInputText.setText("");
            ViewUtils.showKeyboard(mLocationInputText);
        } else if (id == R.id.grantLocationPermission) {
            // Checks the location permissions. If they are granted it calls
            // onLocationPermissionGranted; otherwise it may show the rationale and then request
            // them.
            GeolocationChooserFragmentPermissionsDispatcher.onLocationPermissionGrantedWithCheck(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon and the enabled pin show only while the input holds text.
        if (s.length() > 0) {
            mClearIcon.setVisibility(View.VISIBLE);
            mPinIcon.setImageResource(R.drawable.ic_location_pin_enabled);
        } else {
            mClearIcon.setVisibility(View.GONE);
            mPinIcon.setImageResource(R.drawable.ic_location_pin_disabled);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system's answer so the dispatcher can call the granted, denied or never-ask
        // method below.
        GeolocationChooserFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        switch (requestCode) {
            // The GPS-disabled dialog's code arrives here because the dialog sets this fragment as
            // its target.
            case DIALOG_REQUEST_LOCATION_SETTINGS:
                if (mListener != null) {
                    mListener.onOpenLocationSettings(this);
                }
                break;
        }
    }

    public void setListener(GeolocationChooserFragmentListener listener) {
        this.mListener = listener;
    }

    protected boolean isLocationPermitted() {
        // Only fine location is checked, though the annotated methods request coarse location as
        // well.
        return ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void showGpsDisabledDialog(boolean newPlace) {
        // The tag lookup keeps a second GPS dialog from stacking on one already shown.
        // showAllowingStateLoss lets the dialog appear even after the activity state was saved,
        // and it closes only through a button.
        if (mGeolocationConfig.enableGpsInLocationChooser &&
                getFragmentManager().findFragmentByTag("gpsDisabledDialog") == null) {
            SimpleDialogFragment
                    .createBuilder(getContext(), getFragmentManager())
                    .setTag("gpsDisabledDialog")
                    .setMessage(newPlace ? R.string.error_gps_disabled_new : R.string.error_gps_disabled_cached)
                    .setPositiveButtonText(R.string.settings)
                    .setNegativeButtonText(R.string.cancel)
                    .setTargetFragment(this, DIALOG_REQUEST_LOCATION_SETTINGS)
                    .setCancelableOnTouchOutside(false)
                    .setCancelable(false)
                    .showAllowingStateLoss();
        }
    }

    private boolean showProviderFooter() {
        int size = mPlacesAdapter.getCount();
        // Stops at the first place whose source is google or foursquare and sets that logo. For
        // example, sources [other, foursquare, google] show the foursquare logo; no match returns
        // false and the footer is hidden.
        for (int i = 0; i < size; i++) {
            Place place = mPlacesAdapter.getItem(i);
            if ("google".equals(place.sourceDetails.source)) {
                mProviderLogo.setImageResource(R.drawable.ic_provider_google);
                return true;
            } else if ("foursquare".equals(place.sourceDetails.source)) {
                mProviderLogo.setImageResource(R.drawable.ic_provider_foursquare);
                return true;
            }
        }
        return false;
    }

    @NeedsPermission({ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION })
    void onLocationPermissionGranted() {
        // Runs once the permissions are granted, directly or after a request, and reloads nearby
        // places.
        mPresenter.reloadNearbyPlaces();
    }

    @OnShowRationale({ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION })
    void onShowLocationPermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.permissions_location_request_title_sell_geolocation)
                .setMessage(R.string.permissions_location_request_message_sell_geolocation)
                .setCancelable(false)
                .setPositiveButton(R.string.permissions_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // proceed asks the system for the permissions; cancel leads to
                        // onLocationPermissionDenied.
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.permissions_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied({ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION })
    void onLocationPermissionDenied() {
        Toast.makeText(getContext(), R.string.permissions_location_denied_sell_geolocation, Toast.LENGTH_LONG).show();
    }

    @OnNeverAskAgain({ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION })
    void onNeverAskLocationPermission() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.permissions_location_request_title_sell_geolocation)
                .setMessage(R.string.permissions_location_request_message_sell_geolocation_never)
                .setCancelable(false)
                .setPositiveButton(R.string.permissions_goto_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, where a permanently
                        // denied permission can still be granted.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getActivity().getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.permissions_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining here shows the same denied toast as a refused request.
                        onLocationPermissionDenied();
                    }
                })
                .show();
    }

    /**
     * Implemented by the host activity to open device location settings when the user accepts the
     * GPS-disabled dialog.
     */
    public interface GeolocationChooserFragmentListener {
        void onOpenLocationSettings(Fragment callerFragment);
    }

}
