/*
 * Declares a Retrofit call that registers an account by posting form fields to a path carrying an
 * API version, and parses the reply into OpenApiRegistrationResponse.
 */
package olx.modules.registration.data.contracts;

import olx.modules.registration.data.datasource.openapi.OpenApiRegistrationResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Rest client for the registration service.
 */

public interface OpenApiRegistrationService {

    /**
     * The apiVersion argument fills the path segment, the two passwords go in separate fields, and
     * json=1 is fixed in the query.
     */
    @FormUrlEncoded
    @POST("/api/{apiVersion}/account/register/?json=1")
    OpenApiRegistrationResponse register(
            @Path("apiVersion") String apiVersion,
            @Field("register[email_phone]") String email,
            @Field("register[password]") String password,
            @Field("register[password2]") String password2,
            @Field("register[rules]") String rules);
}
