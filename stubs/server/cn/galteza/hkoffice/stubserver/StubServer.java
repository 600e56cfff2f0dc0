package cn.galteza.hkoffice.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server (everything under /attendance/...), kept in memory.
 * Tests: {@code StubServer server = StubServer.start(0);} then point the setting
 * {@code hkoffice.server} at {@link #url()}, and {@link #stop()} at the end.
 * By hand: {@code main [port]} (default: the port of hkoffice.server, else 8080).
 */
public class StubServer {

    /** One path's handler; returns the envelope to send as JSON. */
    public interface Endpoint {
        Object answer(Req req);
    }

    /** A handler for a logged-in user: the account whose loginCode the request carries. */
    interface UserEndpoint {
        Object answer(Req req, Store.UserRec me);
    }

    private final HttpServer http;
    private final Store store = new Store();
    private final Gson gson = new Gson();
    private final Map<Class<?>, Module> modules = new HashMap<>();

    /** One group of the app's endpoints (one module of the app), with the data only it keeps. */
    interface Module {
        void register(StubServer server);
    }

    /** Another module, for the data it keeps (call under the server's lock, i.e. from an endpoint). */
    <T extends Module> T module(Class<T> type) {
        return type.cast(modules.get(type));
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (Module module : new Module[]{new LoginModule(store), new UserModule(store), new FileModule(store),
                new NewsModule(store), new CenterModule(store), new CompanyModule(store), new CustomerModule(store),
                new AttendanceModule(store), new OfficeModule(store), new OrderModule(store), new StockModule(store),
                new StatisticsModule(store)}) {
            modules.put(module.getClass(), module);
            module.register(this);
        }
        http.start();
    }

    /** Starts on the given port (0 = a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on port " + port, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last "sent" to this phone and not used yet, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The loginCode last given to this account, or null before it logs in. */
    public String loginCode(String phone) {
        synchronized (store) {
            Store.UserRec user = store.userByUsername(phone);
            return user == null ? null : user.loginCode;
        }
    }

    /** The push channel (deviceId) this user's app registered through /login/saveToken, or null. */
    public String pushChannel(String userId) {
        synchronized (store) {
            NewsModule.DeviceRec device = module(NewsModule.class).device(userId);
            return device == null ? null : device.deviceId;
        }
    }

    /** Registers a handler for /attendance + path (exact path only). */
    void on(final String path, final Endpoint endpoint) {
        final String full = "/attendance" + path;
        http.createContext(full, exchange -> {
            try {
                if (!exchange.getRequestURI().getPath().equals(full)) {
                    send(exchange, 404, "{}");
                    return;
                }
                Req req = Req.read(exchange);
                System.out.println("[stub-server] " + exchange.getRequestMethod() + " " + full + " " + req);
                Object reply;
                synchronized (store) {
                    reply = endpoint.answer(req);
                }
                if (reply instanceof byte[]) {
                    // a file's bytes (uploads, the update's apk)
                    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    exchange.sendResponseHeaders(200, ((byte[]) reply).length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write((byte[]) reply);
                    }
                    return;
                }
                send(exchange, 200, gson.toJson(reply));
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "{}");
            } finally {
                exchange.close();
            }
        });
    }

    /** Registers a handler that needs a logged-in user; an unknown loginCode is answered "3" (session expired). */
    void onUser(String path, UserEndpoint endpoint) {
        on(path, req -> {
            Store.UserRec me = store.userByLoginCode(req.get("loginCode"));
            return me == null ? Reply.expired() : endpoint.answer(req, me);
        });
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) {
        int port;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else {
            port = URI.create(System.getProperty("hkoffice.server", "http://127.0.0.1:8080/")).getPort();
            if (port < 0) {
                port = 8080;
            }
        }
        StubServer server = start(port);
        System.out.println("[stub-server] listening at " + server.url());
    }
}
