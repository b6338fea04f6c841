package com.garrolin.apphub.server;

import com.garrolin.apphub.server.entity.BlogDetail;
import com.garrolin.apphub.server.entity.CircleDetail;
import com.garrolin.apphub.server.entity.CommunityChannel;
import com.garrolin.apphub.server.entity.TagDetail;
import com.garrolin.apphub.server.result.BanResult;
import com.garrolin.apphub.server.result.BlogResult;
import com.garrolin.apphub.server.result.CommentResult;
import com.garrolin.apphub.server.result.PostResult;
import com.garrolin.apphub.server.result.SearchListResult;
import com.garrolin.apphub.server.result.ShellListResult;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.entity.read.TagItem;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.apphub.server.entity.MedalInfo;
import com.garrolin.apphub.server.entity.TagCircle;
import com.garrolin.libservice.server.entity.user.UserPage;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 社区接口：频道、帖子列表、点赞、分享、删除、举报、帖子详情与评论、发帖、选书、话题标签、书圈、话题详情
 */
public interface HubApi {

    /** 社区频道 */
    @POST("community/channel")
    Observable<ListResult<CommunityChannel>> getChannel(@Body RequestBody body);

    /** 频道帖子（含推荐位与排序项） */
    @POST("community/blog/list")
    Observable<BlogResult> getBlog(@Body RequestBody body);

    /** 点赞 / 取消点赞（帖子或评论） */
    @POST("community/like")
    Observable<NullResult> like(@Body RequestBody body);

    /** 删除帖子或评论 */
    @POST("community/delete")
    Observable<NullResult> delete(@Body RequestBody body);

    /** 分享计数 */
    @POST("community/share")
    Observable<NullResult> share(@Body RequestBody body);

    /** 举报 */
    @POST("community/report")
    Observable<NullResult> report(@Body RequestBody body);
    /** 帖子详情（带第一页评论） */
    @POST("community/blog/detail")
    Observable<BlogDetail> blogDetail(@Body RequestBody body);

    /** 帖子评论（分页、排序） */
    @POST("community/comment/list")
    Observable<ListResult<Comment>> getComment(@Body RequestBody body);

    /** 评论的回复（分页） */
    @POST("community/reply/list")
    Observable<ListResult<Comment>> getReply(@Body RequestBody body);

    /** 发表评论或回复 */
    @POST("community/comment")
    Observable<CommentResult> comment(@Body RequestBody body);

    /** 是否禁言 */
    @POST("community/ban")
    Observable<BanResult> isBan(@Body RequestBody body);

    /** 置顶评论 */
    @POST("community/top")
    Observable<NullResult> setTop(@Body RequestBody body);

    /** 取消置顶 */
    @POST("community/top/remove")
    Observable<NullResult> removeTop(@Body RequestBody body);
    /** 发帖 */
    @POST("community/publish")
    Observable<PostResult> publish(@Body RequestBody body);

    /** 选书：书架 */
    @POST("community/book/shelf")
    Observable<ShellListResult> getShell(@Body RequestBody body);

    /** 选书：搜索 */
    @POST("community/book/search")
    Observable<SearchListResult> searchBooks(@Body RequestBody body);

    /** 话题标签搜索 */
    @POST("community/tag/search")
    Observable<ListResult<TagItem>> getTags(@Body RequestBody body);

    /** 创建话题标签 */
    @POST("community/tag/create")
    Observable<NullResult> createTag(@Body RequestBody body);
    /** 书圈信息 */
    @POST("community/circle")
    Observable<CircleDetail> getCircle(@Body RequestBody body);

    /** 书圈帖子 */
    @POST("community/circle/blog")
    Observable<ListResult<Blog>> getCircleBlog(@Body RequestBody body);

    /** 关注 / 取消关注书圈 */
    @POST("community/circle/follow")
    Observable<NullResult> followCircle(@Body RequestBody body);
    /** 话题详情 */
    @POST("community/tag/detail")
    Observable<TagDetail> getTagDetail(@Body RequestBody body);

    /** 关注 / 取消关注话题 */
    @POST("community/tag/follow")
    Observable<NullResult> followTag(@Body RequestBody body);

    /** 话题下的帖子 */
    @POST("community/tag/blog")
    Observable<ListResult<Blog>> getTagBlog(@Body RequestBody body);

    /** 话题下的书 */
    @POST("community/tag/novel")
    Observable<ListResult<NovelFrame>> getTagNovel(@Body RequestBody body);

    /** 用户主页 */
    @POST("community/user/page")
    Observable<UserPage> getUserPage(@Body RequestBody body);

    /** 作者主页 */
    @POST("community/author/page")
    Observable<UserPage> getAuthorPage(@Body RequestBody body);

    /** 关注用户 */
    @POST("community/user/follow")
    Observable<NullResult> followUser(@Body RequestBody body);

    /** 取消关注用户 */
    @POST("community/user/unfollow")
    Observable<NullResult> unfollowUser(@Body RequestBody body);

    /** 某用户的粉丝 */
    @POST("community/user/fans")
    Observable<ListResult<UserPage>> getFans(@Body RequestBody body);

    /** 某用户关注的用户 */
    @POST("community/user/follows")
    Observable<ListResult<UserPage>> getFollows(@Body RequestBody body);

    /** 某用户关注的圈子/标签 */
    @POST("community/user/circles")
    Observable<ListResult<TagCircle>> getFollowCircles(@Body RequestBody body);

    /** 某用户的帖子 */
    @POST("community/user/blog")
    Observable<ListResult<Blog>> getUserBlog(@Body RequestBody body);

    /** 某用户的书架 */
    @POST("community/user/shelf")
    Observable<ListResult<NovelFrame>> getUserShell(@Body RequestBody body);

    /** 作者作品 */
    @POST("community/author/works")
    Observable<ListResult<NovelFrame>> getAuthorWorks(@Body RequestBody body);

    /** 勋章墙 */
    @POST("community/user/medal")
    Observable<ListResult<MedalInfo>> getMedalInfo(@Body RequestBody body);
}
