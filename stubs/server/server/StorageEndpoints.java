// The backend replacement's object storage: upload credentials (a temporary security token) and
// the upload itself. The storage stand-in (stubs/oss) posts {bucket, objectKey, securityToken,
// content (base64)}; the bytes are written under files/<objectKey> (objectKey starts with
// "upload/") and served at /<objectKey>.
package server;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.UUID;

final class StorageEndpoints {
    private StorageEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        server.add("oss/config", call -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            store.object("ossTokens").addProperty(token, true);
            JsonObject answer = new JsonObject();
            answer.addProperty("AccessKeyId", "local");
            answer.addProperty("AccessKeySecret", "local");
            answer.addProperty("SecurityToken", token);
            answer.addProperty("Expiration", java.time.Instant.now().plusSeconds(3600).toString());
            answer.addProperty("StatusCode", "200");
            return answer;
        });
        server.add("oss/upload", call -> {
            if (!store.object("ossTokens").has(call.str("securityToken", ""))) {
                throw new BackendServer.Refusal(403, "上传凭证无效");
            }
            String key = call.str("objectKey", "");
            Path root = Store.ROOT.resolve("files").toAbsolutePath().normalize();
            Path file = root.resolve(key).normalize();
            if (!key.startsWith("upload/") || !file.startsWith(root.resolve("upload"))) {
                throw new BackendServer.Refusal(403, "不允许的路径");
            }
            Files.createDirectories(file.getParent());
            Files.write(file, Base64.getDecoder().decode(call.str("content", "")));
            JsonObject answer = new JsonObject();
            answer.addProperty("path", key);
            return answer;
        });
    }
}
