package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** i2 posting and editing: the adding form, photo uploads (and chat attachments), preview, post, confirm. */
final class I2Adding implements StubServer.Area {

    private static final Pattern EDIT = Pattern.compile("^edit/(\\w+)/?$");

    @Override
    public void register(StubServer s) {
        s.get("/i2/adding", r -> form(r, null));
        s.get("/i2/adding/{x}", r -> form(r, editAd(r, r.v("x"))));
        s.get("/i2/adding/edit/{id}", r -> form(r, editAd(r, "edit/" + r.v("id"))));
        s.post("/i2/adding", r -> post(r, null, false));
        s.post("/i2/adding/preview", r -> post(r, null, true));
        s.post("/i2/adding/edit/{id}", r -> post(r, editAd(r, "edit/" + r.v("id")), false));
        s.get("/i2/adding/confirm", r -> confirm(r));
        s.get("/i2/ajax/myaccount/confirm", r -> confirm(r));
        s.post("/i2/ajax/upload/upload", this::upload);
        s.post("/i2/ajax/upload/attachment", this::upload);
        s.post("/i2/ajax/upload/rotate", r -> {
            Store.Upload u = upload(r.store(), r.f("riak_key"));
            String key = u.slots.get(Integer.valueOf(Json.blank(r.f("slot")).isEmpty() ? "-1" : r.f("slot")));
            if (key == null) return Json.o("status", "error", "message", "No photo in this slot");
            r.store().images.put(key + ":rotation", String.valueOf(r.f("rotation")).getBytes("UTF-8"));
            return Json.ok();
        });
        s.post("/i2/ajax/upload/order", r -> {
            Store.Upload u = upload(r.store(), r.f("riak_key"));
            u.order.clear();
            for (String slot : r.all("slots[]")) if (u.slots.containsKey(Integer.valueOf(slot))) u.order.add(Integer.valueOf(slot));
            return Json.ok();
        });
        s.get("/i2/payment/publish/{id}", r -> {
            // The page where an ad past the free limit would be paid for: it takes no payment here.
            Store.Ad a = I2Listing.ad(r, r.v("id"));
            String title = a.title.replace("&", "&amp;").replace("<", "&lt;");
            return new StubServer.Raw(200, "text/html; charset=utf-8", ("<html><body><h1>Publish " + title + "</h1>"
                    + "<p>Payments are not taken here, so the ad stays unpublished.</p></body></html>").getBytes("UTF-8"));
        });
        s.post("/i2/ajax/upload/remove", r -> removeSlot(r));
        s.post("/i2/ajax/upload/removeattachment", r -> removeSlot(r));
    }

    /** The ad named by "edit/{id}" (or an id), which must be the logged-in user's. */
    private static Store.Ad editAd(StubServer.Req r, String x) {
        Matcher m = EDIT.matcher(x);
        String id = m.find() ? m.group(1) : x.replaceAll("/$", "");
        Store.User u = r.needUser();
        Store.Ad a = I2Listing.ad(r, id);
        if (!a.userId.equals(u.id)) throw new StubServer.Fail(404, Json.o("status", "error", "error", "Not your ad"));
        return a;
    }

    /** Free active ads a user may have in one top category. */
    static final int FREE_ADS = 10;

    static int activeInTop(Store st, String userId, String categoryId) {
        int n = 0;
        for (Store.Ad x : st.adsOf(userId, "active")) if (st.top(x.categoryId) == st.top(categoryId)) n++;
        return n;
    }

    /** Paid ad slots left to the user (the "paidSlots" setting, default 0). */
    static int paidSlots(Store.User u) {
        String n = u == null ? "" : Json.blank(u.settings.get("paidSlots"));
        return n.isEmpty() ? 0 : Integer.parseInt(n);
    }

    /** The page where an ad past the free limit is paid for. */
    static String payUrl(String base, Store.Ad a) {
        return base + "i2/payment/publish/" + a.id + "/";
    }

    static String editUrl(String base, Store.Ad a) {
        return base + "i2/adding/edit/" + a.id + "/?json=1";
    }

    static Store.Upload upload(Store st, String riakKey) {
        if (Json.empty(riakKey) || !st.uploads.containsKey(riakKey)) {
            Store.Upload u = new Store.Upload();
            u.riakKey = Json.empty(riakKey) ? st.secret(8) : riakKey;
            st.uploads.put(u.riakKey, u);
            return u;
        }
        return st.uploads.get(riakKey);
    }

