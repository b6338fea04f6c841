// The backend replacement's start endpoints (ServiceApi): device activation, pop ads, version,
// links, global and key params, book-store channels and their sections, categories, new-user gift,
// shelf add/remove, book-list edit, the signed-in user's info, account and bindings.
// Seed: seed/start.json (pops, params, appVersion, links, devices, action), seed/channels.json
// (channels with sections, categories), seed/books.json (books with chapters), seed/users.json
// (users, shelf). Image paths in the seed are served from files/ and sent as absolute urls.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StartEndpoints {
    private StartEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        // 设备激活：按 deviceNo 记一台设备，返回其用户 id（已登录时为登录用户）
        server.add("service/active", call -> {
            JsonObject device = device(store, call.header("deviceNo"));
            device.addProperty("activeTime", System.currentTimeMillis());
            device.addProperty("channel", call.header("channel"));
            JsonObject user = call.user();
            JsonObject answer = new JsonObject();
            answer.add("cmUserId", user != null ? user.get("userId") : device.get("cmUserId"));
            return answer;
        });
        // 弹窗广告：position 1 书架，2 首页，3 开屏
        server.add("service/pop", call -> {
            JsonObject ad = store.find("pops", "position", String.valueOf(call.num("position", 0)));
            JsonObject answer = new JsonObject();
            answer.add("pop", ad == null ? null : withUrls(call, ad.deepCopy(), "imgUrl"));
            return answer;
        });
        server.add("service/update", call -> {
            JsonObject answer = new JsonObject();
            answer.add("updateInfo", withUrls(call, store.object("appVersion").deepCopy(), "path"));
            return answer;
        });
        server.add("service/third", call -> {
            JsonObject user = call.requireUser();
            JsonObject third = new JsonObject();
            third.add("oid", user.get("oid"));
            third.add("phone", user.get("phone"));
            third.add("wechat", user.get("wechat"));
            third.add("qq", user.get("qq"));
            JsonObject answer = new JsonObject();
            answer.add("otherAccount", third);
            return answer;
        });
        // 外部链接：本设备待打开的书，取出一次
        server.add("service/link", call -> {
            JsonObject link = store.find("links", "deviceNo", call.header("deviceNo"));
            if (link != null) {
                store.list("links").remove(link);
            }
            JsonObject answer = new JsonObject();
            answer.add("link", link);
            return answer;
        });
        server.add("service/params", call -> {
            JsonObject answer = new JsonObject();
            answer.add("params", store.object("params"));
            return answer;
        });
        server.add("service/value", call -> {
            String key = call.str("key", "");
            JsonObject answer = new JsonObject();
            answer.addProperty("key", key);
            answer.add("value", store.object("params").get(key));
            return answer;
        });
        server.add("service/wx", call -> {
            JsonObject answer = new JsonObject();
            answer.add("wxNo", store.object("params").get("service_wx"));
            return answer;
        });
        server.add("service/channel", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("channels")) {
                JsonObject channel = new JsonObject();
                channel.add("channelId", e.getAsJsonObject().get("channelId"));
                channel.add("channelName", e.getAsJsonObject().get("channelName"));
                list.add(channel);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("channel", list.size() == 0 ? "" : list.get(0).getAsJsonObject().get("channelId").getAsString());
            answer.add("channelList", list);
            return answer;
        });
        // 分类：subClass 为上级分类 id（空为一级分类），按页（gender=页码，page=每页条数）
        server.add("service/sort/params", call -> {
            String parent = call.str("subClass", "0");
            int size = call.num("page", 99);
            int from = (call.num("gender", 1) - 1) * size;
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement e : store.list("categories")) {
                if (e.getAsJsonObject().get("parentId").getAsString().equals(parent) && index++ >= from && list.size() < size) {
                    list.add(withUrls(call, e.getAsJsonObject().deepCopy(), "logo"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("classifyList", list);
            return answer;
        });
        // 新用户礼包：未领取即可领
        server.add("service/fresh", call -> {
            JsonObject user = call.user();
            boolean fresh = user == null || !user.get("freshReceived").getAsBoolean();
            JsonObject answer = new JsonObject();
            answer.addProperty("fresh", fresh);
            answer.addProperty("show", fresh);
            return answer;
        });
        // 书架：type "0" 加入，"1" 移出
        server.add("service/shelf/manage", call -> {
            JsonObject user = call.requireUser();
            String userId = user.get("userId").getAsString();
            boolean add = "0".equals(call.str("type", "0"));
            for (JsonElement id : call.body.getAsJsonArray("bookIds")) {
                JsonObject item = shelfItem(store, userId, id.getAsString());
                if (add && item == null && store.find("books", "bookId", id.getAsString()) != null) {
                    item = new JsonObject();
                    item.add("userId", user.get("userId"));
                    item.addProperty("bookId", id.getAsInt());
                    item.addProperty("addTime", System.currentTimeMillis());
                    store.list("shelf").add(item);
                } else if (!add && item != null) {
                    store.list("shelf").remove(item);
                }
            }
            return null;
        });
        // 编辑书单：只能改自己的
        server.add("service/collection/edit", call -> {
            JsonObject user = call.requireUser();
            JsonObject collection = store.find("collections", "id", String.valueOf(call.num("id", 0)));
            if (collection == null || !collection.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                throw new BackendServer.Refusal(404, "书单不存在");
            }
            collection.addProperty("name", call.str("name", ""));
            collection.addProperty("desc", call.str("desc", ""));
            collection.add("novelList", call.body.get("novelList"));
            return null;
        });
        server.add("service/user/info", call -> {
            JsonObject user = userOrGuest(store, call);
            JsonObject cmUser = new JsonObject();
            cmUser.addProperty("cmUserId", user.get("userId").getAsString());
            cmUser.add("nickName", user.get("nickName"));
            cmUser.add("sex", user.get("sex"));
            cmUser.addProperty("imgUrl", url(call, user.get("imgUrl").getAsString()));
            cmUser.addProperty("deviceNo", call.header("deviceNo"));
            // the profile the user centre shows (ID, frame, level and VIP badges, signature)
            for (String field : new String[]{"oid", "frame", "notes", "background", "vipLevelCode", "vipLevelName", "readerLevelCode", "readerLevelName"}) {
                if (user.has(field)) {
                    cmUser.add(field, user.get(field));
                }
            }
            JsonObject member = new JsonObject();
            member.add("member", user.get("member"));
            member.add("expireTime", user.get("memberExpire"));
            JsonObject answer = new JsonObject();
            answer.add("cmUser", cmUser);
            answer.add("member", member);
            answer.add("action", store.object("action"));
            answer.addProperty("banner", "");
            return answer;
        });
        server.add("service/user/account", call -> {
            JsonObject user = userOrGuest(store, call);
            JsonObject account = user.getAsJsonObject("account").deepCopy();
            account.addProperty("cmUserId", user.get("userId").getAsInt());
            account.add("nickName", user.get("nickName"));
            JsonObject answer = new JsonObject();
            answer.add("accountInfo", account);
            return answer;
        });
    }

    /** The signed-in user, else the calling device's guest (its own id, nothing bought or earned). */
    static JsonObject userOrGuest(Store store, BackendServer.Call call) {
        if (call.user() != null) {
            return call.user();
        }
        JsonObject device = device(store, call.header("deviceNo"));
        JsonObject guest = new JsonObject();
        guest.add("userId", device.get("cmUserId"));
        guest.addProperty("nickName", "游客" + device.get("cmUserId").getAsString());
        guest.addProperty("sex", "0");
        guest.addProperty("imgUrl", "/img/channel_icon.png");
        guest.addProperty("member", false);
        guest.addProperty("memberExpire", "");
        guest.addProperty("vipLevelCode", "0");
        guest.addProperty("readerLevelCode", "1");
        guest.addProperty("readerLevelName", "LV1");
        JsonObject account = new JsonObject();
        account.addProperty("currencyBalance", 0);
        account.addProperty("couponBalance", 0);
        account.addProperty("monthCount", "0");
        account.addProperty("dayCount", "0");
        account.addProperty("isVip", "0");
        account.addProperty("comboType", "0");
        guest.add("account", account);
        return guest;
    }

    /** The device of a deviceNo, registered with its own user id the first time it calls. */
    static JsonObject device(Store store, String deviceNo) {
        JsonObject device = store.find("devices", "deviceNo", deviceNo);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("deviceNo", deviceNo);
            device.addProperty("cmUserId", 90000 + store.list("devices").size() + 1);
            store.list("devices").add(device);
        }
        return device;
    }

    /** One book as a book-store item: opens the book's detail page. */
    static JsonObject shelfItem(Store store, String userId, String bookId) {
        for (JsonElement e : store.list("shelf")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsString().equals(userId) && o.get("bookId").getAsString().equals(bookId)) {
                return o;
            }
        }
        return null;
    }

    /** A served path ("/img/x.png") as an absolute url of this server, as the caller reached it. */
    static String url(BackendServer.Call call, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path
                : "http://" + call.header("host") + (path.startsWith("/") ? path : "/" + path);
    }

    private static JsonObject withUrls(BackendServer.Call call, JsonObject object, String... fields) {
        for (String field : fields) {
            if (object.has(field) && !object.get(field).isJsonNull()) {
                object.addProperty(field, url(call, object.get(field).getAsString()));
            }
        }
        return object;
    }
}
