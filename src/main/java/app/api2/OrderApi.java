/*
 * Declares the order calls, each returning an Observable of Result: listing, detail, receipt
 * confirmation with a pay password, refund, seller reminder, logistics, cancel, submission, reject
 * reasons and reject application, and first and follow-up evaluations. OrderApiDelegate forwards
 * these to OrderApiImpl, which builds a request map for each.
 */
package app.api2;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.pojo.Evaluation;
import com.quanovio.app.pojo.LogisticsBean;
import com.quanovio.app.pojo.Order;
import com.quanovio.app.pojo.OrderRejectInfo;
import com.quanovio.app.pojo.ReEvaluationData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface OrderApi {
    Observable<Result<Order>> listOrders(String page, String orderStatus, String active);

    /**
     * OrderApiImpl sends the second argument under the key supply.
     */
    Observable<Result<Order.OrderDetail>> getOrderDetail(String id, String supply);

    Observable<Result> confirmReceipt(String id, String payPwd);

    Observable<Result> requestRefund(String orderId);

    Observable<Result> remindSeller(String orderId);

    Observable<Result<LogisticsBean>> getLogistics(String orderId);

    Observable<Result> cancelOrder(String orderId);

    Observable<Result> submitOrder(Map parms);

    Observable<Result<List<OrderRejectInfo.RejectReason>>> getRejectReasons();

    Observable<Result> applyReject(OrderRejectInfo orderRejectInfo);

    Observable<Result> submitEvaluation(Evaluation evaluation);
    Observable<Result> submitReEvaluation(ReEvaluationData reEvaluationData);
}
