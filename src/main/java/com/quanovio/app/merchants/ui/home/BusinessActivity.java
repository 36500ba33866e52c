/*
 * Shows a merchant's store-entry status screen and, once the store is approved, a dashboard with
 * today's figures and a grid of management shortcuts. initView binds the views and creates an
 * HttpRequester whose replies come back through onMessage. initListeners wires the clicks,
 * subscribes to the view model's streams and starts the first loads, so it relies on initView
 * having assigned the views and presenter first. Each entry-info result goes to refreshApproveUi,
 * which switches panels by the parsed approval status; for an approved, enabled store it requests
 * the store settings and the operation report. The report then reaches bindReport, which fills in
 * the figures and builds the grid, and any child screen started with request code 1 that returns
 * RESULT_OK triggers a fresh entry-info load.
 */
package com.quanovio.app.merchants.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.merchants.beans.BusinessColumnBeans;
import com.quanovio.app.merchants.beans.EnterInfoBean;
import com.quanovio.app.merchants.beans.OperationReportBean;
import com.quanovio.app.mall.bean.QuickOrderEntity;
import com.quanovio.app.merchants.ui.ApplicationStoreActivity;
import com.quanovio.app.merchants.ui.CommodityManagementActivity;
import com.quanovio.app.merchants.ui.CommoditySpecification;
import com.quanovio.app.merchants.ui.LoanWallet;
import com.quanovio.app.merchants.ui.MerchantOrder;
import com.quanovio.app.merchants.ui.OperationReport;
import com.quanovio.app.merchants.ui.RequestOffLineStoreActivity;
import com.quanovio.app.merchants.ui.Retreat;
import com.quanovio.app.merchants.ui.StoreSettings;
import com.quanovio.app.merchants.ui.logisticscost.LogisticsCost;
import com.quanovio.app.merchants.ui.releases.Releases;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.ui.view.TitleBarView;

import app.core.AppContext;
import app.common.compat.StatusBarUtils;
import app.base.fragment.PermissionCallback;
import app.shop.api.ApiUrls;
import com.zalralia.app.R;
import app.adapter.BusinessColumnAdapter;
import app.viewmodel.enterinfo.EnterInfoViewModel;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.common.ui.dialog.AlertDialog2;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements MessageListener so replies to requests sent through presenter arrive in onMessage,
 * where only order 3 is acted on.
 */
public class BusinessActivity extends BaseActivity<EnterInfoViewModel> implements MessageListener {

    /**
     * Shared by every navigation path: each click builds a new Intent into this field before
     * starting it, so it only ever holds the most recent one.
     */
    public Intent intent;
    public EnterInfoBean enterInfo;//入驻详情
    /**
     * Stays -1 until user info arrives and is then set from getApprove_user; the withdrawal grid
     * item opens withdrawals only when this is 1 and otherwise passes the value to
     * showApproveDialog.
     */
    public int withdrawType = -1;

