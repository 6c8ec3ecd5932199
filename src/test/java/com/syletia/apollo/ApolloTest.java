package com.syletia.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;
import com.syletia.apollo.data.ApolloPublisher;
import com.syletia.apollo.data.ApolloQualityManager;
import com.syletia.apollo.data.ExponentialQualityComputer;
import com.syletia.apollo.domain.UploadCallback;
import com.syletia.apollo.domain.UploadErrorListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(AppTestRunner.class)
public class ApolloTest {

    private HttpServer server;
    private String base;
    private volatile int uploadStatus = 200;
    private volatile String uploadQuery;
    private volatile String uploadSite;
    private volatile String uploadBody;
    private byte[] png;

    @Before
    public void setUp() throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/img", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.createContext("/upload", exchange -> {
            uploadQuery = exchange.getRequestURI().getRawQuery();
            uploadSite = exchange.getRequestHeaders().getFirst("X-Site-Code");
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
            uploadBody = body.toString("ISO-8859-1");
            byte[] answer = (uploadStatus == 200
                    ? "{\"id\":\"img-7\",\"url\":\"https://media.example/img-7\"}" : "broken").getBytes("UTF-8");
            exchange.sendResponseHeaders(uploadStatus, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();

        Application app = RuntimeEnvironment.getApplication();
        ApolloConfig config = new ApolloConfig(app, () -> "olxph");
        config.uploadURL = base + "/upload/%s";
        Apollo.init(config);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void loadsAnImage() throws Exception {
        Bitmap bitmap = Apollo.get().load(new URL(base + "/img;s=64;q=50")).bitmap();
        assertNotNull(bitmap);
        assertEquals(64, bitmap.getWidth());
        assertEquals(48, bitmap.getHeight());
    }

    @Test
    public void compressesAndUploadsAnImage() throws Exception {
        File file = File.createTempFile("photo", ".png");
        java.nio.file.Files.write(file.toPath(), png);
        final CountDownLatch done = new CountDownLatch(1);
        final String[] result = new String[2];
        final AtomicInteger compressed = new AtomicInteger(-1);

        Apollo.get().upload(file.getPath(), 32, Collections.singletonMap("ad", "5"), new UploadCallback() {
            @Override public void compressionComplete(int code) {
                if (compressed.get() == -1) compressed.set(code);
            }
            @Override public void success(String filename, String url) {
                result[0] = filename;
                result[1] = url;
                done.countDown();
            }
        });

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals("img-7", result[0]);
        assertEquals("https://media.example/img-7", result[1]);
        assertTrue(compressed.get() > 0);
        assertEquals("ad=5", uploadQuery);
        assertEquals("olxph", uploadSite);
        assertTrue(uploadBody.contains("Content-Disposition: form-data; name=\"file\"; filename=\"x.jpg\""));
        assertTrue(uploadBody.contains("Content-Length: " + compressed.get()));
    }

    @Test
    public void reportsAFailedUploadToTheCallerAndTheListeners() throws Exception {
        uploadStatus = 500;
        final CountDownLatch done = new CountDownLatch(1);
        final int[] failure = new int[2];
        final AtomicInteger published = new AtomicInteger();
        UploadErrorListener listener = new UploadErrorListener() {
            @Override public void onUploadError() { published.incrementAndGet(); }
            @Override public void onDownloadSpeedUpdated(double speed) {}
            @Override public void onUploadSpeedUpdated(double speed) {}
        };
        ApolloPublisher.getInstance().subscribeUploadErrorListener(listener);
        try {
            File file = File.createTempFile("photo", ".png");
            java.nio.file.Files.write(file.toPath(), png);
            Apollo.get().upload(file.getPath(), 32, new UploadCallback() {
                @Override public void failure(int statusCode, int contentLength, String message) {
                    failure[0] = statusCode;
                    failure[1] = contentLength;
                    done.countDown();
                }
            });
            assertTrue(done.await(20, TimeUnit.SECONDS));
            assertEquals(500, failure[0]);
            assertEquals("broken".length(), failure[1]);
            assertEquals(1, published.get());
        } finally {
            ApolloPublisher.getInstance().unsubscribeUploadErrorListener(listener);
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
