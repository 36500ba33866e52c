package app.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;

import app.mall.api.ParamsHelper;
import client.core.app.base.network.http.config.ApiConfig;

import h.a.q;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Thin wrapper over ArticleApi: every call passes the caller's map through the signer first and
 * subscribes on an RxJava scheduler, leaving the caller to choose where results are observed.
 */
public class ArticleRepository {

    public ArticleApi api;

    /**
     * Each repository holds its own ParamsHelper; every request below goes through buildParams
     * rather than sending the raw map.
     */
    public ParamsHelper signer = new ParamsHelper();

    public ArticleRepository() {
        // The Retrofit instance comes from the shared ApiConfig singleton, so base URL and
        // converters match the rest of the app's HTTP calls.
        api = ApiConfig.getInstance().getRetrofit().create(ArticleApi.class);
    }


    public q<BaseEntity> remark(Map<String, Object> params) {
        // Subscribing here moves the network call off the caller's thread; callers still need
        // observeOn to touch views with the result.
        return api.remark(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> reply(Map<String, Object> params) {
        return api.reply(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> replyReply(Map<String, Object> params) {
        return api.replyReply(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> addArticle(Map<String, Object> params) {
        return api.addArticle(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> addGroupArticle(Map<String, Object> params) {
        return api.addGroupArticle(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> deleteRemark(Map<String, Object> params) {
        return api.deleteRemark(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> deleteReply(Map<String, Object> params) {
        return api.deleteReply(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> deleteArticle(Map<String, Object> params) {
        return api.deleteArticle(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }


    public q<BaseEntity> editArticle(Map<String, Object> params) {
        return api.editArticle(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> editGroupArticle(Map<String, Object> params) {
        return api.editGroupArticle(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }


    //点赞操作
    public q<BaseEntity> like(Map<String, Object> params) {
        return api.like(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> articleInfo(Map<String, Object> params) {
        return api.articleInfo(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> remarkInfo(Map<String, Object> params) {
        return api.remarkInfo(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    //文章评论列表
    public q<BaseEntity> remarkList(Map<String, Object> params) {
        return api.remarkList(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> replyList(Map<String, Object> params) {
        return api.replyList(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }


    /**
     * Posts to ArticleOperate; the allowed keys are whatever that endpoint accepts, nothing here
     * restricts them.
     */
    public q<BaseEntity> operate(Map<String, Object> params) {
        return api.operate(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    /**
     * Hits user/article/Info, the user-scoped endpoint, whereas articleInfo above hits
     * basic/article/Info.
     */
    public q<BaseEntity> userArticleInfo(Map<String, Object> params) {
        return api.userArticleInfo(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> listArticles(Map<String, Object> params) {
        return api.listArticles(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> listMyGroupArticles(Map<String, Object> params) {
        return api.listMyGroupArticles(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

    /**
     * Method name differs from the interface method getShareData; both reach
     * user/share/GetShareData.
     */
    public q<BaseEntity> shareData(Map<String, Object> params) {
        return api.getShareData(signer.buildParams(params)).subscribeOn(Schedulers.b());
    }

}
