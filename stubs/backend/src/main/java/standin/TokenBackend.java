// Stand-in for the app's servers: the token backend `ts-backend/...` that cardapi/*.kt calls.
// Reason codes: 00 ok, 01 unknown card, 02 wrong validation code, 03 card not verified, 04 card not active,
// 05 bad request, 06 no or unknown client certificate, 07 expiry date mismatch, 08 validation code expired.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Http.Ctx;

import java.security.cert.X509Certificate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static standin.State.str;

final class TokenBackend {
    static final int TOKENS_PER_CARD = 10;
    private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
    private final State s;

    TokenBackend(State s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.on("POST", "ts-backend/card/provisioning", this::provisioning)
         .on("POST", "ts-backend/card/verification", this::verification)
         .on("POST", "ts-backend/token/", this::tokens);
    }

    /** The token backend's card id: the card's id as 16 digits. */
    static String cardId16(long cardId) {
        return String.format("%016d", cardId);
    }

    JsonObject registration(String deviceUuid, String cardId) {
        long id;
        try {
            id = Long.parseLong(cardId == null ? "" : cardId.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        return s.find("paymentCards", p -> str(p, "deviceUuid").equals(deviceUuid) && Long.parseLong(str(p, "cardId")) == id);
    }

    private Object provisioning(Ctx c) throws Exception {
        JsonObject b = c.body();
        JsonObject res = answer(b);
        for (String k : new String[]{"messageId", "versionNumber", "deviceUuid", "pan", "panExpiryDate", "publicKey", "serviceId"})
            if (str(b, k) == null) return fail(res, "05");
        if (!"sodexopayments".equals(str(b, "serviceId"))) return fail(res, "05");
        JsonObject account = s.find("accounts", a -> a.has("card") && str(b, "pan").equals(str(a.getAsJsonObject("card"), "pan")));
        if (account == null) return fail(res, "01");
        JsonObject card = account.getAsJsonObject("card");
        String expiry = str(card, "expirationDate");
        if (!str(b, "panExpiryDate").equals(expiry.substring(5, 7) + expiry.substring(2, 4))) return fail(res, "07");
        if (!"CRD_ACT".equals(str(card, "status"))) return fail(res, "04");
        String cardId = cardId16(card.get("id").getAsLong());
        JsonObject old = registration(str(b, "deviceUuid"), cardId);
        if (old != null) s.arr("paymentCards").remove(old);
        JsonObject reg = new JsonObject();
        reg.addProperty("cardId", cardId);
        reg.addProperty("deviceUuid", str(b, "deviceUuid"));
        reg.addProperty("pan", str(b, "pan"));
        reg.addProperty("publicKey", str(b, "publicKey"));
        reg.addProperty("status", "PROVISIONED");
        reg.addProperty("otp", State.randomDigits(6));
        reg.addProperty("otpExpires", System.currentTimeMillis() + 15 * 60_000);
        reg.add("tokens", new JsonArray());
        s.arr("paymentCards").add(reg);
        JsonObject employee = s.findBy("employees", "code", str(account, "employeeCode"));
        String mobile = str(employee, "mobileNumber") != null ? str(employee, "mobileNumber") : str(employee, "phone");
        System.out.println("[backend] SMS to " + mobile + ": card registration code " + str(reg, "otp")
                + " (card " + cardId + ", device " + str(b, "deviceUuid") + ")");
        res.addProperty("cardId", cardId);
        return res;
    }

    private Object verification(Ctx c) throws Exception {
        JsonObject b = c.body();
        JsonObject res = answer(b);
        JsonObject reg = registration(str(b, "deviceUuid"), str(b, "cardId"));
        if (reg == null) return fail(res, "01");
        X509Certificate cert = c.clientCert();
        if (cert != null && !cert.getSerialNumber().toString(16).equals(str(reg, "certSerial"))) return fail(res, "06");
        if (reg.get("otpExpires").getAsLong() < System.currentTimeMillis()) return fail(res, "08");
        if (!str(reg, "otp").equals(str(b, "validationCode"))) return fail(res, "02");
        if (str(reg, "certSerial") == null) return fail(res, "03");
        reg.addProperty("status", "VERIFIED");
        System.out.println("[backend] payment card " + str(reg, "cardId") + " verified on device " + str(reg, "deviceUuid"));
        return res;
    }

    /** Tokens for the card whose certificate (issued by the stand-in SCEP CA) the TLS client presents. */
    private Object tokens(Ctx c) throws Exception {
        JsonObject b = c.body();
        JsonObject res = answer(b);
        X509Certificate cert = c.clientCert();
        if (cert == null) return fail(res, "06");
        JsonObject reg = s.findBy("paymentCards", "certSerial", cert.getSerialNumber().toString(16));
        if (reg == null) return fail(res, "06");
        if (!"VERIFIED".equals(str(reg, "status"))) return fail(res, "03");
        JsonObject account = s.find("accounts", a -> a.has("card") && str(reg, "pan").equals(str(a.getAsJsonObject("card"), "pan")));
        if (account == null || !"CRD_ACT".equals(str(account.getAsJsonObject("card"), "status"))) return fail(res, "04");
        int held;
        try {
            held = Integer.parseInt(str(b, "validTokens"));
        } catch (RuntimeException e) {
            return fail(res, "05");
        }
        String level = str(b, "requestedTokenAssuranceLevel");
        LocalDateTime now = LocalDateTime.now().withNano(0);
        JsonArray tokens = reg.getAsJsonArray("tokens");
        for (JsonElement e : tokens) {
            JsonObject t = e.getAsJsonObject();
            if (LocalDateTime.parse(str(t, "tokenExpiryDateISO"), ISO).isBefore(now)) t.addProperty("tokenStatus", "EXPIRED");
        }
        long nextId = s.arr("paymentCards").asList().stream().flatMap(p -> p.getAsJsonObject().getAsJsonArray("tokens").asList().stream())
                .mapToLong(t -> t.getAsJsonObject().get("tokenReferenceId").getAsLong()).max().orElse(0) + 1;
        JsonArray issued = new JsonArray();
        for (int i = Math.max(0, held); i < TOKENS_PER_CARD; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("tokenReferenceId", nextId++);
            t.addProperty("paymentToken", "9" + State.randomDigits(15));
            t.addProperty("assignedTokenAssuranceLevel", level == null ? "01" : level);
            t.addProperty("tokenCreationDateISO", now.format(ISO));
            t.addProperty("tokenExpiryDateISO", now.plusDays(30).format(ISO));
            t.addProperty("tokenRenewalDateISO", now.plusDays(25).format(ISO));
            t.addProperty("tokenStatus", "ACTIVE");
            t.addProperty("assignedPublicKey", str(reg, "publicKey"));
            tokens.add(t);
            issued.add(t);
        }
        res.addProperty("tokensNumber", tokens.asList().stream().filter(t -> "ACTIVE".equals(str(t.getAsJsonObject(), "tokenStatus"))).count());
        res.addProperty("issuedTokensNumber", issued.size());
        res.add("tokens", issued);
        System.out.println("[backend] issued " + issued.size() + " payment tokens for card " + str(reg, "cardId"));
        return res;
    }

    private static JsonObject answer(JsonObject request) {
        JsonObject o = new JsonObject();
        o.addProperty("messageId", str(request, "messageId"));
        o.addProperty("versionNumber", str(request, "versionNumber") == null ? "1.0" : str(request, "versionNumber"));
        o.addProperty("requestStatus", 0);
        o.addProperty("reasonCode", "00");
        return o;
    }

    private static JsonObject fail(JsonObject res, String reason) {
        res.addProperty("requestStatus", 1);
        res.addProperty("reasonCode", reason);
        return res;
    }
}
