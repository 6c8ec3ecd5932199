/*
 * Binds the user-profile API service, four response mappers told apart by @Named qualifiers, and
 * the current access-token string read from a stored preference. Every binding except the token
 * carries @ApplicationScope, so one instance is shared per component. The token is parsed again on
 * each request.
 */
package olx.modules.userprofile.dependency;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import olx.data.DataModule;
import olx.data.preferences.Preference;
import olx.data.qualifiers.AccessTokenData;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.responses.AccessTokenResponse;
import olx.modules.openapi.data.openapi.response.mapper.OpenApiBadRequestDataMapper;
import olx.modules.userprofile.data.contracts.OpenApiUserProfileService;
import olx.modules.userprofile.data.datasource.openapi.adtips.OpenApiAdtipsDataMapper;
import olx.modules.userprofile.data.datasource.openapi.viewprofile.OpenApiViewProfileDataMapper;
import olx.modules.userprofile.data.datasource.openapi.viewuserads.OpenApiViewUserAdsDataMapper;
import olx.presentation.dependency.ApplicationScope;

import retrofit.RestAdapter;

@Module(includes = {
        DataModule.class
})
@ApplicationScope
public class   UserProfileModule {

    @Provides @ApplicationScope
    OpenApiUserProfileService provideOpenApiUserProfileService(@Named("openApiRestAdapter") RestAdapter restAdapter){
        // Retrofit's RestAdapter.create builds an implementation of the service interface from its
        // annotations; an adapter must be bound under the name openApiRestAdapter for this
        // parameter to resolve.
        return restAdapter.create(OpenApiUserProfileService.class);
    }

    // All four mappers share the ApiToDataMapper type, so a consumer gets the right one only by
    // requesting the matching name.
    @Provides @Named("viewProfileDataMapper") @ApplicationScope
    ApiToDataMapper provideViewProfileDataMapper() {
        return new OpenApiViewProfileDataMapper();
    }

    @Provides @Named("viewUserAdsDataMapper") @ApplicationScope
    ApiToDataMapper provideViewUserAdsDataMapper() {
        return new OpenApiViewUserAdsDataMapper();
    }

    @Provides @Named("adTipsDataMapper") @ApplicationScope
    ApiToDataMapper provideAdTipsDataMapper() {
        return new OpenApiAdtipsDataMapper();
    }

    @Provides
    @Named("badRequestDataMapper")
    @ApplicationScope ApiToDataMapper provideBadRequestDataMapper() {
        return new OpenApiBadRequestDataMapper();
    }
    @Provides
    @Named("accessTokenData") String provideAccessTokenData(@AccessTokenData Preference<String> accessTokenData) {
        String token = null;
        try {
            // Gson returns null for null or empty input, and the next line turns that into an
            // empty string; only JsonSyntaxException is caught, so any other failure propagates to
            // the caller.
            AccessTokenResponse response = new Gson().fromJson(accessTokenData.get(), AccessTokenResponse.class);
            // JSON that parses but has no accessToken also gives an empty string.
            token = response != null && response.accessToken != null ? response.accessToken : "";
        } catch (JsonSyntaxException e) {
            // Text with a JSON syntax error takes this path, so a corrupt stored value yields an
            // empty token rather than an exception.
            token = "";
        }
        return token;
    }
}
