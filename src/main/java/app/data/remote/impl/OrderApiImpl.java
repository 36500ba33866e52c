/*
 * Turns each OrderApi call into a Request built with BaseService helpers and passes that Request's
 * map to the Retrofit-created OrderService. Positional calls pair a key array with a value array,
 * while Map and bean arguments go through buildMapRequest and buildBeanRequest. Each method
 * returns the service's Observable with no operators added.
 */
package app.data.remote.impl;

import app.api2.OrderApi;
import app.shop.core.api2.remote.service.OrderService;
import app.net.request.BaseService;
import app.crypto.PasswordEncoder;
import com.quanovio.app.base.model.http.bean.Request;
import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.pojo.Evaluation;
import com.quanovio.app.pojo.LogisticsBean;
import com.quanovio.app.pojo.Order;
import com.quanovio.app.pojo.OrderRejectInfo;
import com.quanovio.app.pojo.ReEvaluationData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class OrderApiImpl extends BaseService implements OrderApi {
    /**
     * This initializer uses the retrofit field from BaseService; Java finishes the superclass
     * construction before subclass field initializers run, so BaseService must have set retrofit
     * by then.
     */
    public OrderService orderService = retrofit.create(OrderService.class);

    @Override
    public Observable<Result<Order>> listOrders(String page, String orderStatus, String active) {
        // Keys and values pair up by position, so page goes under page, orderStatus under
        // orderStatus and active under active; reordering only one of the arrays would send values
        // under the wrong keys.
        Request request = buildRequest(new String[]{"page", "orderStatus", "active"},new String[]{page, orderStatus, active});
        return orderService.listOrders(request.map);
    }

    @Override
    public Observable<Result<Order.OrderDetail>> getOrderDetail(String id, String isbbc) {
        // The isbbc argument is sent under the key supply.
        Request request = buildRequest(new String[]{"id", "supply"}, new String[]{id, isbbc});
        return orderService.getOrderDetail(request.map);
    }

    @Override
    public Observable<Result> confirmReceipt(String id, String pwd) {
        // the payment password is sent in encoded form
        String encodedPwd = PasswordEncoder.encode(pwd);

        // Only encodedPwd enters the map, under pay_pwd; the raw pwd is never put in the request.
        Request request = buildRequest(new String[]{"id", "pay_pwd"}, new String[]{id, encodedPwd});
        return orderService.confirmReceipt(request.map);
    }


    @Override
    public Observable<Result<LogisticsBean>> getLogistics(String orderId) {
        // Logistics, cancel, remind and refund all send the order id under the single key "id".
        Request request = buildRequest(new String[]{"id"}, new String[]{orderId});
        return orderService.getLogistics(request.map);
    }

    @Override
    public Observable<Result> cancelOrder(String id) {
        Request request = buildRequest(new String[]{"id"}, new String[]{id});
        return orderService.cancelOrder(request.map);
    }

    @Override
    public Observable<Result> submitOrder(Map parms) {
        // The caller's Map supplies every key and value for the order submission.
        Request request = buildMapRequest(parms);
        return orderService.submitOrder(request.map);
    }

    @Override
    public Observable<Result> remindSeller(String orderId) {
        Request request = buildRequest(new String[]{"id"}, new String[]{orderId});
        return orderService.remindSeller(request.map);

    }

    @Override
    public Observable<Result> requestRefund(String id) {
        Request request = buildRequest(new String[]{"id"}, new String[]{id});
        return orderService.requestRefund(request.map);
    }

    @Override
    public Observable<Result<List<OrderRejectInfo.RejectReason>>> getRejectReasons() {
        // Both arrays are null because this call sends no parameters of its own.
        Request request = buildRequest(null, null);
        return orderService.getRejectReasons(request.map);
    }

    @Override
    public Observable<Result> applyReject(OrderRejectInfo orderRejectInfo) {
        // The whole OrderRejectInfo bean goes to buildBeanRequest, and the map it produces is what
        // gets sent; the two evaluation calls below work the same way.
        Request request = buildBeanRequest(orderRejectInfo);
        return orderService.applyReject(request.map);
    }

    @Override
    public Observable<Result> submitEvaluation(Evaluation evaluation) {
        Request request = buildBeanRequest(evaluation);
        return orderService.submitEvaluation(request.map);
    }

    @Override
    public Observable<Result> submitReEvaluation(ReEvaluationData reEvaluationData) {
        Request request =buildBeanRequest(reEvaluationData);
        return orderService.submitReEvaluation(request.map);
    }

}
