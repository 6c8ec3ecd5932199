// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model), which is not served for the support library.
package com.google.android.gms.maps.model;

/** A marker on the plain map: only its position. */
public final class Marker {
    private final LatLng mPosition;

    public Marker(LatLng position) {
        mPosition = position;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
