package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** i2 favourites ("observed" ads) and saved searches, kept per user, or per device token for a guest. */
final class I2Observed implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.get("/i2/observed/addad", r -> {
            Store.Ad a = I2Listing.ad(r, r.q("id"));
            List<String> l = r.store().observed(r.owner());
            if (!l.contains(a.id)) l.add(0, a.id);
            return ads(r);
        });
        s.get("/i2/observed/removead", r -> {
            r.store().observed(r.owner()).remove(r.q("id"));
            return ads(r);
        });
        s.get("/i2/observed/removeallads", r -> {
            r.store().observed(r.owner()).clear();
            return ads(r);
        });
        s.get("/i2/ajax/observed/getobservedadslist", this::ads);
        s.get("/i2/observed/getads", r -> {
            List<Store.Ad> found = new ArrayList<>();
            for (String id : r.store().observed(r.owner())) {
                Store.Ad a = r.store().ads.get(id);
                if (a != null && "active".equals(a.status)) found.add(a);
            }
            return I2Listing.adList(r, new java.util.LinkedHashMap<String, String>(), r.base() + "i2/observed/getads/", found);
        });
        s.get("/i2/observed/addsearch", r -> {
            Map<String, String> params = I2Listing.searchOf(r);
            r.store().search(params); // refuses what the listing refuses
            List<Store.Search> l = r.store().searches(r.owner());
            for (Store.Search x : l) if (x.params.equals(params)) return searches(r);
            Store.Search x = new Store.Search();
            x.id = r.store().newId();
            x.params = params;
            x.label = label(r.store(), params);
            x.created = System.currentTimeMillis();
            l.add(0, x);
            return searches(r);
        });
        s.get("/i2/observed/removesearch", r -> {
            List<Store.Search> l = r.store().searches(r.owner());
            String id = r.q("id");
            Map<String, String> params = I2Listing.searchOf(r);
            l.removeIf(x -> id != null ? x.id.equals(id) : x.params.equals(params));
            return searches(r);
        });
        s.get("/i2/observed/removeallsearches", r -> {
            r.store().searches(r.owner()).clear();
            return searches(r);
        });
        s.get("/i2/ajax/observed/getobservedsearcheslist", this::searches);
        s.get("/i2/observed/getsearches", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Search x : r.store().searches(r.owner())) {
                StringBuilder url = new StringBuilder(r.base()).append("i2/ads/?json=1");
                for (Map.Entry<String, String> e : x.params.entrySet()) {
                    url.append('&').append(StubServer.enc("search[" + e.getKey() + "]")).append('=').append(StubServer.enc(e.getValue()));
                }
                int total = r.store().search(x.params).size(), fresh = 0;
                for (Store.Ad a : r.store().search(x.params)) if (a.created > x.created) fresh++;
                Map<String, Object> mobile = Json.o();
                Store.City city = r.store().cities.get(x.params.get("city_id"));
                if (city != null) mobile.put("location", Json.o("name", city.name));
                out.add(Json.o("id", x.id, "url", url.toString(), "category", Json.blank(x.params.get("category_id")),
                        "alarm", x.alarm, "found", fresh, "found_all", total, "labels", labels(r.store(), x.params),
                        "upper_labels", Json.l("phrase", "category"), "mobile_labels", mobile, "params", x.params));
            }
            return Json.o("status", "ok", "searches", out, "is_logged", r.user() != null);
        });
        s.post("/i2/ajax/observed/changealarm", r -> {
            for (Store.Search x : r.store().searches(r.owner())) {
                if (x.id.equals(r.f("id"))) {
                    String action = Json.blank(r.f("action"));
                    x.alarm = Json.on(action) || action.equalsIgnoreCase("on") || action.equalsIgnoreCase("enable");
                    return Json.ok();
                }
            }
            return Json.o("status", "error", "message", "No such search");
        });
    }

    private Object ads(StubServer.Req r) {
        List<String> l = r.store().observed(r.owner());
        return Json.o("status", "ok", "ads", new ArrayList<>(l), "is_logged", r.user() != null,
                "counts", Json.o("ads", l.size(), "searches", r.store().searches(r.owner()).size()));
    }

    private Object searches(StubServer.Req r) {
        List<Object> ids = new ArrayList<>();
        for (Store.Search x : r.store().searches(r.owner())) ids.add(x.id);
        return Json.o("status", "ok", "searches", ids, "is_logged", r.user() != null,
                "counts", Json.o("ads", r.store().observed(r.owner()).size(), "searches", ids.size()));
    }

    /** The labels of a saved search, as ObservedSearch shows them: phrase and category first, then "name: value" rows of its filter parameters. */
    static Map<String, Object> labels(Store st, Map<String, String> p) {
        Map<String, Object> out = Json.o();
        if (!Json.empty(p.get("q"))) out.put("phrase", p.get("q").trim());
        Store.Category c = st.categories.get(p.get("category_id"));
        if (c != null) out.put("category", c.name);
        Store.City city = st.cities.get(p.get("city_id"));
        Store.District d = st.districts.get(Json.blank(p.get("district_id")));
        if (city != null) out.put("Location", (d != null ? d.name + ", " : "") + city.name);
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey();
            if (Json.empty(e.getValue()) || k.equals("q") || k.endsWith("_id") || k.equals("order") || k.equals("page")) continue;
            String key = k.replaceAll("(:from|:to|\\[from\\]|\\[to\\]|_from|_to)$", "").replaceFirst("^filter_(float|enum|string)_", "").replaceFirst("^param_", "");
            Store.Param param = null;
            for (Store.Param x : st.params) if (x.key.equals(key)) param = x;
            if (param == null) continue;
            String name = param.label;
            if (!key.equals(k)) name += k.contains("from") ? " from" : " to";
            String v = param.values.containsKey(e.getValue()) ? param.values.get(e.getValue()) : e.getValue();
            out.put(name, v);
        }
        return out;
    }

    /** "words in Category, City". */
    static String label(Store st, Map<String, String> p) {
        StringBuilder b = new StringBuilder(Json.blank(p.get("q")).trim());
        Store.Category c = st.categories.get(p.get("category_id"));
        Store.City city = st.cities.get(p.get("city_id"));
        if (c != null) b.append(b.length() > 0 ? " in " : "").append(c.name);
        if (city != null) b.append(b.length() > 0 ? ", " : "").append(city.name);
        return b.length() == 0 ? "All ads" : b.toString();
    }
}
