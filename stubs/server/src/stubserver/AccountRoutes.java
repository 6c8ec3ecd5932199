/*
 * Open-API routes in the shapes the account and express-refresh modules read: a seller's profile
 * (GET /api/open/account/profile/{id}, with rating and online_status), a seller's ads
 * (GET /api/open/adverts, each with city.en, contact, params.price.text, photo size maps,
 * promotions and userinfo), one ad with its photo size maps (GET /api/open/adverts/{id}), the
 * refresh check (POST /api/open/payment/checkvas: the caller's Gold credits, the refresh price, the
 * store product and the new dates; status code 1 when the ad can be refreshed) and the payment start
 * of a refresh (POST /api/open/payment/start with code "refresh": Gold credits are charged and the
 * ad moves to the top; a store purchase cannot be verified here and is refused). Other payment
 * codes are the seed's boost packages: Gold credits pay the package's price and promote the ad at
 * once, the store path only opens an unpaid payment session (Store.payments).
 * A user's Gold balance is the "credits" setting (default 0).
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AccountRoutes implements StubServer.Area {

    /** Gold credits one express refresh costs, and the store product that stands for it. */
    static final long REFRESH_PRICE = 20;
    static final String REFRESH_PRODUCT = "express_refresh_20";
    static final long DAY = 24L * 3600 * 1000;

    @Override
    public void register(StubServer s) {
        s.get("/api/open/account/profile/{id}", this::profile);
        s.get("/api/open/adverts", this::userAds);
        s.get("/api/open/adverts/{id}", r -> {
            OpenApiRoutes.auth(r);
            Store.Ad a = I2Listing.ad(r, r.v("id"));
            Map<String, Object> photos = Json.o();
            for (int i = 0; i < a.photos.size(); i++) photos.put(String.valueOf(i + 1), sizes(r, a.photos.get(i)));
            return Json.o("id", a.id, "user_id", a.userId, "title", a.title, "created_at", Store.date(a.created),
                    "status", a.status, "photos", photos);
        });
        s.post("/api/open/payment/checkvas", this::checkRefresh);
        s.post("/api/open/payment/start", this::paymentStart);
    }

    /** The caller: the token's or session's user, else the one whose alog, jwt or session is "token". */
    static Store.User caller(StubServer.Req r) {
        Store.User u = OpenApiRoutes.user(r);
        if (u != null) return u;
        Store st = r.store();
        String t = r.q("token");
        if (Json.empty(t)) return null;
        String id = st.alogs.get(t);
        if (id == null) id = st.sessions.get(t);
        if (id == null) id = st.devices.get(t);
        return id != null ? st.users.get(id) : st.userByJwt(t);
    }

    static long credits(Store.User u) {
        String c = u.settings.get("credits");
        return Json.empty(c) ? 0 : Long.parseLong(c.trim());
    }

    private Object checkRefresh(StubServer.Req r) {
        OpenApiRoutes.auth(r);
        Store.Ad a = I2Listing.ad(r, r.f("ad_id"));
        Store.User u = caller(r);
        if (u == null) return Json.o("status", Json.o("code", 0, "message", "Log in to refresh your ad"));
        if (!u.id.equals(a.userId)) return Json.o("status", Json.o("code", 0, "message", "You can only refresh your own ads"));
        if (!"active".equals(a.status)) return Json.o("status", Json.o("code", 0, "message", "Only active ads can be refreshed"));
        long now = System.currentTimeMillis();
        return Json.o("status", Json.o("code", 1, "message", "OK"),
                "data", Json.o("credits", String.valueOf(credits(u)), "price", String.valueOf(REFRESH_PRICE), "alog", u.alog,
                        "vas_meta", Json.o("product_id", REFRESH_PRODUCT, "new_post_date", Store.date(now),
                                "new_expiry_date", Store.date(Math.max(a.validTo, now) + 30 * DAY))));
    }

    private Object paymentStart(StubServer.Req r) {
        OpenApiRoutes.auth(r);
        Store.Ad a = I2Listing.ad(r, r.f("ad_id"));
        String provider = Json.blank(r.f("provider"));
        r.store().hits.add("payment/start?ad_id=" + a.id + "&code=" + r.f("code") + "&provider=" + provider);
        if (!"refresh".equals(r.f("code"))) {
            // A boost package, priced and timed by the server's package list. The store path opens an
            // unpaid payment session (code "1", as the app's store branch reads it) that only the
            // store's confirmation could pay; Gold credits ("account") pay at once when they cover it.
            Store.BoostPackage p = r.store().boostPackage(r.f("code"));
            if (p == null) return Json.o("status", Json.o("code", "0", "message", "No such package"), "error", Json.o("type", "NotFound", "message", "No such package"));
            if (provider.equals("playstore") || provider.equals("google")) {
                Store.Payment pay = new Store.Payment();
                pay.id = r.store().secret(6);
                pay.adId = a.id;
                pay.code = p.code;
                r.store().payments.put(pay.id, pay);
                return Json.o("status", Json.o("code", "1", "message", "OK"), "data", Json.o("sessionId", pay.id, "url", null));
            }
            Store.User u = caller(r);
            if (u == null || !u.id.equals(a.userId) || credits(u) < p.price) {
                return Json.o("status", Json.o("code", "0", "message", "You do not have enough Gold credits"),
                        "error", Json.o("type", "NotEnoughCredits", "message", "You do not have enough Gold credits"));
            }
            u.settings.put("credits", String.valueOf(credits(u) - p.price));
            return promoted(r, a, p, r.store().secret(6));
        }
        Store.User u = caller(r);
        if (u == null || !u.id.equals(a.userId)) return failed("1", "You can only refresh your own ads");
        if (provider.equals("account")) {
            long balance = credits(u);
            if (balance < REFRESH_PRICE) return failed("NotEnoughCredits", "You do not have enough Gold credits");
            u.settings.put("credits", String.valueOf(balance - REFRESH_PRICE));
            long now = System.currentTimeMillis();
            a.refreshed = now;
            a.created = now;
            a.validTo = Math.max(a.validTo, now) + 30 * DAY;
            return Json.o("status", Json.o("code", 1, "message", "Your ad was refreshed"),
                    "data", Json.o("sessionId", r.store().secret(6), "url", null));
        }
        // A store purchase is only good once the store confirms it, and no store answers here.
        return failed("1", "The purchase could not be verified");
    }

    /** Promotes the ad for the package's days; the answer both payment paths give once paid. */
    static Map<String, Object> promoted(StubServer.Req r, Store.Ad a, Store.BoostPackage p, String session) {
        long now = System.currentTimeMillis();
        if (a.promotedTo < now) a.promotedFrom = now;
        a.promotedTo = Math.max(now, a.promotedTo) + p.days * DAY;
        return Json.o("status", Json.o("code", "1", "message", "Your ad was promoted"),
                "data", Json.o("sessionId", session, "url", null, "new_post_date", Store.date(now), "new_expiry_date", Store.date(a.promotedTo)));
    }

    private static Map<String, Object> failed(String type, String message) {
        return Json.o("status", Json.o("code", 0, "message", message), "data", Json.o("error", Json.o("type", type, "message", message)));
    }

    private static Map<String, Object> sizes(StubServer.Req r, String key) {
        Map<String, Object> m = Json.o();
        for (String size : Store.SIZES) m.put(size, Store.photoUrl(r.base(), key, size));
        return m;
    }

    private Object profile(StubServer.Req r) {
        OpenApiRoutes.auth(r);
        Store st = r.store();
        Store.User u = st.users.get(r.v("id"));
        if (u == null) throw new StubServer.Fail(404, OpenApiRoutes.bad("NotFound", "No such user"));
        Store.City c = u.cityId == null ? null : st.cities.get(u.cityId);
        return Json.o("id", u.id, "default_person", u.name, "created_at", Store.date(u.created), "email", u.email,
                "default_phone", u.phone, "sms_phone", u.phone, "default_city_id", u.cityId == null ? 0 : Integer.parseInt(u.cityId),
                "default_region_id", u.regionId == null ? 0 : Integer.parseInt(u.regionId),
                "default_subregion_id", 0, "location", c == null ? "" : c.name,
                "credits", String.valueOf(credits(u)), "credits_formatted", credits(u) + " Gold",
                "followers", 0, "following", 0, "paying_user", false,
                "last_login_at", Store.date(System.currentTimeMillis()), "newsletter", "1", "email_alarms_notif", 1,
                "email_msg_notif", 1, "facebook_link", null, "facebook_photo_link", null,
                "registration_date_label", "Member since " + new java.text.SimpleDateFormat("MMM yyyy", Locale.US).format(new java.util.Date(u.created)),
                "rating", Json.o("label", "No ratings yet", "value", "0"),
                "online_status", Json.o("user_online_status", false, "user_online_message", "Offline"));
    }

    /** Active ads of the user in fq (a JSON object with user_id), newest first or by price. */
    private Object userAds(StubServer.Req r) throws Exception {
        OpenApiRoutes.auth(r);
        Store st = r.store();
        String userId = null;
        if (!Json.empty(r.q("fq"))) {
            JsonNode fq = StubServer.JSON.readTree(r.q("fq"));
            for (Iterator<Map.Entry<String, JsonNode>> it = fq.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                if (e.getKey().equals("user_id") || e.getKey().equals("user")) userId = e.getValue().asText();
            }
        }
        List<Store.Ad> ads = new ArrayList<>(userId == null
                ? st.search(new java.util.LinkedHashMap<String, String>()) : st.adsOf(userId, "active"));
        if (Json.blank(r.q("sortby")).toLowerCase(Locale.US).contains("price")) {
            final int dir = r.q("sortby").startsWith("-") || r.q("sortby").endsWith("desc") ? -1 : 1;
            ads.sort((x, y) -> dir * Long.compare(x.price == null ? 0 : x.price, y.price == null ? 0 : y.price));
        }
        int page = Json.empty(r.q("page")) ? 1 : Integer.parseInt(r.q("page"));
        int size = st.pageSize, from = (page - 1) * size, to = Math.min(ads.size(), from + size);
        List<Object> results = new ArrayList<>();
        for (int i = from; i < to; i++) results.add(advert(r, ads.get(i)));
        int pages = Math.max(1, (ads.size() + size - 1) / size);
        return Json.o("is_first_page", page == 1, "is_last_page", page >= pages, "current_page", page, "total_pages", pages,
                "current_elements", results.size(), "total_elements", ads.size(), "results", results);
    }

    private static Map<String, Object> advert(StubServer.Req r, Store.Ad a) {
        Map<String, Object> m = OpenApiRoutes.advert(r, a);
        Store st = r.store();
        Store.City c = st.cities.get(a.cityId);
        Store.User u = st.users.get(a.userId);
        List<Object> photos = new ArrayList<>();
        for (String k : a.photos) photos.add(sizes(r, k));
        m.put("city", Json.o("en", c == null ? "" : c.name, "id", a.cityId));
        m.put("contact", Json.o("person", a.person != null ? a.person : u == null ? null : u.name,
                "phone_numbers", Json.empty(a.phone) ? Json.l() : Json.l(a.phone)));
        m.put("params", Json.o("price", Json.o("text", Store.priceLabel(a.price), "value", a.price == null ? null : String.valueOf(a.price)),
                "condition", a.params.containsKey("condition") ? Json.o("text", a.params.get("condition"), "value", a.params.get("condition")) : null));
        m.put("photos", photos);
        m.put("promotions", Json.o("highlighted", false, "promoted", false));
        m.put("userinfo", Json.o("username", u == null ? null : u.name, "email", u == null ? null : u.email,
                "sms_phone", u == null ? null : u.phone, "registered_at", u == null ? null : Store.date(u.created),
                "last_login_at", null, "last_access_from", null, "member_address", null));
        m.put("riak_key", a.riakKey);
        return m;
    }
}
