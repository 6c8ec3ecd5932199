/*
 * Drives the Favourites screen end to end against the stub server. Each test logs in and seeds
 * favourite ads or saved searches through CommunicationV2 before MainActivity starts, then opens
 * the ObservedTabFragment from the drawer and acts on rows as a user would. Changes handed to a
 * service are run by building that IntentService from the intent it was started with and handling
 * it synchronously, so the stub server's state can be asserted right after. The helpers find a row
 * by climbing from a text to its card and answer a confirmation by tapping a button in the dialog
 * fragment the list shows.
 */
package pl.velvolin.fragments;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.activities.MainScreenJobsTest;
import pl.velvolin.R;
import pl.velvolin.activities.ChatJobsTest;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.services.ObserveAdIntentService;
import pl.velvolin.services.ObserveSearchService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.Screens.tap;
import static ph.norravia.Screens.tapMenu;

/**
 * The drawer's Favourites, with the favourite ads and the saved searches tabs.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class, qualifiers = "w360dp-h1600dp")
public class FavouritesJobsTest {

    /** The user's favourites are listed; a card's star removes one, the menu (after asking) the rest, and is then gone. */
    @Test
    public void favouriteAdsAreListedAndRemoved() throws Exception {
        Screens.login("ana@example.com", "secret1");
        // Favourites are added before the activity starts, so the first load of the list already
        // includes these three ads.
        for (String id : new String[]{"1003", "1006", "1011"}) {
            CommunicationV2.changeObservedAd(true, id);
        }
        MainActivity activity = MainScreenJobsTest.start();
        ObservedTabFragment favourites = openFavourites(activity);
        List<String> titles = Arrays.asList("iPad Air 2 WiFi 16GB", "Toyota Vios 2015 1.3 E manual", "Wooden bookshelf");
        assertTrue("the favourites: " + Screens.texts(favourites.getView()), Screens.waitUntil(() ->
                Screens.texts(favourites.getView()).containsAll(titles)));
        // This ad was not made a favourite, so it must not appear among the listed titles.
        assertFalse(Screens.texts(favourites.getView()).contains("iPhone 7 32GB black"));
        // The tab title is formatted with the count of favourites, 3 here, and drops to 2 after
        // one removal below.
        assertTrue(Screens.texts(favourites.getView()).contains(activity.getString(R.string.ui_favourite_ads_tab, 3)));

        View cell = Screens.findText(favourites.getView(), "Wooden bookshelf");
        // Climbs from the title text up to its card layout, so the delete button found below
        // belongs to this card and not to another one.
        while (cell.getId() != R.id.ad_item_Layout) {
            cell = (View) cell.getParent();
        }
        tap(cell.findViewById(R.id.btnDelete));
        // The star's removal is queued to ObserveAdIntentService. Running the started intent here
        // makes the server change happen before the favourites of user "4" are read.
        Robolectric.buildIntentService(ObserveAdIntentService.class,
                MainScreenJobsTest.startedService(ObserveAdIntentService.class)).handleIntent();
        assertEquals(new HashSet<>(Arrays.asList("1003", "1006")), new HashSet<>(StubServerApp.server().favourites("4")));
        // The list updates on its own schedule, so the check polls until the removed title is gone
        // and the tab count shows 2.
        assertTrue(Screens.texts(favourites.getView()).toString(), Screens.waitUntil(() -> !Screens.texts(favourites.getView()).contains("Wooden bookshelf")
                && Screens.texts(favourites.getView()).contains(activity.getString(R.string.ui_favourite_ads_tab, 2))));

        tapMenu(activity, R.id.action_remove);
        answer(favourites, activity.getString(R.string.yes));
        // Removing all favourites must empty the server's list and show the empty-list message.
        assertTrue("the server holds no favourite", Screens.waitUntil(() -> StubServerApp.server().favourites("4").isEmpty()
                && Screens.texts(favourites.getView()).contains(activity.getString(R.string.ui_no_favourite_ads))));
        // The menu is rebuilt so that the remove action's visibility reflects the empty list
        // before it is checked.
        activity.invalidateOptionsMenu();
        Screens.waitUntil(() -> true);
        assertFalse("nothing left to remove", shadowOf(activity).getOptionsMenu().findItem(R.id.action_remove).isVisible());
    }

    /**
     * Saved searches are listed; one's alarm switches off and its "new ads" opens its
     * results; a search without results offers none; one is removed, then (after asking) all.
     */
    @Test
    public void savedSearchesAreListedOpenedAndRemoved() throws Exception {
        Screens.login("ben@example.com", "secret2");
        // Three searches are saved; "unicorn" is expected to find no ads, so its "new ads" button
        // is checked as disabled.
        for (String q : new String[]{"bookshelf", "unicorn", "table"}) {
            CommunicationV2.addObservedSearch(Collections.singletonMap("search[q]", q));
        }
        MainActivity activity = MainScreenJobsTest.start();
        ObservedTabFragment favourites = openSavedSearches(activity, "unicorn");

        // Switching the alarm off is sent through ObserveSearchService, whose started intent is
        // handled here before the server's alarm flag is read.
        tap(row(favourites, "bookshelf").findViewById(R.id.notifyToggle));
        Robolectric.buildIntentService(ObserveSearchService.class,
                MainScreenJobsTest.startedService(ObserveSearchService.class)).handleIntent();
        assertFalse("the server's alarm is off", Screens.savedSearch("q", "bookshelf").alarm);
        assertFalse("no results to open", row(favourites, "unicorn").findViewById(R.id.btnNewAds).isEnabled());

        // The row's observe button removes only this search, after the Delete answer; "table" must
        // remain on the server.
        tap(row(favourites, "unicorn").findViewById(R.id.btnObs));
        answer(favourites, activity.getString(R.string.delete));
        Robolectric.buildIntentService(ObserveSearchService.class,
                MainScreenJobsTest.startedService(ObserveSearchService.class)).handleIntent();
        assertTrue(Screens.savedSearch("q", "unicorn") == null && Screens.savedSearch("q", "table") != null);
        assertTrue(Screens.waitUntil(() -> row(favourites, "unicorn") == null));

        tapMenu(activity, R.id.action_remove);
        answer(favourites, activity.getString(R.string.yes));
        assertTrue("the server holds no saved search", Screens.waitUntil(() -> Screens.savedSearch("q", "table") == null
                && Screens.texts(favourites.getView()).contains(activity.getString(R.string.observed_searches_empty_msg))));
        // After clearing, the searches tab title is formatted with a count of 0.
        assertTrue(Screens.texts(favourites.getView()).contains(activity.getString(R.string.ui_saved_searches_tab, 0)));
    }

    /** Clearing all saved searches a second time, after leaving and coming back, clears them on the server too. */
    @Test
    public void savedSearchesAreClearedAgainAfterComingBack() throws Exception {
        Screens.login("ben@example.com", "secret2");
        CommunicationV2.addObservedSearch(Collections.singletonMap("search[q]", "bookshelf"));
        MainActivity activity = MainScreenJobsTest.start();
        ObservedTabFragment favourites = openSavedSearches(activity, "bookshelf");
        tapMenu(activity, R.id.action_remove);
        answer(favourites, activity.getString(R.string.yes));
        assertTrue(Screens.waitUntil(() -> Screens.savedSearch("q", "bookshelf") == null && row(favourites, "bookshelf") == null));

        // A new search is saved on the server while the screen is open. Stopping and restarting
        // the activity makes the list load again and show it.
        CommunicationV2.addObservedSearch(Collections.singletonMap("search[q]", "table"));
        MainScreenJobsTest.main.pause().stop();
        MainScreenJobsTest.main.restart().start().resume();
        assertTrue("listed again", Screens.waitUntil(() -> row(favourites, "table") != null && row(favourites, "table").isShown()));
        tapMenu(activity, R.id.action_remove);
        answer(favourites, activity.getString(R.string.yes));
        // The second clear-all must reach the server as the first one did.
        assertTrue("the server holds no saved search", Screens.waitUntil(() -> Screens.savedSearch("q", "table") == null));
    }

    /** A saved search's "new ads" opens the listing of its results. */
    @Test
    public void savedSearchOpensItsResults() throws Exception {
        Screens.login("ben@example.com", "secret2");
        CommunicationV2.addObservedSearch(Collections.singletonMap("search[q]", "bookshelf"));
        MainActivity activity = MainScreenJobsTest.start();
        ObservedTabFragment favourites = openSavedSearches(activity, "bookshelf");
        tap(row(favourites, "bookshelf").findViewById(R.id.btnNewAds));
        // Waits for the listing opened by the row's button and returns its texts.
        List<String> texts = MainScreenJobsTest.waitForListing(activity, "Wooden bookshelf", Arrays.asList("Narra dining table with 6 chairs"));
        assertTrue("the search's results: " + texts, texts.contains("Wooden bookshelf"));
        assertFalse(texts.contains("iPhone 7 32GB black"));
    }

    private static ObservedTabFragment openFavourites(MainActivity activity) throws Exception {
        // The drawer label comes from the R class of the other package, which this test imports
        // only here.
        MainScreenJobsTest.tapDrawerRow(activity, activity.getString(ph.com.ralbevo.app.R.string.menu_favourites));
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("favourites shown: " + f, f instanceof ObservedTabFragment);
        return (ObservedTabFragment) f;
    }

    /** Opens Favourites on its saved searches tab and waits for this phrase's row. */
    private static ObservedTabFragment openSavedSearches(MainActivity activity, String phrase) throws Exception {
        ObservedTabFragment favourites = openFavourites(activity);
        ((ViewPager) favourites.getView().findViewById(R.id.observedPager)).setCurrentItem(ObservedTabFragment.TAB_SEARCHES);
        assertTrue("the saved searches: " + Screens.texts(favourites.getView()),
                Screens.waitUntil(() -> row(favourites, phrase) != null && row(favourites, phrase).isShown()));
        return favourites;
    }

    /** The saved-search row showing this phrase, or null. */
    private static View row(ObservedTabFragment favourites, String phrase) {
        View row = Screens.findText(favourites.getView(), phrase);
        // Climbs from the text until an ancestor contains the observe button, which marks a
        // saved-search row. A missing text leaves null.
        while (row != null && row.findViewById(R.id.btnObs) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Answers the confirmation the list shows with this button. */
    private static void answer(ObservedTabFragment favourites, String button) throws Exception {
        // Called with a condition that is already true before the child fragments are scanned for
        // the dialog.
        Screens.waitUntil(() -> true);
        DialogFragment confirm = null;
        for (Fragment f : favourites.getChildFragmentManager().getFragments()) {
            // Keeps the last DialogFragment in the child fragment list. The assertion that follows
            // fails if the list showed none.
            confirm = f instanceof DialogFragment ? (DialogFragment) f : confirm;
        }
        assertNotNull("asks first", confirm);
        // The button is found by its label in the dialog window's decor view and tapped there.
        tap(ChatJobsTest.button(confirm.getDialog().getWindow().getDecorView(), button));
    }
}
