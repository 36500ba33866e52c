/*
 * Declares the skill and exchange endpoints as a Retrofit interface. Each call is a form-encoded
 * POST whose fields come from the given map, and each returns an RxJava Observable of the server's
 * Result envelope. Nothing is sent until that Observable is subscribed.
 */
package app.module.core.ui.my.skill.api;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.my.skill.bean.SkillBean;
import com.quanovio.app.my.skill.bean.SkillCenterDataBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SkillApi {
    /**
     * The reply and comment calls expect a String payload in Result, while the delete, add,
     * good-at and thumb-up calls use a raw Result with no declared payload type.
     */
    @POST("user/skill/ExchangeReply")
    @FormUrlEncoded
    Observable<Result<String>> replyExchange(@FieldMap Map<String, Object> map);

    @POST("user/skill/ExchangeDelete ")
    @FormUrlEncoded
    Observable<Result> deleteExchange(@FieldMap Map<String, Object> map);

    /**
     * Both skill-list calls decode a list of SkillBean, while the exchange list decodes a single
     * SkillCenterDataBean.
     */
    @POST("user/skill/SkillLists")
    @FormUrlEncoded
    Observable<Result<List<SkillBean>>> getSkillList(@FieldMap Map<String, Object> objectMap);

    @POST("user/skill/ExchangeAdd")
    @FormUrlEncoded
    Observable<Result> addExchange(@FieldMap Map<String, Object> objectMap);

    @POST("user/skill/SkillSetGoodAt")
    @FormUrlEncoded
    Observable<Result> setGoodAt(@FieldMap Map<String, Object> objectMap);

    @POST("user/skill/ExchangeLists")
    @FormUrlEncoded
    Observable<Result<SkillCenterDataBean>> getExchangeList(@FieldMap Map<String, Object> objectMap);

    @POST("user/skill/ExchangeThumbup")
    @FormUrlEncoded
    Observable<Result> thumbUpExchange(@FieldMap Map<String, Object> objectMap);

    @POST("user/skill/ExchangeComment")
    @FormUrlEncoded
    Observable<Result<String>> commentExchange(@FieldMap Map<String, Object> objectMap);

    @POST("user/skill/SkillListsGoodAt")
    @FormUrlEncoded
    Observable<Result<List<SkillBean>>> getGoodAtSkillList(@FieldMap Map<String, Object> objectMap);
}
