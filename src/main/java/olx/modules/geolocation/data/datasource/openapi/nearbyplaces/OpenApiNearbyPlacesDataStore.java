/*
 * Searches for places near the given coordinates, optionally filtered by keyword and source, and
 * keeps the last keyword-less result in an optional cache. getPlaces passes the request to the
 * base class's sendRequest, and getResponseFromCloud calls the service, maps the response and
 * caches it. A RetrofitError from the call is rethrown out of getResponseFromCloud; any other
 * exception there is logged and replaced by the cached Model. Only requests with a null or empty
 * keyword read or write the cache, which holds a single entry regardless of coordinates or source.
 */
package olx.modules.geolocation.data.datasource.openapi.nearbyplaces;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.contracts.GeolocationService;
import olx.modules.geolocation.data.datasource.NearbyPlacesDataStore;
import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;

public class OpenApiNearbyPlacesDataStore extends OpenApiDataStore<NearbyPlacesRequestModel, BadRequestResponse> implements NearbyPlacesDataStore<NearbyPlacesRequestModel> {
    private final GeolocationService mService;
    private final ApiToDataMapper mResponseMapper;
    private final ExternalizableCache mCache;
    private final String mApiVersion;

    public OpenApiNearbyPlacesDataStore(@NonNull Context context, @NonNull String apiVersion, @NonNull GeolocationService geolocationService, @NonNull OAuthManager oAuthManager,
                                        @NonNull ApiToDataMapper nearbyPlacesDataMapper, @NonNull ApiToDataMapper badRequestDataMapper,
                                        @Nullable ExternalizableCache cache) {
        super(context, oAuthManager, badRequestDataMapper);
        mService = geolocationService;
        mResponseMapper = nearbyPlacesDataMapper;
        mCache = cache;
        mApiVersion = apiVersion;
    }

    @Override
    public Model getPlaces(NearbyPlacesRequestModel requestModel) {
        Model nearbyPlaces = null;
        try {
            // Every exception, bad request included, is logged and becomes null.
            nearbyPlaces = super.sendRequest(requestModel);
        } catch (Exception error) {
            error.printStackTrace();
        }

        return nearbyPlaces;
    }

    @Override
    public Model getResponseFromCloud(NearbyPlacesRequestModel requestModel) {
        Model response = null;

        try {
            OpenApiNearbyPlacesResponse apiResponse = mService.getPlaces(mApiVersion, requestModel.keyword, requestModel.coordinates, requestModel.source);
            response = mResponseMapper.transform(apiResponse);
            saveCachedResponse(requestModel, response);

        } catch (RetrofitError error) {
            // Rethrown unchanged, so network and HTTP failures leave this method instead of
            // falling back to the cache below.
            throw error;

        } catch (Exception e) {
            e.printStackTrace();
            // For example, a mapping failure for a request with keyword "cafe" yields null, while
            // the same failure with an empty keyword returns the last cached list.
            response = getCachedResponse(requestModel);
        }

        return response;
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
    }


    /* CACHE */

    private Model getCachedResponse(NearbyPlacesRequestModel requestModel) {
        Model response = null;

        // A non-empty keyword always gets null here.
        if (mCache != null && (requestModel.keyword == null || requestModel.keyword.length() == 0)) {
            response = mCache.getData();
        }

        return response;
    }

    private void saveCachedResponse(NearbyPlacesRequestModel requestModel, Model response) {
        // Null responses are not stored, and keyword searches never replace the cached entry.
        if (response != null && mCache != null && (requestModel.keyword == null || requestModel.keyword.length() == 0)) {
            mCache.setData(response);
        }
    }
}
