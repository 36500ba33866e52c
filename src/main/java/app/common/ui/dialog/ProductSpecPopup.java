/*
 * Shows a bottom popup where a shopper picks product spec values and a quantity, then adds to cart
 * or buys, either for a product on a detail screen or for an item already in the cart. The
 * constructor inflates the views, then bindProduct fills them from the product or cart item, links
 * spec selection to a server lookup of stock, price and image for the chosen combination, and
 * builds the PopupWindow that updateButtons later shows. The stock field is shared by the quantity
 * watcher, the plus and minus buttons and the purchase actions as the upper limit for the
 * quantity. Purchase clicks hand off to the hosting CommodityDetails activity or post a cart
 * notice on the event bus. A fly-to-cart animation runs in an overlay container, guarded by the
 * busy flag and an animation counter.
 */
package app.common.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.adapter.ProductSpecAdapter;
import com.quanovio.app.mall.bean.AttributeBean;
import com.quanovio.app.mall.bean.ProductDetailBean;
import com.quanovio.app.mall.bean.ProductSpecBean;
import com.quanovio.app.my.Photo;
import com.quanovio.app.my.beans.LocationBean;
import com.quanovio.app.my.beans.ShoppingCartBean_prdouct_list;
import com.quanovio.app.my.beans.ShoppingCartNotice;

