/*
 * Fetches nearby places from the geolocation web service and maps the reply into a model, with an
 * optional single-slot cache. getPlaces delegates to the inherited sendRequest.
 * getResponseFromCloud calls the service with the API version and the request's keyword,
 * coordinates, radius and source, maps the reply, and stores keyword-free results in the cache.
 * Retrofit errors propagate from it, while other failures fall back to the cached copy.
 */
package olx.modules.geolocation.data.datasource.openapi2.nearbyplaces;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.contracts.OpenApi2GeolocationService;
import olx.modules.geolocation.data.datasource.NearbyPlacesDataStore;
import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi2.response.OpenApi2BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;

public class OpenApi2NearbyPlacesDataStore extends OpenApiDataStore<NearbyPlacesRequestModel, OpenApi2BadRequestResponse> implements NearbyPlacesDataStore<NearbyPlacesRequestModel> {

    private final ApiToDataMapper mResponseMapper;
    private final OpenApi2GeolocationService mService;
    private final ExternalizableCache mCache;
    @NonNull private final String mApiVersion;

    public OpenApi2NearbyPlacesDataStore(@NonNull Context context, @NonNull String apiVersion, @NonNull OpenApi2GeolocationService service, @NonNull OAuthManager oAuthManager, @NonNull ApiToDataMapper responseMapper, @NonNull ApiToDataMapper exceptionMapper, @Nullable ExternalizableCache cache) {
        super(context, oAuthManager, exceptionMapper);
        mService = service;
        mResponseMapper = responseMapper;
        mCache = cache;
        mApiVersion = apiVersion;
    }

    @Override
    public Model getPlaces(final NearbyPlacesRequestModel requestModel) {

        Model nearbyPlaces = null;

        // Any exception from sendRequest is printed and swallowed, so callers get null rather than
        // an exception on failure.
        try {
            nearbyPlaces = sendRequest(requestModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nearbyPlaces;
    }

    @Override
    public Model getResponseFromCloud(NearbyPlacesRequestModel request) {
        Model result;
        try {
            // Invoke webservices
            final OpenApi2NearbyPlacesResponse openApiResponse = mService.getPlaces(mApiVersion, request.keyword, request.coordinates, request.radiusInMeters, request.source);

            // Map response
            result = mResponseMapper.transform(openApiResponse);

            // Save response
            saveCachedResponse(request, result);

        } catch (final RetrofitError retrofitError) {
            // Network and HTTP errors are rethrown unchanged so they reach the caller instead of
            // being masked by the cache fallback below.
            throw retrofitError;
        } catch (final Exception otherException) {
            otherException.printStackTrace();

            // Any other failure, such as an exception from the mapper, returns the last cached
            // result; this is null when there is no cache or the request has a keyword.
            result = getCachedResponse(request);
        }

        return result;
    }

    @Override
    public OpenApi2BadRequestResponse getBadRequestBody(RetrofitError cause) {
        // Parses the error body of a failed call into the bad-request type; the cast relies on
        // getBodyAs returning that class.
        return (OpenApi2BadRequestResponse) cause.getBodyAs(OpenApi2BadRequestResponse.class);
    }

    private Model getCachedResponse(NearbyPlacesRequestModel request) {
        Model result = null;
        // Only keyword-free requests use the cache: a keyword of null or "" reads it, while "park"
        // returns null. saveCachedResponse applies the same rule, so keyword searches never
        // overwrite the cached entry.
        if (mCache != null && (request.keyword == null || request.keyword.length() == 0)) {
            result = mCache.getData();
        }
        return result;
    }

    private void saveCachedResponse(NearbyPlacesRequestModel request, Model response) {
        // Null results are not stored, so a mapper returning null cannot replace an earlier good
        // entry.
        if (response != null && mCache != null && (request.keyword == null || request.keyword.length() == 0)) {
            mCache.setData(response);
        }
    }
}
