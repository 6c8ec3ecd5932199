/*
 * Adds an OAuth bearer header to each outgoing OkHttp request, using the access token stored as
 * JSON in the access-token preference. The preference is read and parsed on every request, so the
 * header follows the latest saved token. When the preference is absent, holds no value or holds
 * malformed JSON, the request goes on without the header.
 */
package olx.modules.openapi.data.oauth.net;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import olx.data.preferences.Preference;
import olx.data.qualifiers.AccessTokenData;
import olx.modules.openapi.data.oauth.responses.AccessTokenResponse;

@Singleton
public final class OAuthInterceptor implements Interceptor {
	private final Preference<String> mAccessTokenData;

	public OAuthInterceptor(@AccessTokenData Preference<String> accessTokenData) {
		this.mAccessTokenData = accessTokenData;
	}

	@Override
	public Response intercept(final Chain chain) throws IOException {
		Request request = chain.request();
		Request.Builder newRequestBuilder = request.newBuilder();

		// A new Gson is created on every request rather than shared.
		Gson gson = new Gson();
		AccessTokenResponse accessTokenResponse = null;

		if (mAccessTokenData != null) {
			// Malformed JSON is swallowed by the empty catch and treated as if no token were
			// stored; the request is still sent.
			try {
				String accessTokenDataValue = mAccessTokenData.get();
				// Gson returns null for a null stored value, which leaves the request without a
				// header below.
				accessTokenResponse = gson.fromJson(accessTokenDataValue, AccessTokenResponse.class);
			} catch (JsonSyntaxException e) {
			}

			// Check access token data exist or not
			if (accessTokenResponse != null) {
				String accessToken = accessTokenResponse.accessToken;
				newRequestBuilder.addHeader("Authorization", "Bearer " + accessToken);
			}
		}

		// The original request is left untouched; the rebuilt copy, with the header when a token
		// was found, is what goes down the chain.
		return chain.proceed(newRequestBuilder.build());
	}
}
