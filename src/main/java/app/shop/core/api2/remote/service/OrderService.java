/*
 * Retrofit interface for the buyer's order, refund and evaluation calls; each method posts its map
 * as a form body and returns an Observable of the Result envelope. Nothing is sent until the
 * Observable is subscribed, and the map supplies every field name.
 */
package app.shop.core.api2.remote.service;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.pojo.LogisticsBean;
import com.quanovio.app.pojo.Order;
import com.quanovio.app.pojo.OrderRejectInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The buyer's order endpoints. The paths follow the server's buyer/order naming.
 */
public interface OrderService {

    /**
     * The list and detail calls are typed, so Result carries an Order or an Order.OrderDetail; the
     * action calls below use a raw Result, whose data stays untyped.
     */
    @FormUrlEncoded
    @POST("buyer/order/Lists")
    Observable<Result<Order>> listOrders(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("buyer/order/Info")
    Observable<Result<Order.OrderDetail>> getOrderDetail(@FieldMap Map<String, Object> params);

    /** Confirm receipt (id, pay_pwd). */
    @FormUrlEncoded
    @POST("buyer/order/ConfirmReceipt")
    Observable<Result> confirmReceipt(@FieldMap Map<String, Object> params);

    /** Remind the seller to ship (id). */
    @FormUrlEncoded
    @POST("buyer/order/Remind")
    Observable<Result> remindSeller(@FieldMap Map<String, Object> params);

    /** Ask a refund (id). */
    @FormUrlEncoded
    @POST("buyer/order/Refund")
    Observable<Result> requestRefund(@FieldMap Map<String, Object> params);

    /** Cancel an unpaid order (id). */
    @FormUrlEncoded
    @POST("buyer/order/Cancel")
    Observable<Result> cancelOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("buyer/order/Logistics")
    Observable<Result<LogisticsBean>> getLogistics(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("buyer/order/Create")
    Observable<Result> submitOrder(@FieldMap Map<String, Object> params);

    /**
     * Reasons and Apply are under buyer/refund/, not buyer/order/, though they are declared here;
     * Reasons yields a list of reject reasons.
     */
    @FormUrlEncoded
    @POST("buyer/refund/Reasons")
    Observable<Result<List<OrderRejectInfo.RejectReason>>> getRejectReasons(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("buyer/refund/Apply")
    Observable<Result> applyReject(@FieldMap Map<String, Object> params);

    /**
     * Add posts a first evaluation and Append a further one on an evaluation already made.
     */
    @FormUrlEncoded
    @POST("buyer/evaluate/Add")
    Observable<Result> submitEvaluation(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("buyer/evaluate/Append")
    Observable<Result> submitReEvaluation(@FieldMap Map<String, Object> params);
}
