/*
 * Shows the user's wallets and routes to the wallet-related screens. requestWalletList asks the
 * view model for wallet data, and the walletInfo observer set up in setupWalletViews handles the
 * reply. It shows the first wallet as an animated headline balance and keeps the rest in the
 * wallets list, which both grid adapters and the click handlers share. refreshWalletViews then
 * picks a layout by how many wallets remain. Transfers depend on approveStatus: a cached 1 opens
 * the transfer screen at once, and any other value triggers a user-info lookup first. Bus events
 * with an IntBox value of 5 reload the wallets, and a value of 4 refreshes the approval status.
 */
package com.quanovio.app.my.wallet;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanovio.app.ActivityRouter;
import app.common.compat.StatusBarUtils;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.common.ui.IntBox;
import app.common.ui.dialog.AlertDialog2;
import app.profile.ProfileViewModel;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.BindBank;
import com.quanovio.app.my.Recharge;
import com.quanovio.app.my.TransferAccounts;
import com.quanovio.app.my.Web;
import com.quanovio.app.my.Withdrawals;
import com.quanovio.app.my.adapter.WalletAdapterNew;
import com.quanovio.app.my.adapter.WalletThreeAdapter;
import com.quanovio.app.my.reset_paw.ResetPayPwdActivity;
import com.quanovio.app.my.wallet.walletdetail.WalletDetailActivity;
import com.quanovio.app.pojo.WalletInfo;
import com.quanovio.app.pojo.XsyConfigBean;
import com.quanovio.app.ui.view.CountView;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableScrollView;
import com.quanovio.app.util.ConfigKeys;
import app.util.ImageLoader;
import com.zalralia.app.R;

import java.util.ArrayList;
import java.util.TreeMap;

public class NewWalletActivity extends BaseActivity<ProfileViewModel> {


