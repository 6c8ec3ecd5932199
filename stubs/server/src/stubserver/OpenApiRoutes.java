package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The open API: the OAuth token (partner and the other grants), ad tips, price suggestion, ad
 * slots, reactivation, property leads, Facebook link and boost (the seller's profile and ads and
 * the express-refresh payment paths are AccountRoutes').
 * Every call but the token one needs a live token (Bearer header or access_token), else 401.
 */
final class OpenApiRoutes implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.post("/api/open/oauth/token", this::token);
        s.post("/api/{v}/oauth/token", this::token);
        s.get("/api/v2/features/ad-tips", this::adTips);
        s.get("/api/{v}/features/price-suggestion/{title}", this::priceSuggestion);
        s.post("/api/open/account/adverts/categories/reused", this::reusedSlots);
        s.post("/api/open/adverts/paidlimits/consume/{adid}", r -> {
            auth(r);
            Store.User u = user(r);
            Store.Ad a = I2Listing.ad(r, r.v("adid"));
            if (u == null || !u.id.equals(a.userId)) throw new StubServer.Fail(403, bad("Forbidden", "Not your ad"));
            // Publishing uses one of the owner's paid slots; the app reads code 1 as done.
            if (!"active".equals(a.status)) {
                int slots = I2Adding.paidSlots(u);
                if (slots <= 0) return Json.o("status", Json.o("code", 0, "message", "You have no ad slots left"));
                u.settings.put("paidSlots", String.valueOf(slots - 1));
                a.status = "active";
                a.refreshed = System.currentTimeMillis();
            }
            String url = r.store().adUrl(r.base(), a);
            return Json.o("status", Json.o("code", 1, "message", "Your ad is published"),
                    "data", Json.o("adId", a.id, "links", Json.o("view", url, "edit", I2Adding.editUrl(r.base(), a))));
        });
        s.post("/api/open/account/adverts/reactivate", r -> {
            auth(r);
            Store.Ad a = I2Listing.ad(r, r.f("adId"));
            // The user the token (or jwt) names; the request's userId is not taken on its word.
            Store.User u = user(r);
            if (u == null || !u.id.equals(a.userId)) throw new StubServer.Fail(403, bad("Forbidden", "Not your ad"));
            if (!"archive".equals(a.status)) {
                return Json.o("status", Json.o("code", 400, "message", "Only inactive ads can be reactivated"), "type", "error");
            }
            // The app reads status code 1 as reactivated and 0 as the paywall (10 free active ads
            // per top category; then one of the owner's paid slots, settings "paidSlots", is offered).
            int used = I2Adding.activeInTop(r.store(), a.userId, a.categoryId);
            if (used >= I2Adding.FREE_ADS) {
                int slots = I2Adding.paidSlots(r.store().users.get(a.userId));
                return Json.o("status", Json.o("code", 0, "message", "Free ad limit reached"), "type", "paywall",
                        "data", Json.o("status", "limited", "remaining", "0", "remaining_slots", slots,
                                "remaining_paid", slots, "dataurl", I2Adding.payUrl(r.base(), a)));
            }
            a.status = "active";
            a.refreshed = System.currentTimeMillis();
            a.validTo = a.refreshed + 30L * 86400000L;
            int left = 10 - used - 1;
            return Json.o("status", Json.o("code", 1, "message", "OK"), "type", "success",
                    "data", Json.o("status", "ok", "remaining", String.valueOf(Math.max(0, left)), "remaining_slots", Math.max(0, left),
                            "remaining_paid", 0, "dataurl", r.store().adUrl(r.base(), a)));
        });
        s.post("/api/open/messages/connectP24", r -> {
            auth(r);
            Store.Ad a = I2Listing.ad(r, r.f("ad_id"));
            String txt = Json.blank(r.f("txt")).trim(), email = Json.blank(r.f("email")).trim();
            if (txt.isEmpty() || email.isEmpty()) {
                throw new StubServer.Fail(400, Json.o("error", Json.o("title", "Invalid data", "detail", txt.isEmpty() ? "Message is required" : "E-mail is required",
                        "status", 400, "code", "invalid_data", "type", "InvalidData", "message", "Invalid data")));
            }
            r.store().hits.add("p24lead?ad_id=" + a.id + "&email=" + email + "&txt=" + txt);
            return Json.o("fromEmailAddress", email, "fromMobileNumber", r.f("mobile"), "fromName", r.f("name"),
                    "leadType", "email", "listingNumber", a.id, "message", txt);
        });
        s.get("/api/v2/account/{user}/link/facebook", r -> facebook(r, true));
        s.get("/api/v2/account/{user}/unlink/facebook", r -> facebook(r, false));
        s.post("/api/open/payment/options", r -> {
            auth(r);
            // Only the ad's owner boosts it: the Gold balance shown is the owner's.
            Store.User u = r.store().users.get(I2Listing.ad(r, r.f("adId")).userId);
            List<Object> packages = new ArrayList<>();
            for (Store.BoostPackage p : r.store().packages) packages.add(pkg(p));
            return Json.o("status", Json.o("code", "200", "message", "OK"), "data", Json.o("credits",
                    String.valueOf(u == null ? 0 : AccountRoutes.credits(u)), "indexes", packages));
        });
        s.get("/api/open/payment/ok/playstore/{session}", r -> {
            auth(r);
            // The session payment/start opened: unknown, not paid (no store confirmed it), or paid,
            // which promotes the ad once.
            Store.Payment pay = r.store().payments.get(r.v("session"));
            if (pay == null) throw new StubServer.Fail(404, bad("NotFound", "No such payment session"));
            if (!pay.paid) throw new StubServer.Fail(400, bad("PaymentNotVerified", "The store has not confirmed this purchase"));
            r.store().payments.remove(pay.id);
            return AccountRoutes.promoted(r, I2Listing.ad(r, pay.adId), r.store().boostPackage(pay.code), pay.id);
        });
    }

    /** The open-API error body the app maps (error.type, error.message). */
    static Map<String, Object> bad(String type, String message) {
        return Json.o("error", Json.o("type", type, "message", message));
    }

    /** A live token from the Bearer header, or from access_token / accessToken; else 401. */
    static String auth(StubServer.Req r) {
        String h = r.header("Authorization");
        String t = h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
        if (Json.empty(t)) t = r.f("access_token");
        if (Json.empty(t)) t = r.f("accessToken");
        Long exp = t == null ? null : r.store().tokens.get(t);
        if (exp == null || exp < System.currentTimeMillis()) {
            throw new StubServer.Fail(401, Json.o("error", "invalid_token", "error_description", "The access token is missing or stale",
                    "error_human_title", "Session expired", "error_human_message", "Please try again"));
        }
        return t;
    }

    /** The user behind the call: the token's (user grants), else the jwt, else the i2 session. */
    static Store.User user(StubServer.Req r) {
        Store st = r.store();
        String t = auth(r);
        String id = st.tokenUsers.get(t);
        Store.User u = id != null ? st.users.get(id) : st.userByJwt(r.f("jwt"));
        return u != null ? u : r.user();
    }

    private Object token(StubServer.Req r) {
        Store st = r.store();
        String grant = Json.blank(r.f("grant_type"));
        if (Json.empty(r.f("client_id")) || Json.empty(r.f("client_secret"))) {
            throw new StubServer.Fail(400, Json.o("error", "invalid_client", "error_description", "client_id and client_secret are required"));
        }
        Store.User u = null;
        switch (grant) {
            case "partner":
                if (Json.empty(r.f("partner_code")) || Json.empty(r.f("partner_secret"))) throw invalid("partner_code and partner_secret are required");
                break;
            case "device":
                if (Json.empty(r.f("device_id"))) throw invalid("device_id is required");
                break;
            case "password":
                u = st.findUser(r.f("username"));
                if (u == null || u.password == null || !u.password.equals(r.f("password"))) throw invalid("Invalid username or password");
                break;
            case "refresh_token":
                String id = st.refreshTokens.remove(Json.blank(r.f("refresh_token")));
                if (id == null) throw invalid("Invalid refresh token");
                u = id.isEmpty() ? null : st.users.get(id);
                break;
            case "i2token":
                String alogUser = st.alogs.get(Json.blank(r.f("i2token")));
                if (alogUser == null && st.sessions.get(Json.blank(r.f("i2token"))) == null) throw invalid("Invalid i2 token");
                u = st.users.get(alogUser != null ? alogUser : st.sessions.get(r.f("i2token")));
                break;
            case "facebook":
            case "google":
                String social = !Json.empty(r.f("fbtoken")) ? r.f("fbtoken") : r.f("google_signin_token");
                if (Json.empty(social)) throw invalid("A sign-in token is required");
                for (Store.User x : st.users.values()) if (social.equals(x.fbToken)) u = x;
                if (u == null) throw invalid("No account is linked to this sign-in");
                break;
            default:
                throw invalid("Unsupported grant type " + grant);
        }
        String access = st.secret(16), refresh = st.secret(16);
        st.tokens.put(access, System.currentTimeMillis() + st.tokenLifetime * 1000);
        st.refreshTokens.put(refresh, u == null ? "" : u.id);
        if (u != null) st.tokenUsers.put(access, u.id);
        return Json.o("access_token", access, "token_type", "bearer", "expires_in", st.tokenLifetime,
                "refresh_token", refresh, "scope", "i2 read write v2");
    }

    private static StubServer.Fail invalid(String why) {
        return new StubServer.Fail(400, Json.o("error", "invalid_grant", "error_description", why,
                "error_human_title", "Sign-in failed", "error_human_message", why));
    }

    private static List<Object> photos(StubServer.Req r, Store.Ad a) {
        List<Object> out = new ArrayList<>();
        for (String k : a.photos) out.add(Store.photoUrl(r.base(), k, Store.SIZES[0]));
        return out;
    }

    static Map<String, Object> advert(StubServer.Req r, Store.Ad a) {
        Store st = r.store();
        Store.City c = st.cities.get(a.cityId);
        return Json.o("id", a.id, "user_id", a.userId, "status", a.status, "title", a.title, "url", st.adUrl(r.base(), a),
                "created_at", Store.date(a.created), "valid_to", Store.date(a.validTo), "description", a.description,
                "category_id", Integer.parseInt(a.categoryId), "region_id", a.regionId == null ? 0 : Integer.parseInt(a.regionId),
                "city_id", a.cityId == null ? 0 : Integer.parseInt(a.cityId),
                "city", Json.o("name", c == null ? "" : c.name, "id", a.cityId),
                "coordinates", Json.o("latitude", a.lat, "longitude", a.lon, "zoom_level", 13),
                "advertiser_type", "private", "contact", Json.o("name", a.person, "phone", !Json.empty(a.phone), "chat", true),
                "params", Json.o("price", Json.o("value", a.price, "label", Store.priceLabel(a.price))),
                "photos", photos(r, a), "promotions", Json.o("highlighted", false, "urgent", false, "top_ad", false));
    }

    /**
     * One tip for the asking user (token, jwt or session), built from their active ads: post one
     * when there is none, else add photos to one without, else add a price to one without, else
     * refresh the one that has waited longest on the list.
     */
    private Object adTips(StubServer.Req r) {
        auth(r);
        Store.User u = user(r);
        List<Store.Ad> ads = u == null ? new ArrayList<Store.Ad>() : r.store().adsOf(u.id, "active");
        Store.Ad noPhotos = null, noPrice = null;
        for (Store.Ad a : ads) {
            if (noPhotos == null && a.photos.isEmpty()) noPhotos = a;
            if (noPrice == null && a.price == null) noPrice = a;
        }
        String[] tip;
        if (ads.isEmpty()) {
            tip = new String[]{"post", "Post an ad", "You have no active ads. Post one and buyers near you can find it."};
        } else if (noPhotos != null) {
            tip = new String[]{"photos", "Add photos", "\"" + noPhotos.title + "\" has no photos. Ads with photos get more replies."};
        } else if (noPrice != null) {
            tip = new String[]{"price", "Add a price", "\"" + noPrice.title + "\" shows no price. Buyers skip ads without one."};
        } else {
            Store.Ad oldest = ads.get(ads.size() - 1);
            long days = (System.currentTimeMillis() - Math.max(oldest.created, oldest.refreshed)) / 86400000L;
            tip = new String[]{"refresh", "Refresh your ad", "\"" + oldest.title + "\" went on the list " + days
                    + (days == 1 ? " day" : " days") + " ago. Refresh it to bring it back to the top."};
        }
        return Json.o("data", Json.o("type", tip[0], "status", Json.o("code", 200, "message", "OK"),
                "data", Json.o("title", tip[1], "message", tip[2])));
    }

    /** From to of the prices of similar active ads in the category (sharing a title word), else all of it. */
    private Object priceSuggestion(StubServer.Req r) throws Exception {
        auth(r);
        Store st = r.store();
        String title = java.net.URLDecoder.decode(r.v("title"), "UTF-8").toLowerCase(Locale.US);
        String cat = r.q("category_id");
        List<Long> like = new ArrayList<>(), all = new ArrayList<>();
        for (Store.Ad a : st.ads.values()) {
            if (!"active".equals(a.status) || a.price == null || (cat != null && !st.inCategory(a.categoryId, cat))) continue;
            all.add(a.price);
            for (String w : title.split("\\W+")) {
                if (w.length() > 2 && a.title.toLowerCase(Locale.US).contains(w)) {
                    like.add(a.price);
                    break;
                }
            }
        }
        List<Long> use = like.isEmpty() ? all : like;
        if (use.isEmpty()) return Json.o("data", Json.o("status", Json.o("code", 404, "message", "No suggestion"), "data", Json.o()));
        use.sort(null);
        return Json.o("data", Json.o("status", Json.o("code", 200, "message", "OK"),
                "data", Json.o("priceFrom", use.get(0), "priceTo", use.get(use.size() - 1))));
    }

    private Object reusedSlots(StubServer.Req r) {
        auth(r);
        Store st = r.store();
        Store.User u = user(r);
        Store.Category top = st.top(r.f("category_id"));
        int used = 0;
        // A guest has posted nothing yet, so every free ad is left.
        for (Store.Ad a : u == null ? new ArrayList<Store.Ad>() : st.adsOf(u.id, "active")) if (top != null && top == st.top(a.categoryId)) used++;
        int limit = 10;
        return Json.o("status", Json.o("code", 200, "message", "OK"), "data", Json.o("limit", limit, "remaining", Math.max(0, limit - used),
                "remaining_free", Math.max(0, limit - used), "remaining_paid", 0, "used_slots", used, "alog", Json.o("alog", u == null ? null : u.alog)));
    }

    private Object facebook(StubServer.Req r, boolean link) {
        auth(r);
        Store.User u = r.store().users.get(r.v("user"));
        if (u == null) throw new StubServer.Fail(404, Json.o("error", Json.o("code", "not_found", "detail", "No such user", "status", 404, "title", "Not found")));
        if (link && Json.empty(r.q("token"))) {
            throw new StubServer.Fail(400, Json.o("error", Json.o("code", "invalid_token", "detail", "A Facebook token is required", "status", 400, "title", "Invalid data")));
        }
        u.fbToken = link ? r.q("token") : null;
        // the settings screen takes status code "1" as a done unlink
        if (!link) return Json.o("data", Json.o("status", Json.o("code", "1", "message", "Your Facebook account was unlinked"), "type", "unlinked"));
        return Json.o("data", Json.o("status", Json.o("code", 200, "message", "OK"), "type", "linked",
                "data", Json.o("email", u.email, "id", u.fbToken, "link", "", "name", u.name, "profile_photo", "")));
    }

    private static Map<String, Object> pkg(Store.BoostPackage p) {
        return Json.o("id", p.id, "code", p.code, "name_en", p.name, "description", p.description, "parameters", "", "duration", p.days,
                "type", "promotion", "simple_user", 1, "business_user", 1, "slots", 0, "multiplier", 1,
                "default_price", String.valueOf(p.price), "product_id", p.productId);
    }
}
