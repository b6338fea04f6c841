// The backend replacement's post detail endpoints (apphub HubApi): a post with its first page of
// comments, comments paged and sorted (pinned first), replies, new comments and replies (a muted
// user is refused), pin/unpin by the post's author, the mute check; publishing (into the default
// channel, sensitive words replaced), the book picker (shelf, search), topic tags (search, create);
// a book's circle (detail, posts newest/hottest, follow); a topic tag (detail, follow, its posts,
// its books by channel).
// Seed: seed/hub.json (postComments, commentLikes, mutedUsers, sensitiveWords, tags, bookTags; circleFollows in seed/hub_user.json).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PostEndpoints {
    private PostEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        server.add("community/blog/detail", call -> {
            String postId = call.str("postId", "");
            if (call.body.has("commentId")) {
                postId = HubEndpoints.comment(store, call.str("commentId", "")).get("postId").getAsString();
            }
            JsonObject user = call.user();
            JsonObject post = HubEndpoints.post(store, postId);
            JsonObject answer = HubEndpoints.forUser(call, store, user, post);
            answer.add("list", comments(call, store, user, post.get("postId").getAsInt(),
                    call.num("pageNo", 1), call.num("pageSize", 15), call.num("sortType", 1)));
            answer.addProperty("isMute", muted(store, user) ? "1" : "0");
            return answer;
        });
        server.add("community/comment/list", call -> {
            JsonObject answer = new JsonObject();
            answer.add("data", comments(call, store, call.user(), call.num("replyId", 0),
                    call.num("pageNo", 1), call.num("pageSize", 15), call.num("replyType", 1)));
            return answer;
        });
        // 回复：startReplyId 之后的，或按页
        server.add("community/reply/list", call -> {
            List<JsonObject> replies = replies(store, call.num("replyId", 0));
            int pageSize = call.num("pageSize", 15);
            int from = (Math.max(1, call.num("pageNo", 1)) - 1) * pageSize;
            if (call.body.has("startReplyId")) {
                int start = call.num("startReplyId", 0);
                from = 0;
                while (from < replies.size() && replies.get(from).get("replyId").getAsInt() != start) {
                    from++;
                }
                from = from < replies.size() ? from + 1 : 0;
            }
            JsonArray data = new JsonArray();
            for (int i = from; i < Math.min(replies.size(), from + pageSize); i++) {
                data.add(forUser(call, store, call.user(), replies.get(i)));
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        // 评论：levelCode 1 评帖子，2 回复评论，3 回复回复
        server.add("community/comment", call -> {
            JsonObject user = call.requireUser();
            if (muted(store, user)) {
                throw new BackendServer.Refusal(403, "禁言中，无法发表言论");
            }
            String type = call.str("levelCode", "1");
            JsonObject comment = new JsonObject();
            int parentId = call.num("parentId", 0);
            JsonObject post;
            if ("1".equals(type)) {
                post = HubEndpoints.post(store, String.valueOf(parentId));
                comment.addProperty("levelCode", "2");
                comment.addProperty("levelId", 0);
            } else {
                JsonObject parent = HubEndpoints.comment(store, String.valueOf(parentId));
                post = HubEndpoints.post(store, parent.get("postId").getAsString());
                comment.addProperty("levelCode", "3");
                comment.add("levelId", "2".equals(type) ? parent.get("replyId") : parent.get("levelId"));
                if ("3".equals(type)) {
                    comment.add("lastNickName", parent.get("nickName"));
                }
            }
            int next = 1;
            for (JsonElement e : store.list("postComments")) {
                next = Math.max(next, e.getAsJsonObject().get("replyId").getAsInt() + 1);
            }
            comment.addProperty("replyId", next);
            comment.addProperty("created", next);
            comment.add("postId", post.get("postId"));
            comment.add("cmUserId", user.get("userId"));
            comment.add("nickName", user.get("nickName"));
            comment.add("userImgUrl", user.get("imgUrl"));
            comment.addProperty("replyContent", call.str("replyContent", ""));
            comment.addProperty("resourceUrl", call.str("resourceUrl", ""));
            comment.addProperty("resourceType", call.str("resourceType", ""));
            comment.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            comment.addProperty("thumbNum", 0);
            comment.addProperty("isTop", "0");
            store.list("postComments").add(comment);
            JsonObject answer = new JsonObject();
            answer.add("replyData", forUser(call, store, user, comment));
            answer.addProperty("replyNum", HubEndpoints.replyNum(store, post));
            return answer;
        });
        server.add("community/ban", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("isMute", muted(store, call.user()) ? "1" : "0");
            return answer;
        });
        server.add("community/top", call -> pin(store, call, "1"));
        server.add("community/top/remove", call -> pin(store, call, "0"));
        // 发帖：进默认频道，带书与话题标签；敏感词替换后标记
        server.add("community/publish", call -> {
            JsonObject user = call.requireUser();
            String content = call.str("postContent", "");
            boolean sensitive = false;
            for (JsonElement word : store.list("sensitiveWords")) {
                if (content.contains(word.getAsString())) {
                    content = content.replace(word.getAsString(), "**");
                    sensitive = true;
                }
            }
            int next = 1;
            for (JsonElement e : store.list("posts")) {
                next = Math.max(next, e.getAsJsonObject().get("postId").getAsInt() + 1);
            }
            JsonObject post = new JsonObject();
            post.addProperty("postId", next);
            post.addProperty("created", next);
            JsonObject channel = store.find("communityChannels", "isDefault", "1");
            post.add("channelId", channel.get("channelId"));
            post.add("cmUserId", user.get("userId"));
            post.add("nickName", user.get("nickName"));
            post.add("userImgUrl", user.get("imgUrl"));
            post.addProperty("postContent", content);
            post.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            post.addProperty("thumbNum", 0);
            post.addProperty("shareNum", 0);
            post.addProperty("isTop", "0");
            post.addProperty("resourceUrl", call.str("resourceUrl", ""));
            post.addProperty("resourceType", call.str("resourceType", ""));
            post.addProperty("bookId", call.num("bookId", 0));
            post.addProperty("levelCode", String.valueOf(next));
            JsonArray tags = new JsonArray();
            JsonObject book = store.find("books", "bookId", call.str("bookId", ""));
            if (book != null) {
                post.add("bookName", book.get("bookName"));
            }
            for (String id : call.str("tagIds", "").split(",")) {
                JsonObject tag = store.find("tags", "tagId", id.trim());
                if (tag != null) {
                    tags.add(tag.deepCopy());
                }
            }
            post.add("tagList", tags);
            store.list("posts").add(post);
            JsonObject answer = new JsonObject();
            answer.addProperty("isSensitive", sensitive ? "1" : "0");
            return answer;
        });
        server.add("community/book/shelf", call -> {
            String userId = call.requireUser().get("userId").getAsString();
            List<JsonObject> books = new ArrayList<>();
            for (JsonElement e : store.list("shelf")) {
                JsonObject book = store.find("books", "bookId", e.getAsJsonObject().get("bookId").getAsString());
                if (e.getAsJsonObject().get("userId").getAsString().equals(userId) && book != null) {
                    books.add(book);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("bookRackList", page(call, books, PostEndpoints::frame));
            return answer;
        });
        server.add("community/book/search", call -> {
            String keyword = call.str("keyword", "");
            List<JsonObject> books = new ArrayList<>();
            for (JsonElement e : store.list("books")) {
                JsonObject book = e.getAsJsonObject();
                if (book.get("bookName").getAsString().contains(keyword) || book.get("authorName").getAsString().contains(keyword)) {
                    books.add(book);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("esBookList", page(call, books, PostEndpoints::frame));
            return answer;
        });
        server.add("community/tag/search", call -> {
            String keyword = call.str("keyword", "");
            List<JsonObject> tags = new ArrayList<>();
            for (JsonElement e : store.list("tags")) {
                if (e.getAsJsonObject().get("tagName").getAsString().contains(keyword)) {
                    tags.add(e.getAsJsonObject());
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", page(call, tags, (c, t) -> t.deepCopy()));
            return answer;
        });
        // 创建话题：2-8 个字，不重名
        server.add("community/tag/create", call -> {
            call.requireUser();
            String name = call.str("tagName", "").trim();
            if (name.length() < 2 || name.length() > 8) {
                throw new BackendServer.Refusal(400, "标签需为2-8个字");
            }
            if (store.find("tags", "tagName", name) != null) {
                throw new BackendServer.Refusal(400, "标签已存在");
            }
            int next = 1;
            for (JsonElement e : store.list("tags")) {
                next = Math.max(next, e.getAsJsonObject().get("tagId").getAsInt() + 1);
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("tagId", String.valueOf(next));
            tag.addProperty("tagName", name);
            tag.addProperty("color", call.str("color", ""));
            tag.addProperty("attType", "2");
            store.list("tags").add(tag);
            return new JsonObject();
        });
    }

    static void registerCircles(BackendServer server) {
        Store store = server.store();
        // 书圈：书的信息、帖子数、关注数与是否已关注
        server.add("community/circle", call -> {
            JsonObject book = store.find("books", "bookId", call.str("circleId", ""));
            if (book == null) {
                throw new BackendServer.Refusal(404, "书圈不存在");
            }
            JsonObject circle = frame(call, book);
            circle.addProperty("postNum", circlePosts(store, book.get("bookId").getAsInt()).size());
            circle.addProperty("fansNum", circleFollow(store, null, book.get("bookId").getAsString(), false).size());
            JsonObject user = call.user();
            circle.addProperty("attStatus", user != null && !circleFollow(store, user, book.get("bookId").getAsString(), false).isEmpty() ? "2" : "1");
            return circle;
        });
        // 书圈帖子：order 1 最新，2 最热
        server.add("community/circle/blog", call -> {
            List<JsonObject> posts = circlePosts(store, call.num("circleId", 0));
            Comparator<JsonObject> newest = Comparator.comparingInt(p -> -p.get("created").getAsInt());
            posts.sort(call.num("order", 1) == 2
                    ? Comparator.<JsonObject>comparingInt(p -> -p.get("thumbNum").getAsInt()).thenComparing(newest) : newest);
            JsonObject user = call.user();
            JsonObject answer = new JsonObject();
            answer.add("data", page(call, posts, (c, p) -> HubEndpoints.forUser(c, store, user, p)));
            return answer;
        });
        // 关注书圈（关注列表里也关注话题：id 不是书时为话题）：已关注则取消；attType 2 只取消
        server.add("community/circle/follow", call -> {
            JsonObject user = call.requireUser();
            String circleId = call.str("circleId", "");
            JsonObject book = store.find("books", "bookId", circleId);
            List<JsonElement> follows = circleFollow(store, user, circleId, book == null);
            if (follows.isEmpty() && !"2".equals(call.str("attType", "1"))) {
                JsonObject tag = store.find("tags", "tagId", circleId);
                if (book == null && tag == null) {
                    throw new BackendServer.Refusal(404, "书圈不存在");
                }
                store.list("circleFollows").add(follow(user, circleId, book != null ? book.get("bookName") : tag.get("tagName"), book != null ? "1" : "2"));
            } else {
                follows.forEach(store.list("circleFollows")::remove);
            }
            return new JsonObject();
        });
    }

    static void registerTags(BackendServer server) {
        Store store = server.store();
        // 话题详情：书数、帖子数、关注数与是否已关注
        server.add("community/tag/detail", call -> {
            JsonObject tag = store.find("tags", "tagName", call.str("tagName", ""));
            if (tag == null) {
                throw new BackendServer.Refusal(404, "话题不存在");
            }
            JsonObject detail = tag.deepCopy();
            String tagId = tag.get("tagId").getAsString();
            detail.addProperty("postNum", tagPosts(store, tagId).size());
            detail.addProperty("bookNum", tagBooks(store, tagId, "").size());
            detail.addProperty("fansNum", circleFollow(store, null, tagId, true).size());
            JsonObject user = call.user();
            detail.addProperty("attStatus", user != null && !circleFollow(store, user, tagId, true).isEmpty() ? "2" : "1");
            return detail;
        });
        // 关注话题：已关注则取消（与书圈同存，attType 2）
        server.add("community/tag/follow", call -> {
            JsonObject user = call.requireUser();
            JsonObject tag = store.find("tags", "tagName", call.str("tagName", ""));
            if (tag == null) {
                throw new BackendServer.Refusal(404, "话题不存在");
            }
            String id = tag.get("tagId").getAsString();
            List<JsonElement> follows = circleFollow(store, user, id, true);
            if (follows.isEmpty()) {
                store.list("circleFollows").add(follow(user, id, tag.get("tagName"), "2"));
            } else {
                follows.forEach(store.list("circleFollows")::remove);
            }
            return new JsonObject();
        });
        server.add("community/tag/blog", call -> {
            List<JsonObject> posts = tagPosts(store, call.str("tagId", ""));
            posts.sort(Comparator.comparingInt(p -> -p.get("created").getAsInt()));
            JsonObject user = call.user();
            JsonObject answer = new JsonObject();
            answer.add("data", page(call, posts, (c, p) -> HubEndpoints.forUser(c, store, user, p)));
            return answer;
        });
        // 话题下的书：bookType 空为全部，否则按频道（1 男频，4 女频，2 漫画）
        server.add("community/tag/novel", call -> {
            JsonObject answer = new JsonObject();
            answer.add("data", page(call, tagBooks(store, call.str("tagId", ""), call.str("bookType", "")), PostEndpoints::frame));
            return answer;
        });
    }

    private static List<JsonObject> tagPosts(Store store, String tagId) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : store.list("posts")) {
            for (JsonElement tag : e.getAsJsonObject().getAsJsonArray("tagList")) {
                if (tag.getAsJsonObject().get("tagId").getAsString().equals(tagId)) {
                    posts.add(e.getAsJsonObject());
                }
            }
        }
        return posts;
    }

    static List<JsonObject> tagBooks(Store store, String tagId, String channel) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement e : store.list("bookTags")) {
            JsonObject link = e.getAsJsonObject();
            JsonObject book = store.find("books", "bookId", link.get("bookId").getAsString());
            if (link.get("tagId").getAsString().equals(tagId) && book != null
                    && (channel.isEmpty() || link.get("channel").getAsString().equals(channel))) {
                books.add(book);
            }
        }
        return books;
    }

    private static List<JsonObject> circlePosts(Store store, int bookId) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : store.list("posts")) {
            if (e.getAsJsonObject().get("bookId").getAsInt() == bookId) {
                posts.add(e.getAsJsonObject());
            }
        }
        return posts;
    }

    /** A book circle's (attType 1) or a topic tag's (attType 2) follows, or only the user's when a user is given. */
    private static List<JsonElement> circleFollow(Store store, JsonObject user, String circleId, boolean tag) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : store.list("circleFollows")) {
            JsonObject follow = e.getAsJsonObject();
            if (follow.get("circleId").getAsString().equals(circleId) && tag == (follow.has("attType") && "2".equals(follow.get("attType").getAsString()))
                    && (user == null || follow.get("userId").getAsString().equals(user.get("userId").getAsString()))) {
                found.add(e);
            }
        }
        return found;
    }

    /** A follow row as the user's followed circles list shows it. */
    private static JsonObject follow(JsonObject user, String circleId, JsonElement name, String attType) {
        JsonObject follow = new JsonObject();
        follow.add("userId", user.get("userId"));
        follow.addProperty("circleId", Integer.parseInt(circleId));
        follow.add("circleName", name);
        follow.addProperty("attType", attType);
        return follow;
    }

    private static JsonArray page(BackendServer.Call call, List<JsonObject> items, java.util.function.BiFunction<BackendServer.Call, JsonObject, JsonObject> shape) {
        int pageSize = call.num("pageSize", 15);
        int from = (Math.max(1, call.num("pageNo", 1)) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + pageSize); i++) {
            page.add(shape.apply(call, items.get(i)));
        }
        return page;
    }

    private static JsonObject frame(BackendServer.Call call, JsonObject book) {
        JsonObject frame = book.deepCopy();
        frame.remove("chapters");
        frame.addProperty("imgUrl", StartEndpoints.url(call, book.get("imgUrl").getAsString()));
        frame.addProperty("secondClassifyName", HomeEndpoints.second(book));
        frame.addProperty("firstClassifyName", HomeEndpoints.str(book, "classifyName"));
        return frame;
    }

    // 置顶：帖子作者，一级评论；一帖只置顶一条
    private static JsonObject pin(Store store, BackendServer.Call call, String top) {
        JsonObject user = call.requireUser();
        JsonObject comment = HubEndpoints.comment(store, call.str("replyId", ""));
        JsonObject post = HubEndpoints.post(store, comment.get("postId").getAsString());
        if (!post.get("cmUserId").getAsString().equals(user.get("userId").getAsString()) || "3".equals(comment.get("levelCode").getAsString())) {
            throw new BackendServer.Refusal(403, "只有帖子作者可以置顶评论");
        }
        for (JsonElement e : store.list("postComments")) {
            if (e.getAsJsonObject().get("postId").equals(post.get("postId"))) {
                e.getAsJsonObject().addProperty("isTop", "0");
            }
        }
        comment.addProperty("isTop", top);
        return new JsonObject();
    }

    private static boolean muted(Store store, JsonObject user) {
        if (user == null) {
            return false;
        }
        for (JsonElement e : store.list("mutedUsers")) {
            if (e.getAsString().equals(user.get("userId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A page of a post's comments: pinned first, then most liked (sort 1, hot; ties oldest first) or newest first; each with its first two replies. */
    private static JsonArray comments(BackendServer.Call call, Store store, JsonObject user, int postId, int pageNo, int pageSize, int sort) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("postComments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("postId").getAsInt() == postId && !"3".equals(c.get("levelCode").getAsString())) {
                found.add(c);
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparingInt(c -> c.get("created").getAsInt());
        found.sort(Comparator.<JsonObject>comparingInt(c -> "1".equals(c.get("isTop").getAsString()) ? 0 : 1)
                .thenComparing(sort == 2 ? byTime.reversed() : Comparator.<JsonObject>comparingInt(c -> -c.get("thumbNum").getAsInt()).thenComparing(byTime)));
        JsonArray page = new JsonArray();
        for (int i = (Math.max(1, pageNo) - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            JsonObject copy = forUser(call, store, user, found.get(i));
            List<JsonObject> replies = replies(store, found.get(i).get("replyId").getAsInt());
            JsonArray shown = new JsonArray();
            for (int r = 0; r < Math.min(2, replies.size()); r++) {
                shown.add(forUser(call, store, user, replies.get(r)));
            }
            copy.add("list", shown);
            copy.addProperty("replyNum", replies.size());
            page.add(copy);
        }
        return page;
    }

    private static List<JsonObject> replies(Store store, int replyId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("postComments")) {
            if (e.getAsJsonObject().get("levelId").getAsInt() == replyId) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingInt(c -> c.get("created").getAsInt()));
        return found;
    }

    static JsonObject commentLike(Store store, JsonObject user, JsonObject comment) {
        if (user == null) {
            return null;
        }
        for (JsonElement e : store.list("commentLikes")) {
            JsonObject like = e.getAsJsonObject();
            if (like.get("replyId").getAsInt() == comment.get("replyId").getAsInt()
                    && like.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                return like;
            }
        }
        return null;
    }

    private static JsonObject forUser(BackendServer.Call call, Store store, JsonObject user, JsonObject comment) {
        JsonObject copy = comment.deepCopy();
        copy.addProperty("isThumb", commentLike(store, user, comment) != null ? "1" : "0");
        copy.addProperty("userImgUrl", StartEndpoints.url(call, comment.get("userImgUrl").getAsString()));
        return copy;
    }
}
