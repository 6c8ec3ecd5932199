/*
 * Open-API routes of the category module: the category tree (GET /api/{v}/categories/ and
 * /api/{v}/categories/{id}/) and the interests (category ids) of the user behind the token, or of
 * the server's one guest (GET and POST /api/{v}/account/interests/, form field categories="[4,9]").
 * Version "open" answers a category bare; other versions wrap it in "category" and wrap interests
 * in "data" with the user id.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CategoryRoutes implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.get("/api/{v}/categories", r -> {
            OpenApiRoutes.auth(r);
            List<Object> results = new ArrayList<>();
            for (Store.Category c : r.store().categories.values()) results.add(category(r.store(), c));
            return Json.o("results", results);
        });
        server.get("/api/{v}/categories/{id}", r -> {
            OpenApiRoutes.auth(r);
            Store.Category c = r.store().categories.get(r.v("id"));
            if (c == null) throw new StubServer.Fail(404, Json.o("error", Json.o("type", "NotFound", "message", "No category " + r.v("id"))));
            Map<String, Object> json = category(r.store(), c);
            return "open".equals(r.v("v")) ? json : Json.o("category", json);
        });
        server.get("/api/{v}/account/interests", r -> {
            String owner = owner(r);
            List<Integer> ids = ids(r.store().interests.get(owner));
            if ("open".equals(r.v("v"))) return Json.openOk(Json.o("categories", ids));
            return Json.o("data", Json.o("user_id", owner, "categories", ids));
        });
        server.post("/api/{v}/account/interests", r -> {
            String owner = owner(r);
            String categories = r.f("categories");
            List<Integer> ids;
            try {
                ids = ids(categories);
            } catch (RuntimeException e) {
                throw new StubServer.Fail(400, Json.o("error", Json.o("type", "InvalidParameter", "message", "categories must be a JSON array of ids")));
            }
            for (Integer id : ids) {
                if (!r.store().categories.containsKey(String.valueOf(id))) {
                    throw new StubServer.Fail(400, Json.o("error", Json.o("type", "InvalidParameter", "message", "Unknown category " + id)));
                }
            }
            r.store().interests.put(owner, StubServer.JSON.writeValueAsString(ids));
            if ("open".equals(r.v("v"))) return Json.o("status", Json.o("code", 1, "message", "Success"));
            return Json.o("data", Json.o("user_id", owner, "categories", ids));
        });
    }

    /** Whose interests: the user behind the token or session, else the one guest of this server. */
    static String owner(StubServer.Req r) {
        Store.User u = OpenApiRoutes.user(r);
        return u != null ? u.id : "guest";
    }

    /** Ids from a JSON array text such as "[4,9]"; none for null. */
    static List<Integer> ids(String json) {
        List<Integer> out = new ArrayList<>();
        if (json == null) return out;
        try {
            JsonNode node = StubServer.JSON.readTree(json);
            if (!node.isArray()) throw new IllegalArgumentException(json);
            for (JsonNode n : node) {
                if (!n.canConvertToInt() && !n.asText().matches("\\d+")) throw new IllegalArgumentException(json);
                out.add(n.asInt());
            }
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException(json, e);
        }
        return out;
    }

    /** One category as the open API describes it: ids of its children and its parameters. */
    static Map<String, Object> category(Store store, Store.Category c) {
        List<Integer> children = new ArrayList<>();
        for (Store.Category ch : c.children) children.add(Integer.valueOf(ch.id));
        int depth = 1;
        for (Store.Category p = c; p.parentId != null; p = store.categories.get(p.parentId)) depth++;
        List<Object> parameters = new ArrayList<>();
        if (c.children.isEmpty()) {
            for (Store.Param p : store.paramsFor(c.id)) {
                Map<String, Object> options = new LinkedHashMap<>();
                for (Map.Entry<String, String> v : p.values.entrySet()) options.put(v.getKey(), Json.o("en", v.getValue()));
                parameters.add(Json.o("code", p.key, "type", p.type, "labels", Json.o("en", p.label),
                        "required", p.required, "data_type", "price".equals(p.type) ? "price" : "string",
                        "suffix", p.suffix, "purpose", "search", "options", options));
            }
        }
        return Json.o("id", Integer.valueOf(c.id), "parent_id", c.parentId == null ? 0 : Integer.valueOf(c.parentId),
                "code", c.code, "path_url", c.url, "depth", depth, "children", children,
                "names", Json.o("en", c.name), "max_photos", c.maxPhotos, "parameters", parameters);
    }
}
