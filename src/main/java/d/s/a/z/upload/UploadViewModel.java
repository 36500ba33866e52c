/*
 * Sends a request through the ApiService singleton with the given image URL and publishes the
 * returned string in result for observers.
 */
package d.s.a.z.upload;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.shop.app.net.api.service.ApiService;
import app.base.BaseViewModel;
import app.shop.core.net.http.request.callback.ApiCallback;

public class UploadViewModel extends BaseViewModel {

    private ApiService repository = null;
    public MutableLiveData<String> result;

    public UploadViewModel(Application application) {
        super(application);
        this.repository = ApiService.getInstance();
        this.result = new MutableLiveData<>();
    }

    public void loadData(String imageUrl) {
        repository.request(imageUrl, new ApiCallback<String>(this, true) {
            @Override
            public void onSuccess(String s) {
                // Each successful request overwrites result, so observers see only the latest
                // string delivered.
                result.setValue(s);
            }
        });
    }

}