    @Override
    public void initListeners() {
        super.initListeners();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                // The receipt-code screen is reached through ActivityRouter by class-name string;
                // its button is hidden below and only shown again once the status becomes 1 in
                // refreshApproveUi.
                intent = ActivityRouter.getIntent(BusinessActivity.this, "com.quanovio.app.mall.ReceiptCodeActivity");
                startActivity(intent);
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
        titleBar.setRightImgVisable(false);

        onlineStoreView.setOnClickListener(v -> {
            intent = new Intent(BusinessActivity.this, ApplicationStoreActivity.class);
            // Boolean.valueOf(String) yields true only for "true", ignoring case, so a server
            // value such as "1" reaches the next screen as false; request code 1 makes a
            // successful return reload entry info.
            intent.putExtra("is_enter_pay", Boolean.valueOf(isEnterPay));//是否付费
            intent.putExtra("enter_pay_number", enterPayNumber);
            startActivityForResult(intent, 1);
        });

        //点击申请线下入驻
        offlineStoreView.setOnClickListener(v -> {
            intent = new Intent(BusinessActivity.this, RequestOffLineStoreActivity.class);
            intent.putExtra("is_enter_pay", Boolean.valueOf(isEnterPay));//是否付费
            intent.putExtra("enter_pay_number", enterPayNumber);
            startActivityForResult(intent, 1);
        });

        //立即申请点击事件(前往缴费)
        approveButton.setOnClickListener((v) -> {
            // Payment is only started when the fee is required and the application is under review
            // (status 0): with isEnterPay "true" and approveStatus 0 it creates an order, whose
            // reply arrives in onMessage with order 3; every other combination opens the online
            // application instead.
            if ("true".equals(isEnterPay) && approveStatus == 0) {
                //申请状态的前提下,需要再次缴费
                createEnterOrder();
            } else {
                intent = new Intent(BusinessActivity.this, ApplicationStoreActivity.class);
                intent.putExtra("is_enter_pay", Boolean.valueOf(isEnterPay));//是否付费
                intent.putExtra("enter_pay_number", enterPayNumber);
                startActivityForResult(intent, 1);
            }
        });

        //重新申请点击事件
        approveAgainButton.setOnClickListener((v) -> {
            // With liveEnabled set, reapplying shows the online/offline choice panel in place of
            // the plain notice; otherwise it goes straight to the online application.
            if (liveEnabled) {
                chooseOnlineView.setVisibility(View.VISIBLE);
                noView.setVisibility(View.GONE);
            } else {
                intent = new Intent(BusinessActivity.this, ApplicationStoreActivity.class);
                intent.putExtra("is_enter_pay", Boolean.valueOf(isEnterPay));//是否付费
                intent.putExtra("enter_pay_number", enterPayNumber);
                startActivityForResult(intent, 1);
            }
        });

        publishLayout.setOnClickListener(v -> openReleases());

        // Both enterInfo and enterInfoDetail feed the same field and UI refresh; whichever arrives
        // last wins, status included.
        getViewModel().observe(getViewModel().enterInfo, enterInfo -> {
            BusinessActivity.this.enterInfo = enterInfo;
            refreshApproveUi(BusinessActivity.this.enterInfo);
        });

        // Kept only for the withdrawal grid item, which reads it when clicked.
        getViewModel().observe(getViewModel().userInfo, userInfo -> withdrawType = userInfo.getApprove_user());

        getViewModel().observe(getViewModel().storeSettings, storeSettings -> {
            if (!TextUtils.isEmpty(storeSettings.getBackgroud())) {
            }
            // Loads the store logo into the round header image once store settings arrive, which
            // happens only after refreshApproveUi sees an approved, enabled store.
            ImageLoader.loadBitmapDisplay(BusinessActivity.this, storeSettings.getLogo(), headImage);
        });

        // bindReport reads the nickname from the current enterInfo, so it depends on entry info
        // having arrived; in the flows shown, the report is only requested after enterInfo has
        // been set.
        getViewModel().observe(getViewModel().operationReport, operationReport -> bindReport(enterInfo, operationReport));

        getViewModel().observe(getViewModel().enterInfoDetail, enterInfo -> {
            BusinessActivity.this.enterInfo = enterInfo;
            refreshApproveUi(BusinessActivity.this.enterInfo);
        });

        // Starts the first loads; the subscriptions above must already exist so the results reach
        // their handlers.
        refreshEnterInfo();
        loadUserInfo();
    }

    public final void openReleases() {
        intent = new Intent(this, Releases.class);
        startActivity(intent);
    }

    /**
     * Server strings copied from each entry info by refreshApproveUi; until the first one arrives,
     * clicks forward the defaults "false" and "0".
     */
    public String isEnterPay = "false";
    public String enterPayNumber = "0";
    //创建入驻订单
    public final void createEnterOrder() {
        // The reply is routed by the order number 3 into onMessage, which turns it into a payment
        // screen launch.
        presenter.postJson(ApiUrls.baseUrl + "user/register/CreateEnterOrder", presenter.buildDefaultParams(), true, 3);
    }

