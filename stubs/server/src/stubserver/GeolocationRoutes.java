/*
 * Open-API routes of the geolocation module: places found by keyword and/or near a point
 * (GET /api/{v}/places/?q=&at=lat,lng) and one place by its source id (GET /api/{v}/place/).
 * The places are the seeded cities and districts; a district sits at its city's point.
 * Version "open" answers a place bare; other versions wrap it in "place".
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class GeolocationRoutes implements StubServer.Area {

    static final String SOURCE = "olx";
    static final int NEARBY_LIMIT = 10;

    @Override
    public void register(StubServer server) {
        server.get("/api/{v}/places", r -> {
            OpenApiRoutes.auth(r);
            String q = r.q("q");
            final double[] at = point(r.q("at"));
            if (Json.empty(q) && at == null) {
                throw new StubServer.Fail(400, Json.o("error", Json.o("type", "InvalidParameter", "message", "q or at is required")));
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : all(r.store())) {
                if (Json.empty(q) || matches(p, q)) found.add(p);
            }
            if (at != null) {
                found.sort(Comparator.comparingDouble(p -> distance(at, p)));
                if (Json.empty(q) && found.size() > NEARBY_LIMIT) found = new ArrayList<>(found.subList(0, NEARBY_LIMIT));
            }
            return Json.o("places", found);
        });
        server.get("/api/{v}/place", r -> {
            OpenApiRoutes.auth(r);
            String id = r.q("place_id");
            for (Map<String, Object> p : all(r.store())) {
                Map<?, ?> source = (Map<?, ?>) p.get("source_details");
                if (source.get("source_id").equals(id)) return "open".equals(r.v("v")) ? p : Json.o("place", p);
            }
            throw new StubServer.Fail(404, Json.o("error", Json.o("type", "NotFound", "message", "No place " + id)));
        });
    }

    /** Every city, then every district, as open-API places. */
    static List<Map<String, Object>> all(Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Region region : s.regions) {
            for (Store.City c : region.cities) {
                out.add(place(c.lat, c.lon, c.name, region.name, "city-" + c.id, c.id, region.id, null));
            }
        }
        for (Store.Region region : s.regions) {
            for (Store.City c : region.cities) {
                for (Store.District d : c.districts) {
                    out.add(place(c.lat, c.lon, d.name, c.name + ", " + region.name, "district-" + d.id, c.id, region.id, d.id));
                }
            }
        }
        return out;
    }

    static Map<String, Object> place(double lat, double lon, String name, String subtext, String sourceId,
                                     String cityId, String regionId, String subregionId) {
        return Json.o("coordinates", Json.o("latitude", lat, "longitude", lon), "name", name, "subtext", subtext,
                "source_details", Json.o("source", SOURCE, "source_id", sourceId),
                "address", Json.o("city_id", cityId, "region_id", regionId, "subregion_id", subregionId));
    }

    static boolean matches(Map<String, Object> place, String q) {
        String needle = q.trim().toLowerCase(Locale.ROOT);
        return String.valueOf(place.get("name")).toLowerCase(Locale.ROOT).contains(needle)
                || String.valueOf(place.get("subtext")).toLowerCase(Locale.ROOT).contains(needle);
    }

    /** "lat,lng" as two numbers, or null when absent or unreadable. */
    static double[] point(String at) {
        if (Json.empty(at)) return null;
        String[] parts = at.split(",");
        if (parts.length < 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double distance(double[] at, Map<String, Object> place) {
        Map<?, ?> c = (Map<?, ?>) place.get("coordinates");
        double dLat = (Double) c.get("latitude") - at[0];
        double dLon = ((Double) c.get("longitude") - at[1]) * Math.cos(Math.toRadians(at[0]));
        return dLat * dLat + dLon * dLon;
    }
}
