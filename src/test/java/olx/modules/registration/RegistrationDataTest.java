package olx.modules.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import olx.modules.registration.data.models.request.RegistrationRequestModel;
import olx.modules.registration.presentation.view.ConfirmRegistrationActivity;
import olx.presentation.widgets.inputs.InputTextEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.com.ralbevo.app.R;
import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.modules.registration.activities.OLXAppRegisterActivity;

/**
 * Registering (olx://register) with a number the server already holds: the server's form error
 * shows on the number field, the screen stays on the form and no second account is made.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class RegistrationDataTest {

    @Test
    public void serverFormErrorShowsOnItsField() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("olx://register/?referrer=menu"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(MainActivity.class, link).setup();
        OLXAppRegisterActivity register = Screens.startNext(OLXAppRegisterActivity.class);
        // The user count is read before submitting so the last assertion can prove that no account
        // was added.
        int users = StubServerApp.server().store().users.size();

        ((InputTextEdit) register.findViewById(R.id.edtName)).setValue("Ana Again");
        ((InputTextEdit) register.findViewById(R.id.edtMobileNumber)).setValue(StubServerApp.server().user("ana@example.com").phone);
        // Both password fields are filled one character at a time through the underlying EditText,
        // so each character passes through the field's text-change handling as typing would,
        // instead of a single setValue.
        for (int field : new int[]{R.id.edtPassword1, R.id.edtPassword2}) {
            for (char c : "secret99".toCharArray()) {
                ((InputTextEdit) register.findViewById(field)).getView().append(String.valueOf(c));
            }
        }
        Screens.tap(register.findViewById(R.id.btnRegister));

        // The error text is searched only among the texts under the mobile number field, so the
        // same message shown elsewhere on the form would not pass.
        assertTrue(Screens.texts(register).toString(), Screens.waitUntil(() ->
                Screens.texts(register.findViewById(R.id.edtMobileNumber)).contains("This number is already registered")));
        // The confirm button id comes from the pl.velvolin R class rather than the app's R; null
        // means that view is not part of this screen.
        assertNull("no confirm step", register.findViewById(pl.velvolin.R.id.confirmBtn));
        assertFalse(register.isFinishing());
        assertEquals(users, StubServerApp.server().store().users.size());
    }

    /** The confirm screen started with a code to confirm shows the registration's number. */
    @Test
    public void confirmScreenWithACodeShowsTheNumber() throws Exception {
        RegistrationRequestModel signUp = new RegistrationRequestModel();
        // An arbitrary number that the test looks for verbatim, as a substring of all the texts on
        // the screen.
        signUp.phone = "09170000001";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ConfirmRegistrationActivity.class)
                .putExtra(ConfirmRegistrationActivity.DATA_REGISTER, signUp)
                .putExtra(ConfirmRegistrationActivity.DATA_CONFIRM_CODE, "1234");
        ConfirmRegistrationActivity confirm = Robolectric.buildActivity(ConfirmRegistrationActivity.class, start).setup().get();
        assertTrue(Screens.texts(confirm).toString(), Screens.texts(confirm).toString().contains("09170000001"));
    }
}
