package olx.modules.category.data.contract;

import olx.modules.category.data.datasource.openapi2.getinterests.OpenApi2GetInterestsDataResponse;
import olx.modules.category.data.datasource.openapi2.saveinterests.OpenApi2SaveInterestsDataResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The signed-in user's interests (category ids) on the open API 2.
 */
public interface OpenApi2InterestService {

    @GET("/api/{apiVersion}/account/interests/")
    OpenApi2GetInterestsDataResponse getInterests(
            @Path("apiVersion") String apiVersion);

    /**
     * The categories go as one JSON array text, e.g. "[4,9]".
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/account/interests/")
    OpenApi2SaveInterestsDataResponse saveInterests(
            @Path("apiVersion") String apiVersion,
            @Field("categories") String categories);
}
