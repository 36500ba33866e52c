/*
 * Shows one shop's locally stored cart, lets the user select, delete and settle items, and turns
 * the settled items into an order before opening the payment screen. getBundleData takes the shop
 * id, initViews finds the views, and initEvents wires the listeners and adapter before getList
 * loads the rows for that shop and the current account. Every selection change goes through
 * setMonryAndTotal, which recomputes the chosen quantity, the price text and the select-all box
 * from the shared allitem list. Deletion and successful orders remove chosen rows from both the
 * local store (shopCar) and allitem, so the two stay in step.
 */
package com.quanovio.app.offlineshop.shopingcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.mall.db.OfflineShopCarEntity;
import com.quanovio.app.mall.db.OfflineShopCarImpl;
import com.quanovio.app.my.Collection;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.offlineshop.bean.OfflineOrderBean;
import com.quanovio.app.offlineshop.bean.productNum;
import com.quanovio.app.offlineshop.business.BusinessActivity;
import com.quanovio.app.ui.view.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.core.AppContext;
import com.zalralia.app.R;
import app.base.fragment.BaseFragment;
import app.common.net.callback.ErrorObserver;
import app.common.compat.StatusBarUtils;
import app.supply.api.SupplyRepository;
import app.mall.offlinecart.OfflineCartAdapter;
import lib.shop.app.common.toast.ToastUtils;
import app.util.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 购物车
 */
public class OfflineShoppingCartFragment extends BaseFragment implements View.OnClickListener {
    public Unbinder unbinder;
    public View topview;
    public TitleBarView titleBarView;
    public NoDataView noView;
    public ListView myListView;
    public OfflineCartAdapter adapter;
    public CheckBox allCheck;
    public LinearLayout editOne;
    public RelativeLayout editTwo;
    public TextView allMoney, shopname;
    public View view;
    public Button setTlement;
    public View yesView;

    /**
     * Set only when the parameter is a non-empty String; while it stays null, getList loads
     * nothing and the empty view is shown.
     */
    public String shopId;
    public SupplyRepository mApi;

    public Intent myIntent;
    /**
     * The same list instance is handed to the adapter, so it is only cleared, filled or trimmed in
     * place and never reassigned.
     */
    public List<OfflineShopCarEntity> allitem = new ArrayList<>();

    public DecimalFormat fNum;
    /**
     * Passed to isEdit on each title-bar right tap; isEdit(true) shows editTwo and stores false,
     * isEdit(false) shows editOne and stores true, so taps alternate between the two bars.
     */
    public boolean isEdit = true;//编辑状态
    public OfflineShopCarImpl shopCar = new OfflineShopCarImpl();
    /**
     * Sum of getNum over chosen rows, rebuilt by setMonryAndTotal; settlement only starts when it
     * is above zero.
     */
    public int total = 0;

    public OfflineShoppingCartFragment() {
        mApi = new SupplyRepository();
    }

    public static Intent getIntent(Context context) {
        Intent intent = BaseFragment.getEmptyIntent(context, OfflineShoppingCartFragment.class.getName());
        return intent;
    }

    @Override
    public void getBundleData(boolean isContinue) {
        // Calls the base with false whatever isContinue is, then reads the parameter the base left
        // in mParamData.
        super.getBundleData(false);
        if (mParamData instanceof String && !TextUtils.isEmpty(mParamData.toString())) {
            shopId = mParamData.toString();
        }
    }

