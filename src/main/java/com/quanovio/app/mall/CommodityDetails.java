/*
 * Shows one product's details in an activity that stacks three fragments (details, info,
 * evaluation) in one container and switches between them by hiding all and then showing or adding
 * one. initView reads the intent extras, wires the favorite, contact, buy and share buttons, and
 * subscribes to the view model's live data. initData adds the details fragment and requests the
 * product detail, using productId and diffPriceOrderId that initView stored. When the detail
 * arrives, bindProductDetail stores product and supplier info, fills a default spec string and
 * sets up the buttons; the observer then requests supplier stats, the description and promotion
 * rules, which feed the details fragment. Purchases go to a spec popup, to the fragment's result
 * callback, or straight to ConfirmOrderNewActivity, and spec lookups route to the cart or to
 * buying by sourceType.
 */
package com.quanovio.app.mall;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mall.bean.GuizeBean;
import com.quanovio.app.mall.bean.ProductDetailBean;
import com.quanovio.app.mall.bean.ProductDetailSuppluBean;
import com.quanovio.app.mall.bean.ProductExtBean;
import com.quanovio.app.mall.bean.ProductSpecBean;
import com.quanovio.app.mall.confirmorder.ConfirmOrderNewActivity;
import com.quanovio.app.mall.fragment.CommodityDetailsFragment;
import com.quanovio.app.mvvm.base.BaseActivity;

import app.core.RxEventBus;
import app.common.compat.StatusBarUtils;
import app.base.fragment.PermissionCallback;
import app.common.ui.dialog.ShareHelper;
import app.shared.core.base.share.ShareListener;
import app.common.ui.IntBox;
import app.common.ui.dialog.AlertDialog2;
import app.mall.shop.IndexListener;
import app.mall.fragment.ProductDetailFragment;
import app.mall.fragment.ProductEvaluateFragment;
import lib.shop.app.common.toast.ToastUtils;
import app.shop.api.MallViewModel;
import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.MipmapRes;
import app.res.StringRes;
import app.ui.dialog.LoadingDialog;
import app.util.ContactUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商品详情界面
 */
public class CommodityDetails extends BaseActivity<MallViewModel> {

    /**
     * Created and added in initData, so it is the default tab; the observers and buy paths use it
     * without a null check.
     */
    public CommodityDetailsFragment detailsFragment;
    /**
     * Created lazily by switchTab on first visit to tab 1, then only hidden and shown.
     */
    public ProductDetailFragment infoFragment;
    /**
     * Created lazily by switchTab on first visit to tab 2 with the productId current at that
     * moment.
     */
    public ProductEvaluateFragment evaluationFragment;

    /**
     * businessDetailParent is the bottom action area; switchTab hides it only on the evaluation
     * tab.
     */
    public LinearLayout businessDetailParent, tackwithBusinessLayout;
    public LinearLayout collectionLayout;
    public TextView buyButton, shareButton;

    /**
     * Read from the "productId" extra; initView finishes the activity when it is null or blank
     * after trimming.
     */
    public String productId;
    public ImageView collectionImage;
    /**
     * 商品详情基本信息
     */
    public ProductDetailBean productDetail = new ProductDetailBean();
    /**
     * Null until bindProductDetail runs, which is why the buy, share and call paths check it
     * before use.
     */
    public ProductDetailBean.ProductInfoBean productInfo;
    public ProductDetailBean.SupplyInfoBean supplyInfo;

    public String sourceType;

    /**
     * Only values 1 and 2 make buyNow and goToConfirmOrder forward video_type and mRoomVideoId.
     */
    public int videoType;
    public String roomVideoId;//直播间视频ID

    /**
     * 购买数量与规格
     */
    public String quantity = "1";
    /**
     * Semicolon-separated spec_id:spec_value_id pairs built by bindProductDetail, for example
     * "3:11;5:20".
     */
    public String specValue = "";
    /**
     * Compared with the product's sell_type; a match opens the spec popup instead of buying or
     * adding to cart directly.
     */
    public int groupSellType = 100;
    /**
     * updateFavoriteIcon treats this value as not favorite and any other string as favorite.
     */
    public String notFavoriteValue = "0";//0未收藏 1收藏

