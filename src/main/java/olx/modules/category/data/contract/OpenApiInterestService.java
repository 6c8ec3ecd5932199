package olx.modules.category.data.contract;

import olx.modules.category.data.datasource.openapi.getinterests.OpenApiGetInterestsResponse;
import olx.modules.category.data.datasource.openapi.saveinterests.OpenApiSaveInterestsResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The signed-in user's interests (category ids) on the open API.
 */
public interface OpenApiInterestService {

    @GET("/api/{apiVersion}/account/interests/")
    OpenApiGetInterestsResponse getInterests(
            @Path("apiVersion") String apiVersion);

    /**
     * The categories go as one JSON array text, e.g. "[4,9]".
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/account/interests/")
    OpenApiSaveInterestsResponse saveInterests(
            @Path("apiVersion") String apiVersion,
            @Field("categories") String categories);
}
