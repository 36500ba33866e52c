/*
 * Shows one wallet, chosen by the "wallet_type" intent extra, with its balance, its in and out
 * totals and a paged history list. The list can be filtered to all entries, "ru" or "out".
 * initView reads the extras, wires the adapter and the pull-to-refresh listener, and loadData then
 * fetches one page at a time, clearing the list on page 1 and appending on later pages. When type
 * is 1, each load also fetches coin info whose address feeds the zhuanru QR dialog. The withdraw
 * and exchange buttons first check the user's approval status, which is cached once it equals 1,
 * and either open Withdrawals or show an approval dialog.
 */
package com.quanovio.app.my.wallet.walletdetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.Recharge;
import com.quanovio.app.my.Wallet;
import com.quanovio.app.my.Withdrawals;
import com.quanovio.app.my.adapter.WalletHistoryNewAdapter;
import com.quanovio.app.my.beans.WalletCoinInfoBean;
import com.quanovio.app.pojo.ResultList;
import com.quanovio.app.pojo.WalletHistory;
import com.quanovio.app.ui.view.CountView;
import com.quanovio.app.ui.view.NoScrollListView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.zalralia.app.R;

import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import app.api2.WalletApi;
import app.common.net.callback.ErrorObserver;
import app.mall.api.UserRepository;
import app.common.compat.StatusBarUtils;
import lib.shop.app.common.toast.ToastUtils;
import app.common.ui.dialog.AlertDialog2;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WalletDetailActivity extends BaseActivity  {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.top_view)
    public RelativeLayout topView;
    @BindView(R.id.bottom_lin)
    public LinearLayout bottomLin;
    @BindView(R.id.tv_shopping_voucher)
    public TextView tvShoppingVoucher;
    @BindView(R.id.tv_dm)
    public TextView tvDm;

    @BindView(R.id.wallet_change_in)
    public TextView walletChangeIn;
    @BindView(R.id.wallet_change_out)
    public TextView walletChangeOut;
    @BindView(R.id.wallet_history_all)
    public TextView walletHistoryAll;



    /**
     * Stays -1 until the first check. After it becomes 1, checkApproveStatus answers without a
     * request. showApproveDialog also handles the value 2.
     */
    public int approveStatus = -1;

    @BindView(R.id.refresh_views)
    public PullToRefreshLayout refreshViews;
    @BindView(R.id.wallet_history_list)
    public NoScrollListView walletHistoryList;

    @BindView(R.id.title_bar)
    public RelativeLayout titleBar;


    @BindView(R.id.yue)
    public CountView yue;
    @BindView(R.id.yue_title)
    public TextView yueTitle;

    /**
     * walletType is required: initView finishes the activity without it. flowType is sent as
     * "numtype". null means all entries, "ru" means inflow and "out" means outflow.
     */
    public String walletType = null,
            walletTitle = null,
            flowType = null;
    /**
     * The page to request next. Refresh and tab switches reset it to 1, load-more increments it,
     * and each response overwrites it with the server's current page.
     */
    public int page = 1;

    /**
     * Found with findViewById rather than ButterKnife. It is shown only while histories is empty.
     */
    public View noView;
    public WalletApi walletApi = WalletApi.getInstance();
    public LoadingDialog loadingDialog;
    public WalletHistoryNewAdapter adapter;

    @BindView(R.id.btChongZhi)
    public TextView btChongZhi;
    @BindView(R.id.tixian)
    public TextView tixian;
    /**
     * One Intent field is reused by every button that starts a screen, and each click overwrites
     * it.
     */
    public Intent intent;
    @BindView(R.id.wallet_lin)
    public RelativeLayout walletLin;

    @BindView(R.id.wallet_coin_lin)
    public LinearLayout walletCoinLin;

    /**
     * The adapter holds this same list instance, so it is only ever cleared or appended to and
     * never replaced. That is why notifyDataSetChanged is enough to refresh the view.
     */
    public List<WalletHistory.History> histories = new ArrayList<WalletHistory.History>();

    @BindView(R.id.duihuan)
    public LinearLayout duihuan;
    @BindView(R.id.goumai)
    public LinearLayout goumai;
    @BindView(R.id.zhuanru)
    public LinearLayout zhuanru;

    @BindView(R.id.zhuanchu)
    public LinearLayout zhuanchu;
    @BindView(R.id.ll_shopping_voucher)
    public LinearLayout llShoppingVoucher ;
    @BindView(R.id.ll_dm)
    public LinearLayout llDm ;

    //钱包的类型 区别余额和币
    public int type = 0;

    public UserRepository repository = new UserRepository();
    /**
     * Stays null until loadCoinInfo gets a status-1 response. While it is null, zhuanru does
     * nothing.
     */
    public WalletCoinInfoBean coinInfo;
    @Override
    public void loadData() {
        super.loadData();
        // buildParams turns null or empty values into "", and "leixing" is always "". For example,
        // walletType "X", the "all" tab and page 2 give {wallet_type:X, leixing:"", numtype:"",
        // page:"2"}.
        Map map = buildParams(new String[]{"wallet_type", "leixing", "numtype", "page"}, new String[]{walletType, "", flowType, page + ""});

        walletApi.getWalletHistory(map, result -> {
            // The loading dialog is dismissed before any other check, so it closes on every
            // response, failures included.
            loadingDialog.dismissLoading();
            if (refreshViews == null) return;
            // Page 1 means a refresh or a tab switch, so the old entries are dropped. Any later
            // page is appended to them. The matching spinner is stopped before the result is
            // inspected.
            if (page == 1) {
                histories.clear();
                refreshViews.refreshFinish(0);
            } else {
                refreshViews.loadMoreFinish(0);
            }

            if (result != null) {

                if(result.isSuccess()) {
                    WalletHistory data = result.getData();
                    if (data != null) {
                        Map tradeType = data.trade_type;
                        ResultList<WalletHistory.History> list = data.list;
                        yue.setText(data.getTotal_remain());
                        tvShoppingVoucher.setText(data.getTotal_in());
                        tvDm.setText(data.getTotal_out());
                        // Taking the server's page means the next load-more (page++) asks for the
                        // page after the one the server says it returned.
                        page = list.getCurrent_page();

                        // Only the exact string "0" hides the buttons, and any other value, null
                        // included, shows them. The header button becomes INVISIBLE and keeps its
                        // space, while goumai becomes GONE.
                        if ("0".equals(data.getRecharge_open())) {
                            btChongZhi.setVisibility(View.INVISIBLE);
                            goumai.setVisibility(View.GONE);
                        } else {
                            btChongZhi.setVisibility(View.VISIBLE);
                            goumai.setVisibility(View.VISIBLE);
                        }
                        if ("0".equals(data.getTakecash_open())) {
                            tixian.setVisibility(View.INVISIBLE);
                            duihuan.setVisibility(View.GONE);
                        } else {
                            tixian.setVisibility(View.VISIBLE);
                            duihuan.setVisibility(View.VISIBLE);
                        }

                        // A type 0 wallet shows walletLin unless both recharge and takecash are
                        // "0". A type 1 wallet shows walletCoinLin. Any other type changes neither
                        // view.
                        if (type == 0) {
                            walletLin.setVisibility(View.VISIBLE);
                            if ("0".equals(data.getRecharge_open()) && "0".equals(data.getTakecash_open())) {
                                walletLin.setVisibility(View.GONE);
                            }

                        } else if (type == 1) {
                            walletCoinLin.setVisibility(View.VISIBLE);
                        }

                        List<WalletHistory.History> items = list.getData();
                        if (items != null) {
                            for (WalletHistory.History history : items) {
                                // 匹配交易类型
                                Object typname = tradeType != null ? tradeType.get(history.type) : null;
                                history.typname = typname != null ? typname.toString() : "";
                            }
                        }

                        if (items != null && items.size() > 0) {
                            histories.addAll(items);
                        }

                        // Tests the whole accumulated list, so an empty later page does not bring
                        // back the empty view.
                        if (histories != null && histories.size() >= 1) {
                            noView.setVisibility(View.GONE);
                        } else {
                            noView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    // On a failed result, only the server's message is shown and the list is not
                    // reloaded.
                    ToastUtils.show(result.getInfo());
                }

            }
        });
        // For coin wallets, the coin-info request starts alongside the history request on every
        // load, refreshes included.
        if (type == 1){
            loadCoinInfo();
        }
    }

    /**
     * Requests coin info for coin_symbol walletType and handles the reply on the main thread. Only
     * status 1 replaces coinInfo, and any other status keeps the previous value.
     */
    public final void loadCoinInfo() {
        Map<String, Object> params = new TreeMap<>();
        params.put("coin_symbol",walletType);
        repository.getRechargeInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1){
                            Object data = baseEntity.getData();
                            // getData is typed as Object, so the data is written back to JSON and
                            // parsed again into the concrete bean.
                            String map = new Gson().toJson(data);
                            WalletCoinInfoBean walletCoinInfoBean = new Gson().fromJson(map, WalletCoinInfoBean.class);
                            coinInfo = walletCoinInfoBean;
                        }
                    }
                });

    }

    /**
     * 获取当前类的layout的id
     */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_wallet_detail;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Must run before any @BindView field is touched below.
        ButterKnife.bind(this);

        noView = findViewById(R.id.nodata);
        // Every API level except 22 gets a transparent status bar. The title bar is then padded
        // down by the status bar height so its content is not drawn under the bar.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1){
            StatusBarUtils.setTransparentStatusBar(this);
            titleBar.setPadding(0,StatusBarUtils.getStatusBarHeight(this),0,0);
        }
        walletType = getIntent().getStringExtra("wallet_type");
        // A null or empty wallet_type ends the activity. The return skips the remaining setup, so
        // the dialog, adapter and refresh listener are never created.
        if (TextUtils.isEmpty(walletType)) {
            finish();
            return;
        }

        walletTitle = getIntent().getStringExtra("wallet_title");
        // The title is walletTitle followed by the wallet_change_title string. Without that extra,
        // the layout's default title stays.
        if (walletTitle != null) {
            tvTitle.setText(walletTitle+getString(R.string.wallet_change_title));
        }
        type = getIntent().getIntExtra("type",0);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
        adapter = new WalletHistoryNewAdapter(this, histories);
        walletHistoryList.setAdapter(adapter);

        // Both gestures reuse loadData and differ only in the page they set: load-more steps
        // forward from the server's last page, refresh starts again at 1.
        refreshViews.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                loadData();
            }
        });
    }
    /**
     * Resets all three filter tabs to grey text on white, then highlights the given tab, so
     * exactly one tab looks selected afterwards.
     */
    public final void selectTab(TextView tab) {
        walletHistoryAll.setTextColor(0xFF8E8F92);
        walletChangeIn.setTextColor(0xFF8E8F92);
        walletChangeOut.setTextColor(0xFF8E8F92);
        walletHistoryAll.setBackgroundResource(R.color.white);
        walletChangeIn.setBackgroundResource(R.color.white);
        walletChangeOut.setBackgroundResource(R.color.white);
        tab.setBackgroundResource(R.drawable.lin_3f8ef7_16_bg);
        tab.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Pairs keys and values by index and stores null or empty values as "". Null arrays, arrays of
     * different lengths or zero-length arrays give an empty map. For example, keys {a,b} with
     * values {"1",null} give {a:"1", b:""}.
     */
    public Map buildParams(String keys[], String values[]) {

        Map map = new HashMap();
        if (keys != null && values != null && keys.length == values.length && keys.length > 0) {
            for (int i = 0, leng = keys.length; i < leng; i++) {
                if (!TextUtils.isEmpty(values[i])) {
                    map.put(keys[i], values[i]);
                } else {
                    map.put(keys[i], "");
                }
            }
            return map;
        }

        return map;
    }

    @OnClick({R.id.btChongZhi,
            R.id.zhuanru,
            R.id.zhuanchu,
            R.id.iv_back,
            R.id.tixian,
            R.id.duihuan,
            R.id.goumai,
            R.id.wallet_change_in,
            R.id.wallet_change_out,
            R.id.wallet_history_all
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.wallet_change_in:
                // Tapping the tab that is already selected returns early, so it neither reloads
                // nor resets the page.
                if ("ru".equals(flowType))
                    return;
                selectTab(walletChangeIn);
                page = 1;
                flowType = "ru";
                loadData();
                break;
            case R.id.wallet_change_out:

                if ("out".equals(flowType))
                    return;
                selectTab(walletChangeOut);
                page = 1;
                flowType = "out";
                loadData();
                break;
            case R.id.wallet_history_all:
                // A null flowType means "all" is already selected.
                if (flowType == null)
                    return;
                selectTab(walletHistoryAll);
                page = 1;
                flowType = null;
                loadData();
                break;
            case R.id.btChongZhi:
                intent = new Intent(this, Recharge.class);
                intent.putExtra("wallet_type",walletType);
                intent.putExtra("wallet_title",walletTitle);
                startActivity(intent);
                break;
            // Same as btChongZhi but also passes type, so Recharge can tell a coin wallet from a
            // balance wallet.
            case R.id.goumai:
                intent = new Intent(this, Recharge.class);
                intent.putExtra("wallet_type", walletType);
                intent.putExtra("wallet_title", walletTitle);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.tixian:// 申请提现
                // The callback can run later, after the network reply. Only status 1 opens
                // Withdrawals, and any other status shows the matching approval dialog.
                checkApproveStatus(status -> {
                    approveStatus = status;
                    if (approveStatus == 1) {
                        intent = new Intent(this, Withdrawals.class);
                        intent.putExtra("wallet_type", walletType);
                        intent.putExtra("wallet_title", walletTitle);
                        startActivity(intent);
                    } else {
                        showApproveDialog(approveStatus);
                    }
                });
                break;
            case R.id.duihuan:// 申请兑换
                // Same flow as tixian but passes type as well.
                checkApproveStatus(status -> {
                    approveStatus = status;
                    if (approveStatus == 1) {
                        intent = new Intent(this, Withdrawals.class);
                        intent.putExtra("wallet_type", walletType);
                        intent.putExtra("wallet_title", walletTitle);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    } else {
                        showApproveDialog(approveStatus);
                    }
                });
                break;
            case R.id.zhuanru:
                // Ignored until loadCoinInfo has stored an address. Only type 1 wallets load one.
                if(coinInfo==null||TextUtils.isEmpty(coinInfo.getAddress())){
                    return;
                }
                WalletQrDialog walletQrDialog = new WalletQrDialog(this, coinInfo.getAddress());
                walletQrDialog.show();

                break;

            case R.id.zhuanchu:

                intent = new Intent(this, WalletOutActivity.class);
                intent.putExtra("wallet_type", walletType);
                intent.putExtra("wallet_title", walletTitle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /*****************审核	0申请中，1成功，-1失败*************************/
    public final void checkApproveStatus(Wallet.ApproveCallback callback) {
        if (approveStatus == 1) {
            if (callback != null) {
                callback.onResult(approveStatus);
            }
            return;
        }
        Consumer<Result<UserInfo>> resultCallback = result -> {
            loadingDialog.dismissLoading();
            if (result != null && result.isSuccess()) {
                UserInfo userInfo = result.getData();
                approveStatus = userInfo.getApprove_user();
                if (callback != null) {
                    callback.onResult(approveStatus);
                }
            }
        };
        loadingDialog.showLoading();// 开启loading
        walletApi.findUserByName(null, null, resultCallback);
    }

    /**
     * Builds the message from the status: -1 and 2 also relabel the yes button, and 0 keeps the
     * default label. The parameter shadows the field of the same name.
     */
    public final void showApproveDialog(int approveStatus) {

        String tipMsg = null;
        String defaultBtn = null;
        switch (approveStatus) {
            case -1:
                tipMsg = getString(R.string.user_approve_suggest_no_all);
                defaultBtn = getString(R.string.user_approve_suggest_yes);
                break;
            case 0:
                tipMsg = getString(R.string.user_approve_suggest_ing_all);
                break;
            case 1:
                break;
            case 2:
                tipMsg = getString(R.string.user_approve_suggest_obj_all);
                defaultBtn = getString(R.string.user_approve_suggest_yes);
                break;

        }
        AlertDialog2 dialog = new AlertDialog2(this, tipMsg);
        if (!TextUtils.isEmpty(defaultBtn)) {
            dialog.setYesText(defaultBtn);
        }
        dialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                // Only -1 and 2 lead to the authentication screen, which ActivityRouter starts by
                // class name. For 0, yes just closes the dialog.
                if (approveStatus == -1 || approveStatus == 2) {
                    ActivityRouter.startActivity(WalletDetailActivity.this, "com.quanovio.app.my.authentication.AuthenticationMVVM");
                }
                dialog.dismiss();
            }

            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
