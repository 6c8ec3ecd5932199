/*
 * Declares the Retrofit calls that exchange credentials for an AccessTokenResponse: every method
 * POSTs a form-encoded body to the same token path, substituting apiVersion into the URL, and the
 * grant_type field tells the server which credentials to read. The string constants are the form
 * field names, and OAUTH_PASSWORD and OAUTH_I2TOKEN also serve as grant-type values that
 * OlxPhOAuthManager switches on. Each call is synchronous, returning the parsed body or throwing
 * RetrofitError.
 */
package ph.norravia.dependency.openapi;

import olx.modules.openapi.data.oauth.responses.AccessTokenResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;

public interface OlxPhOAuthService {

    /**
     * Form field names; changing one changes the key the server receives in every method that uses
     * it.
     */
    String OAUTH_CLIENT_ID = "client_id";
    String OAUTH_CLIENT_SECRET = "client_secret";
    String OAUTH_PASSWORD = "password";
    String OAUTH_GRANT_TYPE = "grant_type";
    String OAUTH_DEVICE_ID = "device_id";
    String OAUTH_DEVICE_TOKEN = "device_token";
    String OAUTH_USERNAME = "username";
    String OAUTH_EMAIL = "email";
    String OAUTH_REFRESH_TOKEN = "refresh_token";
    String OAUTH_PARTNER_CODE = "partner_code";
    String OAUTH_PARTNER_SECRET = "partner_secret";

    /**
     * Field names for third-party token grants; OAUTH_I2TOKEN is also matched as a grant-type
     * value by the manager.
     */
    String OAUTH_I2TOKEN = "i2token";
    String OAUTH_FACEBOOK_TOKEN = "fbtoken";
    String OAUTH_GOOGLE_SIGNIN_TOKEN = "google_signin_token";

    /**
     * Sends the device id and device token; the manager calls it for grant type "device", passing
     * its inherited device fields.
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse getAccessTokenByDevice(@Path("apiVersion") String apiVersion,
                                               @Field(OAUTH_CLIENT_ID) String clientId,
                                               @Field(OAUTH_CLIENT_SECRET) String clientSecret,
                                               @Field(OAUTH_DEVICE_ID) String deviceId,
                                               @Field(OAUTH_DEVICE_TOKEN) String deviceToken,
                                               @Field(OAUTH_GRANT_TYPE) String grantType);

    /**
     * Sends the partner code and secret; the manager uses it both for grant type "partner" and for
     * every token refresh.
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse getAccessTokenByPartner(@Path("apiVersion") String apiVersion,
                                                @Field(OAUTH_CLIENT_ID) String clientId,
                                                @Field(OAUTH_CLIENT_SECRET) String clientSecret,
                                                @Field(OAUTH_PARTNER_CODE) String partnerCode,
                                                @Field(OAUTH_PARTNER_SECRET) String partnerSecret,
                                                @Field(OAUTH_GRANT_TYPE) String grantType);

    /**
     * Exchanges a refresh token for a new access token; it takes no user, device or partner
     * credentials.
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse refreshAccessToken(@Path("apiVersion") String apiVersion,
                                           @Field(OAUTH_CLIENT_ID) String clientId,
                                           @Field(OAUTH_CLIENT_SECRET) String clientSecret,
                                           @Field(OAUTH_REFRESH_TOKEN) String refreshToken,
                                           @Field(OAUTH_GRANT_TYPE) String grantType);

    /**
     * Sends the user name and password together with the partner code and secret, all of which the
     * manager's password grant supplies.
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse getAccessTokenByPassword(@Path("apiVersion") String apiVersion,
                                                 @Field(OAUTH_CLIENT_ID) String clientId,
                                                 @Field(OAUTH_CLIENT_SECRET) String clientSecret,
                                                 @Field(OAUTH_USERNAME) String userName,
                                                 @Field(OAUTH_PASSWORD) String password,
                                                 @Field(OAUTH_PARTNER_CODE) String partnerCode,
                                                 @Field(OAUTH_PARTNER_SECRET) String partnerSecret,
                                                 @Field(OAUTH_GRANT_TYPE) String grantType);

    /**
     * Sends the user name under the email field, plus the password and an I2 token.
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse getAccessTokenByI2Token(@Path("apiVersion") String apiVersion,
                                                @Field(OAUTH_CLIENT_ID) String clientId,
                                                @Field(OAUTH_CLIENT_SECRET) String clientSecret,
                                                @Field(OAUTH_EMAIL) String userName,
                                                @Field(OAUTH_PASSWORD) String password,
                                                @Field(OAUTH_I2TOKEN) String i2Token,
                                                @Field(OAUTH_GRANT_TYPE) String grantType);

    /**
     * Sends an I2 token alongside the Google sign-in token.
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse getAccessTokenByGoogleSingInToken(@Path("apiVersion") String apiVersion,
                                                          @Field(OAUTH_CLIENT_ID) String clientId,
                                                          @Field(OAUTH_CLIENT_SECRET) String clientSecret,
                                                          @Field(OAUTH_I2TOKEN) String i2Token,
                                                          @Field(OAUTH_GOOGLE_SIGNIN_TOKEN) String googleSignInToken,
                                                          @Field(OAUTH_GRANT_TYPE) String grantType);

    /**
     * Sends an I2 token alongside the Facebook token.
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse getAccessTokenByFacebookToken(@Path("apiVersion") String apiVersion,
                                                      @Field(OAUTH_CLIENT_ID) String clientId,
                                                      @Field(OAUTH_CLIENT_SECRET) String clientSecret,
                                                      @Field(OAUTH_I2TOKEN) String i2Token,
                                                      @Field(OAUTH_FACEBOOK_TOKEN) String facebookToken,
                                                      @Field(OAUTH_GRANT_TYPE) String grantType);

}
