package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** i2 listing, search, paging, ad details, views, contact tracking and abuse reports. */
final class I2Listing implements StubServer.Area {

    private static final Pattern AD_ID = Pattern.compile("ID([0-9A-Za-z]+?)(\\.html)?$");

    @Override
    public void register(StubServer s) {
        s.get("/i2/ads", r -> adList(r, searchOf(r), r.base() + "i2/ads/", null));
        s.get("/i2/ajax/ads/total", r -> {
            Map<String, String> search = searchOf(r);
            boolean observed = false;
            for (Store.Search x : r.store().searches(r.owner())) observed |= x.params.equals(search);
            return Json.o("total", r.store().search(search).size(), "is_observed", observed);
        });
        s.get("/i2/item/{slug}", this::item);
        s.get("/item/{slug}", this::item);
        s.get("/i2/{*}", this::pathListing);
        s.post("/i2/ajax/ad/views", r -> {
            Store.Ad a = r.store().ads.get(r.f("adId"));
            if (a == null) throw new StubServer.Fail(404, Json.o("status", "error"));
            a.views++;
            return Json.o("status", "ok", "views", a.views);
        });
        s.get("/i2/ajax/ad/getcontact", r -> {
            Store.Ad a = ad(r, r.q("id"));
            return Json.o("status", "ok", "message", a.phone);
        });
        s.get("/i2/ajax/ad/trackcontact", r -> {
            ad(r, r.q("id"));
            r.store().hits.add("trackcontact?type=" + r.q("type") + "&id=" + r.q("id") + "&referrer=" + r.q("referrer"));
            return Json.o("status", "ok", "tracking", Json.o());
        });
        s.get("/i2/ajax/ad/abuse/{id}", r -> {
            ad(r, r.v("id"));
            return Json.o("status", "ok", "maxtext", 500, "mintext", 10, "label", "Report this ad",
                    "text_hint", "Tell us what is wrong", "reasons", r.store().abuseReasons);
        });
        s.post("/i2/ajax/ad/abuse/{id}", r -> {
            ad(r, r.v("id"));
            String reason = r.f("report[reason]"), text = Json.blank(r.f("report[text]")).trim();
            boolean known = false;
            for (Map<String, Object> x : r.store().abuseReasons) known |= x.get("id").equals(reason);
            if (!known) return Json.formErrors("reason", "Choose a reason");
            if (text.length() < 10) return Json.formErrors("text", "Write at least 10 characters");
            Map<String, String> rep = new LinkedHashMap<>();
            rep.put("adId", r.v("id"));
            rep.put("reason", reason);
            rep.put("text", text);
            rep.put("origin", r.f("report[origin]"));
            r.store().reports.add(rep);
            return Json.o("status", "ok", "message", "Thank you for your report");
        });
    }

    static Store.Ad ad(StubServer.Req r, String id) {
        Store.Ad a = id == null ? null : r.store().ads.get(id);
        if (a == null || "removed".equals(a.status)) throw new StubServer.Fail(404, Json.o("status", "error", "message", "Ad not found"));
        return a;
    }

