package pl.velvolin.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ph.norravia.application.OlxApplication;
import pl.velvolin.logic.ApiPrefs;
import pl.velvolin.logic.UserManager;
import pl.velvolin.tracker.ninja.NinjaReceiver;
import pl.velvolin.tracker.trackers.events.ChooseCategoryEvent;
import pl.velvolin.tracker.trackers.pages.AdDeactivateSoldTrackPage;
import pl.velvolin.tracker.trackers.pages.UnloggedConfirmTrackPage;
import stubserver.StubServer;

/**
 * The app's tracking hits, as its pages and events set them, reach the stub server's tracking
 * collector through the tracking client, which the app points there through ApiPrefs test mode.
 */
@RunWith(AppTestRunner.class)
@Config(application = TrackingTest.App.class)
public class TrackingTest {

    static StubServer server;

    /** The app, pointed at the stub server before it starts. */
    public static class App extends OlxApplication {
        @Override
        public void onCreate() {
            ApiPrefs.setTestMode(this, true);
            ApiPrefs.setTestServer(this, server.url());
            ApiPrefs.setOpenApiTestServer(this, server.url());
            super.onCreate();
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void pagesAndEventsCarryTheParamsTheCodeSets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int before = server.trackingHits().size();

        Trackers.track(UnloggedConfirmTrackPage.class, app);
        new AdDeactivateSoldTrackPage("77").track(app);
        new ChooseCategoryEvent().track(app);
        // A posted ad is sent at once, and takes the queued hits with it.
        Trackers.trackEvent(app, Trackers.EVENT_POST_AD_SUCCESS, "123");

        Map<String, String> posted = awaitHit(before, "e", Trackers.EVENT_POST_AD_SUCCESS);
        assertEquals("123", posted.get("adId"));
        assertEquals("123", posted.get("value"));
        assertEquals("ph", posted.get("cC"));
        assertEquals(UserManager.getDeviceToken(), posted.get("id"));

        List<Map<String, String>> hits = hitsSince(before);
        Map<String, String> confirm = find(hits, "p", "posting confirm unlogged");
        assertEquals("posted_unlogged", new JSONObject(confirm.get("e")).getString("action_type"));
        JSONObject removed = new JSONObject(find(hits, "p", "close_as_sold").get("e"));
        assertEquals("77", removed.getString("ad_id"));
        assertEquals("removed", removed.getString("action_type"));
        find(hits, "e", "choosecategory");
        assertTrue(hits.indexOf(confirm) < hits.indexOf(posted));
    }

    @Test
    public void installReferrerIsSentAsTheCampaign() throws Exception {
        int before = server.trackingHits().size();
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=mail&utm_medium");
        new NinjaReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);

        JSONObject campaign = new JSONObject(awaitHit(before, "e", "install").get("campaign"));
        assertEquals("mail", campaign.getString("utm_source"));
        assertEquals("", campaign.getString("utm_medium"));
    }

    private static Map<String, String> awaitHit(int from, String key, String value) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Map<String, String> hit : hitsSince(from)) {
                if (value.equals(hit.get(key))) return hit;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no tracking hit with " + key + "=" + value + " in " + server.trackingHits());
    }

    private static Map<String, String> find(List<Map<String, String>> hits, String key, String value) {
        for (Map<String, String> hit : hits) {
            if (value.equals(hit.get(key))) return hit;
        }
        throw new AssertionError("no tracking hit with " + key + "=" + value + " in " + hits);
    }

    private static List<Map<String, String>> hitsSince(int from) throws Exception {
        List<String> all = server.trackingHits();
        List<Map<String, String>> hits = new ArrayList<>();
        for (String track : all.subList(from, all.size())) {
            assertTrue(track, track.startsWith(server.url() + "h/atlas?"));
            Map<String, String> q = new HashMap<>();
            for (String pair : track.substring(track.indexOf('?') + 1).split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            hits.add(q);
        }
        return hits;
    }
}
