/*
 * Forwards the screen's argument to one friend. initViews shows a preview, opens an ImClient and
 * loads the friend list into the adapter, and a tap calls forwardTo. forwardTo either sends the
 * Share2Con as a card or uploads the picture first and then sends its address. sentId tracks the
 * one send in flight: onMessage closes the screen when the server echoes a message with that id,
 * and onFailure clears it so another tap can retry.
 */
package com.quanovio.app.im.ui.fragment.conversion.forward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanovio.app.im.ImClient;
import com.quanovio.app.im.pojo.Share2Con;
import com.quanovio.app.my.beans.MyFansBean;
import com.quanovio.app.ui.view.TitleBarView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.fragment.BaseFragment;
import app.core.AppContext;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.shop.api.MallApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.ui.adapter.FansAdapter;
import app.util.ImageStore;
import app.util.compress.CompressCallback;
import lib.shop.app.common.toast.ToastUtils;

/**
 * Forwards a shared card (a Share2Con: product, shop, live room...) or a picture (the list
 * ["SHARETYPE_IMG", path]) to a friend. The friends are listed (user/fans/FriendListsMy); a tap
 * sends the card, or uploads the picture and sends its address, to that friend over the chat
 * server, and the screen closes once the server has taken it.
 */
public class ForwardFragment extends BaseFragment implements ImClient.Listener {

    public static final String SHARETYPE_IMG = "SHARETYPE_IMG";

    public TitleBarView titleBar;
    public TextView preview;
    public ListView friendList;
    public List<MyFansBean> friends = new ArrayList<>();
    public FansAdapter adapter;
    public ImClient client;
    /**
     * null means nothing is in flight, "" means a picture is uploading, and any other value is the
     * id of the sent message waiting for its echo.
     */
    public String sentId;

    @Override
    public boolean isNeedLogin() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_forward, container, false);
        titleBar = view.findViewById(IdRes.title_bar);
        preview = view.findViewById(IdRes.preview);
        friendList = view.findViewById(IdRes.friend_list);
        return view;
    }

    @Override
    public void initViews() {
        if (mParamData instanceof Share2Con) {
            preview.setText(((Share2Con) mParamData).title);
        } else {
            preview.setText(getString(StringRes.forward_image));
        }
        adapter = new FansAdapter(mActivity, friends);
        friendList.setAdapter(adapter);
        // When not signed in, the list stays empty and no client is made, so taps do nothing.
        if (!isLogined()) {
            return;
        }
        client = new ImClient(AppContext.getInstance().getAccount().innerAccount, this);
        MallApi.getInstance().request("user/fans/FriendListsMy", new HashMap<String, Object>(), new ApiCallback<List<MyFansBean>>(null) {
            @Override
            public void onSuccess(List<MyFansBean> data) {
                if (!isAdded()) {
                    return;
                }
                // The list is replaced rather than appended to; a null reply counts as no friends.
                friends.clear();
                if (data != null) {
                    friends.addAll(data);
                }
                adapter.notifyDataSetChanged();
                if (friends.isEmpty()) {
                    ToastUtils.show(getString(StringRes.forward_no_friends));
                }
            }
        });
    }

    @Override
    public void initEvents() {
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                mActivity.finish();
            }
        });
        friendList.setOnItemClickListener((parent, view, position, id) -> forwardTo(friends.get(position)));
    }

    public void forwardTo(MyFansBean friend) {
        // Ignores taps when there is no client or while a send is in flight, so only one friend
        // gets the item.
        if (client == null || sentId != null) {
            return;
        }
        if (mParamData instanceof Share2Con) {
            // The whole Share2Con is sent as Gson JSON with message type "card".
            send(friend, "card", new Gson().toJson(mParamData));
            return;
        }
        List<String> data = (List<String>) mParamData;
        // Anything that is not a list of at least two entries starting with SHARETYPE_IMG is
        // ignored; the second entry is the picture path.
        if (data == null || data.size() < 2 || !SHARETYPE_IMG.equals(data.get(0))) {
            return;
        }
        // Marks the upload as in flight before it starts, so taps during compression and upload
        // are ignored.
        sentId = "";
        ImageStore.compressAndUpload(data.get(1), new CompressCallback() {
            @Override
            public void onCompressed(String url) {
                send(friend, "image", url);
            }

            @Override
            public void onFailed() {
                // Returns to idle so another friend can be tapped.
                sentId = null;
                ToastUtils.show(getString(StringRes.forward_upload_failed));
            }

            @Override
            public void onCompressedAll(List<String> filePaths) {
            }
        });
    }

    public void send(MyFansBean friend, String msgType, String content) {
        JSONObject message = client.message(0, friend.getUid(), msgType, content);
        // The id is stored before sending, so an echo that arrives at once still matches it.
        sentId = message.optString("id");
        client.send(message);
    }

    @Override
    public void onMessage(JSONObject message) {
        // An empty sentId, meaning an upload is still running, never matches, because isEmpty is
        // checked first.
        if (isAdded() && !TextUtils.isEmpty(sentId) && sentId.equals(message.optString("id"))) {
            ToastUtils.show(getString(StringRes.forward_sent));
            mActivity.finish();
        }
    }

    @Override
    public void onFailure() {
        if (isAdded()) {
            // Clears the in-flight mark so the user can tap again after the failure.
            sentId = null;
            ToastUtils.show(getString(StringRes.im_connect_failed));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (client != null) {
            client.close();
        }
    }
}
