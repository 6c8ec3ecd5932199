/*
 * Returns the device's last known location as a Model, and prefers a live reading from the fused
 * location provider. getLastLocation connects the Google API client synchronously, maps any
 * location through LastLocationDataMapper, saves it to the optional cache and disconnects. If
 * connecting fails, no location exists or anything throws, it returns the cached Model instead, or
 * null when there is no cache.
 */
package olx.modules.geolocation.data.datasource.google.lastlocation;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import olx.data.responses.Model;
import olx.modules.geolocation.data.datasource.LastLocationDataStore;
import olx.modules.geolocation.data.utils.ExternalizableCache;

public class GoogleLastLocationDataStore implements LastLocationDataStore {
    private final Context mContext;
    private final GoogleApiClient mGoogleApiClient;
    /**
     * Optional; when null, nothing is saved and every fallback returns null.
     */
    private final ExternalizableCache mCache;


    public GoogleLastLocationDataStore(@NonNull Context context, @NonNull GoogleApiClient googleApiClient, @Nullable ExternalizableCache cache) {
        mContext = context.getApplicationContext();
        mGoogleApiClient = googleApiClient;
        mCache = cache;
    }

    @Override
    public Model getLastLocation() {
        Model response = null;

        try {
            if (connect()) {
                Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

                if (lastLocation != null) {
                    response = LastLocationDataMapper.transform(lastLocation);
                    saveCachedResponse(response);
                    disconnect();
                    return response;
                } else {
                    // No location: disconnect, then fall through to the cached value.
                    disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Disconnects even when the failure came after connecting.
            disconnect();
        }

        return getCachedResponse();
    }

    private boolean connect() {
        // Blocks the calling thread until the client connects or fails; on failure getLastLocation
        // goes straight to the cache without disconnecting.
        ConnectionResult connectionResult = mGoogleApiClient.blockingConnect();
        return connectionResult != null && connectionResult.isSuccess();
    }

    private void disconnect() {
        mGoogleApiClient.disconnect();
    }

    private Model getCachedResponse() {
        Model response = null;

        if (mCache != null) {
            response = mCache.getData();
        }

        return response;
    }


    private void saveCachedResponse(Model response) {
        if (mCache != null) {
            mCache.put(response);
        }
    }
}
