package com.fenrotra.bhojpurivideo.stubs;

import com.fenrotra.bhojpurivideo.services.ApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Replacement for the app's API server and for the thumbnail host, run in-process on a free port
 * of this machine. It computes its answers from the videos in stubs/videos.json:
 * getTrendingVideos.php (by views, most first, a page of 10 from offset), getNotificationVideo1.php
 * (the newest video) and /vi/CODE/0.jpg (stubs/thumbnail.png for a known code, 404 otherwise).
 * Once started, it is the app's API (ApiClient's base URL) and the JVM's http proxy, through which
 * the thumbnails are fetched.
 */
public class ApiServer {
    private final List<JsonElement> videos = new ArrayList<>();
    private final HttpServer server;

    public ApiServer() throws IOException {
        new Gson().fromJson(Files.readString(Path.of("stubs/videos.json")), JsonArray.class).forEach(videos::add);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getTrendingVideos.php", exchange -> {
            List<JsonElement> trending = new ArrayList<>(videos);
            trending.sort(Comparator.comparingLong(v -> -field(v, "views").getAsLong()));
            int offset = Integer.parseInt(query(exchange, "offset"));
            JsonArray page = new JsonArray();
            trending.stream().skip(offset).limit(10).forEach(page::add);
            reply(exchange, 200, page.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/getNotificationVideo1.php", exchange -> reply(exchange, 200, videos.stream()
                .max(Comparator.comparing(v -> field(v, "uploaded").getAsString())).get().toString().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/vi/", exchange -> {
            String code = exchange.getRequestURI().getPath().split("/")[2];
            boolean known = videos.stream().anyMatch(v -> field(v, "videoCode").getAsString().equals(code));
            reply(exchange, known ? 200 : 404, known ? Files.readAllBytes(Path.of("stubs/thumbnail.png")) : new byte[0]);
        });
        server.start();
        int port = server.getAddress().getPort();
        ApiClient.setBaseUrl("http://127.0.0.1:" + port + "/");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonElement field(JsonElement video, String name) {
        return video.getAsJsonObject().get(name);
    }

    private static String query(HttpExchange exchange, String name) {
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
