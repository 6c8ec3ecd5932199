package ph.norravia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

import olx.presentation.data.fields.ParameterField;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.velvolin.logic.CommunicationV2;

/**
 * Follows the activities the app starts from anywhere (an activity, a fragment, the application):
 * the next one of a class, skipping the others started before it. Also gives the logged-in user
 * ads of their own to work on (posted through the app's i2 client).
 */
public final class JobsSteps {

    private JobsSteps() {
    }

    public static Intent nextStarted(final Class<? extends Activity> type) throws Exception {
        final Intent[] found = new Intent[1];
        assertTrue("started " + type.getSimpleName(), Screens.waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    public static <T extends Activity> T startNext(Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, nextStarted(type)).setup().get();
    }

    /** Posts an ad (category Apartments for Rent, Manila) as the logged-in user; returns its id. */
    public static String postOwnAd(String title) throws Exception {
        HashMap<String, ParameterField> values = new HashMap<>();
        String[][] fields = {{"title", title}, {"description", "Bright room with a view, close to shops."},
                {"category_id", "401"}, {"city_id", "11"}, {"param_price", "7000"},
                {"riak_key", CommunicationV2.getAdding("").addingData.riakKey}};
        for (String[] f : fields) {
            ParameterField field = new ParameterField(f[0], f[0], f[0], null);
            field.setValue(f[1]);
            values.put(f[0], field);
        }
        return CommunicationV2.postAd(values).adId;
    }

    /** Posts ads for a new logged-in user until the free 10 active ads in Real Estate are used. */
    public static void useUpFreeAds() throws Exception {
        for (int i = 0; i < 10; i++) {
            postOwnAd("Filler flat " + System.nanoTime() % 1000000);
        }
    }

    /**
     * A new confirmed account (registered and confirmed through the app's i2 client), logged in on
     * the login screen; returns its server record. Each test gets its own, so ads pile up nowhere.
     */
    public static stubserver.Store.User newUser() throws Exception {
        String phone = "0918" + String.valueOf(System.nanoTime() % 10000000 + 10000000).substring(1);
        assertTrue(CommunicationV2.register(phone, "secret9", "secret9", "Test Seller").getStatus().equals("ok"));
        assertTrue(CommunicationV2.login(phone, StubServerApp.server().lastSmsCode(phone)).getStatus().equals("ok"));
        Screens.login(phone, "secret9");
        return StubServerApp.server().user(phone);
    }
}
