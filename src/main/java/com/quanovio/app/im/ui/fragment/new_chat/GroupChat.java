/*
 * Lets a signed-in user forward a share into a new group chat. onCreate reads the share from the
 * intent extras. initData checks the login and opens an ImClient for the account's innerAccount,
 * with this activity as its listener. The title bar's right button opens FriendData for a result.
 * onActivityResult then builds the message, remembers its id in sentId and sends it. onMessage
 * closes the screen only when an incoming message carries that same id, and onDestroy closes the
 * client.
 */
package com.quanovio.app.im.ui.fragment.new_chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.im.ImClient;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.FriendData;
import com.quanovio.app.ui.view.TitleBarView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.core.AppContext;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import lib.shop.app.common.toast.ToastUtils;

/**
 * Starts a group chat with a share (extras sharetext, shareurl, imglist from the share sheet): the
 * members are picked among the friends (FriendData), then the chat server is sent the new group's
 * first message, the share, with its members; the screen closes once the server has taken it.
 */
public class GroupChat extends BaseActivity implements ImClient.Listener {

    /**
     * Request code that ties the FriendData result back to onActivityResult.
     */
    public static final int PICK_MEMBERS = 1;

    public TitleBarView titleBar;
    public TextView shareView;
    public String shareText;
    public String shareUrl;
    public ArrayList<String> images;
    public ImClient client;
    public String sentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareText = getIntent().getStringExtra("sharetext");
        shareUrl = getIntent().getStringExtra("shareurl");
        images = getIntent().getStringArrayListExtra("imglist");
        setContentLayout(LayoutRes.activity_group_chat);
    }

    @Override
    public void initViews() {
        titleBar = findViewById(IdRes.title_bar);
        shareView = findViewById(IdRes.share_text);
    }

    @Override
    public void initData() {
        // A guest is sent to the login screen and this activity finishes before any client is
        // created. client therefore stays null, and onActivityResult and onDestroy both skip it.
        if (!isLoggedIn()) {
            ActivityRouter.startEmptyContentActivity(this, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
            finish();
            return;
        }
        shareView.setText(shareText);
        client = new ImClient(AppContext.getInstance().getAccount().innerAccount, this);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                startActivityForResult(new Intent(GroupChat.this, FriendData.class), PICK_MEMBERS);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is sent unless the picker returned OK with a non-empty "data" extra and the
        // client exists.
        if (requestCode != PICK_MEMBERS || resultCode != RESULT_OK || data == null
                || TextUtils.isEmpty(data.getStringExtra("data")) || client == null) {
            return;
        }
        // The text is the share text and URL joined by one space. A missing extra is concatenated
        // as the word null, e.g. "Hello" with no URL gives "Hello null".
        JSONObject message = client.message(1, "", "text", shareText + " " + shareUrl);
        try {
            message.put("members", data.getStringExtra("data"));
            // A missing image list is sent as an empty JSON array rather than left out.
            message.put("images", new JSONArray(images == null ? new ArrayList<String>() : images));
        } catch (JSONException e) {
            // The keys are fixed strings, so a JSONException here is treated as a programming
            // error and rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // The id is kept so onMessage can recognise the server's echo of this exact message.
        sentId = message.optString("id");
        client.send(message);
    }

    @Override
    public void onMessage(JSONObject message) {
        // All other traffic on the connection is ignored. Before anything is sent, sentId is null,
        // so no incoming message can close the screen.
        if (sentId != null && sentId.equals(message.optString("id"))) {
            ToastUtils.show(getString(StringRes.forward_sent));
            finish();
        }
    }

    @Override
    public void onFailure() {
        // A connection failure only shows a toast; the screen stays open, so the user can pick
        // members again.
        ToastUtils.show(getString(StringRes.im_connect_failed));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (client != null) {
            client.close();
        }
    }
}
