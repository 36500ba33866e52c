/*
 * Builds a Request for each PayApi call with BaseService helpers and returns the Observable of the
 * Retrofit-created PayService.
 */
package app.data.remote.impl;

import app.shop.core.api2.remote.service.PayService;
import app.net.request.BaseService;
import com.quanovio.app.base.model.http.bean.Request;
import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.pojo.OrderPayRule;
import com.quanovio.app.pojo.PayParams;
import com.quanovio.app.pojo.RechargeWay;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class PayApiImpl extends BaseService implements PayApi {
    public PayService payService = retrofit.create(PayService.class);

    @Override
    public Observable<Result<UserInfo>> findUserByName(String token, String uname) {
        // uname is sent under the key username.
        Request request = buildRequest(new String[]{"username"}, new String[]{uname});
        return payService.findUserByName(request.map);
    }

    @Override
    public Observable<Result<List<City>>> listCities(String pCode, String pLevel) {
        // pCode is sent under code and pLevel under level, paired by array position.
        Request request = buildRequest(new String[]{"code", "level"}, new String[]{pCode, pLevel});
        return payService.listCities(request.map);
    }

    @Override
    public Observable<Result<OrderPayRule>> getPayRule(String tName, String outIds) {
        // tName is sent under tname and outIds under ids.
        Request info = buildRequest(new String[]{"tname", "ids"}, new String[]{tName, outIds});
        return payService.getPayRule(info.map);
    }

    @Override
    public Observable<Result<RechargeWay.RecharRule>> getRechargeRules() {
        // Sends the fixed value app under type, so callers supply nothing.
        Request request = buildRequest(new String[]{"type"}, new String[]{"app"});
        return payService.getRechargeRules(request.map);
    }

    @Override
    public Observable<Result> queryPayStatus(String payNo) {
        // payNo is sent under pay_no.
        Request request = buildRequest(new String[]{"pay_no"}, new String[]{payNo});
        return payService.queryPayStatus(request.map);
    }

    @Override
    public Observable<Result<PayParams>> createPayment(Map parms) {
        // The caller's Map supplies all keys and values.
        Request request = buildMapRequest(parms);
        return payService.createPayment(request.map);
    }

    @Override
    public Observable<Result<PayParams>> preparePayment(RechargeWay way){
        // The whole RechargeWay bean is turned into the request map.
        Request request = buildBeanRequest(way);
        return payService.preparePayment(request.map);
    }
}
