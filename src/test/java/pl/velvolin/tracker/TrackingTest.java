/*
 * Sends tracking hits through the app's tracker classes and checks the hits the stub server
 * records, each parsed from its query string into a key-to-value map. The server's list also holds
 * hits from earlier tests, so comparisons start at a count taken first. awaitHit and awaitQueue
 * poll every 50 ms for up to 200 rounds, about ten seconds, because sending runs off the test
 * thread. The client's pending hits are read straight from its TracksDB, each named by its e
 * parameter, or by p when it has no e. The last test logs in and opens an ad to check the Mixpanel
 * people profile's distinct id.
 */
package pl.velvolin.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.solrarel.clm.jninja.database.TrackEntry;
import com.solrarel.clm.jninja.database.TracksDB;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import pl.velvolin.R;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.UserManager;
import pl.velvolin.tracker.trackers.events.ChooseCategoryEvent;
import pl.velvolin.tracker.trackers.pages.AdDeactivateSoldTrackPage;
import pl.velvolin.tracker.trackers.pages.UnloggedConfirmTrackPage;
import stubserver.StubServer;

/**
 * The app's tracking hits, as its pages and events set them, reach the backend replacement's
 * tracking collector through the tracking client as the app starts it (AtlasClientConfig, pointed
 * there by ApiPrefs test mode). A hit's params ride on that hit only, and hits the collector could
 * not take stay queued for the next send, the oldest going past the client's limit.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class TrackingTest {

    @Test
    public void pagesAndEventsCarryTheParamsTheCodeSets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = StubServerApp.server();
        // Hits recorded so far, possibly by earlier tests; only later ones are compared.
        int before = server.trackingHits().size();

        Trackers.track(UnloggedConfirmTrackPage.class, app);
        new AdDeactivateSoldTrackPage("77").track(app);
        new ChooseCategoryEvent().track(app);
        // A posted ad is sent at once, and takes the queued hits with it.
        Trackers.trackEvent(app, Trackers.EVENT_POST_AD_SUCCESS, "123");

        // Once this hit has arrived, the hits queued before it went out with it, so the hitsSince
        // call below needs no further wait.
        Map<String, String> posted = awaitHit(server, before, "e", Trackers.EVENT_POST_AD_SUCCESS);
        assertEquals("123", posted.get("adId"));
        assertEquals("123", posted.get("value"));
        assertEquals("ph", posted.get("cC"));
        assertEquals(UserManager.getDeviceToken(), posted.get("id"));

        List<Map<String, String>> hits = hitsSince(server, before);
        Map<String, String> confirm = find(hits, "p", "posting confirm unlogged");
        // A page hit carries its params as a JSON object in its e parameter, while an event hit
        // carries the event name there.
        assertEquals("posted_unlogged", new JSONObject(confirm.get("e")).getString("action_type"));
        JSONObject removed = new JSONObject(find(hits, "p", "close_as_sold").get("e"));
        assertEquals("77", removed.getString("ad_id"));
        assertEquals("removed", removed.getString("action_type"));
        // Only checks that the hit exists: find throws an AssertionError when no hit matches.
        find(hits, "e", "choosecategory");
        // indexOf compares maps by content, so the confirm page, tracked earlier, must reach the
        // collector before the posted-ad event.
        assertTrue(hits.indexOf(confirm) < hits.indexOf(posted));
    }

    @Test
    public void hitsWaitWhileTheCollectorIsDownAndParamsRideOnOneHit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = StubServerApp.server();
        // With the server stopped every send fails, so the hits stay in the client's database.
        server.stop();
        Trackers.trackEvent(app, Trackers.EVENT_POST_AD_SUCCESS, "123");
        new ChooseCategoryEvent().track(app);
        // Each hit is stored and then sent, in order: once the second is queued, the first send failed.
        awaitQueue(app, q -> q.equals(Arrays.asList(Trackers.EVENT_POST_AD_SUCCESS, "choosecategory")));
        // Past 300 queued hits (the client's limit) the oldest go.
        for (int i = 0; i < 299; i++) {
            new ChooseCategoryEvent().track(app);
        }
        awaitQueue(app, q -> q.size() == 300 && !q.contains(Trackers.EVENT_POST_AD_SUCCESS));

        // A new server on the same port starts with an empty hit list, hence the offsets of 0
        // below.
        StubServer back = StubServer.start(server.port());
        try {
            // Queuing this reply goes past 300 once more, so one more oldest hit is dropped and
            // the collector gets exactly 300 hits, the reply among them.
            Trackers.trackEvent(app, Trackers.EVENT_MESSAGE_REPLY_SUCESS, "456");
            Map<String, String> reply = awaitHit(back, 0, "e", Trackers.EVENT_MESSAGE_REPLY_SUCESS);
            assertEquals("456", reply.get("adId"));
            List<Map<String, String>> hits = hitsSince(back, 0);
            assertEquals(300, hits.size());
            // A choosecategory hit has no adId, so the adId given to the earlier events did not
            // carry over to it.
            assertNull(find(hits, "e", "choosecategory").get("adId"));
        } finally {
            back.stop();
        }
    }

    /** A tap on an ad's "read more" identifies the logged-in user's profile by the numeric user id, also before the adding data is cached. */
    @Test
    public void readMoreIdentifiesTheUser() throws Exception {
        Screens.login("ana@example.com", "secret1");
        // The description is set before the ad is opened, so the page shows it with the read-more
        // view that the tap below targets.
        StubServerApp.server().ad("1004").description = "Barely used.\nWith box\nand charger.\nNo scratches.\nPick up\nin Makati\nor Pasig.";
        Screens.tap(Screens.page(Screens.openByLink("1004")).getView().findViewById(R.id.readmoretxt));
        Application app = RuntimeEnvironment.getApplication();
        // Keeps the check below from passing with null on both sides.
        assertNotNull(UserNameManager.getNumericUserId());
        assertEquals(UserNameManager.getNumericUserId(),
                MixpanelAPI.getInstance(app, app.getString(R.string.mixpanel_token)).getPeople().getDistinctId());
    }

    private static void awaitQueue(Application app, Predicate<List<String>> condition) throws Exception {
        // Polls up to 200 times at 50 ms, then tests once more so a failure message lists the
        // queue as it stands.
        for (int i = 0; i < 200 && !condition.test(queued(app)); i++) {
            Thread.sleep(50);
        }
        assertTrue("queued: " + queued(app), condition.test(queued(app)));
    }

    /** The events and pages of the tracks the client keeps queued. */
    private static List<String> queued(Application app) throws Exception {
        // A new TracksDB on the app reads the tracks the client has stored; closing it in finally
        // releases the handle after each poll.
        TracksDB db = new TracksDB(app);
        try {
            List<String> names = new ArrayList<>();
            for (TrackEntry entry : db.getTracks()) {
                Map<String, String> q = query(entry.getTrack());
                names.add(q.containsKey("e") ? q.get("e") : q.get("p"));
            }
            return names;
        } finally {
            db.close();
        }
    }

    private static Map<String, String> awaitHit(StubServer server, int from, String key, String value) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Map<String, String> hit : hitsSince(server, from)) {
                // value.equals is used, so a hit lacking the key is skipped instead of throwing.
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

    private static List<Map<String, String>> hitsSince(StubServer server, int from) throws Exception {
        List<String> all = server.trackingHits();
        List<Map<String, String>> hits = new ArrayList<>();
        // subList skips the first from hits; from must not exceed the list size.
        for (String track : all.subList(from, all.size())) {
            // Each recorded track must be a request to the server's h/atlas path, so everything
            // after '?' is the hit's params.
            assertTrue(track, track.startsWith(server.url() + "h/atlas?"));
            hits.add(query(track));
        }
        return hits;
    }

    private static Map<String, String> query(String track) throws Exception {
        Map<String, String> q = new HashMap<>();
        // Splits on '&', and each pair only at its first '=', so a value holding a raw '=' stays
        // whole.
        for (String pair : track.substring(track.indexOf('?') + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            // A pair without '=' leaves kv with one element, so kv[1] throws; a repeated key keeps
            // its last value.
            q.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return q;
    }
}
