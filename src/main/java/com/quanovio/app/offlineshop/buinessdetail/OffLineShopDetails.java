/*
 * Shows one offline shop: its header, banner carousel, product grid, rating summary and recent
 * comments. It routes taps to quick pay, the map, the dialer, sharing, favourites, the QR screen
 * and web pages. onCreate reads shopId and sets the layout. initViews binds the views and creates
 * the adapters that showProducts and showCommands fill. loadData creates
 * OfflineShopDetailPresenter with this activity as its OfflineShopView, and results come back
 * through the show* callbacks and setFavoriteState. detailsBean is the shared state: it stays null
 * until showShopDetails runs, and every tap handler waits for it.
 */
package com.quanovio.app.offlineshop.buinessdetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.model.LatLng;
import com.tencent.tauth.UiError;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.view.bannervew.ImageCycleView;
import com.quanovio.app.im.pojo.MapInfo;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.Photo;
import com.quanovio.app.my.Web;
import com.quanovio.app.my.beans.LocationBean;
import com.quanovio.app.my.view.Stars;
import com.quanovio.app.offlineshop.bean.BaseOfflineShopCommandBean;
import com.quanovio.app.offlineshop.bean.OfflineProductBean;
import com.quanovio.app.offlineshop.bean.OfflineShopDetailsBean;
import com.quanovio.app.offlineshop.buinessdetail.evaluate.EvaluateAdapter;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.NoScrollListView;

