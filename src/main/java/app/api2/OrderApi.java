package app.api2;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.pojo.Evaluation;
import com.quanovio.app.pojo.LogisticsBean;
import com.quanovio.app.pojo.Order;
import com.quanovio.app.pojo.OrderRejectInfo;
import com.quanovio.app.pojo.ReEvaluationData;

import h.a.q;

import java.util.List;
import java.util.Map;

/**
 * Order endpoints; each call returns a q of Result that performs the request once subscribed.
 */
public interface OrderApi {
    q<Result<Order>> listOrders(String page, String orderStatus, String active);

    /**
     * The second argument travels as the "supply" request field.
     */
    q<Result<Order.OrderDetail>> getOrderDetail(String id, String supply);

    q<Result> payOrder(String id, String payPwd);

    q<Result> cancelOrder(String orderId);

    q<Result> closeOrder(String orderId);

    q<Result<LogisticsBean>> getLogistics(String orderId);

    q<Result> confirmReceipt(String orderId);

    /**
     * Raw Map; its entries become request fields unchanged.
     */
    q<Result> submitOrder(Map parms);

    q<Result<List<OrderRejectInfo.RejectReason>>> getRejectReasons();

    q<Result> applyReject(OrderRejectInfo orderRejectInfo);

    q<Result> submitEvaluation(Evaluation evaluation);
    q<Result> submitReEvaluation(ReEvaluationData reEvaluationData);
}
