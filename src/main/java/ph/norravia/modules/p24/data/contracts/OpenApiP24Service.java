/*
 * Declares the Retrofit call that posts a contact message about a listing to the open API's
 * connectP24 endpoint and returns the parsed reply.
 */
package ph.norravia.modules.p24.data.contracts;

import ph.norravia.modules.p24.data.datasource.openapi.message.OpenApiP24MessageResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

public interface OpenApiP24Service {
    /**
     * The six message values travel form-encoded in the body and the access token in the query
     * string. The plain return type makes the call blocking, and its failures surface as
     * RetrofitError.
     */
    @POST("/api/open/messages/connectP24")
    @FormUrlEncoded
    OpenApiP24MessageResponse p24Message(@Field("user_id") String user_id,
                                         @Field("txt") String txt,
                                         @Field("ad_id") String ad_id,
                                         @Field("name") String name,
                                         @Field("email") String email,
                                         @Field("mobile") String mobile,
                                         @Query("accessToken") String accessToken);
}
