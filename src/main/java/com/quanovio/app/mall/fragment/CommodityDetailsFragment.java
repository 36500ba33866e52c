/*
 * Renders a product detail page from a ProductDetailBean and lets the user pick specifications,
 * reach the store, view recommendations and play the product video. The host calls
 * bindProductDetail after onCreateView has bound the views and built the adapters and menu popup;
 * bindProductDetail fills the page, chooses the wholesale or regular spec popup, and asks
 * MallViewModel for same-store recommendations. LiveData observers registered in onCreateView
 * receive those recommendations and the rules agreement text. productInfo, supplyInfo and specIds
 * are shared by the click handlers and popup listeners. The videoPlaying and playProgress flags,
 * set by the banner callback, let the scroll listener carry playback into a floating player.
 */
package com.quanovio.app.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.base.model.http.bean.PageData;
import com.quanovio.app.base.view.bannervew.ImageVideoBannerView;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.mall.ProductQRCodeActivity;
import com.zalralia.app.R2;
import com.quanovio.app.mall.StoreDetails;
import com.quanovio.app.mall.adapter.ProductDetailPiFaPriceAdapter;
import com.quanovio.app.mall.adapter.ProductDetailPiFaTitleAdapter;
import com.quanovio.app.mall.adapter.ProductDetailsAdapter;
import com.quanovio.app.mall.bean.ProductDetailBean;
import com.quanovio.app.mall.bean.ProductDetailSuppluBean;
import com.quanovio.app.mall.bean.ProductSpecBean;
import com.quanovio.app.mall.bean.PromotionBean;
import com.quanovio.app.mall.bean.WholesaleConfigBean;
import com.quanovio.app.mall.shoppingcart.ShoppingCartFragment;
import com.quanovio.app.my.view.Stars;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.NoScrollListView;
import com.quanovio.app.ui.view.TranslucentScrollView;

import app.core.AppContext;
import app.common.compat.StatusBarUtils;
import app.mall.shop.CommodityTopPopup;
import app.mall.shop.IndexListener;
import app.mall.fragment.ProductDetailHelper;
import app.shared.core.mvvm.base.BaseFragment;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.common.ui.dialog.ProductSpecPopup;
import app.common.ui.dialog.SpecPopup;
import app.common.ui.dialog.WebPopup;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.LocaleUtils;
import app.util.SpanUtils;
import app.shared.core.view.dialog.RulesDialog;
import app.shop.api.MallViewModel;
import app.widget.span.ClickableSpanMovementMethod;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * getViewModel() is used to register observers, and the inherited viewModel field is used to send
 * requests; both refer to the MallViewModel type argument.
 */
