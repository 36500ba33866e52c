/*
 * Form for adding a bank card or account, or for editing one passed in through the intent.
 * initParams reads the optional card parcelable and the returnResult flag. initData registers view
 * model observers, fills the form in edit mode, and requests the approval data and the bank list,
 * which feeds bankList for the picker and for id-to-name lookup. buildCard validates the fields; a
 * successful addBankCard result posts IntBox(1) on RxEventBus and closes the screen. Bank names
 * containing either of two marker strings switch the form to account mode, which hides the opening
 * bank and branch address rows.
 */
package com.quanovio.app.my;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.pojo.ApproveState;
import com.quanovio.app.pojo.Bank;
import com.quanovio.app.pojo.BankCard;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.core.AppContext;
import app.core.RxEventBus;
import app.cache.Response2;
import lib.shop.app.common.toast.ToastUtils;
import app.common.ui.IntBox;
import app.ui.adapter.BankAdapter;
import app.profile.bind.BankCardViewModel;
import app.callback3.ItemActionListener;
import app.common.ui.dialog.SimpleDialog;
import app.util.ClickGuard;
import app.util.ImageLoader;
import app.crypto.PasswordEncoder;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加银行卡
 */
public class AddBankCard extends BaseActivity<BankCardViewModel> implements View.OnClickListener {

    public TitleBarView titleBar;
    public TextView bankUserView;

    public TextView idCardEdit;
    public TextView phoneEdit;
    public TextView payPwdView;
    public EditText bankNameEdit;
    public EditText bankAddressEdit;
    public EditText bankCardEdit;
    public Button addButton;

    public TextView bankNameView;
    public ImageView bankImageView;
    public TextView bankDetailNameView;
    public TextView bankDetailStatusView;
    public TextView bankTipsView;
    public TextView bindCardHintView;

    public LinearLayout branchAddressLayout;
    public LinearLayout openingBankLayout;
    public LinearLayout payPwdLayout;
    public TextView accountLabel;

    public LinearLayout bankDetailLayout;

    /**
     * Banks received from getBankList, appended on each successful response; the picker dialog and
     * the id-to-name lookup both read it.
     */
    public List<Bank> bankList = new ArrayList<Bank>();

    /**
     * Card being edited, from the intent's card extra; null means a new card is being added.
     */
    public BankCard.Card card;
    /**
     * Id of the selected bank; it is set from the edited card or by the picker, and buildCard
     * requires it.
     */
    public String bankId = null;
    /**
     * Id of the edited card; it stays null for a new card, which is then sent with an empty id.
     */
    public String cardId = null;
    /**
     * When true, a successful save sets RESULT_OK before finishing, for callers that started this
     * screen for a result.
     */
    public boolean returnResult = false;

