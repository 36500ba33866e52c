/*
 * Turns the publish form into the parameter map of user/fandom/Insert and reports the outcome on
 * publishResult, which the screen observes.
 */
package lib.common.app.module.publish.model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import app.api2.UserApi;
import app.base.BaseViewModel;
import app.shop.core.net.http.request.callback.ApiCallback;

/**
 * Posts a friend-circle entry (user/fandom/Insert). publishResult turns true on success and false
 * when the server refuses or the request fails, so the screen can let the user try again.
 */
public class PublishViewModel extends BaseViewModel {
    public UserApi userApi = UserApi.getInstance();
    public MutableLiveData<Boolean> publishResult = new MutableLiveData<>();

    public PublishViewModel(Application app) {
        super(app);
    }

    /**
     * flag: "1" a forwarded share, "0" text, images or a video. link: the video's cover, or the
     * share card as JSON. seeType/seeUids: who may see it; remindUids: friends to remind.
     */
    public void publish(String flag, String content, String imgs, String video, String link,
                        String position, String seeType, String seeUids, String remindUids) {
        // Every argument goes in under the server's key even when it is null; flag is sent as
        // is_share, seeType as type, seeUids as uids and remindUids as remind.
        Map<String, String> params = new HashMap<>();
        params.put("is_share", flag);
        params.put("content", content);
        params.put("imgs", imgs);
        params.put("video", video);
        params.put("link", link);
        params.put("position", position);
        params.put("type", seeType);
        params.put("uids", seeUids);
        params.put("remind", remindUids);
        // The second argument is the callback's showLoading flag, as RapidPayPresenter names it.
        userApi.addFandom(params, new ApiCallback<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean data) {
                publishResult.setValue(true);
            }

            @Override
            public void onError(String message, Boolean data, Throwable throwable) {
                // The base handling runs first and then false is posted, so an error is handled
                // the usual way and is also visible to the observer.
                super.onError(message, data, throwable);
                publishResult.setValue(false);
            }
        });
    }
}
