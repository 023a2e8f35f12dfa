// Stand-in for the app's servers: the push-device API (push/, app/devices/DeviceApi.kt), the push-history API
// (history/, notifications/api/PushApi.kt) and the workshop API (workshops/, app/workshop/api/WorkshopApi.kt).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Http.Ctx;
import standin.Http.Fail;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.State.str;

final class OtherApis {
    static final int HISTORY_PAGE_SIZE = 10;
    private final State s;
    /** push device uuid -> {appId, token, tags} */
    private final Map<String, JsonObject> devices = new HashMap<>();

    OtherApis(State s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.on("PUT", "push/devices", this::pushDevice)
         .on("POST", "push/devices", this::pushDevice)
         .on("POST", "push/devices/{uuid}/attach_tags", c -> tags(c, true))
         .on("POST", "push/devices/{uuid}/detach_tags", c -> tags(c, false))
         .on("POST", "history/oauth/token", this::historyToken)
         .on("GET", "history/api/notifications/{pageNumber}", this::notifications)
         .on("GET", "workshops/category", this::categories)
         .on("GET", "workshops/subcategory", this::subcategories)
         .on("GET", "workshops/business", this::businesses)
         .on("GET", "workshops/business/{businessId}", this::business);
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (str(o, k) != null) return str(o, k);
        return null;
    }

    // ---- push devices ----

    private String appId(JsonObject body) {
        String appId = first(body, "appId", "app_id");
        if (appId == null || s.arr("pushAppIds").asList().stream().noneMatch(a -> a.getAsString().equals(appId)))
            throw new Fail(400, "UNKNOWN_APP", "unknown push app id " + appId);
        return appId;
    }

