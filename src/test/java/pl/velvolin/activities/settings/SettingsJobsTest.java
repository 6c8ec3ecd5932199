/*
 * Exercises the settings hub and the pages its rows open, each against the stub server and checked
 * in its stored user records. Most tests create a fresh account with newUser, which registers a
 * number from the clock, uses the last SMS code in a login call and logs in on the login screen,
 * so the tests do not share a user; the others log in as an existing account. openSettings reaches
 * the hub through the drawer's account menu and waits until its rows have loaded, and tapRow
 * scrolls to a row by its caption, taps it and returns the row's item so its checked state can be
 * read. Pages a row opens are picked up with Screens.startNext.
 */
package pl.velvolin.activities.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.facebook.internal.FacebookInitProvider;
import com.urbanairship.UAirship;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import olx.presentation.widgets.inputs.InputTextEdit;
import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.activities.OLXAppSettingsActivity;
import pl.velvolin.R;
import pl.velvolin.activities.WebViewActivity;
import pl.velvolin.activities.dialogs.EnforcePCNDialogActivity;
import pl.velvolin.adapters.SettingsAdapter.SettingsItem;
import pl.velvolin.adapters.SettingsAdapter.SettingsItemToggle;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.services.GetAddingIntentService;
import pl.velvolin.services.UserDetailsSyncIntentService;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.modules.registration.AccountJobsTest.accountMenu;
import static ph.norravia.modules.registration.AccountJobsTest.facebookAnswers;
import static ph.norravia.modules.registration.AccountJobsTest.settle;
import static ph.norravia.Screens.tap;
import static ph.norravia.modules.registration.AccountJobsTest.type;