    public List<BusinessColumnBeans> columns;
    /**
     * Rebuilt from scratch on every bindReport, so the list's order is the grid's order and
     * onItemClick indexes it by position; the string ids are what that click switch matches on.
     * Ten entries are added, the last with an empty count.
     */
    public final void buildColumns() {
        columns = new ArrayList<>();
        columns.add(new BusinessColumnBeans("shangpinguanli", getString(R.string.app_string_291), R.mipmap.shangpinguanli, "0"));
        columns.add(new BusinessColumnBeans("dingdanguanli", getString(R.string.app_string_292), R.mipmap.dingdanguanli, "0"));
        columns.add(new BusinessColumnBeans("wuliufei", getString(R.string.app_string_293), R.mipmap.wuliufei, "0"));
        columns.add(new BusinessColumnBeans("shangjiashezhi", getString(R.string.app_string_294), R.mipmap.shangjiashezhi, "0"));
        columns.add(new BusinessColumnBeans("yunyingbaobiao", getString(R.string.app_string_295), R.mipmap.yunyingbaobiao, "0"));
        columns.add(new BusinessColumnBeans("shangpinguige", getString(R.string.app_string_296), R.mipmap.quhuopingzheng, "0"));
        columns.add(new BusinessColumnBeans("huokuanqianbao", getString(R.string.app_string_297), R.mipmap.daiquanqianbao, "0"));
        columns.add(new BusinessColumnBeans("huokuantixian", getString(R.string.app_string_298), R.mipmap.daikuantixian, "0"));
        columns.add(new BusinessColumnBeans("tuikuantuihuo", getString(R.string.app_string_299), R.mipmap.tuikuan, "0"));
        columns.add(new BusinessColumnBeans("dianpuzhuye", getString(R.string.app_string_storehome), R.mipmap.dianpu1, ""));
    }

    //获取商家装修信息
    public final void requestStoreSettings() {
        // TreeMap keeps the parameters sorted by key; only the logged-in account's inner id is
        // sent as uid.
        Map<String, String> parmas = new TreeMap<>();
        parmas.put("uid", AppContext.getInstance().getAccount().getInnerAccount());
        getViewModel().loadStoreSettings(parmas);
    }

    //获取入驻信息
    public final void refreshEnterInfo() {
        // The detail is always requested, and the summary only when liveEnabled is set; both
        // results go to the same handler, so with both requested the one that arrives later
        // decides the screen.
        getViewModel().loadEnterInfoDetail(); //调用详情
        if (liveEnabled) {
            getViewModel().loadEnterInfo();
        }
    }

    //获取运营报表
    public final void loadOperationReport() {
        getViewModel().loadOperationReport();
    }

    //获取账户信息
    public final void loadUserInfo() {
        getViewModel().loadUserInfo();
    }

    /**
     * View fields are all assigned in initView and used afterwards by the listeners and
     * refreshApproveUi.
     */
    public TitleBarView titleBar;
    public LinearLayout topView;
    public LinearLayout topViewNo;
    public View chooseOnlineView;//上线下线选择
    public View onlineStoreView;//申请在线入驻
    public View offlineStoreView;//申请线下入驻
    public RelativeLayout yesLayout, noLayout;
    public View noView;
    public ImageView tipsImage;
    public TextView stateText;
    public Button approveAgainButton;
    public Button approveButton;
    public TextView tipsText;
    public GridView contentGrid;
    public LinearLayout publishLayout;
    public CircularImage headImage;
    public TextView nameText;
    public TextView orderCountText;
    public TextView visitCountText;
    public TextView dealAmountText;
    public HttpRequester presenter;

    /**
     * The default -2 matches the "not yet applied" case of refreshApproveUi; it is overwritten by
     * each entry-info result and read by the pay button's click.
     */
    public int approveStatus = -2;//审核状态
    /**
     * Requested as a group before the camera-push screen is opened from the grid.
     */
    public String[] permissions = new String[]{                            //权限
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The activity registers itself as the listener so that createEnterOrder's reply reaches
        // onMessage.
        presenter = new HttpRequester(this);
        presenter.setMessageListener(this);

        if (getIntent() != null && getIntent().hasExtra("canLive")) {
            getIntent().getIntExtra("canLive", 0);
        }

        titleBar = findViewById(R.id.title_bar);
        topView = findViewById(R.id.top_view);
        chooseOnlineView = findViewById(R.id.choose_online);
        offlineStoreView = findViewById(R.id.xianxia_lin);
        onlineStoreView = findViewById(R.id.xianshang_lin);

        topViewNo = findViewById(R.id.top_view_no);

        // On every API level except 22, the status bar is made transparent and both top areas are
        // padded by its height so their content starts below it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            //透明状态栏
            StatusBarUtils.setTransparentStatusBar(this);
            topView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
            topViewNo.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }

