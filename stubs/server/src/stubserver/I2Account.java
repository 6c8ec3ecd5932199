/*
 * Answers the app's i2 account calls against the shared Store: login, registration, password
 * reminders, code confirmation, autologin, logout, social login, the account menu counters and the
 * settings pages. Registration, reminders and password changes issue a code through
 * Store.issueCode. Reminders and password changes also keep the new password in pendingPassword.
 * It replaces the password only when a login or ajax confirm call presents that user's last issued
 * code, which also marks the account confirmed (and at login turns its waiting ads active).
 * session() ties a fresh session id to the user, sets it as the cookie and, when the request
 * carries a token, also maps that device token to the user. Register and remind record in
 * codeAsked which login the device asked a code for, so byCode can find the user before any
 * session exists. Settings routes go through needUser and keep several values as strings in the
 * user's settings map, where flag reads any missing flag setting as "1".
 */
package stubserver;

import java.util.Map;

/** i2 account: login, register, SMS codes, password, logout, counters and the settings pages. */
final class I2Account implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.post("/i2/ajax/account", this::login);
        s.post("/i2/ajax/account/register", this::register);
        s.post("/i2/ajax/account/password", this::remind);
        s.post("/i2/ajax/account/remindpasswordconfirmad", r -> {
            Store.User u = r.store().users.get(r.f("user"));
            Store.Ad a = r.store().ads.get(r.f("ad"));
            if (u == null && a != null) u = r.store().users.get(a.userId);
            if (u == null) return Json.formErrors("user", "Unknown user");
            r.store().issueCode(u.phone != null ? u.phone : u.email);
            return Json.o("status", "ok", "message", "We sent you a new code");
        });
        s.get("/i2/ajax/account/logout", r -> {
            String sid = r.cookie(StubServer.COOKIE);
            if (sid != null) r.store().sessions.remove(sid);
            if (!Json.empty(r.q("token"))) r.store().devices.remove(r.q("token"));
            r.setCookie(StubServer.COOKIE, "deleted; Max-Age=0");
            return Json.ok();
        });
        s.post("/i2/ajax/account/facebooklogin", r -> social(r, r.f("token"), "Facebook user"));
        s.post("/i2/ajax/account/googlelogin", r -> social(r, r.f("code"), "Google user"));
        s.get("/i2/ajax/account/confirm", r -> {
            Store.User u = byCode(r, r.q("code"));
            if (u == null) return Json.o("status", "error", "error", "The code is not valid");
            u.confirmed = true;
            if (u.pendingPassword != null) {
                u.password = u.pendingPassword;
                u.pendingPassword = null;
            }
            session(r, u);
            return Json.o("status", "ok", "user_id", u.id);
        });
        // The site's activation link (/account/confirm/?code=...), which the app opens as an i2 link.
        s.get("/i2/account/confirm/{*}", r -> {
            Store.User u = byCode(r.store(), Json.empty(r.q("code")) ? r.v("*") : r.q("code"));
            if (u == null) return Json.o("status", "error", "error", "The activation link is not valid");
            u.confirmed = true;
            return Json.o("status", "ok", "user_id", u.id);
        });
        s.get("/i2/ajax/account/autologin", r -> {
            Store st = r.store();
            String id = st.alogs.get(Json.blank(r.q("code")));
            Store.User u = id != null ? st.users.get(id) : byCode(r, r.q("code"));
            if (u == null) return Json.o("status", "error", "errorKey", "invalid_code");
            u.confirmed = true;
            session(r, u);
            return Json.o("status", "ok", "user_id", u.id, "hasPassword", u.password != null, "hasSmsPassword", u.phone != null);
        });
        s.get("/i2/account/menu", r -> counters(r.store(), r.needUser()));

        // settings
        s.get("/i2/myaccount/settings", r -> settings(r.store(), r.needUser()));
        s.get("/i2/myaccount/settings_password", r -> Json.o("status", "ok", "has_password", r.needUser().password != null ? "1" : "0",
                "has_rules", "0"));
        s.post("/i2/myaccount/settings_password", this::changePassword);
        s.get("/i2/myaccount/settings_notifications", r -> {
            Store.User u = r.needUser();
            return Json.o("status", "ok", "newsletter", flag(u, "newsletter"), "notifications", flag(u, "notifications"),
                    "alarms", flag(u, "alarms"));
        });
        s.post("/i2/myaccount/settings_notifications", r -> {
            Store.User u = r.needUser();
            for (String k : new String[]{"newsletter", "notifications", "alarms"}) if (r.f(k) != null) u.settings.put(k, r.f(k));
            return Json.ok();
        });
        s.post("/i2/myaccount/settings_changeemail", r -> {
            Store.User u = r.needUser();
            String email = Json.blank(r.f("changeemail[email]")).trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Json.formErrors("email", "Enter a valid e-mail address");
            Store.User other = r.store().findUser(email);
            if (other != null && other != u) return Json.formErrors("email", "This e-mail is already used");
            u.email = email;
            return Json.ok();
        });
        s.get("/i2/myaccount/settings_personal", r -> {
            Store.User u = r.needUser();
            Store.City c = u.cityId == null ? null : r.store().cities.get(u.cityId);
            return Json.o("status", "ok", "default", Json.o("city_id", u.cityId, "district_id", u.districtId, "person", u.name,
                    "phone", u.phone, "autocomplete_disabled", flag(u, "autocomplete_disabled"), "hide_user_ads", flag(u, "hide_user_ads")),
                    "city_label", c == null ? "" : c.name, "fb_connected", u.fbToken != null, "email", u.email);
        });
        s.post("/i2/ajax/myaccount/settings_personal", this::savePersonal);
        s.get("/i2/myaccount/settings_delete", r -> {
            Store.User u = r.needUser();
            u.settings.put("removehash", r.store().secret(6));
            return Json.o("status", "ok", "removehash", u.settings.get("removehash"));
        });
        s.post("/i2/ajax/myaccount/settings_delete", this::deleteUser);
        s.get("/i2/ajax/myaccount/settings_sms", r -> Json.o("status", "ok", "phone", r.needUser().settings.get("sms_phone")));
        s.post("/i2/ajax/myaccount/settings_sms", r -> {
            Store.User u = r.needUser();
            String phone = Json.blank(r.f("sms[phone]"));
            // the app's form takes the 9 digits after the leading 0 or +63
            if (Store.norm(phone).length() < 9) return Json.formErrors("phone", "Enter a valid mobile number");
            u.settings.put("sms_phone", phone);
            return Json.ok();
        });
        s.get("/i2/ajax/myaccount/removesmsnotifications", r -> {
            r.needUser().settings.remove("sms_phone");
            return Json.ok();
        });
        s.get("/i2/ajax/myaccount/settings_gg", r -> Json.o("status", "ok", "gg", r.needUser().settings.get("gg")));
        s.post("/i2/ajax/myaccount/ggauth", r -> {
            r.needUser();
            r.store().issueCode(r.f("gg-uid"));
            return Json.ok();
        });
        s.post("/i2/ajax/myaccount/settings_gg", r -> {
            Store.User u = r.needUser();
            if (!Json.blank(r.f("gg[gg-auth-code]")).equals(r.store().lastCode(r.f("gg[gg-uid]")))) {
                return Json.formErrors("gg-auth-code", "The code is not valid");
            }
            u.settings.put("gg", r.f("gg[gg-uid]"));
            return Json.ok();
        });
        s.post("/i2/ajax/myaccount/startnewsms", r -> {
            Store.User u = r.needUser();
            String phone = Json.blank(r.f("phone"));
            if (Store.norm(phone).length() < 10) return Json.formErrors("phone", "Enter a valid mobile number");
            Store.User other = r.store().findUser(phone);
            if (other != null && other != u) return Json.formErrors("phone", "This number is already used");
            u.settings.put("new_phone", phone);
            r.store().issueCode(phone);
            return Json.o("status", "ok", "token", u.alog, "phone", phone);
        });
        s.post("/i2/ajax/myaccount/newsms", r -> {
            Store.User u = r.needUser();
            String phone = Json.blank(r.f("phone"));
            if (!Store.norm(phone).equals(Store.norm(u.settings.get("new_phone")))
                    || !Json.blank(r.f("password")).equals(r.store().lastCode(phone))) {
                return Json.formErrors("password", "The code is not valid");
            }
            u.phone = phone;
            u.settings.remove("new_phone");
            return Json.ok();
        });
        s.post("/i2/ajax/contact/feedbackapi", r -> {
            if (Json.empty(r.f("contact[description]")) && Json.empty(r.f("contact[rating]"))) return Json.formErrors("description", "Write something");
            r.store().hits.add("feedback?rating=" + r.f("contact[rating]") + "&text=" + r.f("contact[description]"));
            return Json.ok();
        });
    }

    /** hasSmsPassword: the account's mobile number is confirmed by an SMS code. */
    static Map<String, Object> loginResponse(Store.User u) {
        return Json.o("status", "ok", "user_id", u.id, "hasPassword", u.password != null, "hasSmsPassword", u.phone != null && u.confirmed,
                "fb_id", u.fbToken, "jwt", u.jwt, "alog", u.alog, "marketplace_seller", 0,
                "marketplace_user_lbcx_enabled", 0, "marketplace_seller_categories", Json.l());
    }

    static void session(StubServer.Req r, Store.User u) {
        String sid = r.store().secret(12);
        r.store().sessions.put(sid, u.id);
        if (!Json.empty(r.q("token"))) r.store().devices.put(r.q("token"), u.id);
        r.setCookie(StubServer.COOKIE, sid);
    }

    /**
     * The user the request names (the session's, else the one whose login this device asked a code
     * for), if this is that user's last issued code.
     */
    static Store.User byCode(StubServer.Req r, String code) {
        Store st = r.store();
        Store.User u = r.user() != null ? r.user() : st.findUser(Json.blank(st.codeAsked.get(Json.blank(r.q("token")))));
        return u != null && !Json.empty(code) && (code.equals(st.lastCode(u.phone)) || code.equals(st.lastCode(u.email))) ? u : null;
    }

    /** The user whose last issued code this is: an activation link names nothing but its code. */
    static Store.User byCode(Store st, String code) {
        if (Json.empty(code)) return null;
        for (Store.User u : st.users.values()) {
            if (code.equals(st.lastCode(u.phone)) || code.equals(st.lastCode(u.email))) return u;
        }
        return null;
    }

    /** Password, or the last SMS code sent to the user (which also confirms the account). */
    private Object login(StubServer.Req r) {
        Store st = r.store();
        String login = Json.blank(r.f("login[email_phone]")).trim(), pw = Json.blank(r.f("login[password]"));
        if (login.isEmpty()) return Json.formErrors("login", "Enter your e-mail or mobile number");
        Store.User u = st.findUser(login);
        if (u == null) return Json.formErrors("login", "There is no account with this e-mail or mobile number");
        if (pw.isEmpty()) return Json.formErrors("password", "Enter your password");
        boolean code = pw.equals(st.lastCode(login)) || pw.equals(st.lastCode(u.phone)) || pw.equals(st.lastCode(u.email));
        if (!code && !pw.equals(u.password)) return Json.formErrors("password", "Invalid login or password");
        if (!code && !u.confirmed) return Json.formErrors("sms_password", "Confirm your number with the code we sent you");
        if (code) {
            u.confirmed = true;
            if (u.pendingPassword != null) {
                u.password = u.pendingPassword;
                u.pendingPassword = null;
            }
            for (Store.Ad a : st.adsOf(u.id, "waiting")) a.status = "active";
        }
        session(r, u);
        return loginResponse(u);
    }

    private Object register(StubServer.Req r) {
        Store st = r.store();
        String login = r.f("register[email_phone]");
        boolean shortForm = login == null;
        if (shortForm) login = !Json.empty(r.f("register[phone]")) ? r.f("register[phone]") : r.f("register[email]");
        login = Json.blank(login).trim();
        String pw = r.f("register[password]"), pw2 = r.f("register[password2]");
        if (login.isEmpty()) return Json.formErrors("user", "Enter your mobile number");
        boolean email = login.contains("@");
        if (email ? !login.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : Store.norm(login).length() != 10) {
            return Json.formErrors("user", "Enter a valid mobile number");
        }
        Store.User u = st.findUser(login);
        if (u != null && u.confirmed) return Json.formErrors("user", "This number is already registered");
        if (!shortForm) {
            if (Json.blank(pw).length() < 6) return Json.formErrors("password", "Use at least 6 characters");
            if (!Json.blank(pw).equals(pw2)) return Json.formErrors("password2", "The passwords do not match");
        }
        if ("0".equals(r.f("register[rules]"))) return Json.formErrors("rules", "Accept the terms of use");
        if (u == null) {
            u = new Store.User();
            u.confirmed = false;
            if (email) u.email = login;
            else u.phone = login;
            st.addUser(u);
        }
        if (!Json.empty(r.f("register[email]")) && u.email == null) u.email = r.f("register[email]");
        u.name = Json.empty(r.f("register[default_name]")) ? (u.name == null ? login : u.name) : r.f("register[default_name]");
        if (!shortForm) u.password = pw;
        st.codeAsked.put(Json.blank(r.q("token")), login);
        st.issueCode(login);
        return Json.o("status", "ok", "user_id", u.id, "message", "We sent a code to " + login);
    }

    /** Forgot password / resend code: a new code goes out; a new password takes effect on login with it. */
    private Object remind(StubServer.Req r) {
        Store st = r.store();
        String login = Json.blank(r.f("register[email_phone]")).trim();
        if (login.isEmpty()) return Json.formErrors("user", "Enter your mobile number");
        Store.User u = st.findUser(login);
        if (u == null) return Json.formErrors("user", "There is no account with this mobile number");
        String pw = r.f("register[password]");
        if (!Json.empty(pw)) {
            if (pw.length() < 6) return Json.formErrors("password", "Use at least 6 characters");
            if (!pw.equals(r.f("register[password2]"))) return Json.formErrors("password2", "The passwords do not match");
            u.pendingPassword = pw;
        }
        st.codeAsked.put(Json.blank(r.q("token")), login);
        st.issueCode(login);
        return Json.o("status", "ok", "message", "We sent a code to " + login);
    }

    private Object social(StubServer.Req r, String token, String name) {
        if (Json.empty(token)) return Json.o("status", "error", "error", "No token", "errorKey", "no_token");
        Store st = r.store();
        Store.User u = null;
        for (Store.User x : st.users.values()) if (token.equals(x.fbToken)) u = x;
        if (u == null) {
            u = new Store.User();
            u.name = name;
            u.fbToken = token;
            st.addUser(u);
        }
        session(r, u);
        return loginResponse(u);
    }

    static Map<String, Object> counters(Store st, Store.User u) {
        int unread = 0, in = 0, out = 0, archived = 0;
        for (Store.Thread t : st.threads.values()) {
            if (!t.buyerId.equals(u.id) && !t.sellerId.equals(u.id)) continue;
            unread += t.unread(u.id);
            if (t.archived.contains(u.id)) archived++;
            else if (t.sellerId.equals(u.id)) in++;
            else out++;
        }
        return Json.o("status", "ok", "activeAds", st.adsOf(u.id, "active").size(), "waitingAds", st.adsOf(u.id, "waiting").size(),
                "moderatedAds", st.adsOf(u.id, "moderated").size(), "archiveAds", st.adsOf(u.id, "archive").size(),
                "unreadedAnswers", unread, "messagesIn", in, "messagesOut", out, "messagesArchive", archived,
                "_unconfirmedAds", st.adsOf(u.id, "waiting").size(), "login", u.email != null ? u.email : u.phone,
                "user_id", u.id, "default_person", u.name, "jwt", u.jwt, "marketplace_seller", 0,
                "marketplace_seller_categories", Json.l(), "fb_profile_photo", null);
    }

    private static Object settings(Store st, Store.User u) {
        return Json.o("status", "ok", "email", u.email);
    }

    private static String flag(Store.User u, String k) {
        String v = u.settings.get(k);
        return v == null ? "1" : v;
    }

    /** The new password and its repeat; it takes effect on login with the SMS code sent now (or sent again). */
    private Object changePassword(StubServer.Req r) {
        Store.User u = r.needUser();
        String pw = Json.blank(r.f("password[password]")), pw2 = Json.blank(r.f("password[password2]"));
        if (pw.length() < 6) return Json.formErrors("password", "Use at least 6 characters");
        if (!pw.equals(pw2)) return Json.formErrors("password2", "The passwords do not match");
        u.pendingPassword = pw;
        r.store().issueCode(u.phone != null ? u.phone : u.email);
        return Json.ok();
    }

    private Object savePersonal(StubServer.Req r) {
        Store.User u = r.needUser();
        Store st = r.store();
        String city = r.f("default[city_id]"), person = r.f("default[person]"), phone = r.f("default[phone]");
        if (person != null && person.trim().isEmpty()) return Json.formErrors("person", "Enter your name");
        if (!Json.empty(city) && !st.cities.containsKey(city)) return Json.formErrors("city_id", "Choose a city");
        if (!Json.empty(phone) && Store.norm(phone).length() < 10) return Json.formErrors("phone", "Enter a valid mobile number");
        if (person != null) u.name = person.trim();
        if (!Json.empty(city)) {
            u.cityId = city;
            u.regionId = st.cities.get(city).regionId;
            u.districtId = Json.empty(r.f("default[district_id]")) ? null : r.f("default[district_id]");
        }
        if (!Json.empty(phone)) u.phone = phone;
        for (String k : new String[]{"skype", "gg", "autocomplete_disabled", "hide_user_ads"}) {
            if (r.f("default[" + k + "]") != null) u.settings.put(k, r.f("default[" + k + "]"));
        }
        return Json.o("status", "ok", "message", "Saved");
    }

    private Object deleteUser(StubServer.Req r) {
        Store.User u = r.needUser();
        Store st = r.store();
        if (!Json.on(r.f("delete[accept]"))) return Json.formErrors("accept", "Confirm that you want to delete the account");
        if (u.settings.get("removehash") != null && !u.settings.get("removehash").equals(r.f("removehash"))) {
            return Json.formErrors("removehash", "The link is not valid any more");
        }
        for (Store.Ad a : st.adsOf(u.id, null)) a.status = "removed";
        st.sessions.values().removeIf(u.id::equals);
        st.alogs.remove(u.alog);
        st.users.remove(u.id);
        return Json.ok();
    }
}
