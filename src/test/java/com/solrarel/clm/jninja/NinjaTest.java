package com.solrarel.clm.jninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solrarel.clm.jninja.database.TrackEntry;
import com.solrarel.clm.jninja.database.TracksDB;
import com.sun.net.httpserver.HttpServer;
import com.syletia.apollo.data.ApolloPublisher;
import com.syletia.apollo_ninja.NinjaListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(AppTestRunner.class)
public class NinjaTest {

    private HttpServer server;
    private final List<JSONArray> received = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/h/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
            int code = status;
            if (code == 200 && "POST".equals(exchange.getRequestMethod())) {
                try {
                    received.add(new JSONObject(body.toString("UTF-8")).getJSONArray("tracks"));
                } catch (Exception e) {
                    code = 400;
                }
            }
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void init(Integer maxQueue, String... triggers) {
        final String url = "http://localhost:" + server.getAddress().getPort() + "/h/";
        Ninja.init(new TestConfig(context, url, Arrays.asList(triggers), maxQueue));
    }

    @Test
    public void queuesAnEventWithItsParamsAndSendsItOnATriggerEvent() throws Exception {
        init(null, "ReplySent");
        Ninja.addParam("adId", "42");
        Ninja.addParam("campaign", Collections.singletonMap("utm_source", "mail"));
        Ninja.trackEvent("replysent");

        JSONArray tracks = awaitRequest(0);
        assertEquals(1, tracks.length());
        Map<String, String> q = query(tracks.getString(0));
        assertTrue(tracks.getString(0).startsWith("http://localhost:" + server.getAddress().getPort() + "/h/stream?"));
        assertEquals("replysent", q.get("e"));
        assertEquals("42", q.get("adId"));
        assertEquals("mail", new JSONObject(q.get("campaign")).getString("utm_source"));
        assertEquals("device-1", q.get("id"));
        assertEquals("ph", q.get("cC"));
        assertEquals("7.0", q.get("v"));
        assertEquals("android", q.get("platform"));
        awaitQueueSize(0);

        // Params ride on one hit only.
        Ninja.trackEvent("replysent");
        assertEquals(null, query(awaitRequest(1).getString(0)).get("adId"));
    }

    @Test
    public void keepsTracksQueuedUntilTheServerTakesThem() throws Exception {
        init(null, "postingsent");
        Map<String, String> extra = Collections.singletonMap("page_name", "home");
        Ninja.addParam("e", extra);
        Ninja.trackView("home");
        awaitQueueSize(1);
        assertEquals("home", query(queued().get(0).getTrack()).get("p"));
        assertTrue(received.isEmpty());

        status = 500;
        Ninja.trackEvent("postingsent");
        awaitQueueSize(2);
        Thread.sleep(300);
        assertEquals(2, queued().size());

        status = 200;
        Ninja.trackEvent("postingsent");
        JSONArray tracks = awaitRequest(0);
        assertEquals(3, tracks.length());
        assertEquals("home", query(tracks.getString(0)).get("p"));
        assertEquals("home", new JSONObject(query(tracks.getString(0)).get("e")).getString("page_name"));
        assertEquals("postingsent", query(tracks.getString(2)).get("e"));
        awaitQueueSize(0);
    }

    @Test
    public void dropsTheOldestTracksPastTheMaximumQueueSize() throws Exception {
        init(3);
        for (int i = 1; i <= 5; i++) {
            Ninja.trackEvent("ev" + i);
        }
        awaitQueueSize(3);
        Thread.sleep(300);
        List<String> events = new ArrayList<>();
        for (TrackEntry entry : queued()) {
            events.add(query(entry.getTrack()).get("e"));
        }
        assertEquals(Arrays.asList("ev3", "ev4", "ev5"), events);
    }

    @Test
    public void apolloEventsReachTheTrackerOnceItIsInitialized() throws Exception {
        init(null, "uploadError");
        ApolloPublisher publisher = new ApolloPublisher();
        new NinjaListener(context).listen(publisher);
        publisher.publishUploadError();

        Map<String, String> q = query(awaitRequest(0).getString(0));
        assertEquals("uploadError", q.get("e"));
        assertEquals("1.0", q.get("apVer"));
    }

    private JSONArray awaitRequest(int index) throws InterruptedException {
        for (int i = 0; i < 200 && received.size() <= index; i++) Thread.sleep(50);
        assertTrue("no tracking request " + index, received.size() > index);
        return received.get(index);
    }

    private void awaitQueueSize(int size) throws InterruptedException {
        for (int i = 0; i < 200 && queued().size() != size; i++) Thread.sleep(50);
        assertEquals(size, queued().size());
    }

    private List<TrackEntry> queued() {
        TracksDB db = new TracksDB(context);
        try {
            return db.getTracks();
        } finally {
            db.close();
        }
    }

    private static Map<String, String> query(String track) throws Exception {
        Map<String, String> result = new java.util.HashMap<>();
        for (String pair : track.substring(track.indexOf('?') + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            result.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return result;
    }

    private static class TestConfig implements ClientConfig {
        private final Context context;
        private final String url;
        private final List<String> triggers;
        private final Integer maxQueue;

        TestConfig(Context context, String url, List<String> triggers, Integer maxQueue) {
            this.context = context;
            this.url = url;
            this.triggers = triggers;
            this.maxQueue = maxQueue;
        }

        @Override public Context getContext() { return context; }
        @Override public Env getEnvironment() { return Env.DEV; }
        @Override public String getTrackingUrl() { return url; }
        @Override public String getDeviceId() { return "device-1"; }
        @Override public String getCountryCode() { return "ph"; }
        @Override public Map<String, String> getDefaultParams() { return Collections.singletonMap("platform", "android"); }
        @Override public String getStreamName() { return "stream"; }
        @Override public String getAppVersionValue() { return "7.0"; }
        @Override public List<String> getTriggerEvents() { return triggers; }
        @Override public Integer getTriggerTime() { return 3600; }
        @Override public Integer getTriggerQueueSize() { return null; }
        @Override public Integer getMaxQueueSize() { return maxQueue; }
        @Override public String getDeviceToken() { return null; }
        @Override public String getGoogleAdvertisingId() { return null; }
    }
}
