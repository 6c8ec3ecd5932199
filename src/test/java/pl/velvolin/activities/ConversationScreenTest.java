package pl.velvolin.activities;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import ph.norravia.AppTestRunner;

import java.util.HashMap;

import pl.velvolin.R;
import pl.velvolin.activities.myadslists.MyConversationActivity;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.StubServerTestBase;
import stubserver.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing to a seller from the conversation screen opened for the ad: the message reaches the
 * seller's conversation on the server and shows in the list.
 */
@RunWith(AppTestRunner.class)
public class ConversationScreenTest extends StubServerTestBase {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void messageToTheSellerOfAnAd() throws Exception {
        login("ben@example.com", "secret2");
        Ad ad = null;
        for (Ad candidate : CommunicationV2.getAds(new HashMap<String, String>()).ads) {
            if (server.ad(candidate.id) != null && "4".equals(server.ad(candidate.id).userId)) {
                ad = candidate;
                break;
            }
        }
        assertNotNull(ad);
        Intent intent = new Intent().putExtra(MyConversationActivity.INTENT_ARG_AD, (Parcelable) ad);
        MyConversationActivity activity = Robolectric.buildActivity(MyConversationActivity.class, intent).setup().get();
        idle();

        EditText message = (EditText) activity.findViewById(R.id.message);
        message.setText("Is it still available?");
        activity.findViewById(R.id.sendBtn).performClick();
        idle();

        Store.Thread thread = null;
        for (Store.Thread candidate : server.threads()) {
            if (ad.id.equals(candidate.adId) && "2".equals(candidate.buyerId)) {
                thread = candidate;
            }
        }
        assertNotNull(thread);
        assertEquals("Is it still available?", thread.posts.get(thread.posts.size() - 1).text);
        ListView chat = (ListView) activity.findViewById(R.id.chatList);
        assertTrue(chat.getAdapter().getCount() >= 1);
        assertEquals("", message.getText().toString());
    }
}
