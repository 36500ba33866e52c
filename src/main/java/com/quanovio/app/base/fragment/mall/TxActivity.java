/*
 * Withdrawal screen. initData requests withdrawal info and observes results. A "txadd" reply
 * stores the info, selects the first bank card, and fills the card title, the balance line, the
 * hint and an HTML explanation in the WebView. A "tx" reply means the withdrawal succeeded: an
 * IntBox(5) event is posted, the withdrawals list opens and this screen finishes. Submitting runs
 * tvTx click, then the amount check, verifyPayPassword (which needs bankCardId), the password
 * dialog, and finally withdraw, which sends the form through fetchWithParams. Picking a card on
 * the bank screen replaces bankCardId through onActivityResult.
 */
package com.quanovio.app.base.fragment.mall;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.beans.WithdrawalsInfo;
import com.quanovio.app.ui.view.TitleBarView;

import app.common.ui.IntBox;
import app.common.ui.dialog.AlertDialog2;
import app.mall.core.module.net.ApiResult;
import app.core.RxEventBus;
import app.res.LayoutRes;
import com.zalralia.app.R2;
import app.res.StringRes;
import lib.shop.app.common.toast.ToastUtils;
import app.ui.dialog.ActivityHelper;
import app.util.LogUtil;
import app.crypto.PasswordEncoder;
import app.viewmodel.shop.ShopViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现界面
 */
public class TxActivity extends BaseActivity<ShopViewModel> {
    @BindView(R2.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R2.id.tv_yhtitle)
    public TextView tvYhtitle;
    @BindView(R2.id.tv_yhdesc)
    public TextView tvYhdesc;
    @BindView(R2.id.edit_number)
    public EditText editNumber;
    @BindView(R2.id.tv_remain)
    public TextView tvRemain;
    @BindView(R2.id.tv_tx)
    public TextView tvTx;
    @BindView(R2.id.webview)
    public WebView webview;
    @BindView(R2.id.lin_bank)
    public LinearLayout lin_bank;
    /**
     * Id of the card to withdraw to, set from the first card of a "txadd" reply or from a picked
     * card; while empty, submitting stops in verifyPayPassword.
     */
    public String bankCardId;
    /**
     * The last "txadd" payload; null until that reply arrives, so tapping the balance line does
     * nothing before then.
     */
    public WithdrawalsInfo withdrawalsInfo;


