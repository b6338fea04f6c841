// The backend replacement's reading-base endpoints (shared services of libservice): the chapter
// list of a book (paged), chapter content (encrypted with the app's cipher and content key), the
// book's author words and illustrations, the signed-in user's discount, and ad slot settings. "{base}" in seed
// urls stands for this server's address (images are files under files/).
// The upload endpoints are in StorageEndpoints. Chapters and book names come from "books" (seed/books.json), the
// store books' chapters from "chapters" (seed/store_chapters.json).
package server;

import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class ReadingBaseEndpoints {
    private ReadingBaseEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        server.add("read/chapters", call -> chapters(store, call));
        server.add("read/content", call -> content(store, call, server.baseUrl()));
        server.add("read/words", call -> byBook(store, "authorWords", call.str("bookId", ""), server.baseUrl()));
        server.add("read/draws", call -> byBook(store, "novelDraws", call.str("bookId", ""), server.baseUrl()));
        server.add("read/discount", call -> discount(call));
        server.add("ad/show", call -> adShow(store, call));
        StorageEndpoints.register(server);
    }

    /** {bookChapter: {bookName, endState, latestChapterName, feeStyle, mangaJap, total, chapterList}} */
    private static Object chapters(Store store, BackendServer.Call call) {
        String bookId = call.str("bookId", "");
        List<JsonObject> all = bookChapters(store, bookId);
        if (all.isEmpty()) {
            throw new BackendServer.Refusal(404, "书籍不存在");
        }
        if ("2".equals(call.str("order", "1"))) {
            java.util.Collections.reverse(all);
        }
        int size = Math.max(1, call.num("pageSize", 9999));
        int page = Math.max(1, call.num("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject chapter = all.get(i).deepCopy();
            chapter.remove("content");
            if (call.user() != null && ReadEndpoints.bought(store, call.user(), bookId, chapter.get("chapterId").getAsString())) chapter.addProperty("isBuy", "1");
            list.add(chapter);
        }
        JsonObject book = store.find("books", "bookId", bookId);
        JsonObject bookChapter = new JsonObject();
        bookChapter.addProperty("bookName", text(book, "bookName", text(all.get(0), "bookName", "")));
        bookChapter.addProperty("endState", text(book, "endState", "0"));
        bookChapter.addProperty("feeStyle", text(book, "feeStyle", "1"));
        bookChapter.addProperty("mangaJap", text(book, "mangaJap", "0"));
        bookChapter.addProperty("latestChapterName", text(last(store, bookId), "chapterName", ""));
        bookChapter.addProperty("total", all.size());
        bookChapter.add("chapterList", list);
        JsonObject answer = new JsonObject();
        answer.add("bookChapter", bookChapter);
        return answer;
    }

    /** {contents: [chapter with content = CryptoUtils.encrypt(text, key)]} for bookId and chapterIds "1,2" */
    private static Object content(Store store, BackendServer.Call call, String base) {
        String bookId = call.str("bookId", "");
        List<String> ids = Arrays.asList(call.str("chapterIds", "").split(","));
        JsonArray contents = new JsonArray();
        for (JsonObject chapter : bookChapters(store, bookId)) {
            if (!ids.contains(chapter.get("chapterId").getAsString())) {
                continue;
            }
            if ("1".equals(text(chapter, "isFee", "0")) && call.user() == null) {
                throw new BackendServer.Refusal(401, "用户未登录");
            }
            JsonObject out = chapter.deepCopy();
            out.addProperty("content", CryptoUtils.encrypt(text(chapter, "content", "").replace("{base}", base), ServerConfig.get().getKey()));
            contents.add(out);
        }
        JsonObject answer = new JsonObject();
        answer.add("contents", contents);
        return answer;
    }

    /** {list: [...]} the items of a collection whose novelId is the book */
    private static Object byBook(Store store, String collection, String bookId, String base) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list(collection)) {
            if (bookId.equals(text(e.getAsJsonObject(), "novelId", ""))) {
                list.add(JsonParser.parseString(e.toString().replace("{base}", base)));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** {accountInfo: the user's account}; signed out: full price, no balance */
    private static Object discount(BackendServer.Call call) {
        JsonObject user = call.user();
        JsonObject account = user != null && user.has("account") ? user.getAsJsonObject("account") : null;
        if (account == null) {
            account = new JsonObject();
            account.addProperty("discount", "1");
            account.addProperty("isVip", "0");
            account.addProperty("vipLevelCode", "0");
            account.addProperty("currencyBalance", 0);
            account.addProperty("couponBalance", 0);
        }
        JsonObject answer = new JsonObject();
        answer.add("accountInfo", account);
        return answer;
    }

    /** the ad slot's settings from the "adSlots" collection; an unknown slot has no ad */
    private static Object adShow(Store store, BackendServer.Call call) {
        JsonObject slot = store.find("adSlots", "adLocation", call.str("adLocation", ""));
        if (slot == null) {
            slot = new JsonObject();
            slot.addProperty("adLocation", call.str("adLocation", ""));
            slot.addProperty("isShow", "0");
        }
        return slot;
    }

    /** The book's chapters: its own list, else the "chapters" collection (seed/store_chapters.json); origPrice is the price before any discount, title the volume's. */
    private static List<JsonObject> bookChapters(Store store, String bookId) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject book = store.find("books", "bookId", bookId);
        JsonArray own = book != null && book.has("chapters") ? book.getAsJsonArray("chapters") : new JsonArray();
        if (own.isEmpty()) {
            own = new JsonArray();
            for (JsonElement e : store.list("chapters")) {
                if (bookId.equals(text(e.getAsJsonObject(), "bookId", ""))) {
                    own.add(e);
                }
            }
        }
        for (JsonElement e : own) {
            JsonObject chapter = e.getAsJsonObject().deepCopy();
            chapter.addProperty("bookId", bookId);
            chapter.addProperty("bookName", text(book, "bookName", ""));
            chapter.addProperty("origPrice", text(chapter, "price", "0"));
            // the volume title the chapter list heads its volume with; a book without volumes has the one 正文
            chapter.addProperty("title", text(chapter, "title", "正文"));
            list.add(chapter);
        }
        list.sort(Comparator.comparingInt(o -> o.get("sortNum").getAsInt()));
        return list;
    }

    private static JsonObject last(Store store, String bookId) {
        List<JsonObject> list = bookChapters(store, bookId);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static String text(JsonObject o, String field, String def) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : def;
    }
}
