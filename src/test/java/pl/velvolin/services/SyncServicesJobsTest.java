package pl.velvolin.services;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.facebook.internal.FacebookInitProvider;

import de.greenrobot.event.EventBus;

import olx.modules.geolocation.data.datasource.cache.LastLocationCacheableResponse;
import olx.modules.geolocation.data.models.response.Coordinates;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import pl.velvolin.data.net.responses.MyOlxCountersResponse;
import pl.velvolin.helpers.FileCache;
import pl.velvolin.logic.ApiV2;
import pl.velvolin.logic.UserManager;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The background services the app starts (user details sync, category/parameter
 * refresh, posting-form prefetch, the user's city from the last location), each run as the system
 * runs a started service, against the stub server.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class SyncServicesJobsTest {

    /** Collects the bus events the jobs post. */
    public static class Events {
        final List<Object> received = new ArrayList<>();

        public synchronized void onEvent(UserDetailsSyncIntentService.MenuLoadedEvent event) {
            received.add(event);
        }

        public synchronized void onEvent(CategoryUpdateService.ParametersUpdatedEvent event) {
            received.add(event);
        }

        synchronized <T> T last(Class<T> type) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (type.isInstance(received.get(i))) {
                    return type.cast(received.get(i));
                }
            }
            return null;
        }
    }

    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        ApiV2.invalidate();
        freshCategoryUpdatePreferences();
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
        EventBus.getDefault().register(events);
    }

    /**
     * The refresh keeps the preferences it first opened in a static field; a test's app has fresh
     * preferences, so the field is dropped as a new process would have it.
     */
    public static void freshCategoryUpdatePreferences() throws Exception {
        java.lang.reflect.Field field = CategoryUpdateService.class.getDeclaredField("preferences");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Drops the last location and the nearby places the location services keep in static fields
     * and in the cache file, so that later tests of the process start without them.
     */
    public static void forgetLastLocation() throws Exception {
        new LastLocationCacheableResponse(app()).setData(null);
        app().deleteFile("geolocation.cache.lastlocation");
        for (String[] field : new String[][] {{"LastLocationService", "lastCoordinates"}, {"GetNearbyPlacesService", "lastNearbyPlaces"}}) {
            java.lang.reflect.Field f = Class.forName("olx.modules.geolocation.presentation.services." + field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void tearDown() throws Exception {
        forgetLastLocation();
    }

    /** The next start the app asked for of this service (others skipped), or null. */
    public static Intent started(Class<? extends Service> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next = shadowOf(app()).getNextStartedService(); next != null; next = shadowOf(app()).getNextStartedService()) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Runs the service the app asked to start, as the system does, until it stops itself. */
    public static <T extends Service> T run(Class<T> type) throws Exception {
        Intent intent = started(type);
        assertNotNull(type.getSimpleName() + " started", intent);
        final ServiceController<T> service = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        assertTrue(type.getSimpleName() + " finishes", Screens.waitUntil(() -> shadowOf(service.get()).isStoppedBySelf()));
        service.destroy();
        return service.get();
    }

    /** After login the sync caches the user's counters; a lost session is renewed with the stored login. */
    @Test
    public void userDetailsSyncAfterLogin() throws Exception {
        Screens.login("ben@example.com", "secret2");
        run(UserDetailsSyncIntentService.class);
        MyOlxCountersResponse counters = UserDetailsSyncIntentService.getCachedOlxCounters(app());
        Store.User ben = StubServerApp.server().user("ben@example.com");
        assertEquals("ben@example.com", counters.login);
        assertEquals(ben.id, counters.numericUserId);
        assertNotNull(events.last(UserDetailsSyncIntentService.MenuLoadedEvent.class));

        StubServerApp.server().store().sessions.clear();
        events.received.clear();
        UserDetailsSyncIntentService.startService(app());
        run(UserDetailsSyncIntentService.class);
        assertNotNull("synced after logging in again", events.last(UserDetailsSyncIntentService.MenuLoadedEvent.class));
    }

    /** The refresh stores the server's categories and parameters, then waits a day before the next. */
    @Test
    public void categoryRefreshOncePerDay() throws Exception {
        CategoryUpdateService.startService(app());
        Intent intent = started(CategoryUpdateService.class);
        assertNotNull(intent);
        Robolectric.buildService(CategoryUpdateService.class, intent).create().startCommand(0, 1);
        assertTrue(Screens.waitUntil(() -> events.last(CategoryUpdateService.ParametersUpdatedEvent.class) != null));
        assertTrue(events.last(CategoryUpdateService.ParametersUpdatedEvent.class).success);
        assertEquals(StubServerApp.server().store().topCategories.size(), FileCache.readCategories(app()).size());
        assertNotNull(FileCache.readParameters(app()));

        CategoryUpdateService.startService(app());
        assertNull("not again within a day", started(CategoryUpdateService.class));
    }

    /** The launcher prefetches the posting form once the user's details are in. */
    @Test
    public void postingFormPrefetch() throws Exception {
        Screens.login("ana@example.com", "secret1");
        Robolectric.buildActivity(MainActivity.class).setup();
        run(UserDetailsSyncIntentService.class);
        run(GetAddingIntentService.class);
        assertNotNull(GetAddingIntentService.getCachedAddingData(app()));
        String riakKey = GetAddingIntentService.getCachedAddingData(app()).addingData.riakKey;
        assertTrue(riakKey.length() > 0);

        StubServerApp.server().stop();
        GetAddingIntentService.start(app(), false);
        run(GetAddingIntentService.class);
        assertEquals("a failed download keeps the cached form", riakKey, GetAddingIntentService.getCachedAddingData(app()).addingData.riakKey);
    }

    /** On resume the launcher looks up the last location; the user's city follows each place known, and none is looked up without one. */
    @Test
    public void lastLocationGivesUserCity() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        run(olx.modules.geolocation.presentation.services.LastLocationService.class);
        assertNull("no city without a location", started(GetUserCityService.class));
        for (double[] place : new double[][]{{10.32, 123.89, 21}, {7.19, 125.45, 31}}) {
            new LastLocationCacheableResponse(app()).setData(new Coordinates(place[0], place[1]));
            main.pause().resume();
            run(olx.modules.geolocation.presentation.services.LastLocationService.class);
            run(GetUserCityService.class);
            assertEquals(String.valueOf((int) place[2]), UserManager.getUserLocation().get(0).id);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
