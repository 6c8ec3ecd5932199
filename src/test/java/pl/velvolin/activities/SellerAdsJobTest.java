/*
 * Opens ads from the launcher's listing and follows each ad's seller button to the seller's own
 * list, comparing that list with the stub server's store. It picks at most two active ads with
 * different sellers, and for each one builds the started AdActivity and UserAdsActivity by hand
 * from the intents the taps recorded, since Robolectric only records them. The last seller list
 * opened then serves for the "observe" menu item, whose service intent is run by hand until the
 * server holds the seller's saved search.
 */
package pl.velvolin.activities;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.activities.MainScreenJobsTest;
import pl.velvolin.R;
import pl.velvolin.services.ObserveSearchService;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From an ad of the listing, the seller's button lists that seller's other ads (two sellers).
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class, qualifiers = "w360dp-h1600dp")
public class SellerAdsJobTest {

    @Test
    public void sellerButtonListsTheSellersAds() throws Exception {
        MainActivity main = MainScreenJobsTest.start();
        MainScreenJobsTest.tapDrawerRow(main, main.getString(R.string.menu_browse_ads));
        // The first active ads of two different sellers, each opened from the listing in turn.
        List<Store.Ad> firsts = new ArrayList<>();
        // Takes the first active ad, then the next active ad whose seller differs from that first
        // one; the size check stops at two. For ads by sellers A, A, B, C this picks A's first ad
        // and B's ad.
        for (Store.Ad a : StubServerApp.server().ads()) {
            if ("active".equals(a.status) && (firsts.isEmpty() || !firsts.get(0).userId.equals(a.userId)) && firsts.size() < 2) {
                firsts.add(a);
            }
        }
        // Declared outside the loop so that after it they hold the last seller's screen and ad,
        // which the observe step uses.
        UserAdsActivity sellerAds = null;
        Store.Ad first = null;
        for (Store.Ad shown : firsts) {
            first = shown;
            // The empty list puts no title into waitForListing's second argument for this wait.
            MainScreenJobsTest.waitForListing(main, first.title, Arrays.<String>asList());
            MainScreenJobsTest.tapRow(MainScreenJobsTest.listing(main).getView(), first.title);

            // The tap only records the intent, so the ad screen is built from it by hand.
            Intent adIntent = shadowOf(main).getNextStartedActivity();
            final AdActivity ad = Robolectric.buildActivity(AdActivity.class, adIntent).setup().get();
            // The seller button shows only once the ad has loaded, hence the wait until it exists
            // and is shown.
            assertTrue("the ad: " + Screens.texts(ad), Screens.waitUntil(() -> {
                View button = ad.findViewById(R.id.btnUserAds);
                return button != null && button.isShown();
            }));
            Screens.tap(ad.findViewById(R.id.btnUserAds));

            Intent next = shadowOf(ad).getNextStartedActivity();
            assertEquals(UserAdsActivity.class.getName(), next.getComponent().getClassName());
            final UserAdsActivity list = Robolectric.buildActivity(UserAdsActivity.class, next).setup().get();
            sellerAds = list;
            final List<String> own = new ArrayList<>();
            // What the list must show: every active ad of this seller in the server's store.
            for (Store.Ad a : StubServerApp.server().adsOf(first.userId)) {
                if ("active".equals(a.status)) {
                    own.add(a.title);
                }
            }
            assertTrue("the seller's ads: " + Screens.texts(list), Screens.waitUntil(() -> Screens.texts(list).containsAll(own)));
            // The titles of other sellers' ads must not appear, so the list is limited to this
            // seller.
            for (Store.Ad a : StubServerApp.server().ads()) {
                if (!a.userId.equals(first.userId)) {
                    assertFalse(Screens.texts(list).contains(a.title));
                }
            }
            // The action bar title must be the seller's name as the store holds it.
            assertEquals(first.person, list.getSupportActionBar().getTitle().toString());
        }
        // Copied to a final local so the lambdas below can use it.
        final UserAdsActivity observed = sellerAds;

        // "Observe user": the seller's ads become a saved search on the server.
        assertTrue("the observe item: " + shadowOf(observed).getOptionsMenu(), Screens.waitUntil(() -> {
            // The menu is rebuilt on every poll, so the observe item's visibility follows the data
            // once it has loaded.
            observed.invalidateOptionsMenu();
            return shadowOf(observed).getOptionsMenu().findItem(R.id.action_observe).isVisible();
        }));
        Screens.tapMenu(observed, R.id.action_observe);
        // Tapping "Observe" only records the service start; handleIntent runs that intent in the
        // service here so that it reaches the server.
        Robolectric.buildIntentService(ObserveSearchService.class,
                MainScreenJobsTest.startedService(ObserveSearchService.class)).handleIntent();
        assertTrue("the server holds the seller's search", Screens.savedSearch("user_id", first.userId) != null);
    }
}
