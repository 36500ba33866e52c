package d.s.a.z.upload;

import a.m.o_2;

import android.app.Application;

import com.shop.app.net.api.service.ApiService;
import com.shop.app.net.api.service.callback.ApiCallback;
import com.shop.app.base.viewmodel.BaseViewModel;

/**
 * Exposes the response of a single request as a String in result.
 */
public class UploadViewModel extends BaseViewModel {

    private ApiService repository = null;
    public o_2<String> result;

    public UploadViewModel(Application application) {
        super(application);
        this.repository = ApiService.getInstance();
        this.result = new o_2<>();
    }

    public void loadData(String imageUrl) {
        // Only success is forwarded; failures are handled by ApiCallback, and result keeps its
        // last value.
        repository.request(imageUrl, new ApiCallback<String>(this, true) {
            @Override
            public void onSuccess(String s) {
                result.b(s);
            }
        });
    }

}
