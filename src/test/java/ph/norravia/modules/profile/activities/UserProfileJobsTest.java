/*
 * Drives the profile screen as a user reaches it, by logging in, starting the home screen and
 * tapping the drawer's profile row, then polls the screen's texts until the expected ones show.
 * The drawer test repeats this for two users in one run. The link test posts an event on the
 * default EventBus and uses adsLists to tell the ads lists built afterwards from those already
 * there. The last two tests skip the screens: they read JSON with Jackson and check the models two
 * mappers build from it.
 */
package ph.norravia.modules.profile.activities;

import com.facebook.internal.FacebookInitProvider;
import com.fasterxml.jackson.databind.ObjectMapper;

import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import olx.modules.userprofile.data.datasource.openapi.adtips.OpenApiAdTipsResponse;
import olx.modules.userprofile.data.datasource.openapi.adtips.OpenApiAdtipsDataMapper;
import olx.modules.userprofile.data.datasource.openapi.viewuserads.OpenApiViewUserAdsDataMapper;
import olx.modules.userprofile.data.datasource.openapi.viewuserads.OpenApiViewUserAdsResponse;
import olx.modules.userprofile.data.models.response.AdTipsModel;
import olx.modules.userprofile.data.models.response.ViewUserAdsModel;

import ph.norravia.AppTestRunner;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.activities.MainScreenJobsTest;
import ph.norravia.modules.profile.fragments.OlxUserAdsFragment;
import pl.velvolin.R;
import pl.velvolin.fragments.myaccount.settings.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ph.norravia.Screens.follow;
import static ph.norravia.Screens.login;
import static ph.norravia.Screens.texts;
import static ph.norravia.Screens.waitUntil;

/**
 * The drawer's "my profile" row opens the user's profile: name and location from the
 * open API's profile, and the user's ads, for each user.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class UserProfileJobsTest {

    @Test
    public void drawerOpensOwnProfileWithAds() throws Exception {
        // Each row holds the login, the password, then the name, location and ad title the profile
        // must show; the indexes 0 to 4 below follow this order.
        String[][] users = {{"ana@example.com", "secret1", "Ana Santos", "Manila", "iPhone 7 32GB black"},
                {"ben@example.com", "secret2", "Ben Cruz", "Quezon City", "Samsung Galaxy S8 64GB"}};
        // Set up once, before the loop, so both users' runs share it.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
        for (String[] user : users) {
            login(user[0], user[1]);
            MainActivity main = MainScreenJobsTest.start();
            MainScreenJobsTest.tapDrawerRow(main, main.getString(R.string.menu_my_profile));
            OLXUserProfileActivity profile = follow(main, OLXUserProfileActivity.class);
            // Polled because the profile fills in after its requests are answered; on failure the
            // message prints every text the screen holds.
            assertTrue(texts(profile).toString(), waitUntil(() -> texts(profile).contains(user[2])
                    && texts(profile).contains(user[3]) && texts(profile).contains(user[4])));
            // Picks the other row's name: for the first user that is the second user's name and
            // the reverse, so the second pass fails if the profile still shows the first user.
            assertFalse(texts(profile).contains(users[0][2].equals(user[2]) ? users[1][2] : users[0][2]));
        }
    }

    /** A Facebook link made while the own profile is open redraws it with the user's ads listed once. */
    @Test
    public void facebookLinkRedrawListsTheAdsOnce() throws Exception {
        String ad = "iPhone 7 32GB black";
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
        login("ana@example.com", "secret1");
        MainActivity main = MainScreenJobsTest.start();
        MainScreenJobsTest.tapDrawerRow(main, main.getString(R.string.menu_my_profile));
        OLXUserProfileActivity profile = follow(main, OLXUserProfileActivity.class);
        assertTrue(texts(profile).toString(), waitUntil(() -> texts(profile).contains(ad)));
        // Snapshot taken before the event, so any list found later that is not in it counts as
        // redrawn.
        List<Fragment> before = adsLists(profile);
        EventBus.getDefault().post(new SettingsFragment.SuccessfulFbLinkEvent(null, "https://facebook.example/ana", "Ana Santos", "10001"));
        // Returns false while any new list has no view yet or lacks the ad, and true only when at
        // least one new list exists and every new one shows the ad.
        assertTrue("the redrawn list loads", waitUntil(() -> {
            boolean redrawn = false;
            for (Fragment list : adsLists(profile)) {
                if (!before.contains(list)) {
                    if (list.getView() == null || !texts(list.getView()).contains(ad)) {
                        return false;
                    }
                    redrawn = true;
                }
            }
            return redrawn;
        }));
        // Collections.frequency counts exact matches among all texts on the screen, so a count of
        // one means the ad is not shown by an old list and a new one side by side.
        assertEquals(texts(profile).toString(), 1, Collections.frequency(texts(profile), ad));
    }

    /** An ad tips reply that holds only an error maps to a model carrying that error and no tip. */
    @Test
    public void adTipsErrorReplyKeepsTheError() throws Exception {
        // The reply's data holds a type and an error but no tips.
        OpenApiAdTipsResponse reply = new ObjectMapper().readValue(
                "{\"data\":{\"type\":\"post\",\"error\":\"No tips\"}}", OpenApiAdTipsResponse.class);
        AdTipsModel tips = new OpenApiAdtipsDataMapper().transform(reply);
        assertEquals("No tips", tips.error);
        assertNull(tips.data);
    }

    /** An ad without city, contact, promotions or user info is kept, and so are the ads after it. */
    @Test
    public void userAdsPageKeepsAnAdWithoutItsOptionalParts() throws Exception {
        // The first ad has only an id and a title; the second adds a city keyed by language.
        OpenApiViewUserAdsResponse page = new ObjectMapper().readValue("{\"results\":[{\"id\":\"1\",\"title\":\"Bike\"},"
                + "{\"id\":\"2\",\"title\":\"Lamp\",\"city\":{\"en\":\"Manila\"}}]}", OpenApiViewUserAdsResponse.class);
        ViewUserAdsModel ads = new OpenApiViewUserAdsDataMapper().transform(page);
        // Two results show the bare first ad was kept and the mapping went on to the second.
        assertEquals(2, ads.results.size());
        assertEquals("Manila", ads.results.get(1).city.en);
    }

    /** The ads lists the profile screen holds. */
    private static List<Fragment> adsLists(OLXUserProfileActivity profile) {
        // Searches only the child fragments of each top-level fragment; an ads list at the top
        // level or nested deeper is not collected.
        List<Fragment> lists = new ArrayList<>();
        for (Fragment page : profile.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof OlxUserAdsFragment) {
                    lists.add(child);
                }
            }
        }
        return lists;
    }
}
