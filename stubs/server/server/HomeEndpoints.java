// The backend replacement's store endpoints (apphome's HomeApi): section "more", ranks, the book
// library, search and its recommendation regions, tags. Books come from the store's "books"
// collection, book lists from the community's "collections"; sections, rank tabs with the week's and
// month's counts (homeRankCounts), categories and search regions from seed/home.json, tags from the
// community's (seed/hub.json). Answers are computed from the store and the request (filters, order, paging).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        // when each section was first listed: its countdown runs from then
        java.util.Map<String, Long> shown = new java.util.HashMap<>();
        // the extra books and categories of seed/home.json join the store's
        store.list("books").addAll(store.list("homeBooks"));
        store.list("categories").addAll(store.list("homeCategories"));
        // a book's gender ("1" boys, "4" girls) is the top category above its category; its
        // chapter count that of its chapters (its own, else the "chapters" collection's)
        for (JsonObject b : objects(store.list("books"))) {
            int chapters = b.has("chapters") ? b.getAsJsonArray("chapters").size() : 0;
            for (JsonObject c : objects(store.list("chapters"))) {
                chapters += str(c, "bookId").equals(str(b, "bookId")) ? 1 : 0;
            }
            b.addProperty("chapterCount", chapters);
            if (!b.has("gender")) {
                JsonObject c = store.find("categories", "classifyId", str(b, "classifyId"));
                b.addProperty("gender", c == null ? "" : str(c, "parentId"));
            }
        }
        // a channel's sections (ServiceApi getChannelData), paged
        server.add("service/channel/data", call -> {
            String channelId = String.valueOf(call.num("channelId", 0));
            JsonObject channel = store.find("channels", "channelId", channelId);
            if (channel == null) {
                throw new BackendServer.Refusal(404, "频道不存在");
            }
            JsonArray frames = frames(store, call, channel, shown);
            JsonArray page = new JsonArray();
            page(objects(frames), call).forEach(page::add);
            return one("recommendRegionList", page);
        });
        server.add("home/region/more", call -> {
            // a store section of seed/home.json, else a channel's own section (its bookIds)
            String regionId = call.str("regionId", "");
            JsonObject region = store.find("homeRegions", "regionId", regionId);
            for (JsonObject c : objects(store.list("channels"))) {
                if (region == null && c.has("sections")) {
                    for (JsonObject r : objects(c.getAsJsonArray("sections"))) {
                        if (str(r, "regionId").equals(regionId)) {
                            region = r;
                        }
                    }
                }
            }
            List<JsonObject> books = region == null ? new ArrayList<>() : regionBooks(store, region);
            return one("recommendContentList", page(books, call).stream().map(b -> novelRec(call, b)).toArray());
        });
        server.add("home/rank/tabs", call -> {
            String bookType = bookTypeOf(call.str("contentType", call.str("bookType", "1")));
            JsonArray tabs = new JsonArray();
            for (JsonObject tab : objects(store.list("homeRankTabs"))) {
                if (bookType.equals(str(tab, "bookType"))) {
                    tabs.add(tab);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("banner", "");
            answer.add("rankConfigList", tabs);
            return answer;
        });
        server.add("home/rank/books", call -> {
            String bookType = bookTypeOf(call.str("bookType", "1"));
            JsonObject tab = store.find("homeRankTabs", "rankCode", call.str("rankCode", ""));
            String field = tab == null ? "hot" : str(tab, "sortField");
            String classifyId = call.str("classifyId", null);
            List<JsonObject> books = books(store, b -> sameType(b, bookType)
                    && (empty(classifyId) || classifyId.equals(str(b, "classifyId")) || classifyId.equals(str(b, "secondClassifyId"))));
            String period = call.str("countType", "");
            books.sort(Comparator.comparingDouble((JsonObject b) -> rankValue(store, b, field, period)).reversed());
            List<Object> list = new ArrayList<>();
            for (JsonObject b : page(books, call)) {
                JsonObject o = sortNovel(call, b);
                String amount = (long) rankValue(store, b, field, period) + "";
                o.addProperty("amount", amount);
                o.addProperty("count", tab == null || str(tab, "unit").isEmpty() ? "" : amount + str(tab, "unit"));
                list.add(o);
            }
            return one("rankList", list.toArray());
        });
        server.add("home/repo/params", call -> {
            // the categories under the book type, each with its sub-categories
            String bookType = call.str("bookType", "1");
            JsonArray list = new JsonArray();
            for (JsonObject c : objects(store.list("categories"))) {
                if (bookType.equals(str(c, "parentId"))) {
                    JsonObject o = c.deepCopy();
                    JsonArray children = new JsonArray();
                    for (JsonObject child : objects(store.list("categories"))) {
                        if (str(c, "classifyId").equals(str(child, "parentId"))) {
                            children.add(child);
                        }
                    }
                    o.add("childList", children);
                    list.add(o);
                }
            }
            return one("classifyList", list);
        });
        server.add("home/repo/books", call -> {
            String gender = call.str("bookType", null);
            String classifyId = call.str("classifyId", null);
            String childId = call.str("secondClassifyId", null);
            String wordStart = call.str("wordStart", null);
            String wordEnd = call.str("wordEnd", null);
            String endState = call.str("endState", null);
            String payState = call.str("payState", null);
            List<JsonObject> books = books(store, b -> (empty(gender) || gender.equals(str(b, "gender")))
                    && !"2".equals(str(b, "bookType"))
                    && (empty(classifyId) || classifyId.equals(str(b, "classifyId")))
                    && (empty(childId) || childId.equals(str(b, "secondClassifyId")))
                    && (empty(wordStart) || num(b, "wordCount") >= Double.parseDouble(wordStart))
                    && (empty(wordEnd) || num(b, "wordCount") < Double.parseDouble(wordEnd))
                    && (empty(endState) || endState.equals(str(b, "endState")))
                    && (empty(payState) || payState(b).equals(payState)));
            books.sort(rankOrder(call.str("rankType", "1")));
            return one("bookList", page(books, call).stream().map(b -> novelFrame(call, b)).toArray());
        });
        server.add("home/search/regions", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : objects(store.list("homeSearchRegions"))) {
                JsonObject o = new JsonObject();
                o.add("regionId", r.get("regionId"));
                o.add("name", r.get("name"));
                list.add(o);
            }
            return one("recommendRegionList", list);
        });
        server.add("home/search/region", call -> {
            JsonObject region = store.find("homeSearchRegions", "regionId", call.str("regionId", ""));
            List<JsonObject> books = region == null ? new ArrayList<>() : regionBooks(store, region);
            return one("recommendContentList", page(books, call).stream().map(b -> novelRec(call, b)).toArray());
        });
        server.add("home/search", call -> search(store, call));
        server.add("home/tags", call -> {
            String type = call.str("type", "1");
            // the community's tags linked to books of the channel (bookTags), with their count
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject t : objects(store.list("tags"))) {
                int count = PostEndpoints.tagBooks(store, str(t, "tagId"), type).size();
                if (count > 0) {
                    JsonObject o = t.deepCopy();
                    o.addProperty("bookNum", count);
                    tags.add(o);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", BackendServer.GSON.toJsonTree(page(tags, call)));
            answer.addProperty("total", tags.size());
            return answer;
        });
    }

    /**
     * The sections of a channel: the channel's "sections" (seed/channels.json) then the
     * "homeRegions" of that channel, each with its items ("items", else its "bookIds", else the
     * books its "books" filter picks). A countdown (seconds) runs from the server's start.
     */
    private static JsonArray frames(Store store, BackendServer.Call call, JsonObject channel, java.util.Map<String, Long> shown) {
        List<JsonObject> sections = new ArrayList<>();
        if (channel.has("sections")) {
            sections.addAll(objects(channel.getAsJsonArray("sections")));
        }
        for (JsonObject r : objects(store.list("homeRegions"))) {
            if (str(channel, "channelId").equals(str(r, "channelId"))) {
                sections.add(r);
            }
        }
        JsonArray frames = new JsonArray();
        for (JsonObject r : sections) {
            JsonObject frame = new JsonObject();
            for (String f : new String[]{"regionId", "name", "styleType", "limitFree", "limitDiscount"}) {
                if (r.has(f)) {
                    frame.add(f, r.get(f));
                }
            }
            frame.addProperty("icon", StartEndpoints.url(call, str(r, "icon")));
            long elapsed = (System.currentTimeMillis() - shown.computeIfAbsent(str(r, "regionId"), k -> System.currentTimeMillis())) / 1000;
            frame.addProperty("countdownTime", r.has("countdownTime") ? Math.max(0, (long) num(r, "countdownTime") - elapsed) : 0);
            JsonArray items = new JsonArray();
            if (r.has("items")) {
                items = r.getAsJsonArray("items").deepCopy();
            } else if (r.has("bookIds")) {
                for (JsonElement id : r.getAsJsonArray("bookIds")) {
                    JsonObject b = store.find("books", "bookId", id.getAsString());
                    if (b != null) {
                        items.add(novelRec(call, b));
                    }
                }
            } else {
                List<JsonObject> books = regionBooks(store, r);
                int offset = (int) num(r, "offset");
                int limit = r.has("limit") ? (int) num(r, "limit") : books.size();
                for (JsonObject b : books.subList(Math.min(offset, books.size()), Math.min(books.size(), offset + limit))) {
                    items.add(novelRec(call, b));
                }
            }
            frame.add("recommendContentList", items);
            frames.add(frame);
        }
        return frames;
    }

    /**
     * Keyword search: name or author contains the keyword; channel "5" searches the book lists by name. Filters
     * (SearchPresenter.search): sort 0 recommend / 1 hot / 2 sales / 3 update; free 0 free / 1 VIP;
     * state 1 finished / 2 ongoing; word 0..4 word-count bands; tag ids (comma separated).
     * recom: on page 1, the book whose name is the keyword.
     */
    private static Object search(Store store, BackendServer.Call call) {
        String keyword = call.str("keyword", "").trim().toLowerCase(Locale.ROOT);
        String channel = call.str("channel", "1");
        JsonObject answer = new JsonObject();
        JsonArray out = new JsonArray();
        if ("5".equals(channel)) {
            List<JsonObject> lists = new ArrayList<>();
            for (JsonObject l : objects(store.list("collections"))) {
                if (str(l, "name").toLowerCase(Locale.ROOT).contains(keyword)) {
                    lists.add(l);
                }
            }
            for (JsonObject l : page(lists, call)) {
                // a book list is the result without a bookType (NovelSearch.isCollection): the
                // community's list, its collectors and books, the first three covers
                JsonObject o = new JsonObject();
                o.add("listId", l.get("id"));
                o.add("listName", l.get("name"));
                o.addProperty("chapterCount", l.getAsJsonArray("collectors").size());
                o.addProperty("bookCount", l.getAsJsonArray("novelList").size());
                List<String> covers = new ArrayList<>();
                for (JsonElement n : l.getAsJsonArray("novelList")) {
                    JsonObject b = store.find("books", "bookId", str(n.getAsJsonObject(), "bookId"));
                    if (b != null && covers.size() < 3) {
                        covers.add(StartEndpoints.url(call, str(b, "imgUrl")));
                    }
                }
                o.addProperty("imgUrls", String.join(",", covers));
                out.add(o);
            }
            answer.add("esBookList", out);
            return answer;
        }
        String manga = "2".equals(channel) ? "2" : null;
        int sort = call.num("source", 0);
        int free = call.num("type", -1);
        int state = call.num("status", 0);
        int word = call.num("recommend", -1);
        Set<String> tags = new HashSet<>();
        String tagIds = call.str("category", "");
        if (!empty(tagIds)) {
            tags.addAll(Arrays.asList(tagIds.split(",")));
        }
        double[][] bands = {{0, 300000}, {300000, 500000}, {500000, 1000000}, {1000000, 2000000}, {2000000, Double.MAX_VALUE}};
        List<JsonObject> books = books(store, b -> (manga == null ? !"2".equals(str(b, "bookType")) : "2".equals(str(b, "bookType")))
                && (str(b, "bookName").toLowerCase(Locale.ROOT).contains(keyword) || str(b, "authorName").toLowerCase(Locale.ROOT).contains(keyword))
                && (free < 0 || payState(b).equals(free == 0 ? "0" : "1"))
                && (state == 0 || str(b, "endState").equals(state == 1 ? "1" : "2"))
                && (word < 0 || word >= bands.length || (num(b, "wordCount") >= bands[word][0] && num(b, "wordCount") < bands[word][1]))
                && (tags.isEmpty() || tags.contains(str(b, "classifyId")) || tags.contains(str(b, "secondClassifyId"))));
        String[] fields = {"score", "hot", "sales", "updateTime"};
        String field = fields[Math.max(0, Math.min(3, sort))];
        books.sort(Comparator.comparingDouble((JsonObject b) -> num(b, field)).reversed());
        for (JsonObject b : page(books, call)) {
            out.add(novelSearch(call, b));
        }
        answer.add("esBookList", out);
        if (call.num("pageNo", 1) == 1) {
            for (JsonObject b : books) {
                if (str(b, "bookName").toLowerCase(Locale.ROOT).equals(keyword)) {
                    JsonObject recom = novelSearch(call, b);
                    recom.addProperty("recomTitle", "精准匹配");
                    recom.addProperty("keywords", call.str("keyword", "").trim());
                    JsonObject user = call.user();
                    recom.addProperty("bookShelfHave", user != null && onShelf(store, user, str(b, "bookId")));
                    answer.add("recom", recom);
                    break;
                }
            }
        }
        return answer;
    }

    private static boolean onShelf(Store store, JsonObject user, String bookId) {
        for (JsonObject s : objects(store.list("shelf"))) {
            if (str(s, "userId").equals(str(user, "userId")) && str(s, "bookId").equals(bookId)) {
                return true;
            }
        }
        return false;
    }

    // ---- books

    /** The books on sale (copyright "4": taken off) that pass the filter. */
    static List<JsonObject> books(Store store, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : objects(store.list("books"))) {
            if (!"4".equals(str(b, "copyright")) && filter.test(b)) {
                list.add(b);
            }
        }
        return list;
    }

    /** The books a section or search region lists: its "bookIds", else its "books" filter (bookType, gender), in its sort order. */
    private static List<JsonObject> regionBooks(Store store, JsonObject region) {
        if (region.has("bookIds")) {
            List<JsonObject> listed = new ArrayList<>();
            for (JsonElement id : region.getAsJsonArray("bookIds")) {
                JsonObject b = store.find("books", "bookId", id.getAsString());
                if (b != null) {
                    listed.add(b);
                }
            }
            return listed;
        }
        JsonObject filter = region.has("books") ? region.getAsJsonObject("books") : new JsonObject();
        String bookType = str(filter, "bookType").isEmpty() ? str(region, "bookType") : str(filter, "bookType");
        String gender = str(filter, "gender");
        List<JsonObject> list = books(store, b -> (empty(bookType) || ("2".equals(bookType) == "2".equals(str(b, "bookType"))))
                && (empty(gender) || gender.equals(str(b, "gender"))));
        String field = str(region, "sortField").isEmpty() ? "hot" : str(region, "sortField");
        list.sort(Comparator.comparingDouble((JsonObject b) -> num(b, field)).reversed());
        return list;
    }

    /** A book's value on a rank: its count of the week or month ("homeRankCounts"; none: 0), else its total. */
    private static double rankValue(Store store, JsonObject b, String field, String period) {
        if (!"week".equals(period) && !"month".equals(period) || "createTime".equals(field)) {
            return num(b, field);
        }
        JsonObject row = store.find("homeRankCounts", "bookId", str(b, "bookId"));
        return row != null && row.has(period) ? num(row.getAsJsonObject(period), field) : 0;
    }

    private static boolean sameType(JsonObject b, String bookType) {
        // "1" boys' novels, "4" girls' novels, "2" manga
        if ("2".equals(bookType)) {
            return "2".equals(str(b, "bookType"));
        }
        return !"2".equals(str(b, "bookType")) && (bookType.equals(str(b, "gender")) || empty(str(b, "gender")));
    }

    private static String bookTypeOf(String s) {
        return empty(s) ? "1" : s;
    }

    /** "0" free, "2" member, else "1" paid */
    private static String payState(JsonObject b) {
        if ("0".equals(str(b, "isFee"))) {
            return "0";
        }
        return "1".equals(str(b, "isMember")) ? "2" : "1";
    }

    private static Comparator<JsonObject> rankOrder(String rankType) {
        String field;
        switch (rankType) {
            case "2":
                field = "updateTime";
                break;
            case "3":
                field = "wordCount";
                break;
            case "4":
                field = "score";
                break;
            case "6":
                field = "createTime";
                break;
            default:
                field = "hot";
        }
        return Comparator.comparingDouble((JsonObject b) -> num(b, field)).reversed();
    }

    private static JsonObject novelRec(BackendServer.Call call, JsonObject b) {
        JsonObject o = new JsonObject();
        o.addProperty("contentId", (int) num(b, "bookId"));
        o.addProperty("resourceId", (int) num(b, "bookId"));
        o.addProperty("contentName", str(b, "bookName"));
        o.addProperty("authorName", str(b, "authorName"));
        o.addProperty("imgUrl", StartEndpoints.url(call, str(b, "imgUrl")));
        o.addProperty("notes", str(b, "notes"));
        o.addProperty("bookType", str(b, "bookType"));
        o.addProperty("isFee", str(b, "isFee"));
        o.addProperty("isMember", str(b, "isMember"));
        o.addProperty("endState", str(b, "endState"));
        o.addProperty("classifyName", str(b, "classifyName"));
        o.addProperty("firstClassifyName", str(b, "classifyName"));
        o.addProperty("secondClassifyName", second(b));
        o.addProperty("wordCount", (int) num(b, "wordCount"));
        // opens the book's detail page through JumpManager (connType "5", JumpParams JSON)
        JsonObject params = new JsonObject();
        params.addProperty("bookId", str(b, "bookId"));
        params.addProperty("bookType", str(b, "bookType"));
        o.addProperty("isJump", "1");
        o.addProperty("connType", "5");
        o.addProperty("jumpParam", params.toString());
        return o;
    }

    /** The book's sub-category, else its category. */
    static String second(JsonObject b) {
        return str(b, "secondClassifyName").isEmpty() ? str(b, "classifyName") : str(b, "secondClassifyName");
    }

    private static JsonObject sortNovel(BackendServer.Call call, JsonObject b) {
        JsonObject o = new JsonObject();
        o.addProperty("bookId", str(b, "bookId"));
        o.addProperty("bookName", str(b, "bookName"));
        o.addProperty("name", str(b, "bookName"));
        o.addProperty("authorName", str(b, "authorName"));
        o.addProperty("authorId", str(b, "authorId"));
        o.addProperty("bookType", str(b, "bookType"));
        o.addProperty("imgUrl", StartEndpoints.url(call, str(b, "imgUrl")));
        o.addProperty("isFee", str(b, "isFee"));
        o.addProperty("isMember", str(b, "isMember"));
        o.addProperty("classifyId", str(b, "classifyId"));
        o.addProperty("classifyName", str(b, "classifyName"));
        o.addProperty("firstClassifyName", str(b, "classifyName"));
        o.addProperty("secondClassifyName", second(b));
        return o;
    }

    private static JsonObject novelSearch(BackendServer.Call call, JsonObject b) {
        JsonObject o = sortNovel(call, b);
        // NovelSearch reads the author id as a number
        o.addProperty("authorId", (int) num(b, "authorId"));
        o.addProperty("notes", str(b, "notes"));
        o.addProperty("endState", str(b, "endState"));
        o.addProperty("wordCount", (int) num(b, "wordCount"));
        o.addProperty("chapterCount", (int) num(b, "chapterCount"));
        o.addProperty("score", str(b, "score"));
        o.addProperty("isVip", "0".equals(str(b, "isFee")) ? "0" : "1");
        return o;
    }

    private static JsonObject novelFrame(BackendServer.Call call, JsonObject b) {
        JsonObject o = novelSearch(call, b);
        o.addProperty("contentName", str(b, "bookName"));
        return o;
    }

    // ---- helpers

    static <T> List<T> page(List<T> all, BackendServer.Call call) {
        int pageNo = Math.max(1, call.num("pageNo", 1));
        int size = Math.max(1, call.num("pageSize", 15));
        int from = (pageNo - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject one(String name, Object value) {
        JsonObject answer = new JsonObject();
        answer.add(name, BackendServer.GSON.toJsonTree(value));
        return answer;
    }
}
