/*
 * Robolectric tests of the browse listing's tools: the category picker, the filter screen with its
 * price dialog, condition spinner and location chooser, the remote-config marketplace header, and
 * saving a search on the server. Robolectric does not run started activities, so follow builds the
 * screen the listing asked for from its for-result intent and stops the launcher. handBack then
 * delivers that screen's result and resumes the launcher. The two methods share the static
 * request, so each follow must come before its handBack, with no other follow in between. Screens
 * started from the filter screen, such as the picker and the chooser, are built inline and their
 * results go straight to the filter screen, without touching the launcher's lifecycle. The tall
 * screen qualifier gives the listings and forms more height to lay out rows.
 */
package ph.norravia.modules.listing.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Spinner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import olx.presentation.widgets.inputs.InputTextEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.activities.MainScreenJobsTest;
import pl.velvolin.R;
import pl.velvolin.activities.AdsFilteringActivity;
import pl.velvolin.activities.LocationChooserActivity;
import pl.velvolin.activities.pick.CategoryPickActivity;
import pl.velvolin.services.ObserveSearchService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.activities.MainScreenJobsTest.find;
import static ph.norravia.activities.MainScreenJobsTest.serverTitles;
import static ph.norravia.activities.MainScreenJobsTest.tapRow;
import static ph.norravia.activities.MainScreenJobsTest.waitForListing;

