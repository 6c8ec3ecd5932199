package pl.velvolin.logic;

import android.content.Context;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.norravia.StubServerApp;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.helpers.managers.LoginManager;
import stubserver.StubServer;

/**
 * Runs on StubServerApp (the app pointed at a fresh stub server through its own setting, ApiPrefs
 * test mode), with no session cookie and no stored login: the app keeps both in statics, which
 * outlive the app of the previous test in this JVM.
 */
@Config(application = StubServerApp.class)
public abstract class StubServerTestBase {

    protected StubServer server;
    protected Context context;

    @Before
    public void startSession() {
        context = RuntimeEnvironment.getApplication();
        server = StubServerApp.server();
        TablicaApplication.getCookieManager().getCookieStore().removeAll();
        LoginManager.clearLoginInfo(context);
    }

    protected void login(String user, String password) {
        if (!"ok".equals(CommunicationV2.login(user, password).getStatus())) {
            throw new AssertionError("login failed for " + user);
        }
    }
}
