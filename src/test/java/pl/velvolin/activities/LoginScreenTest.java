package pl.velvolin.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import ph.norravia.AppTestRunner;

import olx.presentation.widgets.inputs.InputTextEdit;
import ph.norravia.Screens;
import ph.norravia.activities.MainActivity;
import pl.velvolin.R;
import pl.velvolin.activities.profile.LoginActivity;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.StubServerTestBase;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 27, 31 and 32 against the stub server. Logging in on the login screen: a wrong password
 * keeps the screen open with the server's message at the password; the right one stores the user
 * and closes the screen with RESULT_OK. Forgot password from its link, confirmed with the SMS code.
 * The site's activation link, opened by the launcher, confirms the account.
 */
@RunWith(AppTestRunner.class)
public class LoginScreenTest extends StubServerTestBase {

    private static void waitFor(Activity activity, InputTextEdit password, boolean untilError) throws InterruptedException {
        for (int i = 0; i < 200 && !activity.isFinishing() && !(untilError && password.isError()); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * The password field takes typed characters one by one (it refuses pasted text).
     */
    private static void type(InputTextEdit field, String text) {
        field.getView().setText("");
        for (char c : text.toCharArray()) {
            field.getView().append(String.valueOf(c));
        }
    }

    @Test
    public void logInWithEmailAndPassword() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        InputTextEdit email = (InputTextEdit) activity.findViewById(R.id.edtEmail);
        InputTextEdit password = (InputTextEdit) activity.findViewById(R.id.edtPassword);

        email.setValue("ana@example.com");
        type(password, "wrongpass");
        activity.findViewById(R.id.btnLogInNew).performClick();
        waitFor(activity, password, true);
        assertFalse(activity.isFinishing());
        assertTrue(password.isError());
        assertEquals("wrongpass", password.getValue());
        assertFalse(UserNameManager.isLoggedIn());

        type(password, "secret1");
        activity.findViewById(R.id.btnLogInNew).performClick();
        waitFor(activity, password, false);
        assertTrue(password.getError(), activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserNameManager.isLoggedIn());
        assertEquals("4", UserNameManager.getNumericUserId());
    }

    @Test
    public void forgotPasswordSetsTheNewPasswordWithTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.loginForgotPassword).performClick();
        final RemindPasswordActivity remind = Screens.follow(login, RemindPasswordActivity.class);
        ((InputTextEdit) remind.findViewById(R.id.edtPhone)).setValue("09181234567");
        type((InputTextEdit) remind.findViewById(R.id.edtPassword), "newpass77");
        type((InputTextEdit) remind.findViewById(R.id.edtPasswordRetype), "newpass77");
        remind.findViewById(R.id.btnRestorePassword).performClick();
        assertTrue(Screens.waitUntil(() -> remind.findViewById(R.id.confirmBtn) != null));
        assertEquals("secret2", server.user("09181234567").password);

        ((InputTextEdit) remind.findViewById(R.id.edtConfirmationCode)).setValue(server.lastSmsCode("09181234567"));
        remind.findViewById(R.id.confirmBtn).performClick();
        assertTrue(Screens.waitUntil(() -> "newpass77".equals(server.user("09181234567").password)));
        assertEquals("ok", CommunicationV2.login("ben@example.com", "newpass77").getStatus());
    }

    @Test
    public void activationLinkConfirmsTheAccount() throws Exception {
        assertEquals("ok", CommunicationV2.register("09221234567", "secret77", "secret77", "Eva").getStatus());
        assertFalse(server.user("09221234567").confirmed);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(server.url() + "account/confirm/?code=" + server.lastSmsCode("09221234567")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null
                && (next.getComponent() == null || !ConfirmAccountActivity.class.getName().equals(next.getComponent().getClassName()))) {
        }
        assertNotNull("the link opens the activation screen", next);
        final ConfirmAccountActivity confirm = Robolectric.buildActivity(ConfirmAccountActivity.class, next).setup().get();
        assertTrue(Screens.waitUntil(() -> confirm.getSupportFragmentManager().findFragmentByTag("messageDialog") != null));
        assertTrue(server.user("09221234567").confirmed);

        Intent bad = new Intent(confirm.getIntent()).putExtra("url", server.url() + "i2/account/confirm/?code=nope&json=1");
        final ConfirmAccountActivity refused = Robolectric.buildActivity(ConfirmAccountActivity.class, bad).setup().get();
        assertTrue(Screens.waitUntil(() -> refused.getSupportFragmentManager().findFragmentByTag("messageDialog") != null));
        DialogFragment dialog = (DialogFragment) refused.getSupportFragmentManager().findFragmentByTag("messageDialog");
        assertTrue(Screens.texts(dialog.getDialog().getWindow().getDecorView()).contains("The activation link is not valid"));
    }
}
