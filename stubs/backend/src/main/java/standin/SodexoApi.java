// Stand-in for the app's servers: the `ma.rest/...` API that bi/SodexoRestApi.kt calls.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import standin.Http.Ctx;
import standin.Http.Fail;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.State.str;

final class SodexoApi {
    private final State s;

    SodexoApi(State s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.on("GET", "ma.rest/specialOffer/listByUser", this::specialOffers)
         .on("POST", "ma.rest/user/userLogin", this::userLogin)
         .on("POST", "ma.rest/user/loginSC", this::loginSc)
         .on("POST", "ma.rest/user/loginSCRefresh", this::loginScRefresh)
         .on("POST", "ma.rest/user/pairingSC", this::pairingSc)
         .on("GET", "ma.rest/user/info", c -> userInfo(user(c)))
         .on("GET", "ma.rest/application/forceUpdate", c -> s.seed.getAsJsonObject("forceUpdate"))
         .on("POST", "ma.rest/user/registerNTFMPush", c -> { user(c).addProperty("ntfmPushRegistered", true); return null; })
         .on("GET", "ma.rest/account/listAll", this::listAccounts)
         .on("GET", "ma.rest/account/info", c -> accountJson(account(user(c), c.needLong("accountId"))))
         .on("GET", "ma.rest/transaction/listFilter", this::transactions)
         .on("POST", "ma.rest/card/activate", c -> cardAction(c, "cardId", "activate"))
         .on("POST", "ma.rest/card/block", c -> cardAction(c, "cardId", "block"))
         .on("POST", "ma.rest/card/resetPIN", c -> cardAction(c, "cardId", "resetPIN"))
         .on("POST", "ma.rest/card/renew", c -> cardAction(c, "oldCardId", "renew"))
         .on("GET", "ma.rest/card/info", this::cardInfo)
         .on("GET", "ma.rest/card/pan", this::cardPan)
         .on("POST", "ma.rest/campaign/registerEmployee", this::registerForCampaign)
         .on("GET", "ma.rest/campaign/employeeCampaignStatus", this::campaignStatus)
         .on("DELETE", "ma.rest/topUpCard/delete", this::deleteTopUpCard)
         .on("POST", "ma.rest/employee/newMobile", this::newMobile)
         .on("POST", "ma.rest/employee/confirmMobileChange", this::confirmMobileChange)
         .on("POST", "ma.rest/employee/resendMobileConfirmationCode", this::resendMobileCode);
    }

    // ---- who is calling ----

    JsonObject user(Ctx c) throws Exception {
        JsonObject u = s.userOfJwt(c.header("jwt"));
        if (u == null) throw new Fail(401, "UNAUTHORIZED", "missing, invalid or expired jwt");
        return u;
    }

    private JsonObject employee(JsonObject user, String code) {
        for (JsonElement e : user.getAsJsonArray("employees"))
            if (e.getAsString().equals(code)) return s.findBy("employees", "code", code);
        throw new Fail(403, "FORBIDDEN", "employee " + code + " is not one of this user's");
    }

    private JsonObject account(JsonObject user, long accountId) {
        JsonObject a = s.find("accounts", o -> o.get("accountId").getAsLong() == accountId);
        if (a == null) throw new Fail(404, "ACCOUNT_NOT_FOUND", "no account " + accountId);
        employee(user, str(a, "employeeCode"));
        return a;
    }

    /** The account whose current or replaced card has this id. */
    private JsonObject accountOfCard(JsonObject user, long cardId) {
        JsonObject a = s.find("accounts", o -> cardOf(o, cardId) != null);
        if (a == null) throw new Fail(404, "CARD_NOT_FOUND", "no card " + cardId);
        employee(user, str(a, "employeeCode"));
        return a;
    }