/**
 * The settings hub with its Facebook link row, opened from the launcher's drawer,
 * and the pages its rows open, against the stub server, each as a user logged in on the app's own
 * login screen.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class SettingsJobsTest {

    @Before
    public void startFacebookSdk() {
        // Android starts the manifest's providers (the SDK's init provider among them) with the process.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
    }

    /** A new confirmed account (registered and confirmed through the app's client), logged in on the login screen. */
    private static String newUser(String password) throws Exception {
        // Builds a seven-digit suffix from the clock: modulo and the added 10000000 give an
        // eight-digit number starting with 1, and substring(1) drops that 1 while keeping leading
        // zeros. For a time ending in 0001234 this gives 10001234, "0001234" and the phone
        // "09170001234".
        String phone = "0917" + String.valueOf(System.nanoTime() % 10000000 + 10000000).substring(1);
        assertEquals("ok", CommunicationV2.register(phone, password, password, "Test User").getStatus());
        // The code the server sent at registration is passed as the password of a login call,
        // before the login screen is used with the real password.
        assertEquals("ok", CommunicationV2.login(phone, StubServerApp.server().lastSmsCode(phone)).getStatus());
        Screens.login(phone, password);
        return phone;
    }

    /** Settings from the account menu of the launcher's drawer, once the account's profile has loaded. */
    private static OLXAppSettingsActivity openSettings(MainActivity main) throws Exception {
        accountMenu(main, R.string.menu_settings);
        final OLXAppSettingsActivity settings = Screens.startNext(OLXAppSettingsActivity.class);
        // "Location" shows only once the hub has filled its rows, so returning before it would
        // leave later taps on an empty list.
        assertTrue(Screens.waitUntil(() -> Screens.texts(settings).contains("Location")));
        return settings;
    }

    private static OLXAppSettingsActivity openSettings() throws Exception {
        return openSettings(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Scrolls the list to the row with this caption and taps it. */
    private static SettingsItem tapRow(Activity settings, String caption) throws Exception {
        // Only SettingsItem entries whose label equals the caption match; other adapter entries
        // are skipped. If none matches, an AssertionError names the caption.
        ListView list = (ListView) settings.findViewById(R.id.settingsList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SettingsItem && caption.equals(((SettingsItem) item).label)) {
                // setSelection scrolls the list so that the row gets a view; the wait then makes
                // sure its text is drawn before clickRow taps it.
                list.setSelection(i);
                assertTrue("the settings row shows: " + caption, Screens.waitUntil(() -> Screens.findText(list, caption) != null));
                Screens.clickRow(list, caption);
                return (SettingsItem) item;
            }
        }
        throw new AssertionError("no row " + caption);
    }

    /** The text shown right after the given one. */
    private static String after(Activity activity, String text) {
        // The texts come in screen order, so the entry after a caption is its value; if the
        // caption appears more than once, the value after its first appearance is returned.
        List<String> texts = Screens.texts(activity);
        return texts.get(texts.indexOf(text) + 1);
    }

    private static void check(View checkbox) {
        // The tap goes to the inner view with id checkbox, so callers can pass the whole checkbox
        // row.
        tap(checkbox.findViewById(R.id.checkbox));
    }

    @Test
    public void settingsHubShowsTheAccountAndTogglesPush() throws Exception {
        Screens.login("09181234567", "secret2");
        OLXAppSettingsActivity settings = openSettings();
        assertTrue(Screens.texts(settings).containsAll(Arrays.asList("Ben Cruz", "09181234567")));
        assertEquals("ben@example.com", after(settings, "E-mail"));

        // The state before the tap is read first, since tapping the row must flip it both in the
        // push manager and on the row.
        boolean push = UAirship.shared().getPushManager().isPushEnabled();
        SettingsItemToggle row = (SettingsItemToggle) tapRow(settings, "Push notifications");
        assertEquals(!push, UAirship.shared().getPushManager().isPushEnabled());
        assertEquals(!push, row.checked);
    }

    @Test
    public void facebookRowLinksTheSdkSessionAndUnlinksIt() throws Exception {
        final String phone = newUser("secret88");
        final OLXAppSettingsActivity settings = openSettings();
        final SettingsItemToggle row = (SettingsItemToggle) tapRow(settings, "Facebook");
        // The Facebook answer carries a token built from the phone, so the server's record can be
        // matched to this user.
        facebookAnswers(settings, "fb-" + phone);
        assertTrue(Screens.waitUntil(() -> row.checked));
        assertEquals("fb-" + phone, StubServerApp.server().user(phone).fbToken);

        // Logging out from the drawer ends the Facebook session on the phone; logged in again, the row unlinks.
        accountMenu(Robolectric.buildActivity(MainActivity.class).setup().get(), R.string.menu_logout);
        // Logging out must end the app's session before logging in again, or the row would stay on
        // the first session.
        assertTrue(Screens.waitUntil(() -> !UserNameManager.isLoggedIn()));
        Screens.login(phone, "secret88");
        SettingsItemToggle linked = (SettingsItemToggle) tapRow(openSettings(), "Facebook");
        // On a linked account the same row unlinks it: the row turns unchecked and the server
        // drops the token.
        assertTrue(Screens.waitUntil(() -> !linked.checked));
        assertNull(StubServerApp.server().user(phone).fbToken);
    }

    @Test
    public void nameIsEditedFromTheHub() throws Exception {
        String phone = newUser("secret88");
        OLXAppSettingsActivity settings = openSettings();
        tapRow(settings, "Name");
        // Lets the row's dialog fragment be shown before it is looked up by its tag.
        settle();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("nameDialog");
        View form = dialog.getDialog().getWindow().getDecorView();
        type((InputTextEdit) form.findViewById(R.id.contactNameInput), "R");
        tap(Screens.findText(form, "OK"));
        // A one-letter name keeps the dialog open, so the form is still there to retype into.
        assertTrue("a one-letter name is refused", dialog.getDialog().isShowing());

        type((InputTextEdit) form.findViewById(R.id.contactNameInput), "Renamed Person");
        tap(Screens.findText(form, "OK"));
        assertTrue(Screens.waitUntil(() -> "Renamed Person".equals(StubServerApp.server().user(phone).name)));
        assertTrue(Screens.waitUntil(() -> Screens.texts(settings).contains("Renamed Person")));
    }

    @Test
    public void passwordChangeTakesEffectWithTheSmsCode() throws Exception {
        final String phone = newUser("secret88");
        // The home screen fetches the posting form (with the user's number) that this page reads,
        // once the account sync reports; the services run as Android would run them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every started service, running only the account sync and the posting-form service
        // and dropping the others, until the posting form is cached; the sync may start the form
        // service later, hence the repeated polling.
        assertTrue(Screens.waitUntil(() -> {
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                String name = service.getComponent() == null ? "" : service.getComponent().getClassName();
                if (name.equals(UserDetailsSyncIntentService.class.getName())) {
                    Robolectric.buildService(UserDetailsSyncIntentService.class, service).create().startCommand(0, 1);
                } else if (name.equals(GetAddingIntentService.class.getName())) {
                    Robolectric.buildService(GetAddingIntentService.class, service).create().startCommand(0, 1);
                }
            }
            return GetAddingIntentService.getCachedAddingData(RuntimeEnvironment.getApplication()) != null;
        }));
        tapRow(openSettings(main), "Password");
        final ChangePasswordActivity activity = Screens.startNext(ChangePasswordActivity.class);
        type((InputTextEdit) activity.findViewById(R.id.firstPassword), "newpass88");
        type((InputTextEdit) activity.findViewById(R.id.secondPassword), "otherpass88");
        tap(activity.findViewById(R.id.doneButton));
        // Without settle, the null check below could run before the screen had a chance to react.
        settle();
        // A mismatch must stop before the code step: no confirmation button is added.
        assertNull("mismatch is refused on the screen", activity.findViewById(R.id.confirmBtn));

        type((InputTextEdit) activity.findViewById(R.id.secondPassword), "newpass88");
        tap(activity.findViewById(R.id.doneButton));
        assertTrue(Screens.waitUntil(() -> activity.findViewById(R.id.confirmBtn) != null));
        // The new password waits for the SMS code, so the server still holds the old one.
        assertEquals("secret88", StubServerApp.server().user(phone).password);

        type((InputTextEdit) activity.findViewById(R.id.edtConfirmationCode), StubServerApp.server().lastSmsCode(phone));
        tap(activity.findViewById(R.id.confirmBtn));
        // The screen closes once the app has the server's answer (no answer is left to arrive later).
        assertTrue(Screens.waitUntil(() -> "newpass88".equals(StubServerApp.server().user(phone).password) && activity.isFinishing()));
    }

    @Test
    public void accountIsDeletedOnlyWithTheAgreement() throws Exception {
        final String phone = newUser("secret88");
        tapRow(openSettings(), "Deactivate account");
        final DeleteAccountActivity activity = Screens.startNext(DeleteAccountActivity.class);
        // Runs pending work so that the page is drawn before the delete button is tapped.
        settle();
        tap(activity.findViewById(R.id.deleteAccountDeleteBtn));
        settle();
        // Deleting without ticking the agreement must leave the user on the server.
        assertNotNull(StubServerApp.server().user(phone));

        check(activity.findViewById(R.id.deleteAccountAgreementCheckbox));
        tap(activity.findViewById(R.id.deleteAccountDeleteBtn));
        // After the agreement is ticked the user is removed and the page closes; both are polled
        // together.
        assertTrue(Screens.waitUntil(() -> StubServerApp.server().user(phone) == null && activity.isFinishing()));
    }

    @Test
    public void mailNotificationChoicesAreSaved() throws Exception {
        final String phone = newUser("secret88");
        tapRow(openSettings(), "E-mail notifications");
        final MailNotificationsActivity activity = Screens.startNext(MailNotificationsActivity.class);
        // The checkbox shows only once the page has loaded the current choices.
        assertTrue(Screens.waitUntil(() -> activity.findViewById(R.id.newsletterCheckBox).isShown()));
        check(activity.findViewById(R.id.newsletterCheckBox));
        tap(activity.findViewById(R.id.doneButton));
        final Store.User user = StubServerApp.server().user(phone);
        // Tapping flips the newsletter choice, which the server stores as "0", while alarms keeps
        // "1".
        assertTrue(Screens.waitUntil(() -> "0".equals(user.settings.get("newsletter"))));
        assertEquals("1", user.settings.get("alarms"));
    }

    /** The SMS notifications page has no caller in the app: it is opened directly. */
    @Test
    public void smsNotificationNumberIsSavedAndRemoved() throws Exception {
        final String phone = newUser("secret88");
        final Store.User user = StubServerApp.server().user(phone);
        final SMSNotificationsActivity activity = Robolectric.buildActivity(SMSNotificationsActivity.class).setup().get();
        // Runs pending work so that the page has loaded before typing.
        settle();
        InputTextEdit number = (InputTextEdit) activity.findViewById(R.id.smsNotificationsTextEdit);
        type(number, "123");
        tap(activity.findViewById(R.id.smsNotificationsSaveBtn));
        settle();
        // A three-digit number must not reach the server, so no sms_phone setting is stored.
        assertNull("a short number is refused", user.settings.get("sms_phone"));

        type(number, "927123456");
        tap(activity.findViewById(R.id.smsNotificationsSaveBtn));
        // Saving must store the number, and the remove control must be laid out with a height
        // above 1 before it can be tapped.
        assertTrue(Screens.waitUntil(() -> "927123456".equals(user.settings.get("sms_phone"))
                && activity.findViewById(R.id.smsNotificationsRemove).getHeight() > 1));
        tap(activity.findViewById(R.id.smsNotificationsRemove));
        assertTrue(Screens.waitUntil(() -> user.settings.get("sms_phone") == null));
    }

    /**
     * The prompt for a phone number (it has no caller: it is opened directly) goes to the plain
     * settings on the number's dialog; there the wallet row opens the wallet page.
     */
    @Test
    public void phonePromptOpensTheNumberDialogAndWalletItsPage() throws Exception {
        newUser("secret88");
        // The dialog that this activity shows is read as the latest dialog, and its positive
        // button opens the plain settings page.
        Robolectric.buildActivity(EnforcePCNDialogActivity.class).setup();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        final SettingsActivity settings = Screens.startNext(SettingsActivity.class);
        // The number's dialog is shown over the page; it is dismissed once it exists so that the
        // list rows can be tapped.
        assertTrue(Screens.waitUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("mobileDialog") != null));
        ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("mobileDialog")).dismiss();

        tapRow(settings, "Wallet");
        // The wallet row opens a web page whose URL extra points at the wallet path.
        assertTrue(Screens.nextStarted(WebViewActivity.class).getStringExtra("URL").contains("myaccount/wallet"));
    }

    @Test
    public void trustVerificationShowsWhatIsVerified() throws Exception {
        // An existing account and a fresh one show different verification states, so each is
        // checked on its own page.
        Screens.login("09181234567", "secret2");
        tapRow(openSettings(), "Trust and verification");
        TrustVerificationActivity ben = Screens.startNext(TrustVerificationActivity.class);
        assertEquals("Verified", after(ben, "Phone number"));
        assertEquals("Not verified", after(ben, "Facebook"));

        // The fresh account replaces the logged-in user, so the page opened next shows its states.
        newUser("secret88");
        tapRow(openSettings(), "Trust and verification");
        TrustVerificationActivity phoneOnly = Screens.startNext(TrustVerificationActivity.class);
        assertEquals("Verified", after(phoneOnly, "Phone number"));
        // A new account has a confirmed phone but no verified e-mail address.
        assertEquals("Not verified", after(phoneOnly, "E-mail address"));
    }
}
