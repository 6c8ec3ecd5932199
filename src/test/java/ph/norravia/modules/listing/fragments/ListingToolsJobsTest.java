package ph.norravia.modules.listing.fragments;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputTextEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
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
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.activities.MainScreenJobsTest.find;
import static ph.norravia.activities.MainScreenJobsTest.serverTitles;
import static ph.norravia.activities.MainScreenJobsTest.tapRow;
import static ph.norravia.activities.MainScreenJobsTest.waitForListing;

/**
 * Jobs 5-7 on the browse listing: the category picker, the filters and saving the search.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class, qualifiers = "w360dp-h1600dp")
public class ListingToolsJobsTest {

    private static MainActivity browse() throws Exception {
        MainActivity activity = MainScreenJobsTest.start();
        MainScreenJobsTest.tapDrawerRow(activity, activity.getString(R.string.menu_browse_ads));
        waitForListing(activity, serverTitles().get(0), Arrays.<String>asList());
        return activity;
    }

    /** Runs the screen the listing started for a result and hands its result back. */
    private static <T extends Activity> T follow(MainActivity from, Class<T> type) {
        request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("a screen was started", request);
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        MainScreenJobsTest.main.pause().stop();
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    /** Hands the finished screen's result back to the listing that asked for it. */
    private static void handBack(MainActivity to, Activity from) {
        assertTrue("the screen finished", from.isFinishing());
        shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        MainScreenJobsTest.main.restart().start().resume();
    }

    private static ShadowActivity.IntentForResult request;

    @Test
    public void categoryPickerNarrowsTheListing() throws Exception {
        MainActivity activity = browse();
        activity.findViewById(R.id.categoryButton).performClick();
        final CategoryPickActivity picker = follow(activity, CategoryPickActivity.class);
        assertTrue(Screens.waitUntil(() -> Screens.findText(picker.getWindow().getDecorView(), "Electronics") != null));
        tapRow(picker.getWindow().getDecorView(), "Electronics");
        assertTrue("the subcategories: " + Screens.texts(picker),
                Screens.waitUntil(() -> Screens.findText(picker.getWindow().getDecorView(), "Laptops") != null));
        tapRow(picker.getWindow().getDecorView(), "Laptops");

        handBack(activity, picker);
        List<String> laptops = serverTitles("201");
        List<String> texts = waitForListing(activity, laptops.get(0), serverTitles("101", "301"));
        assertTrue("the Laptops listing: " + texts, texts.containsAll(laptops));
        assertEquals("Laptops", ((android.widget.TextView) activity.findViewById(R.id.categoryBottomText)).getText().toString());
    }

    /** Clicks the first view under root that listens for clicks. */
    private static void click(View root) {
        if (root.hasOnClickListeners()) {
            root.performClick();
            return;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            if (child.hasOnClickListeners() || child instanceof ViewGroup) {
                click(child);
                return;
            }
        }
    }

    private static InputBase input(View root, String key) {
        if (root instanceof InputBase && ((InputBase) root).getParameterField() != null
                && key.equals(((InputBase) root).getParameterField().key)) {
            return (InputBase) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            InputBase found = input(((ViewGroup) root).getChildAt(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void filtersByPriceNarrowTheListing() throws Exception {
        MainActivity activity = browse();
        activity.findViewById(R.id.filtersButton).performClick();
        final AdsFilteringActivity filters = follow(activity, AdsFilteringActivity.class);
        click(filters.findViewById(R.id.filterCategory));
        ShadowActivity.IntentForResult pickRequest = shadowOf(filters).getNextStartedActivityForResult();
        final CategoryPickActivity picker = Robolectric.buildActivity(CategoryPickActivity.class, pickRequest.intent).setup().get();
        assertTrue(Screens.waitUntil(() -> Screens.findText(picker.getWindow().getDecorView(), "Mobile Phones & Tablets") != null));
        tapRow(picker.getWindow().getDecorView(), "Mobile Phones & Tablets");
        assertTrue(Screens.waitUntil(() -> Screens.findText(picker.getWindow().getDecorView(), "Mobile Phones") != null));
        tapRow(picker.getWindow().getDecorView(), "Mobile Phones");
        shadowOf(filters).receiveResult(pickRequest.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.waitUntil(() -> true);
        InputBase price = input(filters.findViewById(R.id.filterParameters), "price");
        assertNotNull("a price filter: " + Screens.texts(filters), price);
        click((View) price);
        Screens.waitUntil(() -> true);
        DialogFragment dialog = (DialogFragment) filters.getSupportFragmentManager().findFragmentByTag("PriceDialogFragment");
        View form = dialog.getView();
        ((InputTextEdit) form.findViewById(R.id.fromText)).setValue("10000");
        ((InputTextEdit) form.findViewById(R.id.toText)).setValue("16000");
        Screens.findText(form, filters.getString(R.string.ready)).performClick();
        Screens.waitUntil(() -> true);
        filters.findViewById(R.id.filterSearch).performClick();

        handBack(activity, filters);
        List<String> inRange = new ArrayList<>();
        for (Store.Ad ad : StubServerApp.server().ads()) {
            if ("active".equals(ad.status) && "101".equals(ad.categoryId) && ad.price != null && ad.price >= 10000 && ad.price <= 16000) {
                inRange.add(ad.title);
            }
        }
        List<String> texts = waitForListing(activity, inRange.get(0), Arrays.asList("iPad Air 2 WiFi 16GB", "Xiaomi Redmi Note 5 brand new"));
        assertTrue("the listing in range: " + texts, texts.containsAll(inRange));
        assertFalse(texts.contains("Lenovo ThinkPad T450 laptop"));
    }

    @Test
    public void locationChooserPicksRegionThenCityForTheFilter() throws Exception {
        MainActivity activity = browse();
        activity.findViewById(R.id.filtersButton).performClick();
        final AdsFilteringActivity filters = follow(activity, AdsFilteringActivity.class);
        click(filters.findViewById(R.id.filterLocation));
        ShadowActivity.IntentForResult chooserRequest = shadowOf(filters).getNextStartedActivityForResult();
        assertEquals(LocationChooserActivity.class.getName(), chooserRequest.intent.getComponent().getClassName());
        final LocationChooserActivity chooser = Robolectric.buildActivity(LocationChooserActivity.class, chooserRequest.intent).setup().get();
        final View screen = chooser.getWindow().getDecorView();
        assertTrue("the regions: " + Screens.texts(chooser), Screens.waitUntil(() -> Screens.findText(screen, "Metro Manila") != null));
        tapRow(screen, "Metro Manila");
        assertTrue("the cities: " + Screens.texts(chooser), Screens.waitUntil(() -> Screens.findText(screen, "Makati") != null));
        tapRow(screen, "Makati");
        assertTrue(chooser.isFinishing());
        shadowOf(filters).receiveResult(chooserRequest.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Screens.waitUntil(() -> true);
        assertTrue("the filter shows the city: " + Screens.texts(filters), Screens.texts(filters).contains("Metro Manila, Makati"));

        filters.findViewById(R.id.filterSearch).performClick();
        handBack(activity, filters);
        List<String> texts = waitForListing(activity, "Honda City 2012 automatic", Arrays.asList("iPhone 7 32GB black"));
        assertTrue("the Makati listing: " + texts, texts.contains("Honda City 2012 automatic"));
        assertFalse(texts.contains("Wooden bookshelf"));
    }

    @Test
    public void starSavesTheSearchOnTheServer() throws Exception {
        final MainActivity activity = browse();
        activity.submitSearchQuery("wooden bookshelf");
        waitForListing(activity, "Wooden bookshelf", serverTitles("101"));

        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_favourite, 0);
        Intent service = MainScreenJobsTest.startedService(ObserveSearchService.class);
        Robolectric.buildIntentService(ObserveSearchService.class, service).handleIntent();

        Store.Search saved = null;
        for (List<Store.Search> searches : StubServerApp.server().store().observedSearches.values()) {
            for (Store.Search s : searches) {
                if ("wooden bookshelf".equals(s.params.get("q"))) {
                    saved = s;
                }
            }
        }
        assertNotNull("the server holds the search", saved);
        assertTrue(Screens.waitUntil(() -> activity.getString(R.string.search_added_to_observed).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(activity.getString(R.string.dont_observe_search),
                shadowOf(activity).getOptionsMenu().findItem(R.id.action_favourite).getTitle().toString());
    }
}
