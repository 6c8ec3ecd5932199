/*
 * Declares the Retrofit HTTP endpoints for fetching adverts and for the payment check and payment
 * start calls. Each method is synchronous and returns the body already converted to its response
 * type. Authorized calls take the access token as an argument.
 */
package olx.modules.redemption.data.contracts;

import olx.modules.redemption.data.datasource.i2.adverts.I2AdvertsResponse;
import olx.modules.redemption.data.datasource.openapi.adverts.OpenApiAdvertsResponse;
import olx.modules.redemption.data.datasource.openapi.checkrefresh.OpenApiCheckRefreshResponse;
import olx.modules.redemption.data.datasource.openapi.checkvas.OpenApiCheckVasResponse;
import olx.modules.redemption.data.datasource.openapi.paymentstart.OpenApiPaymentStartResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ExpressRefreshService {

    @GET("/api/open/adverts/{id}")
    OpenApiAdvertsResponse getAdvertisementById(@Path("id") String adId,
                                                @Query("access_token") String accessTokenData);

    /**
     * The query string is part of the path template, so adUrl is substituted into the path and
     * json=1 is always sent.
     */
    @GET("/i2/item/{adUrl}?json=1")
    I2AdvertsResponse getAdvertisementByUrl(@Path("adUrl") String adUrl);

    @FormUrlEncoded
    @POST("/api/open/payment/checkvas/")
    OpenApiCheckVasResponse getPaymentCheckVas(
            @Field("access_token") String accessTokenData,
            @Query("token") String token,
            @Field("code") String transaction,
            @Field("ad_id") String adId);

    /**
     * Uses the same endpoint as getPaymentCheckVas. It differs only by the extra fromApp form
     * field and the response type it is parsed into.
     */
    @FormUrlEncoded
    @POST("/api/open/payment/checkvas/")
    OpenApiCheckRefreshResponse getPaymentCheckRefresh(
            @Field("access_token") String accessTokenData,
            @Query("token") String token,
            @Field("code") String transaction,
            @Field("ad_id") String adId,
            @Field("fromApp") String vaskeyword);

    /**
     * token goes in the URL query, while every other argument is a form field of the body.
     */
    @FormUrlEncoded
    @POST("/api/open/payment/start")
    OpenApiPaymentStartResponse startPayment(
            @Field("access_token") String accessTokenData,
            @Query("token") String token,
            @Field("provider") String provider,
            @Field("code") String code,
            @Field("ad_id") String adId,
            @Field("amount") String amount,
            @Field("data") String data);
}
