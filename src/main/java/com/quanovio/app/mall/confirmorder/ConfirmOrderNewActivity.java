/*
 * Drives the order-confirmation screen: it previews an order from the launch extras, shows the
 * receiving address, coupons, pickup and invoice choices, and submits the order, then opens
 * payment. Every request goes through the view model, and replies come back on one LiveData that
 * observeResult dispatches by action name. The reply to createOrder starts a coupon lookup and
 * either an address lookup or a prompt to add an address; choosing a default address triggers
 * createOrder again. The products list is shared with the adapter, so it is refilled in place and
 * then the adapter is notified. submitOrder rebuilds the id and count strings and per-supplier
 * maps from that list before sending.
 */
package com.quanovio.app.mall.confirmorder;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.invoice.EnterInvoiceActivity;
import com.quanovio.app.invoice.bean.InvoiceBean;
import com.quanovio.app.mall.ChoiceAddress;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.mall.adapter.ConfirmOrderNewAdapter;
import com.quanovio.app.mall.bean.ConfirmOrderBean;
import com.quanovio.app.mall.bean.ConfirmOrderBean_list;
import com.quanovio.app.mall.bean.ConfirmOrderBean_list_products;
import com.quanovio.app.mall.bean.ConfirmOrderBean_list_products_delivery_list;
import com.quanovio.app.mall.bean.ConfirmOrderBean_list_products_product_list;
import com.quanovio.app.mall.bean.ConfirmOrderBean_list_products_wuliu;
import com.quanovio.app.mall.bean.PushWholesale;
import com.quanovio.app.mall.bean.QuanBean;
import com.quanovio.app.mall.bean.SinceBean;
import com.quanovio.app.mall.bean.pushExt;
import com.quanovio.app.mall.dialog.YouHuiQuanDialog;
import com.quanovio.app.mall.since.Since;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.beans.AddressBean;
import com.quanovio.app.my.beans.PayOrderBean;
import com.quanovio.app.ui.view.TitleBarView;

import com.zalralia.app.R;
import app.util.ClickGuard;
import app.common.core.util.PriceUtils;
import app.callback3.ItemActionListener;
import app.common.ui.dialog.AlertDialog2;
import app.mall.core.module.net.ApiResult;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.ui.dialog2.ListDialog;
import lib.shop.app.common.toast.ToastUtils;
import product.order.ProductOrderViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单页面
 */
public class ConfirmOrderNewActivity extends BaseActivity<ProductOrderViewModel> implements View.OnClickListener {

    public TitleBarView titleBar;
    public ListView listView;
    public TextView moneyText;
    public TextView symbolText;
    public TextView decimalText;
    /**
     * Holds the launch intent first, then is reused for each screen this activity starts, so after
     * any launch it no longer refers to getIntent().
     */
    public Intent intent;
    public RelativeLayout quanLayout;
    public TextView quanNameText;
    /**
     * The same list instance is handed to the adapter, so it must be cleared and refilled in place
     * rather than replaced.
     */
    public List<ConfirmOrderBean_list_products> products = new ArrayList<>();
    /**
     * 更改地址后id会变
     */
    public String addressId = "";
    public ConfirmOrderNewAdapter adapter;
    /**
     * Sum of goods total and freight total from the last preview; the coupon dialog restarts its
     * display from this value.
     */
    public BigDecimal totalPrice;
    public String scoreTotal;
    public String isPrivate = "0";// 是否保密
    /**
     * Row whose pickup point is being chosen; onActivityResult request 3 writes the result back
     * into this row.
     */
    public int selectedIndex;
    /**
     * Read from the "type" extra; 0, 2 and 3 use the nums and ext_ids extras, and any other value
     * uses id and ext and submits as a wholesale order.
     */
    public int orderType = 0;
    public String productId;//详情id
    public String extIds;//提交的扩张规格id,多个用逗号隔开
    public String nums;//规格数量，多个用逗号隔开
    public String ext;//详情规格
    public int videoType;//视频类型
    public String roomVideoId;//直播间id
    public String couponId = "";// 券id
    /**
     * After a coupon reply, index 0 is always a sentinel with id -1 meaning no coupon.
     */
    public List<QuanBean> quanList;
    /**
     * Defaults to 1 when the launch intent has no "buy_type" extra.
     */
    public int buyType;
    /**
     * Both lists are only added to in submitOrder; the submit_order reply checks them to decide
     * whether every selected delivery was pickup.
     */
    public List<String> pickupList = new ArrayList<>();//自提列表
    public List<String> deliveryList = new ArrayList<>();//物流配送列表
    /**
     * Null means no invoice; submitOrder sends is_invoice "0" in that case.
     */
    public InvoiceBean invoiceBean;//发票信息
    public TextView invoiceTypeText;
    public RelativeLayout invoiceLayout;
    public CheckBox privateCheck;
    public LinearLayout nameLayout;
    public TextView nameText;
    public TextView phoneText;
    public TextView addressText;

