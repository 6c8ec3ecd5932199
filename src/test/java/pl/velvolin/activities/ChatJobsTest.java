/*
 * Covers Ana's side of chat: the inbox reached from the drawer, conversations opened from its All
 * tab, and attachments added through AttachFilesActivity and PhotoChooseActivity. Helper methods
 * open the inbox, open a conversation and close it, storing the last started intent in opened.
 * Results must be handed back by hand with receiveResult. Every check reads the stub server's
 * threads, found by the ad ids in AD_IDS, and waits with waitUntil for the screen to catch up.
 */
package pl.velvolin.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ph.norravia.AppTestRunner;
import ph.norravia.Screens;
import ph.norravia.StubServerApp;
import ph.norravia.activities.MainActivity;
import ph.norravia.activities.MainScreenJobsTest;
import ph.norravia.activities.OLXAppMyConversationActivity;
import pl.velvolin.R;
import pl.velvolin.data.Attachment;
import pl.velvolin.fragments.chat.AllChatsFragment;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.RemoveAttachmentLoader;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norravia.Screens.clickRow;
import static ph.norravia.Screens.login;
import static ph.norravia.Screens.started;
import static ph.norravia.Screens.tap;
import static ph.norravia.Screens.tapMenu;
import static ph.norravia.Screens.texts;
import static ph.norravia.Screens.waitUntil;

/**
 * The chat inbox from the drawer (filters), a conversation opened from it (reply, star,
 * block, archive), and a photo attached to a reply. Ana, the seller, has two conversations: Ben's
 * about her iPhone and a new buyer's about her Xiaomi.
 */
@RunWith(AppTestRunner.class)
@Config(application = StubServerApp.class)
public class ChatJobsTest {

    /**
     * Titles as they show in the inbox rows; AD_IDS maps each one to the ad id its server thread
     * carries.
     */
    static final String IPHONE = "iPhone 7 32GB black", XIAOMI = "Xiaomi Redmi Note 5 brand new";
    /**
     * Filled once in the static block; open and the reply test use it to go from a row title to
     * its thread.
     */
    private static final java.util.Map<String, String> AD_IDS = new java.util.HashMap<>();

    static {
        AD_IDS.put(IPHONE, "1001");
        AD_IDS.put(XIAOMI, "1013");
    }

    /** The intent of the conversation opened last, to hand its result back to the inbox. */
    private Intent opened;

    /** The inbox lists both; the menu's filters show the starred one (none at first) and the unread one. */
    @Test
    public void inboxFiltersStarredAndUnread() throws Exception {
        // Creates the unread Xiaomi conversation before Ana logs in.
        askAboutXiaomi();
        ChatsActivity inbox = openInbox();
        // Nothing is starred yet, so the starred filter shows the empty-inbox text and the
        // filter's own caption.
        tapMenu(inbox, R.id.action_only_marked);
        assertTrue(waitUntil(() -> allTab(inbox).contains(inbox.getString(R.string.chat_no_conversations))));
        assertTrue(texts(inbox).contains(inbox.getString(R.string.my_conversations_only_marked_with_star)));

        tapMenu(inbox, R.id.action_all_chats);
        OLXAppMyConversationActivity iphone = open(inbox, IPHONE);
        // Starring adds Ana's id "4" to the thread's starred set and checks the menu item; both
        // are awaited together.
        tapMenu(iphone, R.id.chat_action_star);
        assertTrue(waitUntil(() -> thread("1001").starred.contains("4")
                && shadowOf(iphone).getOptionsMenu().findItem(R.id.chat_action_star).isChecked()));
        // Closing hands the result back and waits for the reload, so the filter below sees the new
        // star.
        close(inbox, iphone);
        tapMenu(inbox, R.id.action_only_marked);
        assertTrue(waitUntil(() -> allTab(inbox).contains(IPHONE) && !allTab(inbox).contains(XIAOMI)));

        // Opening the iPhone conversation has read it, so only Xiaomi's stays unread.
        tapMenu(inbox, R.id.action_only_unread);
        assertTrue(waitUntil(() -> allTab(inbox).contains(XIAOMI) && !allTab(inbox).contains(IPHONE)));
    }