    @BindView(R.id.iv_back)
    TextView back;
    @BindView(R.id.wallet_item_one)
    CountView walletItemOne;
    @BindView(R.id.wallet_item_one_title)
    TextView walletItemOneTitle;
    @BindView(R.id.wallet_conf)
    NoScrollGridView mGridView;
    @BindView(R.id.wallet_num_3)
    NoScrollGridView walletNum3;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.refresh_views)
    PullToRefreshLayout refreshViews;
    @BindView(R.id.scroll_view)
    PullableScrollView scrollView;
    @BindView(R.id.yue)
    CountView yue;
    @BindView(R.id.yue_name)
    TextView yueName;
    @BindView(R.id.wallet_num_4)
    LinearLayout walletNum4;
    @BindView(R.id.wallet_num_4_walletlogo1)
    ImageView walletNum4Walletlogo1;
    @BindView(R.id.wallet_num_4_walletname1)
    TextView walletNum4Walletname1;
    @BindView(R.id.wallet_num_4_yue1)
    TextView walletNum4Yue1;
    @BindView(R.id.wallet_num_4_yue_xiaoshu1)
    TextView walletNum4YueXiaoshu1;
    @BindView(R.id.wallet_num_4_wallet_lin)
    LinearLayout walletNum4WalletLin;
    @BindView(R.id.wallet_num_4_walletlogo2)
    ImageView walletNum4Walletlogo2;
    @BindView(R.id.wallet_num_4_walletname2)
    TextView walletNum4Walletname2;
    @BindView(R.id.wallet_num_4_yue2)
    TextView walletNum4Yue2;
    @BindView(R.id.wallet_num_4_yue_xiaoshu2)
    TextView walletNum4YueXiaoshu2;
    @BindView(R.id.wallet_num_4_wallet_lin2)
    LinearLayout walletNum4WalletLin2;
    @BindView(R.id.wallet_num_4_walletlogo3)
    ImageView walletNum4Walletlogo3;
    @BindView(R.id.wallet_num_4_walletname3)
    TextView walletNum4Walletname3;
    @BindView(R.id.wallet_num_4_yue3)
    TextView walletNum4Yue3;
    @BindView(R.id.wallet_num_4_yue_xiaoshu3)
    TextView walletNum4YueXiaoshu3;
    @BindView(R.id.wallet_num_4_wallet_lin3)
    LinearLayout walletNum4WalletLin3;
    @BindView(R.id.dianzitihuoquan)
    RelativeLayout dianzitihuoquan;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_title)
    TextView title;

    /**
     * Built in initView over the same wallets list instance, so notifyDataSetChanged alone shows
     * the updated contents.
     */
    WalletAdapterNew walletAdapter;
    WalletThreeAdapter threeWalletAdapter;
    Intent intent;
    /**
     * Holds the headline wallet's balance string. The counter's end listener writes it back as the
     * final text.
     */
    String approveUser;
    /**
     * Stays at -1 until a user lookup reports a status. The value 1 lets openTransfer and
     * requestApproveStatus skip the lookup.
     */
    int approveStatus = -1;

    /**
     * The latest wallet response, still including the headline wallet. It stays null until the
     * first reply arrives, which the headline click handler checks for.
     */
    public WalletInfo walletInfo;
    /**
     * Holds the wallets other than the headline one, in server order. Grid positions and fixed
     * slots index into this list, so position 0 here is the server's second wallet.
     */
    ArrayList<WalletInfo.Wallet> wallets = new ArrayList<>();
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_wallet_new;
    }

    @Override
    public void initData() {
        super.initData();
        getLayoutId(getBundle());
        setupWalletViews();
        requestWalletList();
    }

    /**
     * Skips the network call once approval is known to be 1. Otherwise approveListener only
     * records the status and opens nothing.
     */
    private void requestApproveStatus() {
        if (approveStatus == 1) return;
            getViewModel().observe(getViewModel().userInfoDetail, approveListener);
            getViewModel().loadUserDetail();
    }

    /**
     * With a cached approval the transfer screen opens directly. Otherwise transferListener
     * receives the fetched user info, then either opens the screen or shows the approval prompt.
     */
    void openTransfer() {
        if (approveStatus == 1) {
            intent = new Intent(NewWalletActivity.this, TransferAccounts.class);
            startActivity(intent);
        } else {
            getViewModel().observe(getViewModel().userInfo, transferListener);
            getViewModel().loadUserInfo();
        }
    }

    /**
     * Sends an empty parameter map. The result is not returned here; it arrives through the
     * walletInfo observer registered in setupWalletViews.
     */
    private void requestWalletList() {
        TreeMap<String, Object> params = new TreeMap<>();
        getViewModel().loadWallet(params);
    }

    private void setupWalletViews() {
        // The electronic voucher entry is shown only when the cached config's elect_voucher flag
        // equals 1, and hidden for any other value.
        if(ApiConfig.getInstance().getCache().getObject(ConfigKeys.getXsyConfig(), XsyConfigBean.class).getElect_voucher()==1){
            dianzitihuoquan.setVisibility(View.VISIBLE);
        }else {
            dianzitihuoquan.setVisibility(View.GONE);
        }
        getViewModel().observe(getViewModel().walletInfo, new Observer<WalletInfo>() {
            @Override
            public void onChanged(WalletInfo info) {
                // Stops the pull-to-refresh indicator whenever new wallet data arrives.
                refreshViews.finishRefresh(0);
                walletInfo = info;
                // Clears the shared list and refills it from the response, so a refresh replaces
                // the old entries instead of adding to them.
                wallets.clear();
                wallets.addAll(walletInfo.getWallets());
                approveUser = wallets.get(0).getBalance();
                // Animates the counter up to the parsed balance. When the animation ends, the
                // exact string is restored so no float rounding remains on screen.
                yue.setValue(Float.valueOf(approveUser)).start();
                yueName.setText(wallets.get(0).getName() + "(" + getString(R.string.yuan) + ")");
                // Removes the headline wallet from the shared list. Example: with four wallets
                // from the server, three remain, and refreshWalletViews shows the three-slot row.
                wallets.remove(0);
                refreshWalletViews();
            }
        });
        // Both grids use the same list as their adapters, so a tapped position maps straight to
        // the wallet at that index.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            openWalletDetail(wallets.get(position));
        });
        walletNum3.setOnItemClickListener((parent, view, position, id) -> {
            openWalletDetail(wallets.get(position));
        });
        yue.setOnClickListener((v) -> {
            if (walletInfo == null) return;
            // Reads from the response's own list rather than the shared one. That list still
            // starts with the headline wallet, because only the copy had its first entry removed.
            openWalletDetail(walletInfo.getWallets().get(0));
        });
        // The three fixed slots map to indices 0, 1 and 2, matching the order filled in
        // refreshWalletViews for the three-wallet case.
        walletNum4WalletLin.setOnClickListener((v) -> {
            openWalletDetail(wallets.get(0));
        });
        walletNum4WalletLin2.setOnClickListener((v) -> {
            openWalletDetail(wallets.get(1));
        });
        walletNum4WalletLin3.setOnClickListener((v) -> {
            openWalletDetail(wallets.get(2));
        });
        // The single counter is shown only when exactly one wallet remains, so index 0 is that
        // wallet.
        walletItemOne.setOnClickListener((v) -> {
            openWalletDetail(wallets.get(0));
        });
        back.setOnClickListener((v) -> {
            finish();
        });
    }

    /**
     * Passes the wallet's field as wallet_type, its name as wallet_title, and its type as type to
     * the detail screen.
     */
    private void openWalletDetail(WalletInfo.Wallet wallet) {
        intent = new Intent(NewWalletActivity.this, WalletDetailActivity.class);
        intent.putExtra("wallet_type", wallet.getField());
        intent.putExtra("wallet_title", wallet.getName());
        intent.putExtra("type", wallet.getType());
        startActivity(intent);
    }



    /**
     * The layout is chosen by how many wallets remain after the headline one: 1 shows a single
     * counter, 2 the small grid, 3 the fixed three-slot row, and 4 or more the full grid. With
     * none left, all of these views stay hidden.
     */
    private void refreshWalletViews() {
        walletItemOne.setVisibility(View.INVISIBLE);
        walletItemOneTitle.setVisibility(View.INVISIBLE);
        walletNum3.setVisibility(View.GONE);
        walletNum4.setVisibility(View.GONE);
        mGridView.setVisibility(View.GONE);
        // The notifyDataSetChanged calls below rely on the adapters that initView creates.
        if (wallets == null || wallets.size() == 0) return;
        if (wallets.size() == 1) {
            walletItemOne.setVisibility(View.VISIBLE);
            walletItemOneTitle.setVisibility(View.VISIBLE);
            walletItemOneTitle.setText(wallets.get(0).getName());
            walletItemOne.setText(wallets.get(0).getBalance());
        } else if (wallets.size() == 2) {
            walletNum3.setVisibility(View.VISIBLE);
            threeWalletAdapter.notifyDataSetChanged();
        } else if (wallets.size() == 3) {
            walletNum4.setVisibility(View.VISIBLE);
            ImageLoader.loadBitmapDisplay(this,wallets.get(0).getLogo(), walletNum4Walletlogo1);
            ImageLoader.loadBitmapDisplay(this,wallets.get(1).getLogo(), walletNum4Walletlogo2);
            ImageLoader.loadBitmapDisplay(this,wallets.get(2).getLogo(), walletNum4Walletlogo3);
            walletNum4Walletname1.setText(wallets.get(0).getName());
            walletNum4Walletname2.setText(wallets.get(1).getName());
            walletNum4Walletname3.setText(wallets.get(2).getName());
            walletNum4Yue1.setText(wallets.get(0).getZBalance());
            walletNum4Yue2.setText(wallets.get(1).getZBalance());
            walletNum4Yue3.setText(wallets.get(2).getZBalance());
            walletNum4YueXiaoshu1.setText(wallets.get(0).getXBalance());
            walletNum4YueXiaoshu2.setText(wallets.get(1).getXBalance());
            walletNum4YueXiaoshu3.setText(wallets.get(2).getXBalance());
        } else {
            mGridView.setVisibility(View.VISIBLE);
            walletAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Skipping API 22 keeps the default status bar on that version only.
        if (Build.VERSION.SDK_INT!=Build.VERSION_CODES.LOLLIPOP_MR1){//Android 5.1 以外使用透明状态栏
            StatusBarUtils.setTransparentStatusBar(this);
        }
        if (Build.VERSION.SDK_INT!=Build.VERSION_CODES.LOLLIPOP_MR1){
            // Pads the title bar by the status bar height so its content sits below the
            // transparent bar instead of under it.
            titleBar.setPadding(0,StatusBarUtils.getStatusBarHeight(this),0,0);
        }
        walletAdapter = new WalletAdapterNew(NewWalletActivity.this, wallets);
        threeWalletAdapter = new WalletThreeAdapter(NewWalletActivity.this, wallets);
        walletNum3.setAdapter(threeWalletAdapter);
        mGridView.setAdapter(walletAdapter);
        // Replaces the animated float text with the original balance string once counting
        // finishes.
        yue.setOnEnd(new CountView.EndListener() {
            @Override
            public void onEnd() {
                yue.setText(approveUser);
            }
        });
        refreshViews.startRefresh();
        // A pull-down re-requests the wallet list, and the observer's finishRefresh call closes
        // the indicator. Load-more does nothing.
        refreshViews.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestWalletList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * Each listed view id maps to one branch below. Any other id reaching this method opens
     * nothing.
     */
    @OnClick({R.id.zhanghuchongzhi, R.id.zhanghuzhuanzhang, R.id.huikuanguanli, R.id.bangdingyinhangka, R.id.chongzhimima, R.id.dianzitihuoquan,R.id.gerenshoukuan})
    public void onClick(View view) {
        if (view.getId() == R.id.zhanghuchongzhi) {
            intent = new Intent(NewWalletActivity.this, Recharge.class);
            startActivity(intent);
        } else if (view.getId() == R.id.zhanghuzhuanzhang) {
            // Transfers go through the approval check rather than opening a screen directly.
            openTransfer();
        } else if (view.getId() == R.id.huikuanguanli) {
            // Opens a two-tab web page: the first tab is the remittance add form, the second is
            // the remittance list.
            Web.openTabsPage(this, ApiConfig.wapHost + "wap/#/wallet/remittance/add", getString(R.string.huikuangguanli), ApiConfig.wapHost + "wap/#/wallet/remittance/lists", getString(R.string.huikuangguanlijilv), null);
        } else if (view.getId() == R.id.bangdingyinhangka) {
            intent = new Intent(NewWalletActivity.this, BindBank.class);
            startActivity(intent);
        } else if (view.getId() == R.id.chongzhimima) {
            intent = new Intent(NewWalletActivity.this, ResetPayPwdActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.dianzitihuoquan) {
            Web.openPage(NewWalletActivity.this, ApiConfig.wapHost+"wap/#/ticket",getString(R.string.dianzitihuoquan),null);
        } else if (view.getId() == R.id.gerenshoukuan) {
            // Starts the receipt screen by class name through the router instead of a direct class
            // reference.
            ActivityRouter.startActivity(NewWalletActivity.this,"com.quanovio.app.mall.ReceiptCodeActivity");
        }
    }

    /**
     * Stores the fetched status before branching, so later transfers with status 1 skip the
     * lookup.
     */
    private Observer<UserInfo> transferListener = new Observer<UserInfo>() {
        @Override
        public void onChanged(UserInfo userInfo) {
            approveStatus = userInfo.getApprove_user();
            if (approveStatus == 1) {
                intent = new Intent(NewWalletActivity.this, TransferAccounts.class);
                startActivity(intent);
            } else {
                promptApprove(approveStatus);
            }
        }
    };

    /**
     * Only caches the status. It is used after IntBox event 4, so no screen opens as a side
     * effect.
     */
    private Observer<UserInfo> approveListener = new Observer<UserInfo>() {
        @Override
        public void onChanged(UserInfo userInfo) {
            approveStatus = userInfo.getApprove_user();
        }
    };

    private Observer<UserInfo> walletListener = new Observer<UserInfo>() {
        @Override
        public void onChanged(UserInfo userInfo) {
            approveStatus = userInfo.getApprove_user();
            if (approveStatus == 1) {
                intent = new Intent(NewWalletActivity.this, Withdrawals.class);
                startActivity(intent);
            } else {
                promptApprove(approveStatus);
            }
        }
    };

    /**
     * The parameter shadows the field, so the dialog and its yes handler use the status passed in.
     * For -1 and 2, the dialog gets its own confirm label, and yes opens authentication. For 0,
     * only the message is set.
     */
    private void showApproveDialog(int approveStatus) {
        String text = null;
        String ok = null;
        switch (approveStatus) {
            case -1:
                text = getString(R.string.user_approve_suggest_no_all);
                ok = getString(R.string.user_approve_suggest_yes);
                break;
            case 0:
                text = getString(R.string.user_approve_suggest_ing_all);
                break;
            case 1:
                break;
            case 2:
                text = getString(R.string.user_approve_suggest_obj_all);
                ok = getString(R.string.user_approve_suggest_yes);
                break;
        }
        // TextUtils.isEmpty guards the label, so status 0 keeps the dialog's default yes text.
        AlertDialog2 dialog = new AlertDialog2(this, text);
        if (!TextUtils.isEmpty(ok)) {
            dialog.setYesText(ok);
        }
        dialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                if (approveStatus == -1
                        || approveStatus == 2) { // 未认证，跳转至认证
                    ActivityRouter.startActivity(NewWalletActivity.this,
                            "com.quanovio.app.my.authentication.AuthenticationMVVM");
                }
                dialog.dismiss();
            }

            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
        Log.i("LXY+++", ""+getString(R.string.app_3_7_string_26));
        dialog.show();
    }

    private void promptApprove(final int approveStatus) {
        showApproveDialog(approveStatus);
    }

    /**
     * Only IntBox events are handled: value 5 reloads the wallet list, and value 4 refreshes the
     * approval status. Any other value is ignored.
     */
    @Override
    public void onEvent(Object dataParam) {
        if (dataParam instanceof IntBox) {
            if (((IntBox) dataParam).value == 5) {
                requestWalletList();
            }
            if (((IntBox) dataParam).value == 4) {
                requestApproveStatus();
            }
        }
    }

}
