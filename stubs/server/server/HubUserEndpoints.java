// The backend replacement's community user endpoints (apphub HubApi): user and author pages, follows
// and fans (follows persist), followed circles/tags, a user's posts, shelf and works, medals.
// Seed: seed/hub_user.json (hubProfiles, userFollows, circleFollows, medals, userMedals, authorWorks).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class HubUserEndpoints {
    private HubUserEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        server.add("community/user/page", call -> page(call, store, profile(store, "cmUserId", call.str("cmUserId", ""))));
        server.add("community/author/page", call -> page(call, store, profile(store, "authorId", call.str("authorId", ""))));
        server.add("community/user/follow", call -> {
            String me = call.requireUser().get("userId").getAsString();
            JsonObject to = profile(store, "cmUserId", call.str("toId", ""));
            if ("2".equals(to.get("userStatus").getAsString())) {
                throw new BackendServer.Refusal(400, "用户已注销，无法关注");
            }
            if (follow(store, me, call.str("toId", "")) == null) {
                JsonObject follow = new JsonObject();
                follow.addProperty("fromId", Integer.parseInt(me));
                follow.add("toId", to.get("cmUserId"));
                store.list("userFollows").add(follow);
            }
            return new JsonObject();
        });
        server.add("community/user/unfollow", call -> {
            String me = call.requireUser().get("userId").getAsString();
            JsonObject follow = follow(store, me, call.str("toId", ""));
            if (follow != null) {
                store.list("userFollows").remove(follow);
            }
            return new JsonObject();
        });
        // 粉丝：关注了 cmUserId 的人；关注：cmUserId 关注的人
        server.add("community/user/fans", call -> users(call, store, "toId", "fromId"));
        server.add("community/user/follows", call -> users(call, store, "fromId", "toId"));
        server.add("community/user/circles", call -> {
            String id = call.str("cmUserId", "");
            return paged(call, rows(store, "circleFollows", e -> id.equals(e.get("userId").getAsString())), e -> {
                JsonObject circle = e.deepCopy();
                circle.addProperty("attStatus", "2");
                return circle;
            });
        });
        server.add("community/user/blog", call -> {
            String id = call.str("cmUserId", "");
            return paged(call, rows(store, "posts", e -> id.equals(e.get("cmUserId").getAsString())),
                    e -> HubEndpoints.forUser(call, store, call.user(), e));
        });
        server.add("community/user/shelf", call -> {
            String id = call.str("cmUserId", "");
            return paged(call, rows(store, "shelf", e -> id.equals(e.get("userId").getAsString())
                            && store.find("books", "bookId", e.get("bookId").getAsString()) != null),
                    e -> book(call, store, e.get("bookId").getAsString()));
        });
        server.add("community/author/works", call -> {
            String id = call.str("authorId", "");
            return paged(call, rows(store, "authorWorks", e -> id.equals(e.get("authorId").getAsString())),
                    e -> book(call, store, e.get("bookId").getAsString()));
        });
        server.add("community/user/medal", call -> {
            String id = call.str("cmUserId", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("medals")) {
                JsonObject medal = e.getAsJsonObject().deepCopy();
                List<JsonObject> got = rows(store, "userMedals",
                        m -> id.equals(m.get("cmUserId").getAsString()) && m.get("medalId").equals(medal.get("medalId")));
                medal.addProperty("isGet", got.isEmpty() ? "0" : "1");
                medal.addProperty("getTime", got.isEmpty() ? "" : got.get(0).get("getTime").getAsString());
                medal.addProperty("imgUrl", StartEndpoints.url(call, medal.get("imgUrl").getAsString()));
                list.add(medal);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", list);
            return answer;
        });
    }

    private static JsonObject profile(Store store, String field, String value) {
        JsonObject profile = store.find("hubProfiles", field, value);
        if (profile == null) {
            throw new BackendServer.Refusal(404, "用户不存在");
        }
        return profile;
    }

    private static JsonObject follow(Store store, String fromId, String toId) {
        List<JsonObject> found = rows(store, "userFollows",
                e -> fromId.equals(e.get("fromId").getAsString()) && toId.equals(e.get("toId").getAsString()));
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> rows(Store store, String name, Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list(name)) {
            JsonObject row = e.getAsJsonObject();
            if (!row.has("removed") && keep.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    private static JsonObject paged(BackendServer.Call call, List<JsonObject> found, java.util.function.Function<JsonObject, JsonObject> shape) {
        int pageNo = Math.max(1, call.num("pageNo", 1));
        int pageSize = call.num("pageSize", 15);
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            list.add(shape.apply(found.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        return answer;
    }

    /** A profile as the signed-in caller sees it: counts, follow flags, medals. */
    private static JsonObject page(BackendServer.Call call, Store store, JsonObject profile) {
        JsonObject user = call.user();
        String me = user == null ? "" : user.get("userId").getAsString();
        String id = profile.get("cmUserId").getAsString();
        JsonObject page = profile.deepCopy();
        page.addProperty("imgUrl", StartEndpoints.url(call, page.get("imgUrl").getAsString()));
        page.addProperty("background", StartEndpoints.url(call, page.get("background").getAsString()));
        page.addProperty("fansNum", rows(store, "userFollows", e -> id.equals(e.get("toId").getAsString())).size());
        page.addProperty("attNum", rows(store, "userFollows", e -> id.equals(e.get("fromId").getAsString())).size());
        List<JsonObject> medals = rows(store, "userMedals", e -> id.equals(e.get("cmUserId").getAsString()));
        page.addProperty("medalNum", medals.size());
        page.addProperty("lastMedal", medals.isEmpty() ? "" : StartEndpoints.url(call, "/img/channel_icon.png"));
        page.addProperty("loginUserId", me.isEmpty() ? 0 : Integer.parseInt(me));
        page.addProperty("isAtt", follow(store, me, id) != null ? "1" : "0");
        page.addProperty("isFans", follow(store, id, me) != null ? "1" : "0");
        return page;
    }

    private static JsonObject users(BackendServer.Call call, Store store, String matchField, String otherField) {
        String id = call.str("cmUserId", "");
        return paged(call, rows(store, "userFollows", e -> id.equals(e.get(matchField).getAsString())),
                e -> page(call, store, profile(store, "cmUserId", e.get(otherField).getAsString())));
    }

    private static JsonObject book(BackendServer.Call call, Store store, String bookId) {
        JsonObject book = store.find("books", "bookId", bookId).deepCopy();
        book.remove("chapters");
        book.addProperty("imgUrl", StartEndpoints.url(call, book.get("imgUrl").getAsString()));
        book.addProperty("secondClassifyName", HomeEndpoints.second(book));
        book.addProperty("firstClassifyName", HomeEndpoints.str(book, "classifyName"));
        return book;
    }
}