    /** Replies reach the server and the screen; a blocked user can't be answered; archiving drops the conversation from the inbox. */
    @Test
    public void conversationRepliesBlocksAndArchives() throws Exception {
        Store.User buyer = askAboutXiaomi();
        ChatsActivity inbox = openInbox();
        OLXAppMyConversationActivity conversation = null;
        // Answers both; the conversation left open after the loop is Xiaomi's, which is then
        // blocked and archived.
        for (String title : new String[]{IPHONE, XIAOMI}) {
            if (conversation != null) {
                close(inbox, conversation);
            }
            conversation = open(inbox, title);
            View send = conversation.findViewById(R.id.sendBtn);
            // The send button stays disabled while the box is empty.
            assertFalse("nothing to send yet", send.isEnabled());
            // nanoTime makes each reply unique, so the equality checks cannot match an older post.
            String reply = "Yes, meet at Ermita at " + System.nanoTime();
            ((EditText) conversation.findViewById(R.id.message)).setText(reply);
            tap(send);
            OLXAppMyConversationActivity shown = conversation;
            assertTrue(waitUntil(() -> reply.equals(last(thread(AD_IDS.get(title))).text) && texts(shown).contains(reply)));
            // The reply is stored as sent by Ana, id "4".
            assertEquals("4", last(thread(AD_IDS.get(title))).from);
        }

        // Blocks the Xiaomi buyer made by askAboutXiaomi.
        tapMenu(conversation, R.id.chat_action_block_user);
        confirm(conversation.getString(R.string.chat_block_user));
        OLXAppMyConversationActivity blocked = conversation;
        assertTrue(waitUntil(() -> StubServerApp.server().user("ana@example.com").blocked.contains(buyer.id)
                && texts(blocked).contains(blocked.getString(R.string.ui_conversation_blocked))));
        // Once blocked, the message box is hidden, so no answer can be typed.
        assertFalse(conversation.findViewById(R.id.message).isShown());

        tapMenu(conversation, R.id.chat_action_archive);
        confirm(conversation.getString(R.string.chat_archive_conversation));
        assertTrue(waitUntil(conversation::isFinishing));
        // Archiving stores Ana's id "4" on the thread; the inbox only drops it once it gets the
        // result below.
        assertTrue(thread("1013").archived.contains("4"));
        // Robolectric does not pass the finished activity's result back on its own, so it is
        // delivered here.
        shadowOf(inbox).receiveResult(opened, shadowOf(conversation).getResultCode(), shadowOf(conversation).getResultIntent());
        assertTrue(waitUntil(() -> allTab(inbox).contains(IPHONE) && !allTab(inbox).contains(XIAOMI)));
    }

