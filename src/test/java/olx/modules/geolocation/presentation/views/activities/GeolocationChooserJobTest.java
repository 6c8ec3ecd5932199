/*
 * Drives the geolocation chooser from request to result under Robolectric, where no activity
 * starts another by itself. A plain caller asks for a result, and the chooser is built from the
 * intent that request left on the caller's shadow. A keyword is typed, and once a matching row
 * appears in the places list it is tapped. The chooser then starts the map selector for a result;
 * the test builds that screen, taps done, and passes the map's result back to the chooser by hand.
 * The test checks the finishing chooser's result code and the Place it returns.
 */
package olx.modules.geolocation.presentation.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import olx.modules.geolocation.R;
import olx.modules.geolocation.data.models.response.Place;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.activities.MainScreenJobsTest.tapRow;

/**
 * A keyword lists the server's places, the tapped one is confirmed on the map and comes
 * back to the caller.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class GeolocationChooserJobTest {

    /** The shown text of a place row that names this place. */
    private static String placeRow(View root, String name) {
        // Goes through every text the helper finds under the root and returns the first that
        // contains the name, so a longer row label such as "Makati City" also matches; null means
        // no such row yet, which is what the wait below polls on.
        for (String text : Screens.texts(root)) {
            if (text.contains(name)) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void keywordPlaceIsConfirmedOnTheMapAndReturned() throws Exception {
        // startForResult only records the intent on the caller's shadow; the chooser exists only
        // once it is built from that recorded request.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GeolocationChooserActivity.startForResult(caller);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        final GeolocationChooserActivity chooser = Robolectric.buildActivity(GeolocationChooserActivity.class, request.intent).setup().get();

        ((EditText) chooser.findViewById(R.id.locationInputText)).setText("Makati");
        // Advances the main looper two seconds of virtual time so that main-thread tasks the text
        // change posted, including delayed ones, get to run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final View places = chooser.findViewById(R.id.placesList);
        // The failure message lists every text on the chooser, so a miss shows what the list held
        // instead of the place.
        assertTrue("the places: " + Screens.texts(chooser), Screens.waitUntil(() -> placeRow(places, "Makati") != null));
        // The row text is looked up again here because the wait only reports that a match exists.
        tapRow(places, placeRow(places, "Makati"));

        // Tapping a row must start the map selector for a result; the class-name check fails early
        // if the chooser answered directly or opened another screen.
        ShadowActivity.IntentForResult mapRequest = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(MapSelectorActivity.class.getName(), mapRequest.intent.getComponent().getClassName());
        final MapSelectorActivity map = Robolectric.buildActivity(MapSelectorActivity.class, mapRequest.intent).setup().get();
        assertTrue("the map names the place: " + Screens.texts(map), Screens.waitUntil(() -> Screens.texts(map).contains("Makati")));
        Screens.tap(map.findViewById(R.id.doneBtn));
        assertTrue("the map confirms", Screens.waitUntil(map::isFinishing));
        // Robolectric does not carry results between activities, so the map's result code and
        // intent are fed into the chooser explicitly; the chooser's finish and result below depend
        // on this call.
        shadowOf(chooser).receiveResult(mapRequest.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Place place = shadowOf(chooser).getResultIntent().getParcelableExtra(GeolocationChooserActivity.RESULT_GEOLOCATION_OBJECT);
        assertNotNull(place);
        assertEquals("Makati", place.name);
        // The city id is compared with the value the stub server holds for this place, so it shows
        // the address came through the map step intact.
        assertEquals("13", place.address.cityId);
    }
}
