package pl.velvolin.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;

import pl.velvolin.data.ad.Ad;
import pl.velvolin.data.account.MyMessage;
import pl.velvolin.data.net.responses.ObservedSearchesListResponse;
import pl.velvolin.data.net.responses.conversation.AdConversationAnswer;
import pl.velvolin.data.net.responses.conversation.MyConversationResponse;
import stubserver.Store;

/**
 * A message about an ad starts a conversation both sides see; favourites and saved searches are
 * stored on the server and listed back.
 */
@RunWith(AppTestRunner.class)
public class MessagesAndFavouritesTest extends StubServerTestBase {

    @Test
    public void messageAboutAnAdReachesTheConversation() {
        login("ben@example.com", "secret2");
        MyConversationResponse sent = CommunicationV2.sendMessageByAdId("1010", "Is the table still for sale?", null);
        List<String> texts = new ArrayList<>();
        for (AdConversationAnswer answer : sent.answers) {
            texts.add(answer.message);
        }
        assertTrue(texts.contains("Is the table still for sale?"));

        boolean listed = false;
        for (MyMessage message : CommunicationV2.getMyChatsList(1, false, false, true, false).messages) {
            listed |= "Narra dining table with 6 chairs".equals(message.adTitle);
        }
        assertTrue(listed);

        boolean stored = false;
        for (Store.Thread t : server.threads()) {
            stored |= "1010".equals(t.adId) && "2".equals(t.buyerId);
        }
        assertTrue(stored);
    }

    @Test
    public void favouritesAndSavedSearchesAreStoredAndListed() {
        login("ana@example.com", "secret1");
        assertTrue(CommunicationV2.changeObservedAd(true, "1002").observedAdsIds.contains("1002"));
        List<String> favourites = new ArrayList<>();
        for (Ad ad : CommunicationV2.getObservedAdList().ads) {
            favourites.add(ad.id);
        }
        assertTrue(favourites.contains("1002"));
        assertTrue(CommunicationV2.removeAllAdsFromObserved());
        assertTrue(CommunicationV2.getObservedAdsCounters().observedAdsIds.isEmpty());

        Map<String, String> search = new HashMap<>();
        search.put("search[q]", "iphone");
        search.put("search[category_id]", "101");
        assertTrue(CommunicationV2.addObservedSearch(search).isSucceeded());
        ObservedSearchesListResponse saved = CommunicationV2.getObservedSearches();
        assertEquals(1, saved.searchesList.size());
        String id = saved.searchesList.get(0).id;

        CommunicationV2.changeSearchAlarm(id, false);
        assertFalse(server.savedSearches("1").get(0).alarm);
        CommunicationV2.removeObservedSearch(id);
        assertTrue(CommunicationV2.getObservedSearches().searchesList.isEmpty());
    }
}
