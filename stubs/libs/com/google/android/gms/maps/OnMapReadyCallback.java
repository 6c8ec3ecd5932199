// Stand-in for the Google Maps SDK (com.google.android.gms.maps), which is not served for the support library.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
