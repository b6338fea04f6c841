package com.garrolin.apphome.server;

import com.garrolin.apphome.server.entity.result.MoreResult;
import com.garrolin.apphome.server.entity.result.RepoParamResult;
import com.garrolin.apphome.server.entity.result.RepoResult;
import com.garrolin.apphome.server.entity.result.SearchRegionResult;
import com.garrolin.apphome.server.entity.result.SearchResult;
import com.garrolin.apphome.server.entity.result.SearchTypeResult;
import com.garrolin.apphome.server.entity.result.SortNovelResult;
import com.garrolin.apphome.server.entity.result.SortResult;
import com.garrolin.libservice.server.entity.read.TagItem;
import com.garrolin.libservice.server.impl.bean.ListResult;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 书城模块接口（书城更多、排行榜、分类、书库、搜索、标签）。请求体为请求对象的 JSON。
 */
public interface HomeApi {

    /** 栏目更多 */
    @POST("home/region/more")
    Observable<MoreResult> getMore(@Body RequestBody body);

    /** 榜单作品 */
    @POST("home/rank/books")
    Observable<SortNovelResult> getSortBook(@Body RequestBody body);

    /** 榜单配置 */
    @POST("home/rank/tabs")
    Observable<SortResult> getSortTab(@Body RequestBody body);

    /** 书库分类 */
    @POST("home/repo/params")
    Observable<RepoParamResult> repoParams(@Body RequestBody body);

    /** 书库筛选 */
    @POST("home/repo/books")
    Observable<RepoResult> filterRepo(@Body RequestBody body);

    /** 关键词搜索 */
    @POST("home/search")
    Observable<SearchResult> search(@Body RequestBody body);

    /** 搜索页推荐栏目 */
    @POST("home/search/regions")
    Observable<SearchTypeResult> searchRec(@Body RequestBody body);

    /** 搜索页推荐栏目的作品 */
    @POST("home/search/region")
    Observable<SearchRegionResult> searchRegion(@Body RequestBody body);

    /** 标签 */
    @POST("home/tags")
    Observable<ListResult<TagItem>> getTags(@Body RequestBody body);
}
