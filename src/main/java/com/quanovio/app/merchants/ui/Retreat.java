/*
 * Shows refund statistics and routes to filtered refund lists. initViews sets this activity as
 * click listener for the category buttons and the two summary text views. initData creates the
 * HttpRequester that reports back to onMessage, and onResume requests the statistics each time the
 * screen comes to the foreground. onMessage fills in the pending count; when the response has a
 * last refund with a number, it reveals the most-recent-refund row and stores that number on its
 * time view. onClick turns each category button into a RetreatList launch with a title and a
 * status string, and turns the time view into an Auditing launch for the stored refund number.
 */
package com.quanovio.app.merchants.ui;

import com.google.gson.reflect.TypeToken;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.beans.Retreatbean;

import app.shop.api.ApiUrls;
import app.common.compat.StatusBarUtils;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import java.lang.reflect.Type;
import java.util.Map;

public class Retreat extends BaseActivity implements OnClickListener, MessageListener {
    /**
     * Created in initData; getStatistics dereferences it, so initData must have run before the
     * first onResume.
     */
    public HttpRequester presenter;
    public TextView waitDealNumView;
    public TextView lastRefundTimeView;
    public TextView lastRefundTypeView;
    public LinearLayout lastRefundLayout;

    /**
     * Reused by every onClick branch; it holds only the intent most recently launched.
     */
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_retreat);

        StatusBarUtils.setStatusBarColor(this,
                getResources().getColor(ColorRes.default_button_color));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not just on creation, so the counts reflect changes made in the
        // screens this one launches.
        getStatistics();
    }

    @Override
    public void initData() {
        super.initData();

        presenter = new HttpRequester(this);
        presenter.setMessageListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();

        findViewById(IdRes.fahuo).setOnClickListener(this);
        findViewById(IdRes.btn_titlebar_left).setOnClickListener(this);
        findViewById(IdRes.shouhuo).setOnClickListener(this);
        findViewById(IdRes.jujuetuikuan).setOnClickListener(this);
        findViewById(IdRes.daishouhuo).setOnClickListener(this);
        findViewById(IdRes.pingzheng).setOnClickListener(this);
        findViewById(IdRes.guanbi).setOnClickListener(this);
        findViewById(IdRes.kefu).setOnClickListener(this);
        findViewById(IdRes.quanbu).setOnClickListener(this);
        findViewById(IdRes.wancheng).setOnClickListener(this);
        findViewById(IdRes.tuikuanchenggong).setOnClickListener(this);

        waitDealNumView = (TextView) findViewById(IdRes.numTextView);
        waitDealNumView.setOnClickListener(this);
        lastRefundTimeView = (TextView) findViewById(IdRes.timeTextView);
        lastRefundTimeView.setOnClickListener(this);
        lastRefundTypeView = (TextView) findViewById(IdRes.typeTextView);
        lastRefundLayout = (LinearLayout) findViewById(IdRes.zuijinLinearLayout);
    }

    public final void getStatistics() {
        String url = ApiUrls.REFUND_STATISTICS;
        String requestMap = presenter.buildDefaultParams();
        // The 1 is the request code that onMessage checks. This call passes false where
        // RetreatHistory and Return pass true; what that flag means is decided inside
        // HttpRequester.
        presenter.postJson(url, requestMap, false, 1);
    }

    @Override
    public void onMessage(int what, String result) {
        // Only responses to the request tagged 1 are handled; an empty body leaves the views as
        // they were.
        if (what == 1 && !TextUtils.isEmpty(result)) { // 统计数据
            try {
                Type type = new TypeToken<Retreatbean>() {
                }.getType();
                Retreatbean bean = presenter.getGson().fromJson(result, type);

                waitDealNumView.setText(bean.getWait_deal_num());

                // The row needs both a last-refund object and a non-empty refund number. Otherwise
                // it keeps whatever visibility the layout gives it, since nothing here hides it.
                if (bean.getLast_refund() != null
                        && !TextUtils.isEmpty(bean.getLast_refund().getRefund_no())) {
                    lastRefundLayout.setVisibility(View.VISIBLE);

                    lastRefundTimeView.setText(getString(StringRes.app_string_351)
                            + bean.getLast_refund().getFormat_time());
                    lastRefundTypeView.setText(bean.getLast_refund().getRefund_type());
                    // The tag carries the refund number to onClick, which reads it back when the
                    // time view is tapped.
                    lastRefundTimeView.setTag(bean.getLast_refund().getRefund_no());
                }
            } catch (Exception e) {
                // Any failure while parsing or reading the response, including a missing field,
                // falls back to a count of "0".
                waitDealNumView.setText("0");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each list branch below sends RetreatList a display title from a string resource and a
        // status value it filters by. RetreatList finishes at once if status is absent.
        if (view.getId() == IdRes.fahuo) { // 待发货
            intent = new Intent(this, RetreatList.class);
            intent.putExtra("title", getString(StringRes.app_string_340));
            intent.putExtra("status", "waitSend");
            startActivity(intent);
        } else if (view.getId() == IdRes.btn_titlebar_left) { // 返回
            finish();
        } else if (view.getId() == IdRes.shouhuo) {
            intent = new Intent(this, RetreatList.class);
            intent.putExtra("title", getString(StringRes.app_string_341));
            intent.putExtra("status", "confirmRefused");
            startActivity(intent);
        } else if (view.getId() == IdRes.jujuetuikuan) { // 处理拒绝退款
            intent = new Intent(this, RetreatList.class);
            intent.putExtra("title", getString(StringRes.app_string_342));
            intent.putExtra("status", "refundRefused");
            startActivity(intent);
        } else if (view.getId() == IdRes.daishouhuo) {
            intent = new Intent(this, RetreatList.class);
            intent.putExtra("title", getString(StringRes.app_string_343));
            intent.putExtra("status", "waitConfirm");
            startActivity(intent);
        } else if (view.getId() == IdRes.pingzheng) { // 提交凭证
            intent = new Intent(this, RetreatList.class);
            intent.putExtra("title", getString(StringRes.app_string_344));
            intent.putExtra("status", "waitSay");
            startActivity(intent);
        } else if (view.getId() == IdRes.guanbi) { // 退款关闭
            intent = new Intent(this, RetreatList.class);
            intent.putExtra("title", getString(StringRes.app_string_345));
            intent.putExtra("status", "closed");
            startActivity(intent);
        } else if (view.getId() == IdRes.tuikuanchenggong) { // 退款成功
            intent = new Intent(this, RetreatList.class);
            intent.putExtra("title", getString(StringRes.app_string_346));
            intent.putExtra("status", "success");
            startActivity(intent);
        } else if (view.getId() == IdRes.kefu) { // 平台客服
            intent = new Intent(this, RetreatList.class);
            intent.putExtra("title", getString(StringRes.app_string_347));
            intent.putExtra("status", "waitCs");
            startActivity(intent);
        } else if (view.getId() == IdRes.numTextView) { // 待处理
            intent = new Intent(this, RetreatList.class);
            intent.putExtra("title", getString(StringRes.app_string_348));
            intent.putExtra("status", "waitDeal");
            startActivity(intent);
        } else if (view.getId() == IdRes.quanbu) { // 全部
            intent = new Intent(this, RetreatList.class);
            intent.putExtra("title", getString(StringRes.me_corder_all));
            // An empty status string is what the "all" entry sends, as opposed to null, which
            // would make RetreatList close.
            intent.putExtra("status", "");
            startActivity(intent);
        } else if (view.getId() == IdRes.wancheng) { // 完成
            intent = new Intent(this, RetreatList.class);
            intent.putExtra("title", getString(StringRes.app_string_350));
            intent.putExtra("status", "completed");
            startActivity(intent);
        } else if (view.getId() == IdRes.timeTextView) {
            intent = new Intent(this, Auditing.class);
            intent.putExtra("refundid", (String) view.getTag());
            startActivity(intent);
        }
    }

}
