// The backend replacement's community book-list endpoints (apphub CollectionApi), over the book
// lists of seed/shelf.json ("collections": id, userId, name, desc, novelList, collectors; optional
// heats and shareNum): lists sorted (1 hot, 2 most collected, 3 newest) and paged, collect and
// cancel, share count, delete one's own. Reports go to community/report (HubEndpoints).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CollectionEndpoints {
    private CollectionEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        server.add("community/collection/list", call -> {
            int pageNo = Math.max(1, call.num("pageNo", 1));
            int pageSize = call.num("pageSize", 15);
            String sort = call.str("rankType", "1");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("collections")) {
                found.add(e.getAsJsonObject());
            }
            found.sort(Comparator.comparingInt(c -> "1".equals(sort) ? -num(c, "heats")
                    : "2".equals(sort) ? -c.getAsJsonArray("collectors").size() : -num(c, "id")));
            JsonArray data = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
                data.add(forUser(call, store, call.user(), found.get(i)));
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        server.add("community/collection/collect", call -> {
            JsonPrimitive userId = new JsonPrimitive(call.requireUser().get("userId").getAsString());
            JsonArray collectors = collection(store, call.str("replyId", "")).getAsJsonArray("collectors");
            if (!collectors.contains(userId)) {
                collectors.add(userId);
            }
            return new JsonObject();
        });
        server.add("community/collection/cancel", call -> {
            JsonPrimitive userId = new JsonPrimitive(call.requireUser().get("userId").getAsString());
            collection(store, call.str("replyId", "")).getAsJsonArray("collectors").remove(userId);
            return new JsonObject();
        });
        server.add("community/collection/share", call -> {
            JsonObject list = collection(store, call.str("replyId", ""));
            list.addProperty("shareNum", num(list, "shareNum") + 1);
            return new JsonObject();
        });
        server.add("community/collection/delete", call -> {
            JsonObject user = call.requireUser();
            JsonObject list = collection(store, call.str("replyId", ""));
            if (!list.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                throw new BackendServer.Refusal(403, "只能删除自己的书单");
            }
            store.list("collections").remove(list);
            return new JsonObject();
        });
    }

    private static int num(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsInt() : 0;
    }

    static JsonObject collection(Store store, String listId) {
        JsonObject list = store.find("collections", "id", listId);
        if (list == null) {
            throw new BackendServer.Refusal(404, "书单已删除");
        }
        return list;
    }

    /** The list as the community shows it to a user: its books, its maker, whether the user collected it. */
    static JsonObject forUser(BackendServer.Call call, Store store, JsonObject user, JsonObject list) {
        JsonObject item = new JsonObject();
        item.add("listId", list.get("id"));
        item.add("cmUserId", list.get("userId"));
        item.add("listName", list.get("name"));
        item.add("listNotes", list.get("desc"));
        JsonObject maker = store.find("users", "userId", list.get("userId").getAsString());
        if (maker != null) {
            item.add("nickName", maker.get("nickName"));
            item.addProperty("imgUrl", StartEndpoints.url(call, maker.get("imgUrl").getAsString()));
        }
        JsonArray books = new JsonArray();
        for (JsonElement n : list.getAsJsonArray("novelList")) {
            JsonObject book = store.find("books", "bookId", n.getAsJsonObject().get("bookId").getAsString());
            if (book != null) {
                JsonObject frame = new JsonObject();
                frame.add("bookId", book.get("bookId"));
                frame.add("bookName", book.get("bookName"));
                frame.add("authorName", book.get("authorName"));
                frame.addProperty("imgUrl", StartEndpoints.url(call, book.get("imgUrl").getAsString()));
                books.add(frame);
            }
        }
        item.add("bookList", books);
        item.addProperty("bookCount", books.size());
        item.addProperty("heats", num(list, "heats"));
        item.addProperty("shareNum", num(list, "shareNum"));
        item.addProperty("collectCount", list.getAsJsonArray("collectors").size());
        item.addProperty("isCollect", user != null
                && list.getAsJsonArray("collectors").contains(new JsonPrimitive(user.get("userId").getAsString())) ? "1" : "0");
        return item;
    }
}
