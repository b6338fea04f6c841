// The backend replacement's endpoints of the book pages (appread): book detail, recommendations,
// fans ranks, a book's circle posts (likes, shares), reports, buying chapters / the whole book /
// gifts from the balance, votes with month and recommend tickets, auto-purchase settings, and the
// download of bought chapters (content encrypted with the app's cipher and content key).
// Books come from "books"; chapters from "chapters" (else a book's own "chapters"); balances are
// the user's "account" (coupons are spent first, then coins); a book's circle posts are the
// community's "posts" of the book (seed/hub.json). Extra data: seed/read.json.
// The chapter list, chapter content and the discount are ReadingBaseEndpoints'; charge orders UserEndpoints'.
package server;

import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class ReadEndpoints {
    /** Code the app reads as "not enough balance". */
    static final int NO_BALANCE = 102;
    private static final int MONTH_QUOTA = 5;
    private static final int BLADE_PRICE = 100;

    /** When the server started: a limited-free book's free period runs from it. */
    private static long start;

    private ReadEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        for (JsonElement e : store.list("users")) {
            account(e.getAsJsonObject());
        }
        start = System.currentTimeMillis();
        server.add("read/detail", call -> detail(store, call));
        server.add("read/rec", call -> {
            JsonObject answer = new JsonObject();
            answer.add("recommendBookList", related(store, call, true));
            return answer;
        });
        server.add("read/shortage", call -> {
            JsonObject answer = new JsonObject();
            answer.add("data", related(store, call, false));
            return answer;
        });
        server.add("read/fans", call -> fans(store, call));
        server.add("read/fans/mine", call -> fansMine(store, call));
        server.add("read/blogs", call -> blogs(store, call));
        server.add("read/blog/like", call -> like(store, call));
        server.add("read/blog/share", call -> {
            JsonObject post = post(store, call.str("postId", ""));
            post.addProperty("shareNum", num(post, "shareNum") + 1);
            return null;
        });
        server.add("read/report", call -> {
            JsonObject user = call.requireUser();
            JsonObject report = new JsonObject();
            report.add("userId", user.get("userId"));
            report.addProperty("bookId", call.str("bookId", ""));
            report.addProperty("reason", call.str("reason", ""));
            store.list("bookReports").add(report);
            return null;
        });
        server.add("read/buy", call -> buy(store, call));
        server.add("read/buy/full", call -> buyFull(store, call));
        server.add("read/vote", call -> vote(store, call));
        server.add("read/gifts", call -> {
            JsonObject answer = new JsonObject();
            answer.add("list", store.list("gifts"));
            return answer;
        });
        server.add("read/auto/list", call -> autoList(store, call));
        server.add("read/auto/set", call -> {
            JsonObject user = call.requireUser();
            setAuto(store, user, call.str("bookId", ""), "1".equals(call.str("autoSubscribe", "0")));
            return null;
        });
        server.add("read/download", call -> download(store, call));
    }

    // ---- book ----

    /** {book: NovelDetail}: the book, its stats, and the caller's shelf and auto-purchase state */
    private static Object detail(Store store, BackendServer.Call call) {
        String bookId = call.str("bookId", "");
        JsonObject book = book(store, bookId);
        JsonObject user = call.user();
        JsonObject out = book.deepCopy();
        out.remove("chapters");
        JsonObject stats = stats(store, bookId);
        for (String key : stats.keySet()) {
            if (!key.equals("bookId")) {
                out.add(key, stats.get(key));
            }
        }
        out.addProperty("freeCountdownTime", freeLeft(store, bookId));
        out.addProperty("firstClassifyName", str(book, "classifyName"));
        out.addProperty("resourceType", "2".equals(str(book, "bookType")) ? "2" : "1");
        // 人气: the heat the 人气榜 ranks by
        out.addProperty("topStr", String.valueOf(num(book, "hot")));
        out.addProperty("imgUrl", StartEndpoints.url(call, str(book, "imgUrl")));
        // a book without its own author photo and notes shows its author's community profile's
        JsonObject author = store.find("hubProfiles", "authorId", str(out, "authorId"));
        for (String[] f : new String[][]{{"authorPhoto", "imgUrl"}, {"authorNotes", "notes"}}) {
            if (author != null && str(out, f[0]).isEmpty()) {
                out.addProperty(f[0], str(author, f[1]));
            }
        }
        out.addProperty("authorPhoto", StartEndpoints.url(call, str(out, "authorPhoto")));
        out.add("tagList", tags(store, bookId));
        List<JsonObject> chapters = chapters(store, bookId);
        out.addProperty("chapterCount", chapters.size());
        if (!chapters.isEmpty()) {
            out.add("firstChapterId", chapters.get(0).get("chapterId"));
            JsonObject last = chapters.get(chapters.size() - 1);
            out.add("latestChapterId", last.get("chapterId"));
            out.add("latestChapterName", last.get("chapterName"));
            out.addProperty("latestUpdateTime", str(last, "publishTime"));
        }
        out.addProperty("isRack", user != null && onShelf(store, user, bookId) ? "1" : "0");
        out.addProperty("isAutoSub", user != null && autoOn(store, user, bookId) ? "1" : "0");
        JsonObject answer = new JsonObject();
        answer.add("book", out);
        return answer;
    }

    /** The book's topic tags: its links in "bookTags" to the community's "tags". */
    static JsonArray tags(Store store, String bookId) {
        JsonArray tags = new JsonArray();
        for (JsonElement e : store.list("bookTags")) {
            JsonObject tag = store.find("tags", "tagId", str(e.getAsJsonObject(), "tagId"));
            if (str(e.getAsJsonObject(), "bookId").equals(bookId) && tag != null) {
                tags.add(tag);
            }
        }
        return tags;
    }

    /** Other books: same category first (recommend) or finished ones (shortage), never the book itself. */
    private static JsonArray related(Store store, BackendServer.Call call, boolean sameClass) {
        String bookId = call.str("bookId", "");
        JsonObject self = book(store, bookId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("books")) {
            JsonObject b = e.getAsJsonObject();
            if (!str(b, "bookId").equals(bookId) && !"4".equals(str(b, "copyright"))) {
                list.add(b);
            }
        }
        if (sameClass) {
            list.sort(Comparator.comparingInt(b -> str(b, "classifyName").equals(str(self, "classifyName")) ? 0 : 1));
        } else {
            list.removeIf(b -> !"1".equals(str(b, "endState")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : list) {
            JsonObject frame = b.deepCopy();
            frame.remove("chapters");
            frame.addProperty("imgUrl", StartEndpoints.url(call, str(b, "imgUrl")));
            out.add(frame);
        }
        return out;
    }

    // ---- fans ----

    /** {fansRankList}: the book's fans by total (countType 1) or weekly (3) value, paged */
    private static Object fans(Store store, BackendServer.Call call) {
        String bookId = call.str("bookId", "");
        String field = call.num("countType", 1) == 3 ? "weekValue" : "fansValue";
        List<JsonObject> ranked = ranked(store, bookId, field);
        int size = Math.max(1, call.num("size", 20));
        int page = Math.max(1, call.num("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ranked.size(), page * size); i++) {
            list.add(ranked.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("fansRankList", list);
        return answer;
    }

    /** {fansRank}: the caller's place (rank 0 when not ranked) */
    private static Object fansMine(Store store, BackendServer.Call call) {
        JsonObject user = call.requireUser();
        String bookId = call.str("bookId", "");
        String field = call.num("countType", 1) == 3 ? "weekValue" : "fansValue";
        JsonObject mine = null;
        for (JsonObject fan : ranked(store, bookId, field)) {
            if (str(fan, "cmUserId").equals(str(user, "userId"))) {
                mine = fan;
            }
        }
        if (mine == null) {
            mine = fanOf(store, user, bookId, false);
            mine.addProperty("rank", 0);
        }
        JsonObject answer = new JsonObject();
        answer.add("fansRank", mine);
        return answer;
    }

    private static List<JsonObject> ranked(Store store, String bookId, String field) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("bookFans")) {
            JsonObject fan = e.getAsJsonObject();
            if (str(fan, "bookId").equals(bookId) && num(fan, field) > 0) {
                list.add(fan);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject f) -> num(f, field)).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JsonObject fan = list.get(i).deepCopy();
            fan.addProperty("rank", i + 1);
            fan.addProperty("fansValue", num(fan, field));
            out.add(fan);
        }
        return out;
    }

    /** The caller's fan entry of a book (kept from the first spend; an unkept one is a zero entry). */
    private static JsonObject fanOf(Store store, JsonObject user, String bookId, boolean keep) {
        for (JsonElement e : store.list("bookFans")) {
            JsonObject fan = e.getAsJsonObject();
            if (str(fan, "bookId").equals(bookId) && str(fan, "cmUserId").equals(str(user, "userId"))) {
                return keep ? fan : fan.deepCopy();
            }
        }
        JsonObject fan = new JsonObject();
        fan.addProperty("bookId", Integer.parseInt(bookId));
        fan.addProperty("cmUserId", Integer.parseInt(str(user, "userId")));
        fan.addProperty("nickName", str(user, "nickName"));
        fan.addProperty("imgUrl", str(user, "imgUrl"));
        fan.addProperty("sex", str(user, "sex"));
        fan.addProperty("fansLevelName", "见习");
        fan.addProperty("fansLevelCode", "1");
        fan.addProperty("fansValue", 0);
        fan.addProperty("weekValue", 0);
        // the user's reader level and VIP badges, as the fans list shows them
        for (String field : new String[]{"readerLevelCode", "readerLevelName", "vipLevelCode", "vipLevelName", "frame"}) {
            fan.addProperty(field, str(user, field));
        }
        fan.addProperty("isVip", str(account(user), "isVip"));
        if (keep) {
            store.list("bookFans").add(fan);
        }
        return fan;
    }

    private static void addFansValue(Store store, JsonObject user, String bookId, int value) {
        JsonObject fan = fanOf(store, user, bookId, true);
        fan.addProperty("fansValue", num(fan, "fansValue") + value);
        fan.addProperty("weekValue", num(fan, "weekValue") + value);
    }

    // ---- circle posts ----

    /** {data: the community's posts of the book, newest first, paged}; isThumb is the caller's like */
    private static Object blogs(Store store, BackendServer.Call call) {
        String bookId = call.str("bookId", "");
        JsonObject user = call.user();
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : store.list("posts")) {
            if (str(e.getAsJsonObject(), "bookId").equals(bookId)) {
                posts.add(e.getAsJsonObject());
            }
        }
        posts.sort(Comparator.comparing((JsonObject p) -> str(p, "createTime")).reversed());
        int size = Math.max(1, call.num("size", 3));
        int page = Math.max(1, call.num("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(posts.size(), page * size); i++) {
            data.add(HubEndpoints.forUser(call, store, user, posts.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** type 1 likes a post, 2 takes the like back */
    private static Object like(Store store, BackendServer.Call call) {
        JsonObject user = call.requireUser();
        String postId = call.str("postId", "");
        JsonObject post = post(store, postId);
        JsonObject like = liked(store, user, postId);
        if ("2".equals(call.str("type", "1"))) {
            if (like != null) {
                store.list("postLikes").remove(like);
                post.addProperty("thumbNum", Math.max(0, num(post, "thumbNum") - 1));
            }
        } else if (like == null) {
            like = new JsonObject();
            like.add("userId", user.get("userId"));
            like.addProperty("postId", postId);
            store.list("postLikes").add(like);
            post.addProperty("thumbNum", num(post, "thumbNum") + 1);
        }
        return null;
    }

    private static JsonObject liked(Store store, JsonObject user, String postId) {
        for (JsonElement e : store.list("postLikes")) {
            JsonObject like = e.getAsJsonObject();
            if (str(like, "postId").equals(postId) && str(like, "userId").equals(str(user, "userId"))) {
                return like;
            }
        }
        return null;
    }

    private static JsonObject post(Store store, String postId) {
        JsonObject post = store.find("posts", "postId", postId);
        if (post == null) {
            throw new BackendServer.Refusal(404, "帖子不存在");
        }
        return post;
    }

    // ---- spending ----

    /**
     * BuyRequest: consumeType 1 buys the chapters productIds of the book (the locked ones, at the
     * user's discount; of a whole-book book, all of them); 2 rewards buyCount of gift productIds; 3 buys buyCount blades.
     */
    private static Object buy(Store store, BackendServer.Call call) {
        JsonObject user = call.requireUser();
        String bookId = call.str("bookId", "");
        book(store, bookId);
        String type = call.str("consumeType", "1");
        int count = Math.max(1, call.num("buyCount", 1));
        JsonObject stats = stats(store, bookId);
        if ("2".equals(type)) {
            JsonObject gift = store.find("gifts", "giftId", call.str("productIds", ""));
            if (gift == null) {
                throw new BackendServer.Refusal(404, "礼物不存在");
            }
            int cost = num(gift, "price") * count;
            spend(user, cost);
            stats.addProperty("rewardAmount", num(stats, "rewardAmount") + cost);
            stats.addProperty("pvCount", num(stats, "pvCount") + 1);
            JsonObject account = account(user);
            account.addProperty("monthCount", num(account, "monthCount") + num(gift, "ticketCount") * count);
            addFansValue(store, user, bookId, cost);
        } else if ("3".equals(type)) {
            int cost = BLADE_PRICE * count;
            spend(user, cost);
            stats.addProperty("bladeCount", num(stats, "bladeCount") + count);
            addFansValue(store, user, bookId, cost);
        } else {
            // a book sold whole (feeStyle "2"): buying any chapter buys every locked one
            boolean whole = "2".equals(str(stats, "feeStyle"));
            List<String> ids = Arrays.asList(call.str("productIds", "").split(","));
            List<JsonObject> toBuy = new ArrayList<>();
            for (JsonObject chapter : chapters(store, bookId)) {
                if ((whole || ids.contains(str(chapter, "chapterId"))) && "1".equals(str(chapter, "isFee"))
                        && !bought(store, user, bookId, str(chapter, "chapterId"))) {
                    toBuy.add(chapter);
                }
            }
            buyChapters(store, user, bookId, toBuy, discount(user));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        return answer;
    }

    /** {bookId}: every locked chapter of the book, at the book's whole-book discount when it is on */
    private static Object buyFull(Store store, BackendServer.Call call) {
        JsonObject user = call.requireUser();
        String bookId = call.str("bookId", "");
        book(store, bookId);
        JsonObject stats = stats(store, bookId);
        // the whole-book discount holds only while it is on (isFullDiscount "1"), as the app shows it
        double discount = "1".equals(str(stats, "isFullDiscount")) && stats.has("fullDiscount") ? stats.get("fullDiscount").getAsDouble() : 1.0;
        if (discount <= 0 || discount > 1) {
            discount = 1.0;
        }
        List<JsonObject> toBuy = new ArrayList<>();
        for (JsonObject chapter : chapters(store, bookId)) {
            if ("1".equals(str(chapter, "isFee")) && !bought(store, user, bookId, str(chapter, "chapterId"))) {
                toBuy.add(chapter);
            }
        }
        buyChapters(store, user, bookId, toBuy, discount);
        return null;
    }

    private static void buyChapters(Store store, JsonObject user, String bookId, List<JsonObject> chapters, double discount) {
        int cost = 0;
        for (JsonObject chapter : chapters) {
            cost += (int) Math.round(num(chapter, "price") * discount);
        }
        spend(user, cost);
        for (JsonObject chapter : chapters) {
            JsonObject item = new JsonObject();
            item.add("userId", user.get("userId"));
            item.addProperty("bookId", bookId);
            item.addProperty("chapterId", str(chapter, "chapterId"));
            store.list("chapterPurchases").add(item);
        }
        addFansValue(store, user, bookId, cost);
    }

    /** Seconds left of a limited-free book's free period (its freeCountdownTime, counted from the server's start). */
    private static long freeLeft(Store store, String bookId) {
        return Math.max(0, num(stats(store, bookId), "freeCountdownTime") - (System.currentTimeMillis() - start) / 1000);
    }

    /** Whether the user bought the chapter, or may read it free: its book is limited-free (isFee "2") and the free period lasts. */
    static boolean bought(Store store, JsonObject user, String bookId, String chapterId) {
        JsonObject book = store.find("books", "bookId", bookId);
        if (book != null && "2".equals(str(book, "isFee")) && freeLeft(store, bookId) > 0) {
            return true;
        }
        for (JsonElement e : store.list("chapterPurchases")) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "chapterId").equals(chapterId) && str(item, "bookId").equals(bookId)
                    && str(item, "userId").equals(str(user, "userId"))) {
                return true;
            }
        }
        return false;
    }

    /** Takes the cost from the coupons first, then the coins; refuses with 102 when short. */
    private static void spend(JsonObject user, int cost) {
        JsonObject account = account(user);
        int coupons = num(account, "couponBalance");
        int coins = num(account, "currencyBalance");
        if (cost > coupons + coins) {
            throw new BackendServer.Refusal(NO_BALANCE, "账户余额不足");
        }
        int fromCoupons = Math.min(coupons, cost);
        account.addProperty("couponBalance", coupons - fromCoupons);
        account.addProperty("currencyBalance", coins - (cost - fromCoupons));
    }

    private static double discount(JsonObject user) {
        try {
            double d = Double.parseDouble(str(account(user), "discount"));
            return d > 0 && d <= 1 ? d : 1.0;
        } catch (NumberFormatException e) {
            return 1.0;
        }
    }

    /** VoteRequest: ticketType 1 month tickets (at most 5 a book a month), 2 recommend tickets */
    private static Object vote(Store store, BackendServer.Call call) {
        JsonObject user = call.requireUser();
        String bookId = call.str("bookId", "");
        book(store, bookId);
        int count = Math.max(1, call.num("ticketCount", 1));
        JsonObject account = account(user);
        JsonObject stats = stats(store, bookId);
        if ("1".equals(call.str("ticketType", "1"))) {
            if (count > num(account, "monthCount")) {
                throw new BackendServer.Refusal(1, "月票不足");
            }
            if (count > num(account, "quotaCount")) {
                throw new BackendServer.Refusal(1, "本作品每月限投" + MONTH_QUOTA + "票");
            }
            account.addProperty("monthCount", num(account, "monthCount") - count);
            account.addProperty("quotaCount", num(account, "quotaCount") - count);
            stats.addProperty("ticketMonthCount", num(stats, "ticketMonthCount") + count);
            stats.addProperty("totalMonthCount", num(stats, "totalMonthCount") + count);
        } else {
            if (count > num(account, "dayCount")) {
                throw new BackendServer.Refusal(1, "推荐票不足");
            }
            account.addProperty("dayCount", num(account, "dayCount") - count);
            stats.addProperty("ticketDayCount", num(stats, "ticketDayCount") + count);
        }
        return null;
    }

    // ---- auto purchase ----

    /** {switchList}: the caller's books with auto purchase on, 15 a page */
    private static Object autoList(Store store, BackendServer.Call call) {
        JsonObject user = call.requireUser();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : store.list("autoPurchases")) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "userId").equals(str(user, "userId"))) {
                mine.add(item);
            }
        }
        int size = Math.max(1, call.num("size", 15));
        int page = Math.max(1, call.num("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject book = store.find("books", "bookId", str(mine.get(i), "bookId"));
            JsonObject out = new JsonObject();
            out.addProperty("resourceId", Integer.parseInt(str(mine.get(i), "bookId")));
            out.addProperty("resourceName", str(book, "bookName"));
            out.addProperty("imgUrl", StartEndpoints.url(call, str(book, "imgUrl")));
            list.add(out);
        }
        JsonObject answer = new JsonObject();
        answer.add("switchList", list);
        return answer;
    }

    private static void setAuto(Store store, JsonObject user, String bookId, boolean on) {
        JsonObject item = null;
        for (JsonElement e : store.list("autoPurchases")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "bookId").equals(bookId) && str(o, "userId").equals(str(user, "userId"))) {
                item = o;
            }
        }
        if (on && item == null) {
            book(store, bookId);
            item = new JsonObject();
            item.add("userId", user.get("userId"));
            item.addProperty("bookId", bookId);
            store.list("autoPurchases").add(item);
        } else if (!on && item != null) {
            store.list("autoPurchases").remove(item);
        }
    }

    private static boolean autoOn(Store store, JsonObject user, String bookId) {
        for (JsonElement e : store.list("autoPurchases")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "bookId").equals(bookId) && str(o, "userId").equals(str(user, "userId"))) {
                return true;
            }
        }
        return false;
    }

    // ---- download ----

    /** {contents}: the chapters chapterIds of the book that the caller may read, content encrypted */
    private static Object download(Store store, BackendServer.Call call) {
        String bookId = call.str("bookId", "");
        JsonObject user = call.user();
        List<String> ids = Arrays.asList(call.str("chapterIds", "").split(","));
        JsonArray contents = new JsonArray();
        for (JsonObject chapter : chapters(store, bookId)) {
            String chapterId = str(chapter, "chapterId");
            if (!ids.contains(chapterId)) {
                continue;
            }
            boolean fee = "1".equals(str(chapter, "isFee"));
            if (fee && (user == null || !bought(store, user, bookId, chapterId))) {
                continue;
            }
            JsonObject out = chapter.deepCopy();
            out.addProperty("isBuy", fee ? "1" : "0");
            out.addProperty("content", CryptoUtils.encrypt(str(chapter, "content"), ServerConfig.get().getKey()));
            contents.add(out);
        }
        if (contents.isEmpty()) {
            throw new BackendServer.Refusal(1, user == null ? "请先登录" : "请先订阅章节");
        }
        JsonObject answer = new JsonObject();
        answer.add("contents", contents);
        return answer;
    }

    // ---- helpers ----

    private static JsonObject book(Store store, String bookId) {
        JsonObject book = store.find("books", "bookId", bookId);
        if (book == null) {
            throw new BackendServer.Refusal(404, "书籍不存在");
        }
        return book;
    }

    /** The book's counters and extra detail (made on first use). */
    private static JsonObject stats(Store store, String bookId) {
        JsonObject stats = store.find("bookStats", "bookId", bookId);
        if (stats == null) {
            stats = new JsonObject();
            stats.addProperty("bookId", bookId);
            store.list("bookStats").add(stats);
        }
        return stats;
    }

    /** The book's chapters, in order: the "chapters" collection, else the book's own list. */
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
        list.sort(Comparator.comparingInt(c -> num(c, "sortNum")));
        return list;
    }

    private static boolean onShelf(Store store, JsonObject user, String bookId) {
        for (JsonElement e : store.list("shelf")) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "bookId").equals(bookId) && str(item, "userId").equals(str(user, "userId"))) {
                return true;
            }
        }
        return false;
    }

    /** The user's account, with the ticket fields the gift dialog shows. */
    private static JsonObject account(JsonObject user) {
        if (!user.has("account") || !user.get("account").isJsonObject()) {
            user.add("account", new JsonObject());
        }
        JsonObject account = user.getAsJsonObject("account");
        defaultValue(account, "currencyBalance", 0);
        defaultValue(account, "couponBalance", 0);
        defaultValue(account, "monthCount", 3);
        defaultValue(account, "dayCount", 5);
        defaultValue(account, "quotaCount", MONTH_QUOTA);
        if (!account.has("discount")) {
            account.addProperty("discount", "1");
        }
        if (!account.has("vipLevelCode")) {
            account.addProperty("vipLevelCode", "0");
            account.addProperty("vipLevelName", "普通用户");
        }
        return account;
    }

    private static void defaultValue(JsonObject o, String field, int value) {
        if (!o.has(field) || o.get(field).isJsonNull()) {
            o.addProperty(field, value);
        }
    }

    private static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static int num(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
