/*
 * Declares the payment calls: user lookup by name, city listing by code and level, the pay rule
 * for a name and ids, recharge rules, pay status by pay number, and creating or preparing a
 * payment. PayApiImpl implements them through Retrofit.
 */
package app.data.remote.impl;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.pojo.OrderPayRule;
import com.quanovio.app.pojo.PayParams;
import com.quanovio.app.pojo.RechargeWay;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface PayApi {
    Observable<Result<UserInfo>> findUserByName(String token, String uname);

    Observable<Result<List<City>>> listCities(String pCode, String pLevel) ;

    Observable<Result<OrderPayRule>> getPayRule(String tName, String outIds);

    Observable<Result<RechargeWay.RecharRule>> getRechargeRules();

    Observable<Result> queryPayStatus(String payNo) ;

    Observable<Result<PayParams>> createPayment(Map parms);

    Observable<Result<PayParams>> preparePayment(RechargeWay rechargeWay);
}
