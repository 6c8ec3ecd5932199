package olx.modules.openapi.data.oauth.net;

import olx.modules.openapi.data.oauth.responses.AccessTokenResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * <para>Interface describing the oAuth Service for the given project</para>
 */
public interface OAuthOlxService {

    /**
     * These are the form field names the server expects. The password, device and partner methods
     * write the same names as literals, so renaming a constant does not change those requests.
     */
    public static final String OAUTH_CLIENT_ID = "client_id";
    public static final String OAUTH_CLIENT_SECRET = "client_secret";
    public static final String OAUTH_DEVICE_ID = "device_id";
    public static final String OAUTH_DEVICE_TOKEN = "device_token";
    /**
     * The value sent here must match the grant type the server expects for each call, for example
     * one of the OAuthManager GRANT_TYPE constants.
     */
    public static final String OAUTH_GRANT_TYPE = "grant_type";
    public static final String OAUTH_USERNAME = "username";
    public static final String OAUTH_PASSWORD = "password";
    public static final String OAUTH_PARTNER_CODE = "partner_code";
    public static final String OAUTH_PARTNER_SECRET = "partner_secret";
    public static final String OAUTH_REFRESH_TOKEN = "refresh_token";

    /**
     * The I2Token call sends the email under "email", not "username" as the password call does.
     */
    public static final String OAUTH_I2TOKEN = "i2token";
    public static final String OAUTH_EMAIL = "email";
    /**
     * The Facebook and Google tokens both use the "token" field. Each method reads its own
     * constant, so changing one leaves the other as it is.
     */
    public static final String OAUTH_FACEBOOK_TOKEN = "token";
    public static final String OAUTH_GOOGLE_SIGNIN_TOKEN ="token";

    /**
     * Get access token by user email/password
     *
     * @param apiVersion   Api version (v2/v1 etc.)
     * @param clientId     Client ID
     * @param clientSecret Client secret
     * @param username     User's email
     * @param password     User password
     * @param grantType    Grant type
     * @return Access token bundle
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse getAccessTokenByPassword(
            @Path("apiVersion") String apiVersion,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("username") String username,
            @Field("password") String password,
            @Field("grant_type") String grantType);

    /**
     * Get OAuth Access Token using device ID/token
     *
     * @param apiVersion Api version to use (v1/v2 etc.)
     * @return Access token bundle
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse getAccessTokenByDevice(
            @Path("apiVersion") String apiVersion,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("device_id") String deviceId,
            @Field("device_token") String deviceToken,
            @Field("grant_type") String grantType);

    /**
     * Get OAuth Access Token using Partner Code/Secret
     *
     * @param apiVersion Api version to use (v1/v2 etc.)
     * @return Access token bundle
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse getAccessTokenByPartner(
            @Path("apiVersion") String apiVersion,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("partner_code") String partnerCode,
            @Field("partner_secret") String partnerSecret,
            @Field("grant_type") String grantType);

    /**
     * Get oauth access token and refresh token by passing a refresh token string
     *
     * @param apiVersion Api version (v2/v1/etc...)
     * @return Access token data bundle
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse refreshAccessToken(
            @Path("apiVersion") String apiVersion,
            @Field(OAUTH_CLIENT_ID) String clientId,
            @Field(OAUTH_CLIENT_SECRET) String clientSecret,
            @Field(OAUTH_REFRESH_TOKEN) String refreshToken,
            @Field(OAUTH_GRANT_TYPE) String grantType);

    /**
     * Get OAuth Access Token using I2Token/Email/Password
     *
     * @param apiVersion Api version (v2/v1/etc...)
     * @param clientId Client ID
     * @param clientSecret Client Secret
     * @param email Email
     * @param password Password
     * @param i2Token I2-Token
     * @param grantType GRANT TYPE
     * @return Access token data bundle
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse getAccessTokenByI2Token(
            @Path("apiVersion") String apiVersion,
            @Field (OAUTH_CLIENT_ID) String clientId,
            @Field (OAUTH_CLIENT_SECRET) String clientSecret,
            @Field (OAUTH_EMAIL) String email,
            @Field (OAUTH_PASSWORD) String password,
            @Field (OAUTH_I2TOKEN) String i2Token,
            @Field (OAUTH_GRANT_TYPE) String grantType);

    /**
     * Get OAuth Access Token using Facebook Token
     *
     * @param apiVersion         Api version (v2/v1/etc...)
     * @param clientId           Client ID
     * @param clientSecret       Client Secret
     * @param i2Token            I2-Token
     * @param facebookToken      Facebook Token
     * @param grantType          Grant type
     * @return Access token data bundle
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse getAccessTokenByFacebookToken(
            @Path("apiVersion") String apiVersion,
            @Field(OAUTH_CLIENT_ID) String clientId,
            @Field(OAUTH_CLIENT_SECRET) String clientSecret,
            @Field(OAUTH_I2TOKEN) String i2Token,
            @Field(OAUTH_FACEBOOK_TOKEN) String facebookToken,
            @Field(OAUTH_GRANT_TYPE) String grantType);

    @FormUrlEncoded
    @POST("/api/{apiVersion}/oauth/token/")
    AccessTokenResponse getAccessTokenByGoogleSingInToken(
            @Path("apiVersion") String apiVersion,
            @Field(OAUTH_CLIENT_ID) String clientId,
            @Field(OAUTH_CLIENT_SECRET) String clientSecret,
            @Field(OAUTH_I2TOKEN) String i2Token,
            @Field(OAUTH_GOOGLE_SIGNIN_TOKEN) String googleSignInToken,
            @Field(OAUTH_GRANT_TYPE) String grantType);

}