    @Override
    public boolean isNeedLogin() {

        // The host activity is matched by class name: returns false inside MainActivity and true
        // in any other host.
        if (ActivityRouter.isInstanceof(getActivity(), "com.quanovio.app.base.activity.MainActivity"))
            return false;
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_offline_shoppingcart, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {
        topview = (View) view.findViewById(R.id.topview);
        titleBarView = (TitleBarView) view.findViewById(R.id.title_bar);// 标题栏
        myListView = (ListView) view.findViewById(R.id.listview);// 列表
        allCheck = (CheckBox) view.findViewById(R.id.all);// 全选
        editOne = (LinearLayout) view.findViewById(R.id.one);// 编辑状态1
        editTwo = (RelativeLayout) view.findViewById(R.id.two);// 编辑2
        allMoney = (TextView) view.findViewById(R.id.allmoney);// 总价
        shopname = (TextView) view.findViewById(R.id.shopname);// 店铺名

        setTlement = (Button) view.findViewById(R.id.settlement);// 结算钮

        yesView = view.findViewById(R.id.yes);// 有数据时候显示
        noView = (NoDataView) view.findViewById(R.id.no);// 没数据时候显示

        view.findViewById(R.id.delete).setOnClickListener(this);
        // The collection button in the layout is hidden on this screen.
        view.findViewById(R.id.colection).setVisibility(View.GONE);
        //状态栏高度
        if (ActivityRouter.isInstanceof(getActivity(), "com.quanovio.app.base.activity.MainActivity")) {
            //隐藏左侧按钮
            titleBarView.setLeftBtnVisable(false);
            StatusBarUtils.addStatusBarPlaceholder(getActivity(), (ViewGroup) view, -1);
        }
    }

    @Override
    public void initEvents() {
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                // Passes the current flag, so the same button both enters and leaves edit mode.
                isEdit(isEdit);
            }

            @Override
            public void onLeftClick() {
                getActivity().finish();
            }
        });
        noView.setOnNodataViewClickListener(new NoDataView.OnNodataViewClickListener() {
            @Override
            public void onRightClick() {
                // 去收藏

                myIntent = new Intent(getActivity(), Collection.class);
                startActivity(myIntent);
            }

            @Override
            public void onLeftClick() {
                // 去逛逛
                myIntent = new Intent(getActivity(), BusinessActivity.class);
                startActivity(myIntent);
            }
        });
        // "##0.00" always prints two decimals with at least one integer digit, e.g. 7.5 becomes
        // "7.50" and 0.5 becomes "0.50".
        fNum = new DecimalFormat("##0.00");
        // Created before getList runs, so the notifyDataSetChanged calls in getList reach an
        // attached adapter.
        adapter = new OfflineCartAdapter(getActivity(), allitem);
        myListView.setAdapter(adapter);
        // Quantity changes made in a row recompute totals from allitem, so the adapter must change
        // the entity objects in that list.
        adapter.setListener(new OfflineCartAdapter.OnCountChangeListener() {
            @Override
            public void onCountChanged(int count) {
                setMonryAndTotal();
            }
        });
        allCheck.setOnClickListener(this);
        setTlement.setOnClickListener(this);
        //初始化数据
        getList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.all) {
            // setChecked sets every row's choose flag to the box state and also recomputes totals
            // before the list is redrawn.
            if (allCheck.isChecked()) {
                setChecked(true);
            } else {
                setChecked(false);
            }
            adapter.notifyDataSetChanged();
        } else if (id == R.id.delete) {
            delete();
        } else if (id == R.id.settlement) {
            // 结算
            if (total > 0) {
                // Blocks a second order while one request is in flight; both onError and
                // handleNext clear the flag.
                if (buying) return;
                buying = true;
                buy();
            } else {
                ToastUtils.show("");
            }
        }
    }

    public boolean buying = false;
    /**
     * Reused buffer that getProductlist clears and refills on each call.
     */
    public List<productNum> list = new ArrayList<>();


    /**
     * 生成订单
     */
    private void buy() {
        // Request holds the shop id, the chosen items as a JSON string and order type "1".
        Map<String, Object> map = new TreeMap<String, Object>();
        map.put("supply_id", shopId);
        map.put("product_list", getProductlist());
        map.put("order_type", "1");
        mApi.createWaimaiOrder(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reset so the user can press settle again after a failed request.
                        buying = false;
                    }

                    @Override
                    public void handleNext(BaseEntity entity) {
                        buying = false;
                        // Status 1 is treated as success; anything else only shows the server's
                        // message and leaves the cart as it was.
                        if (entity.getStatus() == 1) {
                            LogUtil.logInfo("logN", getString(R.string.shop_string_60) + new Gson().toJson(allitem));
                            int alls = allitem.size();
                            for (int i = 0; i < alls; i++) {
                                OfflineShopCarEntity item = allitem.get(i);
                                if (item.getChoose()) {
                                    LogUtil.logInfo("logN", getString(R.string.shop_string_61));
                                    shopCar.delOne(item);
                                    // remove(i) shifts later rows left, so i and alls step back to
                                    // re-check this index; with rows chosen at 1 and 2 of 4, row 1
                                    // is removed, i returns to 1 and sees the former row 2.
                                    allitem.remove(i);
                                    // 删除后后面的元素前移
                                    i--;
                                    alls--;
                                }
                            }
                            // The untyped data payload is serialized and parsed again to map it
                            // onto OfflineOrderBean.
                            OfflineOrderBean bean = new Gson().fromJson(new Gson().toJson(entity.getData()), OfflineOrderBean.class);

                            myIntent = new Intent(mActivity, PaymentOptions.class);
                            // The payment screen receives the order ids and type name from the
                            // bean, and this activity is then finished.
                            myIntent.putExtra(PaymentOptions.EXTRA_ID, bean.getIds());
                            myIntent.putExtra(PaymentOptions.EXTRA_ORDER_TYPE, bean.getTname());
                            myIntent.putExtra("money", "");
                            myIntent.putExtra("fromPage", PaymentOptions.PAGE_SAOMAGOU);
                            startActivity(myIntent);
                            mActivity.finish();
                        } else {
                            ToastUtils.show(entity.getInfo());
                        }
                    }
                });
    }

    /**
     * Builds a JSON array of productNum for chosen rows only, with the quantity turned into a
     * string and an empty third value; with nothing chosen it returns "[]".
     */
    private String getProductlist() {
        list.clear();
        int alls = allitem.size();
        for (int i = 0; i < alls; i++) {
            OfflineShopCarEntity item = allitem.get(i);
            LogUtil.logInfo("logN", item.toString() + "  " + item.getChoose());
            if (item.getChoose()) {
                productNum productNum = new productNum(item.getProduct_id(), item.getNum() + "", "");
                list.add(productNum);
                LogUtil.logInfo("logN", productNum.toString());
            }
        }
        LogUtil.logInfo("logN", new Gson().toJson(list));
        return new Gson().toJson(list);
    }

    /**
     * 设置购物车状态
     */
    private void setMyVisibilitys(boolean I) {
        // true shows the list area and the title's right text, false shows the no-data view and
        // hides that text.
        if (I) {
            yesView.setVisibility(View.VISIBLE);
            noView.setVisibility(View.GONE);
            titleBarView.setRightTextVisable(true);
        } else {
            yesView.setVisibility(View.GONE);
            noView.setVisibility(View.VISIBLE);
            titleBarView.setRightTextVisable(false);
        }
    }

    /**
     * 加载数据
     */
    private void getList() {
        allitem.clear();
        if (shopId != null) {
            // Rows are filtered by both the shop id and the logged-in account's innerAccount.
            List<OfflineShopCarEntity> shoplist = shopCar.queryBusiness(shopId, AppContext.getInstance().getAccount().innerAccount);
            allitem.addAll(shoplist);
        }
        // 清空选中状态
        if (allitem.size() > 0) {
            // Every row starts unchosen on load; totals are not recomputed here, so the price text
            // keeps its earlier value until the next selection change.
            for (int i = 0, size = allitem.size(); i < size; i++) {
                allitem.get(i).setChoose(false);
            }
            // The shop name is taken from the first row, as all loaded rows share the queried shop
            // id.
            shopname.setText(allitem.get(0).getShop_name());
            titleBarView.setRightImgVisable(true);
            setMyVisibilitys(true);
            adapter.notifyDataSetChanged();
        } else {
            titleBarView.setRightImgVisable(false);
            setMyVisibilitys(false);
        }
    }

    /**
     * 删除数据
     */
    private void delete() {
        // Same in-place removal as after a successful order: each chosen row is deleted from the
        // store first, then from allitem, with the index stepped back.
        int alls = allitem.size();
        for (int i = 0; i < alls; i++) {
            OfflineShopCarEntity item = allitem.get(i);
            if (item.getChoose()) {
                LogUtil.logInfo("logN", getString(R.string.shop_string_57));
                shopCar.delOne(item);
                allitem.remove(i);
                // 删除后后面的元素前移
                i--;
                alls--;
            }
        }
        if (allitem.size() > 0) {
            titleBarView.setRightImgVisable(true);
            setMyVisibilitys(true);
            adapter.notifyDataSetChanged();
        } else {
            titleBarView.setRightImgVisable(false);
            setMyVisibilitys(false);
        }
        // Always returns to the normal bar, which also clears any remaining selection.
        isEdit(false);
    }

    @Override
    public void succeed(Object obj) {

    }

    /**
     * 编辑模式
     */
    private void isEdit(boolean i) {
        // Every mode switch first unselects all rows, which also resets the totals through
        // setMonryAndTotal.
        setChecked(false);
        if (i) {
            editOne.setVisibility(View.GONE);
            editTwo.setVisibility(View.VISIBLE);
            isEdit = false;
            titleBarView.setRightText(getString(R.string.mall_209));
            titleBarView.setRightTextColor(getResources().getColor(R.color.default_stress_color));
            // In edit mode the price text is cleared and the settle button shows a count of 0.
            allMoney.setText("");
            setTlement.setText(getString(R.string.mall_jiesuan) + "(" + 0 + ")");
        } else {
            editTwo.setVisibility(View.GONE);
            editOne.setVisibility(View.VISIBLE);
            isEdit = true;
            titleBarView.setRightText(getString(R.string.addr_edit));
            titleBarView.setRightTextColor(getResources().getColor(R.color.default_text_color));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 是否全选
     */
    private void setChecked(boolean check) {
        // Sets every row to the same flag and syncs the select-all box before recomputing totals.
        for (int i = 0, size = allitem.size(); i < size; i++) {
            allitem.get(i).setChoose(check);
        }
        allCheck.setChecked(check);
        setMonryAndTotal();
    }

    /**
     * 价格
     */
    public void setMonryAndTotal() {
        // Cash and score are summed as price times quantity over chosen rows; price "2.50" with
        // num 3 and score "0" gives cash 7.5, shown as "7.50". Float.parseFloat throws on a price
        // or score string that is not a number.
        float total_cash = 0f;
        float total_score = 0f;
        int i = 0;
        total = 0;
        for (int j = 0, size = allitem.size(); j < size; j++) {
            OfflineShopCarEntity item = allitem.get(j);
            if (item.getChoose()) {
                total_cash += ((Float.parseFloat(item.getProduct_sellprice())) * Float.parseFloat(item.getNum() + ""));
                total_score += (Float.parseFloat(item.getProduct_score()) * Float.parseFloat(item.getNum() + ""));
                total += item.getNum();
                i++;
            }
        }
        // When score is positive it is shown first, and the cash part is appended only if cash is
        // also positive; otherwise only cash is shown.
        if (total_score > 0.00) {
            allMoney.setText(getString(R.string.mall_sorce) + total_score);
            if (total_cash > 0.00) {
                allMoney.setText(getString(R.string.mall_sorce) + total_score + "" + fNum.format(total_cash));
            }
        } else {
            allMoney.setText("" + fNum.format(total_cash));
        }
        // The settle button text is rebuilt from total, e.g. 3 chosen units give "3)".
        setTlement.setText("" + total + ")");
        // i counts chosen rows; the select-all box is checked only when every row is chosen, and
        // an empty list (0 == 0) also checks it.
        if (i == allitem.size()) {
            allCheck.setChecked(true);
        } else {
            allCheck.setChecked(false);
        }
    }
}
