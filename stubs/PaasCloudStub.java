/*
 * Stand-in for the platform's PaaS open API server, which can't be had here. Not part of the library.
 * It serves the three paths of PaasCloudOpenApiUrlEnum on the JDK's own HTTP server:
 *   POST /oauth/access_token        form client_id, client_secret -> data {access_token, expires_in}
 *   GET  /location/address          query longitude, latitude     -> data {address}
 *   POST /location/address/batch    form biz_content {"locations":"lng,lat;lng,lat"} -> data {items, pageInfo}
 * Answers use the envelope {code, message, data}, code 10000 on success. The address calls need a token
 * that this process issued (else HTTP 401). An address is the nearest of a few named places, with its distance.
 *
 * Start: java stubs/PaasCloudStub.java PORT [CLIENT_ID CLIENT_SECRET]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaasCloudStub {

    private static final Object[][] PLACES = {
            {"湖南省长沙市岳麓区", 112.94, 28.23},
            {"湖南省长沙市芙蓉区", 113.03, 28.19},
            {"湖南省株洲市天元区", 113.08, 27.83},
            {"北京市东城区", 116.41, 39.91},
            {"上海市黄浦区", 121.49, 31.23},
            {"广东省广州市天河区", 113.36, 23.12},
    };

    private static final Pattern LOCATIONS = Pattern.compile("\"locations\"\\s*:\\s*\"([^\"]*)\"");

    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    private static String clientId;
    private static String clientSecret;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        clientId = args.length > 2 ? args[1] : "example-client";
        clientSecret = args.length > 2 ? args[2] : "example-secret";

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/oauth/access_token", exchange -> {
            Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!clientId.equals(form.get("client_id")) || !clientSecret.equals(form.get("client_secret"))) {
                reply(exchange, 200, envelope(40001, "invalid client", null));
                return;
            }
            String token = UUID.randomUUID().toString();
            TOKENS.add(token);
            reply(exchange, 200, envelope(10000, "success", "{\"access_token\":\"" + token + "\",\"expires_in\":7200}"));
        });
        server.createContext("/location/address", PaasCloudStub::address);
        server.start();
        System.out.println("PaaS stand-in listening on 127.0.0.1:" + port + ", client " + clientId);
    }

    private static void address(HttpExchange exchange) throws IOException {
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        if (!TOKENS.contains(query.get("access_token"))) {
            reply(exchange, 401, "{\"message\":\"invalid access_token\"}");
            return;
        }
        try {
            if (exchange.getRequestURI().getPath().endsWith("/batch")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Matcher matcher = LOCATIONS.matcher(params(body).getOrDefault("biz_content", ""));
                if (!matcher.find()) {
                    throw new NumberFormatException("no locations");
                }
                StringJoiner items = new StringJoiner(",", "[", "]");
                String[] locations = matcher.group(1).split(";");
                for (String location : locations) {
                    String[] parts = location.split(",");
                    double longitude = Double.parseDouble(parts[0]);
                    double latitude = Double.parseDouble(parts[1]);
                    items.add("{\"longitude\":" + longitude + ",\"latitude\":" + latitude
                            + ",\"address\":\"" + nearest(longitude, latitude) + "\"}");
                }
                reply(exchange, 200, envelope(10000, "success",
                        "{\"items\":" + items + ",\"pageInfo\":{\"total\":" + locations.length + "}}"));
            } else {
                double longitude = Double.parseDouble(query.get("longitude"));
                double latitude = Double.parseDouble(query.get("latitude"));
                reply(exchange, 200, envelope(10000, "success",
                        "{\"address\":\"" + nearest(longitude, latitude) + "\"}"));
            }
        } catch (RuntimeException e) {
            reply(exchange, 200, envelope(40002, "invalid coordinate: " + e.getMessage(), null));
        }
    }

    /** The nearest named place, with the great-circle distance to it. */
    private static String nearest(double longitude, double latitude) {
        String name = null;
        double best = Double.MAX_VALUE;
        double lng1 = Math.toRadians(longitude);
        double lat1 = Math.toRadians(latitude);
        for (Object[] place : PLACES) {
            double lng2 = Math.toRadians((Double) place[1]);
            double lat2 = Math.toRadians((Double) place[2]);
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            double km = 2 * 6371 * Math.asin(Math.sqrt(h));
            if (km < best) {
                best = km;
                name = (String) place[0];
            }
        }
        return String.format("%s附近（约%.1f公里）", name, best);
    }

    private static Map<String, String> params(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String envelope(int code, String message, String data) {
        return "{\"code\":" + code + ",\"message\":\"" + message.replace("\"", "'") + "\",\"data\":" + data + "}";
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
