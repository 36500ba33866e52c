/*
 * Fields are built when a repository is constructed: userService from ApiConfig's primary Retrofit
 * and secondUserService from the secondary one. Each method returns a BaseEntity stream, and its
 * request begins only when the stream is subscribed.
 */
package app.mall.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.Map;

import lib.shared.base.core.http.request.config.ApiConfig;

/**
 * Wraps UserService calls: each method signs the caller's map through ParamsHelper, then
 * subscribes on the Schedulers.io() scheduler, so the returned stream does its network work off the
 * calling thread.
 */
public class UserRepository {

    public ParamsHelper paramsHelper = new ParamsHelper();
    /**
     * Shared by every method except getSupplyInfo and built once per repository.
     */
    public UserService userService = ApiConfig.getInstance().getPrimaryRetrofit().create(UserService.class);
    public UserService secondUserService = ApiConfig.getInstance().getSecondaryRetrofit().create(UserService.class);


    public UserRepository() {
        UserService thirdUserService = ApiConfig.getInstance().getTertiaryRetrofit().create(UserService.class);
    }

    /**
     * Posts to user/electvoucher/UserGetRechargeInfo; withdraw and getUserOutLogs use the same
     * prefix.
     */
    public Observable<BaseEntity> getRechargeInfo(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.getRechargeInfo(param2).subscribeOn(Schedulers.io());
    }

    /**
     * checkPwdQuestion, checkSet, getPwdQuestion, getPwdQuestionDefault and setPwdQuestion all
     * post under user/password.
     */
    public Observable<BaseEntity> checkPwdQuestion(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.checkPwdQuestion(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> checkSet(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.checkSet(param2).subscribeOn(Schedulers.io());
    }

    /**
     * Posts to basic/atvert/GetActive, the prefix ShopRepository.getBannerList also uses.
     */
    public Observable<BaseEntity> getActive(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.getActive(param2).subscribeOn(Schedulers.io());
    }

    /**
     * getAuthInfo and login both post under user/phonenumber.
     */
    public Observable<BaseEntity> getAuthInfo(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.getAuthInfo(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getPwdQuestionDefault(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.getPwdQuestionDefault(param2).subscribeOn(Schedulers.io());
    }


    /**
     * Posts to yxd/zpopup/Popup; receiveRedPacket is the only other call under the yxd prefix.
     */
    public Observable<BaseEntity> getPopup(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.getPopup(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getUserOutLogs(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.getUserOutLogs(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getPwdQuestion(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.getPwdQuestion(param2).subscribeOn(Schedulers.io());
    }

    /**
     * The only call sent through secondUserService, so a change to the secondary Retrofit's base
     * URL affects this call and none of the other user calls.
     */
    public Observable<BaseEntity> getSupplyInfo(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return secondUserService.getSupplyInfo(param2).subscribeOn(Schedulers.io());
    }

    /**
     * Posts to user/electvoucher/UserWithDraw, with the signed map sent as form fields.
     */
    public Observable<BaseEntity> withdraw(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.withdraw(param2).subscribeOn(Schedulers.io());
    }

    /**
     * Posts to basic/area/GetAllArea; ShopRepository.getChildArea uses basic/area/GetChildArea.
     */
    public Observable<BaseEntity> getAllArea(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.getAllArea(param2).subscribeOn(Schedulers.io());
    }


    /**
     * Posts to user/user/Myservice.
     */
    public Observable<BaseEntity> getMyService(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.getMyService(param2).subscribeOn(Schedulers.io());
    }

    /**
     * As with every call here, the login map is signed first, and the caller's raw map is not the
     * one sent.
     */
    public Observable<BaseEntity> login(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.login(param2).subscribeOn(Schedulers.io());
    }

    /**
     * Posts to yxd/zredpacket/DoReceive.
     */
    public Observable<BaseEntity> receiveRedPacket(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.receiveRedPacket(param2).subscribeOn(Schedulers.io());
    }

    /**
     * Posts to user/password/SetPwdQuestion and pairs with getPwdQuestion, which uses the same
     * prefix.
     */
    public Observable<BaseEntity> setPwdQuestion(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return userService.setPwdQuestion(param2).subscribeOn(Schedulers.io());
    }

}
