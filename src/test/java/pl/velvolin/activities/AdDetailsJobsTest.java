/*
 * Drives the ad detail screens end to end against the stub server behind StubServerApp. Ads are
 * reached two ways: openFromFeed taps a home-feed row into AdActivity's pager, and
 * Screens.openByLink opens single ads. The tests then check what the pages show and what their
 * buttons start, reading results back from the server's store. pageOf finds the fragment of the
 * pager's current ad. The waitUntil polls cover work that finishes after the tap. Tests that log
 * in rely on user ids from the store: "4" is Ana and "2" is Ben.
 */
package pl.velvolin.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import olx.presentation.widgets.inputs.InputTextEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.Screens.tap;
import static ph.norravia.Screens.tapMenu;
import static ph.norravia.Screens.findText;
import static ph.norravia.Screens.follow;
import static ph.norravia.Screens.login;
import static ph.norravia.Screens.openByLink;
import static ph.norravia.Screens.started;
import static ph.norravia.Screens.page;
import static ph.norravia.Screens.texts;
import static ph.norravia.Screens.waitUntil;

/**
 * Ads opened from the home feed (pager) or by their links, and what their pages
 * offer: photos, map, report, favourite, contact and offer.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class AdDetailsJobsTest {

    /** A tap on an ad of the home feed opens the pager at that ad; swiping shows the others; her own ads offer no report, offer or contact. */
    @Test
    public void feedTapOpensAdPager() throws Exception {
        login("ana@example.com", "secret1");
        AdActivity pager = openFromFeed();
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.adPager);
        Set<Boolean> seen = new HashSet<>();
        // Walks the first four loaded ads; the assertion after the loop needs them to include both
        // Ana's ads and others'.
        for (int i = 0; i < 4; i++) {
            String title = pager.ads.get(i).title;
            viewPager.setCurrentItem(i);
            // The pager builds pages asynchronously, so this waits until the current ad's fragment
            // exists and shows its title.
            assertTrue(waitUntil(() -> pageOf(pager) != null && texts(pageOf(pager).getView()).contains(title)));
            // An ad counts as Ana's when the store gives it owner id "4", the id her replies carry
            // in ChatJobsTest.
            boolean own = "4".equals(StubServerApp.server().ad(pager.ads.get(i).id).userId);
            for (int id : new int[]{R.id.btnReport, R.id.btnMakeAnOffer, R.id.adContactBar}) {
                // For her own ads all three views must be hidden; for others' ads all must show.
                // The title is the failure message, naming the ad.
                assertEquals(title, own, !pageOf(pager).getView().findViewById(id).isShown());
            }
            seen.add(own);
        }
        // The set ends up as {true, false} only if both kinds were seen; size 1 would mean one
        // branch of the check above never ran.
        assertEquals("own ads and others' ads", 2, seen.size());
    }

    /** Ad links (olx://openlink) open the ads' pages, read from the server; an ad no longer active shows with the server's word on it. */
    @Test
    public void adLinksOpenSingleAds() throws Exception {
        // A fresh user, so the deactivated ad below is this user's own and shows the owner's
        // status message.
        ph.norravia.Screens.newUser();
        String id = ph.norravia.Screens.postOwnAd("Rattan chair " + System.nanoTime());
        // Deactivates the new ad on the server through the app's client with reason "3", before
        // its link is opened.
        assertTrue(pl.velvolin.logic.CommunicationV2.deactivateMyAd(id, "3", "").isSucceeded());
        // Each row is id, title, price and one parameter; the id is expected on the page too.
        for (String[] ad : new String[][]{{"1003", "iPad Air 2 WiFi 16GB", "₱ 18,000", "Apple"}, {"1006", "Toyota Vios 2015 1.3 E manual", "₱ 420,000", "60000 km"}}) {
            View page = page(openByLink(ad[0])).getView();
            assertTrue(texts(page).contains(ad[1]));
            assertTrue("its parameters and ID: " + texts(page), texts(page).containsAll(java.util.Arrays.asList(ad[3], ad[0])));
            // The price must appear exactly once; a count of 2 fails as well as 0.
            assertEquals("the price once", 1, java.util.Collections.frequency(texts(page), ad[2]));
            // Active ads carry no status line.
            assertFalse(page.findViewById(R.id.adStatusMessage).isShown());
        }
        // The deactivated own ad is opened last and must show the server's message.
        TextView message = (TextView) page(openByLink(id)).getView().findViewById(R.id.adStatusMessage);
        assertTrue(message.isShown());
        assertEquals("Your ad is not active", message.getText().toString());
    }

    /** A tap on the ad's photo opens the full-screen gallery of its photos; one photo shows too; an ad without photos offers none. */
    @Test
    public void photoTapOpensGallery() throws Exception {
        Activity ad = openByLink("1006");
        ViewPager photos = (ViewPager) page(ad).getView().findViewById(R.id.galleryPager);
        // Ad 1006 has three photos in its inline gallery.
        assertEquals(3, photos.getAdapter().getCount());
        // Taps the first visible view with a click listener inside the inline gallery, found
        // depth-first.
        tap(findClickable(photos));
        GalleryActivity gallery = follow(ad, GalleryActivity.class);
        ViewPager fullScreen = findPager(gallery.getWindow().getDecorView());
        assertEquals(3, fullScreen.getAdapter().getCount());
        // The full-screen gallery opens at the first photo, index 0.
        assertEquals(0, fullScreen.getCurrentItem());

        // Ad 1002 has a single photo; its gallery must still show.
        assertTrue("one photo shows", page(openByLink("1002")).getView().findViewById(R.id.galleryPager).isShown());

        // Ad 1011 has no photos, so the gallery hides and the placeholder shows.
        View noPhotos = page(openByLink("1011")).getView();
        assertFalse(noPhotos.findViewById(R.id.galleryPager).isShown());
        assertTrue(noPhotos.findViewById(R.id.nophoto).isShown());
    }

    /** The map button shows each ad's place. */
    @Test
    public void mapButtonShowsAdPlace() throws Exception {
        for (String[] ad : new String[][]{{"1001", "Ermita, Manila"}, {"1003", "Lahug, Cebu City"}}) {
            Activity page = openByLink(ad[0]);
            tap(page(page).getView().findViewById(R.id.btnMap));
            AdvertMapActivity map = follow(page, AdvertMapActivity.class);
            // The map screen's action-bar title carries the ad's place; String.valueOf turns a
            // null title into "null" so the assertion fails instead of throwing.
            assertEquals(ad[1], String.valueOf(map.getSupportActionBar().getTitle()));
        }
    }

    /** A report needs a reason and a long enough description; then it reaches the server and the form closes, for each ad. */
    @Test
    public void reportAbuseIsStored() throws Exception {
        // Ad 1004 also goes through the two refused attempts; 1012 only sends a valid report.
        for (String id : new String[]{"1004", "1012"}) {
            Activity ad = openByLink(id);
            tap(page(ad).getView().findViewById(R.id.btnReport));
            AbuseActivity abuse = follow(ad, AbuseActivity.class);
            RadioGroup reasons = (RadioGroup) abuse.findViewById(R.id.optionGroup);
            // The reasons arrive asynchronously; the form is used only once all four radio buttons
            // exist.
            assertTrue(waitUntil(() -> reasons.getChildCount() == 4));
            if (id.equals("1004")) {
                // Done with no reason picked shows a toast and sends nothing.
                tap(abuse.findViewById(R.id.btnDone));
                assertEquals(abuse.getString(R.string.abuse_please_select_option), ShadowToast.getTextOfLatestToast());
                // A reason is now picked but "Short" is too short a description, so the form must
                // stay open.
                tap(reasons.getChildAt(1));
                ((InputTextEdit) abuse.findViewById(R.id.edtDescription)).setValue("Short");
                tap(abuse.findViewById(R.id.btnDone));
                // Runs anything posted to the main looper, so a pending finish would have happened
                // before the check.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                assertFalse(abuse.isFinishing());
            }
            // Third reason plus a description long enough; this is the report that must reach the
            // server.
            tap(reasons.getChildAt(2));
            ((InputTextEdit) abuse.findViewById(R.id.edtDescription)).setValue("This is a phone, not a laptop");
            tap(abuse.findViewById(R.id.btnDone));
            assertTrue(waitUntil(abuse::isFinishing));
            // Reports are appended, so the last one in the store is the one just sent.
            Map<String, String> report = StubServerApp.server().store().reports.get(StubServerApp.server().store().reports.size() - 1);
            assertEquals(id, report.get("adId"));
            assertEquals("This is a phone, not a laptop", report.get("text"));
        }
    }

    /** The report form, brought back from its saved state (as after the process was ended), shows its reasons again. */
    @Test
    public void reportFormComesBackFromItsSavedState() throws Exception {
        Activity ad = openByLink("1004");
        tap(page(ad).getView().findViewById(R.id.btnReport));
        // Reuses the exact intent the ad page started, so both activities below get the same
        // extras.
        Intent start = started(ad, AbuseActivity.class);
        ActivityController<AbuseActivity> first = Robolectric.buildActivity(AbuseActivity.class, start).setup();
        assertTrue(waitUntil(() -> ((RadioGroup) first.get().findViewById(R.id.optionGroup)).getChildCount() == 4));
        Bundle state = new Bundle();
        // Only the saved Bundle carries over to the second instance.
        first.saveInstanceState(state);
        // Writing the Bundle to a Parcel and reading it back, with the activity's class loader,
        // keeps only what survives parcelling, as after the process ends.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        AbuseActivity again = Robolectric.buildActivity(AbuseActivity.class, start).setup(parcel.readBundle(AbuseActivity.class.getClassLoader())).get();
        // The restored form must load its four reasons again, not show an empty group.
        assertTrue(waitUntil(() -> ((RadioGroup) again.findViewById(R.id.optionGroup)).getChildCount() == 4));
    }

    /** A report sent just before the form goes to the background and comes back reaches the server once. */
    @Test
    public void reportLeftWhileSendingIsSentOnce() throws Exception {
        Activity ad = openByLink("1004");
        tap(page(ad).getView().findViewById(R.id.btnReport));
        ActivityController<AbuseActivity> form = Robolectric.buildActivity(AbuseActivity.class, started(ad, AbuseActivity.class)).setup();
        RadioGroup reasons = (RadioGroup) form.get().findViewById(R.id.optionGroup);
        assertTrue(waitUntil(() -> reasons.getChildCount() == 4));
        tap(reasons.getChildAt(2));
        ((InputTextEdit) form.get().findViewById(R.id.edtDescription)).setValue("This is a phone, not a laptop");
        // Counts stored reports before sending, so the check below sees exactly one added.
        int before = StubServerApp.server().store().reports.size();
        tap(form.get().findViewById(R.id.btnDone));
        // Takes the form through background and back straight after Done, while the send may still
        // be running.
        form.pause().stop().restart().start().resume();
        assertTrue(waitUntil(form.get()::isFinishing));
        // One more report: a count of before + 2 would mean the resume sent it again.
        assertEquals(before + 1, StubServerApp.server().store().reports.size());
    }

    /** The pager's star adds each shown ad to the favourites on the server, and again removes it; an ad gone meanwhile can't be added. */
    @Test
    public void starFavouritesAd() throws Exception {
        // Ben, store id "2", whose favourites are read below.
        login("ben@example.com", "secret2");
        AdActivity pager = openFromFeed();
        // The first three ads; the third is removed on the server before its star is tapped.
        for (int i = 0; i < 3; i++) {
            ((ViewPager) pager.findViewById(R.id.adPager)).setCurrentItem(i);
            String id = pager.getCurrentAd().id;
            assertTrue(waitUntil(() -> pageOf(pager) != null));
            if (i == 2) {
                // Marks the ad removed in the store, so adding it must fail.
                StubServerApp.server().ad(id).status = "removed";
            }
            // Two taps (added, then removed) for the first two ads; one tap that must leave it out
            // for the removed ad.
            for (boolean expected : i == 2 ? new boolean[]{false} : new boolean[]{true, false}) {
                tapMenu(pager, R.id.ui_action_favourite);
                // The star's work runs in ObserveAdIntentService. The test builds the service from
                // the intent the app started and handles it synchronously, so the server has
                // changed before the assertion.
                Robolectric.buildIntentService(ObserveAdIntentService.class,
                        ph.norravia.activities.MainScreenJobsTest.startedService(ObserveAdIntentService.class)).handleIntent();
                assertEquals(expected, StubServerApp.server().favourites("2").contains(id));
                // The page's star state must follow the server's, polled since it updates
                // asynchronously.
                assertTrue(waitUntil(() -> pageOf(pager).isFavourited() == expected));
            }
        }
        // The failed add for the removed ad leaves the default error toast.
        assertEquals(pager.getString(R.string.error_default), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A first message from each ad's chat box reaches the seller; in the contact dialog, call
     * dials the seller and chat opens the conversation, whose message reaches her too; an offer opens
     * the conversation with it.
     */
    @Test
    public void contactSellerAndMakeOffer() throws Exception {
        login("ben@example.com", "secret2");
        // Kept after the loop, so the steps below act on ad 1010's page.
        Activity ad = null;
        for (String id : new String[]{"1004", "1010"}) {
            ad = openByLink(id);
            View view = page(ad).getView();
            // The chat box appears once the page has loaded its contact details.
            assertTrue(waitUntil(() -> view.findViewById(R.id.chatboxSend) != null));
            ((InputTextEdit) view.findViewById(R.id.messagehere)).setValue("Can you deliver it to Cubao?");
            tap(view.findViewById(R.id.chatboxSend));
            // Ben's ("2") thread on this ad must end with the message just sent.
            assertTrue(waitUntil(() -> lastPostOf(id, "2").contains("deliver it to Cubao")));
        }
        View view = page(ad).getView();
        // An effectively final copy for the lambda below, since ad is reassigned.
        Activity table = ad;
        // The whole tap sequence is retried inside waitUntil until a dial intent appears.
        // getNextStartedActivity takes each started intent off the queue, so a chat or other start
        // does not block later rounds.
        assertTrue("the contact dialog's call button dials the seller's number", waitUntil(() -> {
            tap(view.findViewById(R.id.adContactButton));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_call));
            Intent dial = shadowOf(table).getNextStartedActivity();
            return dial != null && Intent.ACTION_DIAL.equals(dial.getAction()) && "tel:09171234567".equals(String.valueOf(dial.getData()));
        }));
        // Opens the contact dialog again, this time for its chat button.
        tap(view.findViewById(R.id.adContactButton));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_chat));
        OLXAppMyConversationActivity chat = follow(ad, OLXAppMyConversationActivity.class);
        ((EditText) chat.findViewById(R.id.message)).setText("Is it still available?");
        tap(chat.findViewById(R.id.sendBtn));
        // The message must both reach the server thread for ad 1010 and show in the conversation.
        assertTrue(waitUntil(() -> lastPostOf("1010", "2").equals("Is it still available?") && texts(chat).contains("Is it still available?")));

        tap(view.findViewById(R.id.btnMakeAnOffer));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The offer dialog lives in a DialogFragment tagged "MakeAnOfferFragment" in the page's
        // fragment manager.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ((android.support.v4.app.DialogFragment)
                page(ad).getFragmentManager().findFragmentByTag("MakeAnOfferFragment")).getDialog();
        ((EditText) dialog.findViewById(R.id.offerPrice)).setText("21000");
        tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        OLXAppMyConversationActivity conversation = follow(ad, OLXAppMyConversationActivity.class);
        // The conversation opens with the offered price, 21000, already in its message box.
        assertTrue(waitUntil(() -> conversation.findViewById(R.id.message) != null
                && ((EditText) conversation.findViewById(R.id.message)).getText().toString().contains("21000")));
        // The header shows for a conversation with the seller.
        assertTrue("a conversation with Ana, not the chatbot", waitUntil(() -> conversation.findViewById(R.id.header).isShown()));
    }

    /** Swiping onto the last loaded ad of the pager loads the listing's next page. */
    @Test
    public void pagerLoadsNextPageAtTheEnd() throws Exception {
        AdActivity pager = openFromFeed();
        int loaded = pager.ads.size();
        // Precondition: the listing has more ads than the first page loaded, or there would be no
        // next page to fetch.
        assertTrue(pager.numberOfAllAds > loaded);
        ((ViewPager) pager.findViewById(R.id.adPager)).setCurrentItem(loaded - 1, false);
        // More ads in the list means the next page was appended.
        assertTrue(waitUntil(() -> pager.ads.size() > loaded));
    }

    /** An empty offer is refused; a guest's offer goes through the login first. */
    @Test
    public void emptyAndGuestOffers() throws Exception {
        // No login here, so the visitor is a guest.
        Activity guest = openByLink("1013");
        tap(page(guest).getView().findViewById(R.id.btnMakeAnOffer));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ((android.support.v4.app.DialogFragment)
                page(guest).getFragmentManager().findFragmentByTag("MakeAnOfferFragment")).getDialog();
        // An empty price is refused with an error on the price field, and the dialog stays.
        tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertNotNull(((EditText) dialog.findViewById(R.id.offerPrice)).getError());
        ((EditText) dialog.findViewById(R.id.offerPrice)).setText("9000");
        tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // With a price, the guest's offer must start LoginActivity from the ad page, as looked up
        // by started.
        ph.norravia.Screens.started(guest, pl.velvolin.activities.profile.LoginActivity.class);
    }

    /** Opens the pager the way a tap on an ad of the home feed does. */
    private static AdActivity openFromFeed() throws Exception {
        // Starts MainActivity with the package's launch intent, the same way the launcher does.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(
                        RuntimeEnvironment.getApplication().getPackageName())).setup().get();
        // A one-element array, so the lambda can store the found view.
        TextView[] shown = new TextView[1];
        assertTrue(waitUntil(() -> {
            for (Store.Ad a : StubServerApp.server().ads()) {
                // Once a title is found it is kept; later ads and retries do not replace it. The
                // first server ad whose title is on screen wins.
                shown[0] = shown[0] != null ? shown[0] : findText(main.getWindow().getDecorView(), a.title);
            }
            return shown[0] != null;
        }));
        // The title is read before the tap so the pager's page can be checked against it.
        String title = shown[0].getText().toString();
        View row = shown[0];
        // Climbs from the title's TextView to the nearest ancestor with a click listener, taken to
        // be the feed row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
        AdActivity pager = follow(main, AdActivity.class);
        // Returns only once the pager shows the tapped ad's page.
        assertTrue(waitUntil(() -> pageOf(pager) != null && texts(pageOf(pager).getView()).contains(title)));
        return pager;
    }

    /**
     * Text of the last post in the first thread between this ad and buyer that has posts. Returns
     * "" when there is none, so callers' contains and equals checks fail and waitUntil keeps
     * polling instead of throwing.
     */
    private static String lastPostOf(String adId, String buyerId) {
        for (Store.Thread t : StubServerApp.server().threads()) {
            if (adId.equals(t.adId) && buyerId.equals(t.buyerId) && !t.posts.isEmpty()) {
                return t.posts.get(t.posts.size() - 1).text;
            }
        }
        return "";
    }

    /**
     * The pager keeps fragments for neighbouring ads too, so this matches the fragment's ad id
     * against the current ad. Returns null while that page has no fragment or view yet; callers
     * wait on non-null.
     */
    private static BaseAdFragment pageOf(AdActivity pager) {
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseAdFragment && fragment.getView() != null && pager.getCurrentAd() != null
                    && ((BaseAdFragment) fragment).getAd() != null && pager.getCurrentAd().id.equals(((BaseAdFragment) fragment).getAd().id)) {
                return (BaseAdFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Depth-first, with a view checked before its children. Returns the first view that has a
     * click listener and is itself VISIBLE (its ancestors' visibility is not checked), or null.
     */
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

    /**
     * Depth-first search for the first ViewPager, or null when the tree has none.
     */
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
