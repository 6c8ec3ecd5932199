/*
 * Hands view intents (custom-scheme links, a site link and a start-mode intent) to one running
 * launcher through its controller, and after each checks what the launcher shows or starts.
 * Fragment checks go through content, which first runs the main looper's queued work and pending
 * fragment transactions so the container holds the fragment a link switched to. Listing checks
 * wait through waitForListing for the expected ad titles to appear. Started activities are read
 * from the shadow's queue, because under Robolectric a started activity is only recorded, not run.
 */
package pl.velvolin.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import ph.norravia.AppTestRunner;
import org.robolectric.android.controller.ActivityController;

import ph.norravia.activities.MainActivity;
import ph.norravia.modules.feed.fragments.AdFeedFragment;
import pl.velvolin.R;
import pl.velvolin.logic.StartMode;
import pl.velvolin.logic.StubServerTestBase;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.activities.MainScreenJobsTest.waitForListing;

/**
 * Links handed to the launcher open their screens: a category code lists its ads, a site
 * listing link lists its category and words, manageads opens the user's ads, and the Home start
 * mode clears what was stacked; a link to no screen the app knows leaves home as it is.
 */
@RunWith(AppTestRunner.class)
public class MainScreenTest extends StubServerTestBase {

    private static Fragment content(MainActivity activity) {
        // Idling the main looper runs posted work, then executePendingTransactions commits queued
        // fragment changes; without both, the container could still hold the previous fragment.
        shadowOf(getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        login("ana@example.com", "secret1");
        // A host the app has no screen for must leave the launcher on its home feed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link("olx://nosuchscreen/")).setup();
        MainActivity activity = controller.get();
        assertTrue("home stays", content(activity) instanceof AdFeedFragment);

        // "olx:browse" is an opaque URI with no "//", so it has no host and must also leave home
        // unchanged.
        controller.newIntent(link("olx:browse"));
        assertTrue("a link with no host leaves home", content(activity) instanceof AdFeedFragment);

        // The host names a category code, here Cars, whose ads must replace home with their
        // listing.
        controller.newIntent(link("olx://cars"));
        List<String> texts = waitForListing(activity, "Toyota Vios 2015 1.3 E manual", Arrays.asList("iPhone 7 32GB black"));
        assertTrue("the Cars listing: " + texts, texts.contains("Honda City 2012 automatic"));

        // A site path with the category and "q-" followed by the search word; the listing must be
        // limited to both, so the iPhone ad without that word is absent.
        controller.newIntent(link(server.url() + "mobile-phones/q-galaxy/"));
        texts = waitForListing(activity, "Samsung Galaxy S8 64GB", Arrays.asList("Toyota Vios 2015 1.3 E manual"));
        assertFalse("phones with the word only: " + texts, texts.contains("iPhone 7 32GB black"));

        controller.newIntent(link("olx://manageads/"));
        // Several activities may have been started by now; the queue is read one by one until
        // ManageAdActivity is found, and null is returned once it is empty.
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !ManageAdActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);

        // The fully qualified name picks pl.velvolin's MainActivity.createIntent, since the
        // imported MainActivity is ph.norravia's; StartMode.Home must bring back the home feed.
        controller.newIntent(pl.velvolin.activities.MainActivity.createIntent(activity, null, StartMode.Home, ""));
        assertTrue("home again", content(activity) instanceof AdFeedFragment);
    }
}
