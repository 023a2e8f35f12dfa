// Stand-in for the app's servers: starts them all on one port (HTTP, default 127.0.0.1:8089) plus an HTTPS port
// (default 8443) whose TLS client certificates, issued by the stand-in SCEP CA, identify payment cards to ts-backend.
// Usage: Main [port] [tlsPort]; or env BACKEND_PORT, BACKEND_TLS_PORT, BACKEND_HOST, BACKEND_SEED, BACKEND_STATE_DIR.
package standin;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.ssl.SslContextFactory;

import java.nio.file.Path;
import java.security.Security;

public final class Main {
    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "warn");
        Security.addProvider(new BouncyCastleProvider());
        String host = env("BACKEND_HOST", "127.0.0.1");
        int port = Integer.parseInt(args.length > 0 ? args[0] : env("BACKEND_PORT", "8089"));
        int tlsPort = Integer.parseInt(args.length > 1 ? args[1] : env("BACKEND_TLS_PORT", "8443"));
        Path home = Path.of(env("BACKEND_HOME", "."));
        Path seed = Path.of(env("BACKEND_SEED", home.resolve("seed.json").toString()));
        Path stateDir = Path.of(env("BACKEND_STATE_DIR", home.resolve("state").toString()));

        State state = new State(seed);
        Http.Router router = new Http.Router(state);
        new SodexoApi(state).register(router);
        TokenBackend tokens = new TokenBackend(state);
        tokens.register(router);
        new OtherApis(state).register(router);
        new ConnectPage(state).register(router);
        new CardPage(state).register(router);
        ScepCa ca = new ScepCa(stateDir, state, tokens);

        Server server = new Server();
        ServerConnector http = new ServerConnector(server);
        http.setHost(host);
        http.setPort(port);
        server.addConnector(http);

        SslContextFactory.Server ssl = new SslContextFactory.Server();
        ssl.setKeyStore(ca.tlsKeyStore());
        ssl.setKeyStorePassword(new String(ScepCa.PASSWORD));
        ssl.setTrustStore(ca.trustStore());
        ssl.setWantClientAuth(true);
        HttpConfiguration tlsConfig = new HttpConfiguration();
        SecureRequestCustomizer secure = new SecureRequestCustomizer();
        secure.setSniHostCheck(false);
        tlsConfig.addCustomizer(secure);
        ServerConnector https = new ServerConnector(server, new SslConnectionFactory(ssl, "http/1.1"), new HttpConnectionFactory(tlsConfig));
        https.setHost(host);
        https.setPort(tlsPort);
        server.addConnector(https);

        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        context.addServlet(new ServletHolder(ca), "/scep/pkiclient.exe");
        context.addServlet(new ServletHolder(router), "/");
        server.setHandler(context);
        server.start();
        System.out.println("[backend] stand-in backend on http://" + host + ":" + port + "/ and https://" + host + ":" + tlsPort
                + "/ (CA certificate: " + stateDir.resolve("ca.pem").toAbsolutePath() + ", seed: " + seed.toAbsolutePath() + ")");
        server.join();
    }

    private static String env(String name, String fallback) {
        String v = System.getenv(name);
        return v == null || v.isEmpty() ? fallback : v;
    }
}
