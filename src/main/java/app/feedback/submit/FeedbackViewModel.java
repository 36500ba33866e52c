/*
 * Sends a feedback entry through UserApi and publishes a non-null success payload to submitResult.
 * content, contact and imgStr go out under the keys content, contact and file, and show is passed
 * to ApiCallback along with this view model.
 */
package app.feedback.submit;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import app.api2.UserApi;

import app.shop.core.net.http.request.callback.ApiCallback;
import app.base.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class FeedbackViewModel extends BaseViewModel {

    public final UserApi userApi = UserApi.getInstance();
    public MutableLiveData<Object> submitResult = new MutableLiveData<>();

    public FeedbackViewModel(Application app) {
        super(app);
    }

    public void submitFeedback(String content, String contact, String imgStr, boolean show) {
        Map<String, String> params = new HashMap<>();
        params.put("contact", contact);
        params.put("content", content);
        params.put("file", imgStr);

        userApi.addFeedback(params, new ApiCallback<Object>(this, show) {
            @Override
            public void onSuccess(Object data) {
                // A null payload is dropped, so observers of submitResult only receive non-null
                // values from this method.
                if (data == null) {
                    return;
                }
                submitResult.setValue(data);
            }
        });
    }
}