    @Override
    public void observeEvents() {
        super.observeEvents();
        // The observer is registered before createOrder below sends the first request, so that
        // reply has a listener.
        observeResult();
        intent = getIntent();
        quanList = new ArrayList<>();



        // Same split as in submitOrder: orders of type 0, 2 and 3 carry spec ids and counts,
        // others carry a product id and a JSON spec string.
        if (orderType == 0 || orderType == 2 || orderType == 3) {
            nums = intent.getStringExtra("nums");
            extIds = intent.getStringExtra("ext_ids");
        } else {
            productId = intent.getStringExtra("id");
            ext = intent.getStringExtra("ext");
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        //添加头部
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View headView = layoutInflater.inflate(R.layout.confirmorder_head_new, null);
        nameLayout = headView.findViewById(R.id.name_phone_layout);
        nameText= headView.findViewById(R.id.name);
        phoneText= headView.findViewById(R.id.phone);
        addressText= headView.findViewById(R.id.dizhi);

        headView.findViewById(R.id.dizhionclick).setOnClickListener(this);

        //添加底部
        View footView = layoutInflater.inflate(R.layout.confirmorder_foot_new, null);
        privateCheck = footView.findViewById(R.id.is_private);
        invoiceLayout= footView.findViewById(R.id.invoice_rel);
        invoiceTypeText = footView.findViewById(R.id.invoice_type);
        quanLayout = (RelativeLayout) footView.findViewById(R.id.rlQuan);
        quanNameText = (TextView) footView.findViewById(R.id.tvQuanName);
        quanLayout.setOnClickListener(this);
        privateCheck.setOnClickListener(this);

        // Header and footer are added before setAdapter at the end of this method, which ListView
        // on older platform versions requires.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);

        adapter = new ConfirmOrderNewAdapter(this, products);
        //自提点选择回调
        adapter.setZitiListener(new ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // Without an address the pickup screen is not opened, because it needs one.
                if (TextUtils.isEmpty(addressId)) {
                    return;
                }
                selectedIndex = position;
                intent = new Intent(ConfirmOrderNewActivity.this, Since.class);
                intent.putExtra("addrid", addressId);
                intent.putExtra("peids", extIds);
                intent.putExtra("nums", nums);
                // Supplier id and the uid of the first delivery group identify which pickup points
                // apply to this row.
                intent.putExtra("suid", products.get(position).getSupply_id());
                intent.putExtra("duid", products.get(position).getDelivery_list().get(0).getUid());

                // Request 3; onActivityResult stores the chosen point into
                // products[selectedIndex].
                startActivityForResult(intent, 3);
            }

            @Override
            public void onItemLongClick(int position) {

            }

            @Override
            public void onItemDelete(int position) {

            }
        });

