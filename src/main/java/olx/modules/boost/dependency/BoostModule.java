/*
 * Dagger module that includes DataModule and binds the boost Retrofit service, its response
 * mappers and the current access-token string. Every binding except the token is
 * @ApplicationScope, so the service and each mapper are shared for the scope's lifetime. The token
 * is unscoped, so it is computed again from the stored preference each time it is injected. The
 * three ApiToDataMapper bindings share one type and differ only by their @Named value, so each
 * injection point must use the matching name.
 */
package olx.modules.boost.dependency;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import dagger.Provides;

import javax.inject.Named;

import olx.data.DataModule;
import olx.data.preferences.Preference;
import olx.data.qualifiers.AccessTokenData;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.boost.data.contracts.BoostService;
import olx.modules.boost.data.datasource.openapi.OpenApiBoostBadRequestDataMapper;
import olx.modules.boost.data.datasource.openapi.boostpackage.OpenApiBoostPackageDataMapper;
import olx.modules.boost.data.datasource.openapi.boostpurchase.OpenApiBoostPurchaseDataMapper;
import olx.modules.boost.data.datasource.openapi.boostsuccess.OpenApiSuccessDataMapper;
import olx.modules.openapi.data.oauth.responses.AccessTokenResponse;
import olx.presentation.dependency.ApplicationScope;

import retrofit.RestAdapter;

@dagger.Module(includes = {
        DataModule.class
})
@ApplicationScope
public class BoostModule {
    @Provides
    @ApplicationScope
    BoostService provideBoostService(@Named("openApiRestAdapter") RestAdapter restAdapter) {
        // Retrofit's RestAdapter.create returns a proxy that implements the annotated methods of
        // BoostService. The adapter has to be bound under the name openApiRestAdapter.
        return restAdapter.create(BoostService.class);
    }

    @Provides
    @ApplicationScope
    @Named("boostPackageDataMapper")
    ApiToDataMapper provideBoostPackageDataMapper() {
        return new OpenApiBoostPackageDataMapper();
    }

    @Provides
    @ApplicationScope
    @Named("boostPurchaseDataMapper")
    ApiToDataMapper provideBoostPurchaseDataMapper() {
        return new OpenApiBoostPurchaseDataMapper();
    }

    @Provides
    @ApplicationScope
    @Named("boostSuccessDataMapper")
    ApiToDataMapper provideBoostSuccessDataMapper() {
        return new OpenApiSuccessDataMapper();
    }

    @Provides
    @ApplicationScope
    @Named("badRequestDataMapper")
    OpenApiBoostBadRequestDataMapper provideBadRequestDataMapper() {
        return new OpenApiBoostBadRequestDataMapper();
    }

    // This binding has no scope, so each injection re-parses whatever the preference returns at
    // that moment.
    @Provides
    @Named("accessTokenData")
    String provideAccessTokenData(@AccessTokenData Preference<String> accessToken) {
        // Malformed JSON, a parse that yields null, or a null accessToken field gives "".
        String token = "";
        try {
            AccessTokenResponse accessTokenResponse =
                    GsonInstrumentation.fromJson(new Gson(), accessToken.get(), AccessTokenResponse.class);
            if (accessTokenResponse != null && accessTokenResponse.accessToken != null) {
                token = accessTokenResponse.accessToken;
            }
        } catch (JsonSyntaxException e) {
            token = "";
        }
        return token;
    }
}
