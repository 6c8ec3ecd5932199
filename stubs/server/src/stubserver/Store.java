package stubserver;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The server's in-memory state, seeded from stubserver/seed.json. Plain public fields. */
public final class Store {

    public static class Category {
        public String id, parentId, name, code, url;
        public int maxPhotos = 8;
        public List<Category> children = new ArrayList<>();
    }

    /** A parameter of the posting form and the search filters. */
    public static class Param {
        public String key, label, type, suffix;
        public boolean required;
        /** Option key to label, in order, for select parameters. */
        public Map<String, String> values = new LinkedHashMap<>();
        /** Top or leaf category ids the parameter applies to (and their subtrees); empty = all. */
        public List<String> categories = new ArrayList<>();

        public String postKey() {
            return "param_" + key;
        }
    }

    public static class District {
        public String id, name, cityId;
    }

    public static class City {
        public String id, name, regionId;
        public double lat, lon;
        public List<District> districts = new ArrayList<>();
    }

    public static class Region {
        public String id, name;
        public List<City> cities = new ArrayList<>();
    }

    public static class User {
        public String id, name, email, phone, password, cityId, districtId, regionId;
        public boolean business;
        /** False until the registration code is used. */
        public boolean confirmed = true;
        public String alog, jwt, pendingPassword, fbToken, gcmDevice;
        public long created;
        public Set<String> blocked = new LinkedHashSet<>();
        /** Settings pages' values (notifications, sms phone, pending phone...). */
        public Map<String, String> settings = new LinkedHashMap<>();
    }

    public static class Ad {
        public String id, userId, title, description, categoryId, regionId, cityId, districtId;
        public String person, phone, email;
        /** active, waiting (unconfirmed), archive (deactivated or expired), moderated, removed. */
        public String status = "active";
        public Long price;
        public Map<String, String> params = new LinkedHashMap<>();
        /** Photo keys served under /photos/, in slot order. */
        public List<String> photos = new ArrayList<>();
        public Map<String, Integer> rotation = new HashMap<>();
        public double lat, lon;
        public long created, validTo, refreshed, promotedFrom, promotedTo;
        public int views;
        public String riakKey, deactivateReason;
        /** A partner (P24) ad: messages go through the partner form. */
        public boolean isP24;
        /** Eligible for cash on delivery. */
        public boolean cod;
    }

    public static class Post {
        public String id, from, text;
        public long time;
        public List<String> attachments = new ArrayList<>();
    }

    public static class Thread {
        public String id, adId, buyerId, sellerId;
        public List<Post> posts = new ArrayList<>();
        public Set<String> starred = new LinkedHashSet<>(), archived = new LinkedHashSet<>();
        /** User id to number of posts that user has read. */
        public Map<String, Integer> read = new HashMap<>();

        public String other(String userId) {
            return userId.equals(buyerId) ? sellerId : buyerId;
        }

        public int unread(String userId) {
            int n = 0;
            Integer seen = read.get(userId);
            for (int i = seen == null ? 0 : seen; i < posts.size(); i++) if (!posts.get(i).from.equals(userId)) n++;
            return n;
        }
    }

    public static class Search {
        public String id, label;
        /** The search[...] keys and page query, as the app sent them. */
        public Map<String, String> params = new LinkedHashMap<>();
        public boolean alarm = true;
        public long created;
    }

    /** Photos uploaded for one posting form (riak key): slot to photo key, and the chosen order. */
    public static class Upload {
        public String riakKey;
        public Map<Integer, String> slots = new LinkedHashMap<>();
        public List<Integer> order = new ArrayList<>();
    }

    /** A boost package: what payment/options offers and what payment/start charges (Gold credits) and gives. */
    public static class BoostPackage {
        public String id, code, name, description, productId;
        public int days;
        public long price;
    }

    /** A store payment session opened by payment/start; only the store's confirmation could pay it. */
    public static class Payment {
        public String id, adId, code;
        public boolean paid;
    }

