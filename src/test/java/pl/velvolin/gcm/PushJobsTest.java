package pl.velvolin.gcm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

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
import pl.velvolin.logic.UserManager;
import pl.velvolin.services.SyncServicesJobsTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Incoming pushes, delivered to the manifest's GCM receiver as the system delivers
 * them, and the push token registration, run as the job scheduler runs the app's enqueued work.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class PushJobsTest {

    @Before
    public void setUp() throws Exception {
        ApiV2.invalidate();
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ph.com.ralbevo.app.FacebookInitProvider");
        // JobIntentService keeps its enqueuers (with an earlier test's job scheduler) in a static
        // map; each test's app is a new process, so they are dropped.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    /** Delivers a push as the system does: the RECEIVE broadcast to the GCM receiver, which starts the app's listener. */
    private static void deliver(String json) throws Exception {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app().getPackageName()).putExtra("from", "sender");
        app().sendBroadcast(json == null ? push : push.putExtra("message", json));
        shadowOf(Looper.getMainLooper()).idle();
        SyncServicesJobsTest.run(OLXAppGcmIntentService.class);
    }

    /** Runs the work the app enqueued for this service as the job scheduler does: binds it and starts the job with one work item. */
    private static void runJob(Class<? extends Service> type) throws Exception {
        JobScheduler scheduler = app().getSystemService(JobScheduler.class);
        JobInfo job = null;
        for (JobInfo pending : scheduler.getAllPendingJobs()) if (pending.getService().getClassName().equals(type.getName())) job = pending;
        assertNotNull(type.getSimpleName() + " enqueued", job);
        scheduler.cancel(job.getId());
        final Queue<JobWorkItem> work = new ArrayDeque<>(Collections.singleton(new JobWorkItem(new Intent())));
        final AtomicInteger dequeued = new AtomicInteger();
        IJobCallback callback = (IJobCallback) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(), new Class<?>[]{IJobCallback.class},
                (proxy, method, args) -> "dequeueWork".equals(method.getName()) && dequeued.incrementAndGet() > 0 ? work.poll()
                        : method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        Binder binder = new Binder();
        binder.attachInterface(callback, IJobCallback.class.getName());
        IJobService.Stub.asInterface(Robolectric.buildService(type).create().get().onBind(new Intent())).startJob(new JobParameters(
                binder, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
        assertTrue(type.getSimpleName() + " done", Screens.waitUntil(() -> dequeued.get() > 1));
    }

    private static Notification shown() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(GcmIntentService.NOTIFICATION_ID);
    }

    /** The screens a tap on the notification opens, bottom first. */
    private static Intent[] opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntents();
    }

    /** A chat push shows the message and opens the conversation; the unread badge comes from the server. */
    @Test
    public void chatPushShowsConversationNotification() throws Exception {
        Screens.login("ana@example.com", "secret1");
        int unread = Integer.parseInt(CommunicationV2.getUnreadMessageCount().count);
        ChatManager.setUnreadCount(unread + 7);
        String url = StubServerApp.server().url() + "i2/myaccount/answer/55";
        deliver("{\"type\":\"url\",\"alert\":\"Is it still available?\",\"data\":{\"header_id\":\"55\","
                + "\"header_title\":\"Ben about your iPhone\",\"url\":\"" + url + "\"}}");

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

        // The chatbot's push shows its avatar and opens the chatbot conversation.
        deliver("{\"type\":\"chatbot\",\"alert\":\"Hi, I can help\",\"data\":{\"header_id\":\"56\",\"header_title\":\"Lexi\",\"url\":\"" + url + "\"}}");
        assertEquals("Lexi", shown().extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(shown().getLargeIcon());
        Intent[] chatbot = opens(shown());
        assertEquals("CHATBOT_FROM_PUSH_NOTIFICATION", chatbot[chatbot.length - 1].getStringExtra("source"));
    }

    /** The ad and refresh pushes open the ad and the ad's management screen; a chat push without its thread or a broken one shows nothing. */
    @Test
    public void adRefreshAndBrokenPushes() throws Exception {
        deliver("{\"type\":\"url\",\"alert\":\"hi\",\"data\":{\"header_id\":\"\",\"url\":\"http://x/\"}}");
        deliver("{not json");
        deliver(null);
        assertNull(shown());

        deliver("{\"type\":\"ads\",\"alert\":\"Your ad is live\",\"data\":{"
                + "\"header_title\":\"Ad approved\",\"url\":\"http://ads.example/i2/item/ad-ID1001.html\"}}");
        Intent[] ad = opens(shown());
        assertEquals("Ad approved", shown().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SingleAdActivity.class.getName(), ad[ad.length - 1].getComponent().getClassName());
        assertEquals("http://ads.example/i2/item/ad-ID1001.html", ad[ad.length - 1].getStringExtra("adUri"));

        deliver("{\"type\":\"refresh\",\"alert\":\"Refresh it\",\"data\":{"
                + "\"header_title\":\"Boost your ad\",\"ad_title\":\"Sofa\",\"url\":\"http://ads.example/i2/myaccount/ad?id=5\"}}");
        Intent[] refresh = opens(shown());
        Intent manage = refresh[refresh.length - 1];
        assertEquals(ManageAdActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals("Sofa", manage.getStringExtra("adTitle"));
        assertEquals("http://ads.example/i2/myaccount/ad?id=5&json=1&page=1&version=1.7", manage.getStringExtra("url"));
    }

    /**
     * The registration the app enqueues binds the push token to the device, and to the
     * logged-in user, and stores it; a refresh from the system binds a new one; a bind the server
     * can't take keeps the stored one.
     */
    @Test
    public void pushTokenBoundAndRefreshed() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        runJob(GcmRegisterIntentService.class);
        String token = Gcm.getRegistrationId(app());
        assertFalse(token.isEmpty());
        assertEquals(token, StubServerApp.server().store().pushDevices.get(UserManager.getDeviceToken()));

        Screens.login("ben@example.com", "secret2");
        Robolectric.buildActivity(MainActivity.class).setup();
        runJob(GcmRegisterIntentService.class);
        assertEquals(token, StubServerApp.server().user("ben@example.com").gcmDevice);

        Intent refresh = new Intent("com.google.android.gms.iid.InstanceID").putExtra("CMD", "RST");
        Robolectric.buildService(GCMInstanceIDListenerService.class, refresh).create().startCommand(0, 1);
        runJob(GcmRegisterIntentService.class);
        String refreshed = Gcm.getRegistrationId(app());
        assertNotEquals(token, refreshed);
        assertEquals(refreshed, StubServerApp.server().user("ben@example.com").gcmDevice);

        StubServerApp.server().stop();
        Robolectric.buildService(GCMInstanceIDListenerService.class, refresh).create().startCommand(0, 1);
        runJob(GcmRegisterIntentService.class);
        assertEquals(refreshed, Gcm.getRegistrationId(app()));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
