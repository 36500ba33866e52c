/*
 * Retrofit service for articles, their comments (remarks) and replies, likes, group articles and
 * share data. Each method sends the caller's map as form-encoded POST fields and returns an RxJava
 * Observable of the generic BaseEntity, so callers read the payload themselves. Paths are relative
 * and resolve against the base URL of the Retrofit instance that creates the proxy. Retrofit
 * rejects a null key or null value in a FieldMap, so every map passed in must be free of nulls.
 */
package app.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ArticleApi {

    //文章列表
    @FormUrlEncoded
    @POST("user/article/Lists")
    Observable<BaseEntity> listArticles(@FieldMap Map<String, Object> params);

    //发布文章
    @FormUrlEncoded
    @POST("user/article/Add")
    Observable<BaseEntity> addArticle(@FieldMap Map<String, Object> params);


    /**
     * Posts to the user-scoped edit path; the path carries no id, so which article changes is
     * decided by the fields in params.
     */
    @FormUrlEncoded
    @POST("user/article/Edit")
    Observable<BaseEntity> editArticle(@FieldMap Map<String, Object> params);


    //删除文章
    @FormUrlEncoded
    @POST("user/article/Del")
    Observable<BaseEntity> deleteArticle(@FieldMap Map<String, Object> params);

    //文章评论
    @FormUrlEncoded
    @POST("basic/article/ArticleRemark")
    Observable<BaseEntity> remark(@FieldMap Map<String, Object> params);

    //文章删除评论
    @FormUrlEncoded
    @POST("basic/article/ArticleRemarkDelete")
    Observable<BaseEntity> deleteRemark(@FieldMap Map<String, Object> params);


    // 评论回复
    @FormUrlEncoded
    @POST("basic/article/ArticleReply")
    Observable<BaseEntity> reply(@FieldMap Map<String, Object> params);

    //评论回复列表
    /**
     * Comments of an article, page by page (named like the reply list).
     */
    @FormUrlEncoded
    @POST("basic/article/ArticleRemarkLists")
    Observable<BaseEntity> remarkList(@FieldMap Map<String, Object> params);

    /**
     * Replies are listed from their own path, separate from the remark list above.
     */
    @FormUrlEncoded
    @POST("basic/article/ArticleReplyLists")
    Observable<BaseEntity> replyList(@FieldMap Map<String, Object> params);

    //回复某条回复
    @FormUrlEncoded
    @POST("basic/article/ArticleReplyReply")
    Observable<BaseEntity> replyReply(@FieldMap Map<String, Object> params);


    //删除回复
    @FormUrlEncoded
    @POST("basic/article/ArticleReplyDelete")
    Observable<BaseEntity> deleteReply(@FieldMap Map<String, Object> params);


    /**
     * Fetches one remark's details from the basic-scoped path.
     */
    @FormUrlEncoded
    @POST("basic/article/ArticleRemarkInfo")
    Observable<BaseEntity> remarkInfo(@FieldMap Map<String, Object> params);


    /**
     * All request data for this operation, like every call here, travels only in params.
     */
    @FormUrlEncoded
    @POST("basic/article/ArticleOperate")
    Observable<BaseEntity> operate(@FieldMap Map<String, Object> params);

    //文章点赞
    @FormUrlEncoded
    @POST("basic/article/ArticleLike")
    Observable<BaseEntity> like(@FieldMap Map<String, Object> params);

    /**
     * User-scoped article details, sent to a different path from articleInfo below.
     */
    @FormUrlEncoded
    @POST("user/article/Info")
    Observable<BaseEntity> userArticleInfo(@FieldMap Map<String, Object> params);

    /**
     * Basic-scoped article details.
     */
    @FormUrlEncoded
    @POST("basic/article/Info")
    Observable<BaseEntity> articleInfo(@FieldMap Map<String, Object> params);


    //添加信息
    @FormUrlEncoded
    @POST("user/grouparticle/Add")
    Observable<BaseEntity> addGroupArticle(@FieldMap Map<String, Object> params);

    //编辑信息
    @FormUrlEncoded
    @POST("user/grouparticle/Edit")
    Observable<BaseEntity> editGroupArticle(@FieldMap Map<String, Object> params);

    //获取自己发布的信息列表
    @FormUrlEncoded
    @POST("user/grouparticle/ListsMy")
    Observable<BaseEntity> listMyGroupArticles(@FieldMap Map<String, Object> params);

    /**
     * The only endpoint here outside the article and group-article paths.
     */
    @FormUrlEncoded
    @POST("user/share/GetShareData")
    Observable<BaseEntity> getShareData(@FieldMap Map<String, Object> params);

}
