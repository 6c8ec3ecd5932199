/*
 * Shows a map for confirming or picking the place passed in the arguments, and returns the chosen
 * place to the hosting activity as its result. The injected enableCustomLocation flag sets the
 * mode. When it is set, a pin is shown and the map stays usable. When it is not, a clickable
 * overlay covers the map and a tap offers to leave. The presenter owns the map work: it is
 * attached in initialize, receives onActivityCreated and then fetchPlace once the child map
 * fragment has been found, follows onStart and onStop as resume and pause, and answers through the
 * MapSelectorView methods for loading, errors and submission.
 */
package olx.modules.geolocation.presentation.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import olx.modules.geolocation.R;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.dependency.GeolocationActivityComponent;
import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.presentation.events.TouchLockedMapEvent;
import olx.modules.geolocation.presentation.presenters.MapSelectorPresenter;
import olx.modules.geolocation.presentation.views.MapSelectorView;
import olx.presentation.BaseProgressFragment;

public class MapSelectorFragment extends BaseProgressFragment
    implements View.OnClickListener, MapSelectorView {

  /**
   * Key for the place in both the argument bundle and the result intent.
   */
  public static final String DATA_PLACE = "place";

  @Inject MapSelectorPresenter mPresenter;
  @Inject GeolocationConfig mGeolocationConfig;
  @Inject EventBus mEventBus;

  private SupportMapFragment mMapFragment;
  private TextView mLocationText;
  private Button mDoneButton;
  /**
   * Stays null when no arguments were set, and is passed to fetchPlace as it is.
   */
  private Place mPlace;
  private View mMapOverlay;
  private View mMapPin;

  public static MapSelectorFragment newInstance(Place place) {
    MapSelectorFragment fragment = new MapSelectorFragment();
    Bundle args = new Bundle();
    args.putParcelable(DATA_PLACE, place);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mPlace = getArguments().getParcelable(DATA_PLACE);
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_map_selector, container, false);

    mLocationText = (TextView) view.findViewById(R.id.locationText);
    mDoneButton = (Button) view.findViewById(R.id.doneBtn);
    mDoneButton.setOnClickListener(this);

    mMapPin = view.findViewById(R.id.mapPin);
    // The pin and the overlay are always shown in opposite ways, so exactly one of them is visible
    // in each mode.
    mMapPin.setVisibility(mGeolocationConfig.enableCustomLocation ? View.VISIBLE : View.GONE);
    mMapOverlay = view.findViewById(R.id.mapOverlay);
    mMapOverlay.setOnClickListener(this);
    mMapOverlay.setVisibility(mGeolocationConfig.enableCustomLocation ? View.GONE : View.VISIBLE);
    // The title tells the user which mode is active: choosing a location or only confirming it.
    if (mGeolocationConfig.enableCustomLocation)
      getActivity().setTitle(R.string.choose_location_title);
    else
      getActivity().setTitle(R.string.confirm_location_title);

    return view;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The map is a child fragment from the inflated layout, so it can only be found once the view
    // exists; getMapFragment returns null before this.
    mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

    // The presenter is set up before it is asked for the place, and it gets the same place that
    // was read in onCreate.
    mPresenter.onActivityCreated();
    mPresenter.fetchPlace(mPlace);
  }

  @Override public void onStart() {
    super.onStart();
    // The presenter's resume and pause are tied to start and stop, so it stays active for as long
    // as the fragment is started, not only while it is resumed.
    mPresenter.onResume();
  }

  @Override public void onStop() {
    super.onStop();
    mPresenter.onPause();
  }

  /**
   * Sets the injected fields from the activity's geolocation component; initialize and every
   * lifecycle method above use mPresenter or mGeolocationConfig, so this must happen first.
   */
  @Override protected void performInjection() {
    getComponent(GeolocationActivityComponent.class).inject(this);
  }

  @Override protected void initialize() {
    mPresenter.attachView(this);
    mPresenter.attachLoaderManager(getLoaderManager());
  }

  ////////////////////
  // MAP SELECTOR VIEW
  ////////////////////

  @Override public SupportMapFragment getMapFragment() {
    return mMapFragment;
  }

  @Override public void setLocationText(String locationText) {
    mLocationText.setText(locationText);
  }

  @Override public void setMapLoading(boolean loading) {
    if (loading)
      showProgress(getString(R.string.fetching_location));
    else
      hideProgress();
  }

  /**
   * A focus error ends the screen: a toast, then finish without any result being set.
   */
  @Override public void showFocusError() {
    Toast.makeText(getActivity(), R.string.error_focusing_location, Toast.LENGTH_LONG).show();
    getActivity().finish();
  }

  /**
   * The cast picks the Parcelable overload of putExtra, which matches the getParcelable read in
   * onCreate.
   */
  @Override public void onPlaceSubmitted(Place place) {
    Intent returnIntent = new Intent();
    returnIntent.putExtra(DATA_PLACE, (Parcelable) place);
    getActivity().setResult(Activity.RESULT_OK, returnIntent);
    getActivity().finish();
  }

  /**
   * Unlike a focus error, this only shows a toast and leaves the screen open so another location
   * can be tried.
   */
  @Override public void showUnsupportedLocationError() {
    Toast.makeText(getActivity(), R.string.error_location_not_supported, Toast.LENGTH_LONG).show();
  }

  /////////////////
  // ON CLICK
  /////////////////

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.doneBtn) {
      mPresenter.submitSelectedLocation();
    } else if (id == R.id.mapOverlay) {
      // The dialog can't be dismissed by back or an outside tap; OK finishes the activity without
      // a result, and cancel just closes the dialog.
      new AlertDialog.Builder(getActivity())
          .setMessage(R.string.map_locked_message)
          .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              getActivity().finish();
            }
          })
          .setNegativeButton(R.string.cancel, null)
          .setCancelable(false)
          .create().show();
      // Posted as soon as the dialog opens, whatever the user then chooses.
      mEventBus.post(new TouchLockedMapEvent());
    }
  }
}
