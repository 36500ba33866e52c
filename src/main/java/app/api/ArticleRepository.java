/*
 * Builds request streams for the article endpoints by passing each caller's map through
 * ParamsHelper.buildParams and forwarding the result to the matching ArticleApi call. Each stream
 * is set to subscribe on Schedulers.io(), so the network call runs on an IO thread and callers
 * must switch threads themselves before touching views. The Retrofit proxy and the parameter
 * helper are created once per repository and shared by every method. A call only goes out when the
 * returned Observable is subscribed, and each new subscription sends it again.
 */
package app.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;

import app.mall.api.ParamsHelper;
import lib.shared.base.core.http.request.config.ApiConfig;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ArticleRepository {

    /**
     * Created in the constructor; every method delegates to it, so replacing it changes where all
     * requests go.
     */
    public ArticleApi api;

    /**
     * Shared by all methods; what is sent is the map returned by buildParams, not the caller's map
     * as passed.
     */
    public ParamsHelper signer = new ParamsHelper();

    public ArticleRepository() {
        // ApiConfig's Retrofit must be set up before a repository is built, since the proxy keeps
        // that instance's base URL and adapters.
        api = ApiConfig.getInstance().getRetrofit().create(ArticleApi.class);
    }


    public Observable<BaseEntity> remark(Map<String, Object> params) {
        // subscribeOn takes effect only on subscription; without observeOn the caller's callbacks
        // also arrive on the IO thread.
        return api.remark(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> reply(Map<String, Object> params) {
        return api.reply(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> replyReply(Map<String, Object> params) {
        return api.replyReply(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> addArticle(Map<String, Object> params) {
        return api.addArticle(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> addGroupArticle(Map<String, Object> params) {
        return api.addGroupArticle(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> deleteRemark(Map<String, Object> params) {
        return api.deleteRemark(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> deleteReply(Map<String, Object> params) {
        return api.deleteReply(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> deleteArticle(Map<String, Object> params) {
        return api.deleteArticle(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }


    public Observable<BaseEntity> editArticle(Map<String, Object> params) {
        return api.editArticle(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> editGroupArticle(Map<String, Object> params) {
        return api.editGroupArticle(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }


    //点赞操作
    public Observable<BaseEntity> like(Map<String, Object> params) {
        // Same sign-then-send pattern as the other methods; only the endpoint differs.
        return api.like(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> articleInfo(Map<String, Object> params) {
        return api.articleInfo(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> remarkInfo(Map<String, Object> params) {
        return api.remarkInfo(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    //文章评论列表
    public Observable<BaseEntity> remarkList(Map<String, Object> params) {
        // Paged remark list; the page fields must already be in params, since nothing is added
        // here besides what buildParams does.
        return api.remarkList(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> replyList(Map<String, Object> params) {
        return api.replyList(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }


    /**
     * Forwards to ArticleOperate unchanged apart from the helper's processing of params.
     */
    public Observable<BaseEntity> operate(Map<String, Object> params) {
        return api.operate(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> userArticleInfo(Map<String, Object> params) {
        return api.userArticleInfo(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> listArticles(Map<String, Object> params) {
        return api.listArticles(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> listMyGroupArticles(Map<String, Object> params) {
        return api.listMyGroupArticles(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

    /**
     * Named shareData here but calls getShareData on the service.
     */
    public Observable<BaseEntity> shareData(Map<String, Object> params) {
        return api.getShareData(signer.buildParams(params)).subscribeOn(Schedulers.io());
    }

}
