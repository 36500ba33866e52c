/*
 * Lets the user add a shipping address, or edit one passed in, and then sends it to the server
 * through WalletApi. initView picks the mode from the "addr" extra and fills the form. Tapping the
 * area field starts AreaSelectActivity with request code 100, and onActivityResult keeps the
 * four-level pick in selectedArea. The save button runs checkInput, which validates the form and
 * writes it into address, then calls updateAddress or addAddress depending on isEditMode; on
 * success either one posts an IntBox on RxEventBus and closes the screen.
 */
package com.quanovio.app.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.pojo.Address;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.core.AppContext;
import app.core.RxEventBus;
import app.api2.WalletApi;
import app.common.ui.IntBox;
import app.ui.dialog.LoadingDialog;
import app.util.ClickGuard;

import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewAddress extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;
    public TextView areaText;
    public EditText nameEdit;
    public EditText mobileEdit;
    public EditText detailEdit;
    public Intent intent;

    /**
     * Area picked on this screen. It stays null until AreaSelectActivity returns a result, and
     * once set it takes priority over the area already stored in address.
     */
    public AreaSelectActivity.SelectedArea selectedArea = null;
    /**
     * In edit mode this is the Address from the "addr" extra, which checkInput overwrites in
     * place; in add mode it stays null until checkInput creates it.
     */
    public Address address;
    /**
     * Fixed once by initView, so the Address that checkInput creates in add mode still goes to
     * addAddress, not to updateAddress.
     */
    public boolean isEditMode = false;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.activity_newaddress);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            address = bundle.getParcelable("addr");
        }

        if (address != null) {
            isEditMode = true;
        }
        new Gson();
        super.initView();
        titleBar = findViewById(R.id.title_bar);
        areaText = findViewById(R.id.dizhi);
        nameEdit = findViewById(R.id.name);
        mobileEdit = findViewById(R.id.mobile);
        detailEdit = findViewById(R.id.detail);

        if (isEditMode) {
            titleBar.setText(getString(R.string.addr_edit_title));

            // The stored area shows as province, city, county and town joined with "-", so the
            // passed address must carry all four levels.
            areaText.setText(address.getProvince().getName() + "-"
                    + address.getCity().getName()
                    + "-" + address.getCounty().getName() + "-"
                    + address.getTown().getName());
            nameEdit.setText(address.getName());
            mobileEdit.setText(address.getMobile());
            detailEdit.setText(address.getDetail());
        } else {
            titleBar.setText(getString(R.string.addr_add));

            // For a new address, name and mobile are prefilled from the signed-in account, with
            // account.account going into the mobile field; empty values leave the field blank.
            Account account = AppContext.getInstance().getAccount();
            if (account != null) {
                if (!TextUtils.isEmpty(account.name)) {
                    nameEdit.setText(account.name);
                }

                if (!TextUtils.isEmpty(account.account)) {
                    mobileEdit.setText(account.account);
                }
            }
        }

        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        areaText.setOnClickListener(this);
        findViewById(R.id.xinzeng).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pick started by onClick with request code 100 is used; a cancelled picker
        // leaves the earlier selectedArea and area text as they were.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                selectedArea = data.getParcelableExtra("addressInfo");
                String areaStr = String.format("%s-%s-%s-%s",
                        selectedArea.province.getName(),
                        selectedArea.city.getName(),
                        selectedArea.district.getName(),
                        selectedArea.street.getName());
                areaText.setText(areaStr);
            }
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dizhi:
                intent = new Intent(this, AreaSelectActivity.class);
                // Asks the picker for all four levels, which checkInput requires.
                intent.putExtra("useFourLevel", true);
                startActivityForResult(intent, 100);
                break;
            case R.id.xinzeng:
                if (ClickGuard.isRapidClick()) return;

                // Nothing is sent unless checkInput passes, and checkInput is also what fills
                // address.
                if (checkInput()) {
                    if (isEditMode) {
                        updateAddress();
                    } else {
                        addAddress();
                    }
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a message: detail length,
     * then that an area exists, then that no field or area id is empty, then the mobile pattern.
     * The trimmed values are copied into address only after every check passes, so a failed check
     * leaves address untouched.
     */
    public final boolean checkInput() {
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();

        // A trimmed detail longer than 100 characters is rejected before anything else is checked.
        if (detail.length() > 100) {
            showMessage("字数超出限制！");
            return false;
        }

        City province = null;
        City city = null;
        City county = null;
        City town = null;
        // A fresh pick wins; otherwise an edited address keeps its own area. In add mode with no
        // pick all four levels stay null and the area check below fails.
        if (selectedArea != null) {
            province = selectedArea.province;
            city = selectedArea.city;
            county = selectedArea.district;
            town = selectedArea.street;
        } else if (address != null) {
            province = address.getProvince();
            city = address.getCity();
            county = address.getCounty();
            town = address.getTown();
        }

        if (province == null || city == null
                || county == null || town == null) {
            showToast("请选择地区");
            return false;
        }

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile)
                || TextUtils.isEmpty(detail) || TextUtils.isEmpty(province.getId())
                || TextUtils.isEmpty(city.getId()) || TextUtils.isEmpty(county.getId())
                || TextUtils.isEmpty(town.getId())) {
            showToast("地区信息错误");
            return false;
        }

        // The number must be 11 digits starting with 1: "12345678901" passes, but "1234567890"
        // (ten digits) and "+12345678901" fail.
        String pattern = "^1[0-9]{10}$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(mobile);
        if (!m.matches()) {
            showToast(getString(R.string.phone_pattern_err));
            return false;
        }

        // Add mode creates the Address on the first successful check, and a retry after a failed
        // request reuses it.
        if (address == null) {
            address = new Address();
        }
        address.setName(name);
        address.setMobile(mobile);
        address.setDetail(detail);
        address.setProvince(province);
        address.setCity(city);
        address.setCounty(county);
        address.setTown(town);
        return true;
    }

    public final void updateAddress() {
        // The dialog is shown before the request and dismissed first thing in the callback,
        // whatever the result.
        loadingDialog.show();
        WalletApi.getInstance().updateAddress(address, result -> {
            loadingDialog.dismiss();
            // A null result only dismisses the dialog and keeps the screen open; a failed result
            // shows the server's info text.
            if (result != null) {
                if (result.isSuccess()) {
                    showToast(getString(R.string.addr_edit_success));

                    //refresh
                    RxEventBus.getDefault().post(new IntBox(2));
                    finish();
                } else {
                    showToast(result.getInfo());
                }
            }
        });
    }

    /**
     * Same flow as updateAddress, but through addAddress and with the add success text.
     */
    public final void addAddress() {
        loadingDialog.show();
        WalletApi.getInstance().addAddress(address, result -> {
            loadingDialog.dismiss();
            if (result != null) {
                if (result.isSuccess()) {
                    showToast(getString(R.string.addr_add_success));
                    //refresh
                    RxEventBus.getDefault().post(new IntBox(2));
                    finish();
                } else {
                    showToast(result.getInfo());
                }
            }
        });
    }
}