import app.core.AppContext;
import com.zalralia.app.R;
import app.core.RxEventBus;
import app.util.ImageLoader;
import app.util.LogUtil;
import app.mall.api.ShopRepository;
import app.common.net.callback.ErrorObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProductSpecPopup implements View.OnClickListener {
    public Context context;
    public ProductDetailBean.ProductInfoBean productInfo;
    /**
     * Cart-mode source. When non-null, bindProduct restores its chosen specs from its spec_value
     * string and prefills its quantity. The click handlers check productInfo first, so productInfo
     * wins when both are set.
     */
    public ShoppingCartBean_prdouct_list cartItem;
    public View contentView;
    public ProductSpecAdapter specAdapter;
    public RecyclerView specRecycler;
    public View specListView;
    public ImageView productImage;
    public TextView stockText;
    public TextView priceText;
    public TextView addCartButton;
    public Button buyButton;
    public TextView surplusText;
    public EditText numberEdit;
    public TextView specText;
    public TextView closeButton;
    public View topView;
    /**
     * Created once in bindProduct during construction and shown by updateButtons.
     */
    public PopupWindow popupWindow;
    public FrameLayout animContainer;
    /**
     * Used by loadAttributes for every spec-combination lookup.
     */
    public ShopRepository api = new ShopRepository();
    /**
     * Number of fly animations currently running. It goes up on start and down on end, and the
     * overlay is cleared through the handler only when it returns to zero.
     */
    public int animationCount = 0;
    /**
     * Set while the overlay container is being cleared or after a forced restart;
     * startFlyAnimation removes leftover views first when it is set.
     */
    public boolean busy = false;
    /**
     * Latest "specId:valueId;..." string, rebuilt on every purchase click and on dismiss.
     */
    public String selectedSpecIds = "";
    /**
     * Optional. Without it, dismissal reports nothing, not even to a CommodityDetails host.
     */
    public SpecChangeListener specListener;
    public Gson gson = new Gson();
    /**
     * Maximum quantity the shopper may enter: the available stock, capped by the purchase limit
     * when one is set. Zero turns off the quantity watcher's clamping and makes purchase clicks
     * show a toast instead.
     */
    public int stock = 0;
    //商品加入购物车动画
    public int[] cartLocation;
    /**
     * Message 0, sent when the last fly animation ends, removes the flying image views from the
     * overlay and clears busy. It runs on the looper of the thread that constructs the popup.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                getAnimContainer().removeAllViews();
                setBusy(false);
            }
        }
    };
    /**
     * Set by markSoldOut. With it set, updateButtons hides the add-cart button and gives buy the
     * default background.
     */
    public boolean soldOut = false;
    /**
     * Stored by bindProduct. When false, the buy button is hidden and add-cart takes the default
     * background.
     */
    public boolean canAddCart = false;

    /**
     * initViews must run before bindProduct, because binding writes into the views and builds the
     * PopupWindow around contentView. The popup stays hidden until updateButtons. cartLocation is
     * the target of the fly animation and needs at least two entries when flyToCart runs.
     */
    public ProductSpecPopup(Context context, ShoppingCartBean_prdouct_list cart, ProductDetailBean.ProductInfoBean productInfo, boolean canAddCart, int[] cartLocation) {
        this.context = context;
        this.cartItem = cart;
        this.cartLocation = cartLocation;
        this.productInfo = productInfo;
        initViews();
        bindProduct(canAddCart);
    }

    /**
     * Finds the views and registers this object as click listener for the thumbnail, close, minus,
     * plus, add-cart and buy controls. Orientation 1 is LinearLayoutManager.VERTICAL.
     */
    public final void initViews() {
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.commditydetails_pop, null);
        this.productImage = (ImageView) this.contentView.findViewById(R.id.topimg);
        this.productImage.setOnClickListener(this);
        this.closeButton = (TextView) this.contentView.findViewById(R.id.product_colse);
        this.animContainer = (FrameLayout) this.contentView.findViewById(R.id.shitu);
        this.numberEdit = (EditText) this.contentView.findViewById(R.id.number);
        this.specRecycler = (RecyclerView) this.contentView.findViewById(R.id.product_spec_list);
        this.specListView = this.contentView.findViewById(R.id.product_spec_list_view);
        this.stockText = (TextView) this.contentView.findViewById(R.id.product_stock);
        this.priceText = (TextView) this.contentView.findViewById(R.id.product_price);
        this.addCartButton = (TextView) this.contentView.findViewById(R.id.addgouwuche);
        this.surplusText = (TextView) this.contentView.findViewById(R.id.product_surplus_num);
        this.specText = (TextView) this.contentView.findViewById(R.id.guige);
        this.topView = this.contentView.findViewById(R.id.top);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(1);
        this.contentView.findViewById(R.id.jian).setOnClickListener(this);
        this.contentView.findViewById(R.id.jia).setOnClickListener(this);
        this.contentView.findViewById(R.id.addgouwuche).setOnClickListener(this);
        this.buyButton = (Button) this.contentView.findViewById(R.id.goumai);
        this.buyButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.specRecycler.setLayoutManager(layoutManager);
        // Reacts to every stock text change, including those made by bindProduct and by
        // loadAttributes. A value of zero disables both purchase buttons, and anything else
        // re-enables them. The pair of background drawables chosen depends on whether both buttons
        // are visible or only one.
        this.stockText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String kucun = getStockText().getText().toString();
                // Parsing with BigDecimal means "0", "0.0" and "0.00" all count as zero stock.
                if (!TextUtils.isEmpty(kucun) && new BigDecimal(kucun).doubleValue() == 0) {
                    getBuyButton().setEnabled(false);
                    getAddCartButton().setEnabled(false);
                    if (getBuyButton().getVisibility() == View.VISIBLE && getAddCartButton().getVisibility() == View.VISIBLE) {
                        getBuyButton().setBackgroundResource(R.drawable.now_buy_nomal);
                        getAddCartButton().setBackgroundResource(R.drawable.add_car_nomal);
                    } else {
                        getBuyButton().setBackgroundResource(R.drawable.add_car_buy_now_nomal);
                        getAddCartButton().setBackgroundResource(R.drawable.add_car_buy_now_nomal);
                    }
                } else {
                    getBuyButton().setEnabled(true);
                    getAddCartButton().setEnabled(true);
                    if (getBuyButton().getVisibility() == View.VISIBLE && getAddCartButton().getVisibility() == View.VISIBLE) {
                        getBuyButton().setBackgroundResource(R.drawable.shop_theme_light_gra_right_c20);
                        getAddCartButton().setBackgroundResource(R.drawable.shop_theme_gra_left_c20);
                    } else {
                        getBuyButton().setBackgroundResource(R.drawable.default_btn_bg);
                        getAddCartButton().setBackgroundResource(R.drawable.default_btn_bg);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the popup in one of three modes. An empty argument keeps both actions, subject to
     * canAddCart and soldOut. "addcar" keeps only the add-cart button, relabelled. "buy" keeps
     * only the buy button, relabelled. Any other string leaves both visible with their current
     * labels. Both buttons are first reset to visible with paired backgrounds, so a previous mode
     * does not carry over.
     */
    public void updateButtons(String goneButtonStr) {
        this.addCartButton.setVisibility(View.VISIBLE);
        this.buyButton.setVisibility(View.VISIBLE);
        this.addCartButton.setBackgroundResource(R.drawable.shop_theme_gra_left_c20);
        this.buyButton.setBackgroundResource(R.drawable.shop_theme_light_gra_right_c20);
        if (TextUtils.isEmpty(goneButtonStr)) {
            this.addCartButton.setText(R.string.mall_866);
            this.buyButton.setText(R.string.mall_611);
            if (canAddCart) {
                this.buyButton.setVisibility(View.VISIBLE);
            } else {
                this.addCartButton.setBackgroundResource(R.drawable.default_btn_bg);
                this.buyButton.setVisibility(View.GONE);
            }
            // Applied after the canAddCart check, so soldOut hides add-cart even when canAddCart
            // is true.
            if (soldOut) {
                this.buyButton.setBackgroundResource(R.drawable.default_btn_bg);
                this.addCartButton.setVisibility(View.GONE);
            }
        } else if (goneButtonStr.equals("addcar")) {
            this.addCartButton.setText(R.string.ok);
            this.addCartButton.setBackgroundResource(R.drawable.default_btn_bg);
            this.buyButton.setVisibility(View.GONE);
        } else if (goneButtonStr.equals("buy")) {
            this.buyButton.setText(R.string.ok);
            this.buyButton.setBackgroundResource(R.drawable.default_btn_bg);
            this.addCartButton.setVisibility(View.GONE);
        }
        if (this.popupWindow != null && this.contentView != null) {
            // Gravity 80 is Gravity.BOTTOM. popupWindow exists once the constructor has run
            // bindProduct.
            this.popupWindow.showAtLocation(this.contentView, 80, 0, 0);
        }
    }

    /**
     * Hides add-cart and restyles buy. bindProduct calls it when the product reports can_add_cart
     * as 0.
     */
    public final void markSoldOut() {
        soldOut = true;
        addCartButton.setVisibility(View.GONE);
        buyButton.setBackgroundResource(R.drawable.lin_31befe_bg);
    }

    /**
     * Joins, in spec order and separated by commas, the names of every value whose ischoose is 1,
     * for the summary label. With "Red" chosen in a colour spec and "L" in a size spec, the result
     * is "Red,L". A null list or no chosen values gives "". A spec with several chosen values
     * contributes all of them.
     */
    public final String buildSpecNames(List<ProductSpecBean> specList) {
        String names = "";
        if (specList == null) {
            return names;
        }
        for (int i = 0; i < specList.size(); i++) {
            for (int j = 0; j < ((ProductSpecBean) specList.get(i)).getSpec_value().size(); j++) {
                if (((ProductSpecBean.SpecValueBean) ((ProductSpecBean) specList.get(i)).getSpec_value().get(j)).getIschoose() == 1) {
                    names = names + ((ProductSpecBean.SpecValueBean) ((ProductSpecBean) specList.get(i)).getSpec_value().get(j)).getSpec_value_name() + ",";
                }
            }
        }
        // Drops the trailing comma.
        if (names.length() > 1) {
            return names.substring(0, names.length() - 1);
        }
        return names;
    }

    /**
     * Encodes the chosen values as "specId:valueId" pairs joined by ';'. This is the format sent
     * to the server and parsed back in cart mode. Value 12 chosen in spec 3 and value 20 in spec 5
     * gives "3:12;5:20". Nothing chosen, or a null list, gives "", which the purchase handlers
     * treat as a product without specs.
     */
    public final String buildSpecIds(List<ProductSpecBean> specList) {
        String specIds = "";
        if (specList == null) {
            return specIds;
        }
        for (int i = 0; i < specList.size(); i++) {
            for (int j = 0; j < ((ProductSpecBean) specList.get(i)).getSpec_value().size(); j++) {
                if (((ProductSpecBean.SpecValueBean) ((ProductSpecBean) specList.get(i)).getSpec_value().get(j)).getIschoose() == 1) {
                    specIds = specIds + specList.get(i).getSpec_id() + ":" + ((ProductSpecBean.SpecValueBean) ((ProductSpecBean) specList.get(i)).getSpec_value().get(j)).getSpec_value_id() + ";";
                }
            }
        }
        // Drops the trailing semicolon.
        if (specIds.length() > 0) {
            return specIds.substring(0, specIds.length() - 1);
        }
        return specIds;
    }

    /**
     * Fills the popup from productInfo, then from cartItem if present, so in cart mode the second
     * block overrides the adapter, labels and quantity. Each block installs a fresh
     * ProductSpecAdapter, whose selection callback resets the quantity, relabels the spec summary
     * and requests the new combination's attributes. It ends by building the PopupWindow and
     * attaching the dismiss handler and the quantity watcher.
     */
    public final void bindProduct(boolean canAddCart) {
        this.canAddCart = canAddCart;
        if (canAddCart) {
            this.buyButton.setVisibility(View.VISIBLE);
        } else {
            this.addCartButton.setBackgroundResource(R.drawable.default_btn_bg);
            this.buyButton.setVisibility(View.GONE);
        }
        if (this.productInfo != null) {
            if (this.productInfo.getCan_add_cart() == 0) {
                markSoldOut();
            }
            this.specText.setText(buildSpecNames(this.productInfo.getSpec()));
            this.specAdapter = new ProductSpecAdapter(this.context);
            this.specAdapter.setSpecList(this.productInfo.getSpec());
            this.specRecycler.setAdapter(this.specAdapter);
            if (this.productInfo.getSpec() == null || this.productInfo.getSpec().size() < 1) {
                this.specListView.setVisibility(View.GONE);
            } else {
                this.specListView.setVisibility(View.VISIBLE);
            }
            this.specAdapter.setListener(new ProductSpecAdapter.ProductSpecSelectListener() {
                @Override
                public void onValueSelected(int specIndex, int valueIndex) {
                    // Selection restarts the quantity at 1, and the clicked value's image is shown
                    // at once. Stock, price and possibly a colour image for the new combination
                    // arrive later through loadAttributes.
                    getNumberEdit().setText("1");
                    String specIds = specIdsOf(getProductInfo().getSpec());
                    loadAttributesOf(getProductInfo().getProduct_id() + "", specIds);
                    getSpecText().setText(specNamesOf(getProductInfo().getSpec()));
                    ImageLoader.loadBitmapDisplay(getContext(), getProductInfo().getSpec().get(specIndex).getSpec_value().get(valueIndex).getSpec_value_image(), getProductImage());
                }
            });
            ImageLoader.loadBitmapDisplay(this.context, this.productInfo.getImage(), this.productImage);
            // Setting the stock text fires the stock watcher, which enables or disables the
            // purchase buttons.
            this.stockText.setText(this.productInfo.getStock_virtual() + "");
            this.stock = this.productInfo.getStock_virtual();
            // sell_type 2 is priced in score, with the cash part appended when sell_price is above
            // zero. Score 200 with sell_price "9.90" shows the score label followed by
            // "200+¥9.90".
            if (this.productInfo.getSell_type() == 2) {
                this.priceText.setText(this.context.getString(R.string.mall_sorce) + this.productInfo.getScore());
                if (this.productInfo.getSell_price() != null && Double.parseDouble(this.productInfo.getSell_price()) > 0.0d) {
                    this.priceText.setText(this.context.getString(R.string.mall_sorce) + this.productInfo.getScore() + "+¥" + this.productInfo.getSell_price());
                }
            } else {
                this.priceText.setText(this.productInfo.getSymbol_price() + this.productInfo.getSell_price());
            }
            // The surplus assumes one unit is already in the quantity box: stock 10 shows 9, and
            // stock 0 shows 0 rather than -1. It is computed from the stock before the
            // purchase-limit cap below.
            int surplus = this.stock - 1;
            if (surplus < 0) {
                surplus = 0;
            }
            // With a positive purchase limit, the quantity cap becomes the smaller of stock and
            // limit, so stock 50 with limit 5 gives 5. A limit of 0 or less leaves stock as is.
            if (this.productInfo.getPurchase_limit_max() > 0 && this.stock > this.productInfo.getPurchase_limit_max()) {
                this.stock = this.productInfo.getPurchase_limit_max();
            }
            // Requests the attributes of the initially chosen combination. When they arrive, they
            // overwrite the stock, price, image and surplus set above.
            loadAttributes(this.productInfo.getProduct_id() + "", buildSpecIds(this.productInfo.getSpec()));
            this.specText.setText(buildSpecNames(this.productInfo.getSpec()));
            this.surplusText.setText(this.context.getString(R.string.mall_447) + surplus);
        }
        if (this.cartItem != null) {
            // spec_value holds "specId:valueId" pairs separated by ';', one per spec
            String[] specs = this.cartItem.getSpec_value().split(";");
            for (int i = 0; i < specs.length; i++) {
                // Values are restored only when the cart item has exactly one spec per pair, and
                // pairs are matched to specs by position. Within a spec, every value is cleared
                // and only the one whose id equals the pair's valueId is marked chosen.
                // "3:12;5:20" with two specs marks value 12 in the first and 20 in the second.
                if (this.cartItem.getSpec() != null && this.cartItem.getSpec().size() == specs.length) {
                    String[] specValues = specs[i].split(":");
                    List<ProductSpecBean.SpecValueBean> list = this.cartItem.getSpec().get(i).getSpec_value();
                    for (int j = 0; j < list.size(); j++) {
                        this.cartItem.getSpec().get(i).getSpec_value().get(j).setIschoose(0);
                        if (String.valueOf(list.get(j).getSpec_value_id()).equals(specValues[1])) {
                            this.cartItem.getSpec().get(i).getSpec_value().get(j).setIschoose(1);
                        }
                    }
                }
            }
            this.specText.setText(buildSpecNames(this.cartItem.getSpec()));
            this.specAdapter = new ProductSpecAdapter(this.context);
            this.specAdapter.setSpecList(this.cartItem.getSpec());
            this.specRecycler.setAdapter(this.specAdapter);
            if (this.cartItem.getSpec() == null || this.cartItem.getSpec().size() < 1) {
                this.specListView.setVisibility(View.GONE);
            } else {
                this.specListView.setVisibility(View.VISIBLE);
            }
            this.specAdapter.setListener(new ProductSpecAdapter.ProductSpecSelectListener() {
                @Override
                public void onValueSelected(int specIndex, int valueIndex) {
                    getNumberEdit().setText("1");
                    String specIds = specIdsOf(getCartItem().getSpec());
                    specText.setText(specNamesOf(getCartItem().getSpec()));
                    loadAttributesOf(getCartItem().getProduct_id() + "", specIds);
                    ImageLoader.loadBitmapDisplay(getContext(), getCartItem().getSpec().get(specIndex).getSpec_value().get(valueIndex).getSpec_value_image(), getProductImage());
                }
            });
            ImageLoader.loadBitmapDisplay(this.context, this.cartItem.getImage() , this.productImage);
            this.stockText.setText(this.cartItem.getStock_virtual() + "");
            if (this.cartItem.getSell_type() == 2) {
                this.priceText.setText(this.context.getString(R.string.mall_sorce) + this.cartItem.getScore());
                if (Double.parseDouble(this.cartItem.getSell_price()) > 0.0d) {
                    this.priceText.setText(this.context.getString(R.string.mall_sorce) + this.cartItem.getScore() + "+¥" + this.cartItem.getSell_price());
                }
            } else {
                this.priceText.setText(this.cartItem.getSymbol_price() + this.cartItem.getSell_price());
            }
            // Cart stock arrives as a string that may have a decimal part, which is truncated:
            // "8.0" gives 8. No purchase-limit cap applies here.
            this.stock = (int) Double.parseDouble(this.cartItem.getStock_virtual());
            LogUtil.logInfo("logN", "最大购买数里" + this.stock);
            // The cart's existing quantity prefills the box, and the surplus shown is stock minus
            // that quantity: stock 8 and total_num 3 shows 5. The quantity watcher is attached
            // further down, so this prefill does not pass through it.
            int kucun = Integer.parseInt(this.cartItem.getTotal_num());
            this.surplusText.setText(this.context.getString(R.string.mall_450) + (this.stock - kucun));
            this.numberEdit.setText("" + kucun);
        }
        // Sizes the popup to full width (-1 is MATCH_PARENT) and wrap-content height (-2). Being
        // focusable lets the quantity field take input, and outside-touchable with a background
        // drawable lets outside touches dismiss it. Input method mode 1 is INPUT_METHOD_NEEDED,
        // and soft input mode 16 is SOFT_INPUT_ADJUST_RESIZE.
        this.popupWindow = new PopupWindow(this.contentView, -1, -2);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable());
        this.popupWindow.setAnimationStyle(R.style.dialogAnim);
        this.popupWindow.setInputMethodMode(1);
        this.popupWindow.setSoftInputMode(16);
        // Tapping the view above the content dismisses the popup, which runs the dismiss handler
        // below.
        this.topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Dismissal is where the choice is reported, and only when a listener is set. In product
        // mode, the quantity and spec ids go to a CommodityDetails host, and the listener receives
        // the spec list and name summary. In cart mode, the listener gets null and "". Leftover
        // fly-animation views are then removed, with busy set during the removal.
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getSpecListener() != null) {
                    if (getProductInfo() != null) {
                        selectedSpecIds = specIdsOf(getProductInfo().getSpec());
                        if (getContext() instanceof CommodityDetails) {
                            ((CommodityDetails) getContext()).setQuantityAndSpec(getNumberEdit().getText().toString(), selectedSpecIds);
                        }
                        getSpecListener().onSpecConfirmed(getProductInfo().getSpec(), specNamesOf(getProductInfo().getSpec()));
                    } else {
                        getSpecListener().onSpecConfirmed((List<ProductSpecBean>) null, "");
                    }
                }
                ProductSpecPopup.this.setBusy(true);
                try {
                    ProductSpecPopup.this.getAnimContainer().removeAllViews();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                ProductSpecPopup.this.setBusy(false);
            }
        });
        // Keeps the typed quantity within 1..stock and refreshes the surplus label. Typing 0
        // becomes 1, and typing 9 with stock 5 becomes 5 and shows 0 remaining. Each setText
        // re-enters this watcher, which then sees an in-range value and only updates the label.
        // Empty or non-numeric text makes parseInt throw, which is ignored and leaves the label
        // unchanged. With stock 0, nothing is checked.
        this.numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int c) {
                try {
                    if (getStock() == 0) {
                        return;
                    }
                    int currentNum = Integer.parseInt(getNumberEdit().getText().toString());
                    if (currentNum == 0) {
                        getNumberEdit().setText("1");
                        return;
                    }
                    if (currentNum > getStock()) {
                        currentNum = getStock();
                        getNumberEdit().setText(currentNum + "");
                    }
                    int surplus = getStock() - currentNum;
                    LogUtil.logInfo("logN", "当前数里" + currentNum + "            最多数里" + getStock());
                    getSurplusText().setText(getContext().getString(R.string.mall_451) + surplus);
                } catch (Exception e2) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Asks the server for the stock, price and spec image of one product and spec combination, and
     * applies the result on the main thread. specIds uses the buildSpecIds format. A response with
     * a status other than 1 changes nothing here.
     */
    public final void loadAttributes(String productId, String specIds) {
        Map<String, Object> userMapss = new TreeMap<>();
        userMapss.put("id", productId);
        userMapss.put("spec", specIds);
        this.api.getProductInfo(userMapss).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(this.context) {
            @Override
            public void handleNext(BaseEntity result) {
                if (result.getStatus() == 1) {
                    // The data field arrives as a generic object, so it is serialized back to JSON
                    // and parsed as AttributeBean.
                    AttributeBean attributeBean = getGson().fromJson(getGson().toJson(result.getData()), AttributeBean.class);
                    // Fires the stock watcher, which enables or disables the purchase buttons for
                    // the new stock.
                    getStockText().setText(attributeBean.getStock_virtual() + "");
                    if (!TextUtils.isEmpty(attributeBean.getSpec_colorimg())) {
                        if (getProductInfo() != null) {
                            // Storing the image on productInfo makes the full-screen viewer opened
                            // from the thumbnail show the chosen variant.
                            getProductInfo().setImage(attributeBean.getSpec_colorimg());
                        }
                        ImageLoader.loadBitmapDisplay(getContext(), attributeBean.getSpec_colorimg(), getProductImage());
                    }
                    if (attributeBean.getSell_type() == 2) {
                        getPriceText().setText(getContext().getString(R.string.mall_sorce) + attributeBean.getScore());
                        if (Double.parseDouble(attributeBean.getSell_price()) > 0.0d) {
                            getPriceText().setText(getContext().getString(R.string.mall_sorce) + attributeBean.getScore() + "+¥" + attributeBean.getSell_price());
                        }
                    } else {
                        getPriceText().setText(attributeBean.getSymbol_price() + attributeBean.getSell_price());
                    }
                    // Caps the quantity limit by a positive purchase limit, then shows the surplus
                    // as that limit minus one. Stock 7 with limit 3 gives stock 3 and a surplus of
                    // 2.
                    stock = attributeBean.getStock_virtual();
                    if (getProductInfo() != null && getProductInfo().getPurchase_limit_max() > 0 && stock > getProductInfo().getPurchase_limit_max()) {
                        stock = getProductInfo().getPurchase_limit_max();
                    }
                    int surplus = stock - 1;
                    if (surplus < 0) {
                        surplus = 0;
                    }
                    getSurplusText().setText(getContext().getString(R.string.mall_456) + surplus);
                }
            }
        });
    }

    public void setSpecListener(SpecChangeListener specListener) {
        this.specListener = specListener;
    }

    /**
     * Dispatches by view id. Add-cart and buy first send a signed-out user to the login screen and
     * ignore an empty quantity or one below 1.
     */
    @Override
    public void onClick(View v) {
        int currentNum;
        if (v.getId() == R.id.product_colse) {
            this.popupWindow.dismiss();
        } else if (v.getId() == R.id.jia) {
            currentNum = 0;
            try {
                currentNum = Integer.parseInt(this.numberEdit.getText().toString());
            } catch (Exception e) {
            }
            // Plus stops at stock. Unparsable text counts as 0, so plus writes 1 when stock is
            // positive, while minus leaves the text alone because it only steps down from above 1.
            if (currentNum < this.stock) {
                this.numberEdit.setText((currentNum + 1) + "");
            }
        } else if (v.getId() == R.id.jian) {
            currentNum = 0;
            try {
                currentNum = Integer.parseInt(this.numberEdit.getText().toString());
            } catch (Exception e2) {
            }
            if (currentNum > 1) {
                this.numberEdit.setText((currentNum - 1) + "");
            }
        } else if (v.getId() == R.id.addgouwuche) {
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(this.context, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
            } else if (TextUtils.isEmpty(this.numberEdit.getText().toString())
                    || new BigDecimal(this.numberEdit.getText().toString()).doubleValue() < 1.0d) {
            } else {
                // Product mode assumes the context is a CommodityDetails host. A product with no
                // chosen specs is added directly by its ext id. Otherwise the host resolves the
                // spec combination first, with "shopcar" tagging the cart action. The zero check
                // uses the capped stock held in the field.
                if (this.productInfo != null) {
                    if (this.stock == 0) {
                        Toast.makeText(this.context, this.context.getString(R.string.mall_nokucun), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    this.selectedSpecIds = buildSpecIds(this.productInfo.getSpec());
                    if (this.selectedSpecIds == null || this.selectedSpecIds.length() < 1) {
                        ((CommodityDetails) this.context).addToCart(this.productInfo.getProduct_id() + "", this.numberEdit.getText().toString(), this.productInfo.getProduct_ext_id());
                        return;
                    } else {
                        ((CommodityDetails) this.context).requestSpecInfo(this.productInfo.getProduct_id() + "", this.numberEdit.getText().toString(), this.selectedSpecIds, "shopcar");
                        return;
                    }
                } else if (this.cartItem != null) {
                    this.selectedSpecIds = buildSpecIds(this.cartItem.getSpec());
                    this.popupWindow.dismiss();
                    RxEventBus.getInstance().post(new ShoppingCartNotice(this.cartItem.getProduct_ext_id() + "", this.selectedSpecIds, this.numberEdit.getText().toString(), this.cartItem.getProduct_id()));
                    return;
                } else {
                    return;
                }
            }
        } else if (v.getId() == R.id.goumai) {
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(this.context, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
            } else if (TextUtils.isEmpty(this.numberEdit.getText().toString())
                    || new BigDecimal(this.numberEdit.getText().toString()).doubleValue() < 1.0d) {
            } else {
                // Buy mirrors add-cart, calling buyNow for products without specs and tagging the
                // spec lookup "nowbuy". In cart mode, the buy button does nothing.
                if (this.productInfo != null) {
                    if (this.stock == 0) {
                        Toast.makeText(this.context, this.context.getString(R.string.mall_nokucun), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    this.selectedSpecIds = buildSpecIds(this.productInfo.getSpec());
                    if (this.selectedSpecIds == null || this.selectedSpecIds.length() < 1) {
                        ((CommodityDetails) this.context).buyNow(this.numberEdit.getText().toString(), this.productInfo.getProduct_ext_id());
                        return;
                    } else {
                        ((CommodityDetails) this.context).requestSpecInfo(this.productInfo.getProduct_id() + "", this.numberEdit.getText().toString(), this.selectedSpecIds, "nowbuy");
                        return;
                    }
                }
            }
        } else if (v.getId() == R.id.topimg) {
            // Opens the Photo viewer on the single current image at position 0. The thumbnail's
            // screen position and size are passed in "locationlist".
            List<LocationBean> list = new ArrayList();
            int[] location = new int[2];
            this.productImage.getLocationOnScreen(location);
            LocationBean locationBean = new LocationBean();
            locationBean.setLocationX(location[0]);
            locationBean.setLocationY(location[1]);
            locationBean.setWidth(v.getWidth());
            locationBean.setHeight(v.getHeight());
            list.add(locationBean);
            List<String> images = new ArrayList();
            images.add(this.productInfo != null ? this.productInfo.getImage() : this.cartItem.getImage());
            Intent intent = new Intent(this.context, Photo.class);
            intent.putExtra("images", (ArrayList) images);
            intent.putExtra("position", 0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("locationlist", (ArrayList) list);
            intent.putExtras(bundle);
            this.context.startActivity(intent);
        }
    }

    /**
     * Starts the fly animation from the thumbnail's window position using its current drawable.
     * topView is disabled so a tap cannot dismiss the popup mid-animation, and each animation end
     * enables it again.
     */
    public void flyToCart() {
        this.topView.setEnabled(false);
        int[] anim_mask_layout_propertiesRight = new int[2];
        this.productImage.getLocationInWindow(anim_mask_layout_propertiesRight);
        startFlyAnimation(this.productImage.getDrawable(), anim_mask_layout_propertiesRight);
    }

    /**
     * When busy is set, leftover views are removed and the animation still runs. busy then ends up
     * true until the handler clears it after the last animation finishes.
     */
    public final void startFlyAnimation(Drawable drawable, int[] startLocation) {
        if (!this.busy) {
            runFlyAnimation(drawable, startLocation, this.cartLocation);
            return;
        }
        try {
            getAnimContainer().removeAllViews();
            this.busy = false;
            runFlyAnimation(drawable, startLocation, this.cartLocation);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.busy = true;
        }
    }

    /**
     * Builds a 300 ms set that rotates, shrinks and moves a copy of the drawable placed at
     * startLocation in the overlay. The horizontal move is exit_pos[0] itself, while the vertical
     * move is the difference from the start: a start of (40, 300) and a cart at (900, 1700)
     * translate by 900 and 1400. Scale runs from 1.5 to 0 about a point 10% into the view (pivot
     * type 1 is RELATIVE_TO_SELF), and the rotation turns 180 degrees about the centre.
     */
    public final void runFlyAnimation(Drawable drawable, int[] startLocation, int[] exit_pos) {
        int moveX = exit_pos[0];
        int moveY = exit_pos[1] - startLocation[1];
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 0.0f, 1.5f, 0.0f, 1, 0.1f, 1, 0.1f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        final ImageView imageView = new ImageView(this.context);
        imageView.setImageDrawable(drawable);
        View view = addViewAt(getAnimContainer(), imageView, startLocation);
        view.setAlpha(1.0f);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) moveX, 0.0f, (float) moveY);
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(300);
        translateAnimation.setDuration(300);
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(rotateAnimation);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimation);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationCount++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // When the last running animation ends, busy is set and message 0 asks the handler to
            // clear the overlay, which then resets busy. Each image drops its drawable as it
            // finishes.
            @Override
            public void onAnimationEnd(Animation animation) {
                animationCount--;
                if (animationCount == 0) {
                    ProductSpecPopup.this.setBusy(true);
                    ProductSpecPopup.this.getHandler().sendEmptyMessage(0);
                }
                imageView.setImageDrawable(null);
                imageView.clearAnimation();
                ProductSpecPopup.this.getTopView().setEnabled(true);
            }
        });
        imageView.startAnimation(set);
    }

    /**
     * Adds the view to the FrameLayout at wrap-content size with 5 px padding. The location is
     * applied as left and top margins, so it is taken as an offset from the container's top-left
     * corner.
     */
    public final View addViewAt(ViewGroup container, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        container.addView(view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.leftMargin = x;
        params.topMargin = y;
        view.setPadding(5, 5, 5, 5);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * These private wrappers give the anonymous listeners access to this popup's state and
     * helpers.
     */
    private String specIdsOf(List<ProductSpecBean> data) {
        return this.buildSpecIds(data);
    }

    private String specNamesOf(List<ProductSpecBean> data) {
        return this.buildSpecNames(data);
    }

    private void loadAttributesOf(String productId, String specIds) {
        this.loadAttributes(productId, specIds);
    }

    private FrameLayout getAnimContainer() {
        return this.animContainer;
    }

    private EditText getNumberEdit() {
        return this.numberEdit;
    }

    private TextView getSpecText() {
        return this.specText;
    }

    private ImageView getProductImage() {
        return this.productImage;
    }

    /**
     * Returns the value just assigned.
     */
    private boolean setBusy(boolean busy) {
        return this.busy = busy;
    }

    private Handler getHandler() {
        return this.handler;
    }

    private int getStock() {
        return this.stock;
    }

    private TextView getSurplusText() {
        return this.surplusText;
    }

    private TextView getPriceText() {
        return this.priceText;
    }

    private Gson getGson() {
        return this.gson;
    }

    private SpecChangeListener getSpecListener() {
        return this.specListener;
    }

    private TextView getAddCartButton() {
        return this.addCartButton;
    }

    private Button getBuyButton() {
        return this.buyButton;
    }

    private Context getContext() {
        return this.context;
    }

    private TextView getStockText() {
        return this.stockText;
    }

    private ProductDetailBean.ProductInfoBean getProductInfo() {
        return this.productInfo;
    }

    private View getTopView() {
        return this.topView;
    }

    private ShoppingCartBean_prdouct_list getCartItem() {
        return this.cartItem;
    }

    /**
     * Notified on dismiss with the spec list, whose ischoose flags hold the final choice, and the
     * comma-joined names. Cart-mode popups pass null and "".
     */
    public interface SpecChangeListener {
        void onSpecConfirmed(List<ProductSpecBean> specs, String specNames);
    }
}
