// Stand-in for Google's place autocomplete and geocoding web services, for tests and local runs; not the real service.
package stubs.server;

import com.google.gson.*;
import stubs.server.StubServer.Req;

import java.util.*;

import static stubs.server.StubServer.*;

/**
 * Stand-in for Google's place autocomplete and geocoding web services (which can't be had here),
 * for tests and local runs; not the real service. The addresses are the data file's "places". The
 * autocomplete suggests the addresses, in the countries asked for ("components", country:xx or xx,
 * separated by |), whose description holds every word typed; the geocoding gives a place's
 * address by its id, or the address nearest to a point. Answers have the services' JSON form.
 */
final class Places {

    private final JsonArray places;

    Places(StubServer server) {
        places = array(server.data, "places");
        server.route("GET", "place/autocomplete/json", this::autocomplete);
        server.route("GET", "geocode/json", this::geocode);
    }

    private static String description(JsonObject p) {
        return str(p, "street") + " " + str(p, "number") + ", " + str(p, "city") + ", " + str(p, "countryName");
    }

    private Object autocomplete(Req req) {
        String input = Objects.requireNonNullElse(req.q("input"), "").toLowerCase(Locale.ROOT);
        Set<String> countries = new HashSet<>();
        for (String c : Objects.requireNonNullElse(req.q("components"), "").split("\\|")) {
            if (!c.isBlank()) countries.add(c.replace("country:", "").trim().toLowerCase(Locale.ROOT));
        }
        List<Object> predictions = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            String text = description(p);
            if (!countries.isEmpty() && !countries.contains(str(p, "country"))) continue;
            if (input.isBlank() || !Arrays.stream(input.split("[\\s,]+")).allMatch(text.toLowerCase(Locale.ROOT)::contains)) continue;
            predictions.add(obj("description", text, "place_id", str(p, "placeId"), "structured_formatting",
                    obj("main_text", str(p, "street") + " " + str(p, "number"), "secondary_text", str(p, "city") + ", " + str(p, "countryName"))));
            if (predictions.size() == 5) break;
        }
        return obj("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", predictions);
    }

    private Object geocode(Req req) {
        JsonObject found = null;
        String placeId = req.q("place_id"), latLng = req.q("latlng");
        if (placeId != null) {
            for (JsonElement e : places) if (placeId.equals(str(e.getAsJsonObject(), "placeId"))) found = e.getAsJsonObject();
        } else if (latLng != null) {
            String[] at = latLng.split(",");
            double lat = Double.parseDouble(at[0].trim()), lng = Double.parseDouble(at[1].trim()), best = Double.MAX_VALUE;
            for (JsonElement e : places) {
                JsonObject p = e.getAsJsonObject();
                double d = Math.pow(num(p, "lat") - lat, 2) + Math.pow(num(p, "lng") - lng, 2);
                if (d < best) { best = d; found = p; }
            }
        } else {
            return obj("status", "INVALID_REQUEST", "results", List.of());
        }
        if (found == null) return obj("status", "ZERO_RESULTS", "results", List.of());
        JsonObject p = found;
        List<Object> parts = List.of(part(str(p, "number"), "street_number"), part(str(p, "street"), "route"),
                part(str(p, "city"), "locality"), part(str(p, "region"), "administrative_area_level_1"),
                part(str(p, "countryName"), "country"), part(str(p, "postalCode"), "postal_code"));
        return obj("status", "OK", "results", List.of(obj("formatted_address", description(p), "place_id", str(p, "placeId"),
                "address_components", parts, "geometry", obj("location", obj("lat", num(p, "lat"), "lng", num(p, "lng"))))));
    }

    private static Map<String, Object> part(String name, String type) {
        return obj("long_name", name, "short_name", name, "types", List.of(type));
    }
}
