/*
 * Declares the user endpoints as form-encoded POSTs, each map entry sent as one form field, with
 * paths resolved against whichever Retrofit creates the interface. UserRepository creates it from
 * both the primary and the secondary Retrofit, so the same path can reach two base URLs.
 */
package app.mall.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserService {

    //充值信息:
    @FormUrlEncoded
    @POST("user/electvoucher/UserGetRechargeInfo")
    Observable<BaseEntity> getRechargeInfo(@FieldMap Map<String, Object> param);

    /**
     * The first of five endpoints under user/password; setPwdQuestion at the end is the fifth.
     */
    @FormUrlEncoded
    @POST("user/password/CheckPwdQuestion")
    Observable<BaseEntity> checkPwdQuestion(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/password/CheckSet")
    Observable<BaseEntity> checkSet(@FieldMap Map<String, Object> param);

    /**
     * Under basic/atvert, like ShopService.getBannerList.
     */
    @FormUrlEncoded
    @POST("basic/atvert/GetActive")
    Observable<BaseEntity> getActive(@FieldMap Map<String, Object> param);

    /**
     * Shares the user/phonenumber prefix with login.
     */
    @FormUrlEncoded
    @POST("user/phonenumber/GetAuthInfo")
    Observable<BaseEntity> getAuthInfo(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/password/GetPwdQuestionDefault")
    Observable<BaseEntity> getPwdQuestionDefault(@FieldMap Map<String, Object> param);

    /**
     * getPopup and receiveRedPacket are the only endpoints under the yxd prefix.
     */
    @FormUrlEncoded
    @POST("yxd/zpopup/Popup")
    Observable<BaseEntity> getPopup(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/electvoucher/UserOutLogs")
    Observable<BaseEntity> getUserOutLogs(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/password/GetPwdQuestion")
    Observable<BaseEntity> getPwdQuestion(@FieldMap Map<String, Object> param);

    /**
     * Reached only through the instance built from ApiConfig's secondary Retrofit, via
     * UserRepository.secondUserService.
     */
    @FormUrlEncoded
    @POST("supply/supply/GetSupplyInfo")
    Observable<BaseEntity> getSupplyInfo(@FieldMap Map<String, Object> param);

    /**
     * Shares user/electvoucher with getRechargeInfo and getUserOutLogs.
     */
    @FormUrlEncoded
    @POST("user/electvoucher/UserWithDraw")
    Observable<BaseEntity> withdraw(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/area/GetAllArea")
    Observable<BaseEntity> getAllArea(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/user/Myservice")
    Observable<BaseEntity> getMyService(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/phonenumber/Login")
    Observable<BaseEntity> login(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("yxd/zredpacket/DoReceive")
    Observable<BaseEntity> receiveRedPacket(@FieldMap Map<String, Object> param);

    //设置问题
    @FormUrlEncoded
    @POST("user/password/SetPwdQuestion")
    Observable<BaseEntity> setPwdQuestion(@FieldMap Map<String, Object> param);
}
