/*
 * Exercises My ads against the stub server. Each test creates or logs in a user, seeds ads through
 * Screens.postOwnAd and CommunicationV2, and sometimes sets an ad's status directly in the
 * server's store. It then opens the manage-ads screen through its deep link. The row helper finds
 * an ad's card in the list for a tab, scrolling until it appears. The tap helper presses an action
 * on the card or in its overflow popup, and the tabs helper waits for the tab strip titles.
 * Assertions then read the server's Store.Ad to see what the action changed.
 */
package pl.velvolin.fragments.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.Screens.newUser;
import static ph.norravia.Screens.nextStarted;
import static ph.norravia.Screens.postOwnAd;
import static ph.norravia.Screens.startNext;
import static ph.norravia.Screens.useUpFreeAds;
import static ph.norravia.Screens.findText;
import static ph.norravia.Screens.login;
import static ph.norravia.Screens.texts;
import static ph.norravia.Screens.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ph.com.ralbevo.app.R;
import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.ConsumeAdSlotActivity;
import ph.norravia.activities.MainActivity;
import ph.norravia.activities.MainScreenJobsTest;
import ph.norravia.modules.postad.presentation.views.activities.PostAdActivity;
import pl.velvolin.activities.ManageAdActivity;
import pl.velvolin.activities.WebViewActivity;
import pl.velvolin.activities.myadslists.DeactivateMyAdActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.fragments.lists.MyAdsListFragment;
import pl.velvolin.logic.CommunicationV2;
import stubserver.Store;

