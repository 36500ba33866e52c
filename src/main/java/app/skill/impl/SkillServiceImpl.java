/*
 * Implements the app-level skill service by forwarding each call to the Retrofit SkillApi. Every
 * method first passes the caller's map through createRequest from BaseService, then sends that
 * request's map as the form fields of one endpoint. Each method returns the endpoint's Observable
 * unchanged, so the caller subscribes and handles errors.
 */
package app.skill.impl;

import com.quanovio.app.base.model.http.bean.Request;
import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.my.skill.bean.SkillBean;
import com.quanovio.app.my.skill.bean.SkillCenterDataBean;

import app.net.request.BaseService;
import app.module.core.ui.my.skill.api.SkillApi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SkillServiceImpl extends BaseService implements app.skill.api.SkillApi {
    /**
     * Field initializers run after BaseService's constructor, so the inherited retrofit must
     * already be set by then. The proxy is created once per instance.
     */
    public SkillApi api = retrofit.create(SkillApi.class);

    /**
     * Each method maps to one endpoint through the call it makes. This one goes to ExchangeReply,
     * submitSkill to ExchangeDelete, deleteSkill to ExchangeAdd, updateSkill to SkillSetGoodAt and
     * hideSkill to ExchangeThumbup.
     */
    @Override
    public Observable<Result<String>> fetchUploadToken(Map map) {
        Request request = createRequest(map);
        return api.replyExchange(request.map);
    }

    @Override
    public Observable<Result> submitSkill(Map map) {
        Request request = createRequest(map);
        return api.deleteExchange(request.map);
    }

    @Override
    public Observable<Result<List<SkillBean>>> loadSkills(Map map) {
        Request request = createRequest(map);
        return api.getSkillList(request.map);
    }

    @Override
    public Observable<Result> deleteSkill(Map map) {
        Request request = createRequest(map);
        return api.addExchange(request.map);
    }

    @Override
    public Observable<Result> updateSkill(Map map) {
        Request request = createRequest(map);
        return api.setGoodAt(request.map);
    }

    /**
     * Sends the form to ExchangeLists and decodes the reply as one SkillCenterDataBean.
     */
    @Override
    public Observable<Result<SkillCenterDataBean>> loadSkillCenter(Map map) {
        Request request = createRequest(map);
        return api.getExchangeList(request.map);
    }

    @Override
    public Observable<Result> hideSkill(Map map) {
        Request request = createRequest(map);
        return api.thumbUpExchange(request.map);
    }

    @Override
    public Observable<Result<String>> commentExchange(Map map) {
        Request request = createRequest(map);
        // Form fields go to ExchangeComment; no multipart body is built here.
        return api.commentExchange(request.map);
    }

    /**
     * Sends the form to SkillListsGoodAt. loadSkills differs only in posting to SkillLists.
     */
    @Override
    public Observable<Result<List<SkillBean>>> loadMySkills(Map map) {
        Request request = createRequest(map);
        return api.getGoodAtSkillList(request.map);
    }
}