import app.core.AppContext;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.common.ui.dialog.ShareHelper;
import app.shared.core.base.share.ShareListener;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import com.zalralia.app.R2;
import app.res.StringRes;
import app.supply.offlineshop.OfflineShopDetailPresenter;
import app.supply.offlineshop.OfflineShopPresenter;
import app.supply.offlineshop.OfflineShopView;
import app.ui.dialog.LoadingDialog;
import app.util.ImageLoader;
import app.util.LogUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OffLineShopDetails extends BaseActivity implements OfflineShopView {
    /**
     * These ButterKnife-bound views are null until initViews calls ButterKnife.bind and are
     * released by unbinder in onDestroy.
     */
    public @BindView(R2.id.back) TextView back;
    public @BindView(R2.id.business_collection) ImageView businessCollection;
    public @BindView(R2.id.business_share) TextView businessShare;
    public @BindView(R2.id.view_pager) ImageCycleView viewPager;
    public @BindView(R2.id.view_pager_no) ImageView viewPagerNo;
    public @BindView(R2.id.business_name) TextView businessName;
    public @BindView(R2.id.business_sell_count) TextView businessSellCount;
    public @BindView(R2.id.business_stars) Stars businessStars;
    public @BindView(R2.id.top) RelativeLayout top;
    public @BindView(R2.id.gotopay) Button gotopay;
    public @BindView(R2.id.shopaddress) TextView shopaddress;
    public @BindView(R2.id.shangpin) TextView shangpin;
    public @BindView(R2.id.stars1) Stars stars1;
    public @BindView(R2.id.huanjing) TextView huanjing;
    public @BindView(R2.id.stars2) Stars stars2;
    public @BindView(R2.id.fuwu) TextView fuwu;
    public @BindView(R2.id.stars3) Stars stars3;
    public @BindView(R2.id.call_phone) TextView callPhone;
    public @BindView(R2.id.business_product_more) TextView businessProductMore;
    public @BindView(R2.id.look_more_img) TextView lookMoreImg;
    public @BindView(R2.id.product_list) NoScrollGridView productList;
    public @BindView(R2.id.offline_shop_command) TextView offlineShopCommand;
    public @BindView(R2.id.business_command_num) TextView businessCommandNum;
    public @BindView(R2.id.look_more_command) LinearLayout lookMoreCommand;
    public @BindView(R2.id.command_list) NoScrollListView commandList;

    public LoadingDialog loadingDialog;
    /**
     * banners and bannerUrls are rebuilt in parallel on each showShopDetails call, so index i of
     * one matches index i of the other. locationBeans is rebuilt on each banner tap.
     */
    public List<AdvertEntity> banners = new ArrayList<>();
    public List<LocationBean> locationBeans = new ArrayList<>();
    public List<String> bannerUrls = new ArrayList<>();
    public OfflineShopDetailPresenter presenter;
    public String shopId;
    public Unbinder unbinder;
    public EvaluateAdapter evaluateAdapter;
    public OfflineShopProductAdapter productAdapter;
    public OfflineShopDetailsBean detailsBean;


    /**
     * Any error the presenter reports closes the screen; no message is shown from here.
     */
    @Override
    public void showError() {
        finish();
    }

    /**
     * The distance text goes on the look_more_img label, followed by a localized suffix.
     */
    @Override
    public void showDistance(String distance) {
        lookMoreImg.setText(distance + getString(StringRes.mall_503));
    }

    @Override
    public void setFavoriteState(int isFav) {
        LogUtil.logInfo("logN", "" + isFav);
        // The state is written into detailsBean first, so the next favourite tap sends the updated
        // value. This needs detailsBean to be set already, which showShopDetails does before it
        // calls this method.
        detailsBean.setIs_fav(isFav);
        if (isFav == 1) {
            businessCollection.setImageResource(DrawableRes.collection_star2);
        } else if (isFav == 0) {
            businessCollection.setImageResource(DrawableRes.collection_star);
        }
    }

    @Override
    public void showShopDetails(final OfflineShopDetailsBean details) {
        // Assigned before anything else, because setFavoriteState below writes into detailsBean
        // and onViewClicked ignores taps while it is null.
        detailsBean = details;
        businessName.setText(details.getName());
        // Province, city, county and street are joined with no separator between them.
        shopaddress.setText(details.getProvince()+details.getCity() + details.getCounty()  + details.getAddress());
        businessSellCount.setText(details.getBuy_count()+getString(StringRes.renxiaofei));
        businessStars.setStarMark(details.getEva());
        setFavoriteState(details.getIs_fav());
        if (details.getIs_enable_quickpay() == 1) {
            gotopay.setVisibility(View.VISIBLE);
        } else {
            gotopay.setVisibility(View.GONE);
        }

        // Both lists are cleared so that a repeated details callback replaces the carousel entries
        // instead of appending to them.
        banners.clear();
        bannerUrls.clear();
        if (!TextUtils.isEmpty(details.getBanner_wap())) {
            // Each comma-separated piece becomes one banner, used as both its link and its image.
            // For example, "a.jpg,b.jpg" gives two entries.
            String str[] = details.getBanner_wap().split(",");
            for (int i = 0; i < str.length; i++) {
                AdvertEntity bannerBean = new AdvertEntity();
                bannerBean.setUrl(str[i]);//URL
                bannerBean.setImage(str[i]);
                banners.add(bannerBean);
                bannerUrls.add(str[i]);
            }
            // A non-empty string can still produce no entries. For example, "," splits to an empty
            // array because String.split drops trailing empty strings, and then the carousel is
            // never set.
            if (bannerUrls.size()>0){


                viewPager.setImageResources(banners, new ImageCycleView.BannerListener() {

                    @Override
                    public void displayImage(String s, ImageView imageView) {
                        ImageLoader.loadBitmapDisplay(OffLineShopDetails.this, s, imageView);
                    }

                    @Override
                    public void onImageClick(AdvertEntity advert, int position, View view) {

                        // One LocationBean is added per banner, and each carries the tapped view's
                        // screen position and size. Photo receives this list together with all
                        // banner URLs and the tapped index.
                        locationBeans.clear();
                        for (int i = 0; i < banners.size(); i++) {
                            LocationBean vo = new LocationBean();
                            int[] location = new int[2];
                            view.getLocationOnScreen(location);
                            vo.setLocationX(location[0]);
                            vo.setLocationY(location[1]);
                            vo.setWidth(view.getWidth());
                            vo.setHeight(view.getHeight());
                            locationBeans.add(vo);
                        }

                        Intent intent = new Intent(OffLineShopDetails.this, Photo.class);
                        // The cast holds because bannerUrls is only ever the ArrayList created in
                        // its field initializer, and putExtra needs an ArrayList<String>.
                        intent.putExtra("images", (ArrayList<String>) bannerUrls);
                        intent.putExtra("position", position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("locationlist", (Serializable) locationBeans);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }

        } else {
            // With no banner_wap value, only the static placeholder image is set, and the carousel
            // stays empty.
            viewPagerNo.setImageResource(DrawableRes.supply_bg_offline);
        }
    }

    @Override
    public void showProducts(List<OfflineProductBean> beans) {
        // productAdapter is created in initViews, so this callback relies on initViews having run
        // first.
        productAdapter.setProducts(beans);
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCommands(BaseOfflineShopCommandBean commands) {
        offlineShopCommand.setText(commands.getEva_supply().getEva() + "");
        stars1.setStarMark(commands.getEva_supply().getZl_lev().floatValue());
        stars2.setStarMark(commands.getEva_supply().getFw_lev().floatValue());
        stars3.setStarMark(commands.getEva_supply().getWs_lev().floatValue());
        // Each score is rounded to one decimal, half up: 4.25 becomes "4.3" and 4 becomes "4.0".
        // toPlainString keeps the text free of exponent notation.
        fuwu.setText(commands.getEva_supply().getFw_lev().setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString());
        huanjing.setText(commands.getEva_supply().getWs_lev().setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString());
        shangpin.setText(commands.getEva_supply().getZl_lev().setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString());
        businessCommandNum.setText(commands.getProduct_eva_sum().getSum()+getString(StringRes.mall_renping));
        evaluateAdapter.setCommands(commands.getEva_product().getData());
        evaluateAdapter.notifyDataSetChanged();
        // The "more comments" link is only ever shown here. Nothing in this class hides it again
        // when a later list is empty.
        if (commands.getEva_product().getData().size() > 0) {
            lookMoreCommand.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        // A missing or empty shopId shows a toast and closes the screen. The return skips
        // setLayout, so no views, dialog or presenter are created.
        if (shopId == null||shopId.length()<1) {
            Toast.makeText(this, getString(StringRes.mall_502), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // showLoading and hideLoading use this dialog.
        loadingDialog = new LoadingDialog(this, "数据加载中...");
        setLayout(LayoutRes.activity_offlineshop);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both objects are released only when both exist. When onCreate returned early, both are
        // still null and nothing is released.
        if (unbinder != null && presenter != null) {
            unbinder.unbind();
            presenter.detachView();
        }
    }


    @OnClick({R2.id.gotopay, R2.id.shopaddress, R2.id.look_more_command, R2.id.saomagou, R2.id.business_product_more, R2.id.look_more_img, R2.id.call_phone, R2.id.business_command_num, R2.id.back, R2.id.business_collection, R2.id.business_share})
    public void onViewClicked(View view) {
        // Every listed button, back included, does nothing until showShopDetails has stored the
        // shop details.
        if (detailsBean == null)
            return;
        // library resource ids are not constants, so no switch here
        int id = view.getId();
        if (id == IdRes.gotopay) {
            // A guest without an account goes to the login screen instead. The favourite and QR
            // branches apply the same check.
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(this, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }

            Map<String, String> params = new TreeMap<String, String>();
            params.put("from", "quickPage");
            // With user_id 15 and industry_id 3, the page opened is hostUrl +
            // "/wap/#/order/quickpay/15?supplyInfo=3&supply_type=1", with the extra parameter
            // from=quickPage.
            Web.open(this, ApiConfig.hostUrl + "/wap/#/order/quickpay/" + detailsBean.getUser_id() + "?supplyInfo=" + detailsBean.getIndustry_id() + "&supply_type=1", getString(StringRes.mall_1077), params);
        } else if (id == IdRes.shopaddress) {
            MapInfo info = new MapInfo();
            // The coordinates come through the parsing getters, so a shop with no stored
            // coordinates opens the map at 0,0.
            info.mLatLng = new LatLng(detailsBean.getLatitude(), detailsBean.getLongitude());
            info.address = detailsBean.getAddress();
            ActivityRouter.startPContentActivity(this, "com.quanovio.app.im.ui.fragment.map.MapFragment", info);
        } else if (id == IdRes.business_product_more) {
            Web.open(this, ApiConfig.hostUrl + "/wap/#/offline/recommend/" + shopId, detailsBean.getName(), null);
        } else if (id == IdRes.look_more_img) {
            Web.open(this, ApiConfig.hostUrl + "/wap/#/offline/photo/" + shopId, detailsBean.getName(), null);
        } else if (id == IdRes.call_phone) {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            // It uses the mobile field, not tel.
            Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailsBean.getMobile()));
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
        } else if (id == IdRes.business_command_num) {
            // The comment-count label and the "more comments" row below open the same comment
            // page.
            Web.open(this, ApiConfig.hostUrl + "/wap/#/offline/comment/" + shopId + "?supply=supply", getString(StringRes.mall_1080), null);
        } else if (id == IdRes.look_more_command) {
            Web.open(this, ApiConfig.hostUrl + "/wap/#/offline/comment/" + shopId + "?supply=supply", getString(StringRes.mall_1080), null);
        } else if (id == IdRes.back) {
            finish();
        } else if (id == IdRes.business_collection) {
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(this, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            // Sends the current is_fav value and the owner's user_id as text. The star icon only
            // changes when the presenter calls setFavoriteState back.
            presenter.updateFavorite(detailsBean.getIs_fav(), detailsBean.getUser_id() + "");
        } else if (id == IdRes.business_share) {
            // The share outcome is ignored, because all three listener callbacks are empty.
            new ShareHelper(this).share("offline_supply", shopId, new ShareListener() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        } else if (id == IdRes.saomagou) {
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(this, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            // The QR screen receives shopId and logo joined by a comma, for example "42,logo.png".
            ActivityRouter.startStrContentActivity(this, "com.quanovio.app.im.ui.fragment.qrcode.QRCodeFragment", shopId + "," + detailsBean.getLogo());

        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showDialog();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The presenter is created here with the shopId that onCreate validated. onViewClicked
        // uses it for favourites, and onDestroy detaches it.
        presenter = new OfflineShopDetailPresenter(this, this, shopId);
        presenter.loadShopDetail();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Binding must come before the star and adapter setup below, because those view fields are
        // null until bind fills them.
        unbinder = ButterKnife.bind(this);
        // Switches the three category star rows to indicator mode before showCommands sets their
        // values.
        stars1.setIndicator(true);
        stars2.setIndicator(true);
        stars3.setIndicator(true);
        evaluateAdapter = new EvaluateAdapter(this);
        productAdapter = new OfflineShopProductAdapter(this);
        productList.setAdapter(productAdapter);
        commandList.setAdapter(evaluateAdapter);
    }
}
