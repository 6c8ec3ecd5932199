// Stand-in for the Google Maps SDK (com.google.android.gms.maps), which is not served for the support library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Where the camera is to move: a target point. */
public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
