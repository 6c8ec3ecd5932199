/*
 * Drives the login gate a guest meets and the account steps around it. Each helper acts as a user
 * would: typing, tapping, swiping, or returning the Facebook SDK's answer to the screen that asked
 * for it. Tests then check the outcome in three places: the screens, the signed-in user id in
 * UserNameManager, and the stub server's store, read through StubServerApp.server(). The
 * registration test goes through a refused short password and a refused wrong SMS code before
 * succeeding. The logout test ends by calling the server to prove the session is gone.
 */
package ph.norravia.modules.registration;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.Screens.tap;

/**
 * The login gate a guest meets on the home screen, logging in with Facebook
 * from it, registering from it and confirming with the SMS code, and logging out from the drawer,
 * against the stub server. The helpers are the user's own steps, shared by the account tests.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class AccountJobsTest {

    /**
     * Runs before each test, so every test and every helper that uses the SDK finds it set up.
     */
    @Before
    public void startFacebookSdk() {
        // Android starts the manifest's providers (the SDK's init provider among them) with the process.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
    }

    /** Types into a field one character at a time (password fields refuse pasted text). */
    public static void type(InputTextEdit field, String text) {
        // Fails the test when the field is not on screen, rather than typing into a hidden field.
        assertTrue(field.isShown());
        // Clearing first makes retyping replace the old text, as when the short password is later
        // overwritten with a longer one.
        field.getView().setText("");
        for (char c : text.toCharArray()) {
            field.getView().append(String.valueOf(c));
        }
    }

    /** Runs the main looper for about a second, long enough for a request the screen sent to be answered. */
    public static void settle() throws InterruptedException {
        // Twenty rounds of idling and a 50 ms sleep take about a second; idling between sleeps
        // runs the main-thread work queued while answers come in.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The launcher, as a guest opens it: it starts the login gate. */
    public static MandatoryLoginActivity openGate() throws Exception {
        // No login has happened in this test, so the home screen starts the gate, which startNext
        // returns.
        Robolectric.buildActivity(MainActivity.class).setup();
        return Screens.startNext(MandatoryLoginActivity.class);
    }

    /** Opens the drawer as a user does on the home screen: a swipe in from the left edge. */
    public static void openDrawer(MainActivity main) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        long t = SystemClock.uptimeMillis();
        // The touch starts at x = 1, y = 300, on the left edge where the drawer takes swipes.
        drawer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 300, 0));
        // Moves in 10 px steps across the drawer's width, with event times that grow by the same
        // number of milliseconds.
        for (int x = 10; x < drawer.getWidth(); x += 10) {
            drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        // Lifts at the right edge 400 ms after the touch began; the idle that follows lets the
        // opening animation finish before the check.
        drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, drawer.getWidth() - 1, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the drawer opens", drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Chooses an item (Settings, Log out) from the overflow of the drawer's account row. */
    public static void accountMenu(MainActivity main, int item) throws Exception {
        openDrawer(main);
        tap(main.findViewById(R.id.navigation_drawer).findViewById(R.id.overflow));
        // The overflow tap shows a popup window; the latest one is the popup just opened.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Waits for the item's text to appear in the popup before clicking its row.
        assertTrue(Screens.waitUntil(() -> Screens.findText(popup, main.getString(item)) != null));
        Screens.clickRow(popup, main.getString(item));
    }

    /**
     * Answers the Facebook SDK's own sign-in screen as it returns to the screen that started it:
     * a session for this token with the e-mail permission asked for, or (null token) cancelled.
     */
    public static void facebookAnswers(Activity screen, String token) throws Exception {
        Intent signIn = Screens.nextStarted(FacebookActivity.class);
        // The login request the SDK packed into the intent, needed to build a matching result.
        Parcelable request = signIn.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The result class and its factories are reached by reflection, and setAccessible lets
        // them be called regardless of their access.
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        Method answer = token == null ? result.getDeclaredMethod("createCancelResult", request.getClass(), String.class)
                : result.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        answer.setAccessible(true);
        // A token "fb-ben" gives a session with user id "fbfb-ben", this app's id and the e-mail
        // permission; a cancel result carries the message "cancelled".
        Object outcome = answer.invoke(null, request, token == null ? "cancelled" : new AccessToken(token,
                FacebookSdk.getApplicationId(), "fb" + token, Arrays.asList("email"), null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null));
        // Delivers the outcome as the activity result, under the key the SDK reads, with the
        // result code matching cancel or success.
        shadowOf(screen).receiveResult(signIn, token == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) outcome));
    }

    @Test
    public void gateOffersLoginRegisterAndFacebookToAGuest() throws Exception {
        MandatoryLoginActivity gate = openGate();
        assertTrue(Screens.texts(gate).containsAll(Arrays.asList("Log in", "Register", "Log in with Facebook", "Version 1.0")));
        tap(gate.findViewById(R.id.login_button));
        Screens.nextStarted(LoginActivity.class);
        // Opening the login screen finishes the gate.
        assertTrue(gate.isFinishing());

        // Once logged in, a fresh launch of the home screen must not start the gate again.
        Screens.login("carla@example.com", "secret3");
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.assertNotStarted(MandatoryLoginActivity.class);
    }

    @Test
    public void facebookLoginFromTheGate() throws Exception {
        // The token is stored on the server's user so the session built from "fb-ben" matches this
        // account.
        Store.User ben = StubServerApp.server().user("ben@example.com");
        ben.fbToken = "fb-ben"; // Ben linked his Facebook account earlier.
        MandatoryLoginActivity gate = openGate();
        tap(gate.findViewById(R.id.facebook_login_button));
        // A cancelled sign-in must leave the gate open and nobody logged in.
        facebookAnswers(gate, null);
        settle();
        assertFalse("a cancelled sign-in keeps the gate", gate.isFinishing());
        assertNull(UserNameManager.getNumericUserId());

        tap(gate.findViewById(R.id.facebook_login_button));
        facebookAnswers(gate, "fb-ben");
        assertTrue(Screens.waitUntil(gate::isFinishing));
        assertEquals(ben.id, UserNameManager.getNumericUserId());
        // Asks the server who the session belongs to, so the check covers the server and not just
        // the app's stored id.
        assertEquals("the server's session is Ben's", "ben@example.com", CommunicationV2.getMyOlxCounters().login);
    }

    @Test
    public void registerFromTheGateAndConfirmWithTheSmsCode() throws Exception {
        // Adding 10^7 makes an eight-digit number starting with 1, and substring(1) drops that 1,
        // leaving seven zero-padded digits. For example, 42 gives "0000042" and the phone
        // "09170000042". A fresh number each run keeps this registration from meeting one made
        // earlier.
        final String phone = "0917" + String.valueOf(System.nanoTime() % 10000000 + 10000000).substring(1);
        MandatoryLoginActivity gate = openGate();
        tap(gate.findViewById(R.id.register_button));
        final OLXAppRegisterActivity register = Screens.startNext(OLXAppRegisterActivity.class);
        type((InputTextEdit) register.findViewById(R.id.edtName), "Dora Reyes");
        type((InputTextEdit) register.findViewById(R.id.edtMobileNumber), phone);
        type((InputTextEdit) register.findViewById(R.id.edtPassword1), "short");
        type((InputTextEdit) register.findViewById(R.id.edtPassword2), "short");
        tap(register.findViewById(R.id.btnRegister));
        settle();
        // No user stored under the phone shows the form refused the password before sending
        // anything.
        assertNull("a short password is refused before any request", StubServerApp.server().user(phone));

        type((InputTextEdit) register.findViewById(R.id.edtPassword1), "secret99");
        type((InputTextEdit) register.findViewById(R.id.edtPassword2), "secret99");
        tap(register.findViewById(R.id.btnRegister));
        // Polled because the confirmation view appears only after the server answers the
        // registration.
        assertTrue(Screens.waitUntil(() -> register.findViewById(pl.velvolin.R.id.confirmBtn) != null));
        assertNull("the code screen replaces the form", register.findViewById(R.id.btnRegister));
        assertFalse(StubServerApp.server().user(phone).confirmed);
        // The code the server sent by SMS to this phone.
        String code = StubServerApp.server().lastSmsCode(phone);

        InputTextEdit codeField = (InputTextEdit) register.findViewById(pl.velvolin.R.id.edtConfirmationCode);
        // Types a code sure to differ from the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        type(codeField, code.equals("0000") ? "1111" : "0000");
        tap(register.findViewById(pl.velvolin.R.id.confirmBtn));
        settle();
        assertFalse("a wrong code keeps the screen", register.isFinishing());
        assertNull(UserNameManager.getNumericUserId());

        // type clears the field first, so the right code replaces the wrong one.
        type(codeField, code);
        tap(register.findViewById(pl.velvolin.R.id.confirmBtn));
        assertTrue(Screens.waitUntil(register::isFinishing));
        assertTrue(StubServerApp.server().user(phone).confirmed);
        assertEquals(StubServerApp.server().user(phone).id, UserNameManager.getNumericUserId());
    }

    @Test
    public void logOutFromTheDrawerEndsTheSessionAndOpensTheGate() throws Exception {
        Screens.login("carla@example.com", "secret3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        accountMenu(main, pl.velvolin.R.string.menu_logout);
        assertTrue(Screens.waitUntil(() -> !UserNameManager.isLoggedIn()));
        // Logging out starts the gate.
        Screens.nextStarted(MandatoryLoginActivity.class);
        try {
            // After logout the server must refuse this call with 403; a successful call reaches
            // fail.
            CommunicationV2.getMyOlxCounters();
            fail("the session ended");
        } catch (RetrofitError e) {
            assertEquals(403, e.getResponse().getStatus());
        }
    }
}
