/*
 * Drives the boost flow through real screens under Robolectric. Each test gets a seller and an ad
 * into My ads, opens the packages activity from the row's button, and waits for the stub server's
 * packages. It then taps a price and a payment option, and checks what the stub server recorded.
 * Setup clears cookies and registers a billing service with the shadow package manager, so the app
 * can bind to it. A screen counts as ready when the expected text is shown and no dialog is
 * showing. Tests set adId and seller before openPayment reads adId.
 */
package olx.modules.boost.presentation.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.Screens.findText;
import static ph.norravia.Screens.login;
import static ph.norravia.Screens.newUser;
import static ph.norravia.Screens.nextStarted;
import static ph.norravia.Screens.postOwnAd;
import static ph.norravia.Screens.waitUntil;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import olx.modules.boost.presentation.views.activities.BoostPackagesActivity;
import ph.com.ralbevo.app.R;
import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.fragments.ads.AdsManagementFragment;
import pl.velvolin.fragments.ads.MyAdsJobsTest;
import stubserver.Store;

/**
 * Boosting an ad from My ads against the stub server, on a device with the store app
 * (whose billing service answers as the stand-in does: set up, nothing ever paid): the server's
 * packages, payment with Gold credits (a furniture ad), and the store path (a flat), which stays unpaid.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class BoostJobsTest {

    /**
     * Set by each test before openPayment, which looks up this ad's title on the stub server to
     * find its row in My ads.
     */
    private String adId;
    /**
     * The stub server's record of the logged-in seller; tests set its credits setting directly and
     * read it back after paying.
     */
    private Store.User seller;

    @Before
    public void ownAdOnADeviceWithTheStore() throws Exception {
        // Clearing the shared cookie store first means any session comes from this test's own
        // login or newUser call.
        TablicaApplication.getCookieManager().getCookieStore().removeAll();
        Application app = RuntimeEnvironment.getApplication();
        // Binding needs all three registrations: the package manager must know the service,
        // resolve the BIND action to it, and the shadow application must hand back a Binder for
        // that exact intent.
        ComponentName billing = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(billing);
        shadowOf(app.getPackageManager()).addIntentFilterForService(billing, new IntentFilter(bind.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, billing, new Binder());
    }

    /** From My ads, the row's button with this label, then the package's price: the payment screen, once ready. */
    private View openPayment(String button, String packageName) throws Exception {
        // Opens My ads, finds the active row whose title matches the ad's title on the server, and
        // taps the button with the given label.
        MyAdsJobsTest.tap(MyAdsJobsTest.row(MyAdsJobsTest.openMyAds(), MyAdListType.Active, StubServerApp.server().ad(adId).title), button);
        // The tap only records the started intent, so the test takes that intent and builds the
        // activity from it through setup.
        BoostPackagesActivity boost = Robolectric.buildActivity(BoostPackagesActivity.class,
                nextStarted(BoostPackagesActivity.class)).setup().get();
        View root = boost.getWindow().getDecorView();
        // Ready means the package name is shown and no dialog is showing, so the price is not
        // tapped while a load is still running.
        assertTrue("this ad's packages", waitUntil(() -> findText(root, packageName) != null && !busy()));
        View item = findText(root, packageName);
        // Climbs from the matched text view to the row that is the direct child of the
        // RecyclerView, so the price button is looked up in that package's row and not another's.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        Screens.tap(item.findViewById(R.id.btnPrice));
        // The payment screen counts as shown once the store option's view exists in the same
        // window and loading has ended.
        assertTrue("payment screen", waitUntil(() -> root.findViewById(R.id.viaGooglePay) != null && !busy()));
        return root;
    }

    /**
     * True while the latest dialog is showing; used both to wait for loading to end and, after the
     * store tap, to check that a dialog blocks a second tap.
     */
    private static boolean busy() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** A tap on a shown payment option that says what it is. */
    private static void tap(View option, int label) {
        // Asserts that the option contains its label's text before tapping, so a wrong view fails
        // with a message naming it.
        assertTrue("says what it is: " + option, findText(option, option.getContext().getString(label)) != null);
        Screens.tap(option);
    }

    @Test
    public void boostWithGoldCredits() throws Exception {
        login("ana@example.com", "secret1");
        seller = StubServerApp.server().user("ana@example.com");
        adId = "1010";
        // 500 credits covers the Featured ad package; the expected balance after paying, 201,
        // means it cost 299.
        seller.settings.put("credits", "500");
        View screen = openPayment("Promote", "Featured ad");
        tap(screen.findViewById(R.id.viaOlxGold), R.string.account_pay_gold);

        String title = StubServerApp.server().ad(adId).title;
        // Success means the success view exists and the ad's title is shown in the same window.
        assertTrue("success screen", waitUntil(() -> screen.findViewById(R.id.adTitleBoostSuccess) != null
                && findText(screen, title) != null));
        // Credits are held as a string, so the expected balance is compared as text.
        assertEquals("201", seller.settings.get("credits"));
        // The ad must be promoted until more than six days from now: 6 × 86,400,000 ms past the
        // current time.
        assertTrue(StubServerApp.server().ad(adId).promotedTo > System.currentTimeMillis() + 6 * 86400000L);
    }

    /** The packages loaded for one ad are not offered on the next ad's screen when its own fail to load; the failure is told. */
    @Test
    public void anotherAdsScreenDoesNotOfferTheLastAdsPackages() throws Exception {
        login("ana@example.com", "secret1");
        AdsManagementFragment myAds = MyAdsJobsTest.openMyAds();
        MyAdsJobsTest.tap(MyAdsJobsTest.row(myAds, MyAdListType.Active, StubServerApp.server().ad("1010").title), "Promote");
        View first = Robolectric.buildActivity(BoostPackagesActivity.class,
                nextStarted(BoostPackagesActivity.class)).setup().get().getWindow().getDecorView();
        // The first ad's packages must be fully loaded first; only then does their absence on the
        // second screen show that they were not carried over.
        assertTrue("1010's packages", waitUntil(() -> findText(first, "Featured ad") != null && !busy()));

        // Removed on the server while My ads still lists it: its packages cannot load.
        MyAdsJobsTest.tap(MyAdsJobsTest.row(myAds, MyAdListType.Active, StubServerApp.server().ad("1013").title), "Promote");
        // The intent is taken while 1013 is still active, so its row is found; removing it
        // afterwards makes its packages request fail.
        Intent boost = nextStarted(BoostPackagesActivity.class);
        StubServerApp.server().ad("1013").status = "removed";
        // Cleared so that the toast checked below can only come from the second screen.
        ShadowToast.reset();
        View second = Robolectric.buildActivity(BoostPackagesActivity.class, boost).setup().get().getWindow().getDecorView();
        // Waits only for loading to end, because on failure there is no text to wait for.
        assertTrue(waitUntil(() -> !busy()));
        assertTrue("1010's packages on 1013's screen", findText(second, "Featured ad") == null);
        assertTrue("the failure is told", ShadowToast.getTextOfLatestToast() != null);
    }

    /** Too few credits leave only the store, whose purchase never finishes: nothing is paid or promoted. */
    @Test
    public void storePurchaseStaysUnpaid() throws Exception {
        // A fresh user and a newly posted ad; the numeric suffix (0 to 999999) keeps the title
        // distinct so the row lookup finds this ad.
        seller = newUser();
        adId = postOwnAd("Boosted flat " + System.nanoTime() % 1000000);
        // 50 credits is below the 99 that Gold needs, so the Gold option stays hidden.
        seller.settings.put("credits", "50");
        View screen = openPayment("Boost", "Bump up");
        assertFalse("Gold needs 99 credits", screen.findViewById(R.id.viaOlxGold).isShown());
        tap(screen.findViewById(R.id.viaGooglePay), R.string.boost_pay_store);
        // Checked right after the tap, while the dialog is up.
        assertTrue("no second tap while the server answers", busy());

        // The billing service never completes a purchase, so the app reports that it cannot buy.
        // String.valueOf turns a missing toast into "null", so startsWith does not throw.
        assertTrue("the store was asked", waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Unable to buy item")));
        // Exactly one payment session was opened on the server.
        assertEquals(1, StubServerApp.server().store().payments.size());
        Store.Payment session = StubServerApp.server().store().payments.values().iterator().next();
        assertFalse(session.paid);
        // No request reached the store confirmation route.
        for (String request : StubServerApp.server().requests()) {
            assertFalse(request, request.contains("payment/ok/playstore"));
        }
        assertEquals(0, StubServerApp.server().ad(adId).promotedTo);
        assertEquals("50", seller.settings.get("credits"));
        assertTrue(screen.findViewById(R.id.adTitleBoostSuccess) == null);

        // The server confirms only a session it opened, and only once the store has paid it.
        String token = StubServerApp.server().store().tokens.keySet().iterator().next();
        // A token from the server's store is used for both checks. The session's own id is refused
        // with 400 because it is unpaid, and an id the server never opened gets 404.
        for (String[] check : new String[][]{{session.id, "400"}, {"unknown", "404"}}) {
            HttpURLConnection confirm = (HttpURLConnection) new URL(StubServerApp.server().url()
                    + "api/open/payment/ok/playstore/" + check[0] + "/?access_token=" + token).openConnection();
            // The expected codes are written as strings, so the response code is converted before
            // comparing.
            assertEquals(check[1], String.valueOf(confirm.getResponseCode()));
        }
    }
}
