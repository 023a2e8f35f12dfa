// Stand-in for the app's servers: the card issuer's web page on which a user adds the top-up bank card of an account
// (url_card_issuer, opened by the card screen's AddPaymentCardFragment). On submit the card becomes the account's
// top-up card and the browser goes on to CardMobile/Requested, the address the app waits for; cancel goes to
// CardMobile/Index?sourceAction=AddCardErr.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Http.Ctx;

import java.time.YearMonth;

import static standin.Http.esc;
import static standin.State.str;

final class CardPage {
    private final State s;

    CardPage(State s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.on("GET", "cards/CardMobile/Index", c -> page(c, null))
         .on("POST", "cards/CardMobile/Index", this::submit)
         .on("GET", "cards/CardMobile/Requested", c -> html(c, 200, "<h1>Card added</h1>"));
    }

    /** The account of the request, if the jwt's user holds it under the given employee. */
    private JsonObject account(Ctx c) throws Exception {
        JsonObject user = c.q("jwt") == null ? null : s.userOfJwt(c.q("jwt"));
        String accountId = c.q("accountId"), employee = c.q("employeeCode");
        if (user == null || accountId == null || employee == null) return null;
        boolean own = false;
        for (JsonElement e : user.getAsJsonArray("employees")) own |= e.getAsString().equals(employee);
        JsonObject a = s.find("accounts", o -> o.get("accountId").getAsString().equals(accountId));
        return own && a != null && employee.equals(str(a, "employeeCode")) ? a : null;
    }

    private Object submit(Ctx c) throws Exception {
        if (c.q("cancel") != null) return redirect(c, "Index?sourceAction=AddCardErr");
        synchronized (s) {
            JsonObject a = account(c);
            if (a == null) return page(c, null);
            String pan = c.q("pan") == null ? "" : c.q("pan").replaceAll("[\\s-]", "");
            String expiry = c.q("expiry") == null ? "" : c.q("expiry").trim();
            if (!pan.matches("[0-9]{13,19}") || !luhn(pan)) return page(c, "Enter a valid card number.");
            if (!expiry.matches("(0[1-9]|1[0-2])/[0-9]{2}")
                    || YearMonth.of(2000 + Integer.parseInt(expiry.substring(3)), Integer.parseInt(expiry.substring(0, 2))).isBefore(YearMonth.now()))
                return page(c, "Enter the card's expiry date (MM/YY) that has not passed.");
            JsonObject card = new JsonObject();
            card.addProperty("maskedPAN", pan.substring(0, 6) + "0".repeat(pan.length() - 10) + pan.substring(pan.length() - 4));
            card.addProperty("topUpCardStatus", "ACTIVE");
            a.add("topUpCard", card);
            System.out.println("[backend] top-up card " + str(card, "maskedPAN") + " added to account " + a.get("accountId"));
            return redirect(c, "Requested?accountId=" + a.get("accountId").getAsString());
        }
    }

    private static boolean luhn(String pan) {
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private static Object redirect(Ctx c, String to) {
        return Http.redirect(c, "/cards/CardMobile/" + to);
    }

    private Object page(Ctx c, String error) throws Exception {
        if (account(c) == null) return html(c, 403, "<p class=err>This link is not valid for a card of yours.</p>");
        String hidden = "";
        for (String k : new String[]{"accountId", "employeeCode", "jwt"})
            hidden += "<input type=hidden name=" + k + " value=\"" + esc(c.q(k)) + "\">";
        return html(c, 200, "<h1>Add a bank card</h1><p>Stand-in card issuer page of the local test backend.</p>"
                + (error == null ? "" : "<p class=err>" + esc(error) + "</p>")
                + "<form method=post action=/cards/CardMobile/Index>" + hidden
                + "<label>Card number<input name=pan inputmode=numeric autocomplete=cc-number></label>"
                + "<label>Valid until (MM/YY)<input name=expiry autocomplete=cc-exp></label>"
                + "<button type=submit>Add the card</button><button type=submit name=cancel value=1>Cancel</button></form>");
    }

    private static Object html(Ctx c, int status, String body) throws Exception {
        return Http.html(c, status, "<!doctype html><html><head><meta charset=utf-8><meta name=viewport content=\"width=device-width\">"
                + "<style>body{font-family:sans-serif;max-width:26em;margin:2em auto;padding:0 1em}label{display:block;margin:1em 0}"
                + "input{display:block;width:100%;padding:.5em;box-sizing:border-box}.err{color:#b00}</style></head><body>"
                + body + "</body></html>");
    }
}
