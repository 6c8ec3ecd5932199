/*
 * Robolectric tests that launch MainActivity against the stub server app and drive it as a user
 * would: the home feed, the drawer, the browse listing, search with suggestions, and sorting. Each
 * expected title comes from the stub server's store through serverTitles, so a test compares what
 * the screen shows with what the server holds rather than with fixed lists. The public static
 * helpers are shared with ListingToolsJobsTest. The static main field holds the controller of the
 * most recent start(). Other code pauses and resumes the launcher through that field, so it always
 * refers to the latest launch.
 */
package ph.norravia.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lapism.searchview.SearchView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import olx.modules.geolocation.data.datasource.cache.LastLocationCacheableResponse;
import olx.modules.geolocation.data.models.response.Coordinates;

import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.adapters.MainMenuAdapter;
import ph.norravia.dependency.debug.DebugActivity;
import ph.norravia.modules.feed.fragments.AdFeedFragment;
import ph.norravia.modules.listing.fragments.AdListingFragment;
import pl.velvolin.R;
import pl.velvolin.activities.AdActivity;
import pl.velvolin.activities.AdsFilteringActivity;
import pl.velvolin.logic.ApiPrefs;
import pl.velvolin.helpers.FileCache;
import pl.velvolin.logic.ApiV2;
import pl.velvolin.services.CategoryUpdateService;
import pl.velvolin.services.SyncServicesJobsTest;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed, the drawer menu, the browse listing and the search with suggestions,
 * started from the launcher as a user does.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class MainScreenJobsTest {

    /** The launcher screen of the running test, to pause it under a started screen and resume it. */
    public static ActivityController<MainActivity> main;

    /**
     * setup() creates, starts and resumes the launcher, and the controller is kept in main. A
     * second call, as in the sort test, replaces it, and from then on pause and resume act on the
     * newer launch only. The assertion fails the test if waitUntil gives up before any text
     * appears.
     */
    public static MainActivity start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = main.get();
        assertTrue("the launcher screen shows", Screens.waitUntil(() -> !Screens.texts(activity).isEmpty()));
        return activity;
    }

    /** Titles of the active ads the server holds in these categories (all when none named). */
    public static List<String> serverTitles(String... categoryIds) {
        List<String> titles = new ArrayList<>();
        for (Store.Ad ad : StubServerApp.server().ads()) {
            // With no ids, every ad qualifies. Otherwise an ad qualifies when its category matches
            // any of the given ids. For example, serverTitles("101", "201") keeps the active ads
            // of either category. Ads with any other status are never included, and the titles
            // keep the order of the server's ads().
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

    /**
     * Opens the drawer with the control the toolbar shows (the search bar's menu icon on home, the
     * navigation icon elsewhere), scrolls to the row with this caption and taps it.
     */
    public static void tapDrawerRow(MainActivity activity, String caption) throws Exception {
        // The navigation icon is hidden while the home search bar is showing. In that case the
        // search bar's own arrow-back image opens the drawer.
        View icon = activity.findViewById(R.id.navigation_icon);
        if (!icon.isShown()) {
            icon = activity.findViewById(R.id.searchView).findViewById(ph.com.ralbevo.app.R.id.imageView_arrow_back);
        }
        Screens.tap(icon);
        // The drawer slides in over several frames, so its list is read only after it has settled
        // open.
        settleDrawer(activity, true);
        ListView list = find(activity.findViewById(R.id.navigation_drawer), ListView.class);
        // The row index comes from the adapter's captions, not from the visible rows. setSelection
        // then scrolls so that the ListView creates a view for that row before the text is looked
        // up.
        int row = drawerCaptions(activity).indexOf(caption);
        assertTrue("a drawer row " + caption, row >= 0);
        list.setSelection(row);
        assertTrue("the drawer row shows: " + caption, Screens.waitUntil(() -> Screens.findText(list, caption) != null));
        Screens.clickRow(list, caption);
        Screens.waitUntil(() -> true);
    }

    /**
     * The captions are read from the adapter items, so rows scrolled out of view are included.
     * Every item is cast to LeftMenuItem.
     */
    public static List<String> drawerCaptions(MainActivity activity) {
        ListView list = find(activity.findViewById(R.id.navigation_drawer), ListView.class);
        List<String> captions = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            captions.add(((MainMenuAdapter.LeftMenuItem) list.getAdapter().getItem(i)).captionText);
        }
        return captions;
    }

    /**
     * The test fails here instead of getting null or a wrong type when the container holds another
     * fragment, such as the feed on home.
     */
    public static AdListingFragment listing(MainActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("the listing is shown: " + f, f instanceof AdListingFragment);
        return (AdListingFragment) f;
    }

    /** Waits until the listing shows the first expected title and none of the unexpected ones. */
    public static List<String> waitForListing(final MainActivity activity, final String shown, final List<String> hidden) throws Exception {
        // Both conditions are checked again on each poll. The unwanted titles must be gone and the
        // wanted one present, so a previous listing still on screen cannot satisfy the check. The
        // texts are read again after the wait and returned.
        assertTrue("the listing shows " + shown + " without " + hidden, Screens.waitUntil(() -> {
            List<String> texts = Screens.texts(listing(activity).getView());
            for (String h : hidden) {
                if (texts.contains(h)) {
                    return false;
                }
            }
            return texts.contains(shown);
        }));
        return Screens.texts(listing(activity).getView());
    }

    /**
     * The search is depth-first. A view matches itself before its children, and children are
     * visited in index order, so the first match in that order wins. The method returns null when
     * nothing in the subtree has the type.
     */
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
        // This climbs from the view showing the text to the row that is a direct child of a list.
        // The text must therefore lie inside a RecyclerView or an AdapterView.
        while (!(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // An AdapterView row is clicked through performItemClick with its position and id, so the
        // list's item-click listener runs. RecyclerView has no item-click callback of its own, so
        // its row view is tapped directly.
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            Screens.tap(row);
        }
    }

    /** The last start of this service, as the system would run it. */
    public static Intent startedService(Class<?> type) {
        // The loop drains the whole queue of started services and keeps the last intent whose
        // component matches. Every other queued intent is consumed too, so a later call will not
        // see them. If the service was started twice, the second intent is returned.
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

    /** Slides the drawer with the frames a screen draws until it has settled open (or closed). */
    public static void settleDrawer(MainActivity activity, boolean open) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // One bitmap the size of the drawer layout is drawn into on every step.
        Bitmap frame = Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888);
        // The loop makes at most 40 steps of 50 ms, which is 2 s of main-looper time, and stops as
        // soon as the drawer reaches the wanted state. Drawing the decor view calls DrawerLayout's
        // computeScroll, which advances its settling slide, so idling the looper alone would not
        // move it.
        for (int i = 0; i < 40 && drawer.isDrawerOpen(GravityCompat.START) != open; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(new Canvas(frame));
        }
        assertEquals("the drawer is open", open, drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Types into the shown search field and presses the keyboard's search key. */
    public static void typeSearch(MainActivity activity, String query) {
        // The search field must already be showing, either on home or after the toolbar's search
        // action has been tapped.
        EditText field = find(activity.findViewById(R.id.searchView), EditText.class);
        assertTrue("the search field shows", field.isShown());
        field.requestFocus();
        field.setText(query);
        // setText alone does not submit the query. Sending IME_ACTION_SEARCH to the field runs the
        // same editor action as the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Scrolls the list to its end until it holds this many ad tiles (rows of the plain ad type) and shows the last title. */
    public static boolean scrollToEnd(RecyclerView list, int tiles, String last) throws Exception {
        return Screens.waitUntil(() -> {
            // Each poll scrolls to the current last item, so the list reaches its end again as
            // more rows arrive. Only items of view type 0 are counted as ad tiles. The count must
            // equal the expected number exactly, so a duplicated ad fails the check.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            int n = 0;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                n += list.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
            }
            return n == tiles && Screens.texts(list).contains(last);
        });
    }

    /** The feed lists every ad once, page after page, nearest first for a user last seen in Davao. */
    @Test
    public void homeFeedListsEachAdOnceNearestFirst() throws Exception {
        // A cached last location near Davao is stored before launch so that the feed orders ads by
        // distance from it. The finally block clears it so later tests do not inherit it.
        new LastLocationCacheableResponse(RuntimeEnvironment.getApplication()).setData(new Coordinates(7.19, 125.46));
        try {
            final MainActivity activity = start();
            final RecyclerView list = find(activity.findViewById(R.id.container), RecyclerView.class);
            // The first three texts are the nearest ad's title, its price, and then the next ad's
            // title.
            assertTrue("Davao, then Mandaue: " + Screens.texts(list), Screens.waitUntil(() -> Screens.texts(list).size() > 2
                    && Screens.texts(list).subList(0, 3).equals(Arrays.asList("MacBook Air 13 2017", "\u20b1 38,000", "House and lot in Mandaue"))));
            // The number of tiles must equal the count of every active ad on the server, and the
            // last one must be the farthest.
            assertTrue("every ad once, the farthest last: " + Screens.texts(list),
                    scrollToEnd(list, serverTitles().size(), "Wooden bookshelf"));
        } finally {
            SyncServicesJobsTest.forgetLastLocation();
        }
    }

    /** The home feed, the server unreachable: the feed says so and offers Retry, which loads it once the server answers. */
    @Test
    public void homeFeedThatCannotLoadOffersRetry() throws Exception {
        // A stub server is started and stopped at once, so its URL no longer answers. The app is
        // pointed at that URL before launch.
        StubServer gone = StubServer.start(0);
        gone.stop();
        ApiPrefs.setTestServer(RuntimeEnvironment.getApplication(), gone.url());
        ApiV2.invalidate();
        final MainActivity activity = start();
        try {
            assertTrue("an error: " + Screens.texts(activity), Screens.waitUntil(() ->
                    Screens.texts(activity).contains(activity.getString(R.string.ui_loading_error))));
        } finally {
            // The live server is restored in finally, so a failed assertion cannot leave later
            // tests pointed at the dead URL. The restore also happens before Retry is tapped, so
            // the retry reaches the live server.
            ApiPrefs.setTestServer(activity, StubServerApp.server().url());
            ApiV2.invalidate();
        }
        Screens.tap(Screens.findText(activity.findViewById(R.id.container), activity.getString(R.string.ui_retry)));
        assertTrue("loaded after retry", Screens.waitUntil(() -> Screens.texts(activity).contains(serverTitles().get(0))));
    }

    /** The drawer lists the server's categories; Back closes it first; a category opens its listing and Home comes back. */
    @Test
    public void drawerOpensACategoryAndHome() throws Exception {
        MainActivity activity = start();
        // On home the toolbar shows the search bar, so the drawer is opened with its arrow-back
        // image.
        Screens.tap(activity.findViewById(R.id.searchView).findViewById(ph.com.ralbevo.app.R.id.imageView_arrow_back));
        settleDrawer(activity, true);
        List<String> captions = drawerCaptions(activity);
        for (Store.Category c : StubServerApp.server().store().topCategories) {
            assertTrue(c.name + " in " + captions, captions.contains(c.name));
        }
        // With the drawer open, Back only closes it. isFinishing() staying false shows that the
        // launcher was not closed.
        activity.onBackPressed();
        settleDrawer(activity, false);
        assertFalse("Back closed the drawer only", activity.isFinishing());

        tapDrawerRow(activity, "Cars");
        // The Cars listing must contain every active ad of category 301, and none of categories
        // 101 or 201.
        List<String> cars = serverTitles("301");
        List<String> texts = waitForListing(activity, cars.get(0), serverTitles("101", "201"));
        assertTrue("the Cars listing: " + texts, texts.containsAll(cars));

        tapDrawerRow(activity, activity.getString(R.string.menu_home));
        assertTrue("home again", activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AdFeedFragment);
        assertTrue("with its search bar", activity.findViewById(R.id.searchView).isShown());
    }

    /**
     * Browse lists the cash-on-delivery ads page after page, each once; the ad pager opens
     * on the tapped ad and pages real ads only (the ad slot after the first ad left out).
     */
    @Test
    public void browseListsEachAdOnceAndPagesFromTheTappedOne() throws Exception {
        MainActivity activity = start();
        tapDrawerRow(activity, activity.getString(R.string.menu_browse_ads));
        // The browse listing's expected rows are the active cash-on-delivery ads, in server order.
        List<String> cod = new ArrayList<>();
        for (Store.Ad ad : StubServerApp.server().ads()) {
            if (ad.cod && "active".equals(ad.status)) {
                cod.add(ad.title);
            }
        }
        // The check waits until the first COD title shows and this other title is absent.
        List<String> texts = waitForListing(activity, cod.get(0), Arrays.asList("Sony Bravia 43 inch LED TV"));
        assertEquals(activity.getString(R.string.menu_browse_ads), activity.getTitle().toString());
        assertTrue("every ad once: " + texts, scrollToEnd(listing(activity).getMainList(), cod.size(), cod.get(cod.size() - 1)));

        // Scrolling back to the top makes the second row's view exist again before it is looked up
        // and tapped.
        listing(activity).getMainList().scrollToPosition(0);
        assertTrue("the listing shows " + cod.get(1), Screens.waitUntil(() -> Screens.findText(listing(activity).getView(), cod.get(1)) != null));
        tapRow(listing(activity).getView(), cod.get(1));
        // Robolectric does not run a started activity. The pager is built by hand from the intent
        // that the listing started.
        final AdActivity pager = Robolectric.buildActivity(AdActivity.class, Screens.started(activity, AdActivity.class)).setup().get();
        assertEquals(cod.get(1), pager.getCurrentAd().title);
        ViewPager pages = (ViewPager) pager.findViewById(R.id.adPager);
        // One page back must land on the first COD ad. An ad slot paged between the two would fail
        // this check.
        pages.setCurrentItem(pages.getCurrentItem() - 1);
        assertEquals("the ad before it", cod.get(0), pager.getCurrentAd().title);
        assertTrue(Screens.texts(pager).toString(), Screens.waitUntil(() -> Screens.texts(pager).contains(cod.get(0))));
    }

    /** The home search bar suggests from the server; a picked suggestion and a typed query list their matches. */
    @Test
    public void searchFromHomeByASuggestionThenATypedQuery() throws Exception {
        final MainActivity activity = start();
        final SearchView searchView = (SearchView) activity.findViewById(R.id.searchView);
        EditText field = find(searchView, EditText.class);
        field.requestFocus();
        // Setting the text without submitting it is enough to fetch suggestions from the server.
        field.setText("bookshelf");
        assertTrue("a suggestion: " + Screens.texts(searchView),
                Screens.waitUntil(() -> Screens.findText(searchView, "wooden bookshelf") != null));
        tapRow(searchView, "wooden bookshelf");
        List<String> texts = waitForListing(activity, "Wooden bookshelf", serverTitles("101"));
        assertFalse(texts.toString(), texts.contains("Narra dining table with 6 chairs"));
        // After a suggestion is picked, the toolbar title becomes that suggestion's text.
        assertEquals("wooden bookshelf", activity.getTitle().toString());

        // Once the listing is showing, the search bar is no longer on screen, so the second query
        // goes through the toolbar's search action.
        Screens.tapMenu(activity, R.id.action_search);
        typeSearch(activity, "samsung");
        texts = waitForListing(activity, "Samsung Galaxy S8 64GB", Arrays.asList("Wooden bookshelf"));
        assertFalse(texts.toString(), texts.contains("iPhone 7 32GB black"));
    }

    /** A search without matches: the listing says so and offers to change the filters. */
    @Test
    public void searchWithoutMatchesOffersToChangeTheFilters() throws Exception {
        final MainActivity activity = start();
        // The query matches no ad on the server, so the listing shows its no-results state.
        typeSearch(activity, "qwertyuiop");
        final String none = activity.getString(R.string.listing_no_results);
        assertTrue("no results: " + Screens.texts(activity),
                Screens.waitUntil(() -> Screens.texts(listing(activity).getView()).contains(none)));
        assertFalse(Screens.texts(listing(activity).getView()).contains(serverTitles().get(0)));

        Screens.tap(Screens.findText(listing(activity).getView(), activity.getString(R.string.change_filters)));
        // Change filters starts AdsFilteringActivity for a result. Only the request is checked;
        // the screen itself is not run.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AdsFilteringActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The browse listing's sort after the app refetched its parameters from the server (debug screen, turned on in About, shown from the next launch): cheapest first. */
    @Test
    public void sortCheapestFirstAfterAParameterRefresh() throws Exception {
        SyncServicesJobsTest.freshCategoryUpdatePreferences();
        MainActivity before = start();
        tapDrawerRow(before, before.getString(R.string.menu_about_app));
        View logo = ShadowDialog.getLatestDialog().findViewById(ph.com.ralbevo.app.R.id.debug_button);
        // Ten taps on the About dialog's debug button turn on the debug screen. It appears only
        // from the next launch, so the launcher is started again below.
        for (int i = 0; i < 10; i++) {
            Screens.tap(logo);
        }
        // This second start replaces main, so later pause and resume calls act on this launcher.
        final MainActivity activity = start();
        tapDrawerRow(activity, activity.getString(R.string.menu_debug));
        DebugActivity debug = Screens.startNext(DebugActivity.class);
        Screens.tap(debug.findViewById(ph.com.ralbevo.app.R.id.update_parameters_button));
        // The service that the update button started is run here by hand with its captured intent,
        // using startCommand with flags 0 and start id 1.
        Robolectric.buildService(CategoryUpdateService.class, startedService(CategoryUpdateService.class)).create().startCommand(0, 1);
        // The parameter refresh counts as done once readParameters returns a non-null value.
        assertTrue(Screens.waitUntil(() -> FileCache.readParameters(activity) != null));
        debug.onBackPressed();

        tapDrawerRow(activity, activity.getString(R.string.menu_browse_ads));
        waitForListing(activity, serverTitles().get(0), new ArrayList<String>());
        // The expected order is built from active COD ads that have a price. Ads without a price
        // are left out, since Long.compare unboxes both prices. List.sort is stable, so ads with
        // equal prices keep their server order.
        final List<Store.Ad> byPrice = new ArrayList<>();
        for (Store.Ad ad : StubServerApp.server().ads()) {
            if ("active".equals(ad.status) && ad.cod && ad.price != null) {
                byPrice.add(ad);
            }
        }
        byPrice.sort((a, b) -> Long.compare(a.price, b.price));
        Screens.tapMenu(activity, R.id.action_sort);
        android.view.SubMenu sort = shadowOf(activity).getOptionsMenu().findItem(R.id.action_sort).getSubMenu();
        boolean offered = false;
        for (int i = 0; i < sort.size(); i++) {
            if ("Cheapest first".equals(sort.getItem(i).getTitle().toString())) {
                // performIdentifierAction returns true when the item was handled. offered stays
                // false if no item is titled Cheapest first.
                offered = sort.performIdentifierAction(sort.getItem(i).getItemId(), 0);
            }
        }
        assertTrue("the sort is offered", offered);
        assertTrue("cheapest first: " + Screens.texts(activity), Screens.waitUntil(() -> {
            List<String> texts = Screens.texts(listing(activity).getView());
            // Only the two cheapest ads are checked. Both must be shown, with the cheaper one
            // above the other.
            int first = texts.indexOf(byPrice.get(0).title), second = texts.indexOf(byPrice.get(1).title);
            return first >= 0 && second > first;
        }));
        // The most expensive COD ad must not be among the texts shown from the top of the sorted
        // listing.
        assertFalse(Screens.texts(listing(activity).getView()).contains(byPrice.get(byPrice.size() - 1).title));
    }
}
