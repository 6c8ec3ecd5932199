package olx.modules.boost.presentation.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ph.norravia.Screens.newUser;
import static ph.norravia.Screens.nextStarted;
import static ph.norravia.Screens.postOwnAd;
import static ph.norravia.Screens.findText;
import static ph.norravia.Screens.waitUntil;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import olx.modules.boost.presentation.views.activities.BoostPackagesActivity;
import ph.com.ralbevo.app.R;
import ph.norravia.AppTestRunner;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.tracker.firebase.FirebaseConfig;
import pl.velvolin.activities.ManageAdActivity;
import pl.velvolin.application.TablicaApplication;
import stubserver.Store;

/**
 * Boosting an ad (job 50) from My ads against the stub server: the packages, payment with Gold
 * credits, and the store path, which stays unpaid (the billing stand-in answers unpaid).
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class BoostJobsTest {

    private String adId;
    private Store.User seller;

    /**
     * A new seller's ad, with in-app billing for boosts switched on as the remote config can (so both
     * payment options show), and the given Gold balance on the server.
     */
    @Before
    public void ownAdAndCredits() throws Exception {
        TablicaApplication.getCookieManager().getCookieStore().removeAll();
        new FirebaseConfig(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean getBoolean(String key) {
                return "inappbilling_boost".equals(key) || super.getBoolean(key);
            }
        }.init();
        seller = newUser();
        adId = postOwnAd("Boosted flat " + System.nanoTime() % 1000000);
        seller.settings.put("credits", "500");
    }

    /** From My ads, Promote on the ad, then the package's price button: the payment screen. */
    private View openPayment(String packageName) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("olx://manageads/"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(MainActivity.class, link).setup();
        ManageAdActivity myAds = Robolectric.buildActivity(ManageAdActivity.class, nextStarted(ManageAdActivity.class)).setup().get();
        String title = StubServerApp.server().ad(adId).title;
        assertTrue(waitUntil(() -> findText(myAds.getWindow().getDecorView(), title) != null));
        View row = findText(myAds.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.myAdMainAction).performClick();

        BoostPackagesActivity boost = Robolectric.buildActivity(BoostPackagesActivity.class,
                nextStarted(BoostPackagesActivity.class)).setup().get();
        View root = boost.getWindow().getDecorView();
        assertTrue("packages", waitUntil(() -> findText(root, packageName) != null));
        View item = findText(root, packageName);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.btnPrice).performClick();
        assertTrue("payment screen", waitUntil(() -> root.findViewById(R.id.viaGooglePay) != null));
        return root;
    }

    @Test
    public void boostWithGoldCredits() throws Exception {
        View screen = openPayment("Featured ad");
        screen.findViewById(R.id.viaOlxGold).performClick();

        String title = StubServerApp.server().ad(adId).title;
        assertTrue("success screen", waitUntil(() -> screen.findViewById(R.id.adTitleBoostSuccess) != null
                && findText(screen, title) != null));
        assertEquals("201", seller.settings.get("credits"));
        assertTrue(StubServerApp.server().ad(adId).promotedTo > System.currentTimeMillis() + 6 * 86400000L);
    }

    @Test
    public void storePurchaseStaysUnpaid() throws Exception {
        View screen = openPayment("Bump up");
        int before = StubServerApp.server().requests().size();
        screen.findViewById(R.id.viaGooglePay).performClick();

        assertTrue("session asked", waitUntil(() -> StubServerApp.server().trackingHits().contains(
                "payment/start?ad_id=" + adId + "&code=bump&provider=playstore")));
        for (String request : StubServerApp.server().requests().subList(before, StubServerApp.server().requests().size())) {
            assertFalse(request, request.contains("payment/ok/playstore"));
        }
        assertEquals(0, StubServerApp.server().ad(adId).promotedTo);
        assertEquals("500", seller.settings.get("credits"));
        assertTrue(screen.findViewById(R.id.adTitleBoostSuccess) == null);
    }
}
