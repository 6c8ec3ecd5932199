package pl.velvolin.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ph.norravia.AppTestRunner;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.activities.OLXAppMyConversationActivity;
import pl.velvolin.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.Screens.clickRow;
import static ph.norravia.Screens.follow;
import static ph.norravia.Screens.login;
import static ph.norravia.Screens.started;
import static ph.norravia.Screens.texts;
import static ph.norravia.Screens.waitUntil;

/**
 * Jobs 41-43: the chat inbox from the drawer, a conversation opened from it (read and reply), and
 * a file attached to a reply.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class ChatJobsTest {

    /** Job 41: the drawer's chat row opens the inbox, which lists the user's conversations by ad. */
    @Test
    public void drawerOpensChatInbox() throws Exception {
        ChatsActivity inbox = openInbox();
        assertTrue(texts(inbox).contains("iPhone 7 32GB black"));
    }

    /** Job 42: a conversation from the inbox shows its messages; a reply reaches the server and the screen. */
    @Test
    public void conversationShowsMessagesAndSendsReply() throws Exception {
        OLXAppMyConversationActivity conversation = openConversation();
        String reply = "Yes, meet at Ermita at " + System.nanoTime();
        ((EditText) conversation.findViewById(R.id.message)).setText(reply);
        conversation.findViewById(R.id.sendBtn).performClick();
        assertTrue(waitUntil(() -> reply.equals(lastPost().text) && texts(conversation).contains(reply)));
        assertEquals("1", lastPost().from);
    }

    /** Job 43: a photo attached in the attach screen is uploaded and goes with the next reply. */
    @Test
    public void attachedPhotoGoesWithReply() throws Exception {
        OLXAppMyConversationActivity conversation = openConversation();
        conversation.findViewById(R.id.attachBtn).performClick();
        Intent attachIntent = started(conversation, AttachFilesActivity.class);
        AttachFilesActivity attach = Robolectric.buildActivity(AttachFilesActivity.class, attachIntent).setup().get();

        attach.onPhotoPick();
        Intent pick = started(attach, PhotoChooseActivity.class);
        File photo = new File(attach.getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
        }
        Uri uri = providerUri(photo);
        shadowOf(attach).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("imagePath", photo.getPath()).putExtra("imageUri", uri));
        assertTrue(waitUntil(() -> attach.findViewById(R.id.doneButton).isEnabled()
                && StubServerApp.server().requests().toString().contains("/i2/ajax/upload/attachment")));

        attach.findViewById(R.id.doneButton).performClick();
        assertTrue(attach.isFinishing());
        shadowOf(conversation).receiveResult(attachIntent, shadowOf(attach).getResultCode(), shadowOf(attach).getResultIntent());

        String reply = "The receipt " + System.nanoTime();
        ((EditText) conversation.findViewById(R.id.message)).setText(reply);
        conversation.findViewById(R.id.sendBtn).performClick();
        assertTrue(waitUntil(() -> reply.equals(lastPost().text)));
        assertEquals(1, lastPost().attachments.size());
    }

    /** The conversation's menu blocks the other user and archives the conversation, each after asking. */
    @Test
    public void conversationMenuBlocksAndArchives() throws Exception {
        Store.User buyer = ph.norravia.Screens.newUser();
        String question = "Still sealed? " + System.nanoTime();
        pl.velvolin.logic.CommunicationV2.sendMessageByAdId("1013", question, null);
        ChatsActivity inbox = openInbox();
        clickRow(inbox.getWindow().getDecorView(), "Xiaomi Redmi Note 5 brand new");
        OLXAppMyConversationActivity conversation = follow(inbox, OLXAppMyConversationActivity.class);
        assertTrue(waitUntil(() -> texts(conversation).contains(question)));

        assertTrue(shadowOf(conversation).clickMenuItem(R.id.chat_action_block_user));
        confirm(conversation.getString(R.string.chat_block_user));
        assertTrue(waitUntil(() -> StubServerApp.server().user("ana@example.com").blocked.contains(buyer.id)
                && texts(conversation).contains(conversation.getString(R.string.ui_conversation_blocked))));

        assertTrue(shadowOf(conversation).clickMenuItem(R.id.chat_action_archive));
        confirm(conversation.getString(R.string.chat_archive_conversation));
        assertTrue(waitUntil(conversation::isFinishing));
        boolean archived = false;
        for (Store.Thread t : StubServerApp.server().threads()) {
            archived |= "1013".equals(t.adId) && buyer.id.equals(t.buyerId) && t.archived.contains("1");
        }
        assertTrue(archived);
    }

    /** Answers the shown confirmation with its positive button. */
    private static void confirm(String action) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ph.norravia.Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action).performClick();
    }

    /** A file picked from another app (a content URI, no path) is uploaded; another type or a second file is refused. */
    @Test
    public void pickedFileRules() throws Exception {
        login("ben@example.com", "secret2");
        AttachFilesActivity attach = Robolectric.buildActivity(AttachFilesActivity.class).setup().get();
        pickFile(attach, "notes.txt");
        assertEquals(String.format(attach.getString(R.string.attachments_extension_is_not_supported), "TXT"), ShadowToast.getTextOfLatestToast());

        int uploads = uploadRequests();
        pickFile(attach, "plan.png");
        assertTrue(waitUntil(() -> uploadRequests() > uploads && attach.findViewById(R.id.doneButton).isEnabled()));
        pickFile(attach, "second.png");
        assertEquals(attach.getString(R.string.attachments_max_attachments_count), ShadowToast.getTextOfLatestToast());

        attach.findViewById(R.id.doneButton).performClick();
        assertEquals(1, shadowOf(attach).getResultIntent().getParcelableArrayListExtra(AttachFilesActivity.FILES_RESULT_KEY).size());
    }

    /** Picks a file in another app, as the attach screen's "other file" choice does. */
    private static void pickFile(AttachFilesActivity attach, String name) throws Exception {
        attach.onOtherFilePick();
        Intent chooser = shadowOf(attach).getNextStartedActivity();
        File file = new File(attach.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        shadowOf(attach).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(providerUri(file)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The app's file provider's URI for a file. FileProvider keeps its roots in a static cache,
     * and every test has another data directory, so the cache is dropped first.
     */
    private static Uri providerUri(File file) throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "ph.com.ralbevo.app.provider", file);
    }

    private static int uploadRequests() {
        int n = 0;
        for (String request : StubServerApp.server().requests()) {
            n += request.contains("/i2/ajax/upload/attachment") ? 1 : 0;
        }
        return n;
    }

    /** Ana (the seller of the iPhone) opens her inbox from the drawer. */
    private static ChatsActivity openInbox() throws Exception {
        login("ana@example.com", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(
                        RuntimeEnvironment.getApplication().getPackageName())).setup().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(main.findViewById(R.id.navigation_drawer), false);
        String row = main.getString(R.string.menu_chat);
        assertTrue(waitUntil(() -> texts(main).contains(row)));
        clickRow(main.getWindow().getDecorView(), row);
        ChatsActivity inbox = follow(main, ChatsActivity.class);
        assertTrue(texts(inbox).toString(), waitUntil(() -> texts(inbox).contains("iPhone 7 32GB black")));
        return inbox;
    }

    private static OLXAppMyConversationActivity openConversation() throws Exception {
        ChatsActivity inbox = openInbox();
        clickRow(inbox.getWindow().getDecorView(), "iPhone 7 32GB black");
        OLXAppMyConversationActivity conversation = follow(inbox, OLXAppMyConversationActivity.class);
        assertTrue(texts(conversation).toString(), waitUntil(() -> texts(conversation).contains(lastPost().text)));
        return conversation;
    }

    /** The last post of the seeded conversation about the iPhone (ad 1001, buyer Ben). */
    private static Store.Post lastPost() {
        for (Store.Thread t : StubServerApp.server().threads()) {
            if ("1001".equals(t.adId) && "2".equals(t.buyerId)) {
                return t.posts.get(t.posts.size() - 1);
            }
        }
        throw new AssertionError("no conversation about ad 1001");
    }
}
