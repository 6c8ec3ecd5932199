/*
 * Base class for OAuth token managers. A self-typed builder collects the client credentials and
 * the grant-specific values, and the subclass's build() produces a manager whose constructor
 * copies them into final fields. getAccessToken picks the abstract fetch method that matches
 * requestGrantType, checks the response, stamps it and stores it as JSON in the injected
 * preference. refreshAccessToken and isTokenExpired read that same JSON back, so a token has to be
 * stored first; until then refresh returns false and expiry reports true.
 */
package olx.modules.openapi.data.oauth.net;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import javax.inject.Singleton;

import olx.data.preferences.Preference;
import olx.data.qualifiers.AccessTokenData;
import olx.modules.openapi.data.oauth.responses.AccessTokenResponse;

import retrofit.RetrofitError;

/**
 * <para>Manager Class with either Builder extending for maximal Versatility and Inheritance</para>
 * <para>1. Override Builder Class</para>
 * <para>2. Pass on Data and implement/extend from parent Builder</para>
 * <para>3. Return the Oauth Manager from Builder</para>
 */
@Singleton
public abstract class OAuthManager {

    // GRANT-TYPE WHICH CAN BE REFLECTED FROM TOKEN RESPONSE (grant_type)
    public static final String GRANT_TYPE_DEVICE = "device";
    public static final String GRANT_TYPE_PASSWORD = "password";
    public static final String GRANT_TYPE_PARTNER = "partner";
    /**
     * getAccessToken's switch has no case for this value, so a manager built with it gets null
     * from getAccessToken; refreshing goes through refreshAccessToken instead.
     */
    public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    public static final String GRANT_TYPE_I2TOKEN = "i2token";
    public static final String GRANT_TYPE_FACEBOOK_TOKEN = "facebook";
    public static final String GRANT_TYPE_GOOGLE_TOKEN = "google";


    /**
     * The self type T lets every setter return the concrete subclass builder, so chained calls
     * keep access to subclass-only setters before build().
     */
    public static abstract class OAuthBuilder<T extends OAuthBuilder<T>> {

        // PREFERENCE SAVE ACCESS TOKEN FOR FIRST-INITIALISATION
        private Preference<String> mInnerAccessTokenData;
        // JSON SERIALISATION FOR TOKEN STORAGE
        private Gson mInnerGson;

        // INNER VARIABLES - EVERY PROJECT HAS ITS OWN API-VERSION - DEVICES TOKENS ETC..
        private String mInnerApiVersion;
        /**
         * These values stay null unless their setter is called, and they reach the manager exactly
         * as set.
         */
        private String mInnerRequestGrantType;
        private String mInnerClientId;
        private String mInnerClientSecret;
        private String mInnerUserCredential;
        private String mInnerPassword;
        private String mInnerDeviceId;
        private String mInnerDeviceToken;
        private String mInnerPartnerCode;
        private String mInnerPartnerSecret;
        private String mInnerI2Token;
        private String mInnerFacebookToken;
        private String mInnerGoogleSignInToken;

        /**
         * The constructor takes only the values every grant shares; the grant type must still be
         * set, or getAccessToken throws IllegalArgumentException.
         */
        public OAuthBuilder(@NonNull final String apiVersion, @NonNull final Gson gson, @NonNull @AccessTokenData final Preference<String> accessTokenData,
                            @NonNull final String clientId, @NonNull final String clientSecret) {
            mInnerApiVersion = apiVersion;
            mInnerGson = gson;
            mInnerAccessTokenData = accessTokenData;
            mInnerClientId = clientId;
            mInnerClientSecret = clientSecret;
        }

        /**
         * Must return this same builder instance; every setter hands its result back to the caller
         * for chaining.
         */
        protected abstract T getThis();


        /**
         * Replaces the API version given to the constructor.
         */
        public T setApiVersion(final String apiVersion) {
            mInnerApiVersion = apiVersion;
            return getThis();
        }

        public T setUserCredential(final String userCredential) {
            mInnerUserCredential = userCredential;
            return getThis();
        }

        public T setRequestGrantType(final String requestGrantType) {
            mInnerRequestGrantType = requestGrantType;
            return getThis();
        }

        public T setPassword(final String password) {
            mInnerPassword = password;
            return getThis();
        }

        public T setDeviceId(final String deviceId) {
            mInnerDeviceId = deviceId;
            return getThis();
        }

        public T setDeviceToken(final String deviceToken) {
            mInnerDeviceToken = deviceToken;
            return getThis();
        }

        public T setPartnerCode(final String partnerCode) {
            mInnerPartnerCode = partnerCode;
            return getThis();
        }

        public T setPartnerSecret(final String partnerSecret) {
            mInnerPartnerSecret = partnerSecret;
            return getThis();
        }

        public T setI2Token(final String i2Token) {
            mInnerI2Token = i2Token;
            return getThis();
        }

