package pl.velvolin.receivers;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import com.facebook.internal.FacebookInitProvider;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.activities.OLXAppSettingsActivity;
import ph.norravia.modules.registration.AccountJobsTest;
import pl.velvolin.R;
import olx.presentation.widgets.inputs.InputTextEdit;
import pl.velvolin.activities.profile.LoginActivity;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.ApiV2;
import pl.velvolin.services.UserDetailsSyncIntentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The install referrer and the SMS code broadcasts as the system delivers them
 * to the manifest's receivers, and the unconfirmed-ad reminder shown when the app (the real
 * application and screens) goes to the background.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class BroadcastJobsTest {

    @Before
    public void setUp() {
        ApiV2.invalidate();
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
    }

    /** The install broadcast reaches the tracker as an install with the campaign (a bare key as ""). */
    @Test
    public void installReferrerBroadcast() throws Exception {
        int before = StubServerApp.server().trackingHits().size();
        app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=jobsE&utm_medium"));
        String[] campaign = new String[1];
        assertTrue(StubServerApp.server().trackingHits().toString(), Screens.waitUntil(() -> {
            List<String> hits = StubServerApp.server().trackingHits();
            for (String hit : hits.subList(before, hits.size())) {
                if ("install".equals(Uri.parse(hit).getQueryParameter("e"))) {
                    campaign[0] = Uri.parse(hit).getQueryParameter("campaign");
                }
            }
            return campaign[0] != null;
        }));
        assertEquals("jobsE", new JSONObject(campaign[0]).getString("utm_source"));
        assertEquals("", new JSONObject(campaign[0]).getString("utm_medium"));
    }

    /** Collects the codes the SMS receiver posts. */
    public static class Codes {
        final List<String> codes = new ArrayList<>();

        public void onEvent(SmsReceiver.SmsCodeReceivedEvent event) {
            codes.add(event.code);
        }
    }

    /** An SMS from the code sender posts its code; other senders and texts without a code post nothing. */
    @Test
    public void smsCodeBroadcast() throws Exception {
        Codes codes = new Codes();
        EventBus.getDefault().register(codes);
        sms("BANK", "Your code is 4821.");
        sms("OLX", "welcome back, no code here");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(codes.codes.isEmpty());
        sms("OLX", "Your code is 4821.");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("[4821]", codes.codes.toString());
    }

    private static void sms(String sender, String text) {
        app().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {pdu(sender, text)}).putExtra("format", "3gpp"));
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender, as the radio hands it over. */
    private static byte[] pdu(String sender, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);                        // no service centre address
        out.write(0x04);                        // SMS-DELIVER
        byte[] address = pack(sender);
        out.write(address.length * 2);          // address length in semi-octets
        out.write(0xD0);                        // alphanumeric address
        out.write(address, 0, address.length);
        out.write(0x00);                        // protocol id
        out.write(0x00);                        // GSM 7-bit alphabet
        byte[] time = {0x71, 0x21, 0x71, 0x21, 0x43, 0x65, 0x00};
        out.write(time, 0, time.length);
        byte[] body = pack(text);
        out.write(text.length());
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    /** GSM 7-bit packing; plain letters, digits, spaces and dots have their ASCII codes there. */
    private static byte[] pack(String text) {
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            int septet = text.charAt(i) & 0x7F;
            packed[bit / 8] |= (byte) (septet << (bit % 8));
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
            }
        }
        return packed;
    }

    /**
     * Going to the background with an unconfirmed ad shows the reminder; "later" dismisses it.
     * The app is in the background only once its last screen stops: not while another screen covers
     * the home screen, nor while a screen is turned; a screen that starts again brings it back.
     */
    @Test
    public void unconfirmedAdReminder() throws Exception {
        // Carla posted an ad as a guest with her e-mail, so it waits for confirmation; then she logs
        // in on the login screen as Screens.login does, keeping the screen to close it later.
        Screens.postOwnAd("Reminder flat " + System.nanoTime() % 100000, "person", "Carla Reyes", "email", "carla@example.com");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((InputTextEdit) login.get().findViewById(R.id.edtEmail)).setValue("carla@example.com");
        for (char c : "secret3".toCharArray()) {
            ((InputTextEdit) login.get().findViewById(R.id.edtPassword)).getView().append(String.valueOf(c));
        }
        Screens.tap(login.get().findViewById(R.id.btnLogInNew));
        assertTrue(Screens.waitUntil(() -> login.get().isFinishing() && UserNameManager.isLoggedIn()));
        login.pause().stop();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent sync = null;
        for (Intent next = shadowOf(app()).getNextStartedService(); next != null && sync == null; next = shadowOf(app()).getNextStartedService()) {
            if (next.getComponent() != null && UserDetailsSyncIntentService.class.getName().equals(next.getComponent().getClassName())) {
                sync = next;
            }
        }
        assertNotNull(sync);
        final UserDetailsSyncIntentService service = Robolectric.buildService(UserDetailsSyncIntentService.class, sync)
                .create().startCommand(0, 1).get();
        assertTrue(Screens.waitUntil(() -> shadowOf(service).isStoppedBySelf()));
        assertTrue(UserDetailsSyncIntentService.getCachedOlxCounters(app()).unconfirmedAds > 0);

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        AccountJobsTest.accountMenu(main.get(), R.string.menu_settings);
        ActivityController<OLXAppSettingsActivity> settings = Robolectric.buildActivity(OLXAppSettingsActivity.class,
                Screens.nextStarted(OLXAppSettingsActivity.class)).setup();
        main.pause().stop();
        Configuration turned = new Configuration(settings.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        settings.configurationChange(turned);
        assertNull("still in front", shadowOf(manager).getNotification(4000));
        settings.pause().stop();
        Notification reminder = shadowOf(manager).getNotification(4000);
        assertNotNull("the reminder is shown", reminder);
        assertEquals(app().getString(R.string.unconfirmed_ads), reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        Notification.Action later = reminder.actions[0];
        assertEquals(app().getString(R.string.later), String.valueOf(later.title));
        later.actionIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull("later dismisses it", shadowOf(manager).getNotification(4000));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
