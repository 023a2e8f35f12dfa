// Stand-in for the app's servers: a small router that serves every JSON/HTML endpoint from one servlet.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Http {
    /** Returned by a handler that wrote the response itself. */
    static final Object DONE = new Object();

    interface Handler {
        Object handle(Ctx c) throws Exception;
    }

    /** An error answered as {code, message, statusCode} with that HTTP status. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class Ctx {
        final HttpServletRequest req;
        final HttpServletResponse resp;
        final Map<String, String> path;
        private JsonObject json;

        Ctx(HttpServletRequest req, HttpServletResponse resp, Map<String, String> path) {
            this.req = req;
            this.resp = resp;
            this.path = path;
        }

        String q(String name) {
            String v = req.getParameter(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String name) {
            String v = q(name);
            if (v == null) throw new Fail(400, "BAD_REQUEST", "missing parameter " + name);
            return v;
        }

        long needLong(String name) {
            try {
                return Long.parseLong(need(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "BAD_REQUEST", "parameter " + name + " is not a number");
            }
        }

        List<String> all(String name) {
            String[] v = req.getParameterValues(name);
            return v == null ? List.of() : Arrays.asList(v);
        }

        String header(String name) {
            return req.getHeader(name);
        }

        JsonObject body() throws IOException {
            if (json == null) {
                String text = new String(req.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                try {
                    JsonElement e = JsonParser.parseString(text.isBlank() ? "{}" : text);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(400, "BAD_REQUEST", "body is not JSON");
                }
            }
            return json;
        }

        /** The TLS client certificate, when the request came over the HTTPS connector with one. */
        X509Certificate clientCert() {
            Object certs = req.getAttribute("javax.servlet.request.X509Certificate");
            return certs instanceof X509Certificate[] && ((X509Certificate[]) certs).length > 0
                    ? ((X509Certificate[]) certs)[0] : null;
        }
    }

    static final class Router extends HttpServlet {
        private record Route(String method, String[] parts, Handler handler) {}

        private final List<Route> routes = new ArrayList<>();
        private final Object lock;

        Router(Object lock) {
            this.lock = lock;
        }

        /** pattern: a path without the leading '/', segments in braces are path parameters. */
        Router on(String method, String pattern, Handler h) {
            routes.add(new Route(method, pattern.split("/", -1), h));
            return this;
        }

        @Override
        protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            String path = req.getRequestURI().substring(1);
            boolean pathFound = false;
            for (Route r : routes) {
                Map<String, String> params = match(r.parts, path.split("/", -1));
                if (params == null) continue;
                pathFound = true;
                if (!r.method.equals(req.getMethod())) continue;
                answer(r.handler, new Ctx(req, resp, params));
                return;
            }
            error(resp, pathFound ? new Fail(405, "METHOD_NOT_ALLOWED", req.getMethod() + " not allowed on /" + path)
                    : new Fail(404, "NOT_FOUND", "no endpoint /" + path));
        }

        private void answer(Handler h, Ctx c) throws IOException {
            Object out;
            try {
                synchronized (lock) {
                    out = h.handle(c);
                }
            } catch (Fail f) {
                log(c.req, f.status + " " + f.code + ": " + f.getMessage());
                error(c.resp, f);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                error(c.resp, new Fail(500, "INTERNAL_ERROR", String.valueOf(e)));
                return;
            }
            log(c.req, String.valueOf(c.resp.getStatus()));
            if (out == DONE) return;
            if (out == null) {
                c.resp.setContentLength(0);
                return;
            }
            write(c.resp, out instanceof JsonElement ? (JsonElement) out : State.GSON.toJsonTree(out));
        }

        private static Map<String, String> match(String[] pattern, String[] path) {
            if (pattern.length != path.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) params.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
                else if (!pattern[i].equals(path[i])) return null;
            }
            return params;
        }

        private static void log(HttpServletRequest req, String what) {
            String q = req.getQueryString();
            System.out.println("[backend] " + req.getMethod() + " " + req.getRequestURI() + (q == null ? "" : "?" + q) + " -> " + what);
        }
    }

    static void error(HttpServletResponse resp, Fail f) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", f.code);
        o.addProperty("message", f.getMessage());
        o.addProperty("statusCode", f.status);
        resp.setStatus(f.status);
        write(resp, o);
    }

    static void write(HttpServletResponse resp, JsonElement json) throws IOException {
        byte[] bytes = State.GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        resp.setContentType("application/json; charset=utf-8");
        resp.setContentLength(bytes.length);
        resp.getOutputStream().write(bytes);
    }

    /** Answers a web page (the stand-in's sign-in and card pages). */
    static Object html(Ctx c, int status, String page) throws IOException {
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        c.resp.setStatus(status);
        c.resp.setContentType("text/html; charset=utf-8");
        c.resp.setContentLength(bytes.length);
        c.resp.getOutputStream().write(bytes);
        return DONE;
    }

    /** Sends the browser on to [location]. */
    static Object redirect(Ctx c, String location) {
        c.resp.setStatus(302);
        c.resp.setHeader("Location", location);
        c.resp.setContentLength(0);
        return DONE;
    }

    /** A text as it stands in a page's HTML. */
    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