    public final List<BoostPackage> packages = new ArrayList<>();
    /** Session id to the store payment it stands for. */
    public final Map<String, Payment> payments = new HashMap<>();
    public final Map<String, Category> categories = new LinkedHashMap<>();
    public final List<Category> topCategories = new ArrayList<>();
    public final List<Param> params = new ArrayList<>();
    /** The listing's sort orders: key to label, in order. */
    public Param orders = new Param();
    public final List<Region> regions = new ArrayList<>();
    public final Map<String, City> cities = new LinkedHashMap<>();
    public final Map<String, District> districts = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Ad> ads = new LinkedHashMap<>();
    public final Map<String, Thread> threads = new LinkedHashMap<>();
    /** Owner (user id or "device:token") to favourite ad ids / saved searches. */
    public final Map<String, List<String>> observedAds = new HashMap<>();
    public final Map<String, List<Search>> observedSearches = new HashMap<>();
    public final Map<String, Upload> uploads = new HashMap<>();
    /** Photo key to bytes of an uploaded photo or attachment. */
    public final Map<String, byte[]> images = new HashMap<>();
    /** Session cookie to user id; alog to user id; open-API token to expiry time (ms). */
    public final Map<String, String> sessions = new HashMap<>(), alogs = new HashMap<>();
    /** Device token (the app's "token" parameter) to the user last logged in on that device. */
    public final Map<String, String> devices = new HashMap<>();
    /** Device token to the push registration id bound for that device. */
    public final Map<String, String> pushDevices = new HashMap<>();
    /** Device token to the login that device last asked an SMS code for (register, forgot password). */
    public final Map<String, String> codeAsked = new HashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    /** Open-API token (password/i2token/facebook grants) or refresh token to user id. */
    public final Map<String, String> tokenUsers = new HashMap<>(), refreshTokens = new HashMap<>();
    /** How long an open-API token lives, in seconds. */
    public long tokenLifetime = 3600;
    /** Phone/e-mail (normalised) to codes issued, last one last. */
    public final Map<String, List<String>> codes = new HashMap<>();
    public final List<String> hits = new CopyOnWriteArrayList<>(), requests = new CopyOnWriteArrayList<>();
    /** Interests (category ids) per owner, the reasons an ad can be reported for, and abuse reports. */
    public final Map<String, String> interests = new HashMap<>();
    public final List<Map<String, Object>> abuseReasons = new ArrayList<>();
    public final List<Map<String, String>> reports = new ArrayList<>();

    public int pageSize = 10;
    /** Prints each issued code (the command-line server does, so a person can log in). */
    public boolean printCodes;
    private int nextId = 5000;
    private final SecureRandom random = new SecureRandom();

    static Store seeded() {
        try {
            Store s = new Store();
            s.load(readSeed());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read stubserver/seed.json", e);
        }
    }

