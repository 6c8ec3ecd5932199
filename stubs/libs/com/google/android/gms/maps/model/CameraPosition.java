// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model), which is not served for the support library.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
