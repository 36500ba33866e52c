/*
 * Backs the friend-circle screens, each public method sending one UserApi request and storing the
 * reply in a LiveData set only by that call. List loading, user lookups and background updates
 * build their parameter maps here, while reply, delete and thumbs-up calls take a map the caller
 * has already built. Every callback is created with this view model and true, and only onSuccess
 * is overridden, so a failed request leaves the LiveData values unchanged. Observers tell the
 * calls apart by which LiveData changes.
 */
package app.friendcircle;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.text.TextUtils;

import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.my.beans.FriendCircleBean;
import com.quanovio.app.my.beans.FriendCircleChatBean;

import app.api2.UserApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FriendCircleViewModel extends BaseViewModel {
    public UserApi userApi = UserApi.getInstance();

    public MutableLiveData<List<FriendCircleBean>> friendCircles = new MutableLiveData<>();
    public MutableLiveData<UserInfo> currentUser = new MutableLiveData<>();
    public MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
    /**
     * Set only by updateBackground among the methods here.
     */
    public MutableLiveData<Object> actionResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteReplyResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteFandomResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> cancelThumbsUpResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> thumbsUpResult = new MutableLiveData<>();
    /**
     * Set by replyFandom with the chat entry the server returns.
     */
    public MutableLiveData<FriendCircleChatBean> chatInfo = new MutableLiveData<>();

    public FriendCircleViewModel(Application app) {
        super(app);
    }

    /*
     *  获取朋友圈列表
     */
    public void loadFriendCircles(String page, String uid) {
        // page is always sent; uid is added only when non-empty, so null or "" leaves the uid key
        // out.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }

        userApi.getFandomList(params, new ApiCallback<List<FriendCircleBean>>(FriendCircleViewModel.this, true) {
            @Override
            public void onSuccess(List<FriendCircleBean> data) {
                // The list replaces the previous value; merging pages is left to observers.
                friendCircles.setValue(data);
            }
        });
    }

    /**
     * The caller builds the full parameter map; this method only forwards it and publishes the
     * Boolean result to cancelThumbsUpResult.
     */
    public void cancelThumbsUp(Map<String, String> params) {

        userApi.cancelThumbsUp(params, new ApiCallback<Boolean>(FriendCircleViewModel.this, true) {
            @Override
            public void onSuccess(Boolean data) {
                cancelThumbsUpResult.setValue(data);
            }
        });
    }

    /*
     *  获取特定用户信息
     */
    public void loadUserInfo(String userName) {

        Map<String, String> params = new HashMap<String, String>();
        // The given name is sent under the username key; the reply lands in userInfo, separate
        // from currentUser.
        params.put("username", userName);

        userApi.getOtherInfo(params, new ApiCallback<UserInfo>(FriendCircleViewModel.this, true) {
            @Override
            public void onSuccess(UserInfo data) {
                userInfo.setValue(data);
            }
        });
    }

    /*
     *  更新朋友圈背景
     */
    public void updateBackground(String imgPath) {

        Map<String, String> params = new HashMap<>();
        // The image path is sent as logo_fandom_bg, and the reply payload goes to actionResult
        // unchanged.
        params.put("logo_fandom_bg", imgPath);

        userApi.editFandomInfo(params, new ApiCallback<Object>(FriendCircleViewModel.this, true) {
            @Override
            public void onSuccess(Object data) {
                actionResult.setValue(data);
            }
        });
    }

    /**
     * Forwards the caller's map unchanged and publishes the returned FriendCircleChatBean to
     * chatInfo.
     */
    public void replyFandom(Map<String, String> params) {

        userApi.replyFandom(params, new ApiCallback<FriendCircleChatBean>(FriendCircleViewModel.this, true) {
            @Override
            public void onSuccess(FriendCircleChatBean data) {
                chatInfo.setValue(data);
            }
        });
    }

    /*
     *  登录用户信息
     */
    public void loadCurrentUser() {
        // An empty TreeMap, so the current-user request carries no parameters from here; the reply
        // goes to currentUser.
        Map<String, String> params = new TreeMap<>();

        userApi.getCurrentUserInfo(params, new ApiCallback<UserInfo>(FriendCircleViewModel.this, true) {
            @Override
            public void onSuccess(UserInfo data) {
                currentUser.setValue(data);
            }
        });
    }

    /**
     * Result goes to deleteReplyResult; the map is passed through unchanged.
     */
    public void deleteReply(Map<String, String> params) {

        userApi.deleteReply(params, new ApiCallback<Boolean>(FriendCircleViewModel.this, true) {
            @Override
            public void onSuccess(Boolean data) {
                deleteReplyResult.setValue(data);
            }
        });
    }

    /**
     * Result goes to deleteFandomResult; the map is passed through unchanged.
     */
    public void deleteFandom(Map<String, String> params) {

        userApi.deleteFandom(params, new ApiCallback<Boolean>(FriendCircleViewModel.this, true) {
            @Override
            public void onSuccess(Boolean data) {
                deleteFandomResult.setValue(data);
            }
        });
    }

    /**
     * Result goes to thumbsUpResult; the map is passed through unchanged.
     */
    public void thumbsUp(Map<String, String> params) {

        userApi.thumbsUp(params, new ApiCallback<Boolean>(FriendCircleViewModel.this, true) {
            @Override
            public void onSuccess(Boolean data) {
                thumbsUpResult.setValue(data);
            }
        });
    }
}