    /** A GIF from the phone's photos is refused; a JPEG is uploaded, goes with the reply and shows in the conversation. */
    @Test
    public void attachedPhotoShowsInTheConversation() throws Exception {
        // The phone's photos, listed newest first: a GIF, then a JPEG.
        Screens.DevicePhotos photos = Screens.DevicePhotos.install();
        // Both files get the same leading bytes and differ only in the last byte (the name's
        // length) and in their names.
        for (String name : new String[]{"receipt.jpg", "moving.gif"}) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) name.length()});
            }
            // Added to the fake device photos in this order; the grid then lists them as the
            // comment above says.
            photos.files.add(f);
        }
        OLXAppMyConversationActivity conversation = open(openInbox(), IPHONE);
        tap(conversation.findViewById(R.id.attachBtn));
        Intent attachIntent = started(conversation, AttachFilesActivity.class);
        AttachFilesActivity attach = Robolectric.buildActivity(AttachFilesActivity.class, attachIntent).setup().get();

        // Round 1 picks grid position 1 (the GIF), round 2 position 2 (the JPEG).
        for (int photo = 1; photo <= 2; photo++) {
            tap(attach.findViewById(R.id.addButton));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), attach.getString(R.string.pick_photo));
            Intent pick = started(attach, PhotoChooseActivity.class);
            PhotoChooseActivity gallery = Robolectric.buildActivity(PhotoChooseActivity.class, pick).setup().get();
            GridView grid = (GridView) gallery.findViewById(R.id.galleryGrid);
            // The grid loads asynchronously; it is used once it holds three items.
            assertTrue(waitUntil(() -> grid.getAdapter().getCount() == 3));
            grid.performItemClick(grid.getChildAt(photo), photo, grid.getItemIdAtPosition(photo));
            // Passes the picker's result back to the attach screen by hand.
            shadowOf(attach).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Only the first pick is refused; the toast names the extension, "GIF".
            if (photo == 1) {
                assertEquals(String.format(attach.getString(R.string.attachments_extension_is_not_supported), "GIF"),
                        ShadowToast.getTextOfLatestToast());
            }
        }
        assertTrue(waitUntil(() -> attach.findViewById(R.id.doneButton).isEnabled() && texts(attach).contains("receipt.jpg")));
        // After one accepted file the add button hides, so at most one file can be attached.
        assertFalse("one file only", attach.findViewById(R.id.addButton).isShown());

        tap(attach.findViewById(R.id.doneButton));
        // Hands the chosen attachment back to the conversation before the reply is typed.
        shadowOf(conversation).receiveResult(attachIntent, shadowOf(attach).getResultCode(), shadowOf(attach).getResultIntent());
        String reply = "The receipt " + System.nanoTime();
        ((EditText) conversation.findViewById(R.id.message)).setText(reply);
        tap(conversation.findViewById(R.id.sendBtn));
        assertTrue(waitUntil(() -> reply.equals(last(thread("1001")).text) && texts(conversation).contains("receipt.jpg")));
        // The sent post carries exactly one attachment, the JPEG.
        assertEquals(1, last(thread("1001")).attachments.size());
    }

    /** Removing an uploaded attachment frees its slot on the server. */
    @Test
    public void removedAttachmentLeavesItsSlot() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0});
        }
        // Uploads directly through the app's client, with no screen involved.
        Attachment uploaded = CommunicationV2.uploadAttachment(new Attachment(f.getPath(), "note.jpg", 1, null));
        // loadInBackground runs the loader synchronously on the test thread.
        Attachment removed = new RemoveAttachmentLoader(RuntimeEnvironment.getApplication(), uploaded).loadInBackground().data;
        assertTrue(removed != null && removed.isSucceeded());
        // The upload's record stays in the store, keyed by its riak key, but with no slots left.
        assertTrue(StubServerApp.server().store().uploads.get(uploaded.getRiakKey()).slots.isEmpty());
    }

    /** A conversation started about an ad with a message opens with the message in the box. */
    @Test
    public void conversationStartedWithMessageShowsIt() throws Exception {
        Screens.newUser();
        // A bare Activity only serves as the context that starts the conversation.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Fetches ad 1013 as JSON from the stub server's item URL.
        pl.velvolin.data.ad.Ad ad = CommunicationV2.getAd(StubServerApp.server().url() + "i2/item/ad-ID1013.html?json=1").ad;
        OLXAppMyConversationActivity.startActivityWithMessage(host, ad, "CHAT_FROM_AD_DETAIL", "Still sealed?", null);
        OLXAppMyConversationActivity conversation = Screens.follow(host, OLXAppMyConversationActivity.class);
        assertEquals("Still sealed?", ((EditText) conversation.findViewById(R.id.message)).getText().toString());
    }

    /** Answers the shown confirmation with its positive button. */
    private static void confirm(String action) {
        // Lets the confirmation dialog show before its button is searched for.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action));
    }

    /** The shown button with this word, or null. */
    public static View button(View view, String word) {
        // Depth-first: a Button whose text equals the word exactly, checked before any children.
        if (view instanceof android.widget.Button && word.equals(((android.widget.Button) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = button(((android.view.ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A new buyer asks Ana about her Xiaomi (through the app's i2 client). */
    private static Store.User askAboutXiaomi() throws Exception {
        // newUser switches to a new account, so the message below is sent as that buyer.
        Store.User buyer = ph.norravia.Screens.newUser();
        CommunicationV2.sendMessageByAdId("1013", "Still sealed? " + System.nanoTime(), null);
        return buyer;
    }

    /** Ana opens her inbox from the drawer. */
    private static ChatsActivity openInbox() throws Exception {
        // Logs in as Ana after any askAboutXiaomi, so the inbox is hers.
        login("ana@example.com", "secret1");
        MainActivity main = MainScreenJobsTest.start();
        MainScreenJobsTest.tapDrawerRow(main, main.getString(R.string.menu_chat));
        // Builds the inbox from the intent the drawer tap started.
        ChatsActivity inbox = Robolectric.buildActivity(ChatsActivity.class, started(main, ChatsActivity.class)).setup().get();
        // On failure the message lists every text the inbox shows.
        assertTrue(texts(inbox).toString(), waitUntil(() -> allTab(inbox).contains(IPHONE)));
        return inbox;
    }

    /** What the inbox's "All" tab shows. */
    private static List<String> allTab(ChatsActivity inbox) {
        return texts(allTabFragment(inbox).getView());
    }

    private static Fragment allTabFragment(ChatsActivity inbox) {
        // The tabs are child fragments of the fragment in R.id.container.
        Fragment chats = inbox.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment tab : chats.getChildFragmentManager().getFragments()) {
            if (tab instanceof AllChatsFragment && tab.getView() != null) {
                return tab;
            }
        }
        // Fails the test when no All tab has a view yet.
        throw new AssertionError("no All tab");
    }

    private OLXAppMyConversationActivity open(ChatsActivity inbox, String title) throws Exception {
        assertTrue(waitUntil(() -> allTab(inbox).contains(title)));
        clickRow(inbox.getWindow().getDecorView(), title);
        // Stored so close and the archive check can hand the conversation's result back against
        // this intent.
        opened = started(inbox, OLXAppMyConversationActivity.class);
        OLXAppMyConversationActivity conversation = Robolectric.buildActivity(OLXAppMyConversationActivity.class, opened).setup().get();
        // The conversation has loaded once it shows the thread's last post.
        assertTrue(texts(conversation).toString(), waitUntil(() -> texts(conversation).contains(last(thread(AD_IDS.get(title))).text)));
        return conversation;
    }

    /** Back from the conversation: the inbox gets its result and has reloaded. */
    private void close(ChatsActivity inbox, OLXAppMyConversationActivity conversation) throws Exception {
        // Back finishes the conversation and sets the result the inbox reads.
        conversation.onBackPressed();
        shadowOf(inbox).receiveResult(opened, shadowOf(conversation).getResultCode(), shadowOf(conversation).getResultIntent());
        // The inbox counts as reloaded once the All tab has no loader with id 0.
        assertTrue(waitUntil(() -> allTabFragment(inbox).getLoaderManager().getLoader(0) == null));
    }

    private static Store.Thread thread(String adId) {
        Store.Thread found = null;
        for (Store.Thread t : StubServerApp.server().threads()) {
            // Keeps overwriting, so the last matching thread in the store wins; null when none
            // matches.
            found = adId.equals(t.adId) ? t : found;
        }
        return found;
    }

    private static Store.Post last(Store.Thread t) {
        // Throws when the thread has no posts; the tests only call it on threads that have
        // messages.
        return t.posts.get(t.posts.size() - 1);
    }
}
