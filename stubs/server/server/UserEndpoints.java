// The backend replacement's user-centre endpoints (appuser UserApi): the mine tab's recommendations
// and unread count, charge gears and orders, spending and its details, coupons, tickets and votes,
// reading cards and avatar frames, profile edits, reading history, bindings, feedback, reading
// preferences and sign-out. Per-user rows carry "userId"; seed: stubs/server/seed/user.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

final class UserEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private UserEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // the mine tab: recommendation grid (type 1) and banner (type 2)
        server.add("user/mine/rec", call -> {
            JsonArray recs = store.list("userRecs").deepCopy();
            for (JsonElement r : recs) {
                for (JsonElement c : r.getAsJsonObject().getAsJsonArray("contentList")) {
                    if (c.getAsJsonObject().has("imgUrl")) {
                        c.getAsJsonObject().addProperty("imgUrl", StartEndpoints.url(call, c.getAsJsonObject().get("imgUrl").getAsString()));
                    }
                }
            }
            return recs;
        });
        server.add("user/msg/num", call -> {
            // the unread messages of every message channel
            int unread = 0;
            for (JsonElement e : store.list("msgChannels")) {
                unread += MsgEndpoints.unread(store, e.getAsJsonObject().get("channelId").getAsInt());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("unreadNum", call.user() == null ? 0 : unread);
            return answer;
        });

        // recharge
        server.add("user/charge/list", call -> {
            JsonObject answer = new JsonObject();
            answer.add("gearInfoList", store.list("chargeGears"));
            return answer;
        });
        server.add("user/vip/grade", call -> {
            JsonObject user = call.requireUser();
            JsonObject answer = new JsonObject();
            answer.add("vipInfo", mine(store, "vipGrades", user).stream().findFirst().orElse(null));
            return answer;
        });
        server.add("user/charge/order", call -> {
            JsonObject user = call.requireUser();
            String gearId = call.str("rechargeId", "");
            JsonObject gear = store.find("chargeGears", "gearId", gearId);
            if (gear == null) {
                throw new BackendServer.Refusal(1, "充值档位不存在");
            }
            boolean wx = "1".equals(call.str("payChannel", ""));
            String orderNo = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            // an unpaid order: the balance moves only when the pay channel reports it paid
            JsonObject order = new JsonObject();
            order.addProperty("userId", idOf(user));
            order.addProperty("orderNo", orderNo);
            order.addProperty("gearId", gearId);
            order.addProperty("bookId", call.str("bookId", ""));
            order.addProperty("viewType", call.str("viewType", ""));
            order.addProperty("payChannel", wx ? "1" : "2");
            order.addProperty("status", "0");
            store.list("chargeOrders").add(order);
            String info;
            if (wx) {
                // The WeChat pay request built here holds fixed appid, partnerid and sign strings,
                // and its prepayid is only the local order number. In WeChat Pay's app payment,
                // the prepayid comes from the pay platform's unified order, and the sign is
                // computed over these fields with the merchant key.
                JsonObject req = new JsonObject();
                req.addProperty("appid", "wx-stand-in");
                req.addProperty("partnerid", "stand-in");
                req.addProperty("prepayid", orderNo);
                req.addProperty("package", "Sign=WXPay");
                req.addProperty("noncestr", orderNo.substring(0, 8));
                req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                req.addProperty("sign", "stand-in");
                info = req.toString();
            } else {
                info = "out_trade_no=" + orderNo + "&total_amount=" + intOf(gear, "presentPrice") / 100.0;
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("orderNo", orderNo);
            vo.addProperty("orderInfo", info);
            JsonObject answer = new JsonObject();
            answer.add("rechargeVo", vo);
            return answer;
        });

        // paged lists of the signed-in user
        server.add("user/orders", call -> page(call, mine(store, "userOrders", call.requireUser())));
        server.add("user/consumes", call -> page(call, mine(store, "userConsumes", call.requireUser())));
        server.add("user/consume/detail", call -> {
            JsonObject user = call.requireUser();
            String orderId = call.str("orderId", "");
            return page(call, filter(store.list("consumeDetails"),
                    o -> idOf(user).equals(str(o, "userId")) && orderId.equals(str(o, "orderId"))));
        });
        server.add("user/coupons", call -> page(call, mine(store, "userCoupons", call.requireUser())));
        server.add("user/vote/records", call -> page(call, mine(store, "voteRecords", call.requireUser())));
        server.add("user/ticket", call -> {
            JsonObject ticket = mine(store, "ticketFolders", call.requireUser()).stream().findFirst().orElse(null);
            if (ticket == null) {
                throw new BackendServer.Refusal(1, "暂无月票信息");
            }
            return ticket;
        });

        // reading cards and avatar frames
        server.add("user/cards", call -> owned(store, "userCards", "cardId", call.requireUser(), "card"));
        server.add("user/card/use", call -> {
            JsonObject user = call.requireUser();
            int cardId = call.num("cardId", 0);
            if (cardId != 0 && !ownsItem(store, user, "card", cardId)) {
                throw new BackendServer.Refusal(1, "未获得该卡片");
            }
            user.addProperty("cardId", cardId);
            return null;
        });
        server.add("user/frames", call -> owned(store, "userFrames", "frameId", call.requireUser(), "frame"));

        // profile
        server.add("user/page", call -> {
            JsonObject user = call.requireUser();
            String userId = call.str("userId", idOf(user));
            JsonObject target = store.find("users", "userId", userId);
            if (target == null) {
                throw new BackendServer.Refusal(1, "用户不存在");
            }
            return userPage(store, target);
        });
        server.add("user/update", call -> {
            JsonObject user = call.requireUser();
            // the user's community page (hubProfiles) shows the same profile
            JsonObject profile = store.find("hubProfiles", "cmUserId", str(user, "userId"));
            for (String field : Arrays.asList("imgUrl", "sex", "nickName", "notes", "background")) {
                String value = call.str(field, null);
                if (value != null) {
                    if ("nickName".equals(field) && value.trim().isEmpty()) {
                        throw new BackendServer.Refusal(1, "昵称不能为空");
                    }
                    user.addProperty(field, value);
                    if (profile != null) {
                        profile.addProperty(field, value);
                    }
                }
            }
            if (call.body.has("frameId")) {
                int frameId = call.num("frameId", 0);
                if (frameId != 0 && !ownsItem(store, user, "frame", frameId)) {
                    throw new BackendServer.Refusal(1, "未获得该头像框");
                }
                JsonObject frame = frameId == 0 ? null : store.find("userFrames", "frameId", String.valueOf(frameId));
                user.addProperty("frameId", frameId);
                user.addProperty("frame", frame == null ? "" : str(frame, "imgUrl"));
            }
            return null;
        });

        // reading history: the user's rows, newest first, with the shelf state of each book
        server.add("user/history", call -> {
            JsonObject user = call.requireUser();
            List<JsonObject> rows = mine(store, "readHistory", user);
            rows.sort((a, b) -> str(b, "readTime").compareTo(str(a, "readTime")));
            JsonArray list = new JsonArray();
            for (JsonObject row : slice(call, rows)) {
                JsonObject item = row.deepCopy();
                JsonObject book = store.find("books", "bookId", str(row, "bookId"));
                if (book != null) {
                    for (String field : Arrays.asList("bookName", "authorName", "imgUrl")) {
                        if (!item.has(field) && book.has(field)) {
                            item.add(field, book.get(field));
                        }
                    }
                }
                item.addProperty("isRack", onShelf(store, user, str(row, "bookId")) ? "1" : "0");
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("readList", list);
            return answer;
        });
        server.add("user/history/delete", call -> {
            JsonObject user = call.requireUser();
            String bookId = call.str("bookId", "");
            JsonArray rows = store.list("readHistory");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = rows.get(i).getAsJsonObject();
                if (idOf(user).equals(str(row, "userId")) && bookId.equals(str(row, "bookId"))) {
                    rows.remove(i);
                }
            }
            return null;
        });
        // bindings: the sign-in stand-ins hand over a union id
        server.add("user/bind/wx", call -> bind(store, call, "wechat"));
        server.add("user/bind/qq", call -> bind(store, call, "qq"));

        // feedback
        server.add("user/suggest", call -> {
            String content = call.str("content", "").trim();
            String contact = call.str("contact", "").trim();
            if (content.isEmpty() || contact.isEmpty()) {
                throw new BackendServer.Refusal(1, "请填写反馈内容和联系方式");
            }
            JsonObject user = call.user();
            JsonObject row = new JsonObject();
            row.addProperty("userId", user == null ? "" : idOf(user));
            row.addProperty("content", content);
            row.addProperty("contact", contact);
            row.addProperty("time", LocalDateTime.now().format(TIME));
            store.list("userSuggests").add(row);
            return null;
        });

        // reading preferences
        server.add("user/prefer/params", call -> {
            String type = call.str("type", "1");
            return filter(store.list("preferParams"), o -> type.equals(str(o, "type")));
        });
        server.add("user/prefer", call -> {
            JsonObject user = call.requireUser();
            JsonObject answer = new JsonObject();
            answer.add("maleIds", user.has("maleIds") ? user.get("maleIds") : new JsonArray());
            answer.add("femaleIds", user.has("femaleIds") ? user.get("femaleIds") : new JsonArray());
            return answer;
        });
        server.add("user/prefer/save", call -> {
            JsonObject user = call.requireUser();
            JsonArray ids = new JsonArray();
            for (String id : call.str("ids", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
            if (ids.size() == 0) {
                throw new BackendServer.Refusal(1, "请至少选择一个分类");
            }
            user.add("2".equals(call.str("gender", "1")) ? "femaleIds" : "maleIds", ids);
            return null;
        });
        server.add("user/prefer/sex", call -> {
            JsonObject user = call.user();
            if (user != null) {
                user.addProperty("preferSex", call.str("sex", "0"));
            }
            return null;
        });

        // sign-out: the token no longer identifies anyone
        server.add("user/logout", call -> {
            call.requireUser();
            store.signOut(call.header("token"));
            return null;
        });
    }

    /** Binds a third-party account; a cancelled sign-in hands over no id. */
    private static Object bind(Store store, BackendServer.Call call, String field) {
        JsonObject user = call.requireUser();
        String unionId = call.str("unionId", "");
        if (unionId.isEmpty()) {
            throw new BackendServer.Refusal(1, "授权失败");
        }
        for (JsonElement e : store.list("users")) {
            JsonObject other = e.getAsJsonObject();
            if (other != user && unionId.equals(str(other, field))) {
                throw new BackendServer.Refusal(1, "该账号已绑定其他用户");
            }
        }
        user.addProperty(field, unionId);
        return null;
    }

    private static JsonObject userPage(Store store, JsonObject user) {
        JsonObject page = user.deepCopy();
        page.addProperty("cmUserId", intOf(user, "userId"));
        page.remove("password");
        return page;
    }

    /** Cards or frames, each marked got / forever / days left for this user; none first. */
    private static JsonArray owned(Store store, String name, String idField, JsonObject user, String kind) {
        JsonArray list = new JsonArray();
        int using = intOf(user, kind + "Id");
        for (JsonElement e : store.list(name)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject own = ownership(store, user, kind, intOf(item, idField));
            item.addProperty("isGot", own == null ? "0" : "1");
            item.addProperty("isForever", own != null && intOf(own, "days") < 0 ? "1" : "0");
            item.addProperty("days", own == null ? 0 : Math.max(intOf(own, "days"), 0));
            item.addProperty("isUsing", using == intOf(item, idField) ? "1" : "0");
            list.add(item);
        }
        return list;
    }

    private static JsonObject ownership(Store store, JsonObject user, String kind, int id) {
        for (JsonElement e : store.list("userItems")) {
            JsonObject o = e.getAsJsonObject();
            if (idOf(user).equals(str(o, "userId")) && kind.equals(str(o, "kind")) && intOf(o, "itemId") == id) {
                return o;
            }
        }
        return null;
    }

    private static boolean ownsItem(Store store, JsonObject user, String kind, int id) {
        return ownership(store, user, kind, id) != null;
    }

    private static boolean onShelf(Store store, JsonObject user, String bookId) {
        for (JsonElement e : store.list("shelf")) {
            JsonObject o = e.getAsJsonObject();
            if (idOf(user).equals(str(o, "userId")) && bookId.equals(str(o, "bookId"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> mine(Store store, String name, JsonObject user) {
        return filter(store.list(name), o -> idOf(user).equals(str(o, "userId")));
    }

    private static List<JsonObject> filter(JsonArray array, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** One page of rows: page from 1, size from the request (default 15). */
    private static List<JsonObject> slice(BackendServer.Call call, List<JsonObject> rows) {
        int page = Math.max(1, call.num("page", call.num("pageNo", call.num("pageNum", 1))));
        int size = Math.max(1, call.num("size", call.num("pageSize", 15)));
        int from = Math.min(rows.size(), (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JsonArray page(BackendServer.Call call, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        slice(call, rows).forEach(out::add);
        return out;
    }

    static String idOf(JsonObject user) {
        return str(user, "userId");
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static int intOf(JsonObject o, String field) {
        try {
            return o.has(field) && !o.get(field).isJsonNull() ? (int) o.get(field).getAsDouble() : 0;
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return 0;
        }
    }
}
