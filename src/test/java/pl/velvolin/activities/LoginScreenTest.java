/*
 * Drives the login, forgotten-password and account-confirmation screens with taps and typing, then
 * checks the result on the screen and in the stub server's user records. The login and
 * forgotten-password tests reach the login screen through openLogin, which taps the gate's login
 * button and picks up the LoginActivity that tap starts. The activation test instead hands a link
 * intent to the launcher and reads the message dialog of the screen it opens, through openLink.
 * SMS codes are read back from the server with lastSmsCode, so a test can type the right code or,
 * on purpose, the code sent to another number.
 */
package pl.velvolin.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import ph.norravia.AppTestRunner;

import olx.presentation.widgets.inputs.InputTextEdit;
import ph.norravia.Screens;
import ph.norravia.activities.MainActivity;
import pl.velvolin.R;
import pl.velvolin.activities.profile.LoginActivity;
import pl.velvolin.helpers.managers.LoginManager;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.StubServerTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.modules.registration.AccountJobsTest.openGate;
import static ph.norravia.Screens.tap;
import static ph.norravia.modules.registration.AccountJobsTest.type;

/**
 * Logging in, a forgotten password and activation against the stub server, from the launcher's login gate. Logging in: a wrong
 * password keeps the screen open with the server's message at the password and keeps no
 * credentials; the right one stores the user and the credentials (the sync logs in with them)
 * and closes the screen with RESULT_OK. Forgot password from its link, confirmed with the
 * SMS code sent for that number. The site's activation link, opened by the launcher, confirms the
 * account.
 */
@RunWith(AppTestRunner.class)
public class LoginScreenTest extends StubServerTestBase {

    /**
     * JUnit runs this before every test, so each test gets the provider set up afresh.
     */
    @Before
    public void startFacebookSdk() {
        // Android starts the manifest's providers (the SDK's init provider among them) with the process.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
    }

    /**
     * Returns the LoginActivity that Screens.startNext brings up after the gate's login button is
     * tapped, so every caller starts from the same entry point.
     */
    private static LoginActivity openLogin() throws Exception {
        tap(openGate().findViewById(ph.com.ralbevo.app.R.id.login_button));
        return Screens.startNext(LoginActivity.class);
    }

    @Test
    public void logInWithEmailAndPassword() throws Exception {
        LoginActivity activity = openLogin();
        InputTextEdit password = (InputTextEdit) activity.findViewById(R.id.edtPassword);
        type((InputTextEdit) activity.findViewById(R.id.edtEmail), "ana@example.com");
        type(password, "wrongpass");
        tap(activity.findViewById(R.id.btnLogInNew));
        // A wrong password must put an error on the password field, not close the screen;
        // waitUntil polls until the error appears.
        assertTrue(Screens.waitUntil(password::isError));
        assertFalse(activity.isFinishing());
        // The typed value must survive the failed attempt, so the next step only has to retype the
        // password and not the e-mail.
        assertEquals("wrongpass", password.getValue());
        // Both checks together: a failed login must leave neither a logged-in user nor stored
        // credentials.
        assertFalse(UserNameManager.isLoggedIn() || LoginManager.hasLoginInfo(context));

        type(password, "secret1");
        tap(activity.findViewById(R.id.btnLogInNew));
        // The password field's error text is the assertion message, so if the screen never
        // finishes, the failure shows what the server answered.
        assertTrue(password.getError(), Screens.waitUntil(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("4", UserNameManager.getNumericUserId());
        assertTrue("her number is confirmed", UserNameManager.hasSmsPassword());
        assertEquals("credentials kept for the sync", "ana@example.com", LoginManager.getUser(context));
        assertEquals("the server's session is hers", "ana@example.com", CommunicationV2.getMyOlxCounters().login);
    }

    @Test
    public void forgotPasswordSetsTheNewPasswordWithTheSmsCode() throws Exception {
        // Asks for a reminder for a different number (with empty passwords) only so that the
        // server sends that number an SMS code to keep.
        CommunicationV2.reminPassword("09171234567", "", "");
        // Kept as a wrong code: later it is typed for Ben's number and must be refused.
        String anasCode = server.lastSmsCode("09171234567");
        tap(openLogin().findViewById(R.id.loginForgotPassword));
        final RemindPasswordActivity remind = Screens.startNext(RemindPasswordActivity.class);
        type((InputTextEdit) remind.findViewById(R.id.edtPhone), "09181234567");
        type((InputTextEdit) remind.findViewById(R.id.edtPassword), "newpass77");
        type((InputTextEdit) remind.findViewById(R.id.edtPasswordRetype), "newpass77");
        tap(remind.findViewById(R.id.btnRestorePassword));
        // The confirmation button appears only once the screen has moved on to the code step.
        assertTrue(Screens.waitUntil(() -> remind.findViewById(R.id.confirmBtn) != null));
        // The new password is not applied before the SMS code is confirmed, so the stored one is
        // still the old one.
        assertEquals("secret2", server.user("09181234567").password);

        // Requests new codes until Ben's latest code differs from Ana's; if the two happened to
        // match, the refusal check below would prove nothing.
        while (server.lastSmsCode("09181234567").equals(anasCode)) {
            CommunicationV2.reminPassword("09181234567", "newpass77", "newpass77");
        }
        InputTextEdit code = (InputTextEdit) remind.findViewById(R.id.edtConfirmationCode);
        type(code, anasCode);
        tap(remind.findViewById(R.id.confirmBtn));
        assertTrue("another number's code is refused", Screens.waitUntil(code::isError));
        assertEquals("secret2", server.user("09181234567").password);

        // Ben's latest code is the one the server accepts; after it the new password is stored and
        // a login with Ben's e-mail succeeds.
        type(code, server.lastSmsCode("09181234567"));
        tap(remind.findViewById(R.id.confirmBtn));
        assertTrue(Screens.waitUntil(() -> "newpass77".equals(server.user("09181234567").password)));
        assertEquals("ok", CommunicationV2.login("ben@example.com", "newpass77").getStatus());
    }

    @Test
    public void activationLinkConfirmsTheAccount() throws Exception {
        // Registering leaves the account unconfirmed; only the code sent by SMS, used in the link,
        // confirms it.
        assertEquals("ok", CommunicationV2.register("09221234567", "secret77", "secret77", "Eva").getStatus());
        assertFalse(server.user("09221234567").confirmed);
        // A made-up code must be refused with the page's message and must leave the account
        // unconfirmed.
        assertTrue(openLink("nope").contains("The activation link is not valid"));
        assertFalse(server.user("09221234567").confirmed);
        assertTrue(openLink(server.lastSmsCode("09221234567")).contains("Your account is activated"));
        assertTrue(server.user("09221234567").confirmed);
    }

    /** Opens the site's activation link with the launcher; returns what the screen it opens shows. */
    private java.util.List<String> openLink(String code) throws Exception {
        // The link is built on the stub server's own address, so the launcher treats it as one of
        // the site's links.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.url() + "account/confirm/?code=" + code));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        final ConfirmAccountActivity confirm = Screens.startNext(ConfirmAccountActivity.class);
        // The result is shown in a dialog fragment tagged "messageDialog"; the wait covers the
        // server's answer arriving later.
        assertTrue(Screens.waitUntil(() -> confirm.getSupportFragmentManager().findFragmentByTag("messageDialog") != null));
        DialogFragment dialog = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("messageDialog");
        return Screens.texts(dialog.getDialog().getWindow().getDecorView());
    }
}
