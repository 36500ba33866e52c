/*
 * The callback-style entry point for order actions. Each method gets an Observable from the shared
 * OrderApiDelegate and passes it, together with the caller's Consumer, to subscribe, which is
 * inherited from BasePresenter. The repository is itself a lazily created singleton; its
 * constructor calls AppContext.getInstance().getApplicationContext() and then fetches the
 * delegate.
 */
package app.api2;

import app.core.AppContext;
import app.shop.core.base.mvp.BasePresenter;
import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.pojo.Evaluation;
import com.quanovio.app.pojo.LogisticsBean;
import com.quanovio.app.pojo.Order;
import com.quanovio.app.pojo.OrderRejectInfo;
import com.quanovio.app.pojo.ReEvaluationData;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class OrderRepository extends BasePresenter implements TagMarkerTwo, TagMarkerOne {
    public OrderApiDelegate orderApi;
    public static OrderRepository instance;

    /**
     * The unlocked check skips synchronization once the repository exists. Construction happens
     * while this class's monitor is held, and the nested OrderApiDelegate.getInstance locks that
     * same monitor again.
     */
    public static OrderRepository getInstance() {
        if (instance == null) {
            synchronized (OrderRepository.class) {
                if (instance == null) {
                    instance = new OrderRepository();
                }
            }
        }

        return instance;
    }

    public OrderRepository() {
        AppContext.getInstance().getApplicationContext();
        // The delegate is shared, so every repository call reaches the same OrderApiImpl.
        orderApi = OrderApiDelegate.getInstance();
    }

    /**
     * Nothing is returned: the Result arrives through the Consumer, and BasePresenter.subscribe
     * decides the threads and error path.
     */
    public void confirmReceipt(String id, String pwd, Consumer<Result> callback){
        subscribe(orderApi.confirmReceipt(id, pwd),callback);
    }

    public void requestRefund(String id, Consumer<Result> callback) {
        subscribe(orderApi.requestRefund(id), callback);
    }

    public void remindSeller(String id, Consumer<Result> callback) {
        subscribe(orderApi.remindSeller(id), callback);
    }



    public void getLogistics(String orderId,Consumer<Result<LogisticsBean>> callback){
        subscribe(orderApi.getLogistics(orderId),callback);
    }

    public void listOrders(String page, String orderStatus, String active, Consumer<Result<Order>> callback) {
        subscribe(orderApi.listOrders(page, orderStatus, active), callback);
    }

    public void cancelOrder(String id, Consumer<Result> callback) {
        subscribe(orderApi.cancelOrder(id), callback);
    }

    /**
     * Named rejectOrder here, but it calls applyReject on the delegate.
     */
    public void rejectOrder(OrderRejectInfo info, Consumer<Result> callback) {
        subscribe(orderApi.applyReject(info), callback);
    }

    public void getRejectReasons(Consumer<Result<List<OrderRejectInfo.RejectReason>>> callback) {
        subscribe(orderApi.getRejectReasons(), callback);
    }

    public void submitEvaluation(Evaluation evaluation, Consumer<Result> callback) {
        subscribe(orderApi.submitEvaluation(evaluation), callback);
    }

    /**
     * isbbc is passed on as the supply parameter.
     */
    public void getOrderDetail(String id, String isbbc, Consumer<Result<Order.OrderDetail>> callback) {
        subscribe(orderApi.getOrderDetail(id, isbbc), callback);
    }

    public void submitOrder(Map params, Consumer<Result> callback) {
        subscribe(orderApi.submitOrder(params), callback);
    }

    public void submitReEvaluation(ReEvaluationData data , Consumer<Result> callback){
        subscribe(orderApi.submitReEvaluation(data),callback);
    }
}
