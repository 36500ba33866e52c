/*
 * Looks up and redeems a ticket by its code through FavoriteRepository. Each method sends the code
 * as ticket_no and publishes the success payload to its own LiveData: queryCoupon to couponInfo,
 * redeemCoupon to redeemResult. Only onSuccess is overridden, so a failed call leaves both
 * LiveData values unchanged.
 */
package app.coupon;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.quanovio.app.mall.bean.QuanMaInfoBean;

import app.mall.api.FavoriteRepository;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.base.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class CouponViewModel extends BaseViewModel {

    public MutableLiveData<QuanMaInfoBean> couponInfo = new MutableLiveData<>();
    public MutableLiveData<Object> redeemResult = new MutableLiveData<>();

    public FavoriteRepository api;

    public CouponViewModel(Application app) {
        super(app);
        api = FavoriteRepository.getInstance();
    }

    public void queryCoupon(String couponCode) {
        Map<String, String> params = new HashMap<>();
        params.put("ticket_no", couponCode);

        api.getTicketInfo(params, new ApiCallback<QuanMaInfoBean>(this, true) {
            @Override
            public void onSuccess(QuanMaInfoBean data) {
                // setValue, so this callback has to run on the main thread, as LiveData requires.
                couponInfo.setValue(data);
            }
        });
    }

    public void redeemCoupon(String couponCode) {
        Map<String, String> params = new HashMap<>();
        params.put("ticket_no", couponCode);

        api.useTicket(params, new ApiCallback<Object>(this, true) {
            @Override
            public void onSuccess(Object data) {
                // The payload is forwarded as is; observers learn of a redeem only through this
                // value.
                redeemResult.setValue(data);
            }
        });
    }
}
