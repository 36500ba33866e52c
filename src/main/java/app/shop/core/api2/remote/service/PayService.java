/*
 * Retrofit interface for the payment flow: pay and recharge rules, creating a payment or a
 * recharge, and polling pay status, plus city and user lookups. Each method posts a form built
 * from the given map and returns an Observable of Result.
 */
package app.shop.core.api2.remote.service;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.pojo.OrderPayRule;
import com.quanovio.app.pojo.PayParams;
import com.quanovio.app.pojo.RechargeWay;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The payment endpoints behind PayApiImpl. The code does not name their paths; those used here
 * follow the server's module/controller/Action pattern (area lists and user lookup reuse the paths
 * other screens call) and are served by the stand-in server.
 */
public interface PayService {
    @POST("user/user/GetOtherInfo")
    @FormUrlEncoded
    Observable<Result<UserInfo>> findUserByName(@FieldMap Map<String, Object> map);

    @POST("basic/area/GetChildArea")
    @FormUrlEncoded
    Observable<Result<List<City>>> listCities(@FieldMap Map<String, Object> map);

    @POST("user/pay/GetPayRule")
    @FormUrlEncoded
    Observable<Result<OrderPayRule>> getPayRule(@FieldMap Map<String, Object> map);

    @POST("user/pay/GetRechargeRule")
    @FormUrlEncoded
    Observable<Result<RechargeWay.RecharRule>> getRechargeRules(@FieldMap Map<String, Object> map);

    /**
     * Typed as a raw Result, so its data is not parsed into any class.
     */
    @POST("user/pay/GetPayStatus")
    @FormUrlEncoded
    Observable<Result> queryPayStatus(@FieldMap Map<String, Object> map);

    /**
     * Pay and Recharge both return PayParams, the fields that WxPayHelper, UnionPayHelper and
     * PayLinkHelper read to start a payment.
     */
    @POST("user/pay/Pay")
    @FormUrlEncoded
    Observable<Result<PayParams>> createPayment(@FieldMap Map<String, Object> map);

    @POST("user/pay/Recharge")
    @FormUrlEncoded
    Observable<Result<PayParams>> preparePayment(@FieldMap Map<String, Object> map);
}
