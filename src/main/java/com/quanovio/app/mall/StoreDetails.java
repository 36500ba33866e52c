/*
 * Shows one shop's details page for the shopId passed in the starting intent. onCreate finishes at
 * once when that id is missing. Otherwise initViews inflates a header of banners, advert slots,
 * voucher figures and buttons above the product list, and initData starts a StorePresenterImpl for
 * the shop. The StoreView callbacks fill the header, set the product adapter and track the
 * favourite flag in detailsBean. Taps are split between onViewClicked, which the generated binding
 * wires up, and onClick for header views, and many of them open other screens keyed by shopId.
 */
package com.quanovio.app.mall;

import com.zalralia.app.R2;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.view.bannervew.ImageCycleView;
import com.quanovio.app.mall.adapter.StoreDetailsListAdapter;
import com.quanovio.app.mall.allcategory.AllCategoriesActivity;
import com.quanovio.app.mall.bean.ShopElevInfo;
import com.quanovio.app.mall.bean.ShopElevOrder;
import com.quanovio.app.mall.bean.StoreDetailsBean;
import com.quanovio.app.mall.bean.SupplyAdvertBean;
import com.quanovio.app.my.Web;

import lib.shared.base.core.http.request.config.ApiConfig;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.mall.shop.StorePresenter;
import app.mall.shop.StorePresenterImpl;
import app.mall.shop.StoreView;
import app.ui.dialog.LoadingDialog;
import app.util.ContactUtils;
import app.util.DateFormats;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreDetails extends BaseActivity implements StoreView , View.OnClickListener{

    /**
     * Id of the shop shown. It is required, and it is forwarded as businessId or uid to the
     * screens this page opens.
     */
    public String shopId;

    @BindView(R2.id.shop_product_list)
    public ListView gridview;
    public StoreDetailsListAdapter productAdapter;

    public View headView;
    public ImageView adImage, logoImage, collectionImage, mustLookLeftImage, mustLookRightImage, mustLookRight2Image, mustLookBottomImage ;
    public ImageCycleView adCycleView;
    /**
     * Banner entries built from the shop's banner_wap string; cleared and refilled on each
     * showStoreDetails call.
     */
    public List<AdvertEntity> advertList = new ArrayList<AdvertEntity>();
    public LinearLayout shopAdLayout, elevLayout;

    public Intent intent;
    public TextView businessNameView;
    public TextView businessContentView;
    /**
     * Null until showStoreDetails runs. Click handlers test it so taps are ignored before data
     * arrives, and showFavorite writes the current flag into it.
     */
    public StoreDetailsBean detailsBean;
    public LoadingDialog loadingDialog;


    public TextView elevNumView, elevGiveNumView, elevBalanceView, elevYesterdayNumView, elevAllNumView;
    public ViewFlipper orderFlipper;
    public LinearLayout recordsLayout;
    /**
     * Last value passed to showElevInfo, possibly null; the rules popup reads its rules text.
     */
    public ShopElevInfo elevInfo;
    /**
     * At most one rules popup is kept; a new tap dismisses the one showing before replacing it.
     */
    public PopupWindow popupWindow;
    public StorePresenter detailsPresenter;

    @BindView(R2.id.chat_shop)
    public View chatShop;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("shopId");
        // A null or empty id finishes the screen before the layout or the loading dialog is
        // created.
        if (shopId == null || shopId.length() < 1) {
            Toast.makeText(this, getString(StringRes.mall_213), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        loadingDialog = new LoadingDialog(this, getString(StringRes.hold_on));
        setContentLayout(LayoutRes.activity_store);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is built with this activity and shopId and then started; apart from this,
        // only the favourite toggle calls it.
        detailsPresenter = new StorePresenterImpl(this, this, shopId);
        detailsPresenter.start();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Binding fills gridview and chatShop, which the lines below use.
        ButterKnife.bind(this);
        headView = LayoutInflater.from(this).inflate(LayoutRes.store_head, null);
        // The header is added here, before showStoreDetails sets the adapter, and it scrolls with
        // the product rows; passing true makes it selectable.
        gridview.addHeaderView(headView, null, true);
        adImage = (ImageView) headView.findViewById(IdRes.business_ad);
        logoImage = (ImageView) headView.findViewById(IdRes.business_logo);
        collectionImage = (ImageView) headView.findViewById(IdRes.collection_img);
        adCycleView = (ImageCycleView) headView.findViewById(IdRes.view_pager);
        mustLookLeftImage = (ImageView) headView.findViewById(IdRes.must_look_left);
        mustLookRightImage = (ImageView) headView.findViewById(IdRes.must_look_right);
        mustLookRight2Image = (ImageView) headView.findViewById(IdRes.must_look_right2);
        mustLookBottomImage = (ImageView) headView.findViewById(IdRes.must_look_bottem);
        businessNameView = (TextView) headView.findViewById(IdRes.business_name);
        businessContentView = (TextView) headView.findViewById(IdRes.business_content);
        TextView rulesView = (TextView) headView.findViewById(IdRes.dzth_rules);
        elevNumView = (TextView) headView.findViewById(IdRes.dzth_num);
        elevGiveNumView = (TextView) headView.findViewById(IdRes.dzth_give_num);
        elevBalanceView = (TextView) headView.findViewById(IdRes.dzth_balance);
        elevYesterdayNumView = (TextView) headView.findViewById(IdRes.dzth_yestorday_num);
        elevAllNumView = (TextView) headView.findViewById(IdRes.dzth_all_num);
        TextView moreView = (TextView) headView.findViewById(IdRes.dzth_more);
        orderFlipper = (ViewFlipper) headView.findViewById(IdRes.dzth_vf);
        shopAdLayout = (LinearLayout) headView.findViewById(IdRes.shop_ad);
        elevLayout = (LinearLayout) headView.findViewById(IdRes.dzth_layout);
        recordsLayout = (LinearLayout) headView.findViewById(IdRes.dzth_records_layout);
        // These header views route to onClick; the back, search, all-class and chat views are
        // bound to onViewClicked instead.
        headView.findViewById(IdRes.collection_lin).setOnClickListener(this);
        headView.findViewById(IdRes.store_all_class).setOnClickListener(this);
        headView.findViewById(IdRes.store_all_product).setOnClickListener(this);
        headView.findViewById(IdRes.store_class_new).setOnClickListener(this);
        headView.findViewById(IdRes.class_jingpin).setOnClickListener(this);
        headView.findViewById(IdRes.must_look_left).setOnClickListener(this);
        headView.findViewById(IdRes.must_look_right).setOnClickListener(this);
        headView.findViewById(IdRes.must_look_right2).setOnClickListener(this);
        headView.findViewById(IdRes.must_look_bottem).setOnClickListener(this);
        headView.findViewById(IdRes.dzth_rules).setOnClickListener(this);
        headView.findViewById(IdRes.dzth_more).setOnClickListener(this);
        // The chat view is made visible only when binding found it.
        if(chatShop == null) return;
        chatShop.setVisibility(View.VISIBLE);
    }

    @OnClick({R2.id.back, R2.id.search, R2.id.store_all_class_lin,R2.id.chat_shop})
    public void onViewClicked(View view) {
        // Every bound tap, back included, is ignored until showStoreDetails has stored a bean.
        if(detailsBean == null) return;
        int i = view.getId();
        if (i == IdRes.back) {
            finish();
        } else if (i == IdRes.search) {
            intent = new Intent(StoreDetails.this, Search.class);
            intent.putExtra("businessId", shopId);
            startActivity(intent);
        } else if (i == IdRes.store_all_class_lin) {
            intent = new Intent(StoreDetails.this, AllCategoriesActivity.class);
            intent.putExtra("businessId", shopId);
            startActivity(intent);
        }else if(i == IdRes.chat_shop){
            // Dials the shop's telephone number from the loaded details, with no extra data.
            ContactUtils.dialPhoneWithExtra(this,detailsBean.getSupplyInfo().getTel(),null);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == IdRes.collection_lin) {
            //关注(收藏)商家
            if (detailsBean == null) {
                return;
            }
            // The current flag goes to the presenter; the icon and the stored flag change only
            // when showFavorite is called.
            detailsPresenter.toggleFavorite(detailsBean.getIs_fav(), shopId);
        } else if (i == IdRes.store_all_class) {
            intent = new Intent(StoreDetails.this, AllCategoriesActivity.class);
            intent.putExtra("businessId", shopId);
            startActivity(intent);
        } else if (i == IdRes.store_all_product) {
            // The three product-list buttons send the same extras and differ only in recommend:
            // empty for store_all_product, "4" for store_class_new and "1" for class_jingpin.
            intent = new Intent(StoreDetails.this, CommodityList.class);
            intent.putExtra("fromActivity", "business_type");
            intent.putExtra("uid", shopId);
            intent.putExtra("recommend", "");
            startActivity(intent);
        } else if (i == IdRes.store_class_new) {
            intent = new Intent(StoreDetails.this, CommodityList.class);
            intent.putExtra("fromActivity", "business_type");
            intent.putExtra("uid", shopId);
            intent.putExtra("recommend", "4");
            startActivity(intent);
        } else if (i == IdRes.class_jingpin) {
            intent = new Intent(StoreDetails.this, CommodityList.class);
            intent.putExtra("fromActivity", "business_type");
            intent.putExtra("uid", shopId);
            intent.putExtra("recommend", "1");
            startActivity(intent);
        } else if (i == IdRes.must_look_left || i == IdRes.must_look_right || i == IdRes.must_look_right2 || i == IdRes.must_look_bottem) {

        } else if (i == IdRes.dzth_rules) {
            // A popup that is still showing is dismissed first, so only one stays on screen.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = new PopupWindow(this);
            View openView = LayoutInflater.from(this).inflate(LayoutRes.elev_rules_dialog, null);
            openView.findViewById(IdRes.close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow != null) {//关闭弹出框
                        popupWindow.dismiss();
                    }
                }
            });
            ((TextView) openView.findViewById(IdRes.rules_txt)).setText(elevInfo.rules);
            popupWindow.setContentView(openView);
            //设置点击窗口外边窗口消失
            popupWindow.setOutsideTouchable(true);
            //设置窗口的大小
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            // A fully transparent ColorDrawable gives the popup a background with no visible
            // colour.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
            // Centred in the window with no offset.
            popupWindow.showAtLocation(openView, Gravity.CENTER, 0, 0);
            //设置背景半透明
            setWindowAlpha(0.8f);
            popupWindow.setTouchable(true);
            // Dismissing by the close button or by an outside touch restores full window opacity.
            popupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));
        } else if (i == IdRes.dzth_more) {
            // The record page URL is ApiConfig.initialPhone followed by the ticket record path and
            // shopId.
            Web.start(this, ApiConfig.initialPhone + "wap/#/ticket/record/" + shopId, getString(StringRes.dzth_record_title), null);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showDialog();
    }

    @Override
    public void showStoreDetails(final StoreDetailsBean detailsBean) {
        // Stored first so that clicks and showFavorite can use it from here on.
        this.detailsBean = detailsBean;
        businessNameView.setText(detailsBean.getSupplyInfo().getName());
        // Cleared so that a repeated call does not add the banners twice.
        StoreDetails.this.advertList.clear();
        // banner_wap is a comma-separated list of images, and a value of four characters or fewer
        // counts as no banners. For example, "a.png,b.png" splits into two entries, each with
        // empty link fields.
        if (detailsBean.getSupplyInfo().getBanner_wap().length() > 4) {
            String[] banner = detailsBean.getSupplyInfo().getBanner_wap().split(",");
            for (int i = 0; i < banner.length; i++) {
                AdvertEntity conBean = new AdvertEntity();
                conBean.setImage(banner[i]);
                conBean.setLink_in("");
                conBean.setLink_objid("");
                advertList.add(conBean);
            }
        }
        // The background image is loaded whenever it is non-null.
        if (detailsBean.getSupplyInfo().getBackgroud() != null) {
            ImageLoader.loadBitmapDisplay(this, detailsBean.getSupplyInfo().getBackgroud(), adImage);
        }
        if (advertList != null && advertList.size() >= 1) {
            adCycleView.setVisibility(View.VISIBLE);
            // When banners exist and the background is missing or shorter than four characters,
            // the first banner fills adImage instead.
            if (detailsBean.getSupplyInfo().getBackgroud() == null || detailsBean.getSupplyInfo().getBackgroud().length() < 4) {
                ImageLoader.loadBitmapDisplay(this, advertList.get(0).getImage(), adImage);
            }
        } else {
            adCycleView.setVisibility(View.GONE);
        }
        // The cycle view gets the list even when it is empty and hidden; tapping a banner does
        // nothing.
        adCycleView.setImageResources(advertList, new ImageCycleView.BannerListener() {

            @Override
            public void displayImage(String url, ImageView bannerImage) {
                ImageLoader.loadBitmapDisplay(StoreDetails.this, url, bannerImage);
            }

            @Override
            public void onImageClick(AdvertEntity supplyProductBean, int i, View view) {
            }
        });
        // Each advert fills the slot named by its position. Unknown positions are skipped, and a
        // later advert with the same position replaces the earlier image. Only the bottom slot is
        // made visible here.
        if (detailsBean.getSupplyAdvert() != null && detailsBean.getSupplyAdvert().size() >= 1) {
            shopAdLayout.setVisibility(View.VISIBLE);
            for (int k = 0; k < detailsBean.getSupplyAdvert().size(); k++) {
                SupplyAdvertBean supplyAdvertBean = detailsBean.getSupplyAdvert().get(k);
                if ("supply_left".equals(supplyAdvertBean.getPosition())) {
                    ImageLoader.loadBitmapDisplay(this, supplyAdvertBean.getImage(), mustLookLeftImage);
                } else if ("supply_right_top".equals(supplyAdvertBean.getPosition())) {
                    ImageLoader.loadBitmapDisplay(this, supplyAdvertBean.getImage(), mustLookRightImage);
                } else if ("supply_right_bottom".equals(supplyAdvertBean.getPosition())) {
                    ImageLoader.loadBitmapDisplay(this, supplyAdvertBean.getImage(), mustLookRight2Image);
                } else if ("supply_bottom".equals(supplyAdvertBean.getPosition())) {
                    ImageLoader.loadBitmapDisplay(this, supplyAdvertBean.getImage(), mustLookBottomImage);
                    mustLookBottomImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            shopAdLayout.setVisibility(View.GONE);
        }

        // A new adapter is created on every call and replaces any previous one.
        productAdapter = new StoreDetailsListAdapter(this, detailsBean.getSupplyProduct(), shopId);
        gridview.setAdapter(productAdapter);
        businessNameView.setText(detailsBean.getSupplyInfo().getName());
        ImageLoader.loadBitmapDisplay(this, detailsBean.getSupplyInfo().getLogo(), logoImage);
        // Follower count text: the collectcount string, then fav_num, then a fixed suffix.
        businessContentView.setText(getString(StringRes.collectcount) + detailsBean.getSupplyInfo().getFav_num() + "人");
        // Applies the loaded favourite flag to both the icon and the bean.
        showFavorite(detailsBean.getIs_fav());
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void showFavorite(int isFav) {
        // 0 means not followed; any other value shows the followed icon.
        if (isFav == 0) {
            collectionImage.setImageResource(DrawableRes.shop_collection);
        } else {
            collectionImage.setImageResource(DrawableRes.shop_collectioned);
        }
        // Needs detailsBean already set; the stored flag is what the next favourite tap sends to
        // the presenter.
        detailsBean.setIs_fav(isFav);
    }

    @Override
    public void showElevInfo(ShopElevInfo info) {
        // Stored even when null, so the rules popup always reads the latest value.
        elevInfo = info;
        // Null hides the whole voucher section and leaves its text views as they were.
        if (info == null) {
            elevLayout.setVisibility(View.GONE);
            return;
        }
        elevLayout.setVisibility(View.VISIBLE);
        elevNumView.setText(info.bonus_day);
        elevGiveNumView.setText(String.format(getString(StringRes.dzth_give_tips), info.income));
        elevBalanceView.setText(String.format(getString(StringRes.dzth_balance), info.voucher_remain_total, info.voucher_total));
        elevYesterdayNumView.setText(info.bonus_yesterday_total);
        elevAllNumView.setText(info.bonus_total);
    }

    @Override
    public void showElevOrders(List<ShopElevOrder> orders) {
        // A null or empty list hides the records area.
        if (orders == null || orders.size() == 0) {
            recordsLayout.setVisibility(View.GONE);
            return;
        }
        recordsLayout.setVisibility(View.VISIBLE);
        // each flipper page shows up to two orders
        for (int i = 0; i < orders.size(); i++) {
            ShopElevOrder order = orders.get(i);
            // Each inflated item holds two order slots; the second slot and orderView are hidden
            // when no order is left to fill them.
            View view = View.inflate(this, LayoutRes.item_store_order, null);
            TextView couponName = (TextView) view.findViewById(IdRes.coupon_name);
            TextView buyUsername = (TextView) view.findViewById(IdRes.buy_username);
            TextView buyPrice = (TextView) view.findViewById(IdRes.buy_price);
            TextView buyTime = (TextView) view.findViewById(IdRes.buy_time);
            TextView buyNum = (TextView) view.findViewById(IdRes.buy_num);
            LinearLayout orderLayout = (LinearLayout) view.findViewById(IdRes.order2);
            View orderView = view.findViewById(IdRes.order_view);
            TextView couponName2 = (TextView) view.findViewById(IdRes.coupon_name2);
            TextView buyUsername2 = (TextView) view.findViewById(IdRes.buy_username2);
            TextView buyPrice2 = (TextView) view.findViewById(IdRes.buy_price2);
            TextView buyTime2 = (TextView) view.findViewById(IdRes.buy_time2);
            TextView buyNum2 = (TextView) view.findViewById(IdRes.buy_num2);
            couponName.setText(order.name);
            buyUsername.setText(order.nickname);
            buyPrice.setText(order.sell_price_total);
            // pay_time is multiplied by 1000L, a long, so the product cannot overflow an int
            // before formatting.
            buyTime.setText(DateFormats.formatDateTime(order.pay_time * 1000L));
            buyNum.setText(order.product_num);
            // This extra increment makes each pass consume two orders. With five orders the pages
            // hold orders 0-1, 2-3 and 4, and the last page hides its second slot.
            i++;
            if (i < orders.size()) {
                orderLayout.setVisibility(View.VISIBLE);
                orderView.setVisibility(View.VISIBLE);
                order = orders.get(i);
                couponName2.setText(order.name);
                buyUsername2.setText(order.nickname);
                buyPrice2.setText(order.sell_price_total);
                buyTime2.setText(DateFormats.formatDateTime(order.pay_time * 1000L));
                buyNum2.setText(order.product_num);
            } else {
                orderLayout.setVisibility(View.GONE);
                orderView.setVisibility(View.GONE);
            }
            // Pages are appended to whatever the flipper already holds.
            orderFlipper.addView(view);
        }
        // More than two orders means more than one page, so only then does the flipper cycle
        // automatically.
        if (orders.size() > 2) {
            orderFlipper.setAutoStart(true);
            orderFlipper.startFlipping();
        } else {
            orderFlipper.setAutoStart(false);
            orderFlipper.stopFlipping();
        }
    }

    /**
     * Sets the alpha of the whole activity window: 0.8 dims it behind the rules popup and 1.0
     * restores it. FLAG_DIM_BEHIND is added on every call.
     */
    public void setWindowAlpha(float alpha) {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        this.getWindow().setAttributes(lp);
    }
}
