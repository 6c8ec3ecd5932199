/*
 * Provides the application-wide pieces of the Facebook feature: the Retrofit service, the link,
 * unlink and bad-request mappers, and the access token string read from preferences. The service
 * and mappers are application-scoped, so each has one instance per component. The token is
 * unscoped and is parsed again on every injection.
 */
package olx.modules.facebook.dependency;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import olx.data.DataModule;
import olx.data.preferences.Preference;
import olx.data.qualifiers.AccessTokenData;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.facebook.data.contracts.OpenApiFacebookService;
import olx.modules.facebook.data.datasource.openapi.OpenApiFacebookBadRequestDataMapper;
import olx.modules.facebook.data.datasource.openapi.facebooklink.OpenApiFacebookLinkDataMapper;
import olx.modules.facebook.data.datasource.openapi.facebookunlink.OpenApiFacebookUnlinkDataMapper;
import olx.modules.openapi.data.oauth.responses.AccessTokenResponse;
import olx.presentation.dependency.ApplicationScope;

import retrofit.RestAdapter;

/**
 * Including DataModule makes its bindings, such as those it offers for preferences, available
 * alongside these.
 */
@Module(includes = { DataModule.class })
@ApplicationScope
public class FacebookModule {
    // Retrofit turns the OpenApiFacebookService interface into a working client on the named
    // OpenApi RestAdapter; the scope keeps that client to a single instance.
    @ApplicationScope
    @Provides
    OpenApiFacebookService provideOpenApiFacebookService(
            @Named("openApiRestAdapter") RestAdapter restAdapter) {
        return restAdapter.create(OpenApiFacebookService.class);
    }

    //region Mapper
    @Provides
    @Named("facebookLinkDataMapper")
    @ApplicationScope
    ApiToDataMapper provideFacebookLinkDataMapper() {
        // Named so the link data store can ask for this mapper among several ApiToDataMapper
        // bindings.
        return new OpenApiFacebookLinkDataMapper();
    }

    @Provides
    @Named("facebookUnlinkDataMapper")
    @ApplicationScope
    ApiToDataMapper provideFacebookUnlinkDataMapper() {
        // The unlink counterpart, selected by its own name.
        return new OpenApiFacebookUnlinkDataMapper();
    }

    @Provides
    @Named("badRequestDataMapper")
    @ApplicationScope
    OpenApiFacebookBadRequestDataMapper provideBadRequestDataMapper() {
        // The link and unlink data stores both receive this one scoped instance.
        return new OpenApiFacebookBadRequestDataMapper();
    }
    //endregion

    @Provides
    @Named("accessTokenData")
    String provideAccessTokenData(@AccessTokenData Preference<String> accessTokenDataPreference) {
        // Because this binding is unscoped, it runs on every injection, so a data store built
        // after a new token is saved sees that token.
        AccessTokenResponse accessTokenResponse = null;
        // The empty string is the result on every failure path, which keeps the value non-null as
        // the factory's null check requires.
        String accessToken = "";
        // Only JsonSyntaxException is caught; any other exception from reading the preference or
        // parsing reaches the caller.
        try {
            // Parses the preference's JSON text into an AccessTokenResponse with a fresh Gson
            // instance; malformed text throws JsonSyntaxException and leaves accessToken as "".
            accessTokenResponse = GsonInstrumentation.fromJson(new Gson(), accessTokenDataPreference.get(), AccessTokenResponse.class);
            // A null parse result and a response without a token both give "": for example, valid
            // JSON that lacks the token field leaves accessToken null and this yields an empty
            // string.
            accessToken = accessTokenResponse != null && accessTokenResponse.accessToken != null
                    ? accessTokenResponse.accessToken : "";
        } catch (JsonSyntaxException ex) {
            //ignore
        }

        // Returns the token or "", never null.
        return accessToken;
    }
}
