package pl.velvolin.activities.settings;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import olx.presentation.widgets.inputs.InputCheckbox;
import olx.presentation.widgets.inputs.InputTextEdit;
import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.OLXAppSettingsActivity;
import pl.velvolin.R;
import pl.velvolin.adapters.SettingsAdapter.SettingItemType;
import pl.velvolin.adapters.SettingsAdapter.SettingsItem;
import pl.velvolin.adapters.SettingsAdapter.SettingsItemToggle;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.services.GetAddingIntentService;
import pl.velvolin.services.UserDetailsSyncIntentService;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 34-40 and the Facebook link row (28): the settings hub and the pages it opens, against the
 * stub server, each as a user logged in on the app's own login screen.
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
        String phone = "0917" + String.valueOf(System.nanoTime() % 10000000 + 10000000).substring(1);
        assertEquals("ok", CommunicationV2.register(phone, password, password, "Test User").getStatus());
        assertEquals("ok", CommunicationV2.login(phone, StubServerApp.server().lastSmsCode(phone)).getStatus());
        Screens.login(phone, password);
        return phone;
    }

    private static OLXAppSettingsActivity openSettings() throws Exception {
        final OLXAppSettingsActivity settings = Robolectric.buildActivity(OLXAppSettingsActivity.class).setup().get();
        assertTrue(Screens.waitUntil(() -> row(settings, SettingItemType.NAME) >= 0));
        return settings;
    }

    private static int row(Activity settings, SettingItemType type) {
        ListView list = (ListView) settings.findViewById(R.id.settingsList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SettingsItem && ((SettingsItem) item).type == type) {
                return i;
            }
        }
        return -1;
    }

    private static Intent click(Activity settings, SettingItemType type) {
        ListView list = (ListView) settings.findViewById(R.id.settingsList);
        int position = row(settings, type);
        list.performItemClick(null, position, position);
        return shadowOf(settings).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type).setup().get();
        settle();
        return activity;
    }

    private static void type(InputTextEdit field, String text) {
        field.getView().setText("");
        for (char c : text.toCharArray()) {
            field.getView().append(String.valueOf(c));
        }
    }

    @Test
    public void settingsHubShowsTheAccountAndOpensItsPages() throws Exception {
        Screens.login("ben@example.com", "secret2");
        OLXAppSettingsActivity settings = openSettings();
        assertTrue(Screens.texts(settings).containsAll(java.util.Arrays.asList("Ben Cruz", "09181234567", "ben@example.com")));
        assertEquals(ChangePasswordActivity.class.getName(), click(settings, SettingItemType.PASSWORD).getComponent().getClassName());
        assertEquals(TrustVerificationActivity.class.getName(), click(settings, SettingItemType.TRUST_VERIFICATION).getComponent().getClassName());
        assertEquals(DeleteAccountActivity.class.getName(), click(settings, SettingItemType.DEACTIVATE_ACCOUNT).getComponent().getClassName());
        assertEquals(MailNotificationsActivity.class.getName(), click(settings, SettingItemType.EMAIL_NOTIFICATIONS).getComponent().getClassName());
    }

    @Test
    public void facebookRowLinksTheSdkSessionAndUnlinksIt() throws Exception {
        final String phone = newUser("secret88");
        final OLXAppSettingsActivity settings = openSettings();
        Intent login = click(settings, SettingItemType.FB_CONNECT);
        assertEquals("without a session the SDK is asked to log in", FacebookActivity.class.getName(), login.getComponent().getClassName());

        // The SDK's answer: a session for this user.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-" + phone, FacebookSdk.getApplicationId(), "fbuser-" + phone,
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_NATIVE, null, null));
        click(settings, SettingItemType.FB_CONNECT);
        final SettingsItemToggle row = (SettingsItemToggle) ((ListView) settings.findViewById(R.id.settingsList)).getAdapter()
                .getItem(row(settings, SettingItemType.FB_CONNECT));
        assertTrue(Screens.waitUntil(() -> row.checked));
        assertEquals("fb-" + phone, StubServerApp.server().user(phone).fbToken);

        AccessToken.setCurrentAccessToken(null);
        click(settings, SettingItemType.FB_CONNECT);
        assertTrue(Screens.waitUntil(() -> !row.checked));
        assertNull(StubServerApp.server().user(phone).fbToken);
    }

    @Test
    public void nameIsEditedFromTheHub() throws Exception {
        String phone = newUser("secret88");
        OLXAppSettingsActivity settings = openSettings();
        click(settings, SettingItemType.NAME);
        settle();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("nameDialog");
        View form = dialog.getDialog().getWindow().getDecorView();
        type((InputTextEdit) form.findViewById(R.id.contactNameInput), "Renamed Person");
        Screens.findText(form, "OK").performClick();
        assertTrue(Screens.waitUntil(() -> "Renamed Person".equals(StubServerApp.server().user(phone).name)));
        assertTrue(Screens.waitUntil(() -> Screens.texts(settings).contains("Renamed Person")));
    }

    @Test
    public void passwordChangeTakesEffectWithTheSmsCode() throws Exception {
        final String phone = newUser("secret88");
        // The home screen fetches the posting form (with the user's number) that this page reads,
        // once the account sync reports; the services run as Android would run them.
        Robolectric.buildActivity(ph.norravia.activities.MainActivity.class).setup();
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
        final ChangePasswordActivity activity = open(ChangePasswordActivity.class);
        type((InputTextEdit) activity.findViewById(R.id.firstPassword), "newpass88");
        type((InputTextEdit) activity.findViewById(R.id.secondPassword), "otherpass88");
        activity.findViewById(R.id.doneButton).performClick();
        settle();
        assertNull("mismatch is refused on the screen", activity.findViewById(R.id.confirmBtn));

        type((InputTextEdit) activity.findViewById(R.id.secondPassword), "newpass88");
        activity.findViewById(R.id.doneButton).performClick();
        assertTrue(Screens.waitUntil(() -> activity.findViewById(R.id.confirmBtn) != null));
        assertEquals("secret88", StubServerApp.server().user(phone).password);

        ((InputTextEdit) activity.findViewById(R.id.edtConfirmationCode)).setValue(StubServerApp.server().lastSmsCode(phone));
        activity.findViewById(R.id.confirmBtn).performClick();
        assertTrue(Screens.waitUntil(() -> "newpass88".equals(StubServerApp.server().user(phone).password)));
    }

    @Test
    public void accountIsDeletedOnlyWithTheAgreement() throws Exception {
        final String phone = newUser("secret88");
        final DeleteAccountActivity activity = open(DeleteAccountActivity.class);
        activity.findViewById(R.id.deleteAccountDeleteBtn).performClick();
        settle();
        assertNotNull(StubServerApp.server().user(phone));

        ((InputCheckbox) activity.findViewById(R.id.deleteAccountAgreementCheckbox)).setBooleanValue(true);
        activity.findViewById(R.id.deleteAccountDeleteBtn).performClick();
        assertTrue(Screens.waitUntil(() -> StubServerApp.server().user(phone) == null && activity.isFinishing()));
    }

    @Test
    public void mailNotificationChoicesAreSaved() throws Exception {
        final String phone = newUser("secret88");
        final MailNotificationsActivity activity = open(MailNotificationsActivity.class);
        InputCheckbox newsletter = (InputCheckbox) activity.findViewById(R.id.newsletterCheckBox);
        assertTrue(newsletter.getBooleanValue());
        newsletter.setBooleanValue(false);
        activity.findViewById(R.id.doneButton).performClick();
        final Store.User user = StubServerApp.server().user(phone);
        assertTrue(Screens.waitUntil(() -> "0".equals(user.settings.get("newsletter"))));
        assertEquals("1", user.settings.get("alarms"));
    }

    @Test
    public void smsNotificationNumberIsSavedAndRemoved() throws Exception {
        final String phone = newUser("secret88");
        final Store.User user = StubServerApp.server().user(phone);
        final SMSNotificationsActivity activity = open(SMSNotificationsActivity.class);
        InputTextEdit number = (InputTextEdit) activity.findViewById(R.id.smsNotificationsTextEdit);
        number.setValue("123");
        activity.findViewById(R.id.smsNotificationsSaveBtn).performClick();
        settle();
        assertNull("a short number is refused", user.settings.get("sms_phone"));

        number.setValue("927123456");
        activity.findViewById(R.id.smsNotificationsSaveBtn).performClick();
        assertTrue(Screens.waitUntil(() -> "927123456".equals(user.settings.get("sms_phone"))));
        activity.findViewById(R.id.smsNotificationsRemove).performClick();
        assertTrue(Screens.waitUntil(() -> user.settings.get("sms_phone") == null));
    }

    @Test
    public void trustVerificationShowsWhatIsVerified() throws Exception {
        Screens.login("ben@example.com", "secret2");
        TrustVerificationActivity activity = open(TrustVerificationActivity.class);
        java.util.List<String> texts = Screens.texts(activity);
        assertEquals("Verified", texts.get(texts.indexOf("E-mail address") + 1));
        assertEquals("Not verified", texts.get(texts.indexOf("Facebook") + 1));
    }

    /** Runs the main looper for about a second, long enough for a request the screen sent to be answered. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