        //发票信息
        invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> strings = new ArrayList<>();
                strings.add(getString(R.string.bcbkfp));
                strings.add(getString(R.string.kfp));
                final ListDialog dialog = new ListDialog(ConfirmOrderNewActivity.this, "", strings);

                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // Choosing no invoice clears any invoice data already entered.
                                invoiceBean = null;
                                invoiceTypeText.setText(getString(R.string.bcbkfp));
                                break;
                            case 1:
                                intent = new Intent(ConfirmOrderNewActivity.this, EnterInvoiceActivity.class);
                                // Request 4 replaces invoiceBean when data comes back. On cancel
                                // the label and invoiceBean are reset.
                                startActivityForResult(intent, 4);
                                break;
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        listView.setAdapter(adapter);
        // Starts the chain: the create_order reply triggers the coupon lookup and the address
        // lookup or prompt.
        createOrder();
    }

    public final void deleteOrder(){
        // Fetches details for the current addressId; the get_addrdata reply fills the header row.
        getViewModel().getAddressInfo(addressId);
    }


    public final void createOrder(){
        // Requests an order preview; the reply arrives as action "create_order".
        getViewModel().previewOrder(orderType,ext,productId,addressId,nums,extIds);
    }

    public final void refreshOrders(){
        // Requests the default address; the get_defaultaddr reply sets addressId and calls
        // createOrder again.
        getViewModel().getDefaultAddress();
    }

    public void observeResult() {
        // One observer serves every request; the action string picks the branch, and unknown
        // actions are ignored.
        getViewModel().getResultLiveData().observe(this, new Observer<ApiResult>() {

            @Override
            public void onChanged(ApiResult result) {
                // Loading is hidden for every reply, success or not.
                hideLoading();
                // Code 1 is success; any other code shows the server message as a toast.
                if (result.code==1){
                    // Replies without data stop here, so the null checks inside the branches below
                    // never see null.
                    if(result.data == null) return;
                    if (result.action.equals("create_order")){
                        if(result.data != null){
                            products.clear();
                            ConfirmOrderBean orderBean = (ConfirmOrderBean)result.data;
                            // Starts the coupon lookup with the goods total and the current
                            // extIds; its reply is "get_quanlist".
                            updatePrice(orderBean.getList().getSell_price_total());
                            products.addAll(orderBean.getList().getProducts());
                            symbolText.setText(getFirstSymbolPrice(orderBean.getList()));
                            // addressId now comes from the preview; null means the user has no
                            // address.
                            addressId = orderBean.getAddress_id();
                            updatePrices(orderBean.getList());

                            adapter.notifyDataSetChanged();
                            if (addressId == null) {
                                final AlertDialog2 dialog = new AlertDialog2(ConfirmOrderNewActivity.this, getString(R.string.noaddress));
                                dialog.show();
                                dialog.setListener(new AlertDialog2.AlertListener() {
                                    @Override
                                    public void onYes() {
                                        dialog.dismiss();
                                        intent = ActivityRouter.getIntent(ConfirmOrderNewActivity.this, "com.quanovio.app.my.Address");
                                        // Request 2; on return refreshOrders reloads the default
                                        // address, whatever the result code.
                                        startActivityForResult(intent, 2);
                                    }

                                    @Override
                                    public void onNo() {
                                        dialog.dismiss();
                                    }
                                });
                            }else {
                                // With an address known, its details are fetched to fill the
                                // header row.
                                deleteOrder();
                            }
                            //判断是否可以开发票，0不可以开
                            if (orderBean.getIs_can_invoice() == 0) {
                                invoiceLayout.setVisibility(View.GONE);
                            }else{
                                invoiceLayout.setVisibility(View.VISIBLE);
                            }
                        }else{
                            finish();
                        }
                    }else if(result.action.equals("get_quanlist")){
                        if(result.data==null) return;
                        // The coupon row is hidden when the server returns no coupons, but the
                        // list below still gets the no-coupon entry.
                        List<QuanBean> data = (List<QuanBean>) result.data;
                        if (data == null || data.size() <= 0) {
                            quanLayout.setVisibility(View.GONE);
                        } else {
                            quanLayout.setVisibility(View.VISIBLE);
                        }
                        quanList.clear();
                        quanList.addAll(data);
                        // 添加 不使用优惠券选项。
                        QuanBean temp = new QuanBean();
                        temp.setId(-1);
                        temp.setLimit_amount_str(getString(R.string.no_user_quan));
                        quanList.add(0,temp);

                    }else if (result.action.equals("get_defaultaddr")){
                        if(result.data == null) return;
                        // Only an address with an id fills the row; anything else clears it.
                        if (result.data instanceof AddressBean && !android.text.TextUtils.isEmpty(((AddressBean) result.data).getId())){
                            AddressBean tag = (AddressBean) result.data;
                            nameLayout.setVisibility(View.VISIBLE);
                            nameText.setText(tag.getName());
                            phoneText.setText(tag.getMobile());
                            addressText.setText(getString(R.string.order_rec_addr) + tag.getProvince() + "-" + tag.getCity() + "-" + tag.getCounty() + "-" + tag.getTown() + "-" + tag.getDetail());
                            addressId = tag.getId();
                        }else{
                            nameLayout.setVisibility(View.GONE);
                            nameText.setText("");
                            phoneText.setText("");
                            addressText.setText(getString(R.string.noaddress));
                            addressId = "";
                        }
                        // Previews again with the new addressId, or with an empty one when no
                        // default exists.
                        createOrder();
                    }else if (result.action.equals("get_addrdata")){
                        if(result.data == null) return;
                        AddressBean address = (AddressBean) result.data;
                        nameLayout.setVisibility(View.VISIBLE);
                        nameText.setText(address.getName());
                        phoneText.setText(address.getMobile());
                        addressText.setText(getString(R.string.order_rec_addr) + address.getProvince() + "-" + address.getCity() + "-" + address.getCounty() + "-" + address.getTown() + "-" + address.getDetail());
                        // Refreshes the list so rows that depend on the address are redrawn.
                        adapter.notifyDataSetChanged();
                    }else if(result.action.equals("submit_order")){
                        // Data is the order number; the payment screen receives it together with
                        // the shown amount.
                        String code = (String)result.data;
                        if(code!=null){
                            intent = new Intent(ConfirmOrderNewActivity.this, PaymentOptions.class);
                            intent.putExtra(PaymentOptions.ORDER_NO_KEY, code);
                            // Passes the text of moneyText as it stands, after any coupon
                            // deduction.
                            intent.putExtra(PaymentOptions.MONEY_KEY, moneyText.getText().toString());
                            // Marks the order as having nothing to ship when at least one pickup
                            // and no delivery was selected.
                            if(pickupList.size()>0 && deliveryList.size() ==0 ){
                                intent.putExtra("noSendProduct",true);
                            }
                            startActivity(intent);
                            finish();
                        }
                    }

                }else {
                    ToastUtils.show(result.message);
                }
            }
        });
    }


    /**
     * 提交订单
     */
    public final void submitOrder() {
        // Rapid repeat taps are dropped so the order is not submitted twice.
        if (ClickGuard.isRapidClick()) {
            return;
        }

        if (addressId == null || "".equals(addressId)) {
            ToastUtils.show(getString(R.string.noaddress));
            return;
        }

        // Both strings are rebuilt from the current products, overwriting the launch values.
        extIds = "";
        nums = "";
        //物流类型
        Map<String, String> descMap = new HashMap<>();
        Map<String, Map<String, String>> logtypeMap = new HashMap<>();
        //自提用的uid
        Map<String, Map<String, String>> logtypeDuidMap = new HashMap<>();
        // For each supplier row only the first delivery group is read.
        int num = products.size();
        for (int i = 0; i < num; i++) {
            List<ConfirmOrderBean_list_products_product_list> product_lists = products.get(i).getDelivery_list().get(0).getProduct_list();
            int childnum = product_lists.size();
            for (int j = 0; j < childnum; j++) {
                // Each id and count is followed by a comma, trimmed off before sending.
                extIds = extIds + product_lists.get(j).getProduct_ext_id() + ",";
                nums = nums + product_lists.get(j).getTotal_num() + ",";
            }

            List<ConfirmOrderBean_list_products_wuliu> logistypes = products.get(i).getDelivery_list().get(0).getLogis_type();
            if (logistypes != null && logistypes.size() > 0) {
                int logispeschildnum = logistypes.size();
                for (int j = 0; j < logispeschildnum; j++) {
                    // Only selected logistics options are recorded; if several are selected, the
                    // last one overwrites the earlier ones for that supplier.
                    if (logistypes.get(j).isselect()) {
                        Map<String, String> mapzlt = new HashMap<>();
                        mapzlt.put(products.get(i).getDelivery_list().get(0).getUid(), logistypes.get(j).getLogis_id());
                        logtypeMap.put(products.get(i).getSupply_id(), mapzlt);
                        // A chosen pickup point adds the pickup user id under the same delivery
                        // uid.
                        if (products.get(i).getZiti() != null) {
                            Map<String, String> mapzlt1 = new HashMap<>();
                            mapzlt1.put(products.get(i).getDelivery_list().get(0).getUid(), products.get(i).getZiti().getUser_id());
                            logtypeDuidMap.put(products.get(i).getSupply_id(), mapzlt1);
                        }
                        // A logistics id of "2" counts as pickup; any other selected id counts as
                        // delivery.
                        if (!TextUtils.isEmpty(logistypes.get(j).getLogis_id()) && "2".equals(logistypes.get(j).getLogis_id())) {//自提
                            pickupList.add(logistypes.get(j).getLogis_id());
                        } else {
                            deliveryList.add(logistypes.get(j).getLogis_id());
                        }
                    }
                }
            }
            // Buyer notes are keyed by supplier id.
            descMap.put(products.get(i).getSupply_id(), products.get(i).getDesc());
        }

        PayOrderBean bean = new PayOrderBean();
        // The trailing comma is dropped; for example ids 11 and 12 build "11,12," and are sent as
        // "11,12".
        if (orderType == 0 || orderType == 2 || orderType == 3) {
            bean.op_ids = extIds.substring(0, extIds.length() - 1);
            bean.num = nums.substring(0, nums.length() - 1);
        } else {
            // Wholesale orders send the ext JSON parsed as a list of pushExt together with
            // productId, serialized back to JSON.
            PushWholesale pushWholesale = new PushWholesale();
            pushWholesale.setExt((List<pushExt>) (new Gson().fromJson(ext, new TypeToken<List<pushExt>>() {
            }.getType())));
            pushWholesale.setId(productId);
            bean.order_name = "wholesale";
            bean.wholesale_params = new Gson().toJson(pushWholesale);
        }
        // Video fields are sent only for video types 1 and 2.
        if (videoType == 1 || videoType == 2) {
            bean.video_type = videoType;
            bean.video_type_id = roomVideoId;
        }
        bean.buy_type = buyType;
        bean.address_id = addressId;
        bean.logtype = logtypeMap;
        // logtype_duid is left unset when no supplier has a pickup point.
        if (logtypeDuidMap.size() > 0) {
            bean.logtype_duid = logtypeDuidMap;
        }
        bean.desc = descMap;
        bean.is_private = isPrivate;
        if (invoiceBean != null) {
            bean.is_invoice = "1";
        } else {
            bean.is_invoice = "0";
        }

        if (invoiceBean != null) {
            bean.type = invoiceBean.type + "";
            bean.header = invoiceBean.header;
            bean.tax_no = invoiceBean.tax_no;
            bean.bank_name = invoiceBean.bank_name;
            bean.bank_account = invoiceBean.bank_account;
            bean.license_address = invoiceBean.license_address;
            bean.company_phone = invoiceBean.company_phone;
        }

        // An empty couponId means no coupon, so the field is left unset.
        if (!TextUtils.isEmpty(couponId)) {// 优惠券不为空
            bean.deduction_coupon_user_id = couponId;
        }

        showLoading();

        // The bean is turned into a parameter map; the reply arrives as "submit_order".
        Map<String,Object> param = ApiConfig.getInstance().toParams(bean);
        getViewModel().submitOrder(param);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pan mode keeps the focused input visible when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Not logged in: the login screen opens and this one closes without binding its views.
        if (!isLoggedIn()) {
            // Opens login and closes this screen, leaving its view fields null.
            ActivityRouter.startEmptyContentActivity(this, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
            finish();
            return;
        }

        // Defaults: type 0, video type 0, buy type 1.
        orderType = getIntent().getIntExtra("type", 0);
        videoType = getIntent().getIntExtra("video_type", 0);
        buyType = getIntent().getIntExtra("buy_type", 1);
        roomVideoId = getIntent().getStringExtra("mRoomVideoId");
        titleBar = findViewById(R.id.title_bar);
        listView = findViewById(R.id.listview);
        findViewById(R.id.go).setOnClickListener(this);
        moneyText = findViewById(R.id.allmoney);
        decimalText = findViewById(R.id.xiaoshu);
        symbolText = findViewById(R.id.biaozhi);

    }


    // 接收返回值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 address choice, 2 address editing, 3 pickup point, 4 invoice.
        switch (requestCode) {
            case 1:
                // -1 is Activity.RESULT_OK.
                if (-1 == resultCode) {
                    String id = data.getExtras().getString("id");
                    // An empty id clears the header and address without previewing again.
                    if ("".equals(id)) {
                        nameLayout.setVisibility(View.GONE);
                        nameText.setText("");
                        phoneText.setText("");
                        addressText.setText(getString(R.string.noaddress));
                        addressId = "";
                    } else {
                        // A new address changes pricing, so the order is previewed again.
                        addressId = id;
                        createOrder();
                    }
                }
                break;
            case 2://修改地址回来
                refreshOrders();
                break;
            case 3://自提回来
                if (-1 == resultCode) {
                    // The chosen pickup point is stored on the row saved in selectedIndex.
                    SinceBean sinceBean = (SinceBean) data.getExtras().getSerializable("data");
                    products.get(selectedIndex).setZiti(sinceBean);
                } else {
                    // Cancelling clears any earlier pickup choice for that row.
                    products.get(selectedIndex).setZiti(null);
                }
                adapter.notifyDataSetChanged();
                break;
            case 4://发票信息
                if (data != null && data.getSerializableExtra("data") != null) {
                    invoiceBean = (InvoiceBean) data.getSerializableExtra("data");
                    invoiceTypeText.setText(getString(R.string.kfp));
                } else {
                    invoiceBean = null;
                    invoiceTypeText.setText(getString(R.string.bcbkfp));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checkout button.
        if (id == R.id.go) {//结算
            submitOrder();
        } else if (id == R.id.dizhionclick) {//选择地址

            intent = new Intent(this, ChoiceAddress.class);
            // The current address is passed so the chooser can mark it.
            intent.putExtra("selectAddressID", addressId);
            startActivityForResult(intent, 1);
        } else if (id == R.id.is_private) {//是否保密
            // isPrivate mirrors the checkbox as "1" or "0".
            if (privateCheck.isChecked()) {
                isPrivate = "1";
            } else {
                isPrivate = "0";
            }
        } else if (id == R.id.rlQuan) {//选择优惠券
            // quanList is set in observeEvents, so this only returns when that has not run.
            if (quanList == null) {
                return;
            }
            YouHuiQuanDialog.newInstance().showDialog(getSupportFragmentManager(), "quan").setQuanList(quanList).setQuanSelectedListener
                    (new YouHuiQuanDialog.OnQuanSelectedListener() {
                        @Override
                        public void onQuanSelected(QuanBean bean) {
                            // The display is reset to the undiscounted total first, so picking a
                            // new coupon does not stack on an earlier deduction.
                            String[] prices = PriceUtils.formatPrices("￥", totalPrice.toPlainString(), scoreTotal);
                            moneyText.setText(prices[1]);
                            decimalText.setText(prices[2]);

                            Log.v("fsefsfsefs", bean.getId() + bean.getLimit_amount_str());
                            // 使用优惠券时状态刷新
                            quanNameText.setText(bean.getLimit_amount_str());
                            // couponId is cleared first so the no-coupon sentinel leaves it empty.
                            couponId = "";
                            if (bean.getId() != -1) {
                                couponId = bean.getId() + "";

                                // Integer and decimal texts are joined and the coupon amount
                                // subtracted; for example parts "100" and ".50" with amount 20
                                // give 80.50, shown as "80" and ".50".
                                String quanPrice1 = moneyText.getText().toString() + decimalText.getText().toString();
                                BigDecimal price1 = new BigDecimal(quanPrice1);
                                BigDecimal price2 = new BigDecimal(bean.getAmount());
                                String result = price1.subtract(price2).toPlainString();
                                String[] ret = result.split("\\.");
                                if (ret != null && ret.length == 2) {
                                    moneyText.setText(ret[0]);
                                    decimalText.setText("." + ret[1]);
                                } else if (ret != null && ret.length == 1) {
                                    moneyText.setText(ret[0]);
                                    decimalText.setText(".00");
                                }
                            }

                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新价格等等
     */
    public void updatePrice(String priceTotal) {
        // Queries coupons that apply to this total and the current extIds; the reply is
        // "get_quanlist".
        getViewModel().getValidCoupons(priceTotal,extIds);
    }

    /**
     * 更新总价
     *
     * @param list
     */
    public final void updatePrices(ConfirmOrderBean_list list) {
        String productTotal = list.getSell_price_total();
        String yunfeiTotal = list.getYunfei_total();
        scoreTotal = list.getScore_total();
        // Grand total is goods plus freight; for example "99.50" and "10" give 109.50.
        totalPrice = PriceUtils.sumPrices(new String[]{productTotal, yunfeiTotal, "0"});

        // The three parts are the symbol, the integer part and the decimal part, placed into the
        // three text views below.
        String[] prices = PriceUtils.formatPrices("¥", totalPrice.toPlainString(), scoreTotal);

        symbolText.setText(prices[0]);
        moneyText.setText(prices[1]);
        decimalText.setText(prices[2]);
    }


    /**
     * 获取商品列表第一件商品的现价
     *
     * @param list
     * @return
     */
    public final String getFirstSymbolPrice(ConfirmOrderBean_list list) {
        // Any missing or empty level returns a single space instead of null.
        if (list == null) {
            return " ";
        }
        if (list.getProducts() == null || list.getProducts().size() == 0) {
            return " ";
        }

        ConfirmOrderBean_list_products products = list.getProducts().get(0);
        if (products == null) {
            return " ";
        }
        if (products.getDelivery_list() == null || products.getDelivery_list().size() <= 0) {
            return " ";
        }

        if (products.getDelivery_list().get(0) == null) {
            return " ";
        }

        ConfirmOrderBean_list_products_delivery_list list1 = products.getDelivery_list().get(0);
        if (list1.getProduct_list() == null || list1.getProduct_list().size() <= 0) {
            return " ";
        }
        // The price symbol of the first item in the first delivery group of the first product.
        return list1.getProduct_list().get(0).getSymbol_price();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Layout holding title_bar, listview, the go button and the three price text views looked
        // up in initView.
        return R.layout.activity_confirmorder_new;
    }
}
