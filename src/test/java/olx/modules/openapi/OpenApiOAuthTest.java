package olx.modules.openapi;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import olx.modules.userprofile.data.datasource.openapi.AdTipsDataStore;
import olx.modules.userprofile.data.models.request.AdTipsRequestModel;
import olx.modules.userprofile.data.models.response.AdTipsModel;
import olx.modules.userprofile.dependency.HasUserProfileComponent;
import olx.presentation.dependency.modules.ActivityModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.norravia.AppTestRunner;
import ph.norravia.StubServerApp;
import ph.norravia.dependency.OlxPhUserProfileComponent;
import ph.norravia.fragments.advert.OLXAppBaseAdFragment;

import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The open-API client as the app wires it (OlxPhOAuthApiModule's OlxPhOAuthManager with the
 * partner grant, the OAuth interceptor, OpenApiDataStore), through the app's ad-tips data store,
 * against the stub server.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class OpenApiOAuthTest {

    /** The ad-tips data store the app injects into the ad page, through the page's presenter and loader. */
    private static AdTipsDataStore tipsStore() throws Exception {
        OLXAppBaseAdFragment page = new OLXAppBaseAdFragment();
        ((OlxPhUserProfileComponent) ((HasUserProfileComponent) RuntimeEnvironment.getApplication()).getUserProfileComponent())
                .plusOlxPhActivityComponent(new ActivityModule(null)).inject(page);
        Object loader = ((Provider<?>) field(field(page, "mAdTipsPresenter"), "mAdTipsLoaderProvider")).get();
        return (AdTipsDataStore) field(loader, "mAdTipsDataStore");
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Requests to the server whose path holds this text. */
    private static List<String> requests(String path) {
        List<String> found = new ArrayList<>();
        for (String request : StubServerApp.server().requests()) if (request.contains(path)) found.add(request);
        return found;
    }

    /**
     * The partner token is fetched before the first call and reused; a call refused with 401 drops
     * it, fetches a new one and goes out again; without an answer the network error reaches the caller.
     */
    @Test
    public void fetchesReusesAndRefetchesThePartnerToken() throws Exception {
        @SuppressWarnings("unchecked") AdTipsDataStore<AdTipsRequestModel> store = tipsStore();
        assertTrue(store.getAdTips(new AdTipsRequestModel()) instanceof AdTipsModel);
        store.getAdTips(new AdTipsRequestModel());
        assertEquals(1, requests("/oauth/token").size());
        assertTrue(requests("/oauth/token").get(0).startsWith("POST /api/open/oauth/token"));

        StubServerApp.server().expireTokens();
        assertTrue(store.getAdTips(new AdTipsRequestModel()) instanceof AdTipsModel);
        assertEquals(2, requests("/oauth/token").size());
        assertEquals(4, requests("/features/ad-tips").size());

        StubServerApp.server().stop();
        try {
            store.getAdTips(new AdTipsRequestModel());
            fail("expected a network error");
        } catch (RetrofitError e) {
            assertEquals(RetrofitError.Kind.NETWORK, e.getKind());
        }
    }
}
