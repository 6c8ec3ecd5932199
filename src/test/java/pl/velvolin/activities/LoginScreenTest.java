package pl.velvolin.activities;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import ph.norravia.AppTestRunner;

import olx.presentation.widgets.inputs.InputTextEdit;
import pl.velvolin.R;
import pl.velvolin.activities.profile.LoginActivity;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.StubServerTestBase;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in on the login screen against the stub server: a wrong password keeps the screen open
 * with the server's message at the password; the right one stores the user and closes the screen
 * with RESULT_OK.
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
        assertEquals("1", UserNameManager.getNumericUserId());
    }
}
