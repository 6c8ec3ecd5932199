/*
 * Declares Retrofit calls for registering, logging in and autologin under a fixed path with no
 * version segment. Register and login post form-encoded fields, while autologin is a GET that
 * takes only a token. Each call returns its own parsed response type.
 */
package olx.modules.registration.data.contracts;

import olx.modules.registration.data.datasource.i2.autologin.AutoLoginResponse;
import olx.modules.registration.data.datasource.i2.login.LoginResponse;
import olx.modules.registration.data.datasource.i2.registration.RegisterResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Rest client for the registration service.
 */

public interface RegistrationService {

    /**
     * Uses the same register[...] field names as the versioned call, so only the path differs.
     */
    @FormUrlEncoded
    @POST("/i2/ajax/account/register/?json=1")
    RegisterResponse register(
            @Field("register[email_phone]") String email,
            @Field("register[password]") String password,
            @Field("register[password2]") String password2,
            @Field("register[rules]") String rules);

    /**
     * Login needs only the identifier and one password, sent in login[...] fields.
     */
    @FormUrlEncoded
    @POST("/i2/ajax/account/?json=1")
    LoginResponse login(
            @Field("login[email_phone]") String email,
            @Field("login[password]") String password);

    /**
     * The token is sent as the code query parameter, added to the fixed json=1.
     */
    @GET("/i2/ajax/account/autologin/?json=1")
    AutoLoginResponse autoLogin(@Query("code") String token);
}
