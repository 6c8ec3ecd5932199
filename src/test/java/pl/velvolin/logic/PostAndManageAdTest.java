package pl.velvolin.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import olx.presentation.data.fields.ParameterField;

import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;

import pl.velvolin.data.account.MyAccountAd;
import pl.velvolin.data.adding.Adding;
import pl.velvolin.data.net.responses.AddAdResponse;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.data.net.responses.MyAdsListResponse;
import pl.velvolin.data.net.responses.NewAdvertPhotoUploadResponse;
import retrofit.mime.TypedByteArray;
import stubserver.Store;

/**
 * An ad posted with two photos (one turned, in the order chosen) is listed among the user's ads,
 * and the owner's actions move it between the lists.
 */
@RunWith(AppTestRunner.class)
public class PostAndManageAdTest extends StubServerTestBase {

    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};

    private static void put(HashMap<String, ParameterField> values, String postKey, String value) {
        ParameterField f = new ParameterField(postKey, postKey, postKey, null);
        f.setValue(value);
        values.put(postKey, f);
    }

    private static List<String> ids(MyAdsListResponse list) {
        List<String> ids = new ArrayList<>();
        for (MyAccountAd ad : list.ads) {
            ids.add(ad.id);
        }
        return ids;
    }

    @Test
    public void postedAdKeepsPhotosInOrderAndOwnerActionsMoveIt() throws Exception {
        login("ana@example.com", "secret1");
        Adding form = CommunicationV2.getAdding("");
        String riakKey = form.addingData.riakKey;
        assertNotNull(riakKey);

        NewAdvertPhotoUploadResponse first = ApiV2.getTablicaOlxService().uploadPhotoToNewAd(
                new TypedByteArray("image/jpeg", JPEG), "1", null, riakKey, "101", null);
        NewAdvertPhotoUploadResponse second = ApiV2.getTablicaOlxService().uploadPhotoToNewAd(
                new TypedByteArray("image/jpeg", JPEG), "2", null, riakKey, "101", null);
        assertTrue(first.isSucceeded() && second.isSucceeded());
        assertTrue(CommunicationV2.rotateUplodaedPhoto(2, riakKey, 90, null).isSucceeded());
        CommunicationV2.sendUploadedPhotoOrder(riakKey, Arrays.asList(2, 1), null);

        HashMap<String, ParameterField> values = new HashMap<>();
        put(values, "title", "Nokia 3310 classic phone");
        put(values, "description", "Works well, battery lasts a week.");
        put(values, "category_id", "101");
        put(values, "city_id", "11");
        put(values, "param_price", "1500");
        put(values, "param_condition", "used");
        put(values, "riak_key", riakKey);
        AddAdResponse posted = CommunicationV2.postAd(values);
        assertEquals("ok", posted.status);

        Store.Ad ad = server.ad(posted.adId);
        assertEquals("Nokia 3310 classic phone", ad.title);
        assertEquals(2, ad.photos.size());
        assertEquals("90", new String(server.store().images.get(ad.photos.get(0) + ":rotation"), "UTF-8"));

        MyAdListType list = "waiting".equals(ad.status) ? MyAdListType.Waiting : MyAdListType.Active;
        assertTrue(ids(CommunicationV2.getMyAdsList(list, 1)).contains(ad.id));

        assertTrue(CommunicationV2.deactivateMyAd(ad.id, "1", "").isSucceeded());
        assertEquals("archive", server.ad(ad.id).status);
        assertTrue(ids(CommunicationV2.getMyAdsList(MyAdListType.Archive, 1)).contains(ad.id));
        assertFalse(CommunicationV2.refreshMyAd(ad.id).isSucceeded());

        assertTrue(CommunicationV2.activateMyAd(ad.id).isSucceeded());
        assertEquals("active", server.ad(ad.id).status);
        assertTrue(CommunicationV2.refreshMyAd(ad.id).isSucceeded());
    }
}
