// Stand-in for the app's servers: the in-memory state, seeded from seed.json, and the signed session tokens.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

final class State {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().create();
    static final SecureRandom RANDOM = new SecureRandom();
    static final long TOKEN_SECONDS = 30 * 60;

    final JsonObject seed;
    private final byte[] jwtKey = new byte[32];
    /** sessionId -> ciamId, issued by loginSC / pairingSC and taken by loginSCRefresh. */
    final Map<String, String> scSessions = new HashMap<>();
    /** PKCE code challenge -> {ciamId, expires} of a finished sign-in on the web page. */
    final Map<String, JsonObject> pendingSignIns = new HashMap<>();
    /** employeeCode -> {mobile, code, expires, sent} of a phone change waiting for its code. */
    final Map<String, JsonObject> phoneChanges = new HashMap<>();
    /** push-history OAuth access token -> expiry (epoch seconds). */
    final Map<String, Long> historyTokens = new HashMap<>();

    State(Path seedFile) throws Exception {
        seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        RANDOM.nextBytes(jwtKey);
        resolveDates(seed);
    }

    /** Seed dates written "@-3d 12:30:00" or "@+30d" are taken relative to today, so the seed does not go stale. */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                String rel = relative(a.get(i));
                if (rel != null) a.set(i, new com.google.gson.JsonPrimitive(rel)); else resolveDates(a.get(i));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                String rel = relative(m.getValue());
                if (rel != null) m.setValue(new com.google.gson.JsonPrimitive(rel)); else resolveDates(m.getValue());
            }
        }
    }

    private static String relative(JsonElement e) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return null;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("@([+-]\\d+)d(?: (\\d\\d:\\d\\d:\\d\\d))?").matcher(e.getAsString());
        if (!m.matches()) return null;
        LocalTime time = m.group(2) == null ? LocalTime.MIDNIGHT : LocalTime.parse(m.group(2));
        return LocalDate.now().plusDays(Long.parseLong(m.group(1))).atTime(time).format(DATE);
    }

    JsonArray arr(String name) {
        if (!seed.has(name)) seed.add(name, new JsonArray());
        return seed.getAsJsonArray(name);
    }

    JsonObject find(String array, Predicate<JsonObject> p) {
        for (JsonElement e : arr(array)) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    JsonObject findBy(String array, String key, String value) {
        return value == null ? null : find(array, o -> o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString()));
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String randomId() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The app's PKCE challenge: lowercase hex SHA-256 of the verifier (security/auth/PkceGenerator). */
    static String pkceChallenge(String verifier) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.UTF_8)));
    }

    // ---- the `jwt` header: an HS256 JWT naming the user, valid TOKEN_SECONDS ----

    String issueJwt(JsonObject user) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", str(user, "username"));
        payload.addProperty("adUserCode", str(user, "adUserCode"));
        payload.addProperty("iat", now);
        payload.addProperty("exp", now + TOKEN_SECONDS);
        payload.addProperty("jti", randomId());
        String head = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64(payload.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64(sign(head + "." + body));
    }

    /** The user a valid, unexpired token names, or null. */
    JsonObject userOfJwt(String jwt) throws Exception {
        if (jwt == null) return null;
        String[] parts = jwt.trim().split("\\.");
        if (parts.length != 3) return null;
        if (!MessageDigest.isEqual(b64(sign(parts[0] + "." + parts[1])).getBytes(StandardCharsets.UTF_8),
                parts[2].getBytes(StandardCharsets.UTF_8))) return null;
        JsonObject payload = JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (payload.get("exp").getAsLong() < System.currentTimeMillis() / 1000) return null;
        return findBy("users", "username", str(payload, "sub"));
    }

    private byte[] sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
