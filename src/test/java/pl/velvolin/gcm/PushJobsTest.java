package pl.velvolin.gcm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.activities.OLXAppMyConversationActivity;
import ph.norravia.services.OLXAppGcmIntentService;
import pl.velvolin.activities.ManageAdActivity;
import pl.velvolin.activities.SingleAdActivity;
import pl.velvolin.data.ChatManager;
import pl.velvolin.logic.ApiV2;
import pl.velvolin.logic.CommunicationV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 61-62: incoming pushes, handed to the app's listener service as the GCM SDK hands them,
 * and the push token registration the launcher starts (the GCM stand-in has no push service).
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class PushJobsTest {

    @Before
    public void setUp() {
        ApiV2.invalidate();
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
    }

    private static Bundle push(String json) {
        Bundle data = new Bundle();
        data.putString("message", json);
        return data;
    }

    private static Notification shown() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(GcmIntentService.NOTIFICATION_ID);
    }

    /** The screens a tap on the notification opens, bottom first. */
    private static Intent[] opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntents();
    }

    /** Job 61: a chat push shows the message and opens the conversation; the unread badge comes from the server. */
    @Test
    public void chatPushShowsConversationNotification() throws Exception {
        Screens.login("ana@example.com", "secret1");
        int unread = Integer.parseInt(CommunicationV2.getUnreadMessageCount().count);
        ChatManager.setUnreadCount(unread + 7);
        String url = StubServerApp.server().url() + "i2/myaccount/answer/55";
        Robolectric.setupService(OLXAppGcmIntentService.class).onMessageReceived("sender", push(
                "{\"type\":\"url\",\"alert\":\"Is it still available?\",\"data\":{\"header_id\":\"55\","
                        + "\"header_title\":\"Ben about your iPhone\",\"url\":\"" + url + "\"}}"));

        Notification notification = shown();
        assertEquals("Ben about your iPhone", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Is it still available?", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent[] intents = opens(notification);
        assertEquals(MainActivity.class.getName(), intents[0].getComponent().getClassName());
        Intent conversation = intents[intents.length - 1];
        assertEquals(OLXAppMyConversationActivity.class.getName(), conversation.getComponent().getClassName());
        assertTrue(conversation.getStringExtra("conversationUrl"),
                conversation.getStringExtra("conversationUrl").startsWith(url + "?token=")
                        && conversation.getStringExtra("conversationUrl").endsWith("&json=1"));
        assertEquals("CHAT_FROM_PUSH_NOTIFICATION", conversation.getStringExtra("source"));
        assertEquals(unread, ChatManager.getUnreadCount());
    }

    /** The ad and refresh pushes open the ad and the ad's management screen; a chat push without its thread or a broken one shows nothing. */
    @Test
    public void adRefreshAndBrokenPushes() throws Exception {
        OLXAppGcmIntentService service = Robolectric.setupService(OLXAppGcmIntentService.class);
        service.onMessageReceived("sender", push("{\"type\":\"url\",\"alert\":\"hi\",\"data\":{\"header_id\":\"\",\"url\":\"http://x/\"}}"));
        service.onMessageReceived("sender", push("{not json"));
        service.onMessageReceived("sender", new Bundle());
        assertNull(shown());

        service.onMessageReceived("sender", push("{\"type\":\"ads\",\"alert\":\"Your ad is live\",\"data\":{"
                + "\"header_title\":\"Ad approved\",\"url\":\"http://ads.example/i2/item/ad-ID1001.html\"}}"));
        Intent[] ad = opens(shown());
        assertEquals("Ad approved", shown().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SingleAdActivity.class.getName(), ad[ad.length - 1].getComponent().getClassName());
        assertEquals("http://ads.example/i2/item/ad-ID1001.html", ad[ad.length - 1].getStringExtra("adUri"));

        service.onMessageReceived("sender", push("{\"type\":\"refresh\",\"alert\":\"Refresh it\",\"data\":{"
                + "\"header_title\":\"Boost your ad\",\"ad_title\":\"Sofa\",\"url\":\"http://ads.example/i2/myaccount/ad?id=5\"}}"));
        Intent[] refresh = opens(shown());
        Intent manage = refresh[refresh.length - 1];
        assertEquals(ManageAdActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals("Sofa", manage.getStringExtra("adTitle"));
        assertEquals("http://ads.example/i2/myaccount/ad?id=5&json=1&page=1&version=1.7", manage.getStringExtra("url"));
    }

    /** Job 62: the launcher starts the token registration; without a push service nothing is bound or stored. */
    @Test
    public void pushTokenRegistrationFromLauncher() throws Exception {
        Screens.login("ben@example.com", "secret2");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent start = null;
        for (Intent next = shadowOf(app()).getNextStartedService(); next != null && start == null; next = shadowOf(app()).getNextStartedService()) {
            if (next.getComponent() != null && GcmRegisterIntentService.class.getName().equals(next.getComponent().getClassName())) {
                start = next;
            }
        }
        assertNotNull("the launcher starts the token registration", start);
        int before = StubServerApp.server().requests().size();
        GcmRegisterIntentService service = Robolectric.buildService(GcmRegisterIntentService.class, start).create().get();
        service.onHandleWork(start);
        assertEquals("", Gcm.getRegistrationId(app()));
        for (String request : StubServerApp.server().requests().subList(before, StubServerApp.server().requests().size())) {
            assertFalse(request, request.contains("bindandroid"));
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
