/*
 * Lets the merchant rename their own room. The views found in initViews are used by the back and
 * save handlers set in initData and by the MyRoom answer in loadData. That answer fills room, and
 * save() needs room to know which room_id to send, so until it arrives save does nothing.
 */
package com.quanovio.lives.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.quanovio.lives.bean.LiveRoomBean;

import java.util.HashMap;
import java.util.Map;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.shop.api.MallApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import lib.shop.app.common.toast.ToastUtils;

/**
 * The merchant's live room (the merchant home's live management tile): the room (live/room/MyRoom)
 * with its title to edit; saving sends the title (live/room/Edit).
 */
public class LiveRoomManagerActivity extends BaseActivity {

    public TitleBarView titleBar;
    public TextView roomText;
    public EditText titleEdit;
    public Button saveButton;
    /**
     * Null until live/room/MyRoom answers with a room; save() is a no-op while it is null.
     */
    public LiveRoomBean room;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_live_room_manager);
    }

    @Override
    public void initViews() {
        titleBar = findViewById(IdRes.title_bar);
        roomText = findViewById(IdRes.room_text);
        titleEdit = findViewById(IdRes.room_title);
        saveButton = findViewById(IdRes.save);
    }

    @Override
    public void initData() {
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        saveButton.setOnClickListener(v -> save());
    }

    @Override
    public void loadData() {
        MallApi.getInstance().request("live/room/MyRoom", new HashMap<String, Object>(), new ApiCallback<LiveRoomBean>(null) {
            @Override
            public void onSuccess(LiveRoomBean data) {
                // A null answer, or one that arrives after the screen began closing, is dropped;
                // room stays null and the fields stay blank.
                if (data == null || isFinishing()) {
                    return;
                }
                room = data;
                roomText.setText(getString(StringRes.live_room_id, room.getRoom_id()));
                titleEdit.setText(room.getTitle());
            }
        });
    }

    public void save() {
        // Trimmed first, so a title of only spaces counts as empty and is refused with a toast.
        String title = titleEdit.getText().toString().trim();
        if (room == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(getString(StringRes.live_title_empty));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", room.getRoom_id());
        params.put("title", title);
        // Only the server copy changes; room keeps its old title, and the saved toast appears only
        // on success.
        MallApi.getInstance().request("live/room/Edit", params, new ApiCallback<Object>(null) {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(getString(StringRes.live_saved));
            }
        });
    }
}