public class CommodityDetailsFragment extends BaseFragment<MallViewModel> {

    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.column)
    public ImageView column;
    @BindView(R2.id.toolbar)
    public RelativeLayout toolbar;
    @BindView(R2.id.viewPager)
    public ImageVideoBannerView viewPager;
    @BindView(R2.id.product_name)
    public TextView productName;
    @BindView(R2.id.product_price)
    public TextView productPrice;
    /**
     * Shows the struck-through market price beside the sale price. It is blanked for sell types 2
     * and 3 and hidden for category 0.
     */
    @BindView(R2.id.huaxian)
    public TextView huaxian;
    @BindView(R2.id.gouwuquan)
    public TextView gouwuquan;
    @BindView(R2.id.gouwuquanlin)
    public LinearLayout gouwuquanlin;
    @BindView(R2.id.guize)
    public TextView guize;
    @BindView(R2.id.product_jifen)
    public TextView productJifen;
    @BindView(R2.id.product_zuanshi)
    public TextView productZuanshi;
    @BindView(R2.id.product_look)
    public TextView productLook;
    @BindView(R2.id.product_lin)
    public LinearLayout productLin;
    @BindView(R2.id.miaoShaTimeDown)
    public TextView miaoShaTimeDown;
    @BindView(R2.id.price_title)
    public TextView priceTitle;
    @BindView(R2.id.product_stock)
    public TextView productStock;
    @BindView(R2.id.tuangou)
    public TextView tuangou;
    @BindView(R2.id.activity_lin)
    public LinearLayout activityLin;
    @BindView(R2.id.activity_product_price)
    public TextView activityProductPrice;
    @BindView(R2.id.activity_huaxian)
    public TextView activityHuaxian;
    @BindView(R2.id.activity_product_look)
    public TextView activityProductLook;
    @BindView(R2.id.caigou_prices)
    public NoScrollListView caigouPrices;
    @BindView(R2.id.business_logo)
    public ImageView businessLogo;
    @BindView(R2.id.business_name)
    public TextView businessName;
    @BindView(R2.id.jindian)
    public TextView jindian;
    @BindView(R2.id.business_address)
    public TextView businessAddress;
    @BindView(R2.id.product_tackwith_business)
    public TextView productTackwithBusiness;
    @BindView(R2.id.caigou_titlelin)
    public RecyclerView caigouTitlelin;
    @BindView(R2.id.zgtuijian)
    public NoScrollGridView zgtuijian;
    @BindView(R2.id.pingjia)
    public TextView pingjia;
    @BindView(R2.id.pingjia_list)
    public NoScrollListView pingjiaList;
    @BindView(R2.id.xuanzeguige)
    public TextView xuanzeguige;
    @BindView(R2.id.web)
    public WebView web;
    /**
     * Container of the floating videoPlay player. Its visibility also tells the scroll listener
     * whether the video has already moved there.
     */
    @BindView(R2.id.xuanfukuang)
    public View xuanfukuang;
    @BindView(R2.id.stars1)
    public Stars stars1;
    @BindView(R2.id.business_command_num)
    public TextView businessCommandNum;
    @BindView(R2.id.business_score)
    public TextView businessScore;
    @BindView(R2.id.product_share)
    public LinearLayout productShare;
    @BindView(R2.id.business_score_product)
    public TextView businessScoreProduct;
    @BindView(R2.id.business_score_logistics)
    public TextView businessScoreLogistics;
    @BindView(R2.id.business_score_speed)
    public TextView businessScoreSpeed;
    @BindView(R2.id.business_score_service)
    public TextView businessScoreService;
    /**
     * Scroll-to-top button. The scroll listener shows it once the previous scroll offset passes
     * one screen height.
     */
    @BindView(R2.id.gotop)
    public TextView gotop;
    @BindView(R2.id.scrollview)
    public TranslucentScrollView scrollview;
    @BindView(R2.id.showFiledLayout)
    public LinearLayout showFiledLayout;
    @BindView(R2.id.xuan_right_ico)
    public ImageView xuanRightIco;
    @BindView(R2.id.videoPlay)
    public JzvdStd videoPlay;
    @BindView(R2.id.businee_product_count)
    public TextView busineeProductCount;
    @BindView(R2.id.businee_product_new)
    public TextView busineeProductNew;
    @BindView(R2.id.businee_collection_num)
    public TextView busineeCollectionNum;
    @BindView(R2.id.businee_product_count_lin)
    public LinearLayout busineeProductCountLin;
    @BindView(R2.id.businee_product_new_lin)
    public LinearLayout busineeProductNewLin;
    @BindView(R2.id.caigou_2_lin)
    public LinearLayout caigouLin2;
    @BindView(R2.id.buy_rules)
    public TextView buyRules;
    /**
     * Released in onDestroyView; all bound view fields are valid only between onCreateView and
     * that call.
     */
    public Unbinder unbinder;
    public ProductDetailPiFaTitleAdapter piFaTitleAdapter;
    /**
     * Wholesale spec popup, built only for sell type 100 by showSpecListPopup.
     */
    public SpecPopup specListPopup;
    /**
     * Regular spec popup, built for every sell type other than 100 by showSpecPopup.
     */
    public ProductSpecPopup specPopup;
    /**
     * Display height in pixels, read once in onCreateView and used as the scroll offset at which
     * gotop appears.
     */
    public int screenHeight;
    public CommodityTopPopup moreMenuPopup;
    public ProductDetailBean.ProductInfoBean productInfo;
    /**
     * Receives notifyIndex(2) from the rating-related clicks. It must be supplied through
     * setPopupHelper before those views are tapped.
     */
    public IndexListener popupHelper;
    public ProductDetailBean.SupplyInfoBean supplyInfo;
    public EvaluateAdapter evaluateAdapter;
    public ProductDetailsAdapter productDetailsAdapter;
    /**
     * Shared by every navigation branch; each branch overwrites it before starting an activity.
     */
    public Intent intent;

    /**
     * Comma-separated ids of the chosen spec values, for example "12,34". bindProductDetail seeds
     * it from the helper, and both spec popup listeners replace it.
     */
    public String specIds = "";
    /**
     * Text handed to WebPopup when guize is tapped. It stays empty until setRules is called.
     */
    public String rules = "";
    /**
     * Last banner playback position reported through VideoPlaybackCallback.setProgress, reapplied
     * to the floating player's progress bar.
     */
    public int playProgress;
    /**
     * True between the banner callback's onVideoStart and stop, or until the scroll listener
     * resets the floating player.
     */
    public boolean videoPlaying = false;
    /**
     * The three rule strings are loaded in bindProductDetail and concatenated for buyRules. The
     * middle one also titles the RulesDialog.
     */
    public String shopEveRulesStart;
    public String shopEveRulesName;
    public String shopEveRulesEnd;

    /**
     * Does nothing until showSpecPopup has created specPopup; otherwise delegates to its
     * flyToCart.
     */
    public void dismissSpecPopup() {
        if (specPopup != null)
            specPopup.flyToCart();
    }

    /**
     * Builds the regular spec popup and anchors it to the window position of the column button,
     * which getLocationInWindow writes into the two-element array as x then y. It must run after
     * the views are laid out for those coordinates to be meaningful. Unlike the wholesale
     * listener, this listener also writes the chosen spec name into xuanzeguige.
     */
    public final void showSpecPopup() {
        int[] locations = new int[2];
        column.getLocationInWindow(locations);
        specPopup = new ProductSpecPopup(getActivity(), null, productInfo, true, locations);
        specPopup.setSpecListener(new ProductSpecPopup.SpecChangeListener() {
            @Override
            public void onSpecConfirmed(List<ProductSpecBean> list, String specName) {
                // Rebuilds the comma-joined ids of the chosen values, as the wholesale popup's
                // listener does, then drops the trailing comma.
                specIds = "";
                for (int i = 0; list != null && i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getSpec_value().size(); j++) {
                        if (list.get(i).getSpec_value().get(j).getIschoose() == 1) {
                            specIds = specIds + list.get(i).getSpec_value().get(j).getSpec_value_id() + ",";
                        }
                    }
                }
                // Removes the trailing comma only when at least one value was chosen; with none,
                // specIds stays "".
                if (specIds.length() > 0)
                    specIds = specIds.substring(0, specIds.length() - 1);
                xuanzeguige.setText(specName);
                // Undims the window that the spec click or ResultCallback dimmed to 0.5.
                setWindowAlpha(1);
            }
        });
    }

    /**
     * Builds the wholesale spec popup with the product's show fields. Its listener joins every
     * value whose ischoose is 1 into specIds, for example 12 and 34 give "12,34". It leaves the
     * xuanzeguige label untouched.
     */
    public final void showSpecListPopup(List<ProductDetailBean.ShowfieldBean> showfieldBeans) {
        specListPopup = new SpecPopup(getActivity(), productInfo, showfieldBeans);
        specListPopup.setListener(new SpecPopup.SpecChangeListener() {
            @Override
            public void onSpecChanged(List<ProductSpecBean> listBeans) {
                specIds = "";
                for (int i = 0; i < listBeans.size(); i++) {
                    for (int j = 0; j < listBeans.get(i).getSpec_value().size(); j++) {
                        if (listBeans.get(i).getSpec_value().get(j).getIschoose() == 1) {
                            specIds = specIds + listBeans.get(i).getSpec_value().get(j).getSpec_value_id() + ",";
                        }
                    }
                }
                if (specIds.length() > 0)
                    specIds = specIds.substring(0, specIds.length() - 1);
                setWindowAlpha(1);
            }
        });
    }


    /**
     * Replaces the recommendation grid's data and redraws it. It is fed by the
     * recommendProductsLiveData observer with the page's data list.
     */
    public void setRecommendList(List<ProductEntity> list) {
        productDetailsAdapter.setProductList(list);
        productDetailsAdapter.notifyDataSetChanged();
    }


    /**
     * Binds views, sizes the banner and toolbar, and creates the recommendation adapter and menu
     * popup that bindProductDetail later relies on. It also installs the scroll listener and both
     * LiveData observers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.commoditydetails_one, container, false);
        LocaleUtils.applySavedLanguage(getActivity());
        // Binding must come before any field access below, since every @BindView field is null
        // until then.
        unbinder = ButterKnife.bind(this, view);

        WindowManager wm = getActivity().getWindowManager();
        // Uses the display width for both sides so the banner is a square as wide as the screen.
        int width = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, width);
        viewPager.setLayoutParams(imageParams);

        // Top padding equal to the status bar height keeps the toolbar's contents below the status
        // bar.
        toolbar.setPadding(0, StatusBarUtils.getStatusBarHeight((Context) getActivity()), 0, 0);

        moreMenuPopup = new CommodityTopPopup(getActivity());


        productTackwithBusiness.setVisibility(View.VISIBLE);


        productDetailsAdapter = new ProductDetailsAdapter(getActivity());
        zgtuijian.setAdapter(productDetailsAdapter);

        ProductDetailHelper.getInstance().configureWebView(web);

        // 340 dp converted to pixels. Scroll offsets past this move a playing video into the
        // floating player, and offsets at or below it close that player.
        final int threshold = DensityUtil.dip2px(getActivity(), 340);

        scrollview.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged4(ScrollView who, int x, int y, int oldx, int oldy) {
                // Decisions use oldy, the offset before this scroll step, so a change takes effect
                // one event after the line is crossed.
                if (oldy > threshold) {
                    // Returns early when the floating player is already shown, so a scroll past
                    // the threshold starts it only once.
                    if (xuanfukuang.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (!TextUtils.isEmpty(productInfo.getVideo())) {
                        if (videoPlaying) {
                            // The banner player is released before the floating one starts so only
                            // one plays. The saved progress is then copied onto its progress bar.
                            ProductDetailHelper.getInstance().releasePlayer();
                            xuanfukuang.setVisibility(View.VISIBLE);
                            videoPlay.startVideo();
                            videoPlay.progressBar.setProgress(playProgress);
                        }
                    }
                } else {

                    // Only acts when the floating player is showing, so scrolling above the
                    // threshold resets the video once rather than on every event.
                    if (xuanfukuang.getVisibility() != View.GONE) {
                        xuanfukuang.setVisibility(View.GONE);
                        videoPlay.reset();
                        videoPlaying = false;
                    }
                }

                if (oldy > screenHeight) {
                    gotop.setVisibility(View.VISIBLE);
                } else {
                    gotop.setVisibility(View.GONE);
                }
            }

        });
        // Recommendations arrive here after bindProductDetail calls loadRecommendProducts. A null
        // page is ignored.
        getViewModel().observe(getViewModel().recommendProductsLiveData, new Observer<PageData<ProductEntity>>() {
            @Override
            public void onChanged(PageData<ProductEntity> data) {
                if (data != null) {
                    setRecommendList(data.getData());
                }
            }
        });
        // Agreement text arrives here after the buyRules span click calls loadAgreement. Empty or
        // null text opens no dialog; otherwise a RulesDialog titled with shopEveRulesName shows
        // it.
        getViewModel().observe(getViewModel().agreementLiveData, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                if (!TextUtils.isEmpty(data)) {
                    new RulesDialog(getActivity(), shopEveRulesName, data, null).show();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the helper's countdown before the views it may update are unbound.
        ProductDetailHelper.getInstance().stopCountdown();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the player only while the product has a video and playback is marked as running.
        if (videoPlay != null) {
            if (productInfo != null && !TextUtils.isEmpty(productInfo.getVideo()) && videoPlaying) {
                videoPlay.reset();
            }
        }
    }

    @OnClick({R2.id.product_tackwith_business, R2.id.back, R2.id.pingjia,
            R2.id.product_share, R2.id.business_score, R2.id.business_command_num, R2.id.xuanzeguige,
            R2.id.column, R2.id.jindian, R2.id.business_name, R2.id.gotop, R2.id.businee_product_count_lin,
            R2.id.businee_product_new_lin})
    public void onViewClicked(View view) {
        // Dispatches by view id. The store, product-count and new-product branches pass the
        // supplier id as a string, or "" when supplyInfo is null.
        if (view.getId() == IdRes.business_name) {
            intent = new Intent(getActivity(), StoreDetails.class);
            intent.putExtra("shopId", supplyInfo != null ? "" + supplyInfo.getId() : "");
            getActivity().startActivity(intent);
        } else if (view.getId() == IdRes.businee_product_count_lin) {
            intent = new Intent(getActivity(), CommodityList.class);
            intent.putExtra("fromActivity", "business_type");
            intent.putExtra("uid", supplyInfo != null ? "" + supplyInfo.getId() : "");
            // "" and "4" as the recommend extra are what distinguish the product-count list from
            // the new-product list opened by the next branch.
            intent.putExtra("recommend", "");
            getActivity().startActivity(intent);
        } else if (view.getId() == IdRes.businee_product_new_lin) {
            intent = new Intent(getActivity(), CommodityList.class);
            intent.putExtra("fromActivity", "business_type");
            intent.putExtra("uid", supplyInfo != null ? "" + supplyInfo.getId() : "");
            intent.putExtra("recommend", "4");
            getActivity().startActivity(intent);
        } else if (view.getId() == IdRes.gotop) {
            // scrollTo jumps to the top, and fullScroll(FOCUS_UP) also moves focus upward. The
            // button is hidden directly because the scroll listener only hides it on a later
            // scroll event.
            scrollview.scrollTo(0, 0);
            scrollview.fullScroll(ScrollView.FOCUS_UP);
            gotop.setVisibility(View.GONE);
        } else if (view.getId() == IdRes.product_tackwith_business) {
            //联系商家
            ProductDetailHelper.getInstance().contactSupplier(getActivity(), supplyInfo, productInfo);
        } else if (view.getId() == IdRes.back) {
            //toolbar左侧的返回按钮
            getActivity().finish();
        } else if (view.getId() == IdRes.pingjia) {
            //商品评价
            popupHelper.notifyIndex(2);
        } else if (view.getId() == IdRes.product_share) {
            //toolbar右侧的分享按钮
            ((CommodityDetails) getActivity()).shareProduct();
        } else if (view.getId() == IdRes.xuanzeguige) {
            //选择规格
            if (productInfo != null && productInfo.getSell_type() == 100) {
                // Sell type 100 uses the wholesale list popup, which exists only when
                // bindProductDetail took its wholesale branch.
                specListPopup.showWithState("");
            } else {
                if (specPopup != null)
                    specPopup.updateButtons("");
            }
            // Dims the window behind the popup; the popup listeners restore alpha 1.
            setWindowAlpha(0.5f);
        } else if (view.getId() == IdRes.column) {
            //toolbar右侧三个小点的按钮
            moreMenuPopup.toggle(column);
        } else if (view.getId() == IdRes.jindian) {
            intent = new Intent(getActivity(), StoreDetails.class);
            intent.putExtra("shopId", supplyInfo != null ? "" + supplyInfo.getId() : "");
            getActivity().startActivity(intent);
        } else if (view.getId() == IdRes.business_score || view.getId() == IdRes.business_command_num) {
            // Same action as the pingjia branch, so the score and rating count open the same
            // index.
            popupHelper.notifyIndex(2);
        }
    }

    public void loadWebContent(String data) {
        // Delegates rendering of the rich-text description to the helper's configured WebView,
        // which onCreateView set up.
        ProductDetailHelper.getInstance().loadRichText(web, data);
    }

    public void setRules(String rules) {
        this.rules = rules;
    }


    public void setPopupHelper(IndexListener popupHelper) {
        this.popupHelper = popupHelper;
    }


    /**
     * Converts each statistic to a String with + "", so the CharSequence overload of setText is
     * used.
     */
    public void bindSupplyStats(ProductDetailSuppluBean busineeSuppluBean) {
        busineeProductCount.setText(busineeSuppluBean.getProductNumAll() + "");
        busineeProductNew.setText(busineeSuppluBean.getProductNumNew() + "");
        busineeCollectionNum.setText(busineeSuppluBean.getFavNumSupply() + "");
    }


    /**
     * Fills the page from one detail response and must run after onCreateView. It sets productInfo
     * and supplyInfo, copies the promotion's purchase limit into productInfo, requests
     * recommendations, and chooses the wholesale or regular spec popup by sell type. It then fills
     * prices, promotion, attributes, ratings and the banner. Finally it registers the menu, rules
     * and activity callbacks that read the fields set here.
     */
    public void bindProductDetail(ProductDetailBean productDetailBean) {
        productInfo = productDetailBean.getProductInfo();
        // getPromotion() is dereferenced here and again later, so the bean must carry a promotion
        // object.
        productInfo.setPurchase_limit_max(productDetailBean.getPromotion().getPurchase_limit_max());
        supplyInfo = productDetailBean.getSupplyInfo();
        shopEveRulesStart = getString(StringRes.shop_eve_rules_start);
        shopEveRulesName = getString(StringRes.shop_eve_rules_name);
        shopEveRulesEnd = getString(StringRes.shop_eve_rules_end);
        // TreeMap keeps the request keys sorted. The request asks for sell_type "1" products of
        // the same supplier, and the result returns through recommendProductsLiveData.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("supply_id", supplyInfo.getId());
        params.put("sell_type", "1");
        viewModel.loadRecommendProducts(params);
        // Seeds specIds and the spec label from the product's default selection before either
        // popup reports a change.
        specIds = ProductDetailHelper.getInstance().applySpecSelection(productInfo, xuanzeguige);
        if (!TextUtils.isEmpty(productInfo.getVideo())) {
            videoPlay.setUp(productInfo.getVideo(), "", 0);
        }
        // Sell type 100 shows the wholesale price table: a horizontal header list whose first
        // column has mall_157 as both title and value, followed by the show fields, plus one price
        // row per built price tier.
        if (productInfo.getSell_type() == 100) {
            caigouLin2.setVisibility(View.VISIBLE);
            List<WholesaleConfigBean.PriceBean> priceBeanList = ProductDetailHelper.getInstance().buildWholesalePrices(getActivity(), productDetailBean);
            if (productInfo.getWholesale_config() != null) {
                // Stores the built tiers on the product's wholesale config when one exists, so
                // later readers of productInfo see the same prices as the table.
                productInfo.getWholesale_config().setPrice(priceBeanList);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            caigouTitlelin.setLayoutManager(linearLayoutManager);
            List<ProductDetailBean.ShowfieldBean> showFields = new ArrayList<>();
            showFields.add(new ProductDetailBean.ShowfieldBean(getString(StringRes.mall_157), getString(StringRes.mall_157)));
            showFields.addAll(productDetailBean.getShowfield());
            piFaTitleAdapter = new ProductDetailPiFaTitleAdapter(getActivity(), showFields.size());
            piFaTitleAdapter.setFieldList(showFields);
            caigouTitlelin.setAdapter(piFaTitleAdapter);

            ProductDetailPiFaPriceAdapter priceAdapter = new ProductDetailPiFaPriceAdapter(getActivity());
            priceAdapter.setPriceList(priceBeanList);
            caigouPrices.setAdapter(priceAdapter);

            showSpecListPopup(productDetailBean.getShowfield());
        } else {
            showSpecPopup();
        }

        productName.setText(productInfo.getProduct_name()); //标题
        // A null sell price becomes "0.00". setScale(2, 4) uses BigDecimal's half-up mode, so
        // "12.345" becomes "12.35" and "7" becomes "7.00" before the currency symbol is prefixed.
        // The text is only set at the productPrice line below, after the points case may replace
        // it.
        String product_price = productInfo.getSell_price() == null ? "0.00" : productInfo.getSell_price();
        product_price = productInfo.getSymbol_price() + new BigDecimal(product_price).setScale(2, 4).toString(); //价格
        huaxian.setText(productInfo.getSymbol_price() + productInfo.getMarket_price());
        if (productInfo.getSell_type() == 2 || productInfo.getSell_type() == 3) {
            huaxian.setText("");
        }
        if (productDetailBean.getShowfield() != null && productDetailBean.getShowfield().size() > 0) {
            //显示属性
            showFiledLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());

            for (ProductDetailBean.ShowfieldBean filedBean : productDetailBean.getShowfield()) {
                // Skips fields with an empty name and the sell_price and stock fields, since price
                // and stock have their own views. Each remaining field becomes a row of title and
                // ":" + value.
                if (!TextUtils.isEmpty(filedBean.getName()) && !"sell_price".equals(filedBean.getName()) && !"stock".equals(filedBean.getName())) {
                    View view = inflater.inflate(LayoutRes.product_detail_show_items, null);
                    TextView name = (TextView) view.findViewById(IdRes.name);
                    TextView value = (TextView) view.findViewById(IdRes.value);
                    name.setText(filedBean.getTitle());
                    value.setText(":" + filedBean.getValue());
                    showFiledLayout.addView(view);
                }
            }
        }
        // Category 0 shows the purchase-rules sentence instead of the market price. Only the
        // middle part is clickable: if the start text has 5 characters and the name 4, the span
        // covers offsets 5 to 9.
        if(productInfo.getCategory_id()==0){
            buyRules.setVisibility(View.VISIBLE);
            huaxian.setVisibility(View.GONE);
            String rulesContent=shopEveRulesStart+shopEveRulesName+shopEveRulesEnd;
            buyRules.setText(SpanUtils.buildClickableSpan(rulesContent, shopEveRulesStart.length(), shopEveRulesStart.length() + shopEveRulesName.length(), ColorRes.default_theme_color, ColorRes.default_theme_color, new SpanUtils.OnSpanClickListener() {
                @Override
                public void onClick(View view) {
                    TreeMap<String, Object> params = new TreeMap<>();
                    params.put("type", "electvoucher");
                    viewModel.loadAgreement(params);
                }
            }));
            // The clickable span reacts to taps only with a movement method set. A transparent
            // highlight stops the tapped text from being tinted.
            buyRules.setMovementMethod(new ClickableSpanMovementMethod());
            buyRules.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
        PromotionBean promotionBean = productDetailBean.getPromotion();
        // "second" and "group" promotions replace the normal price row and stock with the activity
        // block, which shows the promotion price, a struck-through market price and the remaining
        // count.
        if ("second".equals(promotionBean.getPromotion()) || "group".equals(promotionBean.getPromotion())) {
            productLin.setVisibility(View.GONE);
            productStock.setVisibility(View.GONE);
            activityLin.setVisibility(View.VISIBLE);
            guize.setVisibility(View.VISIBLE);

            activityProductPrice.setText(DensityUtil.formatPrice(productInfo.getSymbol_price() + promotionBean.getSell_price()));
            activityHuaxian.getPaint().setAntiAlias(true);
            activityHuaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            activityHuaxian.setText(getString(StringRes.mall_1342) + productInfo.getSymbol_price() + promotionBean.getMarket_price());
            activityProductLook.setText(promotionBean.getRemain() + "");

            if ("second".equals(promotionBean.getPromotion())) {
                // The helper gets the activity and normal rows, the countdown text and the stock
                // view, so it can drive the promotion display itself.
                ProductDetailHelper.getInstance().showPromotion(getActivity(), promotionBean, activityLin, productLin, miaoShaTimeDown, productStock);
            } else {
                priceTitle.setText(getString(StringRes.price_group));
                tuangou.setText(getString(StringRes.tuangou_buyed, promotionBean.getNum_groupbuy()));
            }
        } else {
            productLin.setVisibility(View.VISIBLE);
            activityLin.setVisibility(View.GONE);
        }
        if (productInfo.getSell_type() == 2) { //integral
            // Points products (type 2) show points to two places. When a cash part above zero is
            // present, that cash amount is added; a null one, as above, adds none.
            product_price = getString(StringRes.mall_sorce) + new BigDecimal(productInfo.getScore()).setScale(2, 4);
            // With score "10" and sell price "5" the text becomes the points label, "10.00 + ",
            // the symbol, a space and "5.00". A sell price of "0" leaves only the points part.
            if (productInfo.getSell_price() != null && Double.parseDouble(productInfo.getSell_price()) > 0) {
                product_price = getString(StringRes.mall_sorce) + new BigDecimal(productInfo.getScore()).setScale(2, 4) + " + " + productInfo.getSymbol_price() + " " + new BigDecimal(productInfo.getSell_price()).setScale(2, 4);
            }
        }

        // The coupon row is shown only for products that are neither wholesale (100) nor points
        // (2) and whose coupon is positive. It is never hidden here, so otherwise it keeps its
        // layout visibility.
        if (productInfo.getSell_type() != 100 && productInfo.getSell_type() != 2 && productInfo.getCoupon() > 0) {
            gouwuquanlin.setVisibility(View.VISIBLE);
            gouwuquan.setText(" " + productInfo.getCoupon());
        }
        // Sets whichever price text survived the branches above: the regular symbol-and-price
        // string or the points form.
        productPrice.setText(DensityUtil.formatPrice(product_price));
        businessAddress.setText(productDetailBean.getSendAddress());
        productLook.setText(productInfo.getLook_num() + getString(StringRes.mall_95like));
        productStock.setText(getString(StringRes.mall_kucun) + ":" + productInfo.getStock_virtual() + getString(StringRes.mall_162));

        stars1.setStarMark(productInfo.getEva());
        stars1.setIndicator(true);
        // Rating count and score come from the product, while the four store scores below come
        // from the supplier evaluation. All of these objects must be present in the bean.
        businessCommandNum.setText(productDetailBean.getProductEvaSum().getSum() + getString(StringRes.mall_renping));
        businessScore.setText(productDetailBean.getProductInfo().getEva() + "");
        ImageLoader.loadBitmapDisplay(getActivity(), supplyInfo.getLogo(), businessLogo);
        businessName.setText(supplyInfo.getName());
        businessScoreLogistics.setText(productDetailBean.getSupplyEvaluation().getWl_lev().getScore() + "");
        businessScoreProduct.setText(productDetailBean.getSupplyEvaluation().getMs_lev().getScore() + "");
        businessScoreSpeed.setText(productDetailBean.getSupplyEvaluation().getFh_lev().getScore() + "");
        businessScoreService.setText(productDetailBean.getSupplyEvaluation().getFw_lev().getScore() + "");
        // The strike-through flag is applied after huaxian's text is set; it affects drawing, not
        // content.
        huaxian.getPaint().setAntiAlias(true);
        huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // With at least one evaluation the list is filled and the pingjia label is highlighted;
        // otherwise the label gets the plain white style and text.
        if (productDetailBean.getProductEvaluation() != null && productDetailBean.getProductEvaluation().size() > 0) {
            evaluateAdapter = new EvaluateAdapter(getActivity());
            evaluateAdapter.setProducts(productDetailBean.getProductEvaluation());
            pingjiaList.setAdapter(evaluateAdapter);
            pingjia.setTextColor(Color.parseColor("#ff9900"));
            pingjia.setBackgroundResource(DrawableRes.bt_span_yello);
            pingjia.setText(getString(StringRes.mall_164));
        } else {
            pingjia.setBackgroundColor(getResources().getColor(ColorRes.white));
            pingjia.setTextColor(Color.parseColor("#454545"));
            pingjia.setText(getString(StringRes.mall_165));
        }

        // The banner reports its video state through this callback. Those flags are what the
        // scroll listener checks before moving playback into the floating player.
        ProductDetailHelper.getInstance().setupBanner(getActivity(), viewPager, productInfo, new ProductDetailHelper.VideoPlaybackCallback() {
            @Override
            public void onVideoStart() {
                videoPlaying = true;
            }

            @Override
            public void setProgress(int progress) {
                playProgress = progress;
            }

            @Override
            public void stop() {
                videoPlaying = false;
            }
        });


        moreMenuPopup.setItemListener(new CommodityTopPopup.ItemListener() {
            @Override
            public void onOptionSelected(int itemId) {
                // Menu items 0 to 3 finish activities through AppContext, open the shopping cart,
                // open the QR code screen with this product's data, and share. Other ids do
                // nothing.
                switch (itemId) {
                    case 0:
                        AppContext.finishActivities();
                        break;
                    case 1:
                        startActivity(ShoppingCartFragment.getIntent(getActivity()));
                        break;
                    case 2:
                        intent = new Intent(getActivity(), ProductQRCodeActivity.class);
                        intent.putExtra("logoUrl", productInfo.getImage());
                        intent.putExtra("sell_type", productInfo.getSell_type());
                        intent.putExtra("score", productInfo.getScore());
                        intent.putExtra("qrcodeUrl", productDetailBean.getProductQrcode());
                        intent.putExtra("productName", productInfo.getProduct_name());
                        // + "" turns a null sell price or supplier name into the text "null"
                        // rather than a null extra.
                        intent.putExtra("productPrice", productInfo.getSell_price() + "");
                        intent.putExtra("businessName", supplyInfo.getName() + "");
                        getActivity().startActivity(intent);
                        break;
                    case 3:
                        ((CommodityDetails) getActivity()).shareProduct();
                        break;
                }
            }
        });

        // Opens a web popup with the text from setRules, which is "" if setRules was never called.
        guize.setOnClickListener(v -> {
            new WebPopup(getActivity(), rules);
        });

        // Only a CommodityDetails host gets the callback. It forwards the activity's tag to
        // whichever spec popup matches the sell type and dims the window, as the xuanzeguige click
        // does.
        if (getActivity() instanceof CommodityDetails) {
            ((CommodityDetails) getActivity()).setActionListener(new ResultCallback() {
                @Override
                public void onResult(String tag) {
                    if (productInfo.getSell_type() == 100)
                        specListPopup.showWithState(tag);
                    else
                        specPopup.updateButtons(tag);

                    setWindowAlpha(0.5f);
                }
            });
        }
    }


    /**
     * Changes the alpha of the host activity's whole window. 0.5 dims it while a spec popup is
     * open and 1 restores it; getActivity() must be non-null.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * CommodityDetails 触发规格选择时的回调
     */
    public interface ResultCallback {
        /**
         * The single argument is passed unchanged as the state tag to showWithState or
         * updateButtons.
         */
        void onResult(String result);
    }
}
