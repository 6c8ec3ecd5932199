/*
 * Shows one ad on a map. The ad arrives as a Parcelable extra, and its city and title fill the
 * action bar. A map fragment fills the content area, and when the map is ready a single marker is
 * placed at the ad's coordinates and the camera jumps there. An ad without coordinates, or no ad
 * at all, leaves the map at its default view.
 */
package pl.velvolin.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import pl.velvolin.R;
import pl.velvolin.data.ad.Ad;

/**
 * The ad's place on a map: a marker at the ad's coordinates, at the ad's zoom.
 */
public class AdvertMapActivity extends BaseActivity implements OnMapReadyCallback {

    private static final String EXTRA_AD = "ad";
    private static final float DEFAULT_ZOOM = 13f;

    private Ad ad;

    public static void startActivity(Context context, Ad ad) {
        Intent intent = new Intent(context, AdvertMapActivity.class);
        // The cast selects the Parcelable overload of putExtra; Ad must implement Parcelable or
        // this throws ClassCastException.
        intent.putExtra(EXTRA_AD, (Parcelable) ad);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = getIntent().getParcelableExtra(EXTRA_AD);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (ad != null) {
            getSupportActionBar().setTitle(ad.city);
            getSupportActionBar().setSubtitle(ad.title);
        }
        SupportMapFragment mapFragment;
        // commitNow adds the fragment at once, before getMapAsync below; after a restore, the
        // existing fragment is looked up instead and the callback is registered on it again.
        if (savedInstanceState == null) {
            mapFragment = new SupportMapFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, mapFragment)
                    .commitNow();
        } else {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Either coordinate missing means no marker and no camera move.
        if (ad == null || ad.map_lat == null || ad.map_lon == null) {
            return;
        }
        LatLng position = new LatLng(ad.map_lat, ad.map_lon);
        googleMap.addMarker(new MarkerOptions().position(position));
        // A null map_zoom falls back to 13.
        float zoom = ad.map_zoom != null ? ad.map_zoom : DEFAULT_ZOOM;
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
