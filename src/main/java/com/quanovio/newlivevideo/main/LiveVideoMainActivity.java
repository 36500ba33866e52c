/*
 * Lists live rooms and opens one for watching. rooms is the single list behind the adapter, the
 * click handler and the empty-state view. loadData replaces its contents from live/room/Lists,
 * then refreshes the adapter and the empty view. A tapped position indexes the same list to build
 * the player intent with that room's cover and id.
 */
package com.quanovio.newlivevideo.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.quanovio.lives.bean.LiveRoomBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.IdRes;
import app.res.LayoutRes;
import app.shop.api.MallApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.util.ImageLoader;

/**
 * Live video (the Me tab's live entry): the live rooms (live/room/Lists); a room opens its player
 * (LivePlayerActivity, extras roomId and bgurl, as a scanned room code opens it).
 */
public class LiveVideoMainActivity extends BaseActivity {

    public TitleBarView titleBar;
    public ListView roomList;
    public View nodata;
    /**
     * Shared by reference with the adapter, so this class changes it in place instead of replacing
     * it.
     */
    public List<LiveRoomBean> rooms = new ArrayList<>();
    public ArrayAdapter<LiveRoomBean> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_live_main);
    }

    @Override
    public void initViews() {
        titleBar = findViewById(IdRes.title_bar);
        roomList = findViewById(IdRes.room_list);
        nodata = findViewById(IdRes.nodata);
        // Resource id 0 is never inflated, because getView is overridden and inflates
        // item_live_room itself; recycled rows are reused and only their contents are reset.
        adapter = new ArrayAdapter<LiveRoomBean>(this, 0, rooms) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(LayoutRes.item_live_room, parent, false);
                }
                LiveRoomBean room = getItem(position);
                // A reused row gets all three fields set again, so nothing from the room it showed
                // before is left behind.
                ImageLoader.loadBitmapDisplay(getContext(), room.getCover(), (ImageView) convertView.findViewById(IdRes.cover));
                ((TextView) convertView.findViewById(IdRes.room_title)).setText(room.getTitle());
                ((TextView) convertView.findViewById(IdRes.anchor)).setText(room.getNickname());
                return convertView;
            }
        };
        roomList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        roomList.setOnItemClickListener((parent, view, position, id) -> {
            // The player is looked up by class name; the extras roomId and bgurl are the ones
            // LivePlayerActivity reads.
            Intent player = ActivityRouter.getIntent(this, "com.quanovio.lives.ui.activity.txlive.liveplayer.LivePlayerActivity");
            player.putExtra("bgurl", rooms.get(position).getCover());
            player.putExtra("roomId", rooms.get(position).getRoom_id());
            startActivity(player);
        });
    }

    @Override
    public void loadData() {
        MallApi.getInstance().request("live/room/Lists", new HashMap<String, Object>(), new ApiCallback<List<LiveRoomBean>>(null) {
            @Override
            public void onSuccess(List<LiveRoomBean> data) {
                // Clearing first means a null answer empties the list and shows the empty view
                // instead of keeping the old rooms.
                rooms.clear();
                if (data != null) {
                    rooms.addAll(data);
                }
                adapter.notifyDataSetChanged();
                nodata.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
