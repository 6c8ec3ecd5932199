/*
 * Obtains OAuth access tokens from the token endpoint for the grant type reported by an
 * OAuthCredentialProvider, and saves each accepted response as JSON in the access-token
 * preference. The builder collects the service, the credential provider and the settings passed to
 * the base builder, and build() hands itself to the constructor, which copies the service and
 * provider into fields. getAccessToken() reads the grant type, dispatches to one of the
 * getAccessTokenBy* methods, rejects an empty response, then stamps and persists it. The service
 * calls use client, partner and device values inherited from OAuthManager.
 */
package ph.norravia.dependency.openapi;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import javax.inject.Singleton;

import olx.data.preferences.Preference;
import olx.data.qualifiers.AccessTokenData;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.oauth.responses.AccessTokenResponse;

import retrofit.RetrofitError;

@Singleton
public class OlxPhOAuthManager extends OAuthManager {

    /**
     * Both fields are copied from the builder once and never reassigned here; a null provider
     * makes every grant-type lookup throw NullPointerException.
     */
    private OlxPhOAuthService mService;
    private OAuthCredentialProvider mCredentialProvider;

    public OlxPhOAuthManager(OAuthBuilder builder) {
        super(builder);
        this.mService = builder.mInnerService;
        this.mCredentialProvider = builder.mCredentialProvider;
    }

    /**
     * Ignores the current token and requests a fresh one with the partner code and secret, so a
     * refresh always goes through the partner grant.
     */
    @Override
    public AccessTokenResponse refreshAccessTokenFromService(AccessTokenResponse currentToken) {
        return getAccessTokenByPartner();
    }

    @Override
    public AccessTokenResponse getAccessTokenByDevice() {
        return mService.getAccessTokenByDevice(apiVersion, clientId, clientSecret,
                deviceId, deviceToken, mCredentialProvider.getGrantType());
    }

    @Override
    public AccessTokenResponse getAccessTokenByPartner() {
        return mService.getAccessTokenByPartner(apiVersion, clientId, clientSecret,
                partnerCode, partnerSecret, mCredentialProvider.getGrantType());
    }

    @Override
    public AccessTokenResponse getAccessTokenByPassword() {
        return mService.getAccessTokenByPassword(apiVersion, clientId, clientSecret,
                mCredentialProvider.getUser(), mCredentialProvider.getPassword(),
                partnerCode, partnerSecret, mCredentialProvider.getGrantType());
    }

    /**
     * The Google, Facebook and I2 token grants return null here, so getAccessToken() stores
     * nothing and returns null for them.
     */
    @Override
    public AccessTokenResponse getAccessTokenByGoogleSignInToken() {
        return null;
    }

    @Override
    public AccessTokenResponse getAccessTokenByFacebookToken() {
        return null;
    }

    @Override
    public AccessTokenResponse getAccessTokenByI2Token() {
        return null;
    }

    @Override
    public AccessTokenResponse getAccessToken() throws IllegalArgumentException, RetrofitError {
        // Checked first because switching on a null String throws NullPointerException.
        if (mCredentialProvider.getGrantType() == null){
            throw new IllegalArgumentException("OAUTH - GRANT_TYPE IS REQUIRED");
        }
        AccessTokenResponse tokenResponse = null;
        // An unmatched grant type leaves tokenResponse null, and null is returned without touching
        // storage; service failures propagate as RetrofitError.
        switch (mCredentialProvider.getGrantType()){
            case "device":
                try { tokenResponse = getAccessTokenByDevice(); } catch (RetrofitError ex) { throw ex; }
                break;
            case OlxPhOAuthService.OAUTH_PASSWORD:
                try { tokenResponse = getAccessTokenByPassword(); } catch (RetrofitError ex) { throw ex; }
                break;
            case OlxPhOAuthService.OAUTH_I2TOKEN:
                try { tokenResponse = getAccessTokenByI2Token(); } catch (RetrofitError ex) { throw ex; }
                break;
            case "partner":
                try { tokenResponse = getAccessTokenByPartner(); } catch (RetrofitError ex) { throw ex; }
                break;
            case "facebook":
                try { tokenResponse = getAccessTokenByFacebookToken(); } catch (RetrofitError ex) { throw ex; }
                break;
            case "google":
                try { tokenResponse = getAccessTokenByGoogleSignInToken(); } catch (RetrofitError ex) { throw ex; }
                break;
        }

        // sanity check.
        if (tokenResponse != null && tokenResponse.accessToken == null && tokenResponse.refreshToken == null && tokenResponse.expiresIn == 0) {
            // Throws when a response has no access token, no refresh token and an expiresIn of 0,
            // so such a response is never stored.
            throw new IllegalArgumentException("OAUTH - INVALID RESPONSE: " + tokenResponse.toString());
        }

        if (tokenResponse != null) {
            // Seconds since the epoch by integer division: 1234567890123 ms becomes 1234567890.
            tokenResponse.timestamp = System.currentTimeMillis() / 1000;
            tokenResponse.clientId = clientId;
            tokenResponse.clientSecret = clientSecret;
            tokenResponse.grantType = mCredentialProvider.getGrantType();

            // The client credentials and grant type are attached before serializing, so the stored
            // JSON records how the token was obtained.
            String content = gson.toJson(tokenResponse);
            accessTokenData.set(content);
        }

        return tokenResponse;
    }

    @Override
    public String getRequestGrantType() {
        return mCredentialProvider.getGrantType();
    }

    /**
     * Fluent builder; setCredentialProvider must be called before build(), because the constructor
     * leaves the provider null.
     */
    public static final class OAuthBuilder extends OAuthManager.OAuthBuilder<OAuthBuilder> {
        private OlxPhOAuthService mInnerService;
        private OAuthCredentialProvider mCredentialProvider;

        public OAuthBuilder(@NonNull OlxPhOAuthService olxPhOAuthService, @NonNull String apiVersion, @NonNull Gson gson,
                            @AccessTokenData @NonNull Preference<String> tokenPref,
                            @NonNull String clientId, @NonNull String clientSecret) {
            super(apiVersion, gson, tokenPref, clientId, clientSecret);
            this.mInnerService = olxPhOAuthService;
        }

        /**
         * Returns the concrete type so the generic base builder's setters chain back to this
         * subclass.
         */
        protected OAuthBuilder getThis() {
            return this;
        }

        public OAuthBuilder setCredentialProvider(OAuthCredentialProvider credentialProvider) {
            this.mCredentialProvider = credentialProvider;
            return getThis();
        }

        @Override
        public OAuthManager build() {
            return new OlxPhOAuthManager(this);
        }

        @Override
        public String toString() {
            return "OAuthBuilder{" +
                    "mInnerService=" + mInnerService +
                    '}';
        }
    }

}
