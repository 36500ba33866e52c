/*
 * Shows the shopping cart as product groups with selection, totals, editing, deletion, favoriting
 * and checkout. onResume asks for the cart categories; when they arrive they become tabs, and the
 * chosen category's list is requested and copied into allitem for the adapter. Every MallApi
 * request here passes the same event live data, and one observer dispatches the results by tag, so
 * deletions, spec changes and reloads all return through that handler. Selection state lives on
 * the item beans themselves, and setMonryAndTotal rebuilds the total, quantity and id strings from
 * them after each change.
 */
package com.quanovio.app.mall.shoppingcart;

import androidx.lifecycle.Observer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.adapter.bean.ShopCarClassBean;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.bean.ProductExtBean;
import com.quanovio.app.mall.confirmorder.ConfirmOrderNewActivity;
import com.quanovio.app.my.Collection;
import com.quanovio.app.my.beans.ShoppingCartBean;
import com.quanovio.app.my.beans.ShoppingCartBean_prdouct_list;
import com.quanovio.app.my.beans.ShoppingCartBean_products;
import com.quanovio.app.my.beans.ShoppingCartNotice;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.TitleBarView;

import com.zalralia.app.R;
import app.base.fragment.BaseFragment;
import app.mall.api.MallApi;
import app.mall.api.ShopRepository;
import app.mall.api.SingleLiveData;
import app.common.net.callback.ErrorObserver;
import app.common.compat.StatusBarUtils;
import app.mall.adapter2.ShoppingCartAdapter;
import lib.shop.app.common.toast.ToastUtils;
import app.common.ui.dialog.AlertDialog2;
import app.util.DensityUtil;
import app.mall.core.module.net.ApiResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener {

   /**
    * 购物车购物车列表展示
    */
    public ListView myListView;
    public LinearLayout editOne;//编辑状态1
    public RelativeLayout editTwo;//编辑状态2
    public AlertDialog2 myAlertDialog;
    public TitleBarView titleBarView;
    public Intent myIntent;
    public CheckBox allCheck;//全选
    public TextView allMoney;//合计
    public Button setTlement;//结算
    public TabLayout categoryTab;//分类
    public View yesView;//有商品的界面
    public NoDataView noView;//没有商品的界面

    public Unbinder unbinder;
    public View view;
    /**
     * Cart groups for the current category, handed to the adapter's constructor; the fragment
     * clears, refills and prunes this list in place and then calls notifyDataSetChanged.
     */
    public List<ShoppingCartBean_products> allitem = new ArrayList<ShoppingCartBean_products>();//购物车对象
    public ShoppingCartAdapter adapter;
    /**
     * Holds the argument for the next title-bar right click: true means the next click enters edit
     * mode, false means it leaves it, and isEdit(boolean) flips it each time.
     */
    public boolean isEdit = true;//是否为编辑状态
    public DecimalFormat fNum;//二位小数字
    /**
     * Sum of the quantities of all checked products, rebuilt by setMonryAndTotal; settlement only
     * proceeds when it is above zero.
     */
    public int total = 0;//商品的统计数量
    /**
     * Comma-terminated quantities of the checked products, in the same order as ext_ids, so
     * position n in both strings describes the same product.
     */
    public String nums = "";//当前选择商品的数量
    public String ext_ids = "";//当前选择商品的id
    /**
     * Comma-terminated product_ext_id list used to find rows to drop when a del_shoppingcart
     * result arrives.
     */
    public String ids;//要删除的商品id
    /**
     * Set by setCart before the spec lookup and read back when the getproduct_guige result
     * arrives, so it must survive until that response.
     */
    public String product_ext_id = "";//要修改规格的商品id
    public String shangpinNum;//当前选中的商品数量
    public View topview;
    public List<ShopCarClassBean> classBeans = new ArrayList<>();

    /**
     * Single channel for every MallApi result in this fragment; the observer in initEvents tells
     * them apart by apiResult.tag.
     */
    public SingleLiveData<ApiResult> event = new SingleLiveData<>();
    public ShopRepository mApi = new ShopRepository();

    public static Intent getIntent(Context context) {
        // Builds the launch intent through the base class's getEmptyIntent with this fragment's
        // class name.
        return getEmptyIntent(context, ShoppingCartFragment.class.getName());
    }

    @Override
    public boolean isNeedLogin() {
        //是否为主页
        if (ActivityRouter.isInstanceof(getActivity(), "com.quanovio.app.base.activity.MainActivity")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @action 初始化控件ui
     */
    @Override
    public void initViews() {
        // Reads from view, so onCreateView must already have inflated the layout.
        topview = view.findViewById(R.id.topview);
        titleBarView = (TitleBarView) view.findViewById(R.id.title_bar);
        myListView = (ListView) view.findViewById(R.id.listview);
        allCheck = (CheckBox) view.findViewById(R.id.all);
        editOne = (LinearLayout) view.findViewById(R.id.one);
        editTwo = (RelativeLayout) view.findViewById(R.id.two);
        allMoney = (TextView) view.findViewById(R.id.allmoney);
        setTlement = (Button) view.findViewById(R.id.settlement);
        categoryTab = (TabLayout) view.findViewById(R.id.category_tab);
        yesView = view.findViewById(R.id.yes);//有内容
        noView = (NoDataView) view.findViewById(R.id.no);//没有内容
        //删除
        view.findViewById(R.id.delete).setOnClickListener(this);
        //确定收藏
        view.findViewById(R.id.colection).setOnClickListener(this);

        // As a MainActivity tab there is nothing to go back to, so the back button is hidden and
        // space is reserved for the status bar.
        if (ActivityRouter.isInstanceof(getActivity(), "com.quanovio.app.base.activity.MainActivity")) {
            titleBarView.setLeftBtnVisable(false);
            StatusBarUtils.addStatusBarPlaceholder(getActivity(), (ViewGroup) view, -1);
        }
        // Wiring listeners runs last because every listener below uses the views found above.
        initEvents();
    }

    /**
     * @action 初始化监听
     */
    @Override
    public void initEvents() {
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                // Passes the current flag; isEdit(boolean) then stores the opposite so the next
                // click toggles back.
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
                //常购清单
                myIntent = new Intent(getActivity(), Collection.class);
                startActivity(myIntent);
            }

            @Override
            public void onLeftClick() {
                //去逛逛
                myIntent = ActivityRouter.getMainActivityIntent(mActivity);
                startActivity(myIntent);
                mActivity.finish();
            }
        });

        fNum = new DecimalFormat("##0.00");
        adapter = new ShoppingCartAdapter(getActivity(), allitem);
        myListView.setAdapter(adapter);

        adapter.setListener(new ShoppingCartAdapter.ShoppingCartListener() {
            @Override
            public void onCartChanged() {
                //计算底下的合计
                adapter.notifyDataSetChanged();
                // Any quantity or check change in a row reprices the footer and re-evaluates the
                // select-all box.
                setMonryAndTotal();
            }

            @Override
            public void onCheckedChange(boolean checked) {
                if (checked) {
                    // Dims the window to half opacity while the adapter reports its checked state,
                    // restoring full opacity otherwise.
                    DensityUtil.setWindowAlpha(0.5f, getActivity().getWindow());
                } else {
                    DensityUtil.setWindowAlpha(1f, getActivity().getWindow());
                }
            }

            @Override
            public void onToast(String id) {
                // The trailing comma gives ids the same comma-terminated form the del_shoppingcart
                // handler matches against.
                ids = id + ",";
                Delete(id);
            }
        });

        allCheck.setOnClickListener(this);
        setTlement.setOnClickListener(this);

        categoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int type = 0;
                // Falls back to type 0 if the tab index has no matching category.
                if (classBeans != null && classBeans.size() > tab.getPosition()) {
                    type = classBeans.get(tab.getPosition()).getType();
                }

                // Clears checks and totals before loading another category so no selection carries
                // across tabs.
                setChecked(false);
                getList(type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        event.observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                // Any status other than 1 only shows the server message; a success with null data
                // is dropped before any tag is checked.
                if (apiResult.status == 1) {
                    if (apiResult.data == null) {
                        return;
                    }
                    if (apiResult.tag.equals("shoppingcart_class")) {
                        //购物车分类
                        if (apiResult.data != null) {
                            // The category response replaces classBeans and initTab then decides
                            // which list to load.
                            classBeans = (List<ShopCarClassBean>) apiResult.data;
                            initTab();
                        }
                    } else if (apiResult.tag.equals("shoppingcart_list")) {
                        //购物车列表
                        if (apiResult.data != null) {
                            ShoppingCartBean bean = (ShoppingCartBean) apiResult.data;
                            if (bean != null) {
                                // The list is emptied before refilling so a reload never keeps
                                // rows from the previous category.
                                allitem.clear();

                                if (bean.getProducts() != null) {
                                    allitem.addAll(bean.getProducts());
                                }

                                if (allitem.size() > 0) {
                                    titleBarView.setRightImgVisable(true);
                                    setMyVisibilitys(true);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    titleBarView.setRightImgVisable(false);
                                    setMyVisibilitys(false);
                                }
                            }
                        } else {
                            setMyVisibilitys(false);
                        }
                    } else if (apiResult.tag.equals("del_shoppingcart")) {
                        for (int i = 0; i < allitem.size(); i++) {
                            // Only the first delivery entry of each group is searched, matching
                            // how products are read everywhere else here.
                            List<ShoppingCartBean_prdouct_list> list = allitem.get(i).getDelivery_list().get(0).getProduct_list();
                            for (int k = 0; k < list.size(); k++) {
                                ShoppingCartBean_prdouct_list product = list.get(k);
                                // Wrapping both sides in commas makes the match whole-id: with ids
                                // "12,34," the text ",12,34," contains ",34," but an id of 3 gives
                                // ",3," and does not match.
                                if (("," + ids).contains("," + product.getProduct_ext_id() + ",")) {
                                    list.remove(product);
                                    // Stepping k back compensates for the removal so the element
                                    // that slid into slot k is still checked.
                                    k--;
                                }
                            }
                            if (list.size() == 0) {
                                // A group with no products left is removed, and i is stepped back
                                // for the same reason as k.
                                allitem.remove(i);
                                i--;
                            }
                        }
                        isEdit(false);
                        ToastUtils.show(getString(R.string.caozuo_success));
                        if (allitem == null || allitem.size() < 1) {
                            // When the cart is now empty the categories are fetched again, which
                            // rebuilds the tabs and the empty view.
                            MallApi.getInstance().getCartClassNums(event);
                        }
                    } else if (apiResult.tag.equals("edit_shoppingcart")) {
                        //修改公司的购物车信息
                        if (apiResult.data != null) {
                            isEdit(false);
                            // getSelectedTabPosition is -1 when no tab is selected, as when fewer
                            // than two categories hid the tabs, so the first category or type 0 is
                            // used instead.
                            int pos = categoryTab.getSelectedTabPosition();
                            int type = 0;
                            if (classBeans != null && classBeans.size() > pos && pos != -1) {
                                type = classBeans.get(pos).getType();
                            } else if (classBeans != null && !classBeans.isEmpty()) {
                                type = classBeans.get(0).getType();
                            }
                            getList(type);
                        }
                    } else if (apiResult.tag.equals("getproduct_guige")) {
                        //获取当前规格信息表格s
                        if (apiResult.data != null) {
                            ProductExtBean resultBean = (ProductExtBean) apiResult.data;
                            // Completes the spec change begun in setCart: the row's old ext id and
                            // quantity are sent with the ext id the server resolved for the new
                            // spec.
                            setPeid(product_ext_id, shangpinNum, resultBean.getProduct_ext_id());
                        }
                    }
                } else {
                    ToastUtils.show(apiResult.message);
                }
            }
        });
    }

    private void initTab() {
        // Tabs are rebuilt from scratch on each category response and stay hidden unless there are
        // at least two categories.
        categoryTab.removeAllTabs();
        categoryTab.setVisibility(View.GONE);
        if (classBeans == null || classBeans.size() < 2) {
            if (classBeans != null && classBeans.size() >= 1) {
                // With zero or one category no tab is selected, so the list is requested directly
                // here.
                getList(classBeans.get(0).getType());
            } else {
                getList(0);
            }

            return;
        }
        // With two or more categories the list request comes from onTabSelected, which TabLayout
        // fires when a tab becomes selected.
        categoryTab.setVisibility(View.VISIBLE);
        for (int i = 0; i < classBeans.size(); i++) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.shopingcar_class_item, null, false);
            View left_view = view.findViewById(R.id.left_view);
            ImageView imageView = view.findViewById(R.id.product_choose);
            TextView tv = view.findViewById(R.id.category_name);

            tv.setTextColor(getResources().getColorStateList(R.color.main_tab_category_color));
            imageView.setImageResource(R.drawable.main_tabcategory_selector);
            tv.setText(classBeans.get(i).getName());

            // Only the last tab shows left_view.
            if (i == classBeans.size() - 1) {
                left_view.setVisibility(View.VISIBLE);
            } else {
                left_view.setVisibility(View.GONE);
            }

            TabLayout.Tab tab = categoryTab.newTab();
            tab.setCustomView(view);
            categoryTab.addTab(tab);
        }

        // Up to four categories share the width; more than four scroll horizontally.
        if (classBeans.size() <= 4) {
            categoryTab.setTabMode(TabLayout.MODE_FIXED);
        } else {
            categoryTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     * 获取购物车列表
     */
    private void getList(int type) {
        // Without login no request is made, leaving the list as it was.
        if (!isLogined()) {
            return;
        }

        // The category type is sent as a string, such as "0" for the default.
        MallApi.getInstance().getShoppingCartList(type + "", event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_shoppingcart, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the screen leaves edit mode, clears selection and reloads categories,
        // which in turn reloads the list.
        if (isLogined()) {
            //默认全部都不选中
            isEdit(false);
            MallApi.getInstance().getCartClassNums(event);
        }
    }

    //编辑事件
    private void isEdit(boolean isEdit) {
        int leng = allitem.size();
        for (int i = 0; i < leng; i++) {
            // Every group is told the edit state so the adapter can draw rows for it.
            allitem.get(i).setGroupIsEdit(isEdit);
        }
        //默认全部都不选中
        setChecked(false);

        if (isEdit) {

            editOne.setVisibility(View.GONE);
            editTwo.setVisibility(View.VISIBLE);

            // Entering edit mode stores false so the next title click leaves it; the footer total
            // is blanked and the settle button relabelled.
            this.isEdit = false;
            titleBarView.setRightText(getString(R.string.mall_209));
            titleBarView.setRightTextColor(getResources().getColor(R.color.default_stress_color));
            allMoney.setText("");
            setTlement.setText(getString(R.string.mall_jiesuan));
        } else {
            editTwo.setVisibility(View.GONE);
            editOne.setVisibility(View.VISIBLE);

            this.isEdit = true;
            titleBarView.setRightText(getString(R.string.addr_edit));
            titleBarView.setRightTextColor(getResources().getColor(R.color.default_text_color));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 全选操作
     *
     * @param isChecked
     */
    private void setChecked(boolean isChecked) {
        // Sets the group flag and each product flag of every group, then updates the select-all
        // box and recalculates the footer.
        int leng = allitem.size();
        for (int i = 0; i < leng; i++) {
            ShoppingCartBean_products shopitem = allitem.get(i);
            shopitem.setGroupIsChecked(isChecked);

            // Assumes each group has at least one delivery entry; an empty delivery list would
            // throw here.
            List<ShoppingCartBean_prdouct_list> shopitemsItem = shopitem.getDelivery_list().get(0).getProduct_list();
            int leng2 = shopitemsItem.size();
            for (int j = 0; j < leng2; j++) {
                shopitemsItem.get(j).setChildIsChecked(isChecked);
            }
        }
        allCheck.setChecked(isChecked);
        setMonryAndTotal();
    }

    /**
     * @param IsYesNo 控制购物车列表显示还是图片显示
     * @action 设置公司列表和没有数据的显示隐藏
     */
    private void setMyVisibilitys(boolean IsYesNo) {
        if (IsYesNo) {
            yesView.setVisibility(View.VISIBLE);
            noView.setVisibility(View.GONE);
            titleBarView.setRightTextVisable(true);
        } else {
            yesView.setVisibility(View.GONE);
            noView.setVisibility(View.VISIBLE);
            titleBarView.setRightTextVisable(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.all) {
            //全选
            if (allCheck.isChecked()) {
                setChecked(true);
            } else {
                setChecked(false);
            }

            adapter.notifyDataSetChanged();
        } else if (id == R.id.delete) {
            //删除
            ids = getIds();
            // Length above 1 means at least one id plus its comma, such as "7,".
            if (ids.length() > 1) {
                showYesNo(0, ids);
            }
        } else if (id == R.id.colection) {
            //收藏
            ids = getIds();
            if (ids.length() > 1) {
                showYesNo(1, ids);
            }
        } else if (id == R.id.settlement) {
            // total counts checked quantities, so this is false when nothing is checked.
            if (total > 0) {
                myIntent = new Intent(getActivity(), ConfirmOrderNewActivity.class);
                // Trailing commas are cut: nums "3,2," becomes "3,2" and ext_ids "a,b," becomes
                // "a,b".
                myIntent.putExtra("nums", nums.substring(0, nums.length() - 1) + "");
                myIntent.putExtra("ext_ids", ext_ids.substring(0, ext_ids.length() - 1) + "");
                //购物车
                myIntent.putExtra("buy_type", 2);
                startActivity(myIntent);

                // Selection is cleared after starting checkout so returning to the cart shows
                // nothing checked.
                setChecked(false);
            } else {
                ToastUtils.show("");
            }
        }
    }

    private void showYesNo(final int type, final String ids) {
        String je = "";
        if (type == 1) {
            je = "";
        } else {
            je = "";
        }
        final String reson = je;
        // One dialog is created lazily and reused; later calls only change its message.
        if (myAlertDialog == null) {
            myAlertDialog = new AlertDialog2(getActivity(), reson);
            myAlertDialog.hideTitle();
        } else {
            myAlertDialog.setMessage(reson);
        }

        // The listener is replaced on each call so the buttons act on this call's type and ids:
        // type 0 deletes, any other value favorites.
        myAlertDialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                myAlertDialog.dismiss();
                if (type == 0) {
                    // Strips the trailing comma, so "12,34," is sent as "12,34".
                    Delete(ids.substring(0, ids.length() - 1));
                } else {
                    Colection(ids.substring(0, ids.length() - 1));
                }
            }

            @Override
            public void onNo() {
                myAlertDialog.dismiss();
            }
        });

        myAlertDialog.show();
    }

    //获取id
    private String getIds() {
        // Collects the ext id of each checked product in list order, each followed by a comma, or
        // returns "" when none is checked.
        int grounpLen = allitem.size();
        String itemIds = "";
        for (int i = 0; i < grounpLen; i++) {
            List<ShoppingCartBean_prdouct_list> allchild = allitem.get(i).getDelivery_list().get(0).getProduct_list();
            int childLen = allchild.size();
            for (int k = 0; k < childLen; k++) {
                ShoppingCartBean_prdouct_list itemchild = allchild.get(k);
                if (itemchild.isChildIsChecked()) {
                    itemIds += itemchild.getProduct_ext_id() + ",";
                }
            }
        }

        return itemIds;
    }


    /**
     * 计算商品的价格
     */
    public void setMonryAndTotal() {
        // Everything is recomputed from the beans on each call rather than updated incrementally.
        total = 0;
        nums = "";
        ext_ids = "";
        int itemGroupNum = 0;//总的子项的选中状态
        float monery = 0;
        float ji_fen = 0;
        int grounpLen = allitem.size();
        ShoppingCartBean_prdouct_list itemchild;
        for (int i = 0; i < grounpLen; i++) {
            //子对象列表
            ShoppingCartBean_products item = allitem.get(i);

            if (item.isGroupIsChecked()) {
                itemGroupNum++;
            }
            List<ShoppingCartBean_prdouct_list> allchild = item.getDelivery_list().get(0).getProduct_list();

            //计算总的钱和数量
            int childLen = allchild.size();
            for (int k = 0; k < childLen; k++) {
                itemchild = allchild.get(k);
                if (itemchild.isChildIsChecked()) {
                    // Price and quantity arrive as strings; a value that is not a number makes
                    // parseFloat throw NumberFormatException.
                    monery += (Float.parseFloat(itemchild.getSell_price()) * Float.parseFloat(itemchild.getTotal_num()));
                    ji_fen += (Float.parseFloat(itemchild.getScore()) * Float.parseFloat(itemchild.getTotal_num()));
                    // Quantity is parsed again as an int here, so "2.0" would throw even though
                    // parseFloat accepts it.
                    total += Integer.parseInt(itemchild.getTotal_num());
                    nums += itemchild.getTotal_num() + ",";
                    // Example: checked rows (price 2.50, qty 3) and (price 1.00, qty 2) give money
                    // 9.5 shown as "9.50", total 5, nums "3,2," and ext_ids in the same order.
                    ext_ids += itemchild.getProduct_ext_id() + ",";
                }
            }
        }
        // Points are shown when any checked product carries a score, with money appended only if
        // it is also positive; otherwise money alone is shown.
        if (ji_fen > 0) {
            allMoney.setText(getString(R.string.mall_sorce) + fNum.format(ji_fen));
            if (monery > 0)
                allMoney.setText(getString(R.string.mall_sorce) + fNum.format(ji_fen) + "" + fNum.format(monery));
        } else
            allMoney.setText("" + fNum.format(monery));
        setTlement.setText(getString(R.string.shop_string_48));

        //判断总的选中是否和总的子项选中组的数量相同
        if (itemGroupNum == allitem.size() && itemGroupNum != 0) {
            allCheck.setChecked(true);
        } else {
            allCheck.setChecked(false);
        }
    }

    /**
     * 添加收藏
     */
    private void Colection(String proudctIds) {
        // Parameters go in a TreeMap, so they are held in key order.
        Map paramMap = new TreeMap();
        paramMap.put("favType", "0");
        paramMap.put("favId", proudctIds + "");
        // The response is handled on the main thread so the toast can be shown; only status 1
        // gives feedback here.
        mApi.setFavorite(paramMap).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(getActivity()) {
            @Override
            public void handleNext(BaseEntity baseEntity) {
                if (baseEntity.getStatus() == 1) {
                    ToastUtils.show(R.string.caozuo_success);
                }
            }
        });
    }

    private void setPeid(String product_ext_id, String num, String peid) {
        if (!isLogined()) {
            return;
        }

        // The result returns as edit_shoppingcart, which leaves edit mode and reloads the selected
        // category.
        MallApi.getInstance().editCartItem(product_ext_id, num, peid, event);
    }

    /**
     * 删除商品
     */
    private void Delete(String product_ext_id) {
        if (!isLogined()) {
            return;
        }

        // product_ext_id may hold one id or a comma-separated list; the result returns as
        // del_shoppingcart.
        MallApi.getInstance().deleteCartItem(product_ext_id, event);
    }

    @Override
    public void succeed(Object object) {
        // Only ShoppingCartNotice payloads start a spec change; other objects are ignored.
        if (object instanceof ShoppingCartNotice) {
            ShoppingCartNotice data = (ShoppingCartNotice) object;
            setCart(data.product_ext_id, data.chooseid, data.num, data.product_id);
        }
    }

    //设置当前购物车的信息
    public void setCart(String product_ext_id, String spec, String num, String product_id) {
        // Both fields are stored before the request because the getproduct_guige handler reads
        // them; a second call before the reply would overwrite them.
        this.product_ext_id = product_ext_id;
        this.shangpinNum = num;
        getInfo(product_id, spec);
    }

    //获取当前单个商品的规格信息
    private void getInfo(String proudctid, String guigteStr) {
        if (!isLogined()) {
            return;
        }

        // The reply returns as getproduct_guige and supplies the ext id for the chosen spec.
        MallApi.getInstance().getProductSpecInfo(proudctid, guigteStr, event);
    }

}
