package olx.modules.userprofile.data.contracts

import olx.modules.userprofile.data.datasource.openapi.adtips.OpenApiAdTipsResponse
import olx.modules.userprofile.data.datasource.openapi.viewprofile.OpenApiViewProfileResponse
import olx.modules.userprofile.data.datasource.openapi.viewuserads.OpenApiViewUserAdsResponse
import org.json.JSONObject
import retrofit.http.GET
import retrofit.http.Path
import retrofit.http.Query

/**
 * Retrofit 1 runs these methods synchronously because they return the response type directly, so
 * each call blocks its thread. Every call sends the access token as a query parameter, so it is
 * part of the request URL.
 */
interface OpenApiUserProfileService {

    /**
     * Get profile of any user from OpenAPi.
     * @param id User ID parameter.
     * @param accessToken UserId token.
     * @return Response
     */
    @GET("/api/open/account/profile/{id}")
    fun viewProfile(
        @Path("id") id: String,
        @Query("accessToken") accessToken: String
    ): OpenApiViewProfileResponse


    /**
     * Get Ads of any user from OpenAPI.
     * @param filterQuery Filter query parameter.
     * @param sortby Query parameter to sort Ads based on.
     * @param accessToken UserId token.
     * @return Response
     */
    @GET("/api/open/adverts")
    fun getUserAds(
        @Query("fq") filterQuery: JSONObject, @Query("sortby") sortby: String,
        @Query("accessToken") accessToken: String
    ): OpenApiViewUserAdsResponse


    /**
     * Get new Ad tips from OPENAPI.
     * @param accessToken UserId token.
     * @return Response
     */
    @GET ("/api/v2/features/ad-tips")
    /**
     * Unlike the other two calls, this path sits under /api/v2 rather than /api/open.
     */
    fun getAdTips(
        @Query("accessToken") accessToken: String) : OpenApiAdTipsResponse
}