    private static JsonNode readSeed() throws Exception {
        ObjectMapper m = StubServer.JSON;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in != null) return m.readTree(in);
        }
        File f = new File("stubs/server/data/stubserver/seed.json");
        return m.readTree(Files.readAllBytes(f.toPath()));
    }

    private void load(JsonNode seed) throws Exception {
        ObjectMapper m = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        for (JsonNode c : seed.get("categories")) topCategories.add(addCategory(m.treeToValue(c, Category.class), null));
        for (JsonNode p : seed.get("parameters")) params.add(m.treeToValue(p, Param.class));
        for (JsonNode a : seed.get("abuseReasons")) abuseReasons.add(Json.o("id", a.get("id").asText(), "label", a.get("label").asText(),
                "description_required", a.get("description_required").asBoolean()));
        orders = m.treeToValue(seed.get("orders"), Param.class);
        for (JsonNode r : seed.get("regions")) {
            Region region = m.treeToValue(r, Region.class);
            regions.add(region);
            for (City c : region.cities) {
                c.regionId = region.id;
                cities.put(c.id, c);
                for (District d : c.districts) {
                    d.cityId = c.id;
                    districts.put(d.id, d);
                }
            }
        }
        long now = System.currentTimeMillis();
        for (JsonNode u : seed.get("users")) {
            User user = m.treeToValue(u, User.class);
            user.created = now - 400L * 86400000L;
            addUser(user);
        }
        for (JsonNode a : seed.get("ads")) {
            Ad ad = m.treeToValue(a, Ad.class);
            ad.created = now - a.path("ageHours").asLong(1) * 3600000L;
            ad.validTo = ad.created + 30L * 86400000L;
            User owner = users.get(ad.userId);
            ad.person = owner.name;
            ad.phone = owner.phone;
            ad.email = owner.email;
            for (int i = 1; i <= a.path("photoCount").asInt(0); i++) ad.photos.add("seed" + ad.id + "-" + i);
            placeAd(ad);
            ads.put(ad.id, ad);
        }
        for (JsonNode p : seed.get("packages")) packages.add(m.treeToValue(p, BoostPackage.class));
        for (JsonNode t : seed.get("threads")) {
            Ad ad = ads.get(t.get("adId").asText());
            Thread th = newThread(ad, t.get("buyerId").asText());
            long time = now - 3600000L;
            for (JsonNode p : t.get("posts")) addPost(th, p.get("from").asText(), p.get("text").asText(), time += 60000L);
        }
    }

    BoostPackage boostPackage(String code) {
        for (BoostPackage p : packages) if (p.code.equals(code)) return p;
        return null;
    }

    private Category addCategory(Category c, String parentId) {
        c.parentId = parentId;
        categories.put(c.id, c);
        for (Category child : c.children) addCategory(child, c.id);
        return c;
    }

    // ---- ids, codes ----

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** Issues a new 4-digit SMS code to a phone or e-mail. */
    String issueCode(String phoneOrEmail) {
        String code = String.format("%04d", random.nextInt(10000));
        String k = norm(phoneOrEmail);
        List<String> l = codes.get(k);
        if (l == null) codes.put(k, l = new ArrayList<>());
        l.add(code);
        if (printCodes) System.out.println("SMS code for " + phoneOrEmail + ": " + code);
        return code;
    }

    String lastCode(String phoneOrEmail) {
        List<String> l = codes.get(norm(phoneOrEmail));
        return l == null || l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** Lower-case e-mail, or the last 10 digits of a phone number (09171234567 = +639171234567). */
    static String norm(String login) {
        if (login == null) return "";
        String s = login.trim().toLowerCase(Locale.US);
        if (s.contains("@")) return s;
        String digits = s.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    // ---- users ----

    User addUser(User u) {
        if (u.id == null) u.id = newId();
        if (u.alog == null) u.alog = secret(8);
        if (u.jwt == null) u.jwt = "jwt." + u.id + "." + secret(8);
        if (u.created == 0) u.created = System.currentTimeMillis();
        alogs.put(u.alog, u.id);
        users.put(u.id, u);
        return u;
    }

    public User findUser(String login) {
        String k = norm(login);
        if (k.isEmpty()) return null;
        for (User u : users.values()) {
            if (k.equals(norm(u.email)) || k.equals(norm(u.phone))) return u;
        }
        return null;
    }

    User userByJwt(String jwt) {
        if (jwt == null) return null;
        for (User u : users.values()) if (jwt.equals(u.jwt)) return u;
        return null;
    }

    // ---- ads ----

    /** Fills region and coordinates from the city. */
    void placeAd(Ad ad) {
        City c = cities.get(ad.cityId);
        if (c != null) {
            ad.regionId = c.regionId;
            if (ad.lat == 0 && ad.lon == 0) {
                ad.lat = c.lat;
                ad.lon = c.lon;
            }
        }
        if (ad.districtId != null && !districts.containsKey(ad.districtId)) ad.districtId = null;
    }

    /** True when category id is cat or lies below it. */
    boolean inCategory(String id, String cat) {
        for (Category c = categories.get(id); c != null; c = c.parentId == null ? null : categories.get(c.parentId)) {
            if (c.id.equals(cat)) return true;
        }
        return false;
    }

    Category top(String categoryId) {
        Category c = categories.get(categoryId);
        while (c != null && c.parentId != null) c = categories.get(c.parentId);
        return c;
    }

    List<Param> paramsFor(String categoryId) {
        List<Param> out = new ArrayList<>();
        for (Param p : params) {
            boolean ok = p.categories.isEmpty();
            for (String c : p.categories) ok |= inCategory(categoryId, c);
            if (ok) out.add(p);
        }
        return out;
    }

    List<Ad> adsOf(String userId, String status) {
        List<Ad> out = new ArrayList<>();
        for (Ad a : ads.values()) {
            if (a.userId.equals(userId) && !"removed".equals(a.status) && (status == null || status.equals(a.status))) out.add(a);
        }
        out.sort((x, y) -> Long.compare(Math.max(y.created, y.refreshed), Math.max(x.created, x.refreshed)));
        return out;
    }

    /** Search keys that are no filter: the list's order and look, and the app's markers of where a search came from. */
    static final List<String> NOT_FILTERS = java.util.Arrays.asList("order", "view", "currency", "deeplink", "observed");

    /**
     * Active ads matching the search: s holds the inner keys of search[...] (q, category_id or
     * category_ids, region_id, city_id, district_id, user_id, photos, cod_ad, buynow, lat/lon/dist
     * (read by the listing), order, price/param ranges and values). Any other key is refused.
     */
    List<Ad> search(Map<String, String> s) {
        for (Map.Entry<String, String> e : s.entrySet()) {
            boolean known = Json.empty(e.getValue()) || NOT_FILTERS.contains(e.getKey())
                    || e.getKey().matches("q|category_ids?|(region|city|district|user)_id|photos|cod_ad|buynow|lat|lon|dist");
            for (Param p : params) known |= p.key.equals(paramKey(e.getKey()));
            if (!known) throw new StubServer.Fail(400, Json.o("status", "error", "message", "Unknown search key " + e.getKey()));
        }
        List<Ad> out = new ArrayList<>();
        String q = s.get("q");
        String[] words = Json.empty(q) ? new String[0] : q.trim().toLowerCase(Locale.US).split("\\s+");
        for (Ad a : ads.values()) {
            if (!"active".equals(a.status)) continue;
            if (!Json.empty(s.get("category_id")) && !s.get("category_id").equals("0") && !inCategory(a.categoryId, s.get("category_id"))) continue;
            boolean inAny = Json.empty(s.get("category_ids"));
            for (String c : Json.blank(s.get("category_ids")).replaceAll("[\\[\\]\\s]", "").split(",")) inAny |= !c.isEmpty() && inCategory(a.categoryId, c);
            // No ad here is sold through the marketplace (adJson says so).
            if (!inAny || (Json.on(s.get("cod_ad")) && !a.cod) || Json.on(s.get("buynow"))) continue;
            if (!eq(s.get("region_id"), a.regionId) || !eq(s.get("city_id"), a.cityId) || !eq(s.get("district_id"), a.districtId)
                    || !eq(s.get("user_id"), a.userId)) continue;
            if (s.containsKey("photos") && Json.on(s.get("photos")) && a.photos.isEmpty()) continue;
            String text = (a.title + " " + a.description).toLowerCase(Locale.US);
            boolean all = true;
            for (String w : words) all &= text.contains(w);
            if (!all || !paramsMatch(a, s)) continue;
            out.add(a);
        }
        String order = Json.blank(s.get("order"));
        if (order.contains("price")) {
            final int dir = order.endsWith("desc") ? -1 : 1;
            out.sort((x, y) -> dir * Long.compare(x.price == null ? 0 : x.price, y.price == null ? 0 : y.price));
        } else {
            out.sort((x, y) -> Long.compare(Math.max(y.created, y.refreshed), Math.max(x.created, x.refreshed)));
        }
        return out;
    }

    private static boolean eq(String want, String have) {
        return Json.empty(want) || want.equals("0") || want.equals(have);
    }

    /** Price and parameter filters: key, key:from/key:to, key[from]/key[to], param_key, key[] lists. */
    private boolean paramsMatch(Ad a, Map<String, String> s) {
        for (Map.Entry<String, String> e : s.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            if (Json.empty(v)) continue;
            String bound = null;
            if (k.endsWith(":from") || k.endsWith("[from]") || k.endsWith("_from")) bound = "from";
            if (k.endsWith(":to") || k.endsWith("[to]") || k.endsWith("_to")) bound = "to";
            String key = paramKey(k);
            String have = key.equals("price") ? (a.price == null ? null : String.valueOf(a.price)) : a.params.get(key);
            boolean known = key.equals("price");
            for (Param p : params) known |= p.key.equals(key);
            if (!known) continue;
            if (have == null) return false;
            if (bound != null) {
                double h = num(have), b = num(v);
                if (bound.equals("from") ? h < b : h > b) return false;
            } else {
                boolean any = false;
                for (String one : v.split(",")) any |= one.trim().equalsIgnoreCase(have);
                if (!any) return false;
            }
        }
        return true;
    }

    /** The parameter a search key filters on: range bound or list index, filter_ and param_ prefixes dropped. */
    private static String paramKey(String k) {
        return k.replaceAll("(:from|:to|\\[from\\]|\\[to\\]|_from|_to|\\[\\]|\\[\\d+\\])$", "")
                .replaceFirst("^filter_(float|enum|string)_", "").replaceFirst("^param_", "");
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- threads ----

    Thread threadFor(String adId, String buyerId) {
        for (Thread t : threads.values()) if (t.adId.equals(adId) && t.buyerId.equals(buyerId)) return t;
        return null;
    }

    Thread newThread(Ad ad, String buyerId) {
        Thread t = new Thread();
        t.id = newId();
        t.adId = ad.id;
        t.buyerId = buyerId;
        t.sellerId = ad.userId;
        threads.put(t.id, t);
        return t;
    }

    Post addPost(Thread t, String from, String text, long time) {
        Post p = new Post();
        p.id = newId();
        p.from = from;
        p.text = text;
        p.time = time;
        t.posts.add(p);
        t.read.put(from, t.posts.size());
        t.archived.clear();
        return p;
    }

    // ---- favourites ----

    List<String> observed(String owner) {
        List<String> l = observedAds.get(owner);
        if (l == null) observedAds.put(owner, l = new ArrayList<>());
        return l;
    }

    List<Search> searches(String owner) {
        List<Search> l = observedSearches.get(owner);
        if (l == null) observedSearches.put(owner, l = new ArrayList<>());
        return l;
    }

    // ---- JSON views ----

    static final String[] SIZES = {"644x461", "94x72", "261x203", "1000x700"};

    static String photoUrl(String base, String key, String size) {
        return base + "photos/" + key + "/image;s=" + size;
    }

    /** One photo as the app's slot map: size index to URL, each URL naming its size. */
    static Map<String, Object> photoSet(String base, String key) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < SIZES.length; i++) m.put(String.valueOf(i + 1), photoUrl(base, key, SIZES[i]));
        return m;
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }

    static String dateLabel(long t) {
        return new SimpleDateFormat("dd MMM HH:mm", Locale.US).format(new Date(t));
    }

    static String priceLabel(Long p) {
        return p == null ? "" : "\u20b1 " + NumberFormat.getIntegerInstance(Locale.US).format(p);
    }

    static String slug(String title) {
        String s = Json.blank(title).toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        return s.isEmpty() ? "ad" : s;
    }

    String cityLabel(Ad a) {
        City c = cities.get(a.cityId);
        District d = a.districtId == null ? null : districts.get(a.districtId);
        return (d != null ? d.name + ", " : "") + (c != null ? c.name : "");
    }

    String adUrl(String base, Ad a) {
        return base + "item/" + slug(a.title) + "-ID" + a.id + ".html";
    }

    /** The ad as pl.velvolin.data.ad.Ad reads it. */
    Map<String, Object> adJson(String base, Ad a) {
        User u = users.get(a.userId);
        List<Object> photos = new ArrayList<>(), dims = new ArrayList<>();
        for (String key : a.photos) {
            photos.add(photoSet(base, key));
            dims.add(Json.o("width", 1000, "height", 700));
        }
        List<Object> params = new ArrayList<>();
        for (Param p : paramsFor(a.categoryId)) {
            String v = p.key.equals("price") ? null : a.params.get(p.key);
            if (v != null) params.add(Json.l(p.label, p.values.containsKey(v) ? p.values.get(v) : v + (p.suffix == null ? "" : " " + p.suffix)));
        }
        Category c = categories.get(a.categoryId);
        return Json.o("id", a.id, "url", adUrl(base, a), "preview_url", adUrl(base, a), "title", a.title,
                "created", dateLabel(Math.max(a.created, a.refreshed)), "description", a.description,
                "highlighted", false, "urgent", false, "topAd", false, "category_id", a.categoryId,
                "subtitle", Json.l(c == null ? "" : c.name, cityLabel(a)), "business", u != null && u.business,
                "city_label", cityLabel(a), "user_created_at", u == null ? "" : date(u.created),
                "place", Json.o("coordinates", a.lat + "," + a.lon, "name", ""),
                "person", a.person, "user_id", a.userId, "numeric_user_id", a.userId, "user_label", a.person,
                "user_ads_url", base + "i2/ads/?json=1&search%5Buser_id%5D=" + a.userId, "user_ads_id", a.userId,
                "has_phone", !Json.empty(a.phone), "has_email", !Json.empty(a.email),
                "map_lat", a.lat, "map_lon", a.lon, "map_zoom", 13, "map_radius", 0, "map_show_detailed", true,
                "photos", photos, "photos_dimensions", dims,
                "list_label", priceLabel(a.price), "list_label_small", "", "list_label_ad", priceLabel(a.price),
                "params", params, "chat_options", 1, "isP24", a.isP24, "marketplace_ad", 0, "is_cod_ad", a.cod,
                "expiry_remaining_in_seconds", String.valueOf(Math.max(0, (a.validTo - System.currentTimeMillis()) / 1000)));
    }

    /** The i2 category tree node, as pl.velvolin.data.category.Category reads it. */
    Map<String, Object> categoryJson(Category c) {
        List<Object> children = new ArrayList<>();
        for (Category ch : c.children) children.add(categoryJson(ch));
        int count = 0;
        for (Ad a : ads.values()) if ("active".equals(a.status) && inCategory(a.categoryId, c.id)) count++;
        return Json.o("id", c.id, "name", c.name, "url", c.url, "code", c.code, "adding_name", c.name, "img", c.code,
                "ads_label", count + " ads", "view", "list", "max_photos", c.maxPhotos, "children", children,
                "search_category", true, "adding_category", c.children.isEmpty(), "related_category", false,
                "counter", count);
    }

    <T> List<T> snapshot(Collection<T> c) {
        synchronized (this) {
            return new ArrayList<>(c);
        }
    }
}