    /**
     * Current account, read once when the activity is constructed; it is used only to prefill the
     * holder name for a new card.
     */
    public Account account = AppContext.getInstance().getAccount();

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_addbankcard;
    }

    @Override
    public void initData() {
        super.initData();

        // Requests the approval record with empty parameters. Its observer fills the ID number and
        // real name, so whichever runs last, this observer or the edit-mode fill below, decides
        // what those two views show.
        getViewModel().requestApprove(new HashMap());
        getViewModel().observe(getViewModel().approveState, new Observer<ApproveState>() {
            @Override
            public void onChanged(ApproveState result) {
                idCardEdit.setText(result.cardNo);
                bankUserView.setText(result.truename);
            }
        });

        getViewModel().getResults().observe(this, new Observer<Response2>() {
            @Override
            public void onChanged(Response2 result) {
                // Only code 1 counts as success; any other code shows the server message, whatever
                // the key.
                if (result.code == 1) {
                    if ("addBankCard".equals(result.key)) {
                        RxEventBus.getInstance().post(new IntBox(1));
                        if (returnResult)
                            setResult(RESULT_OK);
                        finish();
                    } else if ("getBankList".equals(result.key)) {
                        // The payload is cast to a bank list; a null or empty list leaves bankList
                        // unchanged.
                        List<Bank> banks = (List<Bank>) result.data;
                        if (banks != null && banks.size() > 0) {
                            bankList.addAll(banks);
                            // Resolves the preselected bankId to its name once the list arrives;
                            // if no bank matches, the name view keeps its current text.
                            if (!TextUtils.isEmpty(bankId)) {
                                String bankName = null;
                                for (Bank b : bankList)
                                {
                                    if (b.getId().equals(bankId))
                                    {
                                        bankName = b.getName();
                                        break;
                                    }
                                }
                                if (!TextUtils.isEmpty(bankName))
                                {
                                    bankNameView.setText(bankName);
                                }
                            }
                        }
                    }
                } else {
                    showToast(result.message);
                }
            }
        });

        // Add mode is the default (detail block hidden, holder hint shown); edit mode reverses
        // both.
        bankDetailLayout.setVisibility(View.GONE);
        bindCardHintView.setVisibility(View.VISIBLE);
        if (card != null) {
            bindCardHintView.setVisibility(View.GONE);
            bankDetailLayout.setVisibility(View.VISIBLE);
            // bankId is set here, before loadBankList at the end of initData, so the bank list
            // observer can resolve it to a name.
            bankId = card.getBank_id();
            cardId = card.getId();
            bankNameEdit.setText(card.getBankname());
            bankAddressEdit.setText(card.getBankaddress());
            bankCardEdit.setText(card.getBankcard());
            titleBar.setText(getString(R.string.bank_detail));
            addButton.setText(getString(R.string.pwd_login_update));
            ImageLoader.loadBitmapDisplay(AddBankCard.this, card.getImage(), bankImageView);
            bankDetailNameView.setText(card.getBankname());
            bankUserView.setText(card.getBankuser());
            phoneEdit.setText(card.getMobile());
            idCardEdit.setText(card.getId_card());

            // A name containing neither marker string is treated as a bank card: the opening bank
            // and branch rows are shown and input is numeric. Otherwise the entry is an account,
            // and those rows and the status line are hidden.
            if (card.getBankname().indexOf(getString(R.string.app_string_377)) == -1 && card.getBankname().indexOf(getString(R.string.app_string_378)) == -1) {
                bankTipsView.setText(getString(R.string.app_3_7_string_3));
                openingBankLayout.setVisibility(View.VISIBLE);
                branchAddressLayout.setVisibility(View.VISIBLE);
                accountLabel.setText(getString(R.string.bank_account));
                bankTipsView.setText(R.string.bankcardname_tips_bank);
                bankCardEdit.setHint(getString(R.string.your_bank_card));
                bankCardEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                openingBankLayout.setVisibility(View.GONE);
                branchAddressLayout.setVisibility(View.GONE);
                accountLabel.setText(getString(R.string.account));
                bankTipsView.setText(R.string.bankcardname_tips_wechat);
                bankCardEdit.setHint(getString(R.string.your_account));
                bankDetailStatusView.setVisibility(View.GONE);
            }

        } else if (account != null) {
            // For a new card the holder name comes from the current account.
            bankUserView.setText(account.getName());
        }

        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
                // The title bar's right action opens the same bank picker as the bank type row.
                showBankPicker(bankId);
            }
        });

        new LoadingDialog(this, getResources().getString(R.string.post_on));
        new LoadingDialog(this, getString(R.string.hold_on));
        loadBankList();
    }

    @Override
    public void initParams() {
        super.initParams();

        // initData reads card and returnResult, so these values are expected to be in place before
        // it runs.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                card = bundle.getParcelable("card");
            }
            returnResult = getIntent().getBooleanExtra("returnResult", false);
        }

    }

    public final void submitCard() {
        // Drops taps that ClickGuard reports as rapid.
        if (ClickGuard.isRapidClick()) return;
        BankCard.Card card = buildCard();
        // A null card means validation failed and a toast has already been shown.
        if (card != null)
            getViewModel().addBankCard(card, true);
    }

    /**
     * Reads the form into a new card, or returns null after a toast when validation fails.
     */
    public final BankCard.Card buildCard(){
        String bankName = bankNameEdit.getText().toString().trim();
        String bankAddress = bankAddressEdit.getText().toString().trim();
        String bankCard = bankCardEdit.getText().toString().trim();
        String payPwd = payPwdView.getText().toString().trim();

        // In account mode the branch fields are hidden, so the bank name comes from the picked
        // bank's label and also serves as the address.
        if(getString(R.string.account).equals(accountLabel.getText().toString().trim())){
            bankName = bankNameView.getText().toString().trim();
            bankAddress = bankName;
        }
        // Bank cards (names without either marker) need at least 16 characters in the card field,
        // measured on the untrimmed text. A 15-digit number is rejected with a card number error
        // toast; a 16-digit one passes.
        if (bankName.indexOf(getString(R.string.app_string_377)) == -1 && bankName.indexOf(getString(R.string.app_string_378)) == -1 ) {
            if (bankCardEdit.length() < 16) {
                ToastUtils.show("银行卡卡号错误");
                return null;
            }
        }

        // All six values, including the picked bankId, the ID number and the phone, must be
        // non-empty.
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankAddress) || TextUtils.isEmpty(bankCard)
                ||TextUtils.isEmpty(bankId)||TextUtils.isEmpty(idCardEdit.getText().toString())||TextUtils.isEmpty(phoneEdit.getText().toString())) {
            showToast(getString(R.string.bank_check_error));
            return null;
        }

        BankCard.Card card = new BankCard.Card();
        card.setBankname(bankName);
        card.setBankaddress(bankAddress);
        card.setBankcard(bankCard);
        card.setId_card(idCardEdit.getText().toString());
        card.setMobile(phoneEdit.getText().toString());
        card.setBank_id(bankId);
        // A new card sends an empty id.
        card.setId(cardId == null ? "" : cardId);

        // The pay password is optional and is encoded with PasswordEncoder before it is set; its
        // row is hidden in initView, so it is normally empty.
        if (!TextUtils.isEmpty(payPwd))
            card.setPaypwd(PasswordEncoder.encode(payPwd));
        return card;
    }

    public final void loadBankList()
    {
        // Asks the view model for banks; the reply arrives through the results observer with key
        // getBankList.
        getViewModel().getBankList(true);
    }


    @Override
    public void initView(View view) {
        super.initView(view);

        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        findViewById(R.id.yinhangleixing).setOnClickListener(this);

        bankUserView = (TextView) findViewById(R.id.bankcardname);

        idCardEdit = (EditText) findViewById(R.id.edit_idcard);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        addButton = (Button) findViewById(R.id.add);

        bankNameView = (TextView) findViewById(R.id.bank);
        bankDetailLayout = (LinearLayout) findViewById(R.id.bank_detil);
        bankTipsView = (TextView) findViewById(R.id.bankcardname_tips);

        bindCardHintView = (TextView) findViewById(R.id.bangdingchikaren);

        bankDetailNameView = (TextView) findViewById(R.id.bank_detilname);
        bankDetailStatusView = (TextView) findViewById(R.id.bank_detilstatus);
        bankImageView = (ImageView) findViewById(R.id.bankImg);

        bankNameEdit = (EditText) findViewById(R.id.bankname);
        bankAddressEdit = (EditText) findViewById(R.id.bankaddress);
        bankCardEdit = (EditText) findViewById(R.id.bankcard);


        openingBankLayout = (LinearLayout) findViewById(R.id.kaihuhang);
        branchAddressLayout = (LinearLayout) findViewById(R.id.zhihangdizhi);
        accountLabel = (TextView) findViewById(R.id.zhanghao);

        addButton.setOnClickListener(this);

        payPwdLayout = (LinearLayout) findViewById(R.id.pay_pwd_layout);
        payPwdView = (TextView) findViewById(R.id.pay_pwd);

        // The pay password row starts hidden.
        payPwdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yinhangleixing:
                showBankPicker(bankId);
                break;
            case R.id.add:
                submitCard();
                break;
            default:
                break;
        }
    }

    /**
     * Shows bankList in a dialog, passes the current bankId to the adapter, and applies the tapped
     * bank to the form.
     */
    public final void showBankPicker(final String bankId)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.yinhangkalist, null);
        final SimpleDialog dialog = new SimpleDialog(this, view, "");
        dialog.show();

        ListView listView = (ListView) view.findViewById(R.id.listview);
        BankAdapter adapter = new BankAdapter(this, bankList, bankId);
        adapter.setListener(new ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // The picker checks two marker strings of its own. A name with neither switches
                // the form to bank-card mode; otherwise it switches to account mode.
                String _bankName = bankList.get(position).getName();
                if (_bankName.indexOf(getString(R.string.app_string_379)) == -1 && _bankName.indexOf(getString(R.string.app_string_380)) == -1 ) {
                    openingBankLayout.setVisibility(View.VISIBLE);
                    branchAddressLayout.setVisibility(View.VISIBLE);
                    accountLabel.setText(getString(R.string.bank_account));
                    bankCardEdit.setHint(getString(R.string.your_bank_card));
                    bankTipsView.setText(R.string.bankcardname_tips_bank);
                    bankCardEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    openingBankLayout.setVisibility(View.GONE);
                    branchAddressLayout.setVisibility(View.GONE);
                    accountLabel.setText(getString(R.string.account));
                    bankCardEdit.setHint(getString(R.string.your_account));
                    bankTipsView.setText(R.string.bankcardname_tips_wechat);
                }
                bankNameView.setText(_bankName);
                // The parameter bankId shadows the field, so the field is written through
                // AddBankCard.this.
                AddBankCard.this.bankId = bankList.get(position).getId();
                dialog.dismiss();
            }
            @Override
            public void onItemDelete(int position) {

            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
        listView.setAdapter(adapter);

    }


}
