// The backend replacement's shelf area: the shelf list (books and groups), groups, pin, removal,
// per-book auto-buy / auto-subscribe settings, today's read time, the shelf pop-up ad, and the
// user's book lists (mine / collected).
//
// Store collections (seed: stubs/server/seed/shelf.json, joined with start.json and books.json):
//   shelf        {userId, bookId, addTime} as "add to shelf" (service/shelf/manage) writes them
//                (seed: users.json), joined at start with this area's rows "shelfSeed", plus
//                rackId, groupId (0 = none), top, readTime, readChapterName, autoBuy, autoNew, and
//                book fields used where "books" has none (a missing field takes its default)
//   shelfGroups  {groupId (same number space as rackId), userId, groupName, top, time}
//   shelfRecs    books recommended at the head of the shelf {bookId}
//   readTimes    {userId: {minute, isReceive}}
//   pops         pop-up ads; position 1 is the shelf's
//   collections  book lists {id, userId, name, desc, novelList [{bookId, recomNotes}], collectors [userId]}
// The shelf's owner is the signed-in user's userId, else "guest" (one device).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class ShelfEndpoints {
    private ShelfEndpoints() {
    }

    static void register(BackendServer server) {
        joinSeed(server.store());
        add(server, "shelf/list", call -> shelfList(call, null, call.num("rec", 0) == 1));
        add(server, "shelf/group/detail", call -> shelfList(call, call.num("groupId", 0), false));
        add(server, "shelf/group/list", ShelfEndpoints::groupList);
        add(server, "shelf/group/add", ShelfEndpoints::groupAdd);
        add(server, "shelf/group/update", ShelfEndpoints::groupUpdate);
        add(server, "shelf/group/delete", ShelfEndpoints::groupDelete);
        add(server, "shelf/group/insert", ShelfEndpoints::groupInsert);
        add(server, "shelf/group/remove", call -> {
            // Entries move out of their group; a group entry is dissolved.
            String owner = owner(call);
            for (int rackId : rackIds(call)) {
                JsonObject group = group(call, owner, rackId);
                if (group != null) {
                    dissolve(call, owner, rackId);
                } else {
                    JsonObject row = row(call, owner, rackId);
                    if (row == null) continue;
                    int groupId = row.get("groupId").getAsInt();
                    row.addProperty("groupId", 0);
                    // A group whose last book left is dissolved.
                    if (groupId != 0 && !hasBooks(call, owner, groupId)) {
                        remove(call.store.list("shelfGroups"), group(call, owner, groupId));
                    }
                }
            }
            return null;
        });
        add(server, "shelf/top", call -> setTop(call, true));
        add(server, "shelf/top/cancel", call -> setTop(call, false));
        add(server, "shelf/delete", ShelfEndpoints::delete);
        add(server, "shelf/book/setting", ShelfEndpoints::bookSetting);
        add(server, "shelf/book/auto", call -> {
            JsonObject row = bookRow(call, owner(call), call.str("bookId", ""));
            JsonObject answer = new JsonObject();
            answer.addProperty("autoSubscribe", row != null && bool(row, "autoBuy") ? "1" : "0");
            return answer;
        });
        add(server, "shelf/book/autoNew", call -> {
            JsonObject row = bookRow(call, owner(call), call.str("bookId", ""));
            JsonObject book = new JsonObject();
            book.addProperty("autoNew", row != null && bool(row, "autoNew"));
            JsonObject answer = new JsonObject();
            answer.add("book", book);
            return answer;
        });
        add(server, "shelf/readTime", call -> {
            JsonObject all = call.store.object("readTimes");
            JsonObject mine = all.has(owner(call)) ? all.getAsJsonObject(owner(call)) : new JsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("minute", mine.has("minute") ? mine.get("minute").getAsInt() : 0);
            answer.addProperty("isReceive", mine.has("isReceive") ? mine.get("isReceive").getAsString() : "0");
            return answer;
        });
        add(server, "shelf/pop", call -> {
            JsonObject answer = new JsonObject();
            JsonObject pop = call.store.find("pops", "position", "1");
            if (pop != null) {
                pop = pop.deepCopy();
                pop.addProperty("imgUrl", StartEndpoints.url(call, str(pop, "imgUrl")));
            }
            answer.add("pop", pop);
            return answer;
        });
        add(server, "user/collections", ShelfEndpoints::collections);
    }

    /** This area's seed rows join the shelf; a row for a book already there adds its fields to it. */
    private static void joinSeed(Store store) {
        JsonArray seed = store.list("shelfSeed");
        for (JsonElement e : seed) {
            JsonObject row = e.getAsJsonObject();
            JsonObject known = null;
            for (JsonElement k : store.list("shelf")) {
                JsonObject o = k.getAsJsonObject();
                if (str(o, "userId").equals(str(row, "userId")) && str(o, "bookId").equals(str(row, "bookId"))) known = o;
            }
            if (known == null) {
                store.list("shelf").add(row.deepCopy());
            } else {
                for (java.util.Map.Entry<String, JsonElement> f : row.entrySet()) {
                    if (!known.has(f.getKey())) known.add(f.getKey(), f.getValue());
                }
            }
        }
        store.data.remove("shelfSeed");
    }

    /** Registers an endpoint that first gives every shelf row its shelf fields. */
    private static void add(BackendServer server, String path, BackendServer.Endpoint endpoint) {
        server.add(path, call -> {
            complete(call.store);
            return endpoint.handle(call);
        });
    }

    /** Rows "add to shelf" wrote get a rack id, no group, not pinned, read when added. */
    private static void complete(Store store) {
        for (JsonElement e : store.list("shelf")) {
            JsonObject row = e.getAsJsonObject();
            if (!row.has("rackId")) row.addProperty("rackId", nextRackId(store));
            if (!row.has("groupId")) row.addProperty("groupId", 0);
            if (!row.has("top")) row.addProperty("top", false);
            if (!row.has("readTime")) {
                long added = row.has("addTime") ? row.get("addTime").getAsLong() : System.currentTimeMillis();
                row.addProperty("readTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(added)));
            }
        }
    }

    /** The shelf owner of a call: the signed-in user's id, else "guest". */
    static String owner(BackendServer.Call call) {
        JsonObject user = call.user();
        return user == null ? "guest" : user.get("userId").getAsString();
    }

    // ---- shelf list

    private static Object shelfList(BackendServer.Call call, Integer groupId, boolean withRec) {
        String owner = owner(call);
        boolean byUpdate = call.num("sort", 0) == 1;
        List<JsonObject> items = new ArrayList<>();
        Set<String> onShelf = new HashSet<>();
        for (JsonElement e : call.store.list("shelf")) {
            JsonObject row = e.getAsJsonObject();
            if (!owner.equals(str(row, "userId"))) continue;
            onShelf.add(str(row, "bookId"));
            int gid = row.has("groupId") ? row.get("groupId").getAsInt() : 0;
            if (groupId == null ? gid == 0 : gid == groupId) {
                items.add(bookItem(call, row));
            }
        }
        if (groupId == null) {
            for (JsonElement e : call.store.list("shelfGroups")) {
                JsonObject group = e.getAsJsonObject();
                if (owner.equals(str(group, "userId"))) items.add(groupItem(call, group, byUpdate));
            }
        }
        sort(items, byUpdate);
        if (withRec && !items.isEmpty()) {
            for (JsonElement e : call.store.list("shelfRecs")) {
                JsonObject rec = e.getAsJsonObject();
                if (!onShelf.contains(str(rec, "bookId"))) {
                    JsonObject item = book(call, str(rec, "bookId"), rec);
                    item.addProperty("rackId", 0);
                    item.addProperty("rec", true);
                    item.addProperty("local", true);
                    items.add(0, item);
                    break;
                }
            }
        }
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private static void sort(List<JsonObject> items, boolean byUpdate) {
        String key = byUpdate ? "latestUpdateTime" : "latestReadTime";
        items.sort(Comparator.comparing((JsonObject o) -> !bool(o, "top"))
                .thenComparing(o -> str(o, key), Comparator.reverseOrder()));
    }

    private static JsonObject groupItem(BackendServer.Call call, JsonObject group, boolean byUpdate) {
        JsonObject item = new JsonObject();
        item.addProperty("rackId", group.get("groupId").getAsInt());
        item.addProperty("group", true);
        item.addProperty("local", true);
        item.addProperty("bookName", str(group, "groupName"));
        item.addProperty("top", bool(group, "top"));
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement e : call.store.list("shelf")) {
            JsonObject row = e.getAsJsonObject();
            if (str(group, "userId").equals(str(row, "userId")) && row.has("groupId")
                    && row.get("groupId").getAsInt() == group.get("groupId").getAsInt()) {
                children.add(bookItem(call, row));
            }
        }
        sort(children, byUpdate);
        JsonArray list = new JsonArray();
        children.forEach(list::add);
        item.add("childList", list);
        // A group sorts by its most recently read / updated book, else by when it was made.
        String read = str(group, "time");
        String update = read;
        for (JsonObject child : children) {
            if (str(child, "latestReadTime").compareTo(read) > 0) read = str(child, "latestReadTime");
            if (str(child, "latestUpdateTime").compareTo(update) > 0) update = str(child, "latestUpdateTime");
        }
        item.addProperty("latestReadTime", read);
        item.addProperty("latestUpdateTime", update);
        return item;
    }

    private static JsonObject bookItem(BackendServer.Call call, JsonObject row) {
        JsonObject item = book(call, str(row, "bookId"), row);
        item.addProperty("rackId", row.get("rackId").getAsInt());
        item.addProperty("top", bool(row, "top"));
        item.addProperty("latestReadTime", str(row, "readTime"));
        item.addProperty("readChapterName", str(row, "readChapterName"));
        return item;
    }

    /** A book's shelf fields: from "books" where it has them, else from the row (shelf row or rec). */
    private static JsonObject book(BackendServer.Call call, String bookId, JsonObject row) {
        JsonObject src = row.deepCopy();
        JsonObject known = call.store.find("books", "bookId", bookId);
        if (known != null) known.entrySet().forEach(e -> src.add(e.getKey(), e.getValue()));
        JsonObject item = new JsonObject();
        item.addProperty("bookId", Integer.parseInt(bookId));
        for (String f : new String[]{"bookName", "authorName", "notes", "bookType"}) {
            item.addProperty(f, str(src, f));
        }
        item.addProperty("imgUrl", StartEndpoints.url(call, str(src, "imgUrl")));
        item.addProperty("firstClassifyName", first(src, "firstClassifyName", "classifyName"));
        item.addProperty("authorId", src.has("authorId") ? src.get("authorId").getAsInt() : 0);
        item.addProperty("end", "1".equals(str(src, "endState")));
        item.addProperty("latestUpdateTime", first(src, "latestUpdateTime", "updateTime"));
        item.addProperty("manga", "2".equals(str(src, "bookType")));
        item.addProperty("member", "1".equals(str(src, "isMember")));
        item.addProperty("free", "0".equals(str(src, "isFee")));
        item.addProperty("limitFree", "1".equals(str(src, "isLimitFree")));
        // A book is on sale unless the data says it was taken off (or its copyright "4" does).
        item.addProperty("local", !"0".equals(str(src, "isLocal")) && !"4".equals(str(src, "copyright")));
        return item;
    }

    // ---- groups

    private static Object groupList(BackendServer.Call call) {
        String owner = owner(call);
        JsonArray data = new JsonArray();
        for (JsonElement e : call.store.list("shelfGroups")) {
            JsonObject group = e.getAsJsonObject();
            if (!owner.equals(str(group, "userId"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("rackId", str(group, "groupId"));
            item.addProperty("groupName", str(group, "groupName"));
            data.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static Object groupAdd(BackendServer.Call call) {
        String name = call.str("groupName", "").trim();
        if (name.isEmpty()) throw new BackendServer.Refusal(1, "分组名称不能为空");
        String owner = owner(call);
        for (JsonElement e : call.store.list("shelfGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (owner.equals(str(g, "userId")) && name.equals(str(g, "groupName"))) {
                throw new BackendServer.Refusal(1, "分组已存在");
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", nextRackId(call.store));
        group.addProperty("userId", owner);
        group.addProperty("groupName", name);
        group.addProperty("top", false);
        group.addProperty("time", now());
        call.store.list("shelfGroups").add(group);
        return null;
    }

    private static Object groupUpdate(BackendServer.Call call) {
        JsonObject group = requireGroup(call, call.num("groupId", 0));
        String name = call.str("groupName", "").trim();
        if (name.isEmpty()) throw new BackendServer.Refusal(1, "分组名称不能为空");
        group.addProperty("groupName", name);
        return null;
    }

    private static Object groupDelete(BackendServer.Call call) {
        requireGroup(call, call.num("groupId", 0));
        dissolve(call, owner(call), call.num("groupId", 0));
        return null;
    }

    private static Object groupInsert(BackendServer.Call call) {
        int groupId = Integer.parseInt(call.str("resourceId", "0"));
        requireGroup(call, groupId);
        String owner = owner(call);
        for (int rackId : rackIds(call)) {
            JsonObject row = row(call, owner, rackId);
            if (row != null) row.addProperty("groupId", groupId);
        }
        return null;
    }

    private static void dissolve(BackendServer.Call call, String owner, int groupId) {
        for (JsonElement e : call.store.list("shelf")) {
            JsonObject row = e.getAsJsonObject();
            if (owner.equals(str(row, "userId")) && row.has("groupId") && row.get("groupId").getAsInt() == groupId) {
                row.addProperty("groupId", 0);
            }
        }
        remove(call.store.list("shelfGroups"), group(call, owner, groupId));
    }

    private static boolean hasBooks(BackendServer.Call call, String owner, int groupId) {
        for (JsonElement e : call.store.list("shelf")) {
            JsonObject row = e.getAsJsonObject();
            if (owner.equals(str(row, "userId")) && row.get("groupId").getAsInt() == groupId) return true;
        }
        return false;
    }

    private static JsonObject requireGroup(BackendServer.Call call, int groupId) {
        JsonObject group = group(call, owner(call), groupId);
        if (group == null) throw new BackendServer.Refusal(1, "分组不存在");
        return group;
    }

    private static JsonObject group(BackendServer.Call call, String owner, int groupId) {
        for (JsonElement e : call.store.list("shelfGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (owner.equals(str(g, "userId")) && g.get("groupId").getAsInt() == groupId) return g;
        }
        return null;
    }

    // ---- entries

    private static Object setTop(BackendServer.Call call, boolean top) {
        String owner = owner(call);
        for (int rackId : rackIds(call)) {
            JsonObject target = group(call, owner, rackId);
            if (target == null) target = row(call, owner, rackId);
            if (target != null) target.addProperty("top", top);
        }
        return null;
    }

    /** Removes entries from the shelf; a group entry goes with its books. */
    private static Object delete(BackendServer.Call call) {
        String owner = owner(call);
        for (int rackId : rackIds(call)) {
            JsonObject group = group(call, owner, rackId);
            if (group != null) {
                for (JsonElement e : call.store.list("shelf").deepCopy()) {
                    JsonObject copy = e.getAsJsonObject();
                    if (owner.equals(str(copy, "userId")) && copy.has("groupId") && copy.get("groupId").getAsInt() == rackId) {
                        remove(call.store.list("shelf"), row(call, owner, copy.get("rackId").getAsInt()));
                    }
                }
                remove(call.store.list("shelfGroups"), group);
            } else {
                remove(call.store.list("shelf"), row(call, owner, rackId));
            }
        }
        return null;
    }

    private static Object bookSetting(BackendServer.Call call) {
        JsonObject row = bookRow(call, owner(call), call.str("bookId", ""));
        if (row == null) throw new BackendServer.Refusal(1, "书籍不在书架上");
        boolean on = "1".equals(call.str("configType", "0"));
        switch (call.str("configId", "")) {
            case "1":
                row.addProperty("autoBuy", on);
                break;
            case "2":
                row.addProperty("autoNew", on);
                break;
            default:
                throw new BackendServer.Refusal(1, "未知设置");
        }
        return null;
    }

    /** The rack ids of a call's targetIdList: numbers or rows with a rackId. */
    private static List<Integer> rackIds(BackendServer.Call call) {
        List<Integer> ids = new ArrayList<>();
        JsonElement list = call.body.get("targetIdList");
        if (list == null || !list.isJsonArray()) return ids;
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.isJsonPrimitive()) ids.add(e.getAsInt());
            else if (e.isJsonObject() && e.getAsJsonObject().has("rackId")) ids.add(e.getAsJsonObject().get("rackId").getAsInt());
        }
        return ids;
    }

    private static JsonObject row(BackendServer.Call call, String owner, int rackId) {
        for (JsonElement e : call.store.list("shelf")) {
            JsonObject row = e.getAsJsonObject();
            if (owner.equals(str(row, "userId")) && row.get("rackId").getAsInt() == rackId) return row;
        }
        return null;
    }

    static JsonObject bookRow(BackendServer.Call call, String owner, String bookId) {
        for (JsonElement e : call.store.list("shelf")) {
            JsonObject row = e.getAsJsonObject();
            if (owner.equals(str(row, "userId")) && bookId.equals(str(row, "bookId"))) return row;
        }
        return null;
    }

    // ---- book lists

    /** The signed-in user's book lists as the app shows them: made by them (type "0") or collected ("1"). */
    private static Object collections(BackendServer.Call call) {
        String userId = call.requireUser().get("userId").getAsString();
        boolean collected = "1".equals(call.str("type", "0"));
        int page = Math.max(1, call.num("pageNo", 1));
        int size = Math.max(1, call.num("pageSize", 15));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : call.store.list("collections")) {
            JsonObject list = e.getAsJsonObject();
            boolean match = collected ? contains(list.getAsJsonArray("collectors"), userId)
                    : userId.equals(str(list, "userId"));
            if (match) mine.add(list);
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject list = mine.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("listId", list.get("id").getAsInt());
            item.addProperty("cmUserId", list.get("userId").getAsInt());
            item.addProperty("listName", str(list, "name"));
            item.addProperty("listNotes", str(list, "desc"));
            JsonArray books = new JsonArray();
            JsonArray novels = list.has("novelList") && list.get("novelList").isJsonArray() ? list.getAsJsonArray("novelList") : new JsonArray();
            for (JsonElement n : novels) {
                JsonObject novel = n.getAsJsonObject();
                JsonObject book = book(call, str(novel, "bookId"), novel);
                book.addProperty("recomNotes", str(novel, "recomNotes"));
                books.add(book);
            }
            item.add("bookList", books);
            item.addProperty("bookCount", books.size());
            item.addProperty("isCollect", collected ? "1" : "0");
            data.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    // ---- helpers

    private static int nextRackId(Store store) {
        int max = 0;
        for (JsonElement e : store.list("shelf")) {
            if (e.getAsJsonObject().has("rackId")) max = Math.max(max, e.getAsJsonObject().get("rackId").getAsInt());
        }
        for (JsonElement e : store.list("shelfGroups")) max = Math.max(max, e.getAsJsonObject().get("groupId").getAsInt());
        return max + 1;
    }

    private static void remove(JsonArray array, JsonObject item) {
        if (item == null) return;
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == item) {
                array.remove(i);
                return;
            }
        }
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) if (value.equals(e.getAsString())) return true;
        return false;
    }

    private static String first(JsonObject o, String... names) {
        for (String n : names) if (!str(o, n).isEmpty()) return str(o, n);
        return "";
    }

    static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static boolean bool(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) return false;
        JsonElement v = o.get(name);
        return v.getAsJsonPrimitive().isBoolean() ? v.getAsBoolean() : "1".equals(v.getAsString());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
