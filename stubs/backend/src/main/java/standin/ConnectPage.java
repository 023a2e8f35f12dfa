// Stand-in for the app's servers: the Sodexo Connect sign-in web page that the app opens in a custom tab
// (format_sodexo_connect_url). On submit it sends the browser back to the app's deep link:
//   sodexo://connect/auth/success                      signed in, account paired: the app calls loginSC with its verifier
//   sodexo://connect/auth/pairing?ciamId=<ciamId>      signed in (or registered), no app account paired yet
//   sodexo://connect/auth/error?errorMessage=<text>    the user cancelled
package standin;

import com.google.gson.JsonObject;
import standin.Http.Ctx;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static standin.Http.esc;
import static standin.State.str;

final class ConnectPage {
    static final String DEEP_LINK = "sodexo://connect/auth/";
    private final State s;

    ConnectPage(State s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.on("GET", "connect/login", c -> page(c, c.q("code_challenge"), c.q("action"), c.q("username"), null))
         .on("POST", "connect/login", this::submit);
    }

    private Object submit(Ctx c) throws Exception {
        String challenge = c.q("code_challenge"), action = c.q("action"), username = c.q("username"), password = c.q("password");
        String phone = c.q("phone") == null ? "" : c.q("phone").replaceAll("[\\s-]", "");
        if (c.q("cancel") != null) return redirect(c, "error?errorMessage=" + enc("Sign-in cancelled"));
        if (!valid(challenge, action)) return page(c, challenge, action, username, null);
        if (username == null || password == null) return page(c, challenge, action, username, "Enter your e-mail and password.");
        JsonObject account = s.find("connectAccounts", a -> str(a, "email").equalsIgnoreCase(username.trim()));
        if (action.equals("register")) {
            if (account != null) return page(c, challenge, action, username, "An account with this e-mail already exists.");
            if (password.length() < 8) return page(c, challenge, action, username, "The password needs at least 8 characters.");
            if (!phone.matches("\\+?[0-9]{9,15}")) return page(c, challenge, action, username, "Enter your mobile number.");
            account = new JsonObject();
            account.addProperty("email", username.trim());
            account.addProperty("password", password);
            account.addProperty("ciamId", "ciam-" + State.randomId().substring(0, 12));
            account.addProperty("phone", phone);
            s.arr("connectAccounts").add(account);
            System.out.println("[backend] Sodexo Connect account created: " + username.trim() + " " + str(account, "ciamId"));
        } else if (account == null || !str(account, "password").equals(password)) {
            return page(c, challenge, action, username, "Wrong e-mail or password.");
        }
        JsonObject signIn = new JsonObject();
        signIn.addProperty("ciamId", str(account, "ciamId"));
        signIn.addProperty("expires", System.currentTimeMillis() + 10 * 60_000);
        s.pendingSignIns.put(challenge.toLowerCase(), signIn);
        boolean paired = s.findBy("users", "ciamId", str(account, "ciamId")) != null;
        return redirect(c, paired ? "success" : "pairing?ciamId=" + enc(str(account, "ciamId")));
    }

    private static boolean valid(String challenge, String action) {
        return challenge != null && challenge.matches("[0-9a-fA-F]{64}") && ("login".equals(action) || "register".equals(action));
    }

    private static Object redirect(Ctx c, String link) {
        System.out.println("[backend] sign-in page redirects to " + DEEP_LINK + link);
        return Http.redirect(c, DEEP_LINK + link);
    }

    private static Object page(Ctx c, String challenge, String action, String username, String error) throws Exception {
        boolean ok = valid(challenge, action);
        boolean register = "register".equals(action);
        String title = register ? "Create a Sodexo Connect account" : "Sign in to Sodexo Connect";
        String body = !ok ? "<p class=err>This link is not valid: it needs code_challenge (64 hex digits) and action=login|register.</p>"
                : (error == null ? "" : "<p class=err>" + esc(error) + "</p>")
                + "<form method=post action=/connect/login>"
                + "<input type=hidden name=code_challenge value=\"" + esc(challenge) + "\">"
                + "<input type=hidden name=action value=\"" + esc(action) + "\">"
                + "<label>E-mail<input name=username type=text autocomplete=username value=\"" + esc(username == null ? "" : username) + "\"></label>"
                + "<label>Password<input name=password type=password autocomplete=" + (register ? "new-password" : "current-password") + "></label>"
                + (register ? "<label>Mobile number<input name=phone type=tel autocomplete=tel></label>" : "")
                + "<button type=submit>" + (register ? "Create account" : "Sign in") + "</button>"
                + "<button type=submit name=cancel value=1 class=alt>Cancel</button></form>";
        String html = "<!doctype html><html><head><meta charset=utf-8><meta name=viewport content=\"width=device-width\">"
                + "<title>" + title + "</title><style>body{font-family:sans-serif;max-width:26em;margin:2em auto;padding:0 1em}"
                + "label{display:block;margin:1em 0}input{display:block;width:100%;padding:.5em;box-sizing:border-box}"
                + "button{padding:.6em 1.2em;margin-right:.5em}.err{color:#b00}.alt{background:none}</style></head>"
                + "<body><h1>" + title + "</h1><p>Stand-in sign-in page of the local test backend.</p>" + body + "</body></html>";
        return Http.html(c, ok ? 200 : 400, html);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
