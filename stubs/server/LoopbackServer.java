// Stand-in for the app's Parse server, which is not served here (see the class comment).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Stand-in for the app's Parse server (not served): a loopback HTTP server (JDK httpserver) on a
 * free port. It answers the queries the Parse SDK sends (POST /parse/classes/NAME with "where",
 * fields equal to values, and "limit") from the objects in DATA/classes/NAME.json, giving each File
 * field ({"__type":"File","name":N}) its url /parse/files/N, and serves DATA/files/ there. In a
 * served JSON file "{server}" stands for this server's URL. DATA is stubs/server-data.
 */
public final class LoopbackServer {
    public final String url;
    private final File data;
    private final HttpServer http;

    public LoopbackServer(File data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/parse";
        http.createContext("/parse/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/parse/".length());
        File file = new File(data, path.startsWith("classes/") ? path + ".json" : path);
        if (!file.isFile()) {
            send(exchange, 404, "application/json", "{\"code\":101,\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("classes/")) {
            query(exchange, file);
        } else if (path.endsWith(".json")) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            send(exchange, 200, "application/json", text.replace("{server}", url).getBytes(StandardCharsets.UTF_8));
        } else {
            // Every other file goes out as image/png whatever its kind, and no application id
            // header is checked, unlike Parse Server.
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        }
    }

    /**
     * The SDK's find: a POST whose body holds "where" (a JSON text) and "limit", with "_method":"GET".
     */
    private void query(HttpExchange exchange, File file) throws IOException {
        JsonObject request = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only plain equality is matched: an operator object such as one with "$in" is compared as
        // a whole, while Parse Server applies the operator.
        JsonObject where = request.has("where") ? parse(request.get("where").getAsString()).getAsJsonObject() : new JsonObject();
        // Without a limit every match is returned, whereas Parse Server returns at most 100;
        // order, skip and keys are not read.
        int limit = request.has("limit") ? request.get("limit").getAsInt() : Integer.MAX_VALUE;
        JsonArray results = new JsonArray();
        for (JsonElement element : parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject object = element.getAsJsonObject();
            boolean matches = results.size() < limit;
            for (Map.Entry<String, JsonElement> condition : where.entrySet()) {
                matches &= condition.getValue().equals(object.get(condition.getKey()));
            }
            if (matches) {
                for (Map.Entry<String, JsonElement> field : object.entrySet()) {
                    if (field.getValue().isJsonObject() && "File".equals(field.getValue().getAsJsonObject().get("__type").getAsString())) {
                        JsonObject parseFile = field.getValue().getAsJsonObject();
                        parseFile.addProperty("url", url + "/files/" + parseFile.get("name").getAsString());
                    }
                }
                results.add(object);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonElement parse(String json) {
        return new JsonParser().parse(json);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
