/*
 * Supplies the reactivate feature's dependencies: a reactivate service built from the named
 * open-API Retrofit adapter, two response mappers, and the current access token string. The
 * service and both mappers are application scoped, so each is built once. The token has no scope
 * and is re-read from the stored preference on every injection.
 */
package ph.norravia.modules.reactivate.dependency;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dagger.Provides;

import javax.inject.Named;

import olx.data.DataModule;
import olx.data.preferences.Preference;
import olx.data.qualifiers.AccessTokenData;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.responses.AccessTokenResponse;
import olx.presentation.dependency.ApplicationScope;

import ph.norravia.modules.reactivate.data.contacts.OpenApiReactivateService;
import ph.norravia.modules.reactivate.data.datasource.openapi.OpenApiReactivateBadRequestDataMapper;
import ph.norravia.modules.reactivate.data.datasource.openapi.reactivate.OpenApiReactivateDataMapper;

import retrofit.RestAdapter;

@dagger.Module(includes = DataModule.class)
@ApplicationScope
public class ReactivateModule {

    @Provides
    @ApplicationScope
    OpenApiReactivateService provideOpenApiReactivateService(@Named("openApiRestAdapter") RestAdapter adapter) {
        return adapter.create(OpenApiReactivateService.class);
    }

    @Provides @Named("reactivateDataMapper")
    @ApplicationScope
    ApiToDataMapper provideReactivateDataMapper() {
        return new OpenApiReactivateDataMapper();
    }

    @Provides @Named("badRequestDataMapper")
    @ApplicationScope
    OpenApiReactivateBadRequestDataMapper provideBadRequestDataMapper() {
        return new OpenApiReactivateBadRequestDataMapper();
    }

    /**
     * Parses the stored access-token JSON and yields an empty string when the JSON is malformed,
     * when the preference holds nothing (Gson gives null for null input), or when the token field
     * is absent, so callers never receive null.
     */
    @Provides @Named("accessTokenData")
    String provideAccessTokenData(@AccessTokenData Preference<String> accessTokenData) {
        try {
            Gson gson = new Gson();
            String json = accessTokenData.get();
            AccessTokenResponse rsp = gson.fromJson(json, AccessTokenResponse.class);
            return rsp != null && rsp.accessToken != null ? rsp.accessToken : "";
        } catch(JsonSyntaxException e) {
            return "";
        }
    }
}
