package d.s.a.z.approve;

import a.m.o_2;

import android.app.Application;
import android.util.Log;

import com.quanovio.app.pojo.ApproveInfo;
import com.quanovio.app.pojo.ApproveState;

import app.api2.UserApi;
import app.core.AppContext;
import app.util.ImageStore;
import com.shop.app.util.upload.UploadCallback;
import com.shop.app.net.api.service.callback.ApiCallback;
import com.shop.app.base.viewmodel.BaseViewModel;

import java.util.Map;

/**
 * Holds the state and results of the user authentication flow, one observable per step.
 */
public class AuthenticationViewModel extends BaseViewModel {

    public o_2<ApproveState> approveState;
    public o_2<String>       firstImageUrl;
    public o_2<String>       secondImageUrl;
    public o_2<Object> submitResult;

    private UserApi repository = UserApi.getInstance();

    public AuthenticationViewModel(Application application) {
        super(application);

        this.approveState = new o_2<>();
        this.firstImageUrl = new o_2<>();
        this.secondImageUrl = new o_2<>();
        this.submitResult = new o_2<>();
    }

    public void loadApproveState(Map<String, Object> params){
        this.repository.getApproveInfo(params, new ApiCallback<ApproveState>(this, true) {
            @Override
            public void onSuccess(ApproveState approveState) {
                // A null state is dropped, so observers keep the previous value instead of
                // receiving null.
                if (approveState != null) {
                    AuthenticationViewModel.this.approveState.b(approveState);
                }
            }
        });
    }

    public void uploadSecondImage(String storeId, String serviceUrl) {
        Log.i("AuthenticationViewModel", "updateImage: " + serviceUrl);
        // The compressed or uploaded result goes to secondImageUrl; the two upload methods differ
        // only in which holder receives it, so each image slot is fed independently.
        ImageStore.compressOne(AppContext.getContext(), storeId, serviceUrl, new UploadCallback() {
            @Override
            public void onResult(String s) {
                secondImageUrl.b(s);
            }

        });
    }

    public void uploadFirstImage(String storeId, String serviceUrl) {
        Log.i("AuthenticationViewModel", "updateImage: " + serviceUrl);
        ImageStore.compressOne(AppContext.getContext(), storeId, serviceUrl, new UploadCallback() {
            @Override
            public void onResult(String s) {
                firstImageUrl.b(s);
            }

        });
    }

    public void submitApprove(ApproveInfo approveInfo) {
        // Any success payload, including null, is posted to submitResult so observers know the
        // submit finished.
        this.repository.approveUser(approveInfo, new ApiCallback<Object>(this, true) {
            @Override
            public void onSuccess(Object o) {
                AuthenticationViewModel.this.submitResult.b(o);
            }
        });
    }


}
