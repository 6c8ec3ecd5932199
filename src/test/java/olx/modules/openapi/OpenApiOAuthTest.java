package olx.modules.openapi;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import olx.data.exceptions.BadRequestException;
import olx.data.preferences.Preference;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.oauth.responses.AccessTokenResponse;
import olx.modules.openapi.data.openapi.model.BadRequestModel;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.JacksonConverter;
import retrofit.http.GET;
import retrofit.mime.TypedByteArray;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

/**
 * The open-API client as the base modules wire it (Dagger factories of DataModule, OpenApiModule
 * and OAuthApiModule, OAuthInterceptor, BaseOAuthManager, OpenApiDataStore) against the stub
 * server: the partner token is fetched before the first call, and a call refused with 401 fetches
 * a new token and is sent again.
 */
@RunWith(AppTestRunner.class)
public class OpenApiOAuthTest {

    /** The ad-tips call of the open API, which needs a live token. */
    interface TipsService {
        @GET("/api/v2/features/ad-tips")
        Tips getTips();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Tips {
        @JsonProperty("data") public Outer data;

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Outer {
            @JsonProperty("data") public Inner data;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Inner {
            @JsonProperty("title") public String title;
        }
    }

    public static class TipModel extends Model {
        String title;
    }

    /** A data store of the kind every module writes: one cloud call mapped to a model. */
    static class TipsDataStore extends OpenApiDataStore<RequestModel, BadRequestResponse> {
        final TipsService service;
        RetrofitError nextError;

        TipsDataStore(Context context, OAuthManager manager, RestAdapter adapter) {
            super(context, manager, new olx.modules.openapi.data.openapi.response.mapper.OpenApiBadRequestDataMapper());
            service = adapter.create(TipsService.class);
        }

        @Override
        public Model getResponseFromCloud(RequestModel requestModel) {
            if (nextError != null) {
                throw nextError;
            }
            TipModel model = new TipModel();
            model.title = service.getTips().data.data.title;
            return model;
        }

        @Override
        public BadRequestResponse getBadRequestBody(RetrofitError error) {
            return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
        }
    }

    private StubServer server;
    private Preference<String> accessToken;
    private OAuthManager oAuthManager;
    private RestAdapter restAdapter;
    private Context context;
    private final Gson gson = new Gson();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        OpenApiTestClient api = new OpenApiTestClient(context, server.url());
        accessToken = api.accessToken;
        oAuthManager = api.oAuthManager;
        restAdapter = api.restAdapter;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int tokenRequests() {
        int n = 0;
        for (String path : server.requests()) {
            if (path.startsWith("POST /api/open/oauth/token")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void fetchesThePartnerTokenAndFetchesANewOneAfter401() throws Exception {
        TipsDataStore store = new TipsDataStore(context, oAuthManager, restAdapter);

        TipModel tip = (TipModel) store.sendRequest(null);

        assertEquals("Post an ad", tip.title);
        assertEquals(1, tokenRequests());
        AccessTokenResponse first = gson.fromJson(accessToken.get(), AccessTokenResponse.class);
        assertNotNull(first.accessToken);
        assertEquals("partner", first.grantType);
        assertEquals(3600, first.expiresIn);

        // The server forgets every token: the stored one is still young, so it is sent, refused
        // with 401, dropped, and the call goes out again with a new partner token.
        server.expireTokens();
        tip = (TipModel) store.sendRequest(null);

        assertEquals("Post an ad", tip.title);
        assertEquals(2, tokenRequests());
        AccessTokenResponse second = gson.fromJson(accessToken.get(), AccessTokenResponse.class);
        assertNotEquals(first.accessToken, second.accessToken);
    }

    private static RetrofitError httpError(int status, String json, Class<?> bodyType) {
        List<Header> headers = new ArrayList<>(Collections.singletonList(new Header("Content-Type", "application/json")));
        Response response = new Response("http://stub/api", status, "status " + status, headers,
                new TypedByteArray("application/json", json.getBytes()));
        return RetrofitError.httpError("http://stub/api", response, new JacksonConverter(), bodyType);
    }

    @Test
    public void mapsOtherClientErrorsAndRethrowsTheRest() throws Exception {
        TipsDataStore store = new TipsDataStore(context, oAuthManager, restAdapter);
        store.sendRequest(null); // stores a live token, so the calls below go out at once

        // A 4xx other than 401 becomes BadRequestException carrying the mapped error body.
        store.nextError = httpError(403, "{\"error\":{\"type\":\"Forbidden\",\"message\":\"Not your ad\"}}",
                BadRequestResponse.class);
        try {
            store.sendRequest(null);
            fail("expected BadRequestException");
        } catch (BadRequestException e) {
            BadRequestModel model = (BadRequestModel) e.getModel();
            assertEquals("Forbidden", model.error.type);
            assertEquals("Not your ad", model.error.message);
        }

        // A server error is passed on as it came.
        RetrofitError serverError = httpError(500, "{}", BadRequestResponse.class);
        store.nextError = serverError;
        try {
            store.sendRequest(null);
            fail("expected RetrofitError");
        } catch (RetrofitError e) {
            assertSame(serverError, e);
        }

        // A 401 that persists gives up after five attempts, fetching a token each time.
        int before = tokenRequests();
        store.nextError = httpError(401, "{\"error\":\"invalid_token\"}", BadRequestResponse.class);
        try {
            store.sendRequest(null);
            fail("expected RetrofitError");
        } catch (RetrofitError e) {
            assertEquals(401, e.getResponse().getStatus());
        }
        assertEquals(before + 4, tokenRequests());
    }

    @Test
    public void requiresAGrantTypeAndTreatsAMissingTokenAsExpired() {
        OAuthManager noGrant = new olx.modules.openapi.data.oauth.net.BaseOAuthManager.OAuthBuilder(
                restAdapter.create(olx.modules.openapi.data.oauth.net.OAuthOlxService.class),
                "open", gson, accessToken, "client", "secret").build();
        try {
            noGrant.getAccessToken();
            fail("expected IllegalArgumentException");
        } catch (IllegalArgumentException e) {
            assertEquals("OAUTH - GRANT_TYPE IS REQUIRED", e.getMessage());
        }
        // With no stored token the manager reports the token as expired.
        accessToken.delete();
        assertEquals(true, oAuthManager.isTokenExpired());
    }
}
