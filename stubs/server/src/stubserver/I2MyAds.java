package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** i2 "my ads": the lists by status, details, and the owner's actions (activate, refresh, remove, deactivate, express refresh, boost). */
final class I2MyAds implements StubServer.Area {

    static final String[][] REASONS = {{"1", "Sold here"}, {"2", "Sold somewhere else"}, {"3", "No longer for sale"}, {"4", "Other"}};

    @Override
    public void register(StubServer s) {
        s.get("/i2/myaccount/{type}", this::list);
        s.get("/i2/myaccount", this::list);
        s.get("/i2/myaccount/details/{id}", r -> {
            Store.Ad a = own(r, r.v("id"));
            return Json.o("status", "ok", "ad", myAd(r, a));
        });
        s.get("/i2/ajax/myaccount/activate", r -> {
            Store.Ad a = own(r, r.q("id"));
            if (!"archive".equals(a.status)) return Json.o("status", "error", "message", "Only inactive ads can be activated");
            a.status = "active";
            a.refreshed = System.currentTimeMillis();
            a.validTo = a.refreshed + 30L * 86400000L;
            a.deactivateReason = null;
            return Json.o("status", "ok", "id", a.id, "dataUrl", r.store().adUrl(r.base(), a), "remaining", 10,
                    "remaining_slots", 10, "remaining_paid", 0);
        });
        s.get("/i2/ajax/myaccount/refresh", r -> {
            Store.Ad a = own(r, r.q("id"));
            if (!"active".equals(a.status)) return Json.o("status", "error", "message", "Only active ads can be refreshed");
            a.refreshed = System.currentTimeMillis();
            a.validTo = a.refreshed + 30L * 86400000L;
            return Json.o("status", "ok", "message", "Your ad was refreshed");
        });
        s.get("/i2/ajax/myaccount/remove", r -> {
            own(r, r.q("id")).status = "removed";
            return Json.o("status", "ok", "message", "Your ad was removed");
        });
        s.get("/i2/definitions/reasonsforterminationad", r -> {
            r.needUser();
            return reasons(true);
        });
        s.get("/i2/myaccount/deactivate/{id}", r -> {
            Store.Ad a = own(r, r.v("id"));
            boolean open = "active".equals(a.status) || "waiting".equals(a.status);
            return Json.o("status", "ok", "id", a.id, "reasons", reasons(false), "error", open ? null : "This ad is not active");
        });
        s.post("/i2/ajax/myaccount/deactivate/{id}", r -> {
            Store.Ad a = own(r, r.v("id"));
            String reason = r.f("reason[id]");
            boolean known = false;
            for (String[] x : REASONS) known |= x[0].equals(reason);
            if (!known) return Json.o("status", "error", "formErrors", Json.o("ad", "Choose a reason"));
            if (!"active".equals(a.status) && !"waiting".equals(a.status)) {
                return Json.o("status", "error", "formErrors", Json.o("ad", "This ad is not active"));
            }
            a.status = "archive";
            a.deactivateReason = reason + (Json.empty(r.f("reason[text]")) ? "" : ": " + r.f("reason[text]"));
            return Json.o("status", "ok");
        });
    }

    /** The reasons as TerminationAdReason (numeric ids) or TerminationReasonsResponse.AdTerminationReason reads them. */
    private static List<Object> reasons(boolean numericIds) {
        List<Object> out = new ArrayList<>();
        for (String[] x : REASONS) {
            Map<String, Object> m = Json.o("id", numericIds ? Integer.valueOf(x[0]) : x[0], "label", x[1], "with_description", x[0].equals("4"));
            if (!numericIds) m.put("success", x[0].equals("1"));
            out.add(m);
        }
        return out;
    }

    static Store.Ad own(StubServer.Req r, String id) {
        Store.User u = r.needUser();
        Store.Ad a = I2Listing.ad(r, id);
        if (!a.userId.equals(u.id)) throw new StubServer.Fail(404, Json.o("status", "error", "error", "Not your ad"));
        return a;
    }

    /** Ads of the logged-in user with the given status (active, waiting, archive, moderated), paged. */
    private Object list(StubServer.Req r) {
        Store st = r.store();
        Store.User u = r.needUser();
        String type = r.v("type") == null ? "active" : r.v("type");
        String status = type.equals("archived") || type.equals("inactive") ? "archive" : type.equals("unconfirmed") ? "waiting" : type;
        List<Store.Ad> ads = st.adsOf(u.id, status.equals("all") ? null : status);
        int page = Json.empty(r.q("page")) || r.q("page").equals("0") ? 1 : Integer.parseInt(r.q("page"));
        int from = (page - 1) * st.pageSize, to = Math.min(ads.size(), from + st.pageSize);
        List<Object> out = new ArrayList<>();
        for (int i = from; i < to; i++) out.add(myAd(r, ads.get(i)));
        int pages = (ads.size() + st.pageSize - 1) / st.pageSize;
        return Json.o("status", "ok", "ads", out, "page", page, "ads_on_page", out.size(), "total_pages", pages,
                "total_ads", ads.size(), "alog", u.alog,
                "next_page_url", to < ads.size() ? r.base() + "i2/myaccount/" + type + "/?json=1&page=" + (page + 1) : null);
    }

