/*
 * Retrofit interface for three ad-posting endpoints: a price suggestion lookup, the reused
 * categories list, and consuming a paid ad slot. Each method is synchronous and returns the parsed
 * response body.
 */
package ph.norravia.modules.postad.data.contracts;

import ph.norravia.modules.postad.data.datasource.openapi2.consumeadslot.OpenApiConsumeAdSlotResponse;
import ph.norravia.modules.postad.data.datasource.openapi2.pricesuggestion.OpenApi2PriceSuggestionResponse;
import ph.norravia.modules.postad.data.datasource.openapi2.reusedslot.OpenApiReusedCategoriesResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PostAdService {

    @GET("/api/{apiVersion}/features/price-suggestion/{title}/")
    OpenApi2PriceSuggestionResponse getPriceSuggestion(
            @Path("apiVersion") String apiVersion,
            @Path("title") String title,
            @Query("category_id") String categoryId
    );

    /**
     * The token goes in the query string, while the access token, category and jwt go in the form
     * body.
     */
    @FormUrlEncoded
    @POST("/api/open/account/adverts/categories/reused/")
    OpenApiReusedCategoriesResponse getReusedCategories(
            @Field("access_token") String accessToken,
            @Field("category_id") String categoryId,
            @Query("token") String token,
            @Field("jwt") String jwt
    );

    /**
     * The ad id goes both into the URL path and into a form field, from separate parameters, and
     * the access token and jwt go in the query string.
     */
    @FormUrlEncoded
    @POST("/api/open/adverts/paidlimits/consume/{adid}/")
    OpenApiConsumeAdSlotResponse postConsumeAdSlot(
            @Query("access_token") String accessToken,
            @Path("adid") String adId,
            @Field("adId") String formAdId,
            @Field("src_platform") String srcPlatform,
            @Query("jwt") String jwt
    );

}
