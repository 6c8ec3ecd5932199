/*
 * Dagger module supplying a private SharedPreferences file, its OlxSharedPreferences wrapper, two
 * String preferences read from that wrapper, a Gson and a status mapper. Values flow from the
 * injected Context to the named SharedPreferences file, then to the wrapper, then to the access
 * token and language preferences. The @Named and custom qualifiers link each provider to the
 * parameters that consume it.
 */
package olx.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import olx.data.preferences.OlxSharedPreferences;
import olx.data.preferences.Preference;
import olx.data.qualifiers.AccessTokenData;
import olx.data.qualifiers.Language;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.data.responses.mappers.StatusDataMapper;

@Module
public final class DataModule {

    /**
     * Keys for the access token data and the language; renaming either leaves values saved under
     * the old key unreachable.
     */
    public static final String PREFS_ACCESS_TOKEN_DATA = "prefs.accessTokenData";
    public static final String PREFS_LANGUAGE = "prefs.language";

    /**
     * Name of the SharedPreferences file, fixed when the module is constructed.
     */
    private final String mPreferenceName;

    public DataModule(String prefs) {
        this.mPreferenceName = prefs;
    }

    @Provides
    @Named("sharedPreferences")
    SharedPreferences provideSharedPreferences(Context context) {
        // The file name comes from the constructor, so every preference provided here reads and
        // writes that one file.
        return context.getSharedPreferences(mPreferenceName, Context.MODE_PRIVATE);
    }

    @Provides
    @Named("olxSharedPreferences")
    OlxSharedPreferences provideOlxSharedPreferences(@Named("sharedPreferences") SharedPreferences sharedPreferences) {
        return OlxSharedPreferences.create(sharedPreferences);
    }

    @Provides
    @AccessTokenData
    Preference<String> provideAccessTokenData(
            @Named("olxSharedPreferences") OlxSharedPreferences prefs) {
        return prefs.getString(PREFS_ACCESS_TOKEN_DATA);
    }

    @Provides
    @Language
    Preference<String> provideLanguage(
            @Named("olxSharedPreferences") OlxSharedPreferences prefs) {
        return prefs.getString(PREFS_LANGUAGE);
    }

    @Provides
    @Named("gson")
    Gson provideGson() {
        // Unscoped, so each injection builds a new Gson.
        return new Gson();
    }

    @Provides
    @Named("openApiStatusDataMapper")
    ApiToDataMapper provideOpenApiStatusDataMapper() {
        return new StatusDataMapper();
    }
}
