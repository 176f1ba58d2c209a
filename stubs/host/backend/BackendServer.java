/*
 * Replacement for the app's backend at http://api.example/android/, which can't be had here: a JDK
 * HTTP server on 127.0.0.1:80 that answers the app's two calls from a data file and serves the
 * images the data names. A JVM that runs the app resolves api.example to it through stubs/hosts.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {
    public static final File DATA = new File("stubs/host/backend/data.json");
    private static final File IMAGES = new File("stubs/host/backend/images");
    private static final int PAGE_SIZE = 5;
    private static HttpServer server;
    private static Data data;

    /** Starts the server once in this JVM, and from now on answers from the given data file. */
    public static synchronized void start(File dataFile) throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), Data.class);
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/android/ads/app.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, 200, new Gson().toJson(apps(form(exchange))).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/android/video/app.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, 200, new Gson().toJson(videos(form(exchange))).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/android/images/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File image = new File(IMAGES, new File(exchange.getRequestURI().getPath()).getName());
                if (image.isFile()) {
                    answer(exchange, 200, Files.readAllBytes(image.toPath()));
                } else {
                    answer(exchange, 404, new byte[0]);
                }
            }
        });
        server.start();
    }

    /** The developer's apps: all of them as detail, and those other than the calling one as data. */
    private static Map<String, Object> apps(Map<String, String> form) {
        List<App> detail = new ArrayList<>();
        List<App> others = new ArrayList<>();
        for (App app : data.apps) {
            if (app.developer.equals(form.get("dev"))) {
                detail.add(app);
                if (!app.packageName.equals(form.get("pid"))) {
                    others.add(app);
                }
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("status", "1");
        response.put("data", others);
        response.put("detail", detail);
        return response;
    }

    /** One page of the category's videos; next names the following page, empty on the last. */
    private static Map<String, Object> videos(Map<String, String> form) {
        List<Video> category = new ArrayList<>();
        for (Video video : data.videos) {
            if (video.category.equals(form.get("id"))) {
                category.add(video);
            }
        }
        int page = Integer.parseInt(form.get("p"));
        int from = Math.min(page * PAGE_SIZE, category.size());
        int to = Math.min(from + PAGE_SIZE, category.size());
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("status", "1");
        response.put("next", to < category.size() ? String.valueOf(page + 1) : "");
        response.put("data", category.subList(from, to));
        return response;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                fields.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class Data {
        List<App> apps;
        List<Video> videos;
    }

    private static final class App {
        String developer;
        @SerializedName("package")
        String packageName;
        String name;
        String link;
        String image;
    }

    private static final class Video {
        String category;
        String id;
        String title;
        String thumbnil;
        String vID;
    }
}