    /** The upload set of an ad being edited, holding its current photos. */
    private static Store.Upload uploadOf(Store st, Store.Ad a) {
        if (a.riakKey != null && st.uploads.containsKey(a.riakKey)) return st.uploads.get(a.riakKey);
        Store.Upload u = upload(st, null);
        for (int i = 0; i < a.photos.size(); i++) {
            u.slots.put(i + 1, a.photos.get(i));
            u.order.add(i + 1);
        }
        a.riakKey = u.riakKey;
        return u;
    }

    private Object form(StubServer.Req r, Store.Ad a) {
        Store st = r.store();
        Store.User u = r.user();
        Map<String, Object> slots = new LinkedHashMap<>();
        List<Integer> order = new ArrayList<>();
        String riak;
        if (a != null) {
            Store.Upload up = uploadOf(st, a);
            riak = up.riakKey;
            for (Integer slot : photoOrder(up)) {
                order.add(slot);
                slots.put(String.valueOf(slot), slotJson(r.base(), up.slots.get(slot)));
            }
        } else {
            riak = upload(st, null).riakKey;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        if (a != null) {
            if (a.price != null) params.put("param_price", Json.o("0", "price", "1", String.valueOf(a.price)));
            for (Map.Entry<String, String> e : a.params.entrySet()) params.put("param_" + e.getKey(), e.getValue());
        }
        Store.City city = st.cities.get(a != null ? a.cityId : u != null ? u.cityId : null);
        Store.Category cat = a == null ? null : st.categories.get(a.categoryId);
        return Json.o("status", "ok", "message", null,
                "form", Json.o("max_photos", cat != null ? cat.maxPhotos : 8, "is_email_readonly", u != null && u.email != null,
                        "is_smsphone_readonly", false, "is_accept_hidden", u != null, "is_newsletter_hidden", true,
                        "is_category_readonly", false, "is_sms_number_disabled", false, "is_gg_disabled", true,
                        "is_account_restricted", false, "is_private_business_hidden", true, "is_private_business_readonly", true,
                        "is_location_readonly", false, "attributes_disabled", Json.o(), "attributes_hidden", Json.o()),
                "data", Json.o("id", a == null ? null : a.id, "category_id", a == null ? null : a.categoryId,
                        "title", a == null ? null : a.title, "description", a == null ? null : a.description,
                        "person", a != null ? a.person : u == null ? null : u.name,
                        "phone", a != null ? a.phone : u == null ? null : u.phone,
                        "email", a != null ? a.email : u == null ? null : u.email,
                        "region_id", city == null ? null : city.regionId, "city_id", city == null ? null : city.id,
                        "city_label", city == null ? null : city.name,
                        "district_id", a != null ? a.districtId : u == null ? null : u.districtId,
                        "params", params, "slots", slots, "slots_order", order, "riak_key", riak,
                        "place", a == null ? Json.o() : Json.o("name", st.cityLabel(a), "coordinates", a.lat + "," + a.lon,
                                "source", GeolocationRoutes.SOURCE, "source_id", a.districtId != null ? "district-" + a.districtId : "city-" + a.cityId),
                        "marketplace_ad", 0, "package_size", 0));
    }

    private static Map<String, Object> slotJson(String base, String key) {
        return Json.o("url", Store.photoUrl(base, key, Store.SIZES[0]), "url_thumb", Store.photoUrl(base, key, Store.SIZES[1]),
                "thumb", Store.photoUrl(base, key, Store.SIZES[1]), "url_biggest", Store.photoUrl(base, key, Store.SIZES[3]));
    }

    private static List<Integer> photoOrder(Store.Upload up) {
        List<Integer> out = new ArrayList<>();
        for (Integer s : up.order) if (up.slots.containsKey(s) && !out.contains(s)) out.add(s);
        List<Integer> rest = new ArrayList<>(up.slots.keySet());
        rest.sort(null);
        for (Integer s : rest) if (!out.contains(s)) out.add(s);
        return out;
    }

    private Object upload(StubServer.Req r) throws Exception {
        Store st = r.store();
        byte[] file = r.files.get("file");
        if (file == null && !r.files.isEmpty()) file = r.files.values().iterator().next();
        if (file == null || file.length == 0) return Json.o("status", "error", "message", "No file", "formErrors", Json.o("file", "No file"));
        Store.Upload up;
        if (!Json.empty(r.q("ad_id")) && Json.empty(r.q("riak_key")) && st.ads.containsKey(r.q("ad_id"))) up = uploadOf(st, st.ads.get(r.q("ad_id")));
        else up = upload(st, r.f("riak_key"));
        int slot;
        if (!Json.empty(r.q("slot"))) slot = Integer.parseInt(r.q("slot"));
        else for (slot = 1; up.slots.containsKey(slot); ) slot++;
        String key = "u" + st.newId();
        st.images.put(key, file);
        up.slots.put(slot, key);
        String name = r.q("name") != null ? r.q("name") : r.f("name");
        if (name != null) st.images.put(key + ":name", name.getBytes("UTF-8"));
        // Attachment.slot is a number, NewAdvertPhotoUploadResponse.slot a text.
        Object slotJson = r.path.contains("attachment") ? slot : String.valueOf(slot);
        return Json.o("status", "ok", "url", Store.photoUrl(r.base(), key, Store.SIZES[0]), "slot", slotJson,
                "url_thumb", Store.photoUrl(r.base(), key, Store.SIZES[1]), "url_biggest", Store.photoUrl(r.base(), key, Store.SIZES[3]),
                "riak_key", up.riakKey, "name", name, "size", file.length);
    }

    private Object removeSlot(StubServer.Req r) {
        Store.Upload up = upload(r.store(), r.f("riak_key"));
        String slot = r.f("slot");
        String key = Json.empty(slot) ? null : up.slots.remove(Integer.valueOf(slot));
        if (key == null) return Json.o("status", "error", "message", "No photo in this slot");
        up.order.remove(Integer.valueOf(slot));
        return Json.o("status", "ok", "riak_key", up.riakKey, "slot", r.path.contains("attachment") ? Integer.valueOf(slot) : slot);
    }

    /** The data[...] fields of the posting form. */
    private static Map<String, String> data(StubServer.Req r) {
        Map<String, String> d = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : r.form.entrySet()) {
            String k = e.getKey();
            if (!k.startsWith("data[")) continue;
            String inner = k.substring(5, k.length() - 1).replace("][", "[") + (k.contains("][") ? "]" : "");
            if (inner.endsWith("[]")) inner = inner.substring(0, inner.length() - 2);
            String prev = d.get(inner);
            String v = String.join(",", e.getValue());
            d.put(inner, prev == null ? v : prev + "," + v);
        }
        return d;
    }

