/*
 * Shows one live room to a viewer. onCreate reads roomId first, so initData can label the room at
 * once and show the cover from the bgurl extra. loadData asks live/room/Info for the same room_id
 * and fills in the title and anchor when the answer comes.
 */
package com.quanovio.lives.ui.activity.txlive.liveplayer;

import android.os.Bundle;
import android.widget.ImageView;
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
import app.util.ImageLoader;

/**
 * Watching a live room, handed roomId and bgurl (a room list row or a scanned room code): the
 * room's title and anchor (live/room/Info). Playing needs a video SDK and a renderer, so the video
 * area is a plain stand-in view that shows the room's cover and which room plays.
 */
public class LivePlayerActivity extends BaseActivity {

    public TitleBarView titleBar;
    public ImageView background;
    public TextView roomText;
    public TextView titleView;
    public TextView anchorView;
    /**
     * Taken from the roomId extra; it is null when the starting intent lacks it and is put into
     * the Info params as it is.
     */
    public String roomId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first so it is set before any of the setup steps that use it.
        roomId = getIntent().getStringExtra("roomId");
        setContentLayout(LayoutRes.activity_live_player);
    }

    @Override
    public void initViews() {
        titleBar = findViewById(IdRes.title_bar);
        background = findViewById(IdRes.bg);
        roomText = findViewById(IdRes.room_text);
        titleView = findViewById(IdRes.room_title);
        anchorView = findViewById(IdRes.anchor);
    }

    @Override
    public void initData() {
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        roomText.setText(getString(StringRes.live_room_playing, roomId));
        // The cover comes straight from the caller's extra, not from the Info answer, so it shows
        // before the server replies.
        ImageLoader.loadBitmapDisplay(this, getIntent().getStringExtra("bgurl"), background);
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        MallApi.getInstance().request("live/room/Info", params, new ApiCallback<LiveRoomBean>(null) {
            @Override
            public void onSuccess(LiveRoomBean room) {
                // A late or empty answer leaves title and anchor blank; the room label and the
                // cover are already set from the extras.
                if (room == null || isFinishing()) {
                    return;
                }
                titleView.setText(room.getTitle());
                anchorView.setText(room.getNickname());
            }
        });
    }
}
