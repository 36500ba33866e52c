/*
 * Holds the state behind an approval screen as four observable values: the approval state fetched
 * through UserApi, two image URLs produced by ImageStore.compressOne, and the result of submitting
 * approval info. Each public method starts an asynchronous call, and only its success path writes
 * the matching LiveData, which observers then receive. The two image methods are independent, so
 * either image can be uploaded again without affecting the other.
 */
package d.s.a.z.approve;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.util.Log;

import com.quanovio.app.pojo.ApproveInfo;
import com.quanovio.app.pojo.ApproveState;

import app.api2.UserApi;
import app.core.AppContext;
import app.util.ImageStore;
import core.shared.app.util.callback.UploadCallback;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.base.BaseViewModel;

import java.util.Map;

public class AuthenticationViewModel extends BaseViewModel {

    /**
     * The callbacks write these values with setValue, which must run on the main thread.
     */
    public MutableLiveData<ApproveState> approveState;
    public MutableLiveData<String>       firstImageUrl;
    public MutableLiveData<String>       secondImageUrl;
    public MutableLiveData<Object> submitResult;

    private UserApi repository = UserApi.getInstance();

    public AuthenticationViewModel(Application application) {
        super(application);

        this.approveState = new MutableLiveData<>();
        this.firstImageUrl = new MutableLiveData<>();
        this.secondImageUrl = new MutableLiveData<>();
        this.submitResult = new MutableLiveData<>();
    }

    public void loadApproveState(Map<String, Object> params){
        // A null result is ignored, so observers keep the last state they received.
        this.repository.getApproveInfo(params, new ApiCallback<ApproveState>(this, true) {
            @Override
            public void onSuccess(ApproveState approveState) {
                if (approveState != null) {
                    AuthenticationViewModel.this.approveState.setValue(approveState);
                }
            }
        });
    }

    public void uploadSecondImage(String storeId, String serviceUrl) {
        Log.i("AuthenticationViewModel", "updateImage: " + serviceUrl);
        // The application context is passed rather than a screen context. The resulting string
        // replaces the second image value, and the first image method mirrors this for
        // firstImageUrl.
        ImageStore.compressOne(AppContext.getContext(), storeId, serviceUrl, new UploadCallback() {
            @Override
            public void onResult(String s) {
                secondImageUrl.setValue(s);
            }

        });
    }

    public void uploadFirstImage(String storeId, String serviceUrl) {
        Log.i("AuthenticationViewModel", "updateImage: " + serviceUrl);
        ImageStore.compressOne(AppContext.getContext(), storeId, serviceUrl, new UploadCallback() {
            @Override
            public void onResult(String s) {
                firstImageUrl.setValue(s);
            }

        });
    }

    public void submitApprove(ApproveInfo approveInfo) {
        // Whatever the call returns on success is published unchanged, including null.
        this.repository.approveUser(approveInfo, new ApiCallback<Object>(this, true) {
            @Override
            public void onSuccess(Object o) {
                AuthenticationViewModel.this.submitResult.setValue(o);
            }
        });
    }


}