/**
 * My ads on the manage-ads screen against the stub server: the lists, the owner's
 * actions on an ad, deactivating it with a reason, and reactivating it (or, past the free limit,
 * publishing it with a paid ad slot).
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class MyAdsJobsTest {

    @Before
    public void loggedOut() {
        // Clears every cookie before each test, so a login left by an earlier test cannot carry
        // over.
        TablicaApplication.getCookieManager().getCookieStore().removeAll();
    }

    /** Opens My ads as olx://manageads does from the launcher. */
    public static AdsManagementFragment openMyAds() throws Exception {
        // The view intent is limited to the app's own package so MainActivity receives the link.
        // MainActivity then starts ManageAdActivity, which startNext builds from the started
        // intents.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("olx://manageads/"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(MainActivity.class, link).setup();
        ManageAdActivity screen = startNext(ManageAdActivity.class);
        AdsManagementFragment fragment = (AdsManagementFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The adapter stays null until the lists have loaded, so tests wait for it before looking
        // up a list.
        assertTrue("the lists load", waitUntil(() -> fragment.adapter != null));
        return fragment;
    }

    /** The row of the ad titled so in the list of that type, once it shows (scrolling down to it, as a user does). */
    public static View row(AdsManagementFragment fragment, MyAdListType type, String title) throws Exception {
        // A one-element array lets the polling lambda hand the found view back out.
        View[] found = new View[1];
        assertTrue(title + " in " + type, waitUntil(() -> {
            MyAdsListFragment list = fragment.adapter.getFragmentFromType(type);
            // A list fragment that does not exist yet or has no view counts as not found, and the
            // next poll tries again.
            found[0] = list == null || list.getView() == null ? null : findText(list.getView(), title);
            if (found[0] == null && list != null && list.getMainList() != null) {
                // Scrolls half the list's height per attempt, 400 pixels for an 800-pixel list, so
                // rows further down get laid out and can be found by text.
                list.getMainList().scrollBy(0, list.getMainList().getHeight() / 2);
            }
            return found[0] != null;
        }));
        View row = found[0];
        // Climbs to the RecyclerView's direct child, so the returned view is the whole row and its
        // buttons are inside it.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the row's shown action with this label: on its buttons, else in its more-actions menu. */
    public static void tap(View row, String label) throws Exception {
        TextView button = findText(row, label);
        if (button != null) {
            Screens.tap(button);
            return;
        }
        // An action not shown on the row is looked for in the more-actions popup, which may open
        // after a delay, so the click is retried until it succeeds.
        Screens.tap(row.findViewById(R.id.myAdMoreAction));
        assertTrue("menu item " + label, waitUntil(() -> tapInPopup(label)));
    }

    /** Clicks the item with this label in a shown popup list (the support PopupMenu's window). */
    @SuppressWarnings("unchecked")
    private static boolean tapInPopup(String label) throws Exception {
        // Reads the private mViews list of WindowManagerGlobal by reflection to reach every
        // attached window root, including the popup's window, which the activity's own view tree
        // does not contain.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global);
        // Searches from the last root to the first, so the most recently added window, the popup,
        // is searched before the screens beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View item = findText(roots.get(i), label);
            if (item != null) {
                // Climbs to the item view directly under the AdapterView, because performItemClick
                // needs that view and its position in the list.
                while (!(item.getParent() instanceof AdapterView)) {
                    item = (View) item.getParent();
                }
                AdapterView<?> list = (AdapterView<?>) item.getParent();
                // The click's result is returned, so a false result makes the wait poll again.
                return list.performItemClick(item, list.getPositionForView(item), 0);
            }
        }
        return false;
    }

    private static String unique(String title) {
        // Appends nanoTime modulo one million, from 0 to 999999, so titles posted by different
        // tests differ: a nanoTime ending in 789012 gives "Old listing 789012".
        return title + " " + System.nanoTime() % 1000000;
    }

    private static Store.Ad ad(String id) {
        // Returns the server's stored ad, whose status tests change directly to simulate changes
        // made behind the app's back.
        return StubServerApp.server().ad(id);
    }

    private static View dialogText(String text) throws Exception {
        // Polls until the latest dialog's window shows this text, then returns that view so the
        // caller can tap it.
        assertTrue("dialog shows " + text, waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null));
        return findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The lists, and tab counts that follow the lists as they load again. */
    @Test
    public void manageMyAds() throws Exception {
        newUser();
        String title = unique("Room near the university");
        postOwnAd(title);
        String other = postOwnAd(unique("Room near the market"));
        AdsManagementFragment fragment = openMyAds();
        View row = row(fragment, MyAdListType.Active, title);
        assertNotNull(findText(row, "Active"));
        // Checks that the Promote action appears exactly once on the row, not duplicated between
        // the buttons and another place.
        assertEquals(1, Collections.frequency(texts(row), "Promote"));
        assertTrue(texts(fragment.getActivity()).contains("Active (2)"));

        // The other ad is deactivated through the API behind the screen's back. Refresh on the row
        // then makes the lists load again, and the count drops from 2 to 1.
        assertTrue(CommunicationV2.deactivateMyAd(other, "3", "").isSucceeded());
        tap(row, "Refresh");
        assertTrue(texts(fragment.getActivity()).toString(), waitUntil(() -> texts(fragment.getActivity()).contains("Active (1)")));
    }

    /** After an action the tabs follow the server: a tab goes with its last ad and comes with its first. */
    @Test
    public void tabsFollowTheServerAfterAnAction() throws Exception {
        newUser();
        String first = unique("Studio by the bay"), waiting = unique("Loft to confirm"), inactive = unique("Condo to reactivate");
        postOwnAd(first);
        // Setting the status straight in the server's store puts this ad on the waiting list.
        ad(postOwnAd(waiting)).status = "waiting";
        assertTrue(CommunicationV2.deactivateMyAd(postOwnAd(inactive), "3", "").isSucceeded());
        AdsManagementFragment fragment = openMyAds();
        tabs(fragment, "Active (1)", "Waiting (1)", "Inactive (1)");
        // Taps the parent of the tab's text, which is the tab itself.
        Screens.tap((View) findText(fragment.mIndicatorTabs, "Waiting (1)").getParent());
        tap(row(fragment, MyAdListType.Waiting, waiting), "Confirm");
        // Confirm moves the only waiting ad to active, so the Waiting tab disappears and the
        // active count rises to 2.
        tabs(fragment, "Active (2)", "Inactive (1)");
        Screens.tap((View) findText(fragment.mIndicatorTabs, "Inactive (1)").getParent());
        tap(row(fragment, MyAdListType.Archive, inactive), "Activate");
        // Activate empties the inactive list as well, leaving a single tab.
        tabs(fragment, "Active (3)");
        row(fragment, MyAdListType.Active, waiting);

        tap(row(fragment, MyAdListType.Active, first), "Deactivate");
        Intent started = nextStarted(DeactivateMyAdActivity.class);
        // The deactivate screen is built from the intent the row's action started. Its result is
        // passed back to the manage screen below, standing in for the system's result delivery.
        DeactivateMyAdActivity deactivate = Robolectric.buildActivity(DeactivateMyAdActivity.class, started).setup().get();
        assertTrue(waitUntil(() -> findText(deactivate.getWindow().getDecorView(), "Sold here") != null));
        Screens.tap(findText(deactivate.getWindow().getDecorView(), "Sold here"));
        Screens.tap(deactivate.findViewById(R.id.btnDone));
        // Deactivating asks for confirmation in a dialog before anything is sent.
        Screens.tap(dialogText(deactivate.getString(R.string.ad_details_remove)));
        assertTrue("done", waitUntil(deactivate::isFinishing));
        shadowOf(fragment.getActivity()).receiveResult(started, shadowOf(deactivate).getResultCode(), shadowOf(deactivate).getResultIntent());
        // The deactivated ad brings the Inactive tab back with its first ad.
        tabs(fragment, "Active (2)", "Inactive (1)");
        Screens.tap((View) findText(fragment.mIndicatorTabs, "Inactive (1)").getParent());
        row(fragment, MyAdListType.Archive, first);
    }

    /** An ad waiting for confirmation says so on its row. */
    @Test
    public void aWaitingAdShowsItsStatus() throws Exception {
        newUser();
        String waiting = unique("Flat to confirm");
        ad(postOwnAd(waiting)).status = "waiting";
        AdsManagementFragment fragment = openMyAds();
        Screens.tap((View) findText(fragment.mIndicatorTabs, "Waiting (1)").getParent());
        View row = row(fragment, MyAdListType.Waiting, waiting);
        assertNotNull(texts(row).toString(), findText(row, "Waiting for confirmation"));
    }

    /** Confirm on an ad that moderation took meanwhile says the ad could not be confirmed. */
    @Test
    public void aConfirmTheServerRefusesSaysSo() throws Exception {
        newUser();
        String waiting = unique("Flat held for review");
        String id = postOwnAd(waiting);
        ad(id).status = "waiting";
        AdsManagementFragment fragment = openMyAds();
        Screens.tap((View) findText(fragment.mIndicatorTabs, "Waiting (1)").getParent());
        View row = row(fragment, MyAdListType.Waiting, waiting);
        // The status changes after the row has loaded, so the row still offers Confirm but the
        // server refuses it.
        ad(id).status = "moderated";
        tap(row, "Confirm");
        assertTrue(waitUntil(() -> fragment.getString(R.string.ad_details_ad_confirmed_error_occured).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Waits until the tab strip shows these titles, in this order. */
    private static void tabs(AdsManagementFragment fragment, String... titles) throws Exception {
        List<String> shown = new ArrayList<>();
        boolean shows = waitUntil(() -> {
            // Cleared on each poll, so the list reported on failure holds the titles read last.
            shown.clear();
            for (int i = 0; i < fragment.mIndicatorTabs.getTabCount(); i++) {
                shown.add(String.valueOf(fragment.mIndicatorTabs.getTabAt(i).getText()));
            }
            return shown.equals(Arrays.asList(titles));
        });
        assertTrue("tabs " + shown, shows);
    }

    /** Opened from the drawer, My ads shows its tabs again on coming Back from another screen. */
    @Test
    public void tabsShowAgainAfterBack() throws Exception {
        newUser();
        postOwnAd(unique("Flat by the park"));
        MainActivity activity = MainScreenJobsTest.start();
        MainScreenJobsTest.tapDrawerRow(activity, activity.getString(R.string.menu_manage_ads));
        assertTrue(waitUntil(() -> texts(activity).contains("Active (1)")));
        MainScreenJobsTest.tapDrawerRow(activity, activity.getString(R.string.menu_favourites));
        // Waits for the drawer to settle closed before Back is pressed.
        MainScreenJobsTest.settleDrawer(activity, false);
        activity.onBackPressed();
        assertTrue("the tabs: " + texts(activity), waitUntil(() -> texts(activity).contains("Active (1)")));
    }

    /** Refresh, share (the ad's own link) and edit from the row. */
    @Test
    public void myAdActionsRefreshShareAndEdit() throws Exception {
        newUser();
        String title = unique("Bedspace in Ermita");
        String id = postOwnAd(title);
        // The server's refresh time is noted so the Refresh action can be shown to raise it.
        long before = ad(id).refreshed;
        AdsManagementFragment fragment = openMyAds();
        tap(row(fragment, MyAdListType.Active, title), "Refresh");
        assertTrue("refreshed", waitUntil(() -> ad(id).refreshed > before));

        tap(row(fragment, MyAdListType.Active, title), fragment.getString(R.string.share_ad));
        Intent chooser;
        // Skips the other started activities until the share chooser. The ad's link is read from
        // the text of the intent wrapped inside the chooser.
        do {
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The server's URL is quoted so its dots match literally. The path must be item/, a slug,
        // then -ID followed by the ad's id and .html.
        assertTrue(link, link.matches(Pattern.quote(StubServerApp.server().url()) + "item/[^?]*-ID" + id + "\\.html"));
        tap(row(fragment, MyAdListType.Active, title), "Edit");
        Intent edit = nextStarted(PostAdActivity.class);
        // Edit opens the post-ad screen on the server's edit page for this ad.
        assertTrue(edit.getStringExtra(PostAdActivity.DATA_URL).contains("adding/edit/" + id));
    }

    /** Removing an inactive ad asks first. */
    @Test
    public void removeAnInactiveAdAfterConfirming() throws Exception {
        newUser();
        String title = unique("Old listing");
        String id = postOwnAd(title);
        assertTrue(CommunicationV2.deactivateMyAd(id, "1", "").isSucceeded());
        AdsManagementFragment fragment = openMyAds();
        tap(row(fragment, MyAdListType.Archive, title), "Remove");
        View remove = dialogText(fragment.getString(R.string.ad_details_remove));
        // The ad is still archived while the dialog shows, so nothing is removed before the user
        // confirms.
        assertEquals("archive", ad(id).status);
        Screens.tap(remove);
        assertTrue("removed", waitUntil(() -> "removed".equals(ad(id).status)));
    }

    /** A reason is asked for first; with one the ad moves to the inactive list. */
    @Test
    public void deactivateAnAd() throws Exception {
        login("ana@example.com", "secret1");
        String id = "1013";
        String title = ad(id).title;
        AdsManagementFragment fragment = openMyAds();
        tap(row(fragment, MyAdListType.Active, title), "Deactivate");

        Intent started = nextStarted(DeactivateMyAdActivity.class);
        DeactivateMyAdActivity deactivate = Robolectric.buildActivity(DeactivateMyAdActivity.class, started).setup().get();
        assertTrue(waitUntil(() -> findText(deactivate.getWindow().getDecorView(), "Sold somewhere else") != null));
        String confirm = deactivate.getString(R.string.ad_details_remove);
        Screens.tap(deactivate.findViewById(R.id.btnDone));
        Screens.tap(dialogText(confirm));
        // Without a chosen reason the screen shows a toast asking for one, and the ad stays
        // active.
        assertTrue("a reason asked for", waitUntil(() -> deactivate.getString(R.string.abuse_please_select_option).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("active", ad(id).status);

        Screens.tap(findText(deactivate.getWindow().getDecorView(), "Sold somewhere else"));
        Screens.tap(deactivate.findViewById(R.id.btnDone));
        Screens.tap(dialogText(confirm));
        assertTrue("done", waitUntil(deactivate::isFinishing));
        assertEquals("archive", ad(id).status);
        assertTrue(ad(id).deactivateReason.startsWith("2"));
        // The screen finishes with RESULT_OK, and reopening My ads lists the ad as inactive.
        assertEquals(Activity.RESULT_OK, shadowOf(deactivate).getResultCode());
        row(openMyAds(), MyAdListType.Archive, title);
    }

    /** Activate puts an inactive ad back on the active list; only for the user the call names, not the userId it sends. */
    @Test
    public void reactivateAnAd() throws Exception {
        Store.User seller = newUser();
        String title = unique("Attic room");
        String id = postOwnAd(title);
        assertTrue(CommunicationV2.deactivateMyAd(id, "3", "").isSucceeded());
        AdsManagementFragment fragment = openMyAds();
        // The app's jwt names no user any more: the userId it sends alone reactivates nothing.
        String jwt = seller.jwt;
        seller.jwt = "jwt.elsewhere";
        tap(row(fragment, MyAdListType.Archive, title), "Activate");
        assertTrue("refused", waitUntil(() -> "Not your ad".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("archive", ad(id).status);
        // Restoring the jwt lets the same tap reactivate the ad.
        seller.jwt = jwt;
        tap(row(fragment, MyAdListType.Archive, title), "Activate");
        assertTrue("active again", waitUntil(() -> "active".equals(ad(id).status)));
        row(openMyAds(), MyAdListType.Active, title);
    }

    /** Activate after an Activate that failed (the ad was taken down meanwhile): another ad's Activate still reactivates it. */
    @Test
    public void activateWorksAfterAFailedActivate() throws Exception {
        newUser();
        String gone = unique("Flat taken down"), title = unique("Room to reactivate");
        String goneId = postOwnAd(gone), id = postOwnAd(title);
        assertTrue(CommunicationV2.deactivateMyAd(goneId, "3", "").isSucceeded());
        assertTrue(CommunicationV2.deactivateMyAd(id, "3", "").isSucceeded());
        AdsManagementFragment fragment = openMyAds();
        View goneRow = row(fragment, MyAdListType.Archive, gone);
        // The ad is taken down after its row has loaded, so its Activate fails with the default
        // error.
        ad(goneId).status = "removed";
        tap(goneRow, "Activate");
        assertTrue("failed", waitUntil(() -> fragment.getString(R.string.error_default).equals(ShadowToast.getTextOfLatestToast())));
        tap(row(fragment, MyAdListType.Archive, title), "Activate");
        assertTrue("active again", waitUntil(() -> "active".equals(ad(id).status)));
        row(openMyAds(), MyAdListType.Active, title);
    }

    /** Activate past the free limit: without slots the server's payment page, with one a slot publishes it. */
    @Test
    public void pastTheFreeLimitAPaidSlotPublishesIt() throws Exception {
        Store.User seller = newUser();
        String title = unique("Paid slot flat");
        String id = postOwnAd(title);
        assertTrue(CommunicationV2.deactivateMyAd(id, "3", "").isSucceeded());
        // With the free ads used up, Activate leads to the ad-slot screen instead of reactivating
        // the ad directly.
        useUpFreeAds();
        AdsManagementFragment fragment = openMyAds();
        tap(row(fragment, MyAdListType.Archive, title), "Activate");
        ConsumeAdSlotActivity paywall = startNext(ConsumeAdSlotActivity.class);
        Screens.tap(findText(paywall.getWindow().getDecorView(), paywall.getString(R.string.ui_limit_pay)));
        // Paying opens a web view on the server's publish-payment page for this ad, and the ad
        // stays archived.
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("URL").startsWith(StubServerApp.server().url() + "i2/payment/publish/" + id + "/"));
        assertEquals("archive", ad(id).status);

        // Two paid slots make the slot screen show 2 remaining. Using one publishes the ad and
        // leaves "1" in the seller's settings.
        seller.settings.put("paidSlots", "2");
        tap(row(fragment, MyAdListType.Archive, title), "Activate");
        ConsumeAdSlotActivity slot = startNext(ConsumeAdSlotActivity.class);
        assertTrue(texts(slot).toString(), texts(slot).contains(slot.getResources().getQuantityString(R.plurals.consume_ad_slot_remaining, 2, 2)));
        Screens.tap(slot.findViewById(R.id.adSlotUseButton));
        assertTrue("published", waitUntil(() -> "active".equals(ad(id).status)));
        assertEquals("1", seller.settings.get("paidSlots"));
        assertTrue(waitUntil(slot::isFinishing));
    }
}
