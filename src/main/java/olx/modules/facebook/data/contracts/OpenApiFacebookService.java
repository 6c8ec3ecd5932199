/*
 * Retrofit contract for linking and unlinking a Facebook account through the account API. Both
 * calls are blocking GETs that fill the user_id path segment from their first argument, send
 * accessToken and token as query parameters, and return the parsed response body.
 */
package olx.modules.facebook.data.contracts;

import olx.modules.facebook.data.datasource.openapi.facebooklink.OpenApiFacebookLinkResponse;
import olx.modules.facebook.data.datasource.openapi.facebookunlink.OpenApiFacebookUnlinkResponse;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface OpenApiFacebookService {

    @GET("/api/v2/account/{user_id}/link/facebook")
    OpenApiFacebookLinkResponse facebookLink(
            @Path("user_id") String authorization,
            @Query("accessToken") String accessToken,
            @Query("token") String token
    );
    @GET("/api/v2/account/{user_id}/unlink/facebook")
    OpenApiFacebookUnlinkResponse facebookUnlink(
            @Path("user_id") String authorization,
            @Query("accessToken") String accessToken,
            @Query("token") String token
    );
}