    /**
     * Hides every created fragment, then shows or adds the one for index 0 (details), 1 (info) or
     * 2 (evaluation); any other index commits with all fragments hidden and leaves pageIndex
     * unchanged.
     */
    public void switchTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Set before the hide and show operations so the animations apply to them.
        transaction.setCustomAnimations(AnimRes.fragment_open, AnimRes.fragment_close);
        hideFragments(transaction);
        switch (index) {
            case 0:
                businessDetailParent.setVisibility(View.VISIBLE);
                pageIndex = 0;
                if (detailsFragment == null) {
                    detailsFragment = new CommodityDetailsFragment();
                    transaction.add(IdRes.content, detailsFragment);
                } else {
                    transaction.show(detailsFragment);
                }
                break;
            case 1:
                businessDetailParent.setVisibility(View.VISIBLE);
                pageIndex = 1;
                if (infoFragment == null) {
                    infoFragment = new ProductDetailFragment();
                    // Any index reported by the info fragment returns to the details tab.
                    infoFragment.setIndexListener(new IndexListener() {
                        @Override
                        public void notifyIndex(int index) {
                            switchTab(0);
                        }
                    });
                    transaction.add(IdRes.content, infoFragment);
                } else {
                    transaction.show(infoFragment);
                }
                break;
            case 2:
                // Only the evaluation tab hides the bottom action area; tabs 0 and 1 show it
                // again.
                businessDetailParent.setVisibility(View.GONE);
                pageIndex = 2;
                if (evaluationFragment == null) {
                    evaluationFragment = ProductEvaluateFragment.newInstance(productId);
                    evaluationFragment.setIndexListener(new IndexListener() {
                        @Override
                        public void notifyIndex(int index) {
                            switchTab(0);
                        }
                    });
                    transaction.add(IdRes.content, evaluationFragment);
                } else {
                    transaction.show(evaluationFragment);
                }
                break;
            default:
                break;
        }
        // One commit covers the hides and the show or add, so the switch happens as a single
        // transaction.
        transaction.commit();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_commoditydetails;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        productId = getIntent().getStringExtra("productId");
        videoType = getIntent().getIntExtra("video_type", 0);
        roomVideoId = getIntent().getStringExtra("mRoomVideoId");
        // A missing or blank id shows a toast, finishes and returns before any listener or
        // observer is registered.
        if (productId == null || productId.trim().length() < 1) {
            Toast.makeText(this, getString(StringRes.mall_137), Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            // Later sent as "toid" in initData and, when non-empty, hides the share button in
            // bindProductDetail.
            diffPriceOrderId = getIntent().getStringExtra("diffPriceOrderId");
            // Assigned through the class name, so it is a static field that every
            // ProductDetailFragment sees.
            ProductDetailFragment.productId = productId;
            specValue = "";
            new LoadingDialog(this, "");
            StatusBarUtils.setTransparentStatusBar(this);
            // When the "isLiveing" extra is true, a dialog without buttons appears; it can be
            // cancelled, and both callbacks only dismiss it.
            boolean liveing = getIntent().getBooleanExtra("isLiveing", false);
            if (liveing) {
                AlertDialog2 dialog = new AlertDialog2(this, "当前正在直播中……");
                dialog.hideButtons();
                dialog.setCancelable(true);
                dialog.setListener(new AlertDialog2.AlertListener() {
                    @Override
                    public void onYes() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNo() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            // 收藏
            collectionImage = (ImageView) findViewById(IdRes.product_collection_img);
            collectionLayout = (LinearLayout) findViewById(IdRes.product_collection);
            businessDetailParent = (LinearLayout) findViewById(IdRes.business_detail_parent);

            tackwithBusinessLayout = (LinearLayout) findViewById(IdRes.product_tackwith_business);

            // The contact-supplier entry is forced visible; callSupplier decides whether a call
            // happens.
            tackwithBusinessLayout.setVisibility(View.VISIBLE);

            shareButton = (TextView) findViewById(IdRes.business_detail_share);
            buyButton = (TextView) findViewById(IdRes.business_detail_buy);

            collectionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users go to login; otherwise the current isFavorite picks
                    // setFavorite (0) or deleteFavorite, and the result observers flip the icon
                    // and flag.
                    if (!isLoggedIn()) {
                        openLogin();
                    } else {
                        Map<String, Object> params = new TreeMap<>();
                        // favType "0" and favId productId identify the product for both the set
                        // and delete requests.
                        params.put("favType", "0");
                        params.put("favId", productId);
                        if (productDetail.getIsFavorite() == 0) {
                            viewModel.setFavorite(params);
                        } else {
                            viewModel.deleteFavorite(params);
                        }
                    }
                }
            });
            // 联系供应商
            tackwithBusinessLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callSupplier();
                }
            });

            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBuyClick();
                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts as the cart or group-buy button and needs loaded productInfo with stock
                    // above 0. With orderType 3 it sets buyNowFlag so buyNow sends type 0 and the
                    // product id.
                    if (productInfo != null && productInfo.getStock_virtual() > 0) {
                        if (orderType == 3) {
                            //团购
                            buyNowFlag = 1;
                            onBuyClick();
                        } else if (isCartAvailable()) {
                            if (actionListener != null && productInfo != null) {
                                actionListener.onResult("addcar");
                            }
                        } else if (productInfo != null) {
                            // Non-group products go to the cart with the current quantity and ext
                            // id; group products are handed to the fragment callback as "addcar".
                            if (productInfo.getSell_type() != groupSellType) {
                                addToCart(productInfo.getProduct_id(), quantity, productInfo.getProduct_ext_id());
                            } else {
                                actionListener.onResult("addcar");
                            }
                        }
                    } else {
                        Toast.makeText(
                            CommodityDetails.this, getString(StringRes.mall_nokucun),
                            Toast.LENGTH_SHORT
                        ).show();
                    }
                }
            });

            // After binding, three follow-up requests are sent: supplier stats by supply id, the
            // description by product id, and promotion rules by orderType and id;
            // bindProductDetail runs first, so a group promotion sends type 3.
            getViewModel().observe(getViewModel().productDetailLiveData, new Observer<ProductDetailBean>() {
                @Override
                public void onChanged(ProductDetailBean productDetailBean) {
                    hideLoading();
                    if (productDetailBean == null) return;
                    CommodityDetails.this.bindProductDetail(productDetailBean);
                    Map<String, Object> params = new TreeMap<>();
                    params.put("supply_id", productDetailBean.getSupplyInfo().getId());
                    viewModel.loadSupplyProductInfo(params);

                    Map<String, Object> params2 = new TreeMap<>();
                    params2.put("product_id", productId);
                    viewModel.loadProductDesc(params2);

                    Map<String, Object> params3 = new TreeMap<>();
                    params3.put("type", orderType);
                    params3.put("id", productId);
                    viewModel.loadPromotionRule(params3);
                }
            });

            getViewModel().observe(getViewModel().productDescLiveData, new Observer<String>() {
                @Override
                public void onChanged(String description) {
                    hideLoading();
                    if (description == null) return;
                    // The description string is loaded into the details fragment as web content.
                    detailsFragment.loadWebContent(description);
                }
            });

            getViewModel().observe(getViewModel().supplyProductLiveData, new Observer<ProductDetailSuppluBean>() {
                @Override
                public void onChanged(ProductDetailSuppluBean productDetailSuppluBean) {
                    hideLoading();
                    if (productDetailSuppluBean == null) return;
                    // Supplier stats go to the details fragment once loaded.
                    detailsFragment.bindSupplyStats(productDetailSuppluBean);
                }
            });

            getViewModel().observe(getViewModel().promotionRuleLiveData, new Observer<GuizeBean>() {
                @Override
                public void onChanged(GuizeBean guizeBean) {
                    hideLoading();
                    if (guizeBean == null) return;
                    // Only the rule content text is passed on to the details fragment.
                    detailsFragment.setRules(guizeBean.getContent());
                }
            });

            getViewModel().observe(getViewModel().addCartLiveData, new Observer<Object>() {
                @Override
                public void onChanged(Object cartBean) {
                    // Any result, whatever its payload, closes the spec popup and shows the
                    // added-to-cart toast.
                    hideLoading();
                    detailsFragment.dismissSpecPopup();
                    ToastUtils.show(getString(StringRes.mall_173));
                }
            });

            getViewModel().observe(getViewModel().deleteFavoriteLiveData, new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    hideLoading();
                    ToastUtils.show("");
                    // A successful delete sets the state to "0", so the next tap on the favorite
                    // area sends setFavorite.
                    updateFavoriteIcon("0");
                }
            });

            getViewModel().observe(getViewModel().setFavoriteLiveData, new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    hideLoading();
                    ToastUtils.show("");
                    // A successful set sets the state to "1", so the next tap sends
                    // deleteFavorite.
                    updateFavoriteIcon("1");
                }
            });

            getViewModel().observe(getViewModel().productExtLiveData, new Observer<ProductExtBean>() {
                @Override
                public void onChanged(ProductExtBean productExtBean) {
                    // Resolves the chosen spec to an ext id. sourceType "shopcar" adds to the
                    // cart, and anything else buys now, both with the quantity stored by
                    // requestSpecInfo.
                    if (productExtBean != null) {
                        String specStr = productExtBean.getProduct_ext_id() + "";

                        if ("shopcar".equals(sourceType)) {
                            addToCart(productId, quantity, specStr);
                        } else {
                            buyNow(quantity, specStr);
                        }
                    }
                }
            });
        }
    }

    /**
     * 立即购买
     */
    public void onBuyClick() {
        // Out of stock or not yet loaded shows the no-stock toast. Group sell type opens the spec
        // popup in "buy" state and dims the window to 0.5; other products go to the fragment
        // callback or to buyNow.
        if (productInfo == null || productInfo.getStock_virtual() <= 0) {
            Toast.makeText(CommodityDetails.this, getString(StringRes.mall_nokucun), Toast.LENGTH_SHORT).show();
        } else {
            if (isCartAvailable()) {
                if (actionListener != null) {
                    if (productInfo != null && productInfo.getSell_type() == groupSellType) {
                        if (detailsFragment.specListPopup != null) {
                            detailsFragment.specListPopup.showWithState("buy");
                            setWindowAlpha(0.5f);
                        }
                    } else {
                        actionListener.onResult("buy");
                    }
                }
            } else {
                if (productInfo != null && productInfo.getSell_type() == groupSellType) {
                    if (detailsFragment.specListPopup != null) {
                        detailsFragment.specListPopup.showWithState("buy");
                        setWindowAlpha(0.5f);
                    }
                } else {
                    buyNow(quantity, productInfo.getProduct_ext_id());
                }
            }
        }
    }

    /**
     * Storage permission requested before sharing.
     */
    public String[] storagePermissions = new String[]{
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Sharing starts only after the permission is granted; a denial does nothing.
     */
    public void shareProduct() {
        requestPermissions(storagePermissions, new PermissionCallback() {
            @Override
            public void onDenied(List<String> list) {
            }

            @Override
            public void onGranted() {
                new ShareHelper(CommodityDetails.this).share("product", productId, (ShareListener) null);
            }
        });
    }

    /**
     * Logged-out users are routed to the login fragment; otherwise it dials the supplier's phone
     * only after both supplier and product info have loaded.
     */
    public void callSupplier() {
        if (!isLoggedIn()) {
            ActivityRouter.startEmptyContentActivity(this, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
            return;
        }
        if (supplyInfo == null) return;
        if (productInfo == null) return;
        ContactUtils.dialPhoneWithExtra(this, supplyInfo.getTel(), null);
    }

    /**
     * Back first returns to the details tab, then closes a showing spec popup, and only then
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (pageIndex != 0) {
            switchTab(0);
        } else if (detailsFragment.specPopup != null && detailsFragment.specPopup.popupWindow != null && detailsFragment.specPopup.popupWindow.isShowing()) {
            detailsFragment.specPopup.popupWindow.dismiss();
        } else {
            finish();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // switchTab uses this manager, so tab switching works only after initData has run.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        detailsFragment = new CommodityDetailsFragment();
        // The details fragment's index 1 opens the info tab; any other index opens evaluations.
        detailsFragment.setPopupHelper(new IndexListener() {
            @Override
            public void notifyIndex(int index) {
                if (index == 1) {
                    switchTab(1);
                } else {
                    switchTab(2);
                }
            }
        });
        transaction.add(IdRes.content, detailsFragment);
        transaction.commit();

        // The detail request sends "id", plus "toid" only when diffPriceOrderId is non-empty.
        Map<String, Object> params = new TreeMap<>();
        params.put("id", productId);
        if (!TextUtils.isEmpty(diffPriceOrderId)) {
            params.put("toid", diffPriceOrderId);
        }
        viewModel.loadProductDetail(params);
    }

    /**
     * Reads from productDetail, which is an empty bean until the detail has loaded.
     */
    public ProductDetailBean.productEvaSumBean getEvaluationSummary() {
        return productDetail.getProductEvaSum();
    }

    /**
     * Changes the buy label and sets orderType 2, which buyNow sends as the order type.
     */
    public void setBuyButtonDisabled() {
        buyButton.setText(getString(StringRes.shop_string_41));
        orderType = 2;
    }

    public void setActionListener(CommodityDetailsFragment.ResultCallback listener) {
        this.actionListener = listener;
    }

    /**
     * Opens order confirmation with the quantity and ext id. buyNowFlag 1 is one-shot: it is reset
     * to 0 and sends type 0 with the product id. If a group product sets the flag, one order goes
     * as type 0 and the next as orderType 3.
     */
    public void buyNow(String nums, String prodExtId) {
        Intent intent = new Intent(this, ConfirmOrderNewActivity.class);
        intent.putExtra("nums", nums);
        intent.putExtra("ext_ids", prodExtId + "");
        if (buyNowFlag == 1) {
            buyNowFlag = 0;
            intent.putExtra("ext_ids", prodExtId);
            intent.putExtra("id", productId);
            intent.putExtra("type", 0);
        } else {
            intent.putExtra("type", orderType);
        }
        // Video context is forwarded only for video types 1 and 2.
        if (videoType == 1 || videoType == 2) {
            intent.putExtra("video_type", videoType);
            intent.putExtra("mRoomVideoId", roomVideoId);
        }

        startActivity(intent);
    }

    /**
     * Opens order confirmation as type 1 with the product id and an extra value; productInfo must
     * already be loaded.
     */
    public void goToConfirmOrder(String extraValue) {
        Intent intent = new Intent(this, ConfirmOrderNewActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", productInfo.getProduct_id());
        intent.putExtra("ext", extraValue);
        if (videoType == 1 || videoType == 2) {
            intent.putExtra("video_type", videoType);
            intent.putExtra("mRoomVideoId", roomVideoId);
        }
        startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity call through this activity cancels the transition animation right
        // after launching.
        super.startActivity(intent);
        //去除跳转动画
        overridePendingTransition(0, 0);
    }

    /**
     * Stores the selection that later buy and cart calls from this activity use.
     */
    public void setQuantityAndSpec(String quantity, String spec) {
        this.quantity = quantity;
        this.specValue = spec;
    }

    /**
     * Stores quantity and sourceType for the productExt observer, then asks the view model to
     * resolve the spec. String concatenation turns a null id or spec into "null".
     */
    public void requestSpecInfo(String productId, String quantity, String spec, String sourceType) {
        this.quantity = quantity;
        this.sourceType = sourceType;

        Map<String, Object> parms = new TreeMap<>();
        parms.put("id", productId + "");
        parms.put("spec", spec + "");
        viewModel.loadProductExt(parms);
    }

    /**
     * Set to 1 by the share button for group promotions; buyNow reads and clears it.
     */
    public int buyNowFlag = 0;

    /**
     * 加入购物车
     */
    public void addToCart(String productId, String quantity, String productExtId) {
        // Sends pid, num and peid; video fields are added only when roomVideoId is non-empty.
        Map<String, Object> params = new TreeMap<>();
        params.put("pid", productId);
        params.put("num", quantity);
        params.put("peid", productExtId);

        //视频信息
        if (!TextUtils.isEmpty(videoType + "") && !TextUtils.isEmpty(roomVideoId)) {
            params.put("video_type", videoType + "");
            params.put("video_type_id", roomVideoId);
        }

        viewModel.addToCart(params);
    }

    public CommodityDetailsFragment.ResultCallback actionListener;
    public String diffPriceOrderId = "";

    /**
     * Changes the alpha of the whole window; buy paths set 0.5 while the spec popup is open.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    /**
     * Stores the bean, resets quantity to "1", fills a default spec, sets button visibility,
     * labels and favorite state, then passes the bean to the details fragment.
     */
    public void bindProductDetail(ProductDetailBean bean) {
        if (bean == null) return;

        productDetail = bean;
        productInfo = bean.getProductInfo();
        supplyInfo = bean.getSupplyInfo();

        quantity = "1";
        // A server spec_value of at least 5 characters is used as is; otherwise the first value of
        // each spec is chosen.
        if (productInfo.getSpec_value() != null && productInfo.getSpec_value().length() >= 5) {
            specValue = productInfo.getSpec_value();
        } else {
            if (productInfo.getSpec() != null) {
                if (productInfo.getSpec().size() > 0) {
                    for (int i = 0; i < productInfo.getSpec().size(); i++) {
                        ProductSpecBean specObj = productInfo.getSpec().get(i);
                        if (specObj.getSpec_value() != null && specObj.getSpec_value().size() > 0) {
                            // With specs 3 and 5 whose first values are 11 and 20, this appends
                            // "3:11;5:20;"; the trailing semicolon is then cut to give
                            // "3:11;5:20".
                            specValue += specObj.getSpec_id() + ":" + specObj.getSpec_value().get(0).getSpec_value_id() + ";";
                        }
                    }
                    //去除末尾的分号
                    if (specValue.length() > 0)
                        specValue = specValue.substring(0, specValue.length() - 1);
                }
            }
            // Written back so the product info carries the same default spec the activity uses.
            productInfo.setSpec_value(specValue);
            bean.getProductInfo().setSpec_value(specValue);
        }

        // Group sell type always shows the share button. Otherwise a non-empty diffPriceOrderId
        // hides it and restyles the buy button.
        if (productInfo.getSell_type() == groupSellType) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(diffPriceOrderId)) {
                shareButton.setVisibility(View.GONE);
                buyButton.setBackgroundResource(DrawableRes.lin_31befe_bg);
            } else {
                shareButton.setVisibility(View.VISIBLE);
            }
        }
        // can_add_cart 0 hides the share button after the checks above and restyles the buy
        // button.
        if (bean.getProductInfo().getCan_add_cart() == 0) {
            shareButton.setVisibility(View.GONE);
            buyButton.setBackgroundResource(DrawableRes.lin_31befe_bg);
        }


        //判断当前商品是否被收藏
        String collectionStatus = "" + bean.getIsFavorite();
        updateFavoriteIcon(collectionStatus);

        // "second" leaves the buttons unchanged; "group" relabels both buttons and sets orderType
        // 3, which the share button and the promotion-rule request then use.
        String promotionProduct = bean.getPromotion().getPromotion();
        if ("second".equals(promotionProduct)) {
            //秒杀商品不修改按钮
        } else if ("group".equals(promotionProduct)) {//拼团商品：修改按钮文字
            shareButton.setText(getString(StringRes.shop_string_42));
            buyButton.setText(getString(StringRes.shop_string_43));
            orderType = 3;
        }

        // The fragment receives the bean after its spec_value has been filled in.
        detailsFragment.bindProductDetail(bean);
    }

    /**
     * Posts IntBox(10) on the event bus on every call, then syncs productDetail's flag and the
     * icon so the next favorite tap sends the matching request.
     */
    public void updateFavoriteIcon(String value) {
        RxEventBus.getInstance().post(new IntBox(10));
        if (notFavoriteValue.equals(value)) {
            productDetail.setIsFavorite(0);
            collectionImage.setImageResource(MipmapRes.product_detail_top_more_collection);
        } else {
            productDetail.setIsFavorite(1);
            collectionImage.setImageResource(MipmapRes.product_detail_top_more_collectioned);
        }
    }

    public FragmentManager fragmentManager;

    /**
     * Hides only fragments that exist, so it can run before tabs 1 and 2 are first created.
     */
    public final void hideFragments(FragmentTransaction transaction) {
        if (detailsFragment != null) {
            transaction.hide(detailsFragment);
        }

        if (infoFragment != null) {
            transaction.hide(infoFragment);
        }

        if (evaluationFragment != null) {
            transaction.hide(evaluationFragment);
        }
    }

    /**
     * Always returns true; onBuyClick and the share handler check it before their other branches.
     */
    public final boolean isCartAvailable() {
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * 页面的切换index
     */
    public int pageIndex = 0;

    /**
     * 0 by default, 2 after setBuyButtonDisabled and 3 for group promotions; it is sent as "type"
     * in the promotion-rule request and the buyNow intent.
     */
    public int orderType = 0;
}
