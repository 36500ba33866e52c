/*
 * Shows a group from the Chat argument. initViews fills the name and id texts, and the chat button
 * opens a conversation through ContactUtils with a new type 1 Chat built from the group id and the
 * name on screen.
 */
package com.quanovio.app.im.ui.fragment.detial.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quanovio.app.im.event.Chat;
import com.quanovio.app.ui.view.TitleBarView;

import app.base.fragment.BaseFragment;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.ContactUtils;

/**
 * A group's profile, handed a Chat (type 1, the group's id and name, as a scanned group code gives
 * them), and a button that opens the group's chat.
 */
public class GDetialFragment extends BaseFragment {

    public TitleBarView titleBar;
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
        View view = inflater.inflate(LayoutRes.fragment_group_detail, container, false);
        titleBar = view.findViewById(IdRes.title_bar);
        nameView = view.findViewById(IdRes.name);
        idView = view.findViewById(IdRes.group_id);
        chatButton = view.findViewById(IdRes.chat);
        return view;
    }

    @Override
    public void initViews() {
        // A group with no name shows the group_default_name text instead.
        nameView.setText(TextUtils.isEmpty(chat.name) ? getString(StringRes.group_default_name) : chat.name);
        // The label string is prefixed directly to the id, so any spacing must be part of that
        // string.
        idView.setText(getString(StringRes.group_id_label) + chat.id);
    }

    @Override
    public void initEvents() {
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                mActivity.finish();
            }
        });
        // Takes the name from the text view, not from chat.name, so a group with no name opens its
        // chat under the default name.
        chatButton.setOnClickListener(v -> ContactUtils.openConversation(mActivity,
                new Chat(1, chat.id, nameView.getText().toString(), true)));
    }
}
