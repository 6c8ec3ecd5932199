package ph.norravia.modules.reactivate.data.contacts;

import ph.norravia.modules.reactivate.data.datasource.openapi.reactivate.OpenApiReactivateResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The access token and the user's jwt (the app's token is a partner one, so the jwt names the
 * user) go in the query string, not the body.
 */
public interface OpenApiReactivateService {
    /**
     * Reactivates an ad
     */
    @FormUrlEncoded
    @POST("/api/open/account/adverts/reactivate")
    OpenApiReactivateResponse reactivateAd(@Field("adId") String adId, @Field("userId")String userId, @Query("access_token") String accessToken, @Query("jwt") String jwt);
}
