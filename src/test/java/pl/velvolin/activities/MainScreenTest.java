package pl.velvolin.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import ph.norravia.AppTestRunner;
import org.robolectric.android.controller.ActivityController;

import ph.norravia.fragments.NavigationDrawerFragment;
import ph.norravia.modules.feed.fragments.AdFeedFragment;
import pl.velvolin.R;
import pl.velvolin.fragments.ObservedTabFragment;
import pl.velvolin.logic.StartMode;
import pl.velvolin.logic.StubServerTestBase;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher: it opens on the home feed with the drawer beside it, a swapped-in screen goes
 * away with Back, a deep link opens the user's ads, and the Home start mode clears what was
 * stacked.
 */
@RunWith(AppTestRunner.class)
public class MainScreenTest extends StubServerTestBase {

    private static Fragment content(MainActivity activity) {
        shadowOf(getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void homeDeepLinkAndStartModes() {
        login("ana@example.com", "secret1");
        ActivityController<ph.norravia.activities.MainActivity> controller =
                Robolectric.buildActivity(ph.norravia.activities.MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        MainActivity activity = controller.get();
        assertTrue(content(activity) instanceof AdFeedFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer) instanceof NavigationDrawerFragment);

        activity.switchFragment(ObservedTabFragment.newInstance(), true);
        assertTrue(content(activity) instanceof ObservedTabFragment);
        activity.onBackPressed();
        assertTrue(content(activity) instanceof AdFeedFragment);

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("olx://manageads/")));
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !ManageAdActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);

        activity.switchFragment(ObservedTabFragment.newInstance(), true);
        assertTrue(content(activity) instanceof ObservedTabFragment);
        controller.newIntent(MainActivity.createIntent(activity, null, StartMode.Home, ""));
        assertTrue(content(activity) instanceof AdFeedFragment);
    }
}
