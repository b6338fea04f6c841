// The backend replacement's reader endpoints (/read/read): chapter content for the reader (bought or
// free chapters whole, locked chapters only their first paragraph; the text goes out with the app's
// cipher and content key), reading statistics (a start records the reading on the shelf row and in the
// reading history), paragraph ("segment") comments with their replies,
// likes, deletion and reports, add to shelf, the auto-purchase state, the reader's ad slots and the
// listening voices. Seed: seed/reader.json ("readerAds", "voices", "segmentComments").
package server;

import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ReaderEndpoints {
    private static final int PAGE_SIZE = 15;

    private ReaderEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        server.add("reader/content", call -> content(store, call, server.baseUrl()));
        server.add("reader/stat/start", call -> stat(store, read(store, call), "start", "readId"));
        server.add("reader/stat/end", call -> stat(store, call, "end", null));
        server.add("reader/stat/chapter/start", call -> stat(store, read(store, call), "chapterStart", "readChapterId"));
        server.add("reader/stat/chapter/end", call -> stat(store, call, "chapterEnd", null));
        server.add("reader/stat/capture", call -> stat(store, call, "capture", null));
        server.add("reader/chapter/report", call -> stat(store, call, "chapterReport", null));
        server.add("reader/segments", call -> segments(store, call));
        server.add("reader/segment/comments", call -> segmentComments(store, call));
        server.add("reader/segment/add", call -> addSegment(store, call));
        server.add("reader/comment/replies", call -> replies(store, call));
        server.add("reader/comment/reply", call -> reply(store, call));
        server.add("reader/comment/like", call -> like(store, call));
        server.add("reader/comment/delete", call -> delete(store, call));
        server.add("reader/comment/report", call -> stat(store, call, "commentReport", null));
        server.add("reader/shelf/add", call -> addShelf(store, call));
        server.add("reader/auto", call -> auto(store, call));
        server.add("reader/ad/config", call -> data(store.list("readerAds")));
        server.add("reader/voices", call -> data(com.google.gson.JsonParser.parseString(store.list("voices").toString().replace("{base}", server.baseUrl())).getAsJsonArray()));
    }

    /** {contents: [chapter]}: whole text when free or bought, else the first paragraph and isBuy "0"; a manga chapter's text is its page list [{imgUrl}] */
    private static Object content(Store store, BackendServer.Call call, String base) {
        String bookId = call.str("bookId", "");
        String chapterId = call.str("chapterId", "");
        JsonObject chapter = null;
        for (JsonObject c : chapters(store, bookId)) {
            if (str(c, "chapterId").equals(chapterId)) {
                chapter = c;
            }
        }
        if (chapter == null) {
            throw new BackendServer.Refusal(404, "章节不存在");
        }
        JsonObject user = call.user();
        boolean fee = "1".equals(str(chapter, "isFee"));
        boolean open = !fee || (user != null && ReadEndpoints.bought(store, user, bookId, chapterId));
        String text = str(chapter, "content");
        if (chapter.has("images")) {
            JsonArray pages = new JsonArray();
            for (com.google.gson.JsonElement image : open ? chapter.getAsJsonArray("images") : new JsonArray()) {
                JsonObject page = new JsonObject();
                page.addProperty("imgUrl", base + image.getAsString().substring(1));
                try {
                    // PNG header: width and height as big-endian ints at bytes 16 and 20
                    java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(java.nio.file.Files.readAllBytes(Store.file(image.getAsString())));
                    page.addProperty("width", String.valueOf(header.getInt(16)));
                    page.addProperty("height", String.valueOf(header.getInt(20)));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
                pages.add(page);
            }
            text = pages.toString();
        } else if (!open) {
            int end = text.indexOf('\n', text.indexOf('\n') + 1);
            text = end > 0 ? text.substring(0, end) : text;
        }
        JsonObject out = chapter.deepCopy();
        out.addProperty("bookId", bookId);
        out.addProperty("isBuy", fee && open ? "1" : "0");
        out.addProperty("content", CryptoUtils.encrypt(text, ServerConfig.get().getKey()));
        JsonArray contents = new JsonArray();
        contents.add(out);
        JsonObject answer = new JsonObject();
        answer.add("contents", contents);
        return answer;
    }

    /** Records a reading event; answers a new id under idField when given */
    private static Object stat(Store store, BackendServer.Call call, String type, String idField) {
        JsonObject event = call.body.deepCopy();
        event.addProperty("type", type);
        JsonObject user = call.user();
        if (user != null) {
            event.add("userId", user.get("userId"));
        }
        JsonArray events = store.list("readerEvents");
        events.add(event);
        if (idField == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty(idField, type + events.size());
        return answer;
    }

    /**
     * Records the reading of bookId (and of chapterId when given): the reader's shelf row gets the read time and the
     * chapter's name; the signed-in user's readHistory row for the book gets them too, made when there is none.
     */
    private static BackendServer.Call read(Store store, BackendServer.Call call) {
        String bookId = call.str("bookId", "");
        JsonObject chapter = null;
        for (JsonObject c : chapters(store, bookId)) {
            if (str(c, "chapterId").equals(call.str("chapterId", ""))) {
                chapter = c;
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        JsonObject user = call.user();
        List<JsonObject> rows = new ArrayList<>();
        JsonObject shelfRow = ShelfEndpoints.bookRow(call, ShelfEndpoints.owner(call), bookId);
        if (shelfRow != null) {
            rows.add(shelfRow);
        }
        JsonObject history = null;
        if (user != null && store.find("books", "bookId", bookId) != null) {
            for (JsonElement e : store.list("readHistory")) {
                JsonObject row = e.getAsJsonObject();
                if (str(row, "userId").equals(str(user, "userId")) && str(row, "bookId").equals(bookId)) {
                    history = row;
                }
            }
            if (history == null) {
                history = new JsonObject();
                history.add("userId", user.get("userId"));
                int recordId = 0;
                for (JsonElement e : store.list("readHistory")) {
                    recordId = Math.max(recordId, num(e.getAsJsonObject(), "recordId"));
                }
                history.addProperty("recordId", recordId + 1);
                history.addProperty("bookId", Integer.parseInt(bookId));
                history.addProperty("readChapterId", 0);
                history.addProperty("readChapterName", "");
                history.addProperty("isManga", "2".equals(str(store.find("books", "bookId", bookId), "bookType")) ? "1" : "0");
                history.addProperty("isLocal", "1");
                store.list("readHistory").add(history);
            }
            rows.add(history);
        }
        for (JsonObject row : rows) {
            row.addProperty("readTime", now);
            if (chapter != null) {
                row.addProperty("readChapterName", str(chapter, "chapterName"));
            }
        }
        if (history != null && chapter != null) {
            history.add("readChapterId", chapter.get("chapterId"));
        }
        return call;
    }

    /** {numList: [{paragraphIndex, paragraphId, total}]} for the chapter's commented paragraphs */
    private static Object segments(Store store, BackendServer.Call call) {
        int chapterId = call.num("chapterId", 0);
        JsonArray list = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonElement e : store.list("segmentComments")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "chapterId") != chapterId || num(c, "levelId") != 0 || seen.contains(num(c, "paragraphIndex"))) {
                continue;
            }
            int index = num(c, "paragraphIndex");
            seen.add(index);
            JsonObject item = new JsonObject();
            item.addProperty("paragraphIndex", index);
            item.addProperty("paragraphId", segmentId(chapterId, index));
            item.addProperty("total", countSegment(store, segmentId(chapterId, index)));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("numList", list);
        return answer;
    }

    /** {data: comments}: one segment's comments, newest first (hot: most liked first), PAGE_SIZE a page */
    private static Object segmentComments(Store store, BackendServer.Call call) {
        int segmentId = call.num("segmentId", 0);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.list("segmentComments")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "segmentId") == segmentId && num(c, "levelId") == 0) {
                all.add(view(store, c, call.user()));
            }
        }
        Comparator<JsonObject> newest = Comparator.comparingInt((JsonObject c) -> num(c, "replyId")).reversed();
        all.sort("true".equals(call.str("hot", "")) ? Comparator.comparingInt((JsonObject c) -> -num(c, "thumbNum")).thenComparing(newest) : newest);
        return page(all, call.num("page", 1));
    }

    /** {replyData, replyNum}: a new segment comment by the caller */
    private static Object addSegment(Store store, BackendServer.Call call) {
        JsonObject user = call.requireUser();
        int chapterId = call.num("chapterId", 0);
        int index = call.num("paragraphIndex", 0);
        JsonObject comment = newComment(store, user, call.str("content", ""));
        comment.addProperty("bookId", call.str("bookId", ""));
        comment.addProperty("chapterId", chapterId);
        comment.addProperty("paragraphIndex", index);
        comment.addProperty("segmentId", segmentId(chapterId, index));
        comment.addProperty("levelId", 0);
        store.list("segmentComments").add(comment);
        JsonObject answer = new JsonObject();
        answer.add("replyData", view(store, comment, user));
        answer.addProperty("replyNum", countSegment(store, segmentId(chapterId, index)));
        return answer;
    }

    /** {data: replies} of a comment, oldest first */
    private static Object replies(Store store, BackendServer.Call call) {
        int commentId = call.num("commentId", 0);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.list("segmentComments")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "levelId") == commentId) {
                all.add(view(store, c, call.user()));
            }
        }
        return page(all, call.num("page", 1));
    }

    /** {replyData, replyNum}: the caller's reply to a comment */
    private static Object reply(Store store, BackendServer.Call call) {
        JsonObject user = call.requireUser();
        JsonObject parent = comment(store, call.num("commentId", 0));
        JsonObject reply = newComment(store, user, call.str("content", ""));
        reply.addProperty("levelId", num(parent, "replyId"));
        reply.addProperty("segmentId", num(parent, "segmentId"));
        reply.addProperty("chapterId", num(parent, "chapterId"));
        reply.add("lastNickName", parent.get("nickName"));
        store.list("segmentComments").add(reply);
        JsonObject answer = new JsonObject();
        answer.add("replyData", view(store, reply, user));
        answer.addProperty("replyNum", replyCount(store, num(parent, "replyId")));
        return answer;
    }

    /** Toggles the caller's like */
    private static Object like(Store store, BackendServer.Call call) {
        JsonObject user = call.requireUser();
        JsonObject comment = comment(store, call.num("commentId", 0));
        JsonArray likes = comment.has("likes") ? comment.getAsJsonArray("likes") : new JsonArray();
        comment.add("likes", likes);
        if (likes.contains(user.get("userId"))) {
            likes.remove(user.get("userId"));
        } else {
            likes.add(user.get("userId"));
        }
        return null;
    }

    /** Deletes the caller's own comment and its replies */
    private static Object delete(Store store, BackendServer.Call call) {
        JsonObject user = call.requireUser();
        JsonObject comment = comment(store, call.num("commentId", 0));
        if (!str(comment, "userId").equals(str(user, "userId"))) {
            throw new BackendServer.Refusal(403, "只能删除自己的段评");
        }
        JsonArray all = store.list("segmentComments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (c == comment || num(c, "levelId") == num(comment, "replyId")) {
                all.remove(i);
            }
        }
        return null;
    }

    /** Adds the book to the caller's shelf (the shelf collection the shelf screens read) */
    private static Object addShelf(Store store, BackendServer.Call call) {
        JsonObject user = call.requireUser();
        String bookId = call.str("bookId", "");
        if (store.find("books", "bookId", bookId) == null) {
            throw new BackendServer.Refusal(404, "书籍不存在");
        }
        for (JsonElement e : store.list("shelf")) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "bookId").equals(bookId) && str(item, "userId").equals(str(user, "userId"))) {
                return null;
            }
        }
        JsonObject item = new JsonObject();
        item.add("userId", user.get("userId"));
        item.addProperty("bookId", Integer.parseInt(bookId));
        item.addProperty("addTime", System.currentTimeMillis());
        store.list("shelf").add(item);
        return null;
    }

    /** {autoSubscribe: "1"|"0"}: whether the caller buys this book's next chapters automatically */
    private static Object auto(Store store, BackendServer.Call call) {
        JsonObject user = call.user();
        boolean on = false;
        if (user != null) {
            for (JsonElement e : store.list("autoPurchases")) {
                JsonObject o = e.getAsJsonObject();
                on |= str(o, "bookId").equals(call.str("bookId", "")) && str(o, "userId").equals(str(user, "userId"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("autoSubscribe", on ? "1" : "0");
        return answer;
    }

    private static JsonObject newComment(Store store, JsonObject user, String content) {
        if (content.trim().isEmpty()) {
            throw new BackendServer.Refusal(1, "请输入内容");
        }
        int id = 1;
        for (JsonElement e : store.list("segmentComments")) {
            id = Math.max(id, num(e.getAsJsonObject(), "replyId") + 1);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("replyId", id);
        comment.add("userId", user.get("userId"));
        comment.add("nickName", user.get("nickName"));
        comment.add("userImgUrl", user.get("imgUrl"));
        comment.addProperty("replyContent", content);
        comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return comment;
    }

    /** The comment as the app reads it: like count and state, reply count */
    private static JsonObject view(Store store, JsonObject c, JsonObject user) {
        JsonObject out = c.deepCopy();
        out.remove("likes");
        JsonArray likes = c.has("likes") ? c.getAsJsonArray("likes") : new JsonArray();
        out.addProperty("thumbNum", likes.size());
        out.addProperty("isThumb", user != null && likes.contains(user.get("userId")) ? "1" : "0");
        out.addProperty("cmUserId", str(c, "userId"));
        out.addProperty("replyNum", replyCount(store, num(c, "replyId")));
        out.addProperty("restNum", num(c, "levelId") == 0 ? replyCount(store, num(c, "replyId")) : 0);
        return out;
    }

    private static JsonObject comment(Store store, int id) {
        JsonObject comment = store.find("segmentComments", "replyId", String.valueOf(id));
        if (comment == null) {
            throw new BackendServer.Refusal(404, "段评不存在");
        }
        return comment;
    }

    private static int segmentId(int chapterId, int paragraphIndex) {
        return chapterId * 1000 + paragraphIndex;
    }

    private static int countSegment(Store store, int segmentId) {
        int n = 0;
        for (JsonElement e : store.list("segmentComments")) {
            n += num(e.getAsJsonObject(), "segmentId") == segmentId ? 1 : 0;
        }
        return n;
    }

    private static int replyCount(Store store, int commentId) {
        int n = 0;
        for (JsonElement e : store.list("segmentComments")) {
            n += num(e.getAsJsonObject(), "levelId") == commentId ? 1 : 0;
        }
        return n;
    }

    private static JsonObject page(List<JsonObject> all, int page) {
        JsonArray data = new JsonArray();
        for (int i = (Math.max(1, page) - 1) * PAGE_SIZE; i < Math.min(all.size(), Math.max(1, page) * PAGE_SIZE); i++) {
            data.add(all.get(i));
        }
        return data(data);
    }

    private static JsonObject data(JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** The book's chapters: the chapters collection, else the book's own list */
    private static List<JsonObject> chapters(Store store, String bookId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("chapters")) {
            if (str(e.getAsJsonObject(), "bookId").equals(bookId)) {
                list.add(e.getAsJsonObject());
            }
        }
        JsonObject book = store.find("books", "bookId", bookId);
        if (list.isEmpty() && book != null && book.has("chapters")) {
            for (JsonElement e : book.getAsJsonArray("chapters")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static int num(JsonObject o, String field) {
        try {
            return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
