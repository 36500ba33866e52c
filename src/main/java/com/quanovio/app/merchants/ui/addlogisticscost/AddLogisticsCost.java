/*
 * Creates or edits a freight template made of a freight type, a list of cost rows and a name. The
 * freight types come from the view model's configuration and fill a bottom dialog. The chosen type
 * sets the field list the row adapter uses and decides whether the rows are visible. Tapping a row
 * opens Region for a result, and the returned area code and label are written back into that row.
 * Saving copies the typed prices from the visible rows, validates them and asks for a name. It
 * then sends the rows as JSON to an insert or an update, depending on whether a template came in
 * through the Intent.
 */
package com.quanovio.app.merchants.ui.addlogisticscost;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.adapter.FreightCostAdapter;
import app.viewmodel.logisticscost.LogisticsCostViewModel;
import app.util.LogUtil;
import lib.shared.base.core.http.request.config.ApiConfig;
import lib.shop.app.common.toast.ToastUtils;
import app.common.ui.dialog.InputDialog;
import app.callback3.ItemActionListener;

import com.quanovio.app.merchants.beans.AddLogisticsCostBean;
import com.quanovio.app.merchants.beans.FreightTypeBean;
import com.quanovio.app.merchants.beans.LogisticsCostListBean;
import com.quanovio.app.merchants.beans.LogisticsCostconfigBean;
import com.quanovio.app.merchants.ui.Region.Region;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.pojo.BottomListItemBean;
import com.quanovio.app.ui.view.BottomListDialog;
import com.quanovio.app.ui.view.TitleBarView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddLogisticsCost extends BaseActivity<LogisticsCostViewModel> implements View.OnClickListener {
    public TitleBarView titleBarView;

    public TextView freightTypeView;

    public ListView listView;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_addlogisticscost;
    }

    public List<AddLogisticsCostBean> costItems = new ArrayList<AddLogisticsCostBean>();

    public FreightCostAdapter costAdapter;
    /**
     * Code of the chosen freight type; "0" skips row validation. It stays empty until it is set
     * from an edited template or from the first configured type.
     */
    public String freightType;
    /**
     * Stays null until the configuration arrives, so tapping the type label does nothing before
     * then.
     */
    public BottomListDialog freightDialog;
    /**
     * Index of the row whose area is being picked. onActivityResult writes the returned area into
     * this row.
     */
    public int selectedIndex;
    public Intent intent;
    public String dialogMessage = ""; // 运费名称给一个默认空字符串
    //通过 Intent 传入的运费模板，为空时新增，否则修改
    public LogisticsCostListBean costBean = null;

    @Override
    public void initData() {
        super.initData();
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        freightTypeView.setOnClickListener(this);
        intent = getIntent();
        costBean = (LogisticsCostListBean) intent.getSerializableExtra("freightId");


        getViewModel().observe(getViewModel().costConfig, new Observer<LogisticsCostconfigBean>() {
            @Override
            public void onChanged(final LogisticsCostconfigBean config) {
                LogUtil.logInfo("logN", String.valueOf(config));

                if (config == null) return;
                if (config.getFreight_type() == null) {
                    return;
                }
                if (config.getFreight_type().size() <= 0) {
                    return;
                }

                List<BottomListItemBean> types = new ArrayList<BottomListItemBean>();

                // Only a template without a type yet gets the first configured type as its
                // default. The rows are shown when that type has a non-empty field list.
                if (TextUtils.isEmpty(freightType)) {
                    freightTypeView.setText(config.getFreight_type().get(0).getName());
                    freightType = config.getFreight_type().get(0).getCode();
                    if (config.getFreight_type().get(0).getList().size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                    }
                }
                // Dialog items are added in the same order as the configured types, so a dialog
                // position indexes straight into getFreight_type().
                int l = config.getFreight_type().size();
                for (int i = 0; i < l; i++) {
                    FreightTypeBean typeBean = config.getFreight_type().get(i);
                    types.add(new BottomListItemBean(typeBean.getName()));
                    if (!TextUtils.isEmpty(freightType)) {
                        if (freightType.equals(typeBean.getCode())) {
                            freightTypeView.setText(typeBean.getName());
                            // The matching type hands its field list to the adapter. This is how
                            // the rows of an edited template get their fields once the
                            // configuration loads.
                            costAdapter.setFreightTypes(typeBean.getList());
                        }
                    }
                }

                freightDialog = new BottomListDialog(AddLogisticsCost.this, getString(StringRes.app_string_1117), types);
                freightDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        freightDialog.dismiss();
                        freightTypeView.setText(config.getFreight_type().get(position).getName());
                        freightType = config.getFreight_type().get(position).getCode();
                        costAdapter.setFreightTypes(config.getFreight_type().get(position).getList());

                        // A type with an empty list hides the rows; any other type shows them.
                        if (config.getFreight_type().get(position).getList().size() < 1) {
                            listView.setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        });


        // Hidden by default. It is shown by the edit branch below for types other than "0", or
        // later by the config observer.
        listView.setVisibility(View.GONE);

        if (costBean != null) {
            // Appending "" turns the saved type into the string form used in every comparison, so
            // a saved 0 becomes "0".
            freightType = costBean.getFreight_type() + "";
            freightTypeView.setText(costBean.getFreight_type_hint());
            dialogMessage = costBean.getFreight_name();
            costItems.addAll(costBean.getExt_list());
            // Saved rows are marked with edit true, while rows created by appendCostRow start with
            // edit false.
            for (AddLogisticsCostBean saved : costItems) {
                saved.setEdit(true);
            }
            if (!freightType.equals("0")) {
                listView.setVisibility(View.VISIBLE);
            } else {
                // With type "0", one blank row of type "0" is added after the saved rows.
                appendCostRow("0");

            }

        } else {
            // A new template starts with one blank row of type "0".
            appendCostRow("0");
        }

        // Requested only after the edit branch above has set freightType. The observer then keeps
        // the saved type instead of falling back to the first one.
        getViewModel().loadFreightConfig();

        getViewModel().observe(getViewModel().saveResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // On true, the screen closes with RESULT_OK for the caller. On false, it stays
                // open with the entered data and shows a toast.
                if (result) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(getString(StringRes.merchant_save_fail));
                }
            }
        });


        // Same handling as saveResult, for the update path used in edit mode.
        getViewModel().observe(getViewModel().updateResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(getString(StringRes.merchant_save_fail));
                }
            }
        });
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        titleBarView = findViewById(IdRes.title_bar);
        freightTypeView = findViewById(IdRes.jijiafangshi);
        listView = findViewById(IdRes.listview);
        LinearLayout setLinearLayout = findViewById(IdRes.setLinearLayout);
        // The footer holds the add-row button and sits after all cost rows.
        View footView = LayoutInflater.from(this).inflate(LayoutRes.addlogisticscost_footview, null);
        footView.findViewById(IdRes.addLinearLayout).setOnClickListener(this);

        costAdapter = new FreightCostAdapter(this, costItems);
        costAdapter.setListener(new ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                selectedIndex = position;
                // Typed prices are copied into the beans before leaving, so redrawing the list
                // after the result does not lose them.
                readPriceFields();
                intent = new Intent(AddLogisticsCost.this, Region.class);
                // Request code 1 is the only code onActivityResult acts on.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(int position) {

            }

            @Override
            public void onItemDelete(int position) {

            }
        });
        listView.setAdapter(costAdapter);
        listView.addFooterView(footView);
        findViewById(IdRes.preservationButton).setOnClickListener(this);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Bundle bundle = data.getExtras();
                    String uname = bundle.getString("name");
                    // An empty code leaves the row unchanged. "name" carries the comma-separated
                    // codes and "uiname" carries the labels shown in the row.
                    if (!TextUtils.isEmpty(uname)) {
                        costItems.get(selectedIndex).setArea_name(bundle.getString("uiname"));
                        costItems.get(selectedIndex).setArea(bundle.getString("name"));
                        costAdapter.notifyDataSetChanged();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.preservationButton) {
            // The name dialog opens only when every row passes. Otherwise a toast is shown and
            // nothing is sent.
            if (validateCosts()) {
                showSubmitConfirm();
            } else {
                ToastUtils.showToast(getString(StringRes.app_string_250));
            }
        } else if (id == IdRes.addLinearLayout) {
            addNewCostRow();
        } else if (id == IdRes.jijiafangshi) {
            if (freightDialog != null) {
                freightDialog.show();
            }
        }
    }

    public final void addNewCostRow() {
        // A new row of type "2" is added only when all current rows pass, so rows must be filled
        // in before another can be added.
        if (validateCosts()) {
            appendCostRow("2");
            costAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(getString(StringRes.app_string_250));
        }

    }

    public final boolean validateCosts() {
        // Type "0" passes without reading or checking any row.
        if ("0".equals(freightType)) {
            return true;
        }

        boolean validate = true;
        readPriceFields();
        int count = costItems.size();

        for (int i = 0; i < count; i++) {
            AddLogisticsCostBean addLogisticsCostBean = costItems.get(i);

            if (TextUtils.isEmpty(addLogisticsCostBean.getFirst())) {
                validate = false;
            }
            if (TextUtils.isEmpty(addLogisticsCostBean.getLast())) {
                validate = false;
            }
            // Rows of type "0" need no area. A type "2" row with an empty area_name fails even
            // when first and last are filled. Prices are not checked.
            if (TextUtils.isEmpty(addLogisticsCostBean.getArea_name()) && !addLogisticsCostBean.getType().equals("0")) {
                validate = false;
            }

        }
        return validate;
    }

    public final void readPriceFields() {
        int count = costItems.size();
        for (int i = 0; i < count; i++) {
            // getChildAt indexes visible children only, counted from the first visible row. Rows
            // scrolled off screen return null and keep their earlier values.
            View view = listView.getChildAt(i - listView.getFirstVisiblePosition());
            if (view != null) {
                // Field mapping: firstEditText to first, shouzhongEditText to first_price,
                // lastEditText to last, cizhongEditText to last_price.
                EditText shoujianEditText = view.findViewById(IdRes.firstEditText);
                EditText xujianEditText = view.findViewById(IdRes.lastEditText);
                EditText shouzhongEditText = view.findViewById(IdRes.shouzhongEditText);
                EditText cizhongEditText = view.findViewById(IdRes.cizhongEditText);

                costItems.get(i).setFirst(shoujianEditText.getText().toString());
                costItems.get(i).setFirst_price(shouzhongEditText.getText().toString());
                costItems.get(i).setLast(xujianEditText.getText().toString());
                costItems.get(i).setLast_price(cizhongEditText.getText().toString());
            }
        }
    }

    public final void showSubmitConfirm() {
        final InputDialog dialog = new InputDialog(this, getString(StringRes.app_string_250));
        // In edit mode, the saved template name is filled in as the default.
        if (!"".equals(dialogMessage)) {
            dialog.setInputText(dialogMessage);
        }
        dialog.show();

        dialog.setOnNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The entered text is passed on as the name with no check for emptiness.
                submitCost(dialog.getInputText());
            }
        });
    }

    public final void submitCost(String name) {
        Map<String, String> queryMap;
        // Every row is serialised, blank ones included, and sent as the freight_ext value.
        String data = new Gson().toJson(costItems);
        if (costBean == null) {
            // Keys and values are paired by array index, so the two arrays must list fields in the
            // same order.
            queryMap = ApiConfig.getInstance().buildParams(new String[]{"freight_name", "freight_type", "freight_ext"},
                    new String[]{name, freightType, data});
            getViewModel().insertFreight(queryMap);
        } else {
            // An update sends the template id as well as the same fields an insert sends.
            queryMap = ApiConfig.getInstance().buildParams(new String[]{"id", "freight_type", "freight_name", "freight_ext"},
                    new String[]{costBean.getId(), freightType, name, data});
            getViewModel().updateFreight(queryMap);
        }
    }

    public final void appendCostRow(String type) {
        // Blank row with an empty id and edit false, unlike rows loaded from a saved template.
        AddLogisticsCostBean data = new AddLogisticsCostBean();
        data.setEdit(false);
        data.setId("");
        data.setType(type);
        data.setFirst("");
        data.setFirst_price("");
        data.setLast("");
        data.setLast_price("");
        data.setArea("");
        data.setArea_name("");
        costItems.add(data);
        costAdapter.notifyDataSetChanged();
    }
}
