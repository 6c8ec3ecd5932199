package ph.norravia.modules.registration;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import olx.presentation.widgets.inputs.InputTextEdit;
import ph.com.ralbevo.app.R;
import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.modules.registration.activities.MandatoryLoginActivity;
import ph.norravia.modules.registration.activities.OLXAppRegisterActivity;
import pl.velvolin.activities.profile.LoginActivity;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.CommunicationV2;
import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 26, 29, 30 and 33: the login gate a guest meets on the home screen, registering from it and
 * confirming with the SMS code, and logging out from the drawer, against the stub server.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class AccountJobsTest {

    @Before
    public void startFacebookSdk() {
        // Android starts the manifest's providers (the SDK's init provider among them) with the process.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
    }

    /** The activities the given one started, in order, by class name. */
    private static List<Intent> started(Activity from) {
        List<Intent> intents = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            intents.add(next);
        }
        return intents;
    }

    private static Intent find(List<Intent> intents, Class<?> type) {
        for (Intent intent : intents) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    private static MandatoryLoginActivity openGate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent gate = find(started(main), MandatoryLoginActivity.class);
        assertNotNull("a guest meets the login gate", gate);
        return Robolectric.buildActivity(MandatoryLoginActivity.class, gate).setup().get();
    }

    private static void type(InputTextEdit field, String text) {
        field.getView().setText("");
        for (char c : text.toCharArray()) {
            field.getView().append(String.valueOf(c));
        }
    }

    @Test
    public void gateOffersLoginAndRegisterToAGuest() throws Exception {
        MandatoryLoginActivity gate = openGate();
        assertTrue(Screens.texts(gate).contains("Log in"));
        assertTrue(Screens.texts(gate).contains("Register"));
        gate.findViewById(R.id.login_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void gateStaysShutForALoggedInUser() throws Exception {
        Screens.login("carla@example.com", "secret3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(find(started(main), MandatoryLoginActivity.class));
    }

    @Test
    public void registerFromTheGateAndConfirmWithTheSmsCode() throws Exception {
        final String phone = "0917" + String.valueOf(System.nanoTime() % 10000000 + 10000000).substring(1);
        MandatoryLoginActivity gate = openGate();
        gate.findViewById(R.id.register_button).performClick();
        final OLXAppRegisterActivity register = Screens.follow(gate, OLXAppRegisterActivity.class);
        ((InputTextEdit) register.findViewById(R.id.edtName)).setValue("Dora Reyes");
        ((InputTextEdit) register.findViewById(R.id.edtMobileNumber)).setValue(phone);
        type((InputTextEdit) register.findViewById(R.id.edtPassword1), "short");
        type((InputTextEdit) register.findViewById(R.id.edtPassword2), "short");
        register.findViewById(R.id.btnRegister).performClick();
        settle();
        assertNull("a short password is refused before any request", StubServerApp.server().user(phone));

        type((InputTextEdit) register.findViewById(R.id.edtPassword1), "secret99");
        type((InputTextEdit) register.findViewById(R.id.edtPassword2), "secret99");
        register.findViewById(R.id.btnRegister).performClick();
        assertTrue(Screens.waitUntil(() -> register.findViewById(pl.velvolin.R.id.confirmBtn) != null));
        assertFalse(StubServerApp.server().user(phone).confirmed);
        String code = StubServerApp.server().lastSmsCode(phone);

        InputTextEdit codeField = (InputTextEdit) register.findViewById(pl.velvolin.R.id.edtConfirmationCode);
        codeField.setValue(code.equals("0000") ? "1111" : "0000");
        register.findViewById(pl.velvolin.R.id.confirmBtn).performClick();
        settle();
        assertFalse("a wrong code keeps the screen", register.isFinishing());
        assertNull(UserNameManager.getNumericUserId());

        codeField.setValue(code);
        register.findViewById(pl.velvolin.R.id.confirmBtn).performClick();
        assertTrue(Screens.waitUntil(register::isFinishing));
        assertTrue(StubServerApp.server().user(phone).confirmed);
        assertEquals(StubServerApp.server().user(phone).id, UserNameManager.getNumericUserId());
    }

    @Test
    public void logOutFromTheDrawerEndsTheSessionAndOpensTheGate() throws Exception {
        Screens.login("carla@example.com", "secret3");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        started(main);
        main.findViewById(pl.velvolin.R.id.navigation_icon).performClick();
        settle();
        ListView menu = findList(main.findViewById(pl.velvolin.R.id.navigation_drawer));
        menu.getChildAt(0).findViewById(R.id.overflow).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (String.valueOf(items.getAdapter().getItem(i)).equals(main.getString(pl.velvolin.R.string.menu_logout))) {
                items.performItemClick(items.getChildAt(i), i, items.getAdapter().getItemId(i));
            }
        }
        assertTrue(Screens.waitUntil(() -> !UserNameManager.isLoggedIn()
                && find(started(main), MandatoryLoginActivity.class) != null));
        try {
            CommunicationV2.getMyOlxCounters();
            fail("the session ended");
        } catch (RetrofitError e) {
            assertEquals(403, e.getResponse().getStatus());
        }
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Runs the main looper for about a second, long enough for a request the screen sent to be answered. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
