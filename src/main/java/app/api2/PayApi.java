/*
 * Lazily created singleton presenter that relays payment, recharge and a few lookup calls to a
 * PayApiImpl service. Each public method asks the service for the request matching its arguments
 * and hands it, with the caller's Consumer, to the inherited subscribe, so results reach the
 * caller only through that Consumer. paymentService is set once in the constructor and shared by
 * every call on the instance.
 */
package app.api2;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.pojo.OrderPayRule;
import com.quanovio.app.pojo.PayParams;
import com.quanovio.app.pojo.RechargeWay;

import app.core.AppContext;
import app.data.remote.impl.PayApiImpl;
import app.data.remote.impl.WithdrawalServiceImpl;
import app.shop.core.base.mvp.BasePresenter;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class PayApi extends BasePresenter {
    public static PayApi instance;

    public PayApi() {
        AppContext appContext = AppContext.getInstance();
        appContext.getApplicationContext();
        new WithdrawalServiceImpl();
        paymentService = new PayApiImpl();
    }

    /**
     * Double-checked locking: the first call builds the instance inside the class lock, and every
     * later call returns that same object.
     */
    public static PayApi getInstance() {
        if (instance == null) {
            synchronized (PayApi.class) {
                if (instance == null) {
                    instance = new PayApi();
                }
            }
        }
        return instance;
    }

    /**
     * Fully qualified because the simple name PayApi already means this class.
     */
    public app.data.remote.impl.PayApi paymentService;

    //提交支付参数
    public void submitPayParams(Map params, Consumer<Result<PayParams>> callback) {
        subscribe(paymentService.createPayment(params), callback);
    }

    //获取支付结果
    public void getPayResult(String orderNo, Consumer<Result> callback) {
        subscribe(paymentService.queryPayStatus(orderNo), callback);
    }

    //充值接口
    public void recharge(RechargeWay recharge, Consumer<Result<PayParams>> callback) {
        subscribe(paymentService.preparePayment(recharge), callback);
    }

    public void getRechargeRules(Consumer<Result<RechargeWay.RecharRule>> callback) {
        subscribe(paymentService.getRechargeRules(), callback);
    }

    //获取订单支付规则
    public void getOrderPayRule(String orderId, String merchantTypeId, Consumer<Result<OrderPayRule>> callback) {
        subscribe(paymentService.getPayRule(orderId, merchantTypeId), callback);
    }

    /**
     * Raw Consumer, so the result type is not checked at compile time.
     */
    public void listCities(String pCode, String pLevel, Consumer callback) {
        subscribe(paymentService.listCities(pCode, pLevel), callback);
    }

    public void findUserByName(String token, String uname, Consumer callback) {
        subscribe(paymentService.findUserByName(token, uname), callback);
    }
}
