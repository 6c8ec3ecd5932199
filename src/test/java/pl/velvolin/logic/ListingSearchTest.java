/*
 * Drives SearchHelper and RegularAdsListLoader directly against the stub server, with no screens:
 * field maps become query parameters, a listing is walked page by page and compared with the
 * store, and the server's filters are checked.
 */
package pl.velvolin.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.RangeParameterField;
import olx.presentation.data.fields.ValueParameterField;

import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.AdList;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.helpers.SearchHelper;
import pl.velvolin.logic.loaders.RegularAdsListLoader;
import stubserver.Store;

/**
 * The search fields become the listing query, a listing is read page by page along
 * next_page_url until the server gives none, and the server filters by every key it is sent.
 */
@RunWith(AppTestRunner.class)
public class ListingSearchTest extends StubServerTestBase {

    /**
     * Uses the key for all three names, so the parameter it yields is search[key], as q gives
     * search[q].
     */
    private static ParameterField field(String key, String value) {
        ParameterField f = new ParameterField(key, key, key, null);
        f.setValue(value);
        return f;
    }

    @Test
    public void searchFieldsBecomeQueryParameters() {
        LinkedHashMap<String, ParameterField> fields = new LinkedHashMap<>();
        fields.put("q", field("q", "iphone"));
        // A category_id of "0" and an empty city_id yield no parameter: neither appears in the
        // expected map.
        fields.put("category_id", field("category_id", "0"));
        fields.put("city_id", field("city_id", ""));
        RangeParameterField price = new RangeParameterField("price", "Price", null);
        // A range value is "from;to": "1000;20000" gives search[price][from]=1000 and
        // search[price][to]=20000.
        price.setValue("1000;20000");
        fields.put("price", price);
        ValueParameterField brand = new ValueParameterField("brand", "param_brand", "Brand", null);
        // A multi-value field is named by param_brand and indexes each value by position: apple at
        // [0], samsung at [1].
        brand.value = new ArrayList<>(Arrays.asList("apple", "samsung"));
        fields.put("brand", brand);

        Map<String, String> expected = new HashMap<>();
        expected.put("search[q]", "iphone");
        expected.put("search[price][from]", "1000");
        expected.put("search[price][to]", "20000");
        expected.put("search[param_brand][0]", "apple");
        expected.put("search[param_brand][1]", "samsung");
        assertEquals(expected, SearchHelper.getParamsFromFields(fields));

        // Only the non-global field is dropped; the other four keys stay in insertion order, even
        // those that gave no parameter.
        brand.isGlobal = false;
        SearchHelper.removeExtraParams(fields);
        assertEquals(Arrays.asList("q", "category_id", "city_id", "price"), new ArrayList<>(fields.keySet()));
    }

    @Test
    public void listingPagesFollowNextPageUrl() {
        // With two ads per page, the two-page assertion below holds only if category 101 has three
        // or four active ads.
        server.store().pageSize = 2;
        Map<String, String> params = new HashMap<>();
        params.put("search[category_id]", "101");

        List<String> ids = new ArrayList<>();
        TaskResponse<AdList> page = new RegularAdsListLoader(context, params).loadInBackground();
        int pages = 0;
        while (true) {
            assertNull(page.error);
            pages++;
            for (Ad ad : page.data.ads) {
                ids.add(ad.id);
            }
            if (page.data.next_page_url == null) {
                break;
            }
            // Later pages load from the server's next_page_url, not from params; the loop ends on
            // the first page without one.
            page = new RegularAdsListLoader(context, page.data.next_page_url).loadInBackground();
        }

        List<String> expected = new ArrayList<>();
        for (Store.Ad ad : server.ads()) {
            if ("101".equals(ad.categoryId) && "active".equals(ad.status)) {
                expected.add(ad.id);
            }
        }
        assertEquals(2, pages);
        assertEquals(expected.size(), ids.size());
        assertTrue(ids.containsAll(expected));
        // total_ads, read from the last page, must count the whole listing, not just that page.
        assertNotNull(page.data.total_ads);
        assertEquals(expected.size(), page.data.total_ads.intValue());
    }

    /** The server filters by every search key the app sends (interest categories, cash on delivery) and refuses one it does not know. */
    @Test
    public void serverFiltersByEveryKeyOrRefusesIt() {
        Map<String, String> params = new HashMap<>();
        params.put("search[category_ids]", "[16,52]");
        params.put("search[cod_ad]", "1");
        List<String> ids = new ArrayList<>();
        for (Ad ad : new RegularAdsListLoader(context, params).loadInBackground().data.ads) {
            ids.add(ad.id);
        }
        // With category_ids [16,52] and cod_ad=1, the result must be exactly these four ids in
        // this order.
        assertEquals("electronics and furniture, the TV not cash on delivery", Arrays.asList("1004", "1010", "1011", "1012"), ids);

        params.put("search[colour]", "red");
        // A key the server does not know fails the query, which the loader reports through error.
        assertNotNull(new RegularAdsListLoader(context, params).loadInBackground().error);
    }
}
