/*
 * A shared OrderApi implementation that forwards every call, with unchanged arguments and return
 * value, to an OrderApiImpl built in its constructor. OrderRepository obtains it through
 * getInstance and subscribes a callback to each Observable it returns. Building the delegate also
 * constructs a WithdrawalServiceImpl, which creates its Retrofit services.
 */
package app.api2;

import app.data.remote.impl.ApiTag;
import app.data.remote.impl.OrderApiImpl;
import app.data.remote.impl.WithdrawalServiceImpl;
import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.pojo.Evaluation;
import com.quanovio.app.pojo.LogisticsBean;
import com.quanovio.app.pojo.Order;
import com.quanovio.app.pojo.OrderRejectInfo;
import com.quanovio.app.pojo.ReEvaluationData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class OrderApiDelegate implements OrderApi, ApiTag{
    /**
     * This field is public and non-final; it is set once in the constructor and read by every
     * forwarding method below.
     */
    public OrderApi orderApi = null;
    public static OrderApiDelegate instance;
   /**
    * The second check under the lock keeps racing first callers from each building a delegate. The
    * lock is the OrderRepository class object, the same one OrderRepository.getInstance holds
    * while its constructor calls this method; Java monitors are reentrant, so that nested lock
    * succeeds.
    */
   public static OrderApiDelegate getInstance(){
       if (instance == null) {
           synchronized (OrderRepository.class) {
               if (instance == null) {
                   instance = new OrderApiDelegate();
               }
           }
       }
       return instance;
   }
    public OrderApiDelegate() {
        orderApi = new OrderApiImpl();
        new WithdrawalServiceImpl();

    }
    /**
     * The isbbc argument becomes OrderApi's supply parameter.
     */
    @Override
    public Observable<Result<Order.OrderDetail>> getOrderDetail(String id, String isbbc) {
        return orderApi.getOrderDetail(id,isbbc);
    }

    @Override
    public Observable<Result> confirmReceipt(String id, String pwd) {
        return orderApi.confirmReceipt(id,pwd);
    }

    @Override
    public Observable<Result<LogisticsBean>> getLogistics(String orderId) {
        return orderApi.getLogistics(orderId);
    }

    @Override
    public Observable<Result> cancelOrder(String id) {
        return orderApi.cancelOrder(id);
    }

    @Override
    public Observable<Result> submitOrder(Map parms) {
        return orderApi.submitOrder(parms);
    }

    @Override
    public Observable<Result> remindSeller(String orderId) {
        return orderApi.remindSeller(orderId);
    }

    @Override
    public Observable<Result<List<OrderRejectInfo.RejectReason>>> getRejectReasons() {
        return orderApi.getRejectReasons();
    }

    @Override
    public Observable<Result<Order>> listOrders(String page, String orderStatus, String active) {
        return orderApi.listOrders(page,orderStatus,active);
    }

    @Override
    public Observable<Result> requestRefund(String id){
        return orderApi.requestRefund(id);
    }

    @Override
    public Observable<Result> applyReject(OrderRejectInfo orderRejectInfo) {
        return orderApi.applyReject(orderRejectInfo);
    }

    @Override
    public Observable<Result> submitEvaluation(Evaluation evaluation) {
        return orderApi.submitEvaluation(evaluation);
    }

    @Override
    public Observable<Result> submitReEvaluation(ReEvaluationData reEvaluationData) {
        return orderApi.submitReEvaluation(reEvaluationData);
    }

}
