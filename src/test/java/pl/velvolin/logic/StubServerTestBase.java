package pl.velvolin.logic;

import android.content.Context;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.helpers.managers.LoginManager;
import stubserver.StubServer;

/**
 * Starts the stub server on a free port and points the app at it through its own setting
 * (ApiPrefs test mode), with no session cookie and no stored login.
 */
public abstract class StubServerTestBase {

    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        resetBus();
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        ApiPrefs.setTestMode(context, true);
        ApiPrefs.setTestServer(context, server.url());
        ApiPrefs.setOpenApiTestServer(context, server.url());
        ApiV2.invalidate();
        TablicaApplication.getCookieManager().getCookieStore().removeAll();
        LoginManager.clearLoginInfo(context);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        resetBus();
    }

    /**
     * The app registers its bus listeners once per process when it starts, and every test starts
     * it again in this JVM: each start gets a new default bus. The test classes load the app
     * lazily (LazyApplication), so this runs before it starts.
     */
    private static void resetBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected void login(String user, String password) {
        if (!"ok".equals(CommunicationV2.login(user, password).getStatus())) {
            throw new AssertionError("login failed for " + user);
        }
    }
}
