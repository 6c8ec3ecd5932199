package pl.velvolin.fragments;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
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
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.services.ObserveSearchService;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 44-45: the drawer's Favourites, with the favourite ads and the saved searches tabs.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class FavouritesJobsTest {

    private static ObservedTabFragment openFavourites(MainActivity activity) throws Exception {
        MainScreenJobsTest.tapDrawerRow(activity, activity.getString(ph.com.ralbevo.app.R.string.menu_favourites));
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("favourites shown: " + f, f instanceof ObservedTabFragment);
        return (ObservedTabFragment) f;
    }

    private static Store.Search savedSearch(String q) {
        for (List<Store.Search> searches : StubServerApp.server().store().observedSearches.values()) {
            for (Store.Search s : searches) {
                if (q.equals(s.params.get("q"))) {
                    return s;
                }
            }
        }
        return null;
    }

    @Test
    public void favouriteAdsTabListsTheUsersFavourites() throws Exception {
        Screens.login("ana@example.com", "secret1");
        MainActivity activity = MainScreenJobsTest.start();
        CommunicationV2.changeObservedAd(true, "1006");
        CommunicationV2.changeObservedAd(true, "1011");

        final ObservedTabFragment favourites = openFavourites(activity);
        assertTrue("the favourites: " + Screens.texts(favourites.getView()), Screens.waitUntil(() ->
                Screens.texts(favourites.getView()).containsAll(Arrays.asList("Toyota Vios 2015 1.3 E manual", "Wooden bookshelf"))));
        assertFalse(Screens.texts(favourites.getView()).contains("iPhone 7 32GB black"));
        assertTrue(Screens.texts(favourites.getView()).contains(activity.getString(R.string.ui_favourite_ads_tab, 2)));
    }

    @Test
    public void savedSearchOpensItsResultsAndItsAlarmSwitchesOff() throws Exception {
        Screens.login("ben@example.com", "secret2");
        MainActivity activity = MainScreenJobsTest.start();
        CommunicationV2.addObservedSearch(Collections.singletonMap("search[q]", "bookshelf"));
        Store.Search saved = savedSearch("bookshelf");
        assertNotNull(saved);
        assertTrue(saved.alarm);

        final ObservedTabFragment favourites = openFavourites(activity);
        ((ViewPager) favourites.getView().findViewById(R.id.observedPager)).setCurrentItem(ObservedTabFragment.TAB_SEARCHES);
        assertTrue("the saved searches: " + Screens.texts(favourites.getView()),
                Screens.waitUntil(() -> favourites.getView().findViewById(R.id.notifyToggle) != null
                        && favourites.getView().findViewById(R.id.notifyToggle).isShown()));

        favourites.getView().findViewById(R.id.notifyToggle).performClick();
        Intent service = MainScreenJobsTest.startedService(ObserveSearchService.class);
        Robolectric.buildIntentService(ObserveSearchService.class, service).handleIntent();
        assertFalse("the server's alarm is off", savedSearch("bookshelf").alarm);

        favourites.getView().findViewById(R.id.btnNewAds).performClick();
        List<String> texts = MainScreenJobsTest.waitForListing(activity, "Wooden bookshelf", Arrays.asList("Narra dining table with 6 chairs"));
        assertTrue("the search's results: " + texts, texts.contains("Wooden bookshelf"));
        assertFalse(texts.contains("iPhone 7 32GB black"));
    }

    @Test
    public void removeAllEmptiesTheSavedSearches() throws Exception {
        MainActivity activity = MainScreenJobsTest.start();
        CommunicationV2.addObservedSearch(Collections.singletonMap("search[q]", "laptop"));
        assertNotNull(savedSearch("laptop"));

        final ObservedTabFragment favourites = openFavourites(activity);
        ((ViewPager) favourites.getView().findViewById(R.id.observedPager)).setCurrentItem(ObservedTabFragment.TAB_SEARCHES);
        assertTrue(Screens.waitUntil(() -> favourites.getView().findViewById(R.id.btnObs) != null
                && favourites.getView().findViewById(R.id.btnObs).isShown()));
        activity.invalidateOptionsMenu();
        Screens.waitUntil(() -> true);
        assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_remove, 0));
        Screens.waitUntil(() -> true);
        DialogFragment confirm = null;
        for (Fragment f : favourites.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                confirm = (DialogFragment) f;
            }
        }
        assertNotNull("asks first", confirm);
        View yes = Screens.findText(confirm.getView(), activity.getString(R.string.yes));
        assertNotNull("the dialog: " + Screens.texts(confirm.getView()), yes);
        yes.performClick();
        assertTrue("the server holds no saved search", Screens.waitUntil(() -> savedSearch("laptop") == null));
        assertTrue(Screens.waitUntil(() -> Screens.texts(favourites.getView()).contains(activity.getString(R.string.observed_searches_empty_msg))));
        assertTrue(Screens.texts(favourites.getView()).contains(activity.getString(R.string.ui_saved_searches_tab, 0)));
    }
}