    /** The ad as pl.velvolin.data.account.MyAccountAd reads it, with the actions its status allows. */
    static Map<String, Object> myAd(StubServer.Req r, Store.Ad a) {
        Store st = r.store();
        String base = r.base(), i2 = base + "i2/";
        List<Object> actions = new ArrayList<>();
        String edit = I2Adding.editUrl(base, a);
        switch (a.status) {
            case "active":
                actions.add(action("edit", "Edit", edit));
                actions.add(action("refresh", "Refresh", i2 + "ajax/myaccount/refresh/?id=" + a.id + "&json=1"));
                actions.add(action("finish", "Deactivate", i2 + "myaccount/deactivate/" + a.id + "/?json=1"));
                // The app adds its own Promote; "pay" and "expressrefresh" open its boost and refresh screens.
                actions.add(action("expressrefresh", "Express refresh", i2 + "payment/refresh/" + a.id + "/"));
                actions.add(action("pay", "Boost", i2 + "payment/promote/" + a.id + "/"));
                break;
            case "waiting":
                actions.add(action("confirm", "Confirm", i2 + "ajax/myaccount/confirm/?id=" + a.id + "&json=1"));
                actions.add(action("edit", "Edit", edit));
                actions.add(action("remove", "Remove", i2 + "ajax/myaccount/remove/?id=" + a.id + "&json=1"));
                break;
            case "archive":
                actions.add(action("activate", "Activate", i2 + "ajax/myaccount/activate/?id=" + a.id + "&json=1"));
                actions.add(action("edit", "Edit", edit));
                actions.add(action("remove", "Remove", i2 + "ajax/myaccount/remove/?id=" + a.id + "&json=1"));
                break;
            default:
                actions.add(action("edit", "Edit", edit));
                actions.add(action("remove", "Remove", i2 + "ajax/myaccount/remove/?id=" + a.id + "&json=1"));
        }
        int answers = 0, unread = 0, observed = 0;
        for (Store.Thread t : st.threads.values()) {
            if (t.adId.equals(a.id)) {
                answers++;
                unread += t.unread(a.userId);
            }
        }
        for (List<String> l : st.observedAds.values()) if (l.contains(a.id)) observed++;
        String label = a.status.equals("active") ? "Active" : a.status.equals("waiting") ? "Waiting for confirmation"
                : a.status.equals("archive") ? "Inactive" : "Rejected";
        long now = System.currentTimeMillis();
        return Json.o("id", a.id, "title", a.title, "urgent", false, "highlighted", false, "isP24", false, "marketplace_ad", 0,
                "category_id", a.categoryId, "answersTotal", answers, "answersUnreaded", unread, "views", a.views,
                "phone_views", 0, "skype_views", 0, "communicator_views", 0, "ad_observed", observed,
                "photo", a.photos.isEmpty() ? "" : Store.photoUrl(base, a.photos.get(0), Store.SIZES[2]),
                "price", Store.priceLabel(a.price), "valid_from", Store.date(Math.max(a.created, a.refreshed)),
                "valid_to", Store.date(a.validTo), "edit_url", edit, "preview_url", st.adUrl(base, a),
                "promoted_to", a.promotedTo > now ? Store.date(a.promotedTo) : null, "is_ad_promoted", a.promotedTo > now, "ownerActions", actions, "moderated_reason", null,
                "status", a.status, "status_label", label, "status_type", a.status,
                // A boost package's time left and how much of it has passed; none while not promoted.
                "expiry_remaining_in_seconds", a.promotedTo > now ? String.valueOf((a.promotedTo - now) / 1000) : "",
                "new_expiry_date", Store.date(a.validTo),
                "duration_pct", a.promotedTo > now ? (int) Math.max(1, (now - a.promotedFrom) * 100 / (a.promotedTo - a.promotedFrom)) : 0);
    }

    private static Map<String, Object> action(String type, String label, String url) {
        return Json.o("type", type, "icon", type, "enabled", true, "label", label, "url", url, "highlighted", false,
                "highlighted_description", null);
    }
}
