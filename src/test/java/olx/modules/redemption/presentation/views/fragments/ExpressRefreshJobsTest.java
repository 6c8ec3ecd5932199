package olx.modules.redemption.presentation.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ph.norravia.Screens.newUser;
import static ph.norravia.Screens.startNext;
import static ph.norravia.Screens.postOwnAd;
import static ph.norravia.Screens.findText;
import static ph.norravia.Screens.login;
import static ph.norravia.Screens.waitUntil;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import olx.modules.redemption.presentation.views.activities.ExpressRefreshActivity;
import olx.modules.redemption.presentation.views.widgets.CompoundTextRadioButton;
import ph.com.ralbevo.app.R;
import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.fragments.ads.MyAdsJobsTest;
import stubserver.Store;

/**
 * Express refresh from My ads against the stub server: paid with Gold credits,
 * refused without enough of them and, from olx://refreshad, for another user's ad; the store
 * option stays hidden (billing answers unpaid).
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class ExpressRefreshJobsTest {

    /** From My ads, the row's Express refresh. */
    private View openRefresh(String adId) throws Exception {
        // The title comes from the server's copy of the ad because the My ads row is found by its
        // title.
        String title = StubServerApp.server().ad(adId).title;
        MyAdsJobsTest.tap(MyAdsJobsTest.row(MyAdsJobsTest.openMyAds(), MyAdListType.Active, title), "Express refresh");
        // The tap only records the start; startNext builds the ExpressRefreshActivity, and its
        // decor view is the root for every lookup in the tests.
        View screen = startNext(ExpressRefreshActivity.class).getWindow().getDecorView();
        assertTrue("the ad", waitUntil(() -> findText(screen, title) != null));
        return screen;
    }

    /**
     * Both conditions are checked together in each poll, so the assertion passes only once the
     * choice and the hiding of the other option hold at the same time.
     */
    private static void assertChosen(View screen, int option, int hidden) throws Exception {
        CompoundTextRadioButton chosen = (CompoundTextRadioButton) screen.findViewById(option);
        assertTrue("option chosen", waitUntil(() -> chosen.isChecked() && screen.findViewById(hidden).getVisibility() == View.GONE));
    }

    /**
     * False when no dialog exists yet or the latest one is no longer showing; only the most recent
     * dialog is searched for the text.
     */
    private static boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    private static Store.User seller(String credits) throws Exception {
        // Emptying the cookie store first keeps an earlier test's session from being sent along
        // when the new user is made.
        TablicaApplication.getCookieManager().getCookieStore().removeAll();
        Store.User seller = newUser();
        // The credit balance is written straight into the server's user settings as a string, with
        // no request from the app.
        seller.settings.put("credits", credits);
        return seller;
    }

    @Test
    public void expressRefreshWithGold() throws Exception {
        TablicaApplication.getCookieManager().getCookieStore().removeAll();
        login("ana@example.com", "secret1");
        Store.User seller = StubServerApp.server().user("ana@example.com");
        // The worked numbers: 50 credits before, 30 expected after, so on this server one refresh
        // costs 20.
        seller.settings.put("credits", "50");
        String id = "1004";
        // The baseline is kept so the test can wait for the value to grow rather than for an exact
        // value.
        long before = StubServerApp.server().ad(id).refreshed;
        View screen = openRefresh(id);
        // With 50 credits the Gold option is preselected and the store option is hidden.
        assertChosen(screen, R.id.optionOlxGold, R.id.optionGooglePlay);
        TextView balance = (TextView) screen.findViewById(R.id.currentBalanceAmount);
        assertTrue("balance checked", waitUntil(() -> "50".equals(balance.getText().toString())));
        String expiry = ((TextView) screen.findViewById(R.id.expirationDateText)).getText().toString();
        // The expiry text shown is parsed with the "MMMM dd, yyyy" pattern and must lie after the
        // ad's current validTo, so the screen promises a later expiry than the ad has now.
        assertTrue(expiry, new SimpleDateFormat("MMMM dd, yyyy").parse(expiry).getTime() > StubServerApp.server().ad(id).validTo);
        Screens.tap(screen.findViewById(R.id.btnExpressRefresh));
        // The dialog text comes from the app's own string resource, so the match follows whatever
        // the resource holds.
        String confirm = RuntimeEnvironment.getApplication().getString(R.string.dialog_refresh_confirm);
        assertTrue("confirm asked", waitUntil(() -> dialogShows(confirm)));
        Screens.tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm));

        // Success is judged on the server first: the refreshed value must grow and the credits
        // must fall from 50 to 30.
        assertTrue("refreshed", waitUntil(() -> StubServerApp.server().ad(id).refreshed > before));
        assertEquals("30", seller.settings.get("credits"));
        String done = RuntimeEnvironment.getApplication().getString(R.string.payment_refresh_success);
        assertTrue("success shown", waitUntil(() -> dialogShows(done)));
    }

    /** From the olx://refreshad link, another user's ad: it shows, and the server refuses it. */
    @Test
    public void anotherUsersAdShowsButIsRefused() throws Exception {
        // The returned user is not needed; what matters is a fresh session with 50 credits, so the
        // refusal below cannot be caused by a lack of credits.
        seller("50");
        // The link goes to MainActivity, which is expected to open the Express refresh screen for
        // ad 1001; startNext then builds that screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("olx://refreshad/id/1001/"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(MainActivity.class, link).setup();
        View screen = startNext(ExpressRefreshActivity.class).getWindow().getDecorView();
        assertTrue("the ad", waitUntil(() -> findText(screen, StubServerApp.server().ad("1001").title) != null));
        // The thumbnail is checked in the server's request log, through the 261x203 size in the
        // image path.
        assertTrue("its thumbnail", waitUntil(() -> StubServerApp.server().requests().toString().contains("/image;s=261x203")));
        // This message is the server's own answer, not a string resource, so it is matched as
        // literal text.
        assertTrue("the server's refusal", waitUntil(() -> dialogShows("You can only refresh your own ads")));
    }

    @Test
    public void withoutEnoughGoldOnlyTheStoreIsLeftAndStaysUnpaid() throws Exception {
        // 5 credits is below the 20 one refresh costs, so the store option must be preselected and
        // Gold hidden.
        Store.User seller = seller("5");
        // A title made unique with up to six digits of nanoTime, so the My ads row lookup by title
        // cannot hit an older ad with the same name.
        String id = postOwnAd("Unrefreshed flat " + System.nanoTime() % 1000000);
        long before = StubServerApp.server().ad(id).refreshed;
        View screen = openRefresh(id);
        assertChosen(screen, R.id.optionGooglePlay, R.id.optionOlxGold);
        Screens.tap(screen.findViewById(R.id.btnExpressRefresh));
        // The counter sits in an array so the lambda can change it; the condition only turns true
        // on its 21st evaluation, which makes this a way to let the app run for a while, and the
        // result is ignored.
        int[] idled = {0};
        waitUntil(() -> ++idled[0] > 20);

        // Nothing may have changed: the refreshed value is the same and the balance is still 5.
        assertEquals(before, StubServerApp.server().ad(id).refreshed);
        assertEquals("5", seller.settings.get("credits"));
        for (String hit : StubServerApp.server().trackingHits()) {
            // The trailing "&" keeps a hit for a longer id with the same prefix (ad 10041 when the
            // id is 1004) from counting as a hit for this ad.
            assertTrue(hit, !hit.startsWith("payment/start?ad_id=" + id + "&"));
        }
    }
}
