/*
 * Fetches one page of a user's ads from the user-profile service and returns it as a Model through
 * the response mapper. getUserAds hands the request to the base class's sendRequest, which was
 * given the context, OAuthManager and bad-request mapper at construction. getResponseFromCloud
 * builds the service call from the request's filterQuery and sortBy plus the access token that is
 * fixed at construction.
 */
package olx.modules.userprofile.data.datasource.openapi.viewuserads;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;
import olx.modules.userprofile.data.contracts.OpenApiUserProfileService;
import olx.modules.userprofile.data.datasource.openapi.ViewUserAdsDataStore;
import olx.modules.userprofile.data.models.request.ViewUserAdsRequestModel;

import org.json.JSONObject;

import retrofit.RetrofitError;

public class OpenApiViewUserAdsDataStore extends OpenApiDataStore<ViewUserAdsRequestModel, BadRequestResponse> implements ViewUserAdsDataStore<ViewUserAdsRequestModel> {
	/**
	 * Service whose getUserAds performs the call; its result is passed to mResponseDataMapper.
	 */
	private final OpenApiUserProfileService mService;
	/**
	 * Sent with every request; it is set once, so this store keeps using the token it was built
	 * with.
	 */
	private final String mAccessTokenData;
	private final ApiToDataMapper mResponseDataMapper;

	public OpenApiViewUserAdsDataStore(@NonNull Context context, @NonNull OAuthManager oAuthManager,
									   @NonNull OpenApiUserProfileService service, @NonNull String accessTokenData,
									   @NonNull ApiToDataMapper responseDataMapper, @NonNull ApiToDataMapper badRequestDataMapper) {
		// The base class gets badRequestDataMapper. getResponseFromCloud maps with responseDataMapper
		// instead.
		super(context, oAuthManager, badRequestDataMapper);
		this.mService = service;
		this.mResponseDataMapper = responseDataMapper;
		this.mAccessTokenData = accessTokenData;
	}

	@Override
	public Model getResponseFromCloud(ViewUserAdsRequestModel data) {
		// filterQuery is wrapped in a new JSONObject for the call, while sortBy is passed
		// unchanged.
		OpenApiViewUserAdsResponse response =
				mService.getUserAds(new JSONObject(data.filterQuery), data.sortBy, mAccessTokenData);
		return mResponseDataMapper.transform(response);
	}

	@Override
	public BadRequestResponse getBadRequestBody(RetrofitError error) {
		return null;
	}

	@Override
	public Model getUserAds(ViewUserAdsRequestModel param) throws BadRequestException {
		// Delegates to the base class rather than calling the service directly, so requests go
		// through OpenApiDataStore.sendRequest, which may throw BadRequestException.
		return super.sendRequest(param);
	}
}
