package com.garrolin.apphub.server;

import com.garrolin.apphub.server.entity.CommunityChannel;
import com.garrolin.apphub.server.entity.MedalInfo;
import com.garrolin.apphub.server.entity.TagCircle;
import com.garrolin.apphub.server.result.BlogResult;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.server.entity.user.UserPage;
import com.garrolin.libservice.server.impl.bean.ListResult;
import com.garrolin.libservice.server.impl.bean.NullResult;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 社区接口：频道、帖子列表、点赞、分享、删除、举报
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

    /** 关注 / 取消关注圈子或标签 */
    @POST("community/user/circle/follow")
    Observable<NullResult> followCircle(@Body RequestBody body);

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
