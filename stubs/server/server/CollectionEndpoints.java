// The backend replacement's community book-list endpoints (apphub CollectionApi), over the book
// lists of seed/shelf.json ("collections": id, userId, name, desc, novelList, collectors; optional
// heats and shareNum): lists sorted (1 hot, 2 most collected, 3 newest) and paged, collect and
// cancel, share count, delete one's own; a user's lists, one list, a new list (edits: StartEndpoints);
// a list's book likes (listBookLikes), adding its book to the shelf, its comments (listComments:
// list, replies, add, like, delete, pin). Reports go to community/report (HubEndpoints).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registers the book-list endpoints on a BackendServer. Each one reads and changes, in place, the
 * store's "collections", "listComments", "listBookLikes" and "shelf" lists. Ids, collectors,
 * likers and like entries are compared as strings throughout. serve runs each handler under the
 * store lock, so the read-then-write steps below, such as computing the next id, do not
 * interleave. Lookups go through collection and comment, which throw a 404 Refusal when the item
 * is gone. forUser and commentForUser build the shapes the app receives by joining in users,
 * community profiles, books, book stats, tags and shelf entries.
 */
final class CollectionEndpoints {
    private CollectionEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        server.add("community/collection/list", call -> {
            // pageNo is raised to at least 1; pageSize is not clamped, so 0 gives an empty page.
            int pageNo = Math.max(1, call.num("pageNo", 1));
            int pageSize = call.num("pageSize", 15);
            String sort = call.str("rankType", "1");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("collections")) {
                found.add(e.getAsJsonObject());
            }
            // Negated keys sort descending. rankType "1" sorts by heats (missing counts as 0), "2"
            // by number of collectors, and anything else by id, newest first. Example: heats 9, 5
            // and none come out in that order. List.sort is stable, so ties keep store order.
            found.sort(Comparator.comparingInt(c -> "1".equals(sort) ? -num(c, "heats")
                    : "2".equals(sort) ? -c.getAsJsonArray("collectors").size() : -num(c, "id")));
            JsonArray data = new JsonArray();
            // Page window: pageNo 2 with pageSize 15 covers indices 15 to 29, cut at the list's
            // size; a page past the end gives empty data.
            for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
                // call.user() is null for a caller without a valid token; forUser then reports
                // every per-user flag as "0".
                data.add(forUser(call, store, call.user(), found.get(i)));
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        server.add("community/user/collection", call -> {
            int pageNo = Math.max(1, call.num("pageNo", 1));
            int pageSize = call.num("pageSize", 15);
            String cmUserId = call.str("cmUserId", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("collections")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(cmUserId)) {
                    // Inserting at the front reverses store order, so the user's most recently
                    // added lists come first.
                    found.add(0, e.getAsJsonObject());
                }
            }
            JsonArray data = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
                data.add(forUser(call, store, call.user(), found.get(i)));
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        // With commentId in the body (the query is not checked), the list is the one that comment
        // belongs to; otherwise replyId is taken as the list id itself.
        server.add("community/collection/detail", call -> forUser(call, store, call.user(), collection(store, call.body.has("commentId")
                ? comment(store, call.str("commentId", "")).get("listId").getAsString() : call.str("replyId", ""))));
        server.add("community/collection/book/like", call -> likeBook(call, store, true));
        server.add("community/collection/book/unlike", call -> likeBook(call, store, false));
        server.add("community/collection/book/shelf", call -> {
            JsonObject user = call.requireUser();
            String bookId = call.str("bookId", "");
            // The book is added only if it is not already on this user's shelf, so repeated calls
            // are harmless.
            if (StartEndpoints.shelfItem(store, user.get("userId").getAsString(), bookId) == null) {
                JsonObject item = new JsonObject();
                item.add("userId", user.get("userId"));
                // bookId is stored as a number; a non-numeric bookId throws NumberFormatException,
                // which serve answers with a 500.
                item.addProperty("bookId", Integer.parseInt(bookId));
                item.addProperty("addTime", System.currentTimeMillis());
                store.list("shelf").add(item);
            }
            return new JsonObject();
        });
        // comments on a list: levelCode "2" on the list, "3" a reply (levelId: the comment replied under)
        server.add("community/collection/comment/list", call -> {
            // Here replyId carries the list's id, not a comment's.
            int listId = call.num("replyId", 0);
            int pageNo = Math.max(1, call.num("pageNo", 1));
            int pageSize = call.num("pageSize", 15);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("listComments")) {
                JsonObject c = e.getAsJsonObject();
                // Only top-level comments (levelCode "2") are paged; their replies are attached
                // below.
                if (c.get("listId").getAsInt() == listId && "2".equals(c.get("levelCode").getAsString())) {
                    found.add(c);
                }
            }
            // Pinned comments come first; the stable sort keeps the rest in the order they were
            // added.
            found.sort(Comparator.comparingInt(c -> "1".equals(c.get("isTop").getAsString()) ? 0 : 1));
            JsonArray data = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
                JsonObject copy = commentForUser(call, store, found.get(i));
                // Each comment carries at most its first two replies, oldest first, while replyNum
                // counts all of them, e.g. 5 replies give two in "list" and replyNum 5.
                List<JsonObject> replies = replies(store, found.get(i).get("replyId").getAsInt(), 0);
                JsonArray shown = new JsonArray();
                for (int r = 0; r < Math.min(2, replies.size()); r++) {
                    shown.add(commentForUser(call, store, replies.get(r)));
                }
                copy.add("list", shown);
                copy.addProperty("replyNum", replies.size());
                data.add(copy);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        server.add("community/collection/reply/list", call -> {
            // by page (pageNo) or after the last reply shown (startReplyId)
            List<JsonObject> replies = replies(store, call.num("replyId", 0), call.num("startReplyId", 0));
            int pageSize = call.num("pageSize", 15);
            // The offset applies only when the body has pageNo, e.g. pageNo 3 with pageSize 10
            // starts at 20; without it the first pageSize replies after startReplyId are returned.
            int from = call.body.has("pageNo") ? (Math.max(1, call.num("pageNo", 1)) - 1) * pageSize : 0;
            JsonArray data = new JsonArray();
            for (int i = from; i < Math.min(replies.size(), from + pageSize); i++) {
                data.add(commentForUser(call, store, replies.get(i)));
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        server.add("community/collection/comment", call -> {
            JsonObject user = call.requireUser();
            String type = call.str("levelCode", "1");
            int parentId = call.num("parentId", 0);
            JsonObject comment = new JsonObject();
            JsonObject list;
            // levelCode "1" comments on the list itself (parentId is the list id) and is stored as
            // level "2" with levelId 0.
            if ("1".equals(type)) {
                list = collection(store, String.valueOf(parentId));
                comment.addProperty("levelCode", "2");
                comment.addProperty("levelId", 0);
            } else {
                JsonObject parent = comment(store, String.valueOf(parentId));
                list = collection(store, parent.get("listId").getAsString());
                comment.addProperty("levelCode", "3");
                // Replying to a top comment ("2") files the reply under that comment's replyId.
                // Replying to a reply files it under the parent's levelId, so all replies stay
                // grouped under one top comment, and lastNickName records whom it answers.
                comment.add("levelId", "2".equals(type) ? parent.get("replyId") : parent.get("levelId"));
                comment.add("lastNickName", parent.get("nickName"));
            }
            // The new id is one above the highest stored replyId, at least 1, e.g. ids 3 and 7
            // give 8; deleting the highest comment lets its id be handed out again.
            int next = 1;
            for (JsonElement e : store.list("listComments")) {
                next = Math.max(next, e.getAsJsonObject().get("replyId").getAsInt() + 1);
            }
            comment.addProperty("replyId", next);
            comment.add("listId", list.get("id"));
            comment.add("cmUserId", user.get("userId"));
            comment.add("nickName", user.get("nickName"));
            comment.add("userImgUrl", user.get("imgUrl"));
            comment.addProperty("replyContent", call.str("replyContent", ""));
            comment.addProperty("resourceUrl", call.str("resourceUrl", ""));
            comment.addProperty("resourceType", call.str("resourceType", ""));
            comment.addProperty("createTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            comment.addProperty("isTop", "0");
            comment.add("likers", new JsonArray());
            store.list("listComments").add(comment);
            JsonObject answer = new JsonObject();
            // The stored comment keeps its likers; the answer gets the per-user view from
            // commentForUser.
            answer.add("replyData", commentForUser(call, store, comment));
            return answer;
        });
        server.add("community/collection/comment/like", call -> {
            // The id is turned into a string primitive so it matches the entries stored here
            // regardless of how the user record holds it.
            JsonPrimitive userId = new JsonPrimitive(call.requireUser().get("userId").getAsString());
            JsonArray likers = comment(store, call.str("replyId", "")).getAsJsonArray("likers");
            // Toggles: remove returns true when the user had liked the comment, otherwise the user
            // is added.
            if (!likers.remove(userId)) {
                likers.add(userId);
            }
            return new JsonObject();
        });
        server.add("community/collection/comment/delete", call -> {
            JsonObject user = call.requireUser();
            JsonObject comment = comment(store, call.str("replyId", ""));
            JsonObject list = collection(store, comment.get("listId").getAsString());
            String userId = user.get("userId").getAsString();
            // Either the comment's author or the list's maker may delete it; anyone else gets 403.
            if (!comment.get("cmUserId").getAsString().equals(userId) && !list.get("userId").getAsString().equals(userId)) {
                throw new BackendServer.Refusal(403, "只能删除自己的评论");
            }
            // Replies filed under this comment are removed first, then the comment itself.
            for (JsonObject reply : replies(store, comment.get("replyId").getAsInt(), 0)) {
                store.list("listComments").remove(reply);
            }
            store.list("listComments").remove(comment);
            return new JsonObject();
        });
        server.add("community/collection/comment/top", call -> pin(call, store, "1"));
        server.add("community/collection/comment/top/remove", call -> pin(call, store, "0"));
        server.add("community/collection/add", call -> {
            JsonObject user = call.requireUser();
            // New list ids start above 7000: the first list gets 7001 when no stored id is higher,
            // otherwise the highest id plus one.
            int id = 7000;
            for (JsonElement e : store.list("collections")) {
                id = Math.max(id, num(e.getAsJsonObject(), "id"));
            }
            // the app sends its books as [{bookId, recomNotes}]
            JsonElement books = call.body.get("bookList");
            JsonObject list = new JsonObject();
            list.addProperty("id", id + 1);
            list.add("userId", user.get("userId"));
            list.addProperty("name", call.str("listName", ""));
            list.addProperty("desc", call.str("listNotes", ""));
            list.addProperty("createTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            // bookList is kept only when it is a JSON array; forUser later reads bookId and
            // recomNotes from each entry.
            list.add("novelList", books != null && books.isJsonArray() ? books : new JsonArray());
            list.add("collectors", new JsonArray());
            store.list("collections").add(list);
            return new JsonObject();
        });
        server.add("community/collection/collect", call -> {
            JsonPrimitive userId = new JsonPrimitive(call.requireUser().get("userId").getAsString());
            JsonArray collectors = collection(store, call.str("replyId", "")).getAsJsonArray("collectors");
            // Collecting twice adds the user only once; cancelling a list the user never collected
            // changes nothing.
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
            // A list without shareNum starts from 0, so its first share sets it to 1.
            list.addProperty("shareNum", num(list, "shareNum") + 1);
            return new JsonObject();
        });
        server.add("community/collection/delete", call -> {
            JsonObject user = call.requireUser();
            JsonObject list = collection(store, call.str("replyId", ""));
            // Only the list's maker may delete it; its comments and book likes stay in the store.
            if (!list.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                throw new BackendServer.Refusal(403, "只能删除自己的书单");
            }
            store.list("collections").remove(list);
            return new JsonObject();
        });
    }

    static JsonObject comment(Store store, String replyId) {
        JsonObject comment = store.find("listComments", "replyId", replyId);
        if (comment == null) {
            throw new BackendServer.Refusal(404, "评论已删除");
        }
        return comment;
    }

    /** The replies under a comment, oldest first, after startReplyId. */
    private static List<JsonObject> replies(Store store, int replyId, int startReplyId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("listComments")) {
            JsonObject c = e.getAsJsonObject();
            // Matching is by levelId against the given comment's replyId, in store order, which is
            // the order replies were added.
            if (c.get("levelId").getAsInt() == replyId && c.get("replyId").getAsInt() > startReplyId) {
                found.add(c);
            }
        }
        return found;
    }

    private static JsonObject commentForUser(BackendServer.Call call, Store store, JsonObject comment) {
        // The copy lets likers be removed and userImgUrl rewritten without changing the stored
        // comment.
        JsonObject copy = comment.deepCopy();
        JsonArray likers = copy.remove("likers").getAsJsonArray();
        copy.addProperty("thumbNum", likers.size());
        // isThumb is "1" only when a signed-in caller is among the likers, and "0" for guests.
        copy.addProperty("isThumb", call.user() != null && likers.contains(new JsonPrimitive(call.user().get("userId").getAsString())) ? "1" : "0");
        copy.addProperty("userImgUrl", StartEndpoints.url(call, comment.get("userImgUrl").getAsString()));
        return copy;
    }

    /** Only the list's maker pins a comment on it; one pinned at a time. */
    private static JsonObject pin(BackendServer.Call call, Store store, String top) {
        JsonObject user = call.requireUser();
        JsonObject comment = comment(store, call.str("replyId", ""));
        if (!collection(store, comment.get("listId").getAsString()).get("userId").getAsString().equals(user.get("userId").getAsString())) {
            throw new BackendServer.Refusal(403, "只有书单作者可以置顶评论");
        }
        // Every comment of the same list is unpinned first, so at most one stays pinned; with top
        // "0" this just clears the pin.
        for (JsonElement e : store.list("listComments")) {
            if (e.getAsJsonObject().get("listId").equals(comment.get("listId"))) {
                e.getAsJsonObject().addProperty("isTop", "0");
            }
        }
        comment.addProperty("isTop", top);
        return new JsonObject();
    }

    /** A reader likes (or stops liking) a book of a list: {listId, bookId, userId} in listBookLikes. */
    private static JsonObject likeBook(BackendServer.Call call, Store store, boolean like) {
        String userId = call.requireUser().get("userId").getAsString();
        JsonObject found = bookLike(store, call.str("listId", ""), call.str("bookId", ""), userId);
        // Liking an already-liked book and unliking one that was never liked both leave the store
        // unchanged.
        if (like && found == null) {
            JsonObject item = new JsonObject();
            item.addProperty("listId", call.str("listId", ""));
            item.addProperty("bookId", call.str("bookId", ""));
            item.addProperty("userId", userId);
            store.list("listBookLikes").add(item);
        } else if (!like && found != null) {
            store.list("listBookLikes").remove(found);
        }
        return new JsonObject();
    }

    private static JsonObject bookLike(Store store, String listId, String bookId, String userId) {
        for (JsonElement e : store.list("listBookLikes")) {
            JsonObject like = e.getAsJsonObject();
            if (like.get("listId").getAsString().equals(listId) && like.get("bookId").getAsString().equals(bookId)
                    && (userId == null || like.get("userId").getAsString().equals(userId))) {
                return like;
            }
        }
        return null;
    }

    private static int num(JsonObject o, String field) {
        // A missing field reads as 0, e.g. a list with no heats sorts and shows as 0.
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
        item.add("createTime", list.get("createTime"));
        // the maker: a signed-up user, else a community profile
        JsonObject maker = store.find("users", "userId", list.get("userId").getAsString());
        if (maker == null) {
            maker = store.find("hubProfiles", "cmUserId", list.get("userId").getAsString());
        }
        if (maker != null) {
            item.add("nickName", maker.get("nickName"));
            item.addProperty("imgUrl", StartEndpoints.url(call, maker.get("imgUrl").getAsString()));
            item.add("frame", maker.get("frame"));
        }
        JsonArray books = new JsonArray();
        for (JsonElement n : list.getAsJsonArray("novelList")) {
            JsonObject book = store.find("books", "bookId", n.getAsJsonObject().get("bookId").getAsString());
            // Books missing from the store are skipped, so bookCount counts only books that were
            // found.
            if (book != null) {
                JsonObject frame = new JsonObject();
                frame.add("bookId", book.get("bookId"));
                frame.add("bookName", book.get("bookName"));
                frame.add("authorName", book.get("authorName"));
                frame.add("recomNotes", n.getAsJsonObject().get("recomNotes"));
                frame.add("bookType", book.get("bookType"));
                frame.addProperty("secondClassifyName", HomeEndpoints.second(book));
                JsonObject stats = store.find("bookStats", "bookId", book.get("bookId").getAsString());
                frame.add("tagList", ReadEndpoints.tags(store, book.get("bookId").getAsString()));
                // pvCount is 0 when the book has no stats entry or the entry lacks the field.
                frame.addProperty("pvCount", stats != null && stats.has("pvCount") ? stats.get("pvCount").getAsInt() : 0);
                String listId = list.get("id").getAsString();
                int likes = 0;
                // likeCount counts every user's like of this book in this list, while isLike below
                // is for the caller only.
                for (JsonElement e : store.list("listBookLikes")) {
                    JsonObject like = e.getAsJsonObject();
                    likes += like.get("listId").getAsString().equals(listId) && like.get("bookId").getAsString().equals(book.get("bookId").getAsString()) ? 1 : 0;
                }
                frame.addProperty("likeCount", likes);
                frame.addProperty("isLike", user != null && bookLike(store, listId, book.get("bookId").getAsString(), user.get("userId").getAsString()) != null ? "1" : "0");
                // isLike and isRack are "0" for guests; isRack checks the caller's shelf.
                frame.addProperty("isRack", user != null && StartEndpoints.shelfItem(store, user.get("userId").getAsString(), book.get("bookId").getAsString()) != null ? "1" : "0");
                frame.addProperty("imgUrl", StartEndpoints.url(call, book.get("imgUrl").getAsString()));
                books.add(frame);
            }
        }
        item.add("bookList", books);
        item.addProperty("bookCount", books.size());
        item.addProperty("heats", num(list, "heats"));
        item.addProperty("shareNum", num(list, "shareNum"));
        item.addProperty("collectCount", list.getAsJsonArray("collectors").size());
        int replies = 0;
        // replyNum counts all comments on the list, replies included, unlike comment/list, where
        // replyNum counts one comment's replies.
        for (JsonElement e : store.list("listComments")) {
            replies += e.getAsJsonObject().get("listId").getAsInt() == list.get("id").getAsInt() ? 1 : 0;
        }
        item.addProperty("replyNum", replies);
        item.addProperty("isCollect", user != null
                && list.getAsJsonArray("collectors").contains(new JsonPrimitive(user.get("userId").getAsString())) ? "1" : "0");
        return item;
    }
}