        public T setFacebookToken(final String facebookToken) {
            mInnerFacebookToken = facebookToken;
            return getThis();
        }
        public T setGoogleSignInToken(final String googleSignInToken){
            mInnerGoogleSignInToken = googleSignInToken;
            return  getThis();
        }

        /**
         * The OAuthManager constructor takes a builder and copies its values, so a subclass passes
         * its builder there.
         */
        public abstract OAuthManager build();


        @Override
        public String toString() {
            // Secrets and tokens go through mask, which shows only whether they are set; ids, the
            // user credential and the grant type are printed as they are.
            return "OAuthBuilder{" +
                    "mInnerAccessTokenData=" + mInnerAccessTokenData +
                    ", mInnerGson=" + mInnerGson +
                    ", mInnerApiVersion='" + mInnerApiVersion + '\'' +
                    ", mInnerRequestGrantType='" + mInnerRequestGrantType + '\'' +
                    ", mInnerClientId='" + mInnerClientId + '\'' +
                    ", mInnerClientSecret=" + mask(mInnerClientSecret) +
                    ", mInnerUserCredential='" + mInnerUserCredential + '\'' +
                    ", mInnerPassword=" + mask(mInnerPassword) +
                    ", mInnerDeviceId='" + mInnerDeviceId + '\'' +
                    ", mInnerDeviceToken=" + mask(mInnerDeviceToken) +
                    ", mInnerPartnerCode='" + mInnerPartnerCode + '\'' +
                    ", mInnerPartnerSecret=" + mask(mInnerPartnerSecret) +
                    ", mInnerI2Token=" + mask(mInnerI2Token) +
                    ", mInnerFbToken=" + mask(mInnerFacebookToken) +
                    ", mInnerGoogleSignInToken=" + mask(mInnerGoogleSignInToken) +
                    '}';
        }

        /**
         * A null value prints as null, and any other value prints as '***', so no secret text
         * reaches logs.
         */
        private static String mask(final String value) {
            return value == null ? "null" : "'***'";
        }
    }


    /**
     * Holds the JSON of the last stored AccessTokenResponse; getAccessToken and refreshAccessToken
     * write it, and isTokenExpired and refreshAccessToken read it.
     */
    protected final Preference<String> accessTokenData;
    protected final Gson gson;

    protected final String apiVersion;
    protected final String requestGrantType;
    protected final String clientId;
    protected final String clientSecret;
    protected final String userCredential;
    protected final String password;
    protected final String deviceId;
    protected final String deviceToken;
    protected final String partnerCode;
    protected final String partnerSecret;
    protected final String i2Token;
    protected final String facebookToken;
    protected final String googleSignInToken;


    /**
     * Reads the builder's private fields directly, which a nested class allows; setter calls made
     * on the builder after this point do not change the manager.
     */
    public OAuthManager(final OAuthBuilder builder) {
        // INITIALISE WITH INNER VALUES OF BUILDER
        accessTokenData = builder.mInnerAccessTokenData;
        gson = builder.mInnerGson;
        apiVersion = builder.mInnerApiVersion;
        clientId = builder.mInnerClientId;
        clientSecret = builder.mInnerClientSecret;
        requestGrantType = builder.mInnerRequestGrantType;
        userCredential = builder.mInnerUserCredential;
        password = builder.mInnerPassword;
        deviceId = builder.mInnerDeviceId;
        deviceToken = builder.mInnerDeviceToken;
        partnerCode = builder.mInnerPartnerCode;
        partnerSecret = builder.mInnerPartnerSecret;
        i2Token = builder.mInnerI2Token;
        facebookToken = builder.mInnerFacebookToken;
        googleSignInToken = builder.mInnerGoogleSignInToken;
    }

    /**
     * Each fetch method returns the server response for one grant; getAccessToken calls only the
     * one matching requestGrantType and lets a RetrofitError propagate.
     */
    public abstract AccessTokenResponse getAccessTokenByDevice();

    public abstract AccessTokenResponse getAccessTokenByPassword();

    public abstract AccessTokenResponse getAccessTokenByPartner();

    /**
     * Receives the stored response as parsed from the preference; refreshAccessToken keeps only
     * accessToken and expiresIn from what this returns.
     */
    public abstract AccessTokenResponse refreshAccessTokenFromService(final AccessTokenResponse oldResponse);

    public abstract AccessTokenResponse getAccessTokenByI2Token();

    public abstract AccessTokenResponse getAccessTokenByFacebookToken();

    public abstract AccessTokenResponse getAccessTokenByGoogleSignInToken();

    /**
     * Returns the raw stored JSON, not a parsed response.
     */
    public String getAccessTokenDataFromPreference() {
        return accessTokenData.get();
    }

    public void clearAccessTokenFromPreference() {
        accessTokenData.delete();
    }