    private Object pushDevice(Ctx c) throws Exception {
        JsonObject b = c.body();
        String appId = appId(b);
        String token = first(b, "token", "pushToken", "identifier");
        if (token == null) throw new Fail(400, "BAD_REQUEST", "missing device token");
        JsonObject device = devices.values().stream().filter(d -> token.equals(str(d, "token")) && appId.equals(str(d, "appId")))
                .findFirst().orElse(null);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("deviceUuid", java.util.UUID.randomUUID().toString());
            device.addProperty("appId", appId);
            device.addProperty("token", token);
            device.add("tags", new JsonArray());
            devices.put(str(device, "deviceUuid"), device);
            System.out.println("[backend] push device registered: " + str(device, "deviceUuid"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("id", str(device, "deviceUuid"));
        return o;
    }

    private Object tags(Ctx c, boolean attach) throws Exception {
        JsonObject device = devices.get(c.path.get("uuid"));
        if (device == null) throw new Fail(404, "DEVICE_NOT_FOUND", "unknown device " + c.path.get("uuid"));
        JsonObject b = c.body();
        if (!appId(b).equals(str(device, "appId"))) throw new Fail(400, "UNKNOWN_APP", "device belongs to another app");
        if (!b.has("tags") || !b.get("tags").isJsonArray()) throw new Fail(400, "BAD_REQUEST", "missing tags");
        JsonArray tags = device.getAsJsonArray("tags");
        for (JsonElement t : b.getAsJsonArray("tags")) {
            tags.remove(t);
            if (attach) tags.add(t);
        }
        System.out.println("[backend] push device " + c.path.get("uuid") + " tags: " + tags);
        return null;
    }

    // ---- push history ----

    private Object historyToken(Ctx c) throws Exception {
        JsonObject b = c.body();
        String grant = first(b, "grant_type", "grantType");
        if (grant != null && !grant.equals("client_credentials")) throw new Fail(400, "unsupported_grant_type", grant);
        String clientId = first(b, "client_id", "clientId");
        if (clientId != null) {
            JsonObject client = s.findBy("pushHistoryClients", "clientId", clientId);
            if (client == null || !str(client, "clientSecret").equals(first(b, "client_secret", "clientSecret")))
                throw new Fail(401, "invalid_client", "unknown client or wrong secret");
        }
        String token = State.randomId();
        s.historyTokens.put(token, System.currentTimeMillis() / 1000 + 3600);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 3600);
        return o;
    }

    private Object notifications(Ctx c) {
        String auth = c.header("Authorization");
        String token = auth == null ? null : auth.replaceFirst("(?i)^bearer\\s+", "").trim();
        Long expires = token == null ? null : s.historyTokens.get(token);
        if (expires == null || expires < System.currentTimeMillis() / 1000) throw new Fail(401, "invalid_token", "missing or expired access token");
        long page;
        try {
            page = Long.parseLong(c.path.get("pageNumber"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "BAD_REQUEST", "page number is not a number");
        }
        if (page < 1) throw new Fail(400, "BAD_REQUEST", "pages start at 1");
        List<String> recipients = new ArrayList<>(c.all("recipients[]"));
        recipients.add("all");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.arr("pushNotifications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.getAsJsonArray("recipients").asList().stream().anyMatch(r -> recipients.contains(r.getAsString()))) found.add(n);
        }
        found.sort(Comparator.comparing((JsonObject n) -> str(n, "sentAt")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject n : SodexoApi.slice(found, page - 1, HISTORY_PAGE_SIZE)) {
            JsonObject o = n.deepCopy();
            o.remove("recipients");
            out.add(o);
        }
        return out;
    }

    // ---- workshops ----

    private JsonObject workshops() {
        return s.seed.getAsJsonObject("workshops");
    }

    private static boolean has(JsonObject o, String array, String value) {
        return value == null || o.getAsJsonArray(array).asList().stream().anyMatch(v -> v.getAsString().equals(value));
    }

    private Object categories(Ctx c) {
        String product = c.need("productId");
        JsonArray out = new JsonArray();
        for (JsonElement e : workshops().getAsJsonArray("categories"))
            if (has(e.getAsJsonObject(), "productIds", product)) out.add(idName(e.getAsJsonObject()));
        return out;
    }

    private Object subcategories(Ctx c) {
        c.need("productId");
        String category = c.need("categoryId");
        JsonArray out = new JsonArray();
        for (JsonElement e : workshops().getAsJsonArray("subcategories"))
            if (category.equals(str(e.getAsJsonObject(), "categoryId"))) out.add(idName(e.getAsJsonObject()));
        return out;
    }

    private static JsonObject idName(JsonObject o) {
        JsonObject r = new JsonObject();
        r.add("id", o.get("id"));
        r.add("name", o.get("name"));
        return r;
    }

    private Object businesses(Ctx c) {
        String product = c.need("productId"), category = c.q("categoryId"), sub = c.q("subcategoryId");
        String text = c.q("fulltext") == null ? null : fold(c.q("fulltext"));
        Double lat = number(c, "lat"), lng = number(c, "lng");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : workshops().getAsJsonArray("businesses")) {
            JsonObject b = e.getAsJsonObject();
            if (!has(b, "productIds", product) || !has(b, "categoryIds", category) || !has(b, "subcategoryIds", sub)) continue;
            if (text != null && !fold(str(b, "id") + " " + str(b, "name") + " " + b.get("address") + " " + b.get("activity")).contains(text))
                continue;
            found.add(b);
        }
        Map<JsonObject, Double> km = new HashMap<>();
        if (lat != null && lng != null) {
            for (JsonObject b : found) {
                JsonObject gps = b.getAsJsonObject("address").getAsJsonObject("gps");
                km.put(b, distanceKm(lat, lng, gps.get("lat").getAsDouble(), gps.get("lng").getAsDouble()));
            }
            found.sort(Comparator.comparing(km::get));
        } else {
            found.sort(Comparator.comparing(b -> str(b, "name")));
        }
        int page = c.q("page") == null ? 0 : Integer.parseInt(c.q("page"));
        int perPage = c.q("countPerPage") == null ? 500 : Integer.parseInt(c.q("countPerPage"));
        JsonArray list = new JsonArray();
        for (JsonObject b : SodexoApi.slice(found, page, perPage)) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "phone", "email", "www", "address", "imageUrl"}) o.add(k, b.get(k));
            o.addProperty("distance", km.containsKey(b) ? String.format(Locale.GERMANY, "%.1f km", km.get(b)) : "");
            JsonArray activity = new JsonArray();
            for (JsonElement a : b.getAsJsonArray("activity")) activity.add(a.getAsJsonObject().get("name"));
            o.add("activity", activity);
            list.add(o);
        }
        JsonObject res = new JsonObject();
        res.addProperty("count", found.size());
        res.add("business", list);
        return res;
    }

    private Object business(Ctx c) {
        for (JsonElement e : workshops().getAsJsonArray("businesses")) {
            JsonObject b = e.getAsJsonObject();
            if (!c.path.get("businessId").equals(str(b, "id"))) continue;
            JsonObject o = b.deepCopy();
            o.remove("productIds");
            o.remove("categoryIds");
            o.remove("subcategoryIds");
            return o;
        }
        throw new Fail(404, "BUSINESS_NOT_FOUND", "no business " + c.path.get("businessId"));
    }

    private static Double number(Ctx c, String name) {
        try {
            return c.q(name) == null ? null : Double.valueOf(c.q(name));
        } catch (NumberFormatException e) {
            throw new Fail(400, "BAD_REQUEST", name + " is not a number");
        }
    }

    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
