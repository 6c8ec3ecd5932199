package pl.velvolin.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Map;

import olx.presentation.widgets.inputs.InputTextEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ph.norravia.AppTestRunner;
import ph.norravia.StubServerApp;
import ph.norravia.activities.OLXAppMyConversationActivity;
import ph.norravia.activities.MainActivity;
import pl.velvolin.R;
import pl.velvolin.fragments.advert.BaseAdFragment;
import pl.velvolin.services.ObserveAdIntentService;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.Screens.findText;
import static ph.norravia.Screens.follow;
import static ph.norravia.Screens.login;
import static ph.norravia.Screens.openByLink;
import static ph.norravia.Screens.page;
import static ph.norravia.Screens.texts;
import static ph.norravia.Screens.waitUntil;

/**
 * Jobs 11-17: an ad opened from the home feed (pager) or by its link, and what its page offers:
 * photos, map, report, favourite, contact and offer.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class AdDetailsJobsTest {

    /** Job 11: tapping an ad of the home feed opens the pager at that ad; swiping shows the next one. */
    @Test
    public void feedTapOpensAdPager() throws Exception {
        AdActivity pager = openFromFeed();
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.adPager);
        String next = pager.ads.get(viewPager.getCurrentItem() + 1).title;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        assertTrue(waitUntil(() -> texts(pageOf(pager).getView()).contains(next)));
    }

    /** Job 12: an ad link (olx://openlink) opens the ad's page, read from the server. */
    @Test
    public void adLinkOpensSingleAd() throws Exception {
        Activity ad = openByLink("1003");
        assertTrue(texts(ad).contains("ID: 1003"));
        assertTrue(texts(ad).contains("iPad Air 2 WiFi 16GB"));
    }

    /** An ad link to an ad that is no longer active shows the ad with the server's word on it. */
    @Test
    public void inactiveAdLinkShowsStatusMessage() throws Exception {
        ph.norravia.Screens.newUser();
        String id = ph.norravia.Screens.postOwnAd("Rattan chair " + System.nanoTime());
        assertTrue(pl.velvolin.logic.CommunicationV2.deactivateMyAd(id, "3", "").isSucceeded());
        TextView message = (TextView) page(openByLink(id)).getView().findViewById(R.id.adStatusMessage);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Your ad is not active", message.getText().toString());
        assertEquals(View.GONE, page(openByLink("1003")).getView().findViewById(R.id.adStatusMessage).getVisibility());
    }

    /** Job 13: a tap on the ad's photo opens the full-screen gallery at that photo. */
    @Test
    public void photoTapOpensGallery() throws Exception {
        Activity ad = openByLink("1006");
        ViewPager photos = (ViewPager) page(ad).getView().findViewById(R.id.galleryPager);
        assertEquals(3, photos.getAdapter().getCount());
        findClickable(photos).performClick();

        GalleryActivity gallery = follow(ad, GalleryActivity.class);
        ViewPager fullScreen = findPager(gallery.getWindow().getDecorView());
        assertEquals(3, fullScreen.getAdapter().getCount());
        assertEquals(0, fullScreen.getCurrentItem());
    }

    /** Job 14: the map button shows the ad's place. */
    @Test
    public void mapButtonShowsAdPlace() throws Exception {
        Activity ad = openByLink("1001");
        page(ad).getView().findViewById(R.id.btnMap).performClick();
        AdvertMapActivity map = follow(ad, AdvertMapActivity.class);
        assertEquals("Ermita, Manila", String.valueOf(map.getSupportActionBar().getTitle()));
    }

    /** Job 15: a report with a reason and a description reaches the server; the form closes. */
    @Test
    public void reportAbuseIsStored() throws Exception {
        Activity ad = openByLink("1004");
        page(ad).getView().findViewById(R.id.btnReport).performClick();
        AbuseActivity abuse = follow(ad, AbuseActivity.class);
        RadioGroup reasons = (RadioGroup) abuse.findViewById(R.id.optionGroup);
        assertTrue(waitUntil(() -> reasons.getChildCount() == 4));

        abuse.findViewById(R.id.btnDone).performClick();
        assertEquals(abuse.getString(R.string.abuse_please_select_option), ShadowToast.getTextOfLatestToast());

        reasons.check(reasons.getChildAt(1).getId());
        ((InputTextEdit) abuse.findViewById(R.id.edtDescription)).setValue("Short");
        abuse.findViewById(R.id.btnDone).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!abuse.isFinishing());

        ((InputTextEdit) abuse.findViewById(R.id.edtDescription)).setValue("This is a phone, not a laptop");
        abuse.findViewById(R.id.btnDone).performClick();
        assertTrue(waitUntil(abuse::isFinishing));
        Map<String, String> report = StubServerApp.server().store().reports.get(StubServerApp.server().store().reports.size() - 1);
        assertEquals("1004", report.get("adId"));
        assertEquals("This is a phone, not a laptop", report.get("text"));
    }

    /** Job 16: the pager's star adds the shown ad to the user's favourites on the server, and again removes it. */
    @Test
    public void starFavouritesAd() throws Exception {
        login("ben@example.com", "secret2");
        AdActivity pager = openFromFeed();
        String id = pager.getCurrentAd().id;
        boolean before = StubServerApp.server().favourites("2").contains(id);
        for (boolean expected : new boolean[]{!before, before}) {
            shadowOf(pager).clickMenuItem(R.id.ui_action_favourite);
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            while (service != null && !ObserveAdIntentService.class.getName().equals(service.getComponent().getClassName())) {
                service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            }
            assertNotNull("the star starts the favourite service", service);
            Robolectric.buildIntentService(ObserveAdIntentService.class, service).handleIntent();
            assertEquals(expected, StubServerApp.server().favourites("2").contains(id));
            assertTrue(waitUntil(() -> pageOf(pager).isFavourited() == expected));
        }
    }

    /** Job 17: a first message from the ad's chat box reaches the seller; call dials the seller; an offer opens the conversation with it. */
    @Test
    public void contactSellerAndMakeOffer() throws Exception {
        login("ben@example.com", "secret2");
        Activity ad = openByLink("1010");
        View view = page(ad).getView();
        assertTrue(waitUntil(() -> view.findViewById(R.id.chatboxSend) != null));
        ((InputTextEdit) view.findViewById(R.id.messagehere)).setValue("Can you deliver the table to Cubao?");
        view.findViewById(R.id.chatboxSend).performClick();
        assertTrue(waitUntil(() -> lastPostOf("1010", "2").contains("deliver the table to Cubao")));

        assertTrue("the contact dialog's call button dials the seller's number", waitUntil(() -> {
            view.findViewById(R.id.adContactButton).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_call).performClick();
            Intent dial = shadowOf(ad).getNextStartedActivity();
            return dial != null && Intent.ACTION_DIAL.equals(dial.getAction()) && "tel:09171234567".equals(String.valueOf(dial.getData()));
        }));

        view.findViewById(R.id.btnMakeAnOffer).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ((android.support.v4.app.DialogFragment)
                page(ad).getFragmentManager().findFragmentByTag("MakeAnOfferFragment")).getDialog();
        ((EditText) dialog.findViewById(R.id.offerPrice)).setText("21000");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        OLXAppMyConversationActivity conversation = follow(ad, OLXAppMyConversationActivity.class);
        assertTrue(waitUntil(() -> conversation.findViewById(R.id.message) != null
                && ((EditText) conversation.findViewById(R.id.message)).getText().toString().contains("21000")));
    }

    /** Swiping onto the last loaded ad of the pager loads the listing's next page. */
    @Test
    public void pagerLoadsNextPageAtTheEnd() throws Exception {
        AdActivity pager = openFromFeed();
        int loaded = pager.ads.size();
        assertTrue(pager.numberOfAllAds > loaded);
        ((ViewPager) pager.findViewById(R.id.adPager)).setCurrentItem(loaded - 1, false);
        assertTrue(waitUntil(() -> pager.ads.size() > loaded));
    }

    /** An empty offer is refused; a guest's offer goes through the login first. */
    @Test
    public void emptyAndGuestOffers() throws Exception {
        Activity guest = openByLink("1013");
        page(guest).getView().findViewById(R.id.btnMakeAnOffer).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ((android.support.v4.app.DialogFragment)
                page(guest).getFragmentManager().findFragmentByTag("MakeAnOfferFragment")).getDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(((EditText) dialog.findViewById(R.id.offerPrice)).getError());
        ((EditText) dialog.findViewById(R.id.offerPrice)).setText("9000");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ph.norravia.Screens.started(guest, pl.velvolin.activities.profile.LoginActivity.class);
    }

    /** The seller's own ad offers no report, offer or contact. */
    @Test
    public void ownAdOffersNoReportOfferOrContact() throws Exception {
        login("ana@example.com", "secret1");
        View own = page(openByLink("1013")).getView();
        assertEquals(View.GONE, own.findViewById(R.id.btnReport).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.btnMakeAnOffer).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.adContactBar).getVisibility());
    }

    /** Opens the pager the way a tap on an ad of the home feed does. */
    private static AdActivity openFromFeed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(
                        RuntimeEnvironment.getApplication().getPackageName())).setup().get();
        TextView[] shown = new TextView[1];
        assertTrue(waitUntil(() -> {
            for (Store.Ad a : StubServerApp.server().ads()) {
                shown[0] = shown[0] != null ? shown[0] : findText(main.getWindow().getDecorView(), a.title);
            }
            return shown[0] != null;
        }));
        String title = shown[0].getText().toString();
        View row = shown[0];
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AdActivity pager = follow(main, AdActivity.class);
        assertTrue(waitUntil(() -> pageOf(pager) != null && texts(pageOf(pager).getView()).contains(title)));
        return pager;
    }

    private static String lastPostOf(String adId, String buyerId) {
        for (Store.Thread t : StubServerApp.server().threads()) {
            if (adId.equals(t.adId) && buyerId.equals(t.buyerId) && !t.posts.isEmpty()) {
                return t.posts.get(t.posts.size() - 1).text;
            }
        }
        return "";
    }

    private static BaseAdFragment pageOf(AdActivity pager) {
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseAdFragment && fragment.getView() != null && pager.getCurrentAd() != null
                    && ((BaseAdFragment) fragment).getAd() != null && pager.getCurrentAd().id.equals(((BaseAdFragment) fragment).getAd().id)) {
                return (BaseAdFragment) fragment;
            }
        }
        return null;
    }

    private static View findClickable(View view) {
        if (view.hasOnClickListeners() && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findClickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
