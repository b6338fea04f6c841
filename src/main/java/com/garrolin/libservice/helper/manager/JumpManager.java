/*
 * Turns a server-supplied jump into one ARouter navigation. The jump carries a type code, optional
 * JumpParams JSON, a web address and source labels. jump() parses jumpParam first, then switches
 * on connType. Web and game types use only connUrl and the rank type uses nothing. Book,
 * repository, post and user types read the parsed params and quietly do nothing when params are
 * missing. The instance holds no state, so calls need no order.
 */
package com.garrolin.libservice.helper.manager;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.libservice.server.entity.common.JumpParams;

/**
 * 打开服务端条目（书城位、消息、推送、作者的话…）指向的页面。
 * connType 是页面类型，jumpParam 是 JumpParams 的 JSON，connUrl 是网页地址：
 * <ul>
 * <li>"1" 网页：/service/web，url = connUrl</li>
 * <li>"2" 小游戏：/service/game，url = connUrl</li>
 * <li>"5" 书籍详情：bookType "2" 为漫画 /read/manga/detail，否则 /read/novel；novel_id = bookId</li>
 * <li>"6" 书库筛选：/home/repo</li>
 * <li>"7" 排行：/home/rank</li>
 * <li>"10" 帖子详情：/community/blog/detail，postId</li>
 * <li>"17" 用户主页：/community/user/page，user_id = cmUserId</li>
 * </ul>
 * 其它类型提示暂不支持。from、title 为来源说明（page_from、title_from）。
 */
public final class JumpManager {
    private static final JumpManager INSTANCE = new JumpManager();

    private JumpManager() {
    }

    public static JumpManager getInstance() {
        return INSTANCE;
    }

    public void jump(String connType, String jumpParam, String connUrl, String from, String title) {
        JumpParams params = TextUtils.isEmpty(jumpParam) ? null : GsonUtils.fromJson(jumpParam, JumpParams.class);
        // Mapping null to "" keeps the string switch from throwing NullPointerException; ""
        // matches no case and so reaches default.
        switch (connType == null ? "" : connType) {
            case "1":
                ARouter.getInstance().build("/service/web").withString("url", connUrl).navigation();
                break;
            case "2":
                ARouter.getInstance().build("/service/game").withString("url", connUrl).navigation();
                break;
            case "5":
                // Without params the switch simply exits; only unknown types get the toast.
                if (params == null) {
                    break;
                }
                // Only bookType exactly "2" opens manga. For example, bookType "3" with bookId
                // "88" goes to /read/novel with novel_id "88".
                ARouter.getInstance().build(TextUtils.equals(params.getBookType(), "2") ? "/read/manga/detail" : "/read/novel")
                        .withString("novel_id", params.getBookId())
                        .withString("page_from", from)
                        .withString("title_from", title)
                        .navigation();
                break;
            case "6":
                if (params == null) {
                    break;
                }
                ARouter.getInstance().build("/home/repo")
                        .withString("type", params.getClassifyId())
                        .withString("word", params.getWordInterval())
                        .withString("state", params.getEndState())
                        .withString("free", params.getIsFee())
                        .withString("rank", params.getRankType())
                        .withString("book_type", params.getBookType())
                        .withBoolean("isMember", params.isMember())
                        .withBoolean("isDiscount", params.isDiscount())
                        .navigation();
                break;
            case "7":
                ARouter.getInstance().build("/home/rank").navigation();
                break;
            case "10":
                // The route takes postId as an int, so the text must parse: "123" becomes 123,
                // while non-digit text makes parseInt throw.
                if (params == null || TextUtils.isEmpty(params.getPostId())) {
                    break;
                }
                ARouter.getInstance().build("/community/blog/detail")
                        .withInt("postId", Integer.parseInt(params.getPostId()))
                        .navigation();
                break;
            case "17":
                if (params == null) {
                    break;
                }
                ARouter.getInstance().build("/community/user/page")
                        .withString("user_id", params.getCmUserId())
                        .navigation();
                break;
            // Reached for any unlisted code, such as "3" or "11", and for null or empty connType.
            default:
                ToastUtils.showShort("当前版本暂不支持，请升级到最新版本");
                break;
        }
    }
}
