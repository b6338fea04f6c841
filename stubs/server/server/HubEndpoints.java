// The backend replacement's community endpoints (apphub HubApi): channels, a channel's feed with
// banners and sort chips (paged), likes (toggle), shares, deletes and reports of posts and comments
// (post detail and comments: PostEndpoints).
// Seed: seed/hub.json (communityChannels, channelBanners, channelSorts, posts, postLikes, reports).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HubEndpoints {
    private HubEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        server.add("community/channel", call -> {
            JsonObject answer = new JsonObject();
            answer.add("data", store.list("communityChannels"));
            return answer;
        });
        // 频道帖子：sortType 1 最热（点赞数），其余最新；第一页另带推荐位与排序项
        server.add("community/blog/list", call -> {
            int channelId = call.num("channelId", 0);
            int pageNo = Math.max(1, call.num("pageNo", 1));
            int pageSize = call.num("pageSize", 15);
            String sortType = call.str("sortType", "0");
            JsonObject user = call.user();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("posts")) {
                if (e.getAsJsonObject().get("channelId").getAsInt() == channelId) {
                    found.add(e.getAsJsonObject());
                }
            }
            Comparator<JsonObject> newest = Comparator.comparingInt(p -> -p.get("created").getAsInt());
            found.sort("1".equals(sortType)
                    ? Comparator.<JsonObject>comparingInt(p -> -p.get("thumbNum").getAsInt()).thenComparing(newest)
                    : newest);
            JsonArray list = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
                list.add(forUser(call, store, user, found.get(i)));
            }
            JsonArray banners = new JsonArray();
            for (JsonElement e : store.list("channelBanners")) {
                if (e.getAsJsonObject().get("channelId").getAsInt() == channelId) {
                    JsonObject banner = e.getAsJsonObject().deepCopy();
                    banner.addProperty("imgUrl", StartEndpoints.url(call, banner.get("imgUrl").getAsString()));
                    banners.add(banner);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            answer.add("recomList", banners);
            answer.add("sortList", store.list("channelSorts"));
            return answer;
        });
        // 点赞：已赞则取消
        server.add("community/like", call -> {
            JsonObject user = call.requireUser();
            if (call.num("replyType", 1) == 2) {
                return likeComment(store, user, comment(store, call.str("replyId", "")));
            }
            JsonObject post = post(store, call.str("replyId", ""));
            JsonObject like = liked(store, user, post);
            if (like != null) {
                store.list("postLikes").remove(like);
                post.addProperty("thumbNum", post.get("thumbNum").getAsInt() - 1);
            } else {
                like = new JsonObject();
                like.add("postId", post.get("postId"));
                like.add("userId", user.get("userId"));
                store.list("postLikes").add(like);
                post.addProperty("thumbNum", post.get("thumbNum").getAsInt() + 1);
            }
            return new JsonObject();
        });
        server.add("community/share", call -> {
            JsonObject post = post(store, call.str("replyId", ""));
            post.addProperty("shareNum", post.get("shareNum").getAsInt() + 1);
            return new JsonObject();
        });
        // 删除：只能删自己的帖子
        server.add("community/delete", call -> {
            JsonObject user = call.requireUser();
            if (call.num("replyType", 1) == 2) {
                return deleteComment(store, user, comment(store, call.str("replyId", "")));
            }
            JsonObject post = post(store, call.str("replyId", ""));
            if (!post.get("cmUserId").getAsString().equals(user.get("userId").getAsString())) {
                throw new BackendServer.Refusal(403, "只能删除自己的帖子");
            }
            store.list("posts").remove(post);
            return new JsonObject();
        });
        server.add("community/report", call -> {
            JsonObject user = call.requireUser();
            JsonObject report = call.body.deepCopy();
            report.add("userId", user.get("userId"));
            store.list("reports").add(report);
            return new JsonObject();
        });
        PostEndpoints.register(server);
        PostEndpoints.registerCircles(server);
        PostEndpoints.registerTags(server);
    }

    static JsonObject post(Store store, String postId) {
        JsonObject post = store.find("posts", "postId", postId);
        if (post == null) {
            throw new BackendServer.Refusal(404, "帖子已删除");
        }
        return post;
    }

    static JsonObject liked(Store store, JsonObject user, JsonObject post) {
        if (user == null) {
            return null;
        }
        for (JsonElement e : store.list("postLikes")) {
            JsonObject like = e.getAsJsonObject();
            if (like.get("postId").getAsInt() == post.get("postId").getAsInt()
                    && like.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                return like;
            }
        }
        return null;
    }

    static JsonObject forUser(BackendServer.Call call, Store store, JsonObject user, JsonObject post) {
        JsonObject copy = post.deepCopy();
        copy.addProperty("isThumb", liked(store, user, post) != null ? "1" : "0");
        copy.addProperty("userImgUrl", StartEndpoints.url(call, post.get("userImgUrl").getAsString()));
        copy.addProperty("replyNum", replyNum(store, post));
        return copy;
    }

    /** A post's comments and replies in the store. */
    static int replyNum(Store store, JsonObject post) {
        int count = 0;
        for (JsonElement e : store.list("postComments")) {
            count += e.getAsJsonObject().get("postId").getAsInt() == post.get("postId").getAsInt() ? 1 : 0;
        }
        return count;
    }

    static JsonObject comment(Store store, String replyId) {
        JsonObject comment = store.find("postComments", "replyId", replyId);
        if (comment == null) {
            throw new BackendServer.Refusal(404, "评论已删除");
        }
        return comment;
    }

    private static JsonObject likeComment(Store store, JsonObject user, JsonObject comment) {
        JsonObject like = PostEndpoints.commentLike(store, user, comment);
        int step = like == null ? 1 : -1;
        if (like != null) {
            store.list("commentLikes").remove(like);
        } else {
            like = new JsonObject();
            like.add("replyId", comment.get("replyId"));
            like.add("userId", user.get("userId"));
            store.list("commentLikes").add(like);
        }
        comment.addProperty("thumbNum", comment.get("thumbNum").getAsInt() + step);
        return new JsonObject();
    }

    // 删除评论：评论者或帖子作者；一级评论连同其回复
    private static JsonObject deleteComment(Store store, JsonObject user, JsonObject comment) {
        JsonObject post = post(store, comment.get("postId").getAsString());
        String userId = user.get("userId").getAsString();
        if (!comment.get("cmUserId").getAsString().equals(userId) && !post.get("cmUserId").getAsString().equals(userId)) {
            throw new BackendServer.Refusal(403, "只能删除自己的评论");
        }
        List<JsonElement> gone = new ArrayList<>();
        for (JsonElement e : store.list("postComments")) {
            if (e.equals(comment) || e.getAsJsonObject().get("levelId").getAsInt() == comment.get("replyId").getAsInt()) {
                gone.add(e);
            }
        }
        gone.forEach(store.list("postComments")::remove);
        return new JsonObject();
    }
}
