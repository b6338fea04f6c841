// The backend replacement's order endpoints of the app's web page (/service/web): a member combo
// bought or a charge created makes an unpaid order for the signed-in user (collection "orders")
// and answers the pay parameters for the chosen channel (3001 WeChat: a JSON object of PayReq
// fields; 4001 Alipay: an order string).
package server;

import com.google.gson.JsonObject;

final class WebEndpoints {
    private WebEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        server.add("service/member/buy", call -> order(store, call, "member", call.str("comboId", "")));
        server.add("service/charge/create", call -> order(store, call, "charge", call.str("rechargeId", "")));
    }

    /** {rechargeVo: {orderNo, orderInfo}} */
    private static Object order(Store store, BackendServer.Call call, String kind, String itemId) {
        JsonObject user = call.requireUser();
        if (itemId.isEmpty()) {
            throw new BackendServer.Refusal(1, "商品不存在");
        }
        String channel = call.str("payChannel", "4001");
        String orderNo = kind.toUpperCase() + System.currentTimeMillis() + store.list("orders").size();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("kind", kind);
        order.addProperty("itemId", itemId);
        order.addProperty("userId", user.get("userId").getAsString());
        order.addProperty("bookId", call.str("bookId", ""));
        order.addProperty("payChannel", channel);
        order.addProperty("paid", false);
        store.list("orders").add(order);

        String orderInfo;
        if ("3001".equals(channel)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
            wx.addProperty("partnerid", "local");
            wx.addProperty("prepayid", orderNo);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "local");
            orderInfo = wx.toString();
        } else {
            orderInfo = "app_id=local&out_trade_no=" + orderNo + "&subject=" + kind + "&sign=local";
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("orderNo", orderNo);
        vo.addProperty("orderInfo", orderInfo);
        JsonObject answer = new JsonObject();
        answer.add("rechargeVo", vo);
        return answer;
    }
}
