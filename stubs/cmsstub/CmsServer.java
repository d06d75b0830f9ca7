// Stands in for the CMS server (not available): answers the app's requests on 127.0.0.1 from
// stubs/cmsstub/cms-data.json and from members and subscriptions kept in memory.
package cmsstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class CmsServer {
    private static final String DATA_FILE = "stubs/cmsstub/cms-data.json";

    private final int port;
    private HttpServer server;
    private JsonObject data;
    private final Map<String, String> members = new HashMap<>();
    private final Map<String, Set<String>> subscriptions = new HashMap<>();

    public CmsServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws IOException {
        CmsServer server = new CmsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("CMS stand-in on http://127.0.0.1:" + server.getPort());
    }

    public void start() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // One dispatcher thread serves every exchange, so the state needs no locking.
    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        JsonObject answer = answer(exchange.getRequestURI().getPath(), params);
        byte[] body = new Gson().toJson(answer == null ? fail("no such request") : answer)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> params) {
        String memberId = params.getOrDefault("memberid", "");
        String accountId = params.getOrDefault("accountid", "");
        switch (path) {
            case "/importantnews/count": {
                long since = Long.parseLong(params.getOrDefault("startdate", "0"));
                int count = 0;
                for (JsonElement item : data.getAsJsonArray("importantnews")) {
                    if (item.getAsJsonObject().get("published").getAsLong() > since) {
                        count++;
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("no_view_count", count);
                return ok(result);
            }
            case "/importantnews/list":
                return ok(lists("lists", data.getAsJsonArray("importantnews")));
            case "/destroynotice": {
                JsonObject result = new JsonObject();
                result.add("destroy_notice", data.get("destroy_notice"));
                return ok(result);
            }
            case "/menu/news": {
                JsonObject menus = data.getAsJsonObject("menus");
                String menuId = params.getOrDefault("menuid", "");
                return menus.has(menuId) ? ok(lists("lists", menus.getAsJsonArray(menuId)))
                        : fail("no menu " + menuId);
            }
            case "/login": {
                String name = params.getOrDefault("name", "").trim();
                if (name.isEmpty()) {
                    return fail("Please enter a name");
                }
                String id = members.computeIfAbsent(name, n -> String.valueOf(10001 + members.size()));
                JsonObject result = new JsonObject();
                result.addProperty("memberid", id);
                result.addProperty("nickname", name);
                result.addProperty("thumb", "");
                return ok(result);
            }
            case "/paycode": {
                if (!members.containsValue(memberId)) {
                    return fail("Not signed in");
                }
                long id = Long.parseLong(memberId);
                JsonObject result = new JsonObject();
                result.addProperty("code", String.format("28%08d%08d", id, id * 7919 % 100000000));
                return ok(result);
            }
            case "/oa/detail": {
                JsonObject account = account(accountId);
                return account == null ? fail("no account " + accountId) : ok(account);
            }
            case "/oa/mine": {
                JsonArray list = new JsonArray();
                for (String id : subscriptions.getOrDefault(memberId, Set.of())) {
                    list.add(account(id));
                }
                return members.containsValue(memberId) ? ok(lists("list", list)) : fail("Not signed in");
            }
            case "/oa/subscribe":
            case "/oa/unsubscribe": {
                if (!members.containsValue(memberId)) {
                    return fail("Not signed in");
                }
                if (account(accountId) == null) {
                    return fail("no account " + accountId);
                }
                Set<String> mine = subscriptions.computeIfAbsent(memberId, m -> new LinkedHashSet<>());
                boolean subscribe = path.equals("/oa/subscribe");
                if (subscribe) {
                    mine.add(accountId);
                } else {
                    mine.remove(accountId);
                }
                JsonObject result = new JsonObject();
                result.addProperty("issubscribed", subscribe);
                return ok(result);
            }
            default:
                return null;
        }
    }

    // The account from the data file, with its follower count taken from the subscriptions.
    private JsonObject account(String accountId) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject().deepCopy();
            if (account.get("accountid").getAsString().equals(accountId)) {
                int fans = 0;
                for (Set<String> mine : subscriptions.values()) {
                    fans += mine.contains(accountId) ? 1 : 0;
                }
                account.addProperty("fans", fans);
                return account;
            }
        }
        return null;
    }

    private static JsonObject lists(String name, JsonArray items) {
        JsonObject result = new JsonObject();
        result.add(name, items);
        return result;
    }

    private static JsonObject ok(JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", true);
        answer.addProperty("message", "ok");
        answer.add("data", result);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", false);
        answer.addProperty("message", message);
        answer.add("data", new JsonObject());
        return answer;
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