        yesLayout = findViewById(R.id.yes);
        noLayout = findViewById(R.id.no);
        noView = findViewById(R.id.no_view);
        tipsImage = findViewById(R.id.img_tips);
        stateText = findViewById(R.id.state);
        approveAgainButton = findViewById(R.id.approve_again);
        approveButton = findViewById(R.id.approve);
        tipsText = findViewById(R.id.tips);
        contentGrid = findViewById(R.id.content_view);
        publishLayout = findViewById(R.id.fabu);
        headImage = findViewById(R.id.img_head_logo);
        nameText = findViewById(R.id.nameTextView);
        orderCountText = findViewById(R.id.dingdanTextView);
        visitCountText = findViewById(R.id.fangkeTextView);
        dealAmountText = findViewById(R.id.chengjiaoeTextView);

    }


    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Only request code 1 with RESULT_OK reloads; the application screens and the payment
        // screen are all started with code 1, so a completed application or payment updates the
        // status shown.
        if (responseCode == Activity.RESULT_OK && requestCode == 1) {
            refreshEnterInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first entry info arrives there is nothing to refresh; after that, each resume
        // reloads the report when approve_supply is "1", so figures changed on child screens are
        // shown on return.
        if (enterInfo == null) {
            return;
        }

        if ("1".equals(enterInfo.getApprove_supply().trim())) {//如果是供货商才调用运营报表接口
            loadOperationReport();
        }
    }

    /**
     * Only the views a case touches change; for example, case 1 does not set approveButton or the
     * tip texts, so those keep whatever an earlier status left.
     */
    public final void refreshApproveUi(EnterInfoBean enterInfo) {
        isEnterPay = enterInfo.getIs_enter_pay();
        enterPayNumber = enterInfo.getEnter_pay_number();

        // approveStatus is parsed from each enterInfo, so the status shown follows a payment or a
        // new application. A non-numeric approve_supply throws NumberFormatException here.
        approveStatus = Integer.parseInt(enterInfo.getApprove_supply().trim()); //审核状态
        // Handles statuses -2 to 2; any other parsed value matches no case, and the panels stay as
        // they were.
        switch (approveStatus) {
            case -1:
                noLayout.setVisibility(View.VISIBLE);
                if (liveEnabled) {
                    chooseOnlineView.setVisibility(View.VISIBLE);
                } else {
                    noView.setVisibility(View.VISIBLE);
                }
                yesLayout.setVisibility(View.GONE);
                approveAgainButton.setVisibility(View.GONE);
                approveButton.setVisibility(View.VISIBLE);
                tipsText.setText(getString(R.string.noopenbuss));
                stateText.setText(getString(R.string.shenbiandezhushou));
                tipsImage.setImageResource(R.drawable.icon_dianpu_nodata);
                break;
            case 0://审核中
                noLayout.setVisibility(View.VISIBLE);
                noView.setVisibility(View.VISIBLE);
                chooseOnlineView.setVisibility(View.GONE);
                yesLayout.setVisibility(View.GONE);
                tipsText.setText(getString(R.string.shenqingshenhe));
                stateText.setText(getString(R.string.shenhe_hint));
                tipsImage.setImageResource(R.drawable.img_shenhezhong);
                approveAgainButton.setVisibility(View.GONE);
                approveButton.setVisibility(View.GONE);
                // Under review with a fee due, the button reappears with a payment label, and
                // since approveStatus is 0 its click calls createEnterOrder rather than opening
                // the application.
                if ("true".equals(isEnterPay)) {
                    approveButton.setVisibility(View.VISIBLE);
                    approveButton.setText("去缴费");
                }
                break;
            case 1://审核成功
                titleBar.setRightImgVisable(true);
                noLayout.setVisibility(View.GONE);
                yesLayout.setVisibility(View.VISIBLE);
                // A disabled flag of "1" keeps the approved store on the "no" panel, and neither
                // store settings nor the report are requested, so the dashboard stays hidden.
                if ("1".equals(enterInfo.getDisabled())) {
                    noLayout.setVisibility(View.VISIBLE);
                    yesLayout.setVisibility((View.GONE));
                } else {
                    //请求商家装修信息
                    requestStoreSettings();
                    //加载运营报表
                    loadOperationReport();
                }
                break;
            case 2://审核失败
                noLayout.setVisibility(View.VISIBLE);
                yesLayout.setVisibility(View.GONE);
                noView.setVisibility(View.VISIBLE);
                chooseOnlineView.setVisibility(View.GONE);
                tipsText.setText(getString(R.string.shenhe_shibai));
                // The failure reason is the server's comment appended after the localized label
                // and a full-width colon.
                stateText.setText(getString(R.string.reason) + "：" + enterInfo.getComment());
                tipsImage.setImageResource(R.drawable.img_shenheshibai);
                approveAgainButton.setVisibility(View.VISIBLE);
                approveButton.setVisibility(View.GONE);
                break;
            case -2://尚未申请资质,或申请资质走一般流程
                noLayout.setVisibility(View.VISIBLE);
                if (liveEnabled) {
                    chooseOnlineView.setVisibility(View.VISIBLE);
                } else {
                    noView.setVisibility(View.VISIBLE);
                }
                yesLayout.setVisibility((View.GONE));
                tipsText.setText(getString(R.string.noopenbuss));
                stateText.setText(getString(R.string.shenbiandezhushou));
                approveAgainButton.setVisibility(View.GONE);
                approveButton.setVisibility(View.VISIBLE);
                tipsImage.setImageResource(R.drawable.icon_dianpu_nodata);
                break;
        }
    }

    /**
     * Builds the prompt for a withdrawal attempt by a user whose approval value is not 1: -1 and 2
     * get a message plus a custom yes label, while 0 gets a message with the dialog's default
     * label; for 1 or an unlisted value both strings stay null.
     */
    public final void showApproveDialog(int approveStatus) {
        String message = null;
        String yesText = null;
        switch (approveStatus) {
            case -1:
                message = getString(R.string.user_approve_suggest_no_all);
                yesText = getString(R.string.user_approve_suggest_yes);
                break;
            case 0://shenhezhong
                message = getString(R.string.user_approve_suggest_ing_all);
                break;
            case 1:
                break;
            case 2:
                message = getString(R.string.user_approve_suggest_obj_all);
                yesText = getString(R.string.user_approve_suggest_yes);
                break;
        }

        final AlertDialog2 alertDialog = new AlertDialog2(BusinessActivity.this, message);
        // The yes label is replaced only when one was chosen; otherwise AlertDialog2 keeps its
        // own.
        if (!TextUtils.isEmpty(yesText)) {
            alertDialog.setYesText(yesText);
        }
        alertDialog.setListener(new AlertDialog2.AlertListener() {

            @Override
            public void onYes() {
                // Only the not-applied (-1) and rejected (2) cases lead to the authentication
                // screen; both buttons always dismiss the dialog.
                if (approveStatus == -1 || approveStatus == 2) {
                    intent = ActivityRouter.getIntent(BusinessActivity.this, "com.quanovio.app.my.authentication.AuthenticationMVVM");
                    startActivity(intent);
                }
                alertDialog.dismiss();
            }

            @Override
            public void onNo() {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_business;
    }


    @Override
    public void onMessage(int order, String message) {
        // Nothing other than the order-creation reply (order 3) with a body is processed.
        if (message == null || order != 3)
            return;

        if (message != null) {
            switch (order) {
                case 3://创建入驻订单
                    // The order reply is parsed into QuickOrderEntity, and its order id and table
                    // name are handed to the payment-options screen; request code 1 makes a
                    // successful payment reload entry info through onActivityResult.
                    QuickOrderEntity quickOrderBean = presenter.getGson().fromJson(message, new TypeToken<QuickOrderEntity>() {
                    }.getType());
                    //跳转选择支付方式
                    intent = ActivityRouter.getIntent(BusinessActivity.this, "com.quanovio.app.mall.PaymentOptions");
                    intent.putExtra("id", quickOrderBean.getOrder_id());
                    intent.putExtra("orderType", quickOrderBean.getTable_name());
                    intent.putExtra("fromPage", "ordersPage");//return page
                    intent.putExtra("money", "money");
                    startActivityForResult(intent, 1);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Concatenating with "" turns each report figure into text, e.g. an order count of 12 shows
     * "12"; the grid gets a new adapter and click listener each time a report arrives.
     */
    public final void bindReport(EnterInfoBean enterInfo, OperationReportBean report) {
        nameText.setText(enterInfo.getNickname());
        orderCountText.setText("" + report.getOrder_today());
        visitCountText.setText("" + report.getBrowse_supply_today());
        dealAmountText.setText("" + report.getIncome_today());
        buildColumns();
        adapter = new BusinessColumnAdapter(this, columns);
        contentGrid.setAdapter(adapter);
        contentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes columns directly, which holds because the adapter was built
                // from this same list.
                BusinessColumnBeans item = columns.get(position);
                switch (item.getId()) {
                    case "shangpinguanli":
                        intent = new Intent(BusinessActivity.this, CommodityManagementActivity.class);
                        startActivity(intent);
                        break;

                    case "dingdanguanli":
                        intent = new Intent(BusinessActivity.this, MerchantOrder.class);
                        startActivity(intent);
                        break;

                    case "wuliufei":
                        intent = new Intent(BusinessActivity.this, LogisticsCost.class);
                        startActivity(intent);
                        break;

                    case "shangjiashezhi":
                        intent = new Intent(BusinessActivity.this, StoreSettings.class);
                        startActivity(intent);
                        break;

                    case "yunyingbaobiao":
                        intent = new Intent(BusinessActivity.this, OperationReport.class);
                        intent.putExtra("img", enterInfo.getLogo());
                        intent.putExtra("name", enterInfo.getNickname());
                        startActivity(intent);
                        break;

                    case "shangpinguige":
                        intent = new Intent(BusinessActivity.this, CommoditySpecification.class);
                        startActivity(intent);
                        break;

                    case "huokuanqianbao":
                        intent = new Intent(BusinessActivity.this, LoanWallet.class);
                        startActivity(intent);
                        break;

                    case "huokuantixian":
                        // Withdrawal opens only for an approval value of 1; any other value,
                        // including the initial -1 before user info loads, shows the approval
                        // dialog instead.
                        if (withdrawType == 1) {
                            intent = ActivityRouter.getIntent(BusinessActivity.this, "com.quanovio.app.my.Withdrawals");
                            // The wallet_type extra tells the withdrawal screen which wallet to
                            // draw from.
                            intent.putExtra("wallet_type", "s_money");
                            startActivity(intent);
                        } else {
                            showApproveDialog(withdrawType);
                        }
                        break;

                    case "tuikuantuihuo":
                        intent = new Intent(BusinessActivity.this, Retreat.class);
                        startActivity(intent);
                        break;

                    case "dianpuzhuye":
                        intent = ActivityRouter.getIntent(BusinessActivity.this, "com.quanovio.app.mall.StoreDetails");
                        // The store's home page is opened with the logged-in account's inner id as
                        // shopId.
                        intent.putExtra("shopId", AppContext.getInstance().getAccount().getInnerAccount());
                        startActivity(intent);
                        break;

                    case "zhiboguanli":
                        intent = ActivityRouter.getIntent(BusinessActivity.this, "com.quanovio.lives.ui.activity.LiveRoomManagerActivity");
                        startActivity(intent);
                        break;

                    case "kaiqizhibo":
                        // The camera-push screen opens only after all listed permissions are
                        // granted; a denial leaves the user on this screen with no message.
                        requestPermission(permissions, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                intent = ActivityRouter.getIntent(BusinessActivity.this, "com.quanovio.lives.ui.activity.txlive.camerapush.CameraPusherActivity");
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> deniedPers) {
                            }
                        });
                        break;

                }
            }
        });
    }
    /**
     * Replaced by each bindReport call.
     */
    public BusinessColumnAdapter adapter;
    /**
     * False by default; it decides whether the summary entry info is loaded and whether the
     * online/offline choice panel replaces the plain notice.
     */
    public boolean liveEnabled = false;


}
