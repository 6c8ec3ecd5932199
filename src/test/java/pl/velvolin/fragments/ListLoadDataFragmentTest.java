package pl.velvolin.fragments;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainScreenJobsTest;
import pl.velvolin.R;
import pl.velvolin.activities.SingleAdActivity;
import pl.velvolin.activities.UserAdsActivity;
import pl.velvolin.data.ad.Ad;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The paged list under the seller's ads (and the app's other plain lists), opened from an ad as a
 * user does, with the server answering pages of two ads: a first page that cannot load shows the
 * error with a refresh button; the next pages follow while rows are missing; a page that cannot
 * load turns the footer into a retry button, which loads it; at the end the footer is gone.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class, qualifiers = "w360dp-h1600dp")
public class ListLoadDataFragmentTest {

    private StubServer server = StubServerApp.server();

    /** The server comes back on its port (seeded afresh), answering pages of two ads. */
    private void serverBack() throws Exception {
        server = StubServer.start(server.port());
        server.store().pageSize = 2;
    }

    private static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        return view != null && view.isShown();
    }

    /** The titles the list holds. */
    private static List<String> rows(View screen) {
        ListView list = MainScreenJobsTest.find(screen, ListView.class);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Ad) {
                titles.add(((Ad) list.getAdapter().getItem(i)).title);
            }
        }
        return titles;
    }

    @Test
    public void pagesFollowWhileRowsAreMissingAndFailedLoadsCanBeRetried() throws Exception {
        SingleAdActivity ad = Screens.openByLink("1001");
        assertTrue(Screens.waitUntil(() -> shown(ad.getWindow().getDecorView(), R.id.btnUserAds)));
        List<String> own = new ArrayList<>();
        for (Store.Ad a : server.adsOf(server.ad("1001").userId)) {
            if ("active".equals(a.status)) {
                own.add(a.title);
            }
        }
        server.stop();
        Screens.tap(ad.findViewById(R.id.btnUserAds));
        View screen = Screens.follow(ad, UserAdsActivity.class).getWindow().getDecorView();
        assertTrue("the error: " + Screens.texts(screen), Screens.waitUntil(() -> shown(screen, R.id.loadDataRetry)));

        serverBack();
        Screens.tap(screen.findViewById(R.id.loadDataRetry));
        // The first page is fetched in the background; the server goes before the list asks for the next.
        for (int i = 0; i < 100 && !server.requests().toString().contains("GET /i2/ads/"); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        server.stop();
        assertTrue("the retry row: " + Screens.texts(screen), Screens.waitUntil(() -> shown(screen, R.id.connectionErrorFooter)));
        assertEquals(own.subList(0, 2), rows(screen));

        serverBack();
        Screens.tap(MainScreenJobsTest.find(screen, ListView.class).findViewById(R.id.retryButton));
        assertTrue("all pages: " + rows(screen), Screens.waitUntil(() -> rows(screen).equals(own)));
        assertFalse(shown(screen, R.id.loadingFooter) || shown(screen, R.id.connectionErrorFooter));
        int pages = 0;
        for (String request : server.requests()) {
            pages += request.startsWith("GET /i2/ads/") ? 1 : 0;
        }
        assertTrue("more than one page", own.size() > 2);
        assertEquals("the pages after the first, none past the last", (own.size() + 1) / 2 - 1, pages);
        server.stop();
    }
}
