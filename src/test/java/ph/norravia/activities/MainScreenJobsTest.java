package ph.norravia.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lapism.searchview.SearchView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.adapters.MainMenuAdapter;
import ph.norravia.modules.feed.fragments.AdFeedFragment;
import ph.norravia.modules.listing.fragments.AdListingFragment;
import pl.velvolin.R;
import pl.velvolin.activities.AdActivity;
import pl.velvolin.activities.AdsFilteringActivity;
import pl.velvolin.logic.ApiPrefs;
import pl.velvolin.logic.ApiV2;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1-4: the home feed, the drawer menu, the browse listing and the search with suggestions,
 * started from the launcher as a user does.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class MainScreenJobsTest {

    /** The launcher screen of the running test, to pause it under a started screen and resume it. */
    public static ActivityController<MainActivity> main;

    public static MainActivity start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = main.get();
        Screens.waitUntil(() -> !Screens.texts(activity).isEmpty());
        return activity;
    }

    /** Titles of the active ads the server holds in these categories (all when none named). */
    public static List<String> serverTitles(String... categoryIds) {
        List<String> titles = new ArrayList<>();
        for (Store.Ad ad : StubServerApp.server().ads()) {
            boolean in = categoryIds.length == 0;
            for (String id : categoryIds) {
                in |= id.equals(ad.categoryId);
            }
            if (in && "active".equals(ad.status)) {
                titles.add(ad.title);
            }
        }
        return titles;
    }

    /** Taps the drawer row with this caption, as the user does after opening the drawer. */
    public static void tapDrawerRow(MainActivity activity, String caption) throws Exception {
        activity.findViewById(R.id.navigation_icon).performClick();
        ListView list = find(activity.findViewById(R.id.navigation_drawer), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (caption.equals(((MainMenuAdapter.LeftMenuItem) list.getAdapter().getItem(i)).captionText)) {
                list.performItemClick(null, i, i);
                Screens.waitUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no drawer row " + caption);
    }

    public static List<String> drawerCaptions(MainActivity activity) {
        ListView list = find(activity.findViewById(R.id.navigation_drawer), ListView.class);
        List<String> captions = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            captions.add(((MainMenuAdapter.LeftMenuItem) list.getAdapter().getItem(i)).captionText);
        }
        return captions;
    }

    public static AdListingFragment listing(MainActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("the listing is shown: " + f, f instanceof AdListingFragment);
        return (AdListingFragment) f;
    }

    /** Waits until the listing shows the first expected title and none of the unexpected ones. */
    public static List<String> waitForListing(final MainActivity activity, final String shown, final List<String> hidden) throws Exception {
        Screens.waitUntil(() -> {
            List<String> texts = Screens.texts(listing(activity).getView());
            for (String h : hidden) {
                if (texts.contains(h)) {
                    return false;
                }
            }
            return texts.contains(shown);
        });
        return Screens.texts(listing(activity).getView());
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row that shows this text. */
    public static void tapRow(View root, String text) {
        View row = Screens.findText(root, text);
        assertNotNull("shown: " + text, row);
        while (!(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
    }

    /** The last start of this service, as the system would run it. */
    public static Intent startedService(Class<?> type) {
        Intent found = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); i != null;
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        assertNotNull(type.getSimpleName() + " started", found);
        return found;
    }

    @Test
    public void homeFeedShowsTheServersNewestAds() throws Exception {
        final MainActivity activity = start();
        final String newest = serverTitles().get(0);
        assertTrue("the feed shows " + newest + ": " + Screens.texts(activity),
                Screens.waitUntil(() -> Screens.texts(activity).contains(newest)));
        assertTrue(Screens.texts(activity).contains(serverTitles().get(1)));
    }

    @Test
    public void drawerListsTheServersCategoriesAndOpensOneAsListing() throws Exception {
        MainActivity activity = start();
        List<String> captions = drawerCaptions(activity);
        for (Store.Category c : StubServerApp.server().store().topCategories) {
            assertTrue(c.name + " in " + captions, captions.contains(c.name));
        }
        assertTrue(captions.contains(activity.getString(R.string.menu_browse_ads)));
        assertTrue(captions.contains(activity.getString(ph.com.ralbevo.app.R.string.menu_favourites)));

        tapDrawerRow(activity, "Cars");
        List<String> cars = serverTitles("301");
        List<String> texts = waitForListing(activity, cars.get(0), serverTitles("101", "201"));
        assertTrue("the Cars listing: " + texts, texts.containsAll(cars));
        assertFalse(texts.contains("iPhone 7 32GB black"));

        tapDrawerRow(activity, activity.getString(R.string.menu_home));
        assertTrue("home again", activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AdFeedFragment);
    }

    @Test
    public void browseListingShowsAdsAndOpensTheTappedOne() throws Exception {
        MainActivity activity = start();
        tapDrawerRow(activity, activity.getString(R.string.menu_browse_ads));
        String newest = serverTitles().get(0);
        List<String> texts = waitForListing(activity, newest, new ArrayList<String>());
        assertTrue("the listing: " + texts, texts.contains(newest));
        assertEquals(activity.getString(R.string.menu_browse_ads), activity.getTitle().toString());

        tapRow(listing(activity).getView(), newest);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void searchSuggestsFromTheServerAndListsTheMatches() throws Exception {
        final MainActivity activity = start();
        tapDrawerRow(activity, activity.getString(R.string.menu_browse_ads));
        waitForListing(activity, serverTitles().get(0), new ArrayList<String>());

        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_search, 0);
        final SearchView searchView = (SearchView) activity.findViewById(R.id.searchView);
        EditText field = find(searchView, EditText.class);
        field.setText("bookshelf");
        assertTrue("a suggestion: " + Screens.texts(searchView),
                Screens.waitUntil(() -> Screens.findText(searchView, "wooden bookshelf") != null));

        tapRow(searchView, "wooden bookshelf");
        List<String> texts = waitForListing(activity, "Wooden bookshelf", serverTitles("101"));
        assertTrue("the matches: " + texts, texts.contains("Wooden bookshelf"));
        assertFalse(texts.contains("Narra dining table with 6 chairs"));
        assertEquals("wooden bookshelf", activity.getTitle().toString());
    }

    @Test
    public void searchWithoutMatchesOffersToChangeTheFilters() throws Exception {
        final MainActivity activity = start();
        tapDrawerRow(activity, activity.getString(R.string.menu_browse_ads));
        waitForListing(activity, serverTitles().get(0), new ArrayList<String>());

        activity.submitSearchQuery("qwertyuiop");
        final String none = activity.getString(R.string.listing_no_results);
        assertTrue("no results: " + Screens.texts(activity),
                Screens.waitUntil(() -> Screens.texts(listing(activity).getView()).contains(none)));
        assertFalse(Screens.texts(listing(activity).getView()).contains(serverTitles().get(0)));

        Screens.findText(listing(activity).getView(), activity.getString(R.string.change_filters)).performClick();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AdsFilteringActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void listingThatCannotLoadOffersRetry() throws Exception {
        final MainActivity activity = start();
        StubServer gone = StubServer.start(0);
        gone.stop();
        ApiPrefs.setTestServer(activity, gone.url());
        ApiV2.invalidate();
        try {
            tapDrawerRow(activity, activity.getString(R.string.menu_browse_ads));
            assertTrue("an error: " + Screens.texts(activity), Screens.waitUntil(() ->
                    Screens.texts(listing(activity).getView()).contains(activity.getString(R.string.ui_loading_error))));
        } finally {
            ApiPrefs.setTestServer(activity, StubServerApp.server().url());
            ApiV2.invalidate();
        }
        Screens.findText(listing(activity).getView(), activity.getString(R.string.ui_retry)).performClick();
        List<String> texts = waitForListing(activity, serverTitles().get(0), new ArrayList<String>());
        assertTrue("loaded after retry: " + texts, texts.contains(serverTitles().get(0)));
    }

    @Test
    public void sortCheapestFirstReordersTheListing() throws Exception {
        final MainActivity activity = start();
        tapDrawerRow(activity, activity.getString(R.string.menu_browse_ads));
        waitForListing(activity, serverTitles().get(0), new ArrayList<String>());

        final List<Store.Ad> byPrice = new ArrayList<>();
        for (Store.Ad ad : StubServerApp.server().ads()) {
            if ("active".equals(ad.status) && ad.price != null) {
                byPrice.add(ad);
            }
        }
        byPrice.sort((a, b) -> Long.compare(a.price, b.price));
        android.view.SubMenu sort = shadowOf(activity).getOptionsMenu().findItem(R.id.action_sort).getSubMenu();
        for (int i = 0; i < sort.size(); i++) {
            if ("Cheapest first".equals(sort.getItem(i).getTitle().toString())) {
                sort.performIdentifierAction(sort.getItem(i).getItemId(), 0);
            }
        }
        assertTrue("cheapest first: " + Screens.texts(activity), Screens.waitUntil(() -> {
            List<String> texts = Screens.texts(listing(activity).getView());
            int first = texts.indexOf(byPrice.get(0).title), second = texts.indexOf(byPrice.get(1).title);
            return first >= 0 && second > first;
        }));
        assertFalse(Screens.texts(listing(activity).getView()).contains(byPrice.get(byPrice.size() - 1).title));
    }
}
