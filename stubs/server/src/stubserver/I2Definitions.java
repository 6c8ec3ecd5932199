package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** i2 definitions: categories, parameters, startup, locations and their suggestions, device token. */
final class I2Definitions implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.get("/i2/definitions/categories", r -> categories(r.store()));
        s.get("/i2/definitions/parameters", r -> parameters(r.store()));
        s.get("/i2/definitions/startup", this::startup);
        s.get("/i2/definitions/locations", r -> Json.o("status", "ok", "regions", regions(r.store())));
        s.get("/i2/ajax/selector/location", r -> Json.o("status", "ok", "regions", regions(r.store())));
        s.get("/i2/ajax/selector/locationregion", this::cities);
        s.get("/i2/ajax/selector/locationcity", this::districts);
        s.get("/i2/ajax/suggest/city", this::suggestCity);
        s.get("/i2/ajax/suggest/index", this::suggestQuery);
        s.get("/i2/ajax/selector/category", this::suggestCategory);
        s.get("/i2/token/bindandroid", r -> {
            // The app binds at start, logged in or not: the push id is kept for the device (the
            // app's "token"), and for the session's user when there is one.
            if (Json.empty(r.q("device")) || Json.empty(r.q("token"))) return Json.o("status", "error", "error", "No device to bind");
            r.store().pushDevices.put(r.q("token"), r.q("device"));
            Store.User u = r.user();
            if (u != null) u.gcmDevice = r.q("device");
            return Json.ok();
        });
    }

    static Map<String, Object> categories(Store st) {
        List<Object> out = new ArrayList<>();
        for (Store.Category c : st.topCategories) out.add(st.categoryJson(c));
        return Json.o("status", "ok", "categories", out);
    }

    /** Parameter definitions, select values, the sort orders (view parameters) and the currency, for pl.velvolin.data.parameters. */
    static Map<String, Object> parameters(Store st) {
        List<Object> defs = new ArrayList<>(), values = new ArrayList<>(), ranges = new ArrayList<>();
        int sort = 0;
        for (Store.Param p : st.params) {
            List<String> cats = catsOf(st, p);
            defs.add(Json.o("p", Json.o("id", String.valueOf(++sort), "key", p.key, "parent_id", null, "type", p.type, "sort", sort,
                    "url_key", p.postKey(), "post_key", p.key.equals("price") ? "param_price" : p.postKey(), "label", p.label,
                    "name", p.label, "suffix", p.suffix, "numeric", p.type.equals("price") || "year".equals(p.key) || "mileage".equals(p.key),
                    "validators", p.required ? Json.o("required", "1") : Json.o(), "parent_codes", Json.l(),
                    "has_adding_form", true, "has_searching_form", true, "has_homepage_form", false,
                    "has_ranges", p.type.equals("price") || p.type.equals("input"), "multi_select", p.type.equals("select")),
                    "c", cats));
            if (p.type.equals("price")) {
                // Preset bounds of the price filter ("v": the from/to choices), per category.
                Map<String, Object> c = Json.o();
                for (String id : cats) c.put(id, 0);
                ranges.add(Json.o("v", Json.l("1000", "5000", "10000", "50000", "100000"), "c", c, "k", Json.o(p.key, 0)));
            }
            if (!p.values.isEmpty()) {
                Map<String, Object> v = Json.o("_key", new ArrayList<>(p.values.keySet()));
                v.putAll(p.values);
                values.add(Json.o("v", v, "c", cats, "k", Json.l(p.key)));
            }
        }
        List<String> all = new ArrayList<>(st.categories.keySet()), orderCats = new ArrayList<>(all);
        orderCats.add(0, "0");
        Map<String, Object> orders = Json.o("_key", new ArrayList<>(st.orders.values.keySet()));
        orders.putAll(st.orders.values);
        return Json.o("status", "ok", "parameters", defs, "values", values, "ranges", ranges,
                "view_parameters", Json.l(Json.o("p", Json.o("id", String.valueOf(++sort), "key", st.orders.key, "type", st.orders.type,
                        "url_key", st.orders.key, "post_key", st.orders.key, "label", st.orders.label, "has_searching_form", true), "c", orderCats)),
                "view_values", Json.l(Json.o("v", orders, "c", orderCats, "k", Json.l(st.orders.key))), "groups", Json.l(),
                "currencies", Json.l(Json.o("code", "PHP", "symbol", "\u20b1", "default", true, "c", all)));
    }

    static List<String> catsOf(Store st, Store.Param p) {
        List<String> out = new ArrayList<>();
        for (String id : st.categories.keySet()) {
            boolean ok = p.categories.isEmpty();
            for (String c : p.categories) ok |= st.inCategory(id, c);
            if (ok) out.add(id);
        }
        return out;
    }

    private Object startup(StubServer.Req r) {
        Store st = r.store();
        Store.User u = r.user();
        Map<String, String> counters = new LinkedHashMap<>();
        for (Store.Category c : st.categories.values()) {
            int n = 0;
            for (Store.Ad a : st.ads.values()) if ("active".equals(a.status) && st.inCategory(a.categoryId, c.id)) n++;
            counters.put(c.id, String.valueOf(n));
        }
        int badge = 0;
        if (u != null) for (Store.Thread t : st.threads.values()) if (t.buyerId.equals(u.id) || t.sellerId.equals(u.id)) badge += t.unread(u.id);
        return Json.o("status", "ok", "user_id", u == null ? null : u.id,
                "version", Json.o("categoryTree", 1, "locations", 1, "parameters", 1),
                "adscounters", counters, "badge", badge, "my_chat", true, "refresh_time", 60);
    }

    static List<Object> regions(Store st) {
        List<Object> out = new ArrayList<>();
        for (Store.Region g : st.regions) {
            out.add(Json.o("region_id", g.id, "name", g.name, "detail", g.cities.size() + " cities",
                    "hasCities", !g.cities.isEmpty()));
        }
        return out;
    }

    static Map<String, Object> cityJson(Store st, Store.City c) {
        Store.Region g = null;
        for (Store.Region x : st.regions) if (x.id.equals(c.regionId)) g = x;
        Map<String, Object> m = Json.o("id", c.id, "city_id", c.id, "region_id", c.regionId, "name", c.name, "text", c.name,
                "detail", g == null ? "" : g.name, "hasCities", false,
                "lat", c.lat, "lon", c.lon);
        if (!c.districts.isEmpty()) m.put("has_districts", "1");
        return m;
    }

    private Object cities(StubServer.Req r) {
        Store st = r.store();
        List<Object> out = new ArrayList<>();
        for (Store.Region g : st.regions) {
            if (!g.id.equals(r.q("region_id"))) continue;
            for (Store.City c : g.cities) out.add(cityJson(st, c));
        }
        return Json.o("status", "ok", "cities", out);
    }

    private Object districts(StubServer.Req r) {
        Store.City c = r.store().cities.get(r.q("city_id"));
        List<Object> out = new ArrayList<>();
        if (c != null) {
            for (Store.District d : c.districts) {
                out.add(Json.o("id", d.id, "district_id", d.id, "city_id", c.id, "region_id", c.regionId, "name", d.name,
                        "detail", c.name, "hasCities", false));
            }
        }
        return Json.o("status", "ok", "districts", out);
    }

    /** Cities (and districts) whose name starts a word with q; or the nearest city to lat/lon. */
    private Object suggestCity(StubServer.Req r) {
        Store st = r.store();
        List<Object> out = new ArrayList<>();
        if (r.q("lat") != null && r.q("lon") != null) {
            double lat = Double.parseDouble(r.q("lat").replace(',', '.')), lon = Double.parseDouble(r.q("lon").replace(',', '.'));
            Store.City best = null;
            for (Store.City c : st.cities.values()) {
                if (best == null || dist(c, lat, lon) < dist(best, lat, lon)) best = c;
            }
            if (best != null) out.add(suggestion(st, best, null));
            return out;
        }
        String q = Json.blank(r.q("q")).trim().toLowerCase(Locale.US);
        if (q.isEmpty()) return out;
        for (Store.City c : st.cities.values()) {
            if (starts(c.name, q)) out.add(suggestion(st, c, null));
            for (Store.District d : c.districts) if (starts(d.name, q) || starts(c.name, q)) out.add(suggestion(st, c, d));
        }
        return out;
    }

    private static boolean starts(String name, String q) {
        for (String w : name.toLowerCase(Locale.US).split("[\\s,]+")) if (w.startsWith(q)) return true;
        return name.toLowerCase(Locale.US).startsWith(q);
    }

    private static double dist(Store.City c, double lat, double lon) {
        return (c.lat - lat) * (c.lat - lat) + (c.lon - lon) * (c.lon - lon);
    }

    private static Map<String, Object> suggestion(Store st, Store.City c, Store.District d) {
        Map<String, Object> m = cityJson(st, c);
        String region = (String) m.get("detail");
        m.put("text", (d == null ? "" : d.name + ", ") + c.name + ", " + region);
        m.put("text_small", (d == null ? "" : d.name + ", ") + c.name);
        m.put("district_id", d == null ? null : d.id);
        return m;
    }

    /** Titles containing the typed words, and the categories they are in. */
    private Object suggestQuery(StubServer.Req r) {
        Store st = r.store();
        String q = Json.blank(r.q("q")).trim().toLowerCase(Locale.US);
        List<Object> words = new ArrayList<>(), cats = new ArrayList<>();
        List<String> seenCats = new ArrayList<>();
        if (!q.isEmpty()) {
            Map<String, String> search = new LinkedHashMap<>();
            search.put("q", q);
            for (Store.Ad a : st.search(search)) {
                String t = a.title.toLowerCase(Locale.US);
                if (words.size() < 5 && !words.contains(t)) words.add(t);
                if (!seenCats.contains(a.categoryId) && st.categories.containsKey(a.categoryId)) {
                    seenCats.add(a.categoryId);
                    cats.add(Json.o("q", q, "categoryId", a.categoryId, "categoryLabel", st.categories.get(a.categoryId).name));
                }
            }
        }
        return Json.o("status", "ok", "querySuggestions", words, "categoriesSugestions", cats);
    }

    /** Leaf categories whose name (or whose ads' titles) match q, with their path. */
    private Object suggestCategory(StubServer.Req r) {
        Store st = r.store();
        String q = Json.blank(r.q("q")).trim().toLowerCase(Locale.US);
        List<Object> out = new ArrayList<>();
        if (q.isEmpty()) return out;
        List<String> ids = new ArrayList<>();
        for (Store.Category c : st.categories.values()) {
            if (c.children.isEmpty() && c.name.toLowerCase(Locale.US).contains(q)) ids.add(c.id);
        }
        Map<String, String> search = new LinkedHashMap<>();
        search.put("q", q);
        for (Store.Ad a : st.search(search)) if (!ids.contains(a.categoryId)) ids.add(a.categoryId);
        for (String id : ids) {
            List<String> path = new ArrayList<>();
            for (Store.Category c = st.categories.get(id); c != null; c = c.parentId == null ? null : st.categories.get(c.parentId)) {
                path.add(0, c.name);
            }
            out.add(Json.o("id", id, "name", st.categories.get(id).name, "path", path));
        }
        return out;
    }
}
