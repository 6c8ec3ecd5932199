package ph.norravia;

import java.io.IOException;

import ph.norravia.application.OlxApplication;
import pl.velvolin.logic.ApiPrefs;
import pl.velvolin.logic.ApiV2;
import stubserver.StubServer;

/**
 * The real application, started with a new backend replacement, seeded afresh, on a free port and
 * set as the app's test server (ApiPrefs test mode) before OlxApplication.onCreate reads it, with
 * the i2 client made anew for it. Use it with {@code @Config(application = StubServerApp.class)}.
 */
public class StubServerApp extends OlxApplication {

    private static StubServer server;

    public static StubServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        try {
            server = StubServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ApiPrefs.setTestMode(this, true);
        ApiPrefs.setTestServer(this, server.url());
        ApiPrefs.setOpenApiTestServer(this, server.url());
        ApiV2.invalidate();
        super.onCreate();
    }
}
