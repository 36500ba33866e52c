/*
 * Lets the user pick friends from a list loaded over HTTP and returns their ids to the caller.
 * initData posts the friend-list request, and onMessage parses the JSON reply with Gson into
 * MyFansBean objects and shows them. Tapping a row toggles its selected flag. The title bar's
 * right button returns the selected uids as one comma-separated string under the data extra with
 * RESULT_OK. The back button asks for confirmation before closing.
 */
package com.quanovio.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.beans.MyFansBean;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.net.base.ApiUrls;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.ui.adapter.FansAdapter;
import app.common.ui.dialog.AlertDialog2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 好友资料页面
 *
 */

public class FriendData extends BaseActivity implements View.OnClickListener, MessageListener {
    public TitleBarView titleBar;
    public ListView listView;
    public List<MyFansBean> fans = new ArrayList<>();
    public HttpRequester friendSelector;
    public FansAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_frienddata);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                final AlertDialog2 dialog = new AlertDialog2(FriendData.this, "确认放弃选择联系人?");
                dialog.show();
                dialog.setListener(new AlertDialog2.AlertListener() {
                    @Override
                    public void onYes() {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNo() {
                        dialog.dismiss();
                    }
                });

            }

            @Override
            public void onRightClick() {
                // The guard checks only that the list is non-empty. When nothing is selected, data
                // stays empty, the length check fails and the screen stays open with no message.
                // Example: selecting uids 7 and 9 builds 7,9, and the trailing comma is then cut
                // off to return 7,9.
                if (fans.size() > 0) {
                    String data = "";
                    for (int i = 0; i < fans.size(); i++) {
                        if (fans.get(i).isSelect()) {
                            data = data + fans.get(i).getUid() + ",";
                        }
                    }
                    if (data.length() > 1) {
                        Intent intent = new Intent();
                        intent.putExtra("data", data.substring(0, data.length() - 1));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // Reached only when no friends are loaded.
                    showToast("请选择！");
                }
            }
        });

        friendSelector = new HttpRequester(this);
        friendSelector.setListener(this);
        // Flips the tapped bean's selected flag. The list has no header, so the row position
        // indexes fans directly, and the adapter is refreshed so the row redraws.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (fans.get(position).isSelect()) {
                    fans.get(position).setSelect(false);
                } else {
                    fans.get(position).setSelect(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The reply is handled under case 1 in onMessage, matching the last argument here.
        friendSelector.postJson(ApiUrls.friendListUrl, friendSelector.buildDefaultParams(),
                true, 1);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onMessage(int whatCase, String message) {
        switch (whatCase) {
            case 1:
                if (message != null) {
                    Type type = new TypeToken<List<MyFansBean>>() {
                    }.getType();
                    // Replaces the fans list with a new object, so the adapter is rebuilt on that
                    // list below instead of being notified. A null parse result becomes an empty
                    // list, so the size checks and later taps never see null.
                    fans = friendSelector.getGson().fromJson(message, type);
                    if (fans == null) {
                        fans = new ArrayList<>();
                    }
                    if (fans.size() > 0) {
                        adapter = new FansAdapter(this, fans);
                        listView.setAdapter(adapter);
                    } else {
                        showToast("您还没有好友！");
                    }
                }
                break;
        }
    }
}
