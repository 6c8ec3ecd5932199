package olx.modules.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import olx.data.exceptions.BadRequestException;
import olx.modules.facebook.data.contracts.OpenApiFacebookService;
import olx.modules.facebook.data.datasource.openapi.OpenApiFacebookBadRequestDataMapper;
import olx.modules.facebook.data.datasource.openapi.facebooklink.OpenApiFacebookLinkDataMapper;
import olx.modules.facebook.data.datasource.openapi.facebooklink.OpenApiFacebookLinkDataStore;
import olx.modules.facebook.data.datasource.openapi.facebookunlink.OpenApiFacebookUnlinkDataMapper;
import olx.modules.facebook.data.datasource.openapi.facebookunlink.OpenApiFacebookUnlinkDataStore;
import olx.modules.facebook.data.models.request.FacebookLinkRequestModel;
import olx.modules.facebook.data.models.request.FacebookUnlinkRequestModel;
import olx.modules.facebook.data.models.response.FacebookLinkModel;
import olx.modules.facebook.data.models.response.FacebookUnlinkModel;
import olx.modules.openapi.OpenApiTestClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Linking and unlinking a Facebook account through the module's data stores: the server keeps
 * the link, and a link without a Facebook token is refused.
 */
@RunWith(AppTestRunner.class)
public class FacebookLinkTest {

    private StubServer server;
    private Context context;
    private OpenApiTestClient api;
    private OpenApiFacebookService service;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        api = new OpenApiTestClient(context, server.url());
        service = api.restAdapter.create(OpenApiFacebookService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private FacebookLinkModel link(String token) throws Exception {
        FacebookLinkRequestModel request = new FacebookLinkRequestModel();
        request.userId = "2";
        request.facebookToken = token;
        return (FacebookLinkModel) new OpenApiFacebookLinkDataStore(context, service, "", api.oAuthManager,
                new OpenApiFacebookLinkDataMapper(), new OpenApiFacebookBadRequestDataMapper()).getFacebookLink(request);
    }

    @Test
    public void linkThenUnlink() throws Exception {
        FacebookLinkModel linked = link("fb-token-2");
        assertEquals(200, linked.data.status.code);
        assertEquals("fb-token-2", server.user("ben@example.com").fbToken);

        FacebookUnlinkRequestModel request = new FacebookUnlinkRequestModel();
        request.userId = "2";
        request.facebookToken = "fb-token-2";
        FacebookUnlinkModel unlinked = (FacebookUnlinkModel) new OpenApiFacebookUnlinkDataStore(context, service, "",
                api.oAuthManager, new OpenApiFacebookUnlinkDataMapper(), new OpenApiFacebookBadRequestDataMapper())
                .getFacebookUnlink(request);
        assertEquals("unlinked", unlinked.data.type);
        assertNull(server.user("ben@example.com").fbToken);
    }

    @Test
    public void linkWithoutFacebookTokenIsRefused() throws Exception {
        try {
            link("");
            fail("link without a token went through");
        } catch (BadRequestException expected) {
            assertNull(server.user("ben@example.com").fbToken);
        }
    }
}