    static JsonObject cardOf(JsonObject account, long cardId) {
        JsonObject card = account.has("card") && account.get("card").isJsonObject() ? account.getAsJsonObject("card") : null;
        if (card != null && card.get("id").getAsLong() == cardId) return card;
        if (account.has("oldCards"))
            for (JsonElement e : account.getAsJsonArray("oldCards"))
                if (e.getAsJsonObject().get("id").getAsLong() == cardId) return e.getAsJsonObject();
        return null;
    }

    // ---- login ----

    private Object userLogin(Ctx c) throws Exception {
        JsonObject body = c.body();
        String username = str(body, "username"), password = str(body, "password");
        JsonObject u = username == null ? null : s.find("users", o -> str(o, "username").equalsIgnoreCase(username.trim()));
        if (u == null || !str(u, "password").equals(password))
            throw new Fail(401, "INVALID_CREDENTIALS", "Wrong username or password");
        if (str(u, "ciamId") != null)
            throw new Fail(400, "ACCOUNT_ALREADY_MIGRATED", "This account signs in with Sodexo Connect");
        return loggedIn(c, u, null);
    }

    private Object loginSc(Ctx c) throws Exception {
        correlationId(c);
        String challenge = State.pkceChallenge(c.need("codeVerifierSO"));
        JsonObject signIn = s.pendingSignIns.remove(challenge);
        if (signIn == null || signIn.get("expires").getAsLong() < System.currentTimeMillis())
            throw new Fail(401, "INVALID_CODE_VERIFIER", "No sign-in waits for this code verifier");
        JsonObject u = s.findBy("users", "ciamId", str(signIn, "ciamId"));
        if (u == null) throw new Fail(409, "PAIRING_REQUIRED", "This Sodexo Connect account is not paired yet");
        return loggedIn(c, u, newScSession(u));
    }

    private Object loginScRefresh(Ctx c) throws Exception {
        correlationId(c);
        String ciamId = c.need("ciamId"), sessionId = c.need("sessionId");
        if (!ciamId.equals(s.scSessions.get(sessionId)))
            throw new Fail(401, "SESSION_INVALID", "Unknown session for this ciamId");
        JsonObject u = s.findBy("users", "ciamId", ciamId);
        if (u == null) throw new Fail(401, "SESSION_INVALID", "The session's account is no longer paired");
        return loggedIn(c, u, sessionId);
    }

    private Object pairingSc(Ctx c) throws Exception {
        JsonObject u = user(c);
        String ciamId = c.need("ciamId");
        if (s.findBy("connectAccounts", "ciamId", ciamId) == null)
            throw new Fail(404, "UNKNOWN_CIAM_ID", "No Sodexo Connect account " + ciamId);
        JsonObject owner = s.findBy("users", "ciamId", ciamId);
        if ((owner != null && owner != u) || (str(u, "ciamId") != null && !ciamId.equals(str(u, "ciamId"))))
            throw new Fail(409, "ACCOUNT_ALREADY_MIGRATED", "Already paired with another account");
        u.addProperty("ciamId", ciamId);
        System.out.println("[backend] user " + str(u, "username") + " paired with Sodexo Connect " + ciamId);
        return loggedIn(c, u, newScSession(u));
    }

    private static void correlationId(Ctx c) {
        String id = c.header("Envelope-CorrelationId");
        if (id == null || id.isBlank()) throw new Fail(400, "BAD_REQUEST", "missing Envelope-CorrelationId");
        c.resp.setHeader("Envelope-CorrelationId", id);
    }

    private String newScSession(JsonObject u) {
        String sessionId = State.randomId();
        s.scSessions.put(sessionId, str(u, "ciamId"));
        return sessionId;
    }

