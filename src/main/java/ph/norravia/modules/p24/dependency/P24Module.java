/*
 * Supplies this feature's bindings: the Retrofit service interface built from a named REST
 * adapter, two response mappers bound under names, and an access token string read from a stored
 * preference. DataModule is included, so its bindings join any component that lists this module.
 * The service and both mappers are ApplicationScope, so a component of that scope keeps one
 * instance of each.
 */
package ph.norravia.modules.p24.dependency;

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

import ph.norravia.modules.p24.data.contracts.OpenApiP24Service;
import ph.norravia.modules.p24.data.datasource.openapi.OpenApiP24MessageBadRequestDataMapper;
import ph.norravia.modules.p24.data.datasource.openapi.message.OpenApiP24MessageDataMapper;

import retrofit.RestAdapter;

@dagger.Module(includes = {DataModule.class})
@ApplicationScope
public class P24Module {
  public P24Module() { }

  // The adapter must be bound as openApiRestAdapter somewhere in the graph; Retrofit's create
  // returns a proxy that implements the service interface's annotated methods.
  @Provides @ApplicationScope
  OpenApiP24Service provideOpenApiP24Service(@Named("openApiRestAdapter") RestAdapter restAdapter) {
    return restAdapter.create(OpenApiP24Service.class);
  }

  // Bound as the plain ApiToDataMapper type, so injection sites must carry the same @Named
  // qualifier to receive this mapper rather than another ApiToDataMapper.
  @Provides @Named("p24MessageDataMapper") @ApplicationScope
  ApiToDataMapper provideP24MessageDataMapper() {
    return new OpenApiP24MessageDataMapper();
  }

  @Provides @Named("badRequestDataMapper") @ApplicationScope
  OpenApiP24MessageBadRequestDataMapper provideBadRequestDataMapper() {
    return new OpenApiP24MessageBadRequestDataMapper();
  }

  // Unscoped, so the stored preference is parsed again on every injection. Malformed JSON, an
  // absent value or JSON without an accessToken field gives an empty string.
  @Provides @Named("accessTokenData")
  String provideAccessTokenData(@AccessTokenData Preference<String> accessTokenData) {
    String accessToken = "";
    try {
      Gson deserialize = new Gson();
      // Gson returns null for a null input instead of throwing, which is why data is null-checked
      // before its field is read.
      AccessTokenResponse data = deserialize.fromJson(accessTokenData.get(), AccessTokenResponse.class);
      accessToken = data != null && data.accessToken != null ? data.accessToken : "";
    } catch (JsonSyntaxException e) {

    }
    return accessToken;
  }
}