/**
 * The browse listing's tools: the category picker, the filters and saving the search.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class, qualifiers = "w360dp-h1600dp")
public class ListingToolsJobsTest {

    /**
     * This launches the app, opens Browse from the drawer, and waits for the first active server
     * title. No title has to be absent.
     */
    private static MainActivity browse() throws Exception {
        MainActivity activity = MainScreenJobsTest.start();
        MainScreenJobsTest.tapDrawerRow(activity, activity.getString(R.string.menu_browse_ads));
        waitForListing(activity, serverTitles().get(0), Arrays.<String>asList());
        return activity;
    }

    /** Runs the screen the listing started for a result and hands its result back. */
    private static <T extends Activity> T follow(MainActivity from, Class<T> type) {
        // The request is kept for handBack. The launcher is then paused and stopped, as if the new
        // screen covered it.
        request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("a screen was started", request);
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        MainScreenJobsTest.main.pause().stop();
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    /** Hands the finished screen's result back to the listing that asked for it. */
    private static void handBack(MainActivity to, Activity from) {
        // The screen must already have finished. Its result code and intent are delivered to the
        // launcher for the stored request, and the launcher then goes through restart, start and
        // resume in the order a stopped activity returns.
        assertTrue("the screen finished", from.isFinishing());
        shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        MainScreenJobsTest.main.restart().start().resume();
    }

    /**
     * This is set by follow and read by handBack, so only one launcher request can be outstanding
     * at a time.
     */
    private static ShadowActivity.IntentForResult request;

    /** The picker goes up a level with Back; the subcategory picked then narrows the listing. */
    @Test
    public void categoryPickerNarrowsTheListing() throws Exception {
        MainActivity activity = browse();
        Screens.tap(activity.findViewById(R.id.categoryButton));
        final CategoryPickActivity picker = follow(activity, CategoryPickActivity.class);
        final View screen = picker.getWindow().getDecorView();
        assertTrue(Screens.waitUntil(() -> Screens.findText(screen, "Electronics") != null));
        tapRow(screen, "Electronics");
        assertTrue("the subcategories: " + Screens.texts(picker), Screens.waitUntil(() -> Screens.findText(screen, "Laptops") != null));
        // Back in the picker goes up one level instead of closing it, which brings the top
        // categories back.
        picker.onBackPressed();
        assertTrue("up a level: " + Screens.texts(picker), Screens.waitUntil(() -> Screens.findText(screen, "Cars") != null));
        tapRow(screen, "Cars");
        assertTrue(Screens.waitUntil(() -> Screens.findText(screen, "Cars for Sale") != null));
        tapRow(screen, "Cars for Sale");

        // Picking a leaf category finishes the picker, and its result is then handed to the
        // listing.
        handBack(activity, picker);
        List<String> cars = serverTitles("301");
        List<String> texts = waitForListing(activity, cars.get(0), serverTitles("101", "201"));
        assertTrue("the Cars listing: " + texts, texts.containsAll(cars));
        // The listing's category button shows the leaf picked, not its parent.
        assertEquals("Cars for Sale", ((android.widget.TextView) activity.findViewById(R.id.categoryBottomText)).getText().toString());
    }

    /** A category, a price range typed the wrong way round (the dialog swaps it) and a condition, still shown after the location chooser, narrow the listing. */
    @Test
    public void filtersByPriceAndConditionNarrowTheListing() throws Exception {
        MainActivity activity = browse();
        Screens.tap(activity.findViewById(R.id.filtersButton));
        final AdsFilteringActivity filters = follow(activity, AdsFilteringActivity.class);
        pickCategory(filters, "Mobile Phones & Tablets", "Mobile Phones");

        View parameters = filters.findViewById(R.id.filterParameters);
        Screens.tap(Screens.findText(parameters, "Price"));
        Screens.waitUntil(() -> true);
        View form = ((DialogFragment) filters.getSupportFragmentManager().findFragmentByTag("PriceDialogFragment")).getView();
        ((InputTextEdit) form.findViewById(R.id.fromText)).setValue("16000");
        ((InputTextEdit) form.findViewById(R.id.toText)).setValue("9000");
        Screens.tap(Screens.findText(form, filters.getString(R.string.ready)));
        Screens.waitUntil(() -> true);
        chooseSecondHand(parameters);
        // This snapshot of the chosen filters is compared again after the location chooser
        // returns.
        List<String> chosen = Screens.texts(parameters);
        assertTrue("the chosen filters: " + chosen, chosen.containsAll(Arrays.asList("Condition", "Second-hand")));
        Screens.tap(filters.findViewById(R.id.filterLocation).findViewById(R.id.chooserBtn));
        // The chooser is started by the filter screen, so its request comes from that screen's
        // shadow and the launcher's lifecycle is left alone.
        ShadowActivity.IntentForResult chooserRequest = shadowOf(filters).getNextStartedActivityForResult();
        final LocationChooserActivity chooser = Robolectric.buildActivity(LocationChooserActivity.class, chooserRequest.intent).setup().get();
        assertTrue(Screens.waitUntil(() -> Screens.findText(chooser.getWindow().getDecorView(), "Metro Manila") != null));
        tapRow(chooser.getWindow().getDecorView(), "Metro Manila");
        assertTrue(Screens.waitUntil(() -> Screens.findText(chooser.getWindow().getDecorView(), "All of Metro Manila") != null));
        tapRow(chooser.getWindow().getDecorView(), "All of Metro Manila");
        shadowOf(filters).receiveResult(chooserRequest.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Screens.waitUntil(() -> true);
        assertEquals("the price range and condition show again", chosen, Screens.texts(parameters));
        Screens.tap(filters.findViewById(R.id.filterSearch));

        handBack(activity, filters);
        // Expected result: the used phones priced between 9,000 and 16,000 show, and the tablet
        // and the new phone do not.
        List<String> texts = waitForListing(activity, "iPhone 7 32GB black", Arrays.asList("iPad Air 2 WiFi 16GB", "Xiaomi Redmi Note 5 brand new"));
        assertTrue("used phones from 9,000 to 16,000: " + texts, texts.contains("Samsung Galaxy S8 64GB"));
        assertFalse("the new phone in the range is gone: " + texts, texts.contains("Xiaomi Redmi Note 5 brand new"));
        assertFalse(texts.contains("Lenovo ThinkPad T450 laptop"));
    }

    /** The old category's own filter (Condition) is not sent for a new category that lacks it. */
    @Test
    public void aNewCategoryDropsTheOldCategorysFilters() throws Exception {
        MainActivity activity = browse();
        AdsFilteringActivity filters = secondHandPhonesThen(activity, "Cars", "Cars for Sale");
        // After the switch to Cars, the Condition value chosen for phones is no longer shown.
        assertFalse(Screens.texts(filters).contains("Second-hand"));
        Screens.tap(filters.findViewById(R.id.filterSearch));

        handBack(activity, filters);
        List<String> texts = waitForListing(activity, "Honda City 2012 automatic", Arrays.asList("iPhone 7 32GB black"));
        assertTrue("the cars: " + texts, texts.contains("Toyota Vios 2015 1.3 E manual"));
    }

    /** A filter the new category offers too (Condition, with the same options) keeps its value. */
    @Test
    public void aNewCategoryKeepsAFilterItOffersToo() throws Exception {
        MainActivity activity = browse();
        AdsFilteringActivity filters = secondHandPhonesThen(activity, "Mobile Phones & Tablets", "Tablets");
        // Both the new category and the kept Second-hand value must be shown.
        assertTrue(Screens.texts(filters).toString(), Screens.texts(filters).containsAll(Arrays.asList("Tablets", "Second-hand")));
    }

    /** Opens the filters, picks second-hand Mobile Phones, then this other category. */
    private static AdsFilteringActivity secondHandPhonesThen(MainActivity activity, String parent, String child) throws Exception {
        Screens.tap(activity.findViewById(R.id.filtersButton));
        AdsFilteringActivity filters = follow(activity, AdsFilteringActivity.class);
        pickCategory(filters, "Mobile Phones & Tablets", "Mobile Phones");
        chooseSecondHand(filters.findViewById(R.id.filterParameters));
        pickCategory(filters, parent, child);
        return filters;
    }

    /**
     * This picks a parent and then a child in a picker started from the filter screen, and hands
     * the picker's result straight back to that screen. Both names must appear in the picker, or
     * the waits fail.
     */
    private static void pickCategory(AdsFilteringActivity filters, String parent, String child) throws Exception {
        Screens.tap(filters.findViewById(R.id.filterCategory).findViewById(R.id.chooserBtn));
        ShadowActivity.IntentForResult pickRequest = shadowOf(filters).getNextStartedActivityForResult();
        final CategoryPickActivity picker = Robolectric.buildActivity(CategoryPickActivity.class, pickRequest.intent).setup().get();
        assertTrue(Screens.waitUntil(() -> Screens.findText(picker.getWindow().getDecorView(), parent) != null));
        tapRow(picker.getWindow().getDecorView(), parent);
        assertTrue(Screens.waitUntil(() -> Screens.findText(picker.getWindow().getDecorView(), child) != null));
        tapRow(picker.getWindow().getDecorView(), child);
        shadowOf(filters).receiveResult(pickRequest.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.waitUntil(() -> true);
    }

    private static void chooseSecondHand(View parameters) throws Exception {
        // The first Spinner under the parameters is taken to be Condition. Its options open in a
        // popup, which is read through the latest popup window.
        Screens.tap(find(parameters, Spinner.class));
        Screens.waitUntil(() -> true);
        Screens.clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Second-hand");
        Screens.waitUntil(() -> true);
    }

    /** A region shows its cities; Back returns to the regions; the city chosen narrows the listing. */
    @Test
    public void locationChooserPicksRegionThenCityForTheFilter() throws Exception {
        MainActivity activity = browse();
        Screens.tap(activity.findViewById(R.id.filtersButton));
        final AdsFilteringActivity filters = follow(activity, AdsFilteringActivity.class);
        Screens.tap(filters.findViewById(R.id.filterLocation).findViewById(R.id.chooserBtn));
        ShadowActivity.IntentForResult chooserRequest = shadowOf(filters).getNextStartedActivityForResult();
        assertEquals(LocationChooserActivity.class.getName(), chooserRequest.intent.getComponent().getClassName());
        final LocationChooserActivity chooser = Robolectric.buildActivity(LocationChooserActivity.class, chooserRequest.intent).setup().get();
        final View screen = chooser.getWindow().getDecorView();
        assertTrue("the regions: " + Screens.texts(chooser), Screens.waitUntil(() -> Screens.findText(screen, "Cebu") != null));
        tapRow(screen, "Cebu");
        assertTrue("the cities: " + Screens.texts(chooser), Screens.waitUntil(() -> Screens.findText(screen, "Mandaue") != null));
        // Back in the chooser returns from the cities to the list of regions.
        chooser.onBackPressed();
        assertTrue("the regions again: " + Screens.texts(chooser), Screens.waitUntil(() -> Screens.findText(screen, "Metro Manila") != null));
        tapRow(screen, "Metro Manila");
        assertTrue("the cities: " + Screens.texts(chooser), Screens.waitUntil(() -> Screens.findText(screen, "Makati") != null));
        tapRow(screen, "Makati");
        assertTrue(chooser.isFinishing());
        shadowOf(filters).receiveResult(chooserRequest.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Screens.waitUntil(() -> true);
        // The location filter shows the region and the city joined by a comma.
        assertTrue("the filter shows the city: " + Screens.texts(filters), Screens.texts(filters).contains("Metro Manila, Makati"));

        Screens.tap(filters.findViewById(R.id.filterSearch));
        handBack(activity, filters);
        List<String> texts = waitForListing(activity, "Honda City 2012 automatic", Arrays.asList("iPhone 7 32GB black"));
        assertTrue("the Makati listing: " + texts, texts.contains("Honda City 2012 automatic"));
        assertFalse(texts.contains("Wooden bookshelf"));
    }

    /** The browse listing with the marketplace header: its "view ads" link, once used, is offered again after a new search. */
    @Test
    public void marketplaceLinkReturnsAfterANewSearch() throws Exception {
        // Publishing the flag turns on the marketplace header. The finally block publishes an
        // empty map so later tests run without it.
        FirebaseRemoteConfig.publish(Collections.singletonMap("marketplace_enabled", "true"));
        try {
            // The launcher fetches the remote config 3 s after it resumes; the listing then offers the link.
            final MainActivity activity = MainScreenJobsTest.start();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            MainScreenJobsTest.tapDrawerRow(activity, activity.getString(R.string.menu_browse_ads));
            waitForListing(activity, serverTitles().get(0), Arrays.<String>asList());
            final View link = activity.findViewById(R.id.buynowfeeds);
            View header = link;
            // The code climbs from the link to its nearest ancestor that has a click listener and
            // taps that. Such an ancestor must exist.
            while (!header.hasOnClickListeners()) {
                header = (View) header.getParent();
            }
            Screens.tap(header);
            assertTrue("used, the link hides and the buy-now listing loads", Screens.waitUntil(() ->
                    link.getVisibility() != View.VISIBLE && Screens.texts(activity).contains("No ads match your search.")));

            Screens.tapMenu(activity, R.id.action_search);
            MainScreenJobsTest.typeSearch(activity, "wooden bookshelf");
            // isShown() is true only when the link and all its ancestors are visible, so the link
            // must really be offered again.
            assertTrue("offered again", Screens.waitUntil(() -> link.isShown()));
        } finally {
            FirebaseRemoteConfig.publish(new HashMap<String, String>());
        }
    }

    /** Taps the listing's star and runs the service it starts, as the system would. */
    private static void tapStar(final MainActivity activity, int toast) throws Exception {
        // The star starts ObserveSearchService, and handleIntent runs it synchronously with that
        // intent. The result is confirmed by the latest toast matching the given string resource.
        Screens.tapMenu(activity, R.id.action_favourite);
        Intent service = MainScreenJobsTest.startedService(ObserveSearchService.class);
        Robolectric.buildIntentService(ObserveSearchService.class, service).handleIntent();
        assertTrue(Screens.waitUntil(() -> activity.getString(toast).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The star saves the search on the server and a second tap removes it there; Favourites lists the saved one by its filters. */
    @Test
    public void starSavesAndRemovesTheSearchOnTheServer() throws Exception {
        final MainActivity activity = browse();
        Screens.tapMenu(activity, R.id.action_search);
        MainScreenJobsTest.typeSearch(activity, "wooden bookshelf");
        waitForListing(activity, "Wooden bookshelf", serverTitles("101"));

        tapStar(activity, R.string.search_added_to_observed);
        // savedSearch looks up, on the server, a saved search whose q parameter is the typed
        // query.
        assertNotNull("the server holds the search", Screens.savedSearch("q", "wooden bookshelf"));
        assertEquals(activity.getString(R.string.dont_observe_search),
                shadowOf(activity).getOptionsMenu().findItem(R.id.action_favourite).getTitle().toString());
        // The second tap removes the saved search. The third saves it again, so Favourites has
        // exactly one to list.
        tapStar(activity, R.string.search_removed_form_observed);
        assertNull("the server dropped it", Screens.savedSearch("q", "wooden bookshelf"));
        tapStar(activity, R.string.search_added_to_observed);

        MainScreenJobsTest.tapDrawerRow(activity, activity.getString(ph.com.ralbevo.app.R.string.menu_favourites));
        final View favourites = activity.findViewById(R.id.container);
        // The saved-searches tab label is formatted with a count of 1.
        final String tab = activity.getString(R.string.ui_saved_searches_tab, 1);
        assertTrue("the tab counts it: " + Screens.texts(favourites), Screens.waitUntil(() -> Screens.findText(favourites, tab) != null));
        Screens.tap((View) Screens.findText(favourites, tab).getParent());
        assertTrue("listed: " + Screens.texts(favourites), Screens.waitUntil(() -> Screens.findText(favourites, "wooden bookshelf") != null));
        // The regex rejects the list if any shown text contains currency or view. Only the
        // search's filters may be listed.
        assertFalse("filters only: " + Screens.texts(favourites), Screens.texts(favourites).toString().matches(".*(currency|view).*"));
    }
}
