// The backend replacement's message endpoints (appmsg MsgApi): channels with unread counts, a
// channel's messages by page (the messages sent out are marked read, so the channel's unread count
// falls), whether a message's target can still be opened, and lucky-bag messages by page.
// Seed: seed/msg.json (msgChannels, msgs with channelId and read flag, msgBags).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MsgEndpoints {
    private MsgEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        // 频道：未读数 = 该频道未读消息数，最新一条为该频道最后一条
        server.add("msg/channel", call -> {
            JsonArray channels = new JsonArray();
            for (JsonElement e : store.list("msgChannels")) {
                JsonObject channel = e.getAsJsonObject().deepCopy();
                int channelId = channel.get("channelId").getAsInt();
                JsonObject latest = null;
                for (JsonElement m : store.list("msgs")) {
                    JsonObject msg = m.getAsJsonObject();
                    if (msg.get("channelId").getAsInt() == channelId) {
                        latest = msg;
                    }
                }
                channel.addProperty("unreadNum", unread(store, channelId));
                if (latest != null) {
                    channel.add("latestMsgContent", latest.has("noticeContent") ? latest.get("noticeContent") : latest.get("commentContent"));
                    channel.add("latestMsgTime", latest.get("createTime"));
                }
                channel.addProperty("icon", StartEndpoints.url(call, channel.get("icon").getAsString()));
                channels.add(channel);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", channels);
            return answer;
        });
        // 频道消息：按页取，取到的标为已读
        server.add("msg/list", call -> {
            int channelId = call.num("channelId", 0);
            JsonArray all = new JsonArray();
            for (JsonElement m : store.list("msgs")) {
                if (m.getAsJsonObject().get("channelId").getAsInt() == channelId) {
                    all.add(m);
                }
            }
            JsonArray page = page(call, all);
            JsonArray data = new JsonArray();
            for (JsonElement m : page) {
                m.getAsJsonObject().addProperty("read", true);
                JsonObject item = m.getAsJsonObject().deepCopy();
                for (String field : new String[]{"icon", "imgUrl", "userImgUrl"}) {
                    if (item.has(field)) {
                        item.addProperty(field, StartEndpoints.url(call, item.get(field).getAsString()));
                    }
                }
                data.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        // 跳转检查：msgId 为评论 id；评论所在帖子/书单已删除时不能跳转
        server.add("msg/jump", call -> {
            JsonObject msg = store.find("msgs", "commentId", call.str("msgId", ""));
            JsonObject answer = new JsonObject();
            boolean can = msg != null && !(msg.has("targetDeleted") && msg.get("targetDeleted").getAsBoolean());
            answer.addProperty("canJump", can);
            answer.addProperty("msg", can ? "" : "内容已被删除");
            return answer;
        });
        // 福袋消息：按页取，取到的标为已读
        server.add("msg/bag", call -> {
            JsonArray data = new JsonArray();
            for (JsonElement b : page(call, store.list("msgBags"))) {
                b.getAsJsonObject().addProperty("read", true);
                JsonObject bag = b.getAsJsonObject().deepCopy();
                bag.addProperty("sendUserImgUrl", StartEndpoints.url(call, bag.get("sendUserImgUrl").getAsString()));
                data.add(bag);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
    }

    /** A channel's unread messages (the lucky-bag channel 9: its unread bags). */
    static int unread(Store store, int channelId) {
        int unread = 0;
        for (JsonElement m : store.list(channelId == 9 ? "msgBags" : "msgs")) {
            JsonObject msg = m.getAsJsonObject();
            if ((channelId == 9 || msg.get("channelId").getAsInt() == channelId) && !msg.get("read").getAsBoolean()) {
                unread++;
            }
        }
        return unread;
    }

    private static JsonArray page(BackendServer.Call call, JsonArray all) {
        int size = call.num("pageSize", 15);
        int from = (call.num("pageNo", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
