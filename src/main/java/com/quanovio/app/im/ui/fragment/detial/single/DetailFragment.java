/*
 * Shows a user from the Chat argument. initViews first shows the passed name and "ID:" plus the
 * id, then asks user/user/GetOtherInfo for that uid. On success it replaces the name with the
 * nickname and loads the logo into the avatar. The chat button opens a type 0 conversation through
 * ContactUtils using whatever name is on screen at the moment of the tap.
 */
package com.quanovio.app.im.ui.fragment.detial.single;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.im.event.Chat;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.ui.view.TitleBarView;

import java.util.HashMap;
import java.util.Map;

import app.base.fragment.BaseFragment;
import app.res.IdRes;
import app.res.LayoutRes;
import app.shop.api.MallApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.util.ContactUtils;
import app.util.ImageLoader;

/**
 * A user's profile, handed a Chat (type 0, the user's id and a name): the user's picture and name
 * as user/user/GetOtherInfo gives them, and a button that opens the chat with the user.
 */
public class DetailFragment extends BaseFragment {

    public TitleBarView titleBar;
    public ImageView avatar;
    public TextView nameView;
    public TextView idView;
    public Button chatButton;
    public Chat chat;

    @Override
    public void getBundleData(boolean savedState) {
        super.getBundleData(savedState);
        chat = (Chat) mParamData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_user_detail, container, false);
        titleBar = view.findViewById(IdRes.title_bar);
        avatar = view.findViewById(IdRes.avatar);
        nameView = view.findViewById(IdRes.name);
        idView = view.findViewById(IdRes.user_id);
        chatButton = view.findViewById(IdRes.chat);
        return view;
    }

    @Override
    public void initViews() {
        // The passed name shows until the reply arrives, and it stays if the reply has no
        // nickname.
        nameView.setText(chat.name);
        idView.setText("ID:" + chat.id);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", chat.id);
        MallApi.getInstance().request("user/user/GetOtherInfo", params, new ApiCallback<UserInfo>(null) {
            @Override
            public void onSuccess(UserInfo info) {
                // A null reply, or one that arrives after the fragment is detached, changes
                // nothing.
                if (info == null || !isAdded()) {
                    return;
                }
                // An empty nickname keeps the name already shown.
                if (!TextUtils.isEmpty(info.getNickname())) {
                    nameView.setText(info.getNickname());
                }
                ImageLoader.loadBitmapDisplay(mActivity, info.getLogo(), avatar);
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
        // Reads the name from the text view, so a tap before the reply arrives passes the original
        // name, and a tap after it passes the server nickname.
        chatButton.setOnClickListener(v -> ContactUtils.openConversation(mActivity,
                new Chat(0, chat.id, nameView.getText().toString(), true)));
    }
}
