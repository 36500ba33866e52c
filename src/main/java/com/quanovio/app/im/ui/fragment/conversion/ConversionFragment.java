/*
 * Runs one open chat. The Chat comes from the screen's argument, initViews builds the list and
 * opens an ImClient for the signed-in account, and the send button hands typed text to that
 * client. onMessage filters each incoming message down to this chat before adding a "who：text"
 * line. Sent text is never shown directly; it appears only when the client reports it back through
 * onMessage. The client is closed in onDestroyView.
 */
package com.quanovio.app.im.ui.fragment.conversion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.quanovio.app.im.ImClient;
import com.quanovio.app.im.event.Chat;
import com.quanovio.app.im.pojo.GoodsSend;
import com.quanovio.app.ui.view.TitleBarView;

import org.json.JSONObject;

import java.util.ArrayList;

import app.base.fragment.BaseFragment;
import app.core.AppContext;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import lib.shop.app.common.toast.ToastUtils;

/**
 * The chat with a user (chat type 0) or a group (1), handed a Chat, or from a web page the GoodsSend
 * of the account to write to. What is typed goes to the chat server; it shows in the conversation
 * once the server has taken it, and messages from the other side show as they come.
 */
public class ConversionFragment extends BaseFragment implements ImClient.Listener {

    public TitleBarView titleBar;
    public ListView messageList;
    public EditText input;
    public Button sendButton;
    public ArrayAdapter<String> adapter;
    public Chat chat;
    public String me;
    public ImClient client;

    @Override
    public boolean isNeedLogin() {
        return true;
    }

    @Override
    public void getBundleData(boolean savedState) {
        super.getBundleData(savedState);
        // A GoodsSend becomes a one-to-one chat (type 0) whose id is the goods account and whose
        // name is the nickName; any other argument is taken to be a Chat as it stands.
        if (mParamData instanceof GoodsSend) {
            GoodsSend goods = (GoodsSend) mParamData;
            chat = new Chat(0, goods.account, goods.nickName, true);
        } else {
            chat = (Chat) mParamData;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_conversion, container, false);
        titleBar = view.findViewById(IdRes.title_bar);
        messageList = view.findViewById(IdRes.message_list);
        input = view.findViewById(IdRes.input);
        sendButton = view.findViewById(IdRes.send);
        return view;
    }

    @Override
    public void initViews() {
        // Falls back to the id when the chat has no name.
        titleBar.setText(TextUtils.isEmpty(chat.name) ? chat.id : chat.name);
        adapter = new ArrayAdapter<>(mActivity, LayoutRes.item_conversion_message, new ArrayList<>());
        messageList.setAdapter(adapter);
        // Without a signed-in account no client is made, so the send button does nothing and no
        // messages arrive.
        if (isLogined()) {
            me = AppContext.getInstance().getAccount().innerAccount;
            client = new ImClient(me, this);
        }
    }

    @Override
    public void initEvents() {
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                mActivity.finish();
            }
        });
        sendButton.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Blank or whitespace-only text is not sent; the box is cleared only after the text
            // has been handed to the client.
            if (client != null && !TextUtils.isEmpty(text)) {
                client.send(chat.type, chat.id, "text", text);
                input.setText("");
            }
        });
    }

    @Override
    public void onMessage(JSONObject message) {
        // Messages can arrive after the fragment is detached, when getString and the list can no
        // longer be used.
        if (!isAdded()) {
            return;
        }
        String from = message.optString("from");
        String to = message.optString("to");
        boolean mine = TextUtils.equals(me, from);
        // In a group, a message belongs here when it is addressed to the group id. In a one-to-one
        // chat where me is "a" and the chat id is "b", a→b and b→a both match, while c→a and a→c
        // are dropped.
        boolean here = chat.type == 1 ? TextUtils.equals(chat.id, to)
                : (mine && TextUtils.equals(chat.id, to)) || (TextUtils.equals(chat.id, from) && TextUtils.equals(me, to));
        if (!here) {
            return;
        }
        // My own lines get the im_me label. In a group, or when the chat has no name, the sender
        // id is shown; otherwise the chat's name is used.
        String who = mine ? getString(StringRes.im_me) : (chat.type == 1 || TextUtils.isEmpty(chat.name) ? from : chat.name);
        adapter.add(who + "：" + text(message));
        // Scrolls to the newest line.
        messageList.setSelection(adapter.getCount() - 1);
    }

    /** What a message says: its text, or a mark for a picture or a shared card. */
    public String text(JSONObject message) {
        // Any type other than image or card, including a missing msg_type, shows the content text,
        // or an empty string if content is absent.
        String type = message.optString("msg_type");
        if ("image".equals(type)) {
            return getString(StringRes.im_msg_image);
        } else if ("card".equals(type)) {
            return getString(StringRes.im_msg_card);
        }
        return message.optString("content");
    }

    @Override
    public void onFailure() {
        if (isAdded()) {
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
