/*
 * Retrofit interface for the boost payment flow: list packages for an ad, start a purchase, then
 * report a Play Store purchase by session id. Each method returns the parsed body directly, so
 * calls block the calling thread.
 */
package olx.modules.boost.data.contracts;

import olx.modules.boost.data.datasource.openapi.boostpackage.OpenApiBoostPackagesResponse;
import olx.modules.boost.data.datasource.openapi.boostpurchase.OpenApiBoostPurchaseResponse;
import olx.modules.boost.data.datasource.openapi.boostsuccess.OpenApiSuccessResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface BoostService
{
    /**
     * Form POST with the access token in the query string; the data store sends the same value for
     * responseView and description_plain_text.
     */
    @FormUrlEncoded
    @POST("/api/open/payment/options/")
    OpenApiBoostPackagesResponse getBoostPackages(
            @Query("access_token") String accessToken,
            @Field("adId") String adId,
            @Field("responseView") String responseView,
            @Field("description_plain_text") String descriptionPlainText
    );

    /**
     * Both tokens go in the query string and the rest as form fields; price is sent under the
     * field name amount.
     */
    @FormUrlEncoded
    @POST("/api/open/payment/start")
    OpenApiBoostPurchaseResponse purchaseBoostPackage(
            @Query("access_token") String accessToken,
            @Query("token") String token,
            @Field("code") String code,
            @Field("provider") String provider,
            @Field("amount") String price,
            @Field("ad_id") String adId,
            @Field("category_id") String categoryId,
            @Field("discounted") boolean discounted
    );

    /**
     * sessionId fills the path segment; the Play Store product, package and purchase token travel
     * as query parameters.
     */
    @GET("/api/open/payment/ok/playstore/{sessionId}/")
    OpenApiSuccessResponse purchaseBoostSuccess(
            @Query("access_token") String accessToken,
            @Query("productId") String productId,
            @Query("packageName") String packageName,
            @Query("purchaseToken") String purchaseToken,
            @Path("sessionId") String sessionId
    );
}
