/*
 * Opens the merchant's room on the server when the screen loads and closes it when the merchant
 * leaves. The Start answer fills room and sets the shared living flag. stop() is reached from the
 * button and from Back; it sends Stop for that room, clears the flag and closes only when the
 * server confirms.
 */
package com.quanovio.lives.ui.activity.txlive.camerapush;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.lives.bean.LiveRoomBean;

import java.util.HashMap;
import java.util.Map;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.shop.api.MallApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.util.ApiConfig;

/**
 * Going live (the merchant home's start-live tile): the merchant's room is opened on the server
 * (live/room/Start) and the screen shows it; ending sends live/room/Stop and closes. Pushing needs a
 * camera and a video SDK, so the camera area is a plain stand-in view that shows which room is live.
 */
public class CameraPusherActivity extends BaseActivity {

    public TextView roomText;
    public TextView titleView;
    public Button stopButton;
    /**
     * Null until live/room/Start answers; stop() uses it to tell whether there is a room to close.
     */
    public LiveRoomBean room;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_camera_pusher);
    }

    @Override
    public void initViews() {
        roomText = findViewById(IdRes.room_text);
        titleView = findViewById(IdRes.room_title);
        stopButton = findViewById(IdRes.stop);
    }

    @Override
    public void initData() {
        stopButton.setOnClickListener(v -> stop());
    }

    @Override
    public void loadData() {
        MallApi.getInstance().request("live/room/Start", new HashMap<String, Object>(), new ApiCallback<LiveRoomBean>(null) {
            @Override
            public void onSuccess(LiveRoomBean data) {
                if (data == null || isFinishing()) {
                    return;
                }
                room = data;
                // The flag turns true only after the server has opened the room, and it goes back
                // to false in stop().
                ApiConfig.setLiving(true);
                roomText.setText(getString(StringRes.live_room_pushing, room.getRoom_id()));
                titleView.setText(room.getTitle());
            }
        });
    }

    @Override
    public void onBackPressed() {
        stop();
    }

    public void stop() {
        // Start has not answered, or answered null, so there is nothing to stop and the screen
        // just closes.
        if (room == null) {
            finish();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", room.getRoom_id());
        MallApi.getInstance().request("live/room/Stop", params, new ApiCallback<Object>(null) {
            @Override
            public void onSuccess(Object data) {
                ApiConfig.setLiving(false);
                finish();
            }
        });
    }
}