    /** LoginResponse; the token goes in the `jwt` response header (and the SC session id in `sessionId`). */
    private JsonObject loggedIn(Ctx c, JsonObject u, String sessionId) throws Exception {
        c.resp.setHeader("jwt", s.issueJwt(u));
        if (sessionId != null) c.resp.setHeader("sessionId", sessionId);
        JsonObject o = userInfo(u);
        o.addProperty("username", str(u, "username"));
        JsonObject connect = s.findBy("connectAccounts", "ciamId", str(u, "ciamId"));
        o.addProperty("scphone", str(connect, "phone"));
        o.addProperty("ciamId", str(u, "ciamId"));
        o.addProperty("sessionId", sessionId);
        return o;
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"name", "surname", "titleBefore", "titleAfter", "sex", "adUserCode"})
            o.add(k, u.has(k) ? u.get(k) : JsonNull.INSTANCE);
        JsonArray employees = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("employees"))
            employees.add(employeeJson(s.findBy("employees", "code", e.getAsString())));
        o.add("employee", employees);
        return o;
    }

    private JsonObject employeeJson(JsonObject e) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "code", "accountId", "rank", "phone", "mobileNumber"})
            o.add(k, e.has(k) ? e.get(k) : JsonNull.INSTANCE);
        JsonObject company = s.find("companies", x -> x.get("id").getAsLong() == e.get("companyId").getAsLong());
        JsonObject small = new JsonObject();
        small.add("id", company.get("id"));
        small.add("name", company.get("name"));
        o.add("company", small);
        o.add("details", company.deepCopy());
        return o;
    }

    // ---- special offers (sent without jwt; with a valid one only the user's companies' offers) ----

    private Object specialOffers(Ctx c) throws Exception {
        JsonObject u = s.userOfJwt(c.header("jwt"));
        List<Long> companies = new ArrayList<>();
        if (u != null)
            for (JsonElement e : u.getAsJsonArray("employees"))
                companies.add(s.findBy("employees", "code", e.getAsString()).get("companyId").getAsLong());
        String now = State.now();
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement e : s.arr("specialOffers")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "validFrom").compareTo(now) > 0 || str(o, "validUntil").compareTo(now) < 0) continue;
            if (u != null && o.has("forCompanyIds") && o.getAsJsonArray("forCompanyIds").asList().stream()
                    .noneMatch(id -> companies.contains(id.getAsLong()))) continue;
            offers.add(o);
        }
        int page = c.q("page") == null ? 0 : Integer.parseInt(c.q("page"));
        int perPage = c.q("recordsPerPage") == null ? Math.max(offers.size(), 1) : Integer.parseInt(c.q("recordsPerPage"));
        JsonArray list = new JsonArray();
        for (JsonObject o : slice(offers, page, perPage)) {
            JsonObject out = o.deepCopy();
            out.remove("companyId");
            out.remove("forCompanyIds");
            out.add("company", s.find("companies", x -> x.get("id").getAsLong() == o.get("companyId").getAsLong()).deepCopy());
            list.add(out);
        }
        JsonObject res = new JsonObject();
        res.addProperty("recordsCount", offers.size());
        res.addProperty("page", page);
        res.addProperty("recordsPerPage", perPage);
        res.add("speciallOffer", list);
        return res;
    }

    static <T> List<T> slice(List<T> all, long page, long perPage) {
        if (page < 0 || perPage <= 0) throw new Fail(400, "BAD_REQUEST", "page must be >= 0 and recordsPerPage > 0");
        long from = Math.min(all.size(), page * perPage);
        return all.subList((int) from, (int) Math.min(all.size(), from + perPage));
    }

    // ---- accounts and transactions ----

    private Object listAccounts(Ctx c) throws Exception {
        String code = c.need("employeeCode");
        employee(user(c), code);
        JsonArray list = new JsonArray();
        for (JsonElement e : s.arr("accounts"))
            if (code.equals(str(e.getAsJsonObject(), "employeeCode"))) list.add(accountJson(e.getAsJsonObject()));
        JsonObject o = new JsonObject();
        o.add("account", list);
        return o;
    }

    private static JsonObject accountJson(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("employeeCode");
        o.remove("card");
        o.remove("oldCards");
        if (!o.has("topUpCard")) o.add("topUpCard", JsonNull.INSTANCE);
        return o;
    }

    private Object transactions(Ctx c) throws Exception {
        JsonObject account = account(user(c), c.needLong("accountId"));
        long accountId = account.get("accountId").getAsLong();
        String kind = c.q("kind"), approval = c.q("approvalCode"), period = c.need("period");
        BigDecimal min = decimal(c, "minAmount"), max = decimal(c, "maxAmount");
        String from = date(c, "minDate"), to = date(c, "maxDate");
        LocalDateTime now = LocalDateTime.now();
        switch (period) {
            case "CUSTOM" -> { }
            case "TODAY" -> from = max(from, now.toLocalDate().atStartOfDay().format(State.DATE));
            case "WEEK" -> from = max(from, now.minusWeeks(1).format(State.DATE));
            case "MONTH" -> from = max(from, now.minusMonths(1).format(State.DATE));
            default -> throw new Fail(400, "BAD_REQUEST", "unknown period " + period);
        }
        if (kind != null && !List.of("ALL", "CREDIT", "DEBIT").contains(kind))
            throw new Fail(400, "BAD_REQUEST", "unknown kind " + kind);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.arr("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("accountId").getAsLong() != accountId) continue;
            BigDecimal amount = t.get("amount").getAsBigDecimal().abs();
            String at = str(t, "dateTime");
            if (kind != null && !kind.equals("ALL") && !kind.equals(str(t, "kind"))) continue;
            if (min != null && amount.compareTo(min) < 0) continue;
            if (max != null && amount.compareTo(max) > 0) continue;
            if (approval != null && !approval.trim().equalsIgnoreCase(str(t, "approvalCode"))) continue;
            if (from != null && at.compareTo(from) < 0) continue;
            if (to != null && at.compareTo(to) > 0) continue;
            if (at.compareTo(now.format(State.DATE)) > 0) continue; // not booked yet
            found.add(t);
        }
        String orderBy = c.q("orderBy") == null ? "date" : c.q("orderBy");
        Comparator<JsonObject> order = switch (orderBy) {
            case "date", "dateTime" -> Comparator.comparing(t -> str(t, "dateTime"));
            case "amount" -> Comparator.comparing(t -> t.get("amount").getAsBigDecimal().abs());
            default -> throw new Fail(400, "BAD_REQUEST", "unknown orderBy " + orderBy);
        };
        String sortOrder = c.need("sortOrder");
        if (!sortOrder.equals("ASC") && !sortOrder.equals("DESC")) throw new Fail(400, "BAD_REQUEST", "sortOrder is ASC or DESC");
        found.sort(sortOrder.equals("DESC") ? order.reversed() : order);
        long page = c.q("page") == null ? 0 : c.needLong("page");
        long perPage = c.q("recordsPerPage") == null ? 10 : c.needLong("recordsPerPage");
        JsonArray list = new JsonArray();
        for (JsonObject t : slice(found, page, perPage)) {
            JsonObject o = t.deepCopy();
            o.remove("daysAgo");
            o.remove("time");
            o.add("currencyCode", account.get("currencyCode"));
            // the app's transactions.Transaction reads transactionId, date, type (TransactionType) and location
            o.add("transactionId", o.remove("id"));
            o.add("date", o.remove("dateTime"));
            o.addProperty("type", "DEBIT".equals(str(o, "kind")) ? "PURCHASE" : "CREDIT");
            o.add("location", o.get("merchant"));
            list.add(o);
        }
        JsonObject res = new JsonObject();
        res.add("transactions", list);
        res.addProperty("page", page);
        res.addProperty("recordsPerPage", perPage);
        res.addProperty("recordsCount", found.size());
        return res;
    }

    private static BigDecimal decimal(Ctx c, String name) {
        try {
            return c.q(name) == null ? null : new BigDecimal(c.q(name));
        } catch (NumberFormatException e) {
            throw new Fail(400, "BAD_REQUEST", name + " is not a number");
        }
    }

    private static String date(Ctx c, String name) {
        try {
            return c.q(name) == null ? null : LocalDateTime.parse(c.q(name), State.DATE).format(State.DATE);
        } catch (DateTimeParseException e) {
            throw new Fail(400, "BAD_REQUEST", name + " is not yyyy-MM-dd'T'HH:mm:ss");
        }
    }

    private static String max(String a, String b) {
        return a == null || b.compareTo(a) > 0 ? b : a;
    }

    // ---- cards ----

    private Object cardInfo(Ctx c) throws Exception {
        // the app sends the account's id here, under "accountId" (the Pay tab's refresh sends its card's id)
        long id = c.needLong("accountId");
        JsonObject a = s.find("accounts", o -> o.get("accountId").getAsLong() == id) != null
                ? account(user(c), id) : accountOfCard(user(c), id);
        if (!a.has("card") || !a.get("card").isJsonObject()) throw new Fail(404, "CARD_NOT_FOUND", "account has no card");
        JsonObject card = a.getAsJsonObject("card").deepCopy();
        String pan = str(card, "pan");
        card.remove("pan");
        card.addProperty("cardNumber", pan.substring(pan.length() - 4)); // the card screen shows it as the ending of "**** **** **** %s"
        card.addProperty("statusText", switch (str(card, "status")) { // the status as the card screen shows it
            case "CRD_ACT" -> "Aktivní";
            case "CRD_BLK_TMP" -> "Dočasně blokovaná";
            case "CRD_NOT_ACT" -> "Neaktivovaná";
            default -> "Zrušená";
        });
        JsonObject o = new JsonObject();
        o.add("card", card);
        return o;
    }

    private Object cardPan(Ctx c) throws Exception {
        long cardId = c.needLong("cardId");
        JsonObject card = cardOf(accountOfCard(user(c), cardId), cardId);
        JsonObject o = new JsonObject();
        o.addProperty("pan", Long.parseLong(str(card, "pan")));
        return o;
    }

    private Object cardAction(Ctx c, String param, String action) throws Exception {
        long cardId = c.needLong(param);
        JsonObject account = accountOfCard(user(c), cardId);
        JsonObject card = cardOf(account, cardId);
        String state = str(card, "status");
        switch (action) {
            case "activate" -> { // a new card, or one blocked for a while (the card screen's unblock)
                need(state, state.equals("CRD_BLK_TMP") ? "CRD_BLK_TMP" : "CRD_NOT_ACT", action);
                card.addProperty("status", "CRD_ACT");
            }
            case "block" -> {
                need(state, "CRD_ACT", action);
                card.addProperty("status", "CRD_BLK_TMP");
            }
            case "resetPIN" -> {
                need(state, state.equals("CRD_BLK_TMP") ? "CRD_BLK_TMP" : "CRD_ACT", action);
                card.addProperty("status", "CRD_ACT");
                System.out.println("[backend] new PIN of card " + cardId + " sent by post: " + State.randomDigits(4));
            }
            case "renew" -> {
                if (card != account.get("card")) throw new Fail(400, "CARD_ALREADY_RENEWED", "card " + cardId + " was already replaced");
                if (state.equals("CRD_CANC")) throw new Fail(400, "CARD_STATE_INVALID", "card is cancelled");
                card.addProperty("status", "CRD_CANC");
                if (!account.has("oldCards")) account.add("oldCards", new JsonArray());
                account.getAsJsonArray("oldCards").add(card);
                JsonObject fresh = card.deepCopy();
                long newId = s.arr("accounts").asList().stream().mapToLong(e -> e.getAsJsonObject().has("card")
                        ? e.getAsJsonObject().getAsJsonObject("card").get("id").getAsLong() : 0).max().orElse(0) + 1;
                fresh.addProperty("id", newId);
                fresh.addProperty("pan", str(card, "pan").substring(0, 6) + State.randomDigits(10));
                fresh.addProperty("status", "CRD_NOT_ACT");
                fresh.addProperty("expirationDate", LocalDateTime.now().plusYears(3).withDayOfMonth(1).withHour(0)
                        .withMinute(0).withSecond(0).format(State.DATE));
                account.add("card", fresh);
                System.out.println("[backend] card " + cardId + " replaced by new card " + newId);
            }
            default -> throw new IllegalStateException(action);
        }
        account.addProperty("lastStatusUpdate", State.now());
        return null;
    }

    private static void need(String state, String expected, String action) {
        if (!state.equals(expected))
            throw new Fail(400, "CARD_STATE_INVALID", "cannot " + action + " a card in state " + state);
    }

    private Object deleteTopUpCard(Ctx c) throws Exception {
        JsonObject a = account(user(c), c.needLong("accountId"));
        if (!a.has("topUpCard") || a.get("topUpCard").isJsonNull()) throw new Fail(404, "TOP_UP_CARD_NOT_FOUND", "no top-up card");
        a.add("topUpCard", JsonNull.INSTANCE);
        return null;
    }

    // ---- campaign ----

    private JsonObject campaignOf(JsonObject employee) {
        String now = State.now();
        return s.find("campaigns", k -> k.getAsJsonArray("companyIds").asList().stream()
                .anyMatch(id -> id.getAsLong() == employee.get("companyId").getAsLong()) && str(k, "creditUntil").compareTo(now) >= 0);
    }

    private Object campaignStatus(Ctx c) throws Exception {
        JsonObject e = employee(user(c), c.need("employeeCode"));
        JsonObject k = campaignOf(e);
        JsonObject o = new JsonObject();
        if (k == null) {
            o.add("campaign", JsonNull.INSTANCE);
            o.addProperty("employeeCampaignStatus", "NO_CAMPAIGN");
            return o;
        }
        boolean credit = State.now().compareTo(str(k, "creditFrom")) >= 0;
        boolean registered = k.getAsJsonArray("registeredEmployees").asList().stream().anyMatch(x -> x.getAsString().equals(str(e, "code")));
        String status = !k.get("registrationRequired").getAsBoolean() ? (credit ? "SHOW_CREDIT" : "CAMPAIGN_WITHOUT_REGISTRATION")
                : registered ? (credit ? "SHOW_CREDIT" : "EMPLOYEE_REGISTERED") : "REGISTRATION_REQUIRED";
        JsonObject campaign = new JsonObject();
        for (String key : new String[]{"code", "creditFrom", "creditText", "creditUntil", "registrationButtonText", "registrationText"})
            campaign.add(key, k.get(key));
        o.add("campaign", campaign);
        o.addProperty("employeeCampaignStatus", status);
        return o;
    }

    private Object registerForCampaign(Ctx c) throws Exception {
        JsonObject e = employee(user(c), c.need("employeeCode"));
        JsonObject k = campaignOf(e);
        if (k == null) throw new Fail(404, "NO_CAMPAIGN", "no campaign for this employee");
        if (!k.get("registrationRequired").getAsBoolean()) throw new Fail(400, "REGISTRATION_NOT_REQUIRED", "campaign needs no registration");
        JsonArray registered = k.getAsJsonArray("registeredEmployees");
        if (registered.asList().stream().anyMatch(x -> x.getAsString().equals(str(e, "code"))))
            throw new Fail(409, "ALREADY_REGISTERED", "employee already registered");
        registered.add(str(e, "code"));
        return null;
    }

    // ---- phone change: a code is "sent by SMS" (printed) and checked by confirmMobileChange: first to the
    // current number (if any, and neither a card number nor the pairing's confirmed choice was given), then to the new one;
    // the pairing's confirmed number with a matching card number is linked at once ----

    private Object newMobile(Ctx c) throws Exception {
        JsonObject e = employee(user(c), c.need("employeeCode"));
        String mobile = c.need("mobile").replaceAll("[\\s-]", "");
        // the app reacts to a refused number by its status 500 (PhoneChangePresenter)
        if (!mobile.matches("\\+?[0-9]{9,15}")) throw new Fail(500, "INVALID_MOBILE", "not a mobile number: " + mobile);
        String pan = c.q("pan");
        if (pan != null && s.find("accounts", a -> str(a, "employeeCode").equals(str(e, "code")) && a.has("card")
                && pan.equals(str(a.getAsJsonObject("card"), "pan"))) == null)
            throw new Fail(400, "INVALID_PAN_FOR_NEW_MOBILE", "card number does not belong to this employee");
        if (pan != null && Boolean.parseBoolean(c.q("newMobileConfirmed"))) { // the pairing's number with the employee's own card: linked at once
            e.addProperty("phone", mobile);
            e.addProperty("mobileNumber", mobile);
            System.out.println("[backend] employee " + str(e, "code") + " now has mobile " + mobile + " (card number checked)");
            return null;
        }
        if (mobile.equals(str(e, "mobileNumber")))
            throw new Fail(400, "OLD_PHONE_NUMBER_VERIFIED", "this number is already verified");
        JsonObject change = new JsonObject();
        change.addProperty("mobile", mobile);
        change.addProperty("newMobileConfirmed", Boolean.parseBoolean(c.q("newMobileConfirmed")));
        change.addProperty("sent", 0);
        change.addProperty("to", pan == null && !change.get("newMobileConfirmed").getAsBoolean() && str(e, "mobileNumber") != null
                ? str(e, "mobileNumber") : mobile);
        s.phoneChanges.put(str(e, "code"), change);
        sendCode(e, change);
        throw new Fail(400, "VERIFICATION_NEEDED_CODE", "verification code sent to " + mobile);
    }

    private Object resendMobileCode(Ctx c) throws Exception {
        JsonObject e = employee(user(c), c.need("employeeCode"));
        JsonObject change = s.phoneChanges.get(str(e, "code"));
        if (change == null) throw new Fail(400, "VERIFICATION_NEEDED_CODE", "no phone change waits for a code");
        if (change.get("sent").getAsInt() >= 5) throw new Fail(400, "SEND_FAIL_CODE", "too many codes sent");
        sendCode(e, change);
        return null;
    }

    private Object confirmMobileChange(Ctx c) throws Exception {
        JsonObject e = employee(user(c), c.need("employeeCode"));
        JsonObject change = s.phoneChanges.get(str(e, "code"));
        if (change == null) throw new Fail(400, "VERIFICATION_NEEDED_CODE", "no phone change waits for a code");
        if (change.get("expires").getAsLong() < System.currentTimeMillis()) throw new Fail(400, "PHONE_CHANGE_EXPIRED", "code expired");
        if (!str(change, "code").equals(c.need("confirmationCode").trim())) throw new Fail(400, "CODE_INVALID", "wrong code");
        if (!str(change, "to").equals(str(change, "mobile"))) {
            change.addProperty("to", str(change, "mobile"));
            sendCode(e, change);
            throw new Fail(400, "OLD_PHONE_NUMBER_VERIFIED", "current number verified, code sent to " + str(change, "mobile"));
        }
        s.phoneChanges.remove(str(e, "code"));
        e.addProperty("phone", str(change, "mobile"));
        e.addProperty("mobileNumber", str(change, "mobile"));
        System.out.println("[backend] employee " + str(e, "code") + " now has mobile " + str(change, "mobile"));
        return null;
    }

    private static void sendCode(JsonObject employee, JsonObject change) {
        change.addProperty("code", State.randomDigits(6));
        change.addProperty("expires", System.currentTimeMillis() + 10 * 60_000);
        change.addProperty("sent", change.get("sent").getAsInt() + 1);
        System.out.println("[backend] SMS to " + str(change, "to") + ": phone change code " + str(change, "code")
                + " (employee " + str(employee, "code") + ")");
    }
}
