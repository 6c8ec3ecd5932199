package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** i2 chat: thread lists, conversations, sending (by thread, by ad, contact form), flags, unread count. */
final class I2Messages implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.get("/i2/myaccount/answers", r -> list(r, "sell", null));
        s.get("/i2/myaccount/answers/{box}", r -> {
            String box = r.v("box");
            if (box.equals("all") || box.equals("buy") || box.equals("sell") || box.equals("archive")) return list(r, box, null);
            if (box.equals("sent")) return list(r, "buy", null);
            return list(r, "all", box);
        });
        s.get("/i2/myaccount/answer/{id}", r -> {
            Store.User u = r.needUser();
            return conversation(r, thread(r, u, r.v("id")), u);
        });
        s.get("/i2/myaccount/answer", r -> {
            Store.User u = r.needUser();
            Store.Ad a = I2Listing.ad(r, r.q("adID"));
            Store.Thread t = r.store().threadFor(a.id, u.id);
            if (t == null) return Json.o("id", null, "form_status", status(r.store(), null, a, u), "ad", adOf(r, a, u),
                    "user", userOf(r.store().users.get(a.userId)), "answers", Json.l());
            return conversation(r, t, u);
        });
        s.post("/i2/myaccount/answer", this::send);
        s.get("/i2/ajax/ad/contact/{id}", r -> {
            Store.Ad a = I2Listing.ad(r, r.v("id"));
            Store.User u = r.user();
            return Json.o("status", "ok", "is_logged", u != null, "email", u == null ? null : u.email, "captcha", false,
                    "ad_id", a.id, "fields", Json.l("txt", "email"));
        });
        s.post("/i2/ajax/ad/contact/{id}", this::contact);
        s.get("/i2/myaccount/newestmessage", r -> {
            Store.User u = r.needUser();
            int n = 0;
            for (Store.Thread t : r.store().threads.values()) if (mine(t, u)) n += t.unread(u.id);
            return Json.o("status", "ok", "count", String.valueOf(n));
        });
        s.get("/i2/myaccount/answers_rightmenu", r -> {
            Store.User u = r.needUser();
            List<Object> ads = new ArrayList<>();
            for (Store.Ad a : r.store().adsOf(u.id, null)) {
                int n = 0;
                for (Store.Thread t : r.store().threads.values()) if (t.adId.equals(a.id)) n++;
                if (n > 0) ads.add(Json.o("id", a.id, "title", a.title, "count", n));
            }
            return Json.o("status", "ok", "ads", ads);
        });
        s.post("/i2/ajax/myaccount/star", r -> {
            Store.User u = r.needUser();
            Store.Thread t = thread(r, u, r.f("id"));
            if (Json.on(r.f("selected"))) t.starred.add(u.id);
            else t.starred.remove(u.id);
            return Json.ok();
        });
        s.post("/i2/ajax/myaccount/activatemessage", r -> {
            Store.User u = r.needUser();
            thread(r, u, r.f("messageID")).archived.remove(u.id);
            return Json.ok();
        });
        s.post("/i2/ajax/myaccount/removemessage", r -> {
            Store.User u = r.needUser();
            thread(r, u, r.f("messageID")).archived.add(u.id);
            return Json.ok();
        });
        s.post("/i2/ajax/myaccount/cleararchive", r -> {
            Store.User u = r.needUser();
            for (Store.Thread t : r.store().threads.values()) {
                if (mine(t, u) && t.archived.remove(u.id)) t.archived.add("hidden:" + u.id);
            }
            return Json.ok();
        });
        s.post("/i2/ajax/myaccount/blockuser", r -> {
            Store.User u = r.needUser();
            String who = r.f("blocked");
            Store.Thread t = who == null ? null : r.store().threads.get(who);
            if (t != null && mine(t, u)) who = t.other(u.id);
            if (who == null || !r.store().users.containsKey(who)) return Json.o("status", "error", "message", "Unknown user");
            if (Json.on(r.f("value"))) u.blocked.add(who);
            else u.blocked.remove(who);
            return Json.ok();
        });
    }

    static boolean mine(Store.Thread t, Store.User u) {
        return (t.buyerId.equals(u.id) || t.sellerId.equals(u.id)) && !t.archived.contains("hidden:" + u.id);
    }

    private static Store.Thread thread(StubServer.Req r, Store.User u, String id) {
        Store.Thread t = id == null ? null : r.store().threads.get(id);
        if (t == null || !mine(t, u)) throw new StubServer.Fail(404, Json.o("status", "error", "message", "No such conversation"));
        return t;
    }

    /** Threads of the logged-in user: box all/buy/sell/archive, or those of one of the user's ads. */
    private Object list(StubServer.Req r, String box, String adId) {
        Store st = r.store();
        Store.User u = r.needUser();
        boolean star = Json.on(r.q("star")), unread = Json.on(r.q("unreaded"));
        List<Store.Thread> found = new ArrayList<>();
        for (Store.Thread t : st.threads.values()) {
            if (!mine(t, u) || t.posts.isEmpty()) continue;
            boolean archived = t.archived.contains(u.id);
            if (box.equals("archive") != archived) continue;
            if (box.equals("buy") && !t.buyerId.equals(u.id) || box.equals("sell") && !t.sellerId.equals(u.id)) continue;
            if (adId != null && !t.adId.equals(adId)) continue;
            if (star && !t.starred.contains(u.id) || unread && t.unread(u.id) == 0) continue;
            found.add(t);
        }
        found.sort((a, b) -> Long.compare(last(b).time, last(a).time));
        int page = Json.empty(r.q("page")) || r.q("page").equals("0") ? 1 : Integer.parseInt(r.q("page"));
        int from = (page - 1) * st.pageSize, to = Math.min(found.size(), from + st.pageSize);
        List<Object> out = new ArrayList<>();
        for (int i = from; i < to; i++) {
            Store.Thread t = found.get(i);
            Store.Ad a = st.ads.get(t.adId);
            Store.User other = st.users.get(t.other(u.id));
            Store.Post p = last(t);
            out.add(Json.o("id", t.id, "last_post_date_label", Store.dateLabel(p.time), "last_post_date", Store.date(p.time),
                    "user", other == null ? "" : other.name, "recievers", other == null ? "" : other.name,
                    "topics_count", t.posts.size(), "unreaded_count", t.unread(u.id), "ad_title", a.title, "text", p.text,
                    "has_attachments", !p.attachments.isEmpty(), "star", t.starred.contains(u.id),
                    "ad_url_thumb", a.photos.isEmpty() ? "" : Store.photoUrl(r.base(), a.photos.get(0), Store.SIZES[1]),
                    "type", t.buyerId.equals(u.id) ? "buy" : "sell", "ad_inactive", !"active".equals(a.status),
                    "user_online_status", 0, "user_online_message", ""));
        }
        return Json.o("status", "ok", "messages", out, "page", page, "total_items", found.size(),
                "total_pages", (found.size() + st.pageSize - 1) / st.pageSize, "items_on_page", out.size());
    }

    private static Store.Post last(Store.Thread t) {
        return t.posts.get(t.posts.size() - 1);
    }

    private static Map<String, Object> adOf(StubServer.Req r, Store.Ad a, Store.User u) {
        return Json.o("title", a.title, "thumbnail", a.photos.isEmpty() ? "" : Store.photoUrl(r.base(), a.photos.get(0), Store.SIZES[1]),
                "type", "", "url", r.store().adUrl(r.base(), a), "id", a.id, "is_available", "active".equals(a.status),
                "phone", a.phone, "is_cod_ad", false, "is_owned", a.userId.equals(u.id), "category_id", a.categoryId,
                "category_l1_id", r.store().top(a.categoryId) == null ? "" : r.store().top(a.categoryId).id);
    }

    private static Map<String, Object> status(Store st, Store.Thread t, Store.Ad a, Store.User u) {
        String other = t == null ? a.userId : t.other(u.id);
        boolean blocked = u.blocked.contains(other) || st.users.containsKey(other) && st.users.get(other).blocked.contains(u.id);
        return Json.o("active", "active".equals(a.status) && !blocked, "star", t != null && t.starred.contains(u.id),
                "archived", t != null && t.archived.contains(u.id), "can_block", t != null, "is_blocked", u.blocked.contains(other),
                "badge", 0, "has_upload", true, "ad_inactive", !"active".equals(a.status));
    }

    /** The conversation as the viewer sees it; reading it marks it read. */
    static Map<String, Object> conversation(StubServer.Req r, Store.Thread t, Store.User u) {
        Store st = r.store();
        Store.Ad a = st.ads.get(t.adId);
        Store.User other = st.users.get(t.other(u.id));
        Integer seen = t.read.get(u.id);
        List<Object> answers = new ArrayList<>();
        for (int i = 0; i < t.posts.size(); i++) {
            Store.Post p = t.posts.get(i);
            List<Object> att = new ArrayList<>();
            for (String k : p.attachments) {
                byte[] name = st.images.get(k + ":name");
                att.add(Json.o("name", name == null ? k : new String(name, java.nio.charset.StandardCharsets.UTF_8), "url", Store.photoUrl(r.base(), k, Store.SIZES[0])));
            }
            boolean own = p.from.equals(u.id);
            answers.add(Json.o("id", p.id, "date_label", Store.dateLabel(p.time), "date", Store.date(p.time),
                    "type", own ? "sent" : "received", "message", p.text,
                    "unread", !own && (seen == null || i >= seen), "read_at", null, "read_at_label", null, "buttons", null,
                    "attachments", att));
        }
        t.read.put(u.id, t.posts.size());
        Map<String, Object> status = status(st, t, a, u);
        return Json.o("status", "ok", "id", t.id, "form_status", status, "ad", adOf(r, a, u),
                "user", userOf(other), "ratings", null, "formErrors", null, "answers", answers);
    }

    /** The other side of a conversation, as conversation.User reads it. */
    private static Map<String, Object> userOf(Store.User other) {
        return Json.o("id", other == null ? null : other.id, "numeric_user_id", other == null ? null : other.id,
                "label", other == null ? "" : other.name, "online_status", 0);
    }

    private Object send(StubServer.Req r) {
        Store st = r.store();
        Store.User u = r.needUser();
        String text = Json.blank(r.f("answer[message]")).trim();
        Store.Thread t;
        if (!Json.empty(r.f("answer[id]"))) {
            t = thread(r, u, r.f("answer[id]"));
        } else {
            Store.Ad a = I2Listing.ad(r, r.f("answer[adID]"));
            if (a.userId.equals(u.id)) return Json.o("status", "error", "formErrors", Json.o("message", "This is your own ad"));
            t = st.threadFor(a.id, u.id);
            if (t == null && !text.isEmpty()) t = st.newThread(a, u.id);
            if (t == null) return Json.o("status", "error", "formErrors", Json.o("message", "Write a message"), "answers", Json.l());
        }
        List<String> files = attachments(st, r.f("riak_key"));
        if (text.isEmpty() && files.isEmpty()) return Json.o("status", "error", "formErrors", Json.o("message", "Write a message"), "answers", Json.l());
        Map<String, Object> status = status(st, t, st.ads.get(t.adId), u);
        if (!(Boolean) status.get("active")) return Json.o("status", "error", "formErrors", Json.o("message", "You cannot reply to this conversation"));
        st.addPost(t, u.id, text, System.currentTimeMillis()).attachments.addAll(files);
        return conversation(r, t, u);
    }

    private static List<String> attachments(Store st, String riakKey) {
        List<String> out = new ArrayList<>();
        Store.Upload up = Json.empty(riakKey) ? null : st.uploads.remove(riakKey);
        if (up != null) out.addAll(up.slots.values());
        return out;
    }

    /** The first message from an ad's contact form; a guest gives an e-mail. */
    private Object contact(StubServer.Req r) {
        Store st = r.store();
        Store.Ad a = I2Listing.ad(r, r.v("id"));
        Store.User u = r.user();
        String text = Json.blank(r.f("contact[txt]")).trim(), email = Json.blank(r.f("contact[email]")).trim();
        if (text.isEmpty()) return Json.formErrors("txt", "Write a message");
        if (u == null) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Json.formErrors("email", "Enter a valid e-mail address");
            u = st.findUser(email);
            if (u == null) {
                u = new Store.User();
                u.email = email;
                u.name = email.substring(0, email.indexOf('@'));
                u.confirmed = false;
                st.addUser(u);
            }
        }
        if (a.userId.equals(u.id)) return Json.formErrors("txt", "This is your own ad");
        Store.Thread t = st.threadFor(a.id, u.id);
        if (t == null) t = st.newThread(a, u.id);
        st.addPost(t, u.id, text, System.currentTimeMillis()).attachments.addAll(attachments(st, r.f("riak_key")));
        return Json.o("status", "ok", "message", "Your message was sent", "id", t.id, "thread_id", t.id);
    }
}