    /** The inner keys of search[...] in the query. */
    static Map<String, String> searchOf(StubServer.Req r) {
        Map<String, String> s = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : r.query.entrySet()) {
            String k = e.getKey();
            if (k.startsWith("search[") && k.endsWith("]")) {
                String inner = k.substring(7, k.length() - 1);
                if (inner.endsWith("][")) inner = inner.substring(0, inner.length() - 2);
                else if (inner.contains("][")) inner = inner.replace("][", "[") + "]";
                s.put(inner, String.join(",", e.getValue()));
            }
        }
        return s;
    }

    /** One page of ads (page query, 1-based) with next_page_url carrying the same query. */
    static Map<String, Object> adList(StubServer.Req r, Map<String, String> search, String pageBase, List<Store.Ad> given) {
        Store st = r.store();
        List<Store.Ad> found = given != null ? given : st.search(search);
        found = nearby(r, search, found);
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(Json.blank(r.q("page")).isEmpty() ? "1" : r.q("page")));
        } catch (NumberFormatException ignored) {
        }
        int from = (page - 1) * st.pageSize, to = Math.min(found.size(), from + st.pageSize);
        List<Object> ads = new ArrayList<>();
        for (int i = from; i < to; i++) ads.add(st.adJson(r.base(), found.get(i)));
        String next = null;
        if (to < found.size()) {
            StringBuilder u = new StringBuilder(pageBase).append("?json=1");
            for (Map.Entry<String, List<String>> e : r.query.entrySet()) {
                String k = e.getKey();
                if (k.equals("page") || k.equals("json") || k.equals("token") || k.equals("version") || k.equals("app_android")) continue;
                for (String v : e.getValue()) u.append('&').append(StubServer.enc(k)).append('=').append(StubServer.enc(v));
            }
            next = u.append("&page=").append(page + 1).toString();
        }
        String city = search.get("city_id");
        Store.City c = city == null ? null : st.cities.get(city);
        Store.Category cat = search.get("category_id") == null ? null : st.categories.get(search.get("category_id"));
        Store.Region region = null;
        for (Store.Region g : st.regions) if (g.id.equals(c != null ? c.regionId : search.get("region_id"))) region = g;
        Store.District district = st.districts.get(Json.blank(search.get("district_id")));
        Store.User owner = st.users.get(Json.blank(search.get("user_id")));
        return Json.o("status", "ok", "ads", ads, "next_page_url", next, "total_ads", found.size(), "page", page,
                "total_pages", (found.size() + st.pageSize - 1) / st.pageSize,
                "ads_on_page", ads.size(), "show_more_button", next != null,
                "params", Json.o("category", cat != null ? cat.id : "0", "city", c != null ? c.id : "0", "city_name", c != null ? c.name : null,
                        "region", region != null ? region.id : "0", "region_name", region != null ? region.name : null,
                        "subregion", district != null ? district.id : "0", "params", Json.o("q", Json.blank(search.get("q")))),
                "page_url", pageBase, "page_title", cat != null ? cat.name : "All ads",
                "labels", Json.o("location_label", c != null ? c.name : region != null ? region.name : "All locations", "parametersCount", search.size()),
                "useradslabels", owner == null ? Json.l() : Json.l(owner.name, found.size() + " ads"), "head_message", null);
    }

    /** With search[lat], search[lon] (and search[dist] in km), nearest first (unless another order is asked) within the distance. */
    private static List<Store.Ad> nearby(StubServer.Req r, Map<String, String> s, List<Store.Ad> ads) {
        if (Json.empty(s.get("lat")) || Json.empty(s.get("lon"))) return ads;
        final double lat = Double.parseDouble(s.get("lat")), lon = Double.parseDouble(s.get("lon"));
        double dist = Json.empty(s.get("dist")) ? Double.MAX_VALUE : Double.parseDouble(s.get("dist"));
        List<Store.Ad> out = new ArrayList<>();
        for (Store.Ad a : ads) if (km(a, lat, lon) <= dist) out.add(a);
        if (Json.empty(s.get("order")) || s.get("order").equals("distance")) out.sort((x, y) -> Double.compare(km(x, lat, lon), km(y, lat, lon)));
        return out;
    }

    private static double km(Store.Ad a, double lat, double lon) {
        double dy = (a.lat - lat) * 111, dx = (a.lon - lon) * 111 * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dx * dx + dy * dy);
    }

    private Object item(StubServer.Req r) {
        Matcher m = AD_ID.matcher(r.v("slug"));
        Store.Ad a = ad(r, m.find() ? m.group(1) : r.v("slug"));
        boolean active = "active".equals(a.status);
        Store.User u = r.user();
        boolean own = u != null && u.id.equals(a.userId);
        return Json.o("ad", r.store().adJson(r.base(), a), "message", active ? null
                : Json.o("text", own ? "Your ad is not active" : "This ad is no longer available", "link", null, "status", a.status));
    }

    /**
     * Site-style listing links the app rewrites to /i2/ (deep links): /i2/{category url}/{city}/q-{words}/.
     * Anything else under /i2/ with no route is a 404.
     */
    private Object pathListing(StubServer.Req r) {
        Store st = r.store();
        Map<String, String> search = searchOf(r);
        boolean known = false;
        for (String seg : r.v("*").split("/")) {
            boolean hit = false;
            for (Store.Category c : st.categories.values()) {
                if (c.url.equals(seg)) {
                    search.put("category_id", c.id);
                    hit = true;
                }
            }
            for (Store.City c : st.cities.values()) {
                if (Store.slug(c.name).equals(seg)) {
                    search.put("city_id", c.id);
                    hit = true;
                }
            }
            if (seg.startsWith("q-")) {
                search.put("q", seg.substring(2).replace('-', ' '));
                hit = true;
            }
            if (seg.equals("ads") || seg.equals("all")) hit = true;
            if (!hit) throw new StubServer.Fail(404, Json.o("status", "error", "message", "No route GET " + r.path));
            known = true;
        }
        if (!known) throw new StubServer.Fail(404, Json.o("status", "error"));
        return adList(r, search, r.base() + r.path.substring(1), st.search(search));
    }
}
