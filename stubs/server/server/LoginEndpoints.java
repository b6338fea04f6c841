// The backend replacement's sign-in endpoint (the sign-in stand-in screen in stubs/login calls it):
// signs in the seeded user whose "phone" matches, else the first seeded user, and answers a new
// token with the user. The web page's order endpoints are in WebEndpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class LoginEndpoints {
    private LoginEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        server.add("service/login", call -> login(store, call));
        WebEndpoints.register(server);
    }

    /** {phone, code} → {token, userId, accountId, cmUser, account} */
    private static Object login(Store store, BackendServer.Call call) {
        String phone = call.str("phone", "");
        if (phone.isEmpty()) {
            throw new BackendServer.Refusal(1, "请输入手机号");
        }
        if (call.str("code", "").isEmpty()) {
            throw new BackendServer.Refusal(1, "请输入验证码");
        }
        JsonObject user = store.find("users", "phone", phone);
        JsonArray users = store.list("users");
        if (user == null && users.size() > 0) {
            user = users.get(0).getAsJsonObject();
        }
        if (user == null) {
            throw new BackendServer.Refusal(1, "用户不存在");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("token", store.signIn(user));
        answer.addProperty("userId", user.get("userId").getAsString());
        JsonObject account = user.has("account") ? user.getAsJsonObject("account") : null;
        answer.addProperty("accountId", account != null && account.has("accountId") ? account.get("accountId").getAsInt() : 0);
        answer.add("cmUser", user);
        answer.add("account", account);
        return answer;
    }
}
