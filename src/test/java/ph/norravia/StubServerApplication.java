package ph.norravia;

import ph.norravia.application.OlxApplication;

import pl.velvolin.logic.ApiPrefs;
import pl.velvolin.logic.ApiV2;

import stubserver.StubServer;

/**
 * The real application, pointed at the stub server before its onCreate reads the setting: the
 * server is started once (on a free port) and set as the app's test server (ApiPrefs test mode).
 * Tests name it in @Config(application = ...) and stop the server after the class.
 */
public class StubServerApplication extends OlxApplication {

    static StubServer server;

    @Override
    public void onCreate() {
        try {
            if (server == null) {
                server = StubServer.start(0);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ApiPrefs.setTestMode(this, true);
        ApiPrefs.setTestServer(this, server.url());
        ApiPrefs.setOpenApiTestServer(this, server.url());
        ApiV2.invalidate();
        super.onCreate();
    }

    static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
