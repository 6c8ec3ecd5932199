/*
 * Lets the user pick a location and returns it to the starting fragment as a LocationResult extra
 * with RESULT_OK, after saving it to the location search history. Picking happens by drilling down
 * from a region list to cities and then districts, or, when the app configuration allows it,
 * through a search view with suggestions. The region fragment is the root, with no back-stack
 * entry, and city and district fragments are pushed with tags, so each back or Up step pops one
 * level and at the root finishes the activity. Search view state is saved in onSaveInstanceState,
 * held in searchViewState on restore, and applied when the options menu builds the search view.
 */
package pl.velvolin.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import olx.presentation.util.ToastUtil;

import pl.velvolin.R;
import pl.velvolin.adapters.factories.LocationSuggestionsAdapterFactory;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.location.BaseLocation;
import pl.velvolin.data.location.City;
import pl.velvolin.data.location.District;
import pl.velvolin.data.location.LocationResult;
import pl.velvolin.data.location.Region;
import pl.velvolin.fragments.SelectCityFragment;
import pl.velvolin.fragments.SelectDistrictFragment;
import pl.velvolin.fragments.SelectRegionFragment;
import pl.velvolin.helpers.storage.LocationStorage;
import pl.velvolin.helpers.suggestions.CustomSearchView;
import pl.velvolin.helpers.suggestions.NativeSearchHandler;
import pl.velvolin.helpers.suggestions.location.LocationSuggestionsFactory;
import pl.velvolin.interfaces.LocationSelectorListener;
import pl.velvolin.interfaces.OnSearchSuggestionListener;

public class LocationChooserActivity extends BaseActivity implements LocationSelectorListener {
    /**
     * Extra key under which the caller reads the chosen location from the result intent.
     */
    public static final String RESULT_LOCATION_OBJECT = "location";
    public static final int LOCATION_CHOOSE_REQUEST_CODE = 1237;
    private static final String IS_ADDING = "isAdding";
    private static final String SEARCH_VIEW_KEY = "searchView";
    protected CustomSearchView searchView;
    private boolean isAdding;
    private Bundle searchViewState;

