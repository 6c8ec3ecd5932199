package ph.norravia.modules.onboarding;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import ph.com.ralbevo.app.R;
import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.modules.onboarding.presentation.views.activities.LocationPermissionActivity;
import ph.norravia.modules.onboarding.presentation.views.activities.SelectInterestsActivity;
import pl.velvolin.logic.ApiV2;
import pl.velvolin.services.UserDetailsSyncIntentService;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Onboarding after the first sync of a logged-in user: choosing interests, and the
 * location permission screen of the other test variation (which only Apptimize opens: it is opened
 * directly).
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class OnboardingJobsTest {

    @Before
    public void dropCachedClient() throws Exception {
        ApiV2.invalidate();
        // A sync that an earlier test of this JVM started and never finished leaves the flag set.
        Field running = UserDetailsSyncIntentService.class.getDeclaredField("running");
        running.setAccessible(true);
        running.set(null, false);
    }

    @Before
    public void startFacebookSdk() {
        // Android starts the manifest's providers (the SDK's init provider among them) with the process.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
    }

    /** The next service start the app asked for of this class, or null (others are skipped). */
    static Intent startedService(String className) {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedService();
        } while (intent != null && (intent.getComponent() == null || !className.equals(intent.getComponent().getClassName())));
        return intent;
    }

    /** Runs the user details sync the app asked to start, as the system would. */
    static void runStartedSync() throws Exception {
        Intent intent = startedService(UserDetailsSyncIntentService.class.getName());
        assertTrue("the app starts the user details sync", intent != null);
        final ServiceController<UserDetailsSyncIntentService> service =
                Robolectric.buildService(UserDetailsSyncIntentService.class, intent).create().startCommand(0, 1);
        assertTrue(Screens.waitUntil(() -> shadowOf(service.get()).isStoppedBySelf()));
        service.destroy();
    }

    /** After login the launcher's sync opens the interest picker (once); the chosen ones are kept. */
    @Test
    public void chooseInterestsAfterFirstSync() throws Exception {
        Screens.login("carla@example.com", "secret3");
        Robolectric.buildActivity(MainActivity.class).setup();
        runStartedSync();
        final SelectInterestsActivity picker = Screens.startNext(SelectInterestsActivity.class);
        final RecyclerView grid = (RecyclerView) picker.findViewById(R.id.recycler_view);
        assertTrue(Screens.texts(picker).toString(),
                Screens.waitUntil(() -> Screens.findText(grid, "Cars") != null));

        pick(grid, "Cars");
        assertFalse("one pick is too few", submitButton(picker, grid).isEnabled());
        grid.scrollToPosition(0);
        assertTrue(Screens.waitUntil(() -> Screens.findText(grid, "Home & Living") != null));
        pick(grid, "Electronics");
        pick(grid, "Home & Living");
        TextView submit = submitButton(picker, grid);
        assertTrue("enough picks allow saving", submit.isEnabled());
        Screens.tap(submit);

        assertTrue("saving closes the picker", Screens.waitUntil(picker::isFinishing));
        String saved = app().getSharedPreferences("olxph", 0)
                .getString("interests.categories", "");
        assertTrue(saved, saved.contains("146") && saved.contains("16") && saved.contains("52"));

        // Onboarding is shown once: the next sync opens nothing.
        UserDetailsSyncIntentService.startService(app());
        runStartedSync();
        Screens.assertNotStarted(SelectInterestsActivity.class);
    }

    /** Taps the interest with this name in the grid. */
    private static void pick(RecyclerView grid, String name) {
        View item = Screens.findText(grid, name);
        while (item.getParent() != grid) {
            item = (View) item.getParent();
        }
        Screens.tap(item);
    }

    /** Scrolls the grid down to its submit button. */
    private static TextView submitButton(SelectInterestsActivity picker, RecyclerView grid) throws Exception {
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        assertTrue(Screens.waitUntil(() -> picker.findViewById(R.id.submit_button) != null));
        return (TextView) picker.findViewById(R.id.submit_button);
    }

    /** Allowing location ends onboarding and starts the location lookup; skipping only ends it. */
    @Test
    public void locationPermissionAllowOrSkip() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity allow = Robolectric.buildActivity(LocationPermissionActivity.class,
                new Intent(app(), LocationPermissionActivity.class).putExtra("referrer", "Onboarding")).setup().get();
        Screens.tap(allow.findViewById(R.id.button_confirm));
        assertTrue(allow.isFinishing());
        assertTrue("the location lookup starts", startedService(LAST_LOCATION) != null);

        Activity skip = Robolectric.buildActivity(LocationPermissionActivity.class).setup().get();
        Screens.tap(skip.findViewById(R.id.button_skip));
        assertTrue(skip.isFinishing());
        assertNull(startedService(LAST_LOCATION));
    }

    private static final String LAST_LOCATION = "olx.modules.geolocation.presentation.services.LastLocationService";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
