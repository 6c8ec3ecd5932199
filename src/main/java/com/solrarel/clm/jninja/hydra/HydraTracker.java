package com.solrarel.clm.jninja.hydra;

import android.util.Log;

import com.solrarel.clm.clm_android_ninja_base.trackers.Tracker;
import com.solrarel.clm.jninja.ClientConfig;
import com.solrarel.clm.jninja.NinjaParams;
import com.solrarel.clm.jninja.config.JninjaConfig;
import com.solrarel.clm.jninja.database.TrackEntry;
import com.solrarel.clm.jninja.database.TracksDB;
import com.solrarel.clm.util.HttpClient;
import com.solrarel.clm.util.HttpResponse;
import com.solrarel.clm.util.Json;
import com.solrarel.clm.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The "H" tracker. Each hit becomes a track: the stream URL with the hit's params as its query.
 * Tracks are queued in TracksDB and sent together as one MultipleHydraRequest, when a trigger
 * event is tracked, when the queue reaches its target size, and every trigger time. Sent tracks
 * leave the queue only when the server answers 2xx; past the maximum size the oldest are dropped.
 * All queue and network work runs in order on one background thread.
 */
public class HydraTracker implements Tracker {

    public static final String KEY = "H";

    public static final String NINJA_VERSION_VALUE = "1.0";

    private static final int TIMEOUT = 30000;

    private static final String TAG = "NINJA";

    private final ClientConfig clientConfig;
    private final JninjaConfig config;
    private final TracksDB tracksDB;
    private final String url;
    private final ScheduledExecutorService executor;
    private volatile boolean initialized = false;

    public HydraTracker(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
        this.config = new JninjaConfig(clientConfig);
        this.tracksDB = new TracksDB(clientConfig.getContext());
        this.url = StringUtils.joinUrl(clientConfig.getTrackingUrl(), clientConfig.getStreamName());
        this.executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "ninja-hydra");
                thread.setDaemon(true);
                return thread;
            }
        });
        long period = config.getTriggerTimeInMillis();
        executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                send();
            }
        }, period, period, TimeUnit.MILLISECONDS);
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void trackEvent(String event, Map<String, Object> params) {
        track(NinjaParams.EVENT, event, params);
    }

    public void trackView(String page, Map<String, Object> params) {
        track(NinjaParams.PAGE, page, params);
    }

    /**
     * Stops the timer and the background thread; queued tracks stay stored.
     */
    public void shutdown() {
        initialized = false;
        executor.shutdown();
    }

    private void track(String kind, String name, Map<String, Object> params) {
        final String track = buildTrack(kind, name, params);
        // Trigger events are matched lower-cased, as JninjaConfig stores them.
        final boolean trigger = name != null && config.getTriggerEvents().contains(name.toLowerCase());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                store(track, trigger);
            }
        });
    }

    private void store(String track, boolean trigger) {
        tracksDB.addTrack(track);
        long size;
        try {
            size = tracksDB.size();
        } catch (RuntimeException ex) {
            Log.e(TAG, "Couldn't count the queued tracks.", ex);
            return;
        }
        if (size > config.getMaxQueue()) {
            tracksDB.removeOlders(size - config.getMaxQueue());
        }
        if (trigger || size >= config.getTriggerQueue()) {
            send();
        }
    }

    private void send() {
        List<TrackEntry> tracks;
        try {
            tracks = tracksDB.getTracks();
        } catch (RuntimeException ex) {
            Log.e(TAG, "Couldn't read the queued tracks.", ex);
            return;
        }
        if (tracks.isEmpty()) {
            return;
        }
        MultipleHydraRequest request = new MultipleHydraRequest();
        for (TrackEntry entry : tracks) {
            request.addTrack(entry.getTrack());
        }
        Map<String, Object> headers = new HashMap<String, Object>();
        headers.put("Content-Type", "application/json");
        try {
            HttpResponse response = HttpClient.iPOST(url, request.toString(), headers, TIMEOUT);
            if (response.isSuccess()) {
                tracksDB.removeTracks(tracks);
            } else {
                Log.w(TAG, "Tracks not accepted [" + response.getCode() + "], kept for the next send.");
            }
        } catch (RuntimeException ex) {
            Log.w(TAG, "Couldn't send tracks, kept for the next send: " + ex.getMessage());
        }
    }

    /**
     * The header params come first, then the client's default params, then the hit's own params
     * and last the event or page name. Null values are left out; a Map value is written as a JSON
     * object.
     */
    private String buildTrack(String kind, String name, Map<String, Object> params) {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        values.put(NinjaParams.VERSION, clientConfig.getAppVersionValue());
        values.put(NinjaParams.ID, clientConfig.getDeviceId());
        values.put(NinjaParams.LANGUAGE, Locale.getDefault().getLanguage());
        values.put(NinjaParams.COUNTRY, clientConfig.getCountryCode());
        values.put(NinjaParams.NINJA_VERSION, NINJA_VERSION_VALUE);
        values.put(NinjaParams.GA_ID, clientConfig.getGoogleAdvertisingId());
        values.put(NinjaParams.DEVICE_TOKEN, clientConfig.getDeviceToken());
        if (clientConfig.getDefaultParams() != null) {
            values.putAll(clientConfig.getDefaultParams());
        }
        if (params != null) {
            values.putAll(params);
        }
        values.put(kind, name);

        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            String text = value instanceof Map ? Json.make(value).toString() : String.valueOf(value);
            query.append(query.length() == 0 ? '?' : '&')
                    .append(encode(entry.getKey())).append('=').append(encode(text));
        }
        return url + query;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