    /**
     * Starting from a Fragment sends the result to that fragment's onActivityResult with
     * LOCATION_CHOOSE_REQUEST_CODE.
     */
    public static void startForResult(Fragment from, boolean isAdding) {
        Intent intent = new Intent(from.getActivity(), LocationChooserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_ADDING, isAdding);
        intent.putExtras(bundle);
        from.startActivityForResult(intent, LOCATION_CHOOSE_REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.container, because changeFragment replaces fragments into
        // it.
        setContentView(R.layout.activity_photo_chooser);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setIcon(R.drawable.ic_logo);

        Intent intent = getIntent();
        if (intent.hasExtra(IS_ADDING)) {
            // isAdding stays false when the extra is absent; it changes which fragments,
            // suggestions and search availability are used.
            isAdding = intent.getBooleanExtra(IS_ADDING, false);
        }

        if (savedInstanceState == null) { // a new region fragment only when it is a new Activity
            initFragment();
        }

    }

    private void initFragment() {
        SelectRegionFragment fragment = SelectRegionFragment.newInstance(isAdding);
        changeFragment(fragment, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // searchView exists only if the search menu was inflated, so state is saved only in that
        // case.
        if (isSearchAvailable() && null != searchView) {
            outState.putBundle(SEARCH_VIEW_KEY, searchView.getState());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Kept until onCreateOptionsMenu creates the search view, where it is applied.
        searchViewState = savedInstanceState.getBundle(SEARCH_VIEW_KEY);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isSearchAvailable()) {
            getMenuInflater().inflate(R.menu.menu_location_search, menu);
            MenuItem itemSearch = menu.findItem(R.id.action_search);
            // The menu's action view must be a CustomSearchView, or this cast fails.
            searchView = (CustomSearchView) MenuItemCompat.getActionView(itemSearch);
            MenuItemCompat.setOnActionExpandListener(itemSearch, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    getSupportActionBar().setIcon(R.drawable.ic_logo);
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Collapsing the search view acts like a back step, so it pops one level or
                    // closes the activity at the root.
                    makeOneStepBack();
                    return true;
                }
            });
            searchView.setQueryHint(getString(R.string.location_chooser_city_or_postal_code));
            // The search view opens expanded as soon as the menu is built.
            MenuItemCompat.expandActionView(itemSearch);

            LocationSuggestionsFactory suggestionsFactory = new LocationSuggestionsFactory();
            suggestionsFactory.setIsAdding(isAdding);

            // The handler links the search view to location suggestions built for the current
            // isAdding mode and reports clicks to searchSuggestionListener.
            NativeSearchHandler nativeSearchHandler = new NativeSearchHandler(searchView, suggestionsFactory, new LocationSuggestionsAdapterFactory());
            nativeSearchHandler.setSuggestionClickListener(searchSuggestionListener);
            if (searchViewState != null) {
                searchView.setState(searchViewState);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    private OnSearchSuggestionListener searchSuggestionListener = new OnSearchSuggestionListener() {
        @Override
        public String onSuggestItemClickListener(Object object) {
            // My-location entries are checked first, then the most specific filled id wins; for
            // example, an entry with a city id but an empty district id goes to cityClick. The
            // name returned is handed back to the search handler.
            LocationResult location = (LocationResult) object;
            if (location.isMyLocation()) {
                myLocationClick(location);
            } else if (!TextUtils.isEmpty(location.getDistrictId())) {
                districtClick(location);
            } else if (!TextUtils.isEmpty(location.getCityId())) {
                cityClick(location);
            } else if (!TextUtils.isEmpty(location.getRegionId())) {
                regionClick(location);
            }
            return location.getName();
        }

    };

    private boolean isSearchAvailable() {
        // Because && binds tighter than ||, this reads as version == 6 || (version == 5.5 &&
        // isAdding); version 5.5 with isAdding false gives false.
        return TablicaApplication.getApp().getConfig().getConfiguration().applicationConfig.locationToolVersion == 6
                || TablicaApplication.getApp().getConfig().getConfiguration().applicationConfig.locationToolVersion == 5.5 && isAdding;
    }

    private void showCities(String regionId, String regionName) {
        SelectCityFragment city_list = SelectCityFragment.newInstance(isAdding, regionId, regionName);
        changeFragment(city_list, "CITY");
    }

    private void showDistricts(String cityId, String cityName) {
        SelectDistrictFragment fragment = SelectDistrictFragment.newInstance(isAdding, cityId, cityName);
        changeFragment(fragment, "DISTRICT");
    }

    /**
     * An empty or null tag replaces the root without a back-stack entry. Any other tag is pushed,
     * so region, then city, then district leaves two entries to pop.
     */
    private void changeFragment(Fragment fragment, String tag) {
        if (TextUtils.isEmpty(tag)){
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(tag)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After stepping back, the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            makeOneStepBack();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean makeOneStepBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void itemClick(BaseLocation baseLocation, String fragmentTag) {
        // A LocationResult is already complete, so it is returned directly, or checked first if it
        // is the user's own location. Other items are routed by the tag of the list fragment they
        // came from, which must then be non-null.
        if (baseLocation instanceof LocationResult) {
            if (((LocationResult) baseLocation).isMyLocation()) {
                myLocationClick((LocationResult) baseLocation);
            } else {
                returnResult(baseLocation);
            }
            return;
        }

        if (fragmentTag.equals("REGION")) {
            regionClick(baseLocation);
        } else if (fragmentTag.equals("CITY")) {
            cityClick(baseLocation);
        } else if (fragmentTag.equals("DISTRICT")) {
            districtClick(baseLocation);
        }
    }

    private void regionClick(BaseLocation baseLocation) {
        // Region with id "0" is returned at once, without a region id
        if ("0".equals(baseLocation.getRegionId())) {
            // The region id is cleared to an empty string before the region is returned.
            baseLocation.setRegionId("");
            returnResult(baseLocation);
        } else {
            showCities(baseLocation.getRegionId(), baseLocation.getName());
        }
    }

    private void cityClick(BaseLocation baseLocation) {
        if (baseLocation instanceof City) {
            City city = (City) baseLocation;
            // A non-empty has-district value sends the user to the district list; otherwise the
            // city itself is the result.
            if (!TextUtils.isEmpty(city.getHasDistrict())) {
                showDistricts(city.getCityId(), city.getName());
            } else {
                returnResult(city);
            }
        } else if(baseLocation instanceof Region){
            returnResult(baseLocation);
        }
    }

    private void districtClick(BaseLocation baseLocation) {
        returnResult(baseLocation);
    }

    private void myLocationClick(LocationResult myLocation) {
        // The current location is only returned when both its region id and city id are filled;
        // otherwise a toast is shown and the chooser stays open.
        if (TextUtils.isEmpty(myLocation.getRegionId()) || TextUtils.isEmpty(myLocation.getCityId())) {
            ToastUtil.show(this, getString(R.string.my_location_not_found));
        } else {
            returnResult(myLocation);
        }
    }


    private void returnResult(BaseLocation location) {
        // Each concrete type is wrapped into a LocationResult; the checks run from LocationResult
        // down to Region and the first match wins, so any other type returns nothing.
        if (location instanceof LocationResult) {
            returnLocationResult((LocationResult) location);
        } else if (location instanceof District) {
            returnLocationResult(new LocationResult((District) location));
        } else if (location instanceof City) {
            returnLocationResult(new LocationResult((City) location));
        } else if(location instanceof Region){
            returnLocationResult(new LocationResult((Region) location));
        }
    }

    private void returnLocationResult(LocationResult location) {
        // instant history
        saveResultsToHistory(location);

        Intent result = new Intent();
        // LocationResult must implement Parcelable for this cast to succeed.
        result.putExtra(RESULT_LOCATION_OBJECT, (Parcelable) location);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private void saveResultsToHistory(LocationResult locationResult) {
        LocationStorage.addToSearchLocationHistory(this, locationResult);
    }
}
