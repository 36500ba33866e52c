package app.mall.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;

import h.a.q;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every call is a form-encoded POST whose fields come from the map, so each value is sent as a
 * form field rather than as JSON.
 */
public interface UserService {

    //充值信息:
    @FormUrlEncoded
    @POST("user/electvoucher/UserGetRechargeInfo")
    q<BaseEntity> getRechargeInfo(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/password/CheckPwdQuestion")
    q<BaseEntity> checkPwdQuestion(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/password/CheckSet")
    q<BaseEntity> checkSet(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/atvert/GetActive")
    q<BaseEntity> getActive(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/phonenumber/GetAuthInfo")
    q<BaseEntity> getAuthInfo(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/password/GetPwdQuestionDefault")
    q<BaseEntity> getPwdQuestionDefault(@FieldMap Map<String, Object> param);

    /**
     * This path, and receiveRedPacket's, sit under a different prefix from the user paths but
     * resolve against the same base URL as the rest.
     */
    @FormUrlEncoded
    @POST("yxd/zpopup/Popup")
    q<BaseEntity> getPopup(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/electvoucher/UserOutLogs")
    q<BaseEntity> getUserOutLogs(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/password/GetPwdQuestion")
    q<BaseEntity> getPwdQuestion(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("supply/supply/GetSupplyInfo")
    q<BaseEntity> getSupplyInfo(@FieldMap Map<String, Object> param);

    /**
     * Withdraw shares the user/electvoucher prefix with the recharge and out-log calls.
     */
    @FormUrlEncoded
    @POST("user/electvoucher/UserWithDraw")
    q<BaseEntity> withdraw(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/area/GetAllArea")
    q<BaseEntity> getAllArea(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/user/Myservice")
    q<BaseEntity> getMyService(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/phonenumber/Login")
    q<BaseEntity> login(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("yxd/zredpacket/DoReceive")
    q<BaseEntity> receiveRedPacket(@FieldMap Map<String, Object> param);

    //设置问题
    @FormUrlEncoded
    @POST("user/password/SetPwdQuestion")
    q<BaseEntity> setPwdQuestion(@FieldMap Map<String, Object> param);
}
