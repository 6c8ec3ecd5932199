/*
 * Declares the bindings for ad posting. Four ApiToDataMapper instances are told apart only by
 * their @Named qualifiers. A PostAdService is created from the RestAdapter named
 * openApiRestAdapter, and an access token string is read from a stored preference. Everything
 * except the token is marked @ApplicationScope, so it is created once per scoped component; the
 * token method runs again for every injection.
 */
package ph.norravia.modules.postad.dependency;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dagger.Provides;

import javax.inject.Named;

import olx.data.preferences.Preference;
import olx.data.qualifiers.AccessTokenData;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.responses.AccessTokenResponse;
import olx.modules.openapi.data.openapi.response.mapper.OpenApiBadRequestDataMapper;
import olx.presentation.dependency.ApplicationScope;

import ph.norravia.modules.postad.data.contracts.PostAdService;
import ph.norravia.modules.postad.data.datasource.openapi2.consumeadslot.OpenApiConsumeAdSlotDataMapper;
import ph.norravia.modules.postad.data.datasource.openapi2.pricesuggestion.OpenApi2PriceSuggestionDataMapper;
import ph.norravia.modules.postad.data.datasource.openapi2.reusedslot.OpenApiReusedCategoriesDataMapper;

import retrofit.RestAdapter;

@dagger.Module @ApplicationScope
public class PostAdModule {
  @Provides @Named("priceSuggestionDataMapper") @ApplicationScope
  ApiToDataMapper providePriceSuggestionDataMapper() {
    return new OpenApi2PriceSuggestionDataMapper();
  }

  @Provides @Named("reusedCategoriesDataMapper") @ApplicationScope
  ApiToDataMapper provideReusedCategoriesDataMapper() {
    return new OpenApiReusedCategoriesDataMapper();
  }

  @Provides @Named("consumeAdSlotDataMapper") @ApplicationScope
  ApiToDataMapper provideConsumeAdSlotDataMapperDataMapper() {
    return new OpenApiConsumeAdSlotDataMapper();
  }

  @Provides @Named("badRequestDataMapper") @ApplicationScope
  ApiToDataMapper provideBadRequestDataMapper() {
    return new OpenApiBadRequestDataMapper();
  }

  @Provides @ApplicationScope
  PostAdService providePostAdService(@Named("openApiRestAdapter") RestAdapter restAdapter) {
    // Retrofit's RestAdapter.create returns an implementation of the PostAdService interface,
    // backed by the adapter's endpoint and settings.
    return restAdapter.create(PostAdService.class);
  }

  /**
   * Left unscoped, so the preference is parsed again each time a String named accessTokenData is
   * injected. The token reflects whatever is stored at that moment.
   */
  @Provides @Named("accessTokenData")
  String provideAccessTokenData(@AccessTokenData Preference<String> accessTokenPreference) {
    String accessTokenData = "";
    try {
      Gson accessTokenGson = new Gson();
      // The preference holds the token response as JSON. Gson returns null for a null or empty
      // string, and the next step turns that null into an empty token.
      AccessTokenResponse accessTokenResponse = accessTokenGson.fromJson(accessTokenPreference.get(),
              AccessTokenResponse.class);
      // Example: stored JSON that parses into an AccessTokenResponse yields its accessToken field,
      // and a null parse yields an empty string. If the parsed response has no accessToken, null
      // is returned, and the non-null check in PostAdModule_ProvideAccessTokenDataFactory throws.
      accessTokenData = (accessTokenResponse == null) ?
              "" : accessTokenResponse.accessToken;

    } catch (JsonSyntaxException e) {
      // Malformed stored token data leaves the token empty
    }
    return accessTokenData;
  }

}
