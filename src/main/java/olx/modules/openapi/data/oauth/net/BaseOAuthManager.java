/*
 * Turns the credentials held by an OAuthManager into calls on an OAuthOlxService, with one call
 * per grant flow, and each call returns the service's AccessTokenResponse. The only way to create
 * one is through the nested OAuthBuilder. That builder carries the service alongside the settings
 * its parent builder collects, and build() passes the builder to the constructor. The flows read
 * apiVersion, clientId, clientSecret, requestGrantType and the flow-specific fields from the
 * superclass, which fills them from the same builder.
 */
package olx.modules.openapi.data.oauth.net;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import olx.data.preferences.Preference;
import olx.data.qualifiers.AccessTokenData;
import olx.modules.openapi.data.oauth.responses.AccessTokenResponse;

public class BaseOAuthManager extends OAuthManager {
	private OAuthOlxService mService;

	public BaseOAuthManager(final OAuthBuilder builder) {
		super(builder);
		// The service is read off the builder here, because super(builder) just above only fills
		// the inherited fields.
		this.mService = builder.mInnerService;
	}

	@Override
	public AccessTokenResponse refreshAccessTokenFromService(
			AccessTokenResponse accessTokenResponse) {
		// The client id and secret come from the stored response passed in, not from this
		// manager's own clientId and clientSecret, so a token is refreshed under the client
		// recorded with it.
		return mService.refreshAccessToken(apiVersion, accessTokenResponse.clientId,
                accessTokenResponse.clientSecret, accessTokenResponse.refreshToken, GRANT_TYPE_REFRESH_TOKEN);
	}

	@Override
	public AccessTokenResponse getAccessTokenByDevice() {
		return mService.getAccessTokenByDevice(apiVersion, clientId, clientSecret, deviceId, deviceToken, requestGrantType);
	}

	@Override
	public AccessTokenResponse getAccessTokenByPartner() {
		return mService.getAccessTokenByPartner(apiVersion, clientId, clientSecret, partnerCode, partnerSecret,
				requestGrantType);
	}

	@Override
	public AccessTokenResponse getAccessTokenByPassword() {
		return mService.getAccessTokenByPassword(apiVersion, clientId, clientSecret, userCredential, password,
				requestGrantType);
	}

    @Override
    public AccessTokenResponse getAccessTokenByI2Token() {
        // Sends userCredential and password as well as i2Token. OAuthApiModule fills the first two
        // only when the grant type is "password".
        return mService.getAccessTokenByI2Token(apiVersion, clientId, clientSecret, userCredential, password, i2Token,
                requestGrantType);
    }

    @Override
    public AccessTokenResponse getAccessTokenByFacebookToken() {
        // Like the Google flow below, this sends i2Token alongside the provider's token.
        return mService.getAccessTokenByFacebookToken(apiVersion, clientId, clientSecret, i2Token, facebookToken,
                requestGrantType);
    }

    @Override
    public AccessTokenResponse getAccessTokenByGoogleSignInToken() {
        return mService.getAccessTokenByGoogleSingInToken(apiVersion, clientId, clientSecret, i2Token, googleSignInToken,
                requestGrantType);
    }

	/**
	 * The type parameter is this class itself, so the parent's fluent setters return this subclass
	 * and can be chained straight into build().
	 */
	public static final class OAuthBuilder extends OAuthManager.OAuthBuilder<OAuthBuilder> {
		private OAuthOlxService mInnerService;

		public OAuthBuilder(@NonNull final OAuthOlxService service, @NonNull final String apiVersion,
                            @NonNull final Gson gson, @NonNull @AccessTokenData final Preference<String> accessTokenData,
                            @NonNull final String clientId, @NonNull final String clientSecret) {
			super(apiVersion, gson, accessTokenData, clientId, clientSecret);

			this.mInnerService = service;
		}

		@Override
		protected OAuthBuilder getThis() {
			return this;
		}

		@Override
		public OAuthManager build() {
			return new BaseOAuthManager(this);
		}

		@Override
		public String toString() {
			// Prints only the service and none of the inherited settings.
			return "OAuthBuilder{" +
					"mInnerService=" + mInnerService +
					"}";
		}
	}
}
