// The backend replacement's in-memory store, seeded from the JSON files in stubs/server/seed/
// (each file's top-level collections are joined; the setting rwxs.server.root may point at another
// folder). Files under stubs/server/files/ are served as they are; every other path under h5/ (the
// app's web pages) is served the shared page h5/index.html.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Store {
    static final Path ROOT = Paths.get(System.getProperty("rwxs.server.root", "stubs/server"));

    /** Every collection of the seed, by name ("books", "users", ...). */
    public final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();

    Store(JsonObject data) {
        this.data = data;
    }

    static Store seed() throws IOException {
        JsonObject data = new JsonObject();
        try (java.util.stream.Stream<Path> files = Files.list(ROOT.resolve("seed"))) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                if (file.toString().endsWith(".json")) {
                    String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    JsonParser.parseString(text).getAsJsonObject().entrySet()
                            .forEach(e -> data.add(e.getKey(), e.getValue()));
                }
            }
        }
        return new Store(data);
    }

    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The item of a collection whose field equals the value, or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Signs a user in: a new token that identifies them. */
    public String signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("userId").getAsString());
        return token;
    }

    public void signOut(String token) {
        tokens.remove(token);
    }

    public JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "userId", id);
    }

    /** A served file for a url path, or null; a page the app opens under h5/ that is no file there (web and game pages, notices) is h5/index.html. */
    static Path file(String urlPath) {
        Path file = ROOT.resolve("files").resolve(urlPath.replaceFirst("^/+", "")).normalize();
        if (file.startsWith(ROOT.resolve("files/h5")) && !Files.isRegularFile(file)) {
            file = ROOT.resolve("files/h5/index.html");
        }
        return file.startsWith(ROOT.resolve("files")) && Files.isRegularFile(file) ? file : null;
    }

    static String contentType(Path file) {
        String name = file.getFileName().toString();
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        return "application/octet-stream";
    }
}
