package ph.norravia.modules.profile.activities;

import android.support.v4.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.norravia.AppTestRunner;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import pl.velvolin.R;

import static org.junit.Assert.assertTrue;
import static ph.norravia.Screens.clickRow;
import static ph.norravia.Screens.follow;
import static ph.norravia.Screens.login;
import static ph.norravia.Screens.texts;
import static ph.norravia.Screens.waitUntil;

/**
 * Job 19: the drawer's "my profile" row opens the user's profile: name and location from the
 * open API's profile, and the user's ads (the first row of the grid).
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class UserProfileJobsTest {

    @Test
    public void drawerOpensOwnProfileWithAds() throws Exception {
        login("ana@example.com", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(
                        RuntimeEnvironment.getApplication().getPackageName())).setup().get();
        // The drawer as the menu button opens it, without the slide animation.
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(main.findViewById(R.id.navigation_drawer), false);
        String row = main.getString(R.string.menu_my_profile);
        assertTrue(texts(main).toString(), waitUntil(() -> texts(main).contains(row)));
        clickRow(main.getWindow().getDecorView(), row);

        OLXUserProfileActivity profile = follow(main, OLXUserProfileActivity.class);
        assertTrue(texts(profile).toString(), waitUntil(() -> texts(profile).contains("Ana Santos")
                && texts(profile).contains("Manila") && texts(profile).contains("iPhone 7 32GB black")));
    }
}