    @Override
    public void initData() {
        super.initData();


        getViewModel().applyWithdrawal();
        ((ShopViewModel) getViewModel()).getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                if (result.code == 1) {
                    if (result.data == null) {

                        return;
                    }

                    if (result.tag.equals("txadd")) {

                        withdrawalsInfo = (WithdrawalsInfo) result.data;

                        // With no cards, a dialog offers to open the bank-binding screen, but the
                        // rest of the handler still runs, so the balance and explanation are still
                        // shown.
                        if (withdrawalsInfo.bank.size()==0){
                            final AlertDialog2 dialog = new AlertDialog2(TxActivity.this, "请先添加银行卡");
                            dialog.show();
                            dialog.setListener(new AlertDialog2.AlertListener() {
                                @Override
                                public void onYes() {
                                    startActivity(ActivityRouter.getIntent(TxActivity.this,"com.quanovio.app.my.BindBank"));
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNo() {
                                    dialog.dismiss();
                                }
                            });
                        }

                        if (withdrawalsInfo.bank.size() >0 ){
                            // The first card is the default choice until the user picks another.
                            bankCardId = withdrawalsInfo.bank.get(0).getId();   //id
                            tvYhtitle.setText(withdrawalsInfo.bank.get(0).getBankname()+"("+withdrawalsInfo.bank.get(0).getBankcard()+")");


                        }



                        // wallet is concatenated into the text, and the coloured "withdraw all"
                        // span is then rendered by Html.fromHtml.
                        String fomat = String.format("当前可提现余额" + withdrawalsInfo.wallet + "元，<font color='#FE6306'>全部提现</font>");
                        tvRemain.setText(Html.fromHtml(fomat));
                        tvYhdesc.setText(withdrawalsInfo.set.hint_num);

                        // A style block is prepended so that images, iframes, videos, tables and
                        // divs scale to the WebView width; set.explain follows it as raw HTML.
                        String data = "<style type=\"text/css\">\n" +
                                "img,iframe,video,table,div {height:auto; max-width:100%; width:100% !important; word-break:break-all;} \n" +
                                "</style>\n"+withdrawalsInfo.set.explain;

                        webview.loadDataWithBaseURL(null,data,"text/html", "utf-8",null);

                    } else  if (result.tag.equals("tx")){

                        showToast("提现成功");
                        // An IntBox(5) is posted on the RxEventBus for any subscribers before this
                        // screen is left.
                        RxEventBus.getInstance().post(new IntBox(5));

                        // This opens the same withdrawals list as the title bar's right button,
                        // with wallet_type "money"; finish then removes this screen.
                        Intent intent = ActivityRouter.getIntent(TxActivity.this, "com.quanovio.app.my.WithdrawalsList");
                        intent.putExtra("wallet_type","money");
                        startActivity(intent);

                        finish();




                    }

                } else {

                    ToastUtils.show(result.message);
                }

            }
        });

    }


    /**
     * 验证支付密码
     *
     */
    public final void verifyPayPassword() {
        // A card must be chosen before the password dialog is shown.
        if (TextUtils.isEmpty(bankCardId)){
            showToast("请选择银行卡");
            return;
        }

        ActivityHelper.with(this).showPasswordDialog(new ActivityHelper.PasswordListener() {
            @Override
            public void onPassword(String psw) {
                // An empty password shows the pay_pwd_null message and sends nothing.
                if (!TextUtils.isEmpty(psw))
                    withdraw(psw);
                else showToast(getString(StringRes.pay_pwd_null));
            }
        });
    }

    public final void withdraw(String password){
        // Only the encoded form of the password goes into the request, under "pass2"; the plain
        // text is not placed in the map.
        String pws = PasswordEncoder.encode(password);
        Map<String,String> map = new HashMap<>();
        // The amount is trimmed but not parsed; its only check is the emptiness test in the tvTx
        // click handler.
        map.put("number",editNumber.getText().toString().trim());
        map.put("bankcardid",bankCardId);
        map.put("pass2",pws);
        map.put("wallet_type","money");


        // The outcome arrives through the results observer set up in initData.
        getViewModel().fetchWithParams(map);
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_tx;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar.setText("提现");
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                Intent intent = ActivityRouter.getIntent(TxActivity.this, "com.quanovio.app.my.WithdrawalsList");
                intent.putExtra("wallet_type","money");
                startActivity(intent);

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        titleBar.setRightText("提现记录");

        // Tapping the balance line fills the amount field with the whole wallet value, but only
        // once withdrawalsInfo has loaded.
        tvRemain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部提现
                if (withdrawalsInfo != null) editNumber.setText(withdrawalsInfo.wallet);



            }
        });

        // This opens the bank screen in selection mode; the chosen card comes back through
        // onActivityResult.
        lin_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ActivityRouter.getIntent(TxActivity.this, "com.quanovio.app.my.BindBank");
                intent.putExtra("select",true);

                startActivityForResult(intent,1);

            }
        });
        // The emptiness test uses the untrimmed text, so whitespace alone passes here and is
        // trimmed to empty in withdraw.
        tvTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定提交
                if (TextUtils.isEmpty(editNumber.getText().toString())){
                    showToast("请输入提现金额");
                    return;
                }

               verifyPayPassword();

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A card chosen (RESULT_OK with an Intent) is shown and its id kept, whatever the request
        // code.
        if (data !=null && resultCode == RESULT_OK){
            // Logs the returned card id and bank name.
            LogUtil.logError("xxxx",data.getStringExtra("id")+"--"+data.getStringExtra("bankname"));


            tvYhtitle.setText(data.getStringExtra("bankname")+"("+data.getStringExtra("bankcard")+")");

            bankCardId = data.getStringExtra("id");




        }

    }


}