    /**
     * @return access token data if successful.
     */
    public AccessTokenResponse getAccessToken() throws IllegalArgumentException, RetrofitError {

        // This check comes first because a switch on a null String throws NullPointerException.
        if (requestGrantType != null) {

            AccessTokenResponse result = null;

            // A grant type matching no case, such as "refresh_token", leaves result null, so
            // nothing is stored and null is returned.
            switch (requestGrantType) {
                case GRANT_TYPE_DEVICE: {
                    // A RetrofitError is rethrown unchanged, so a failed request stores nothing
                    // and the preference keeps its previous value.
                    try {
                        result = getAccessTokenByDevice();
                    } catch (RetrofitError e) {
                        throw e;
                    }

                }
                break;
                case GRANT_TYPE_PASSWORD: {
                    try {
                        result = getAccessTokenByPassword();

                    } catch (RetrofitError e) {
                        throw e;
                    }

                }
                break;
                case GRANT_TYPE_PARTNER: {
                    try {
                        result = getAccessTokenByPartner();
                    } catch (RetrofitError e) {
                        throw e;
                    }

                }
                break;
                case GRANT_TYPE_I2TOKEN: {
                    try {
                        result = getAccessTokenByI2Token();

                    } catch (RetrofitError e) {
                        throw e;
                    }

                }
                break;
                case GRANT_TYPE_FACEBOOK_TOKEN: {
                    try {
                        result = getAccessTokenByFacebookToken();
                    } catch (RetrofitError e) {
                        throw e;
                    }

                }
                break;
                case GRANT_TYPE_GOOGLE_TOKEN:{
                    try {
                        result = getAccessTokenByGoogleSignInToken();
                    } catch (RetrofitError e) {
                        throw e;
                    }

                }
                break;
            }

            // A response with no access token, no refresh token and zero expiresIn counts as
            // invalid; it is thrown before storage, so the old stored value stays.
            if (result != null
                    && result.accessToken == null
                    && result.refreshToken == null
                    && result.expiresIn == 0) {

                throw new IllegalArgumentException(
                        "OAUTH - INVALID RESPONSE: " + result.toString());
            }

            // The timestamp is in local seconds and is the base for isTokenExpired; client id,
            // client secret and grant type are written into the response so the stored JSON
            // carries them for later refreshes.
            if (result != null) {
                result.timestamp = System.currentTimeMillis() / 1000;
                result.clientId = clientId;
                result.clientSecret = clientSecret;
                result.grantType = requestGrantType;
                accessTokenData.set(gson.toJson(result));
            }

            return result;
        } else {
            throw new IllegalArgumentException("OAUTH - GRANT_TYPE IS REQUIRED");
        }
    }


    /**
     * Returns false when nothing usable is stored or the service returns null, and true after the
     * stored token is updated.
     */
    public boolean refreshAccessToken() throws RetrofitError {

        boolean result;

        // Get old result from preference
        AccessTokenResponse oldResponse;
        try {
            // Gson returns null for a null string, so an empty preference leads to false below.
            oldResponse = gson.fromJson(accessTokenData.get(), AccessTokenResponse.class);
        } catch (JsonSyntaxException e) {
            oldResponse = null;
        }

        if (oldResponse == null) {

            result = false;

        } else {


            AccessTokenResponse refreshTokenResponse;

            try {
                refreshTokenResponse = refreshAccessTokenFromService(oldResponse);
            } catch (RetrofitError e) {
                throw e;
            }

            if (refreshTokenResponse != null) {

                // Only the access token and its lifetime are replaced; the refresh token, client
                // data and grant type keep their stored values, and resetting the timestamp makes
                // the expiry count from now.
                oldResponse.accessToken = refreshTokenResponse.accessToken;
                oldResponse.expiresIn = refreshTokenResponse.expiresIn;
                oldResponse.timestamp = System.currentTimeMillis() / 1000;

                accessTokenData.set(gson.toJson(oldResponse));
                result = true;

            } else {

                result = false;
            }

        }

        return result;
    }

    public String getRequestGrantType() {
        return requestGrantType;
    }


    /**
     * Reports expired when nothing is stored or the stored JSON cannot be parsed.
     */
    public boolean isTokenExpired() {
        AccessTokenResponse oldResponse;
        try {
            oldResponse = gson.fromJson(accessTokenData.get(), AccessTokenResponse.class);
        } catch (JsonSyntaxException e) {
            oldResponse = null;
        }

        boolean result;

        if (oldResponse == null) {

            result = true;

        } else {

            // Seconds, the same unit getAccessToken and refreshAccessToken store.
            long currentTimeStamp = System.currentTimeMillis() / 1000;
            long tokenTimeStamp = oldResponse.timestamp;
            // The comparison is strict: with a timestamp of 1000 and expiresIn of 3600, the token
            // is still valid at 4600 and expired at 4601.
            result = currentTimeStamp > (tokenTimeStamp + oldResponse.expiresIn);
        }

        return result;

    }
}