    private Object post(StubServer.Req r, Store.Ad editing, boolean preview) {
        Store st = r.store();
        Store.User u = r.user();
        Map<String, String> d = data(r);
        Map<String, Object> errors = new LinkedHashMap<>();
        String title = Json.blank(d.get("title")).trim(), desc = Json.blank(d.get("description")).trim();
        if (title.length() < 5) errors.put("title", "The title must have at least 5 characters");
        if (title.length() > 70) errors.put("title", "The title can have at most 70 characters");
        if (desc.length() < 10) errors.put("description", "The description must have at least 10 characters");
        Store.Category cat = st.categories.get(d.get("category_id"));
        if (cat == null || !cat.children.isEmpty()) errors.put("category_id", "Choose a category");
        Store.City city = st.cities.get(d.get("city_id"));
        if (city == null) errors.put("city_id", "Choose a location");
        Long price = null;
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : d.entrySet()) {
            String k = e.getKey();
            if (k.startsWith("param_price") || k.equals("price")) {
                for (String v : e.getValue().split(",")) {
                    String digits = v.replaceAll("[^0-9]", "");
                    if (price == null && !digits.isEmpty() && v.trim().matches("[0-9., ]+")) price = Long.parseLong(digits);
                }
            } else if (k.startsWith("param_")) {
                params.put(k.substring(6).replaceAll("\\[.*$", ""), e.getValue());
            }
        }
        if (cat != null) {
            for (Store.Param p : st.paramsFor(cat.id)) {
                boolean has = p.key.equals("price") ? price != null : !Json.empty(params.get(p.key));
                if (p.required && !has) errors.put(p.key.equals("price") ? "param_price" : "param_" + p.key, p.label + " is required");
                if (has && !p.values.isEmpty() && !p.values.containsKey(params.get(p.key))) errors.put("param_" + p.key, "Choose a value");
            }
        }
        String person = !Json.empty(d.get("person")) ? d.get("person").trim() : u != null ? u.name : null;
        String phone = !Json.empty(d.get("phone")) ? d.get("phone") : u != null ? u.phone : null;
        String email = !Json.empty(d.get("email")) ? d.get("email") : u != null ? u.email : null;
        if (Json.empty(person)) errors.put("person", "Enter your name");
        if (Json.empty(phone) && Json.empty(email)) errors.put("phone", "Enter your mobile number");
        else if (!Json.empty(phone) && Store.norm(phone).length() != 10) errors.put("phone", "Enter a valid mobile number");
        if (!errors.isEmpty()) {
            return Json.o("status", "error", "errorKey", "form", "formErrors", errors, "is_logged", u != null,
                    "normalizedErrors", errors);
        }
        Store.Ad a = editing != null ? editing : new Store.Ad();
        if (preview) a = new Store.Ad();
        boolean isNew = a.id == null;
        String oldCity = a.cityId;
        a.title = title;
        a.description = desc;
        a.categoryId = cat.id;
        a.cityId = city.id;
        a.districtId = Json.empty(d.get("district_id")) ? null : d.get("district_id");
        a.price = price;
        a.params = params;
        a.person = person;
        a.phone = phone;
        a.email = email;
        if (!Json.empty(d.get("map_lat")) && !Json.empty(d.get("map_lon"))) {
            a.lat = Double.parseDouble(d.get("map_lat"));
            a.lon = Double.parseDouble(d.get("map_lon"));
        } else if (isNew || !city.id.equals(oldCity)) {
            a.lat = 0;
            a.lon = 0;
        }
        st.placeAd(a);
        String riak = d.get("riak_key");
        if (!Json.empty(riak) && st.uploads.containsKey(riak)) {
            Store.Upload up = st.uploads.get(riak);
            a.photos = new ArrayList<>();
            for (Integer slot : photoOrder(up)) a.photos.add(up.slots.get(slot));
            a.riakKey = riak;
        }
        if (preview) {
            a.id = "preview";
            a.userId = u == null ? "0" : u.id;
            a.created = System.currentTimeMillis();
            return Json.o("status", "ok", "id", null, "is_logged", u != null, "ad", st.adJson(r.base(), a), "formErrors", null);
        }
        String userStatus = "logged";
        if (isNew) {
            Store.User owner = u;
            if (owner == null) {
                owner = st.findUser(!Json.empty(phone) ? phone : email);
                userStatus = owner == null ? "new" : "existing";
                if (owner == null) {
                    owner = new Store.User();
                    owner.name = person;
                    owner.phone = phone;
                    owner.email = email;
                    owner.confirmed = false;
                    st.addUser(owner);
                }
                st.issueCode(!Json.empty(phone) ? phone : email);
            }
            a.id = st.newId();
            a.userId = owner.id;
            a.status = u != null ? "active" : "waiting";
            // Past the free limit a logged-in user's new ad waits for one of their paid ad slots.
            if (u != null && activeInTop(st, u.id, a.categoryId) >= FREE_ADS) a.status = "limited";
            a.created = System.currentTimeMillis();
            a.validTo = a.created + 30L * 86400000L;
            st.ads.put(a.id, a);
        }
        String url = st.adUrl(r.base(), a);
        Store.Category top = st.top(a.categoryId);
        return Json.o("status", "ok", "id", a.id, "dataUrl", "limited".equals(a.status) ? payUrl(r.base(), a) : url, "links", Json.o("view", url, "edit", editUrl(r.base(), a)),
                "userStatus", userStatus, "status_details", a.status, "is_logged", u != null,
                "remaining", 10, "remaining_slots", 10, "remaining_paid", "limited".equals(a.status) ? paidSlots(u) : 0,
                "category_l1_id", top == null ? null : top.id,
                "formErrors", null);
    }

    private Object confirm(StubServer.Req r) {
        Store.Ad a = I2Listing.ad(r, r.q("id"));
        Store.User u = r.user();
        if (u == null || !u.id.equals(a.userId)) throw new StubServer.Fail(403, Json.o("status", "error"));
        if (!"waiting".equals(a.status)) return Json.o("status", "error", "message", "The ad does not need confirming");
        a.status = "active";
        u.confirmed = true;
        return Json.o("status", "ok", "id", a.id, "message", "Your ad is active");
    }
}
