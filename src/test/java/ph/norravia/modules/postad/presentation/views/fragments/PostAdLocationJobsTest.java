package ph.norravia.modules.postad.presentation.views.fragments;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;

import olx.modules.geolocation.data.datasource.cache.LastLocationCacheableResponse;
import olx.modules.geolocation.data.fields.PlacesParameterField;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.presentation.services.GetNearbyPlacesService;
import olx.modules.geolocation.presentation.services.LastLocationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import ph.com.ralbevo.app.R;
import ph.norravia.AppTestRunner;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.modules.postad.presentation.views.activities.PostAdActivity;
import ph.norravia.modules.postad.presentation.views.activities.PostAdBootloaderActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.services.SyncServicesJobsTest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.Screens.startNext;
import static ph.norravia.Screens.waitUntil;

/**
 * A new ad's location filled from the last known location, through the
 * app's job queue (the user's city, or the nearest place when geolocation is on) and the location
 * services (the Play location stand-in has no fix, so the last cached location answers).
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class PostAdLocationJobsTest {

    @Before
    public void guestNearCebu() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
        TablicaApplication.getCookieManager().getCookieStore().removeAll();
        new LastLocationCacheableResponse(RuntimeEnvironment.getApplication()).setData(new Coordinates(10.32, 123.89));
    }

    @After
    public void tearDown() throws Exception {
        SyncServicesJobsTest.forgetLastLocation();
        FirebaseRemoteConfig.publish(new HashMap<String, String>());
    }

    private static PostAdFragment openForm() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("olx://postad/?referrer=menu"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(MainActivity.class, link).setup();
        startNext(PostAdBootloaderActivity.class);
        PostAdActivity activity = startNext(PostAdActivity.class);
        final PostAdFragment form = (PostAdFragment) activity.getSupportFragmentManager().findFragmentByTag("BASE_FRAGMENT_TAG");
        assertTrue("the form loads", waitUntil(() -> form.getView().findViewById(R.id.postAdForm).getVisibility() == View.VISIBLE));
        return form;
    }

    /** Runs the next start of this service the app asked for, as the system does; destroyed when it stops itself. */
    private static void run(Class<? extends Service> type) throws Exception {
        Intent intent = null;
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); next != null && intent == null;
             next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                intent = next;
            }
        }
        assertNotNull(type.getSimpleName() + " started", intent);
        final ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        if (type == LastLocationService.class) {
            assertTrue(waitUntil(() -> shadowOf(service.get()).isStoppedBySelf()));
            service.destroy();
        }
    }

    /**
     * With geolocation turned off in the remote config (published as the console
     * does, fetched after a launch), the city job on the app's queue fills in the user's city.
     */
    @Test
    public void newAdGetsTheUsersCity() throws Exception {
        FirebaseRemoteConfig.publish(Collections.singletonMap("geolocation_enabled", "false"));
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        final PostAdFragment form = openForm();
        assertTrue("the city is filled in", waitUntil(() -> "21".equals(form.mPostAdPresenter.getPostField("city_id").getValue())));
    }

    /** With geolocation on, the nearby-places service finds the nearest place, resolved on the queue. */
    @Test
    public void newAdGetsTheNearestPlace() throws Exception {
        final PostAdFragment form = openForm();
        run(GetNearbyPlacesService.class);
        run(LastLocationService.class);
        assertTrue("a place is filled in", waitUntil(() -> !((PlacesParameterField)
                form.mPostAdPresenter.getPostField("places")).isEmpty()));
    }
}
