package com.syletia.apollo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;

import com.syletia.apollo.data.ApolloPublisher;
import com.syletia.apollo.data.ApolloQualityManager;
import com.syletia.apollo.data.ExponentialQualityComputer;
import com.syletia.apollo.domain.StatsListener;
import com.syletia.apollo.domain.UploadCallback;
import com.syletia.apollo.domain.UploadErrorListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;

import ph.norravia.AppTestRunner;
import ph.norravia.StubServerApp;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Apollo as the app starts it (OlxApplication's config), loading photos from the stub
 * server's photo host, compressing and uploading to its upload route, and sampling bandwidth.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class ApolloTest {

    private static String photo(String key) {
        return StubServerApp.server().url() + "photos/" + key + "/image;s=644x461";
    }

    /** The ads' photos load from the photo host; a photo it doesn't hold gives no bitmap. */
    @Test
    public void loadsPhotos() throws Exception {
        Bitmap first = Apollo.get().load(new URL(photo("seed1001-1"))).bitmap();
        assertEquals(120, first.getWidth());
        assertEquals(90, first.getHeight());
        assertNotNull(Apollo.get().load(new URL(photo("seed1002-1"))).bitmap());
        assertNull(Apollo.get().load(new URL(photo("nothing"))).bitmap());
    }

    /** Uploads a PNG file as the app's Apollo does: answers the compressed size, then the id and URL, or the failure status. */
    private static List<Object> upload(Map<String, String> params) throws Exception {
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        final CountDownLatch done = new CountDownLatch(1);
        final List<Object> result = Collections.synchronizedList(new ArrayList<>());
        Apollo.get().upload(file.getPath(), 32, params, new UploadCallback() {
            @Override public void compressionComplete(int code) {
                if (result.isEmpty()) result.add(code);
            }
            @Override public void success(String id, String url) {
                result.add(id);
                result.add(url);
                done.countDown();
            }
            @Override public void failure(int statusCode, int contentLength, String message) {
                result.add(statusCode);
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result;
    }

    /** With the app's config in ApiPrefs test mode each photo is compressed and kept by the test server under the id it answers; an upload it refuses fails to the caller and the listeners. */
    @Test
    public void compressesAndUploadsPhotos() throws Exception {
        List<Object> first = upload(Collections.singletonMap("ad", "5")), second = upload(Collections.emptyMap());
        assertNotEquals(first.get(1), second.get(1));
        for (List<Object> result : new List[]{first, second}) {
            byte[] kept = StubServerApp.server().store().images.get(result.get(1));
            assertEquals(result.get(0), kept.length);
            assertArrayEquals(kept, new URL((String) result.get(2)).openStream().readAllBytes());
        }
        assertTrue(StubServerApp.server().requests().contains("POST /v1/files?ad=5"));

        final AtomicInteger published = new AtomicInteger();
        UploadErrorListener listener = new UploadErrorListener() {
            @Override public void onUploadError() { published.incrementAndGet(); }
            @Override public void onDownloadSpeedUpdated(double speed) {}
            @Override public void onUploadSpeedUpdated(double speed) {}
        };
        ApolloPublisher.getInstance().subscribeUploadErrorListener(listener);
        try {
            Apollo.get().getConfig().uploadURL = StubServerApp.server().url() + "v1/nowhere";
            assertEquals(404, upload(Collections.emptyMap()).get(1));
            assertEquals(1, published.get());
        } finally {
            ApolloPublisher.getInstance().unsubscribeUploadErrorListener(listener);
        }
    }

    /** Waits until Apollo's sampling threads have handled what was sent to them. */
    private static void sampled() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("ParseThread".equals(looper.getThread().getName())) {
                shadowOf(looper).idle();
            }
        }
    }

    /** A photo download through the loader is sampled from the device's traffic counters (here 600 KB in 600 ms while it runs) and sets the quality. */
    @Test
    public void samplesPhotoDownloadsAndPicksTheQuality() throws Exception {
        ShadowTrafficStats.setTotalRxBytes(1_000_000);
        assertNotNull(Apollo.get().load(new URL(photo("seed1001-1"))).getStats(new StatsListener() {
            @Override public void downloadTime(double seconds) {
                sampled();
                SystemClock.sleep(600);
            }
            @Override public void fileSize(int size) {
                ShadowTrafficStats.setTotalRxBytes(1_600_000);
            }
        }).bitmap());
        sampled();
        assertEquals(1000, Apollo.get().getAverageDownloadSpeed(), 1);
        assertEquals(7, (int) Apollo.get().getOptimalQ());
    }

    /** Sampling cancelled as often as it was started stops repeating: nothing stays scheduled on the sampling threads. */
    @Test
    public void cancelledSamplingStopsRepeating() {
        Apollo.get().startDownloadSampling();
        Apollo.get().cancelDownloadSampling();
        sampled();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("ParseThread".equals(looper.getThread().getName())) {
                assertEquals(Duration.ZERO, shadowOf(looper).getNextScheduledTaskTime());
            }
        }
    }

    @Test
    public void averagesBandwidthGeometricallyAndPicksTheQualityFromIt() {
        ApolloQualityManager manager = new ApolloQualityManager(null);
        ExponentialQualityComputer computer = new ExponentialQualityComputer();
        assertEquals(-1, manager.getDownloadKBytesPerSecond(), 0);
        assertEquals(50, computer.getOptimal(manager.getDownloadKBytesPerSecond()));

        // 100 bytes in 1 ms give 800, i.e. 100 after the division by 8; a sample below 10 is dropped.
        manager.addBandwidth(100, 1);
        manager.addBandwidth(1, 1);
        assertEquals(100, manager.getDownloadKBytesPerSecond(), 1e-9);
        assertEquals(1, computer.getOptimal(manager.getDownloadKBytesPerSecond()));

        // A second sample weighs 1 - 0.95 / 2: 100^0.475 * 10000^0.525 = 10^3.05.
        manager.addBandwidth(10000, 1);
        assertEquals(Math.pow(10, 3.05), manager.getDownloadKBytesPerSecond(), 1e-6);
        assertEquals(10, computer.getOptimal(manager.getDownloadKBytesPerSecond()));

        manager.reset();
        assertEquals(-1, manager.getDownloadKBytesPerSecond(), 0);
    }
}
