/*
 * Builds and runs a bottom popup where the user enters quantities for a product's variants, then
 * passes the choice to the hosting CommodityDetails screen. The constructor parses the product's
 * spec_info JSON into specInfo. initViews then inflates and wires the layout, and initSpecs fills
 * two lists from productInfo's spec tree, copying stock, ext id and price per variant out of
 * specInfo's product map. Every quantity change in the second list runs recalculate, which totals
 * the quantities, prices them by one of two wholesale price ways and colours the summary through
 * showSummary. The buy and add-to-cart buttons serialize the variants with positive quantities,
 * and dismissing the popup reports the spec tree to the listener.
 */
package app.common.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.adapter.SpeconeAdapter;
import com.quanovio.app.mall.adapter.SpectwoAdapter;
import com.quanovio.app.mall.bean.PifaAddCarBean;
import com.quanovio.app.mall.bean.ProductDetailBean;
import com.quanovio.app.mall.bean.ProductSpecBean;
import com.quanovio.app.mall.bean.SpecInfo;
import com.quanovio.app.mall.bean.SpecProduct;
import com.quanovio.app.mall.bean.WholesaleConfigBean;
import com.quanovio.app.mall.bean.pushExt;
import com.quanovio.app.my.Photo;
import com.quanovio.app.my.beans.LocationBean;

import app.core.AppContext;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.StyleRes;
import app.util.ImageLoader;
import app.util.LogUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Click handling casts context to CommodityDetails without a check, so the popup expects to be
 * built with that screen as its context.
 */
public class SpecPopup  implements View.OnClickListener{

    public Button buyButton, addCartButton;
    public PopupWindow popupWindow;
    public Context context;
    public ImageView topImage;
    public TextView closeButton;
    public TextView priceText, sumNumText, sumPriceText, spec1Text, spec2Text;
    public ListView specOneList, specTwoList;

    public int stock = 0;
    /**
     * Sum of every positive spec_num in the spec tree, rebuilt from zero by each recalculate call
     * and compared with minOrderNum before buying or adding to the cart.
     */
    public int totalNum = 0;
    /**
     * Text of the form "Title:value, " per show field, rebuilt by recalculate; showSummary colours
     * the values inside it.
     */
    public String summary = "";
    /**
     * Set only by disableAddCart; showWithState reads it so an empty action keeps the cart button
     * hidden.
     */
    public boolean cartDisabled;

    public ProductDetailBean.ProductInfoBean productInfo;
    public List<ProductDetailBean.ShowfieldBean> showFields;
    public SpectwoAdapter specTwoAdapter;
    /**
     * selectedIndex is the position of the first-level value picked in specOneList; quantity
     * changes from the second list are stored in that value's sublist. minOrderNum comes from the
     * wholesale config's moq; the buy path raises 0 to 1.
     */
    public int selectedIndex = 0, minOrderNum = 0;
    public SpecInfo specInfo;
    public SpecChangeListener listener;
    public Gson gson;
    /**
     * JSON array from buildSpecIds, or an empty string when no variant has a positive quantity.
     */
    public String selectedSpec = "";
    public View popupView, topView;

    /**
     * initViews must run before initSpecs, because initSpecs writes to the views and adapters that
     * initViews looks up.
     */
    public SpecPopup(Context context, ProductDetailBean.ProductInfoBean data, List<ProductDetailBean.ShowfieldBean> showfield) {
        this.context = context;
        this.productInfo = data;
        this.showFields = showfield;
        LogUtil.logInfo("log", data.getSpec_info());
        // serializeNulls makes this Gson write object fields that are null as null instead of
        // omitting them, which affects the JSON that buildSpecIds returns.
        gson = new GsonBuilder().serializeNulls().create();
        // Gson returns null for a null or empty spec_info string; initSpecs replaces a null result
        // with an empty SpecInfo.
        specInfo = gson.fromJson(data.getSpec_info(), SpecInfo.class);
        initViews();
        initSpecs();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: close, add to cart, buy, or the product image.
        if(v.getId() == IdRes.product_colse){
            popupWindow.dismiss();
        }else if(v.getId() == IdRes.addgouwuche){
            // A user who is not logged in is sent to the login screen, and nothing is added.
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            // Unlike the buy branch, minOrderNum is not raised to 1 here; the entered total must
            // reach the wholesale minimum.
            if(minOrderNum > totalNum){
                Toast.makeText(context, context.getString(StringRes.mall_442) + minOrderNum + context.getString(StringRes.mall_443),Toast.LENGTH_SHORT).show();

            }else{
                PifaAddCarBean bean ;
                if (productInfo != null) {
                    // Gives comma-joined ext ids and quantities, for example "11,12" and "2,3"
                    // when two variants hold 2 and 3.
                    bean = buildCartBean(productInfo.getSpec());
                    // An empty id list, such as a single variant whose ext id is empty, falls back
                    // to the product-level ext id.
                    if (TextUtils.isEmpty(bean.getExtid())) {
                        bean.setExtid(productInfo.getProduct_ext_id());
                    }
                    ((CommodityDetails) context).addToCart(productInfo.getProduct_id()+"", bean.getNum()+"", bean.getExtid());
                    popupWindow.dismiss();
                }
            }
        } else if(v.getId() == IdRes.goumai){
            // Same login gate as the cart branch.
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            // Buying needs at least one item even without a wholesale minimum; the raised value
            // stays in the field for later clicks.
            if(minOrderNum <= 0){
                minOrderNum = 1;
            }
            if(minOrderNum > totalNum){
                Toast.makeText(context, context.getString(StringRes.mall_442) + minOrderNum + context.getString(StringRes.mall_443),Toast.LENGTH_SHORT).show();
            }else{
                if (productInfo != null) {
                    // Because totalNum counts the same positive quantities that buildSpecIds
                    // collects, a total of at least 1 always yields a non-empty JSON array here.
                    selectedSpec = buildSpecIds(productInfo.getSpec());
                    ((CommodityDetails) context).goToConfirmOrder(selectedSpec);
                    popupWindow.dismiss();
                }
            }
        }else if(v.getId() == IdRes.topimg){
            List<LocationBean> list = new ArrayList<>();
            int[] location = new int[2];
            // Screen coordinates are taken from topImage, and v is the same view here since its id
            // is topimg.
            topImage.getLocationOnScreen(location);
            LocationBean locationBean = new LocationBean();
            locationBean.setLocationX(location[0]);
            locationBean.setLocationY(location[1]);
            locationBean.setWidth(v.getWidth());
            locationBean.setHeight(v.getHeight());
            list.add(locationBean);
            List<String> imglist = new ArrayList<>();
            imglist.add(productInfo.getImage());
            Intent intent = new Intent(context, Photo.class);
            intent.putExtra("images", (ArrayList<String>)imglist);
            intent.putExtra("position", 0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("locationlist", (ArrayList<LocationBean>)list);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Hides the cart button and restyles the buy button; showWithState reads the flag again each
     * time the popup is shown.
     */
    public final void disableAddCart() {
        cartDisabled = true;
        addCartButton.setVisibility(View.GONE);
        buyButton.setBackgroundResource(DrawableRes.lin_31befe_bg);
    }

    /**
     * Shapes productInfo's spec tree into what the two adapters display, attaches the list and
     * quantity listeners, and creates the PopupWindow.
     */
    public final void initSpecs() {
        buyButton.setVisibility(View.VISIBLE);
        if (productInfo.getCan_add_cart() == 0) {
            disableAddCart();
        }
        if (specInfo == null) {
            specInfo = new SpecInfo();
        }


        if (productInfo == null) return;

            ImageLoader.loadBitmapDisplay(context, productInfo.getImage(), topImage);

            String attr = "";
            for (int k = 0; k < showFields.size(); k++) {
                attr += showFields.get(k).getTitle() + ":" + showFields.get(k).getValue() + "\n";
            }

            // The price is the currency symbol string followed by the sell price string, with no
            // separator added.
            priceText.setText(productInfo.getSymbol_price() + productInfo.getSell_price());

            stock = productInfo.getStock_virtual();
            specOneAdapter = new SpeconeAdapter(context);
            specTwoAdapter = new SpectwoAdapter(context, productInfo.getWholesale_price_way());
            specOneList.setAdapter(specOneAdapter);
            specTwoList.setAdapter(specTwoAdapter);
            // One spec dimension: the first list is hidden and the second list shows the values
            // directly.
            if (productInfo.getSpec() != null && productInfo.getSpec().size() == 1) {

                specOneList.setVisibility(View.GONE);
                spec1Text.setVisibility(View.GONE);
                spec2Text.setText(productInfo.getSpec().get(0).getSpec_name());
                for (int b = 0; b < productInfo.getSpec().get(0).getSpec_value().size(); b++) {
                    // For a single dimension the product_map key is the value name alone; a value
                    // without an entry keeps its stock, ext id and price unset.
                    SpecProduct proInfo = specInfo.getProduct_map().get(productInfo.getSpec().get(0).getSpec_value().get(b).getSpec_value_name());
                    if (proInfo != null) {
                        productInfo.getSpec().get(0).getSpec_value().get(b).setSpec(proInfo.getStock_virtual());
                        productInfo.getSpec().get(0).getSpec_value().get(b).setExt_id(proInfo.getProduct_ext_id());
                        productInfo.getSpec().get(0).getSpec_value().get(b).setSpec_price(proInfo.getSell_price().doubleValue());
                        productInfo.getSpec().get(0).getSpec_value().get(b).setSpecProduct(proInfo);
                    } else {
                        LogUtil.logInfo("log", context.getString(StringRes.mall_437));
                    }
                }
                specTwoAdapter.setSpecValues(productInfo.getSpec().get(0).getSpec_value());
                specTwoAdapter.notifyDataSetChanged();
            } else if (productInfo.getSpec() != null && productInfo.getSpec().size() > 1) {
                spec1Text.setText(productInfo.getSpec().get(0).getSpec_name());
                spec2Text.setText(productInfo.getSpec().get(1).getSpec_name());
                specOneAdapter.setSpecValues(productInfo.getSpec().get(0).getSpec_value());
                specOneAdapter.notifyDataSetChanged();
                // The first value starts as the chosen one, matching the initial selectedIndex of
                // 0.
                for (int i = 0; i < productInfo.getSpec().get(0).getSpec_value().size(); i++) {
                    productInfo.getSpec().get(0).getSpec_value().get(i).setIschoose(0);
                    if (i == 0) {
                        productInfo.getSpec().get(0).getSpec_value().get(0).setIschoose(1);
                    }
                    // Each first-level value gets its own new copies of the second-level values,
                    // so quantities for the same second value under different first values stay
                    // independent; only the name and id are copied.
                    List<ProductSpecBean.SpecValueBean> list = new ArrayList<>();
                    for (int a = 0; a < productInfo.getSpec().get(1).getSpec_value().size(); a++) {
                        ProductSpecBean.SpecValueBean bean = new ProductSpecBean.SpecValueBean();
                        bean.setSpec_value_name(productInfo.getSpec().get(1).getSpec_value().get(a).getSpec_value_name());
                        bean.setSpec_value_id(productInfo.getSpec().get(1).getSpec_value().get(a).getSpec_value_id());
                        list.add(bean);
                    }
                    productInfo.getSpec().get(0).getSpec_value().get(i).setSpecValue(list);
                }
                for (int b = 0; b < productInfo.getSpec().get(0).getSpec_value().size(); b++) {
                    for (int n = 0; n < productInfo.getSpec().get(0).getSpec_value().get(b).getSpecValue().size(); n++) {
                        // Two-level keys join both value names with a comma, for example "Red" and
                        // "XL" look up "Red,XL".
                        String specstr = productInfo.getSpec().get(0).getSpec_value().get(b).getSpec_value_name() + "," + productInfo.getSpec().get(0).getSpec_value().get(b).getSpecValue().get(n).getSpec_value_name();
                        SpecProduct proInfo = specInfo.getProduct_map().get(specstr);
                        LogUtil.logInfo("log", gson.toJson(specInfo.getProduct_map()));
                        if (proInfo != null) {


                            LogUtil.logInfo("log", context.getString(StringRes.mall_kucun) + proInfo.getStock_virtual()+context.getString(StringRes.mall_439) + proInfo.getProduct_ext_id());
                            productInfo.getSpec().get(0).getSpec_value().get(b).getSpecValue().get(n).setSpec(proInfo.getStock_virtual());
                            productInfo.getSpec().get(0).getSpec_value().get(b).getSpecValue().get(n).setExt_id(proInfo.getProduct_ext_id());
                            productInfo.getSpec().get(0).getSpec_value().get(b).getSpecValue().get(n).setSpec_price(proInfo.getSell_price().doubleValue());
                            productInfo.getSpec().get(0).getSpec_value().get(b).getSpecValue().get(n).setSpecProduct(proInfo);

                        } else {
                            LogUtil.logInfo("log", context.getString(StringRes.mall_440));
                        }
                    }
                }
                // The second list starts on the sublist of first-level value 0.
                specTwoAdapter.setSpecValues(productInfo.getSpec().get(0).getSpec_value().get(0).getSpecValue());
                specTwoAdapter.notifyDataSetChanged();
            } else {
                specOneList.setVisibility(View.GONE);
                spec1Text.setVisibility(View.GONE);
                List<ProductSpecBean> specsList = new ArrayList<>();
                ProductSpecBean productSpecBean = new ProductSpecBean();
                productSpecBean.setSpec_name("");
                productSpecBean.setSpec_id("");

                List<ProductSpecBean.SpecValueBean> specValueBeanList = new ArrayList<>();

                ProductSpecBean.SpecValueBean specValueBean = new ProductSpecBean.SpecValueBean();

                specValueBean.setSpec(productInfo.getStock_virtual());
                specValueBean.setSpec_value_id("");
                specValueBean.setExt_id("");
                // Double.parseDouble throws NumberFormatException if sell_price is not numeric,
                // and throws on null.
                specValueBean.setSpec_price(Double.parseDouble(productInfo.getSell_price()));

                specValueBean.setSpec_value_name("");
                specValueBeanList.add(specValueBean);
                productSpecBean.setSpec_value(specValueBeanList);
                specsList.add(productSpecBean);
                // After this the spec list has size 1, so the later handlers and recalculate take
                // their single-dimension branches.
                productInfo.setSpec(specsList);
                specTwoAdapter.setSpecValues(productInfo.getSpec().get(0).getSpec_value());
                specTwoAdapter.notifyDataSetChanged();

            }
            // The minimum order quantity comes from the wholesale config and is read after the
            // specs are set up; without a config it is left as it is.
            if (productInfo.getWholesale_config() != null) {
                // A config without moq data leaves minOrderNum as set earlier.
                minOrderNum = productInfo.getWholesale_config().getMoq();
            }
        // Selecting a first-level value moves the single chosen flag to it, remembers its position
        // and swaps its sublist into the second adapter; both adapters are refreshed.
        specOneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                for(int k = 0;k < productInfo.getSpec().get(0).getSpec_value().size(); k++)
                    productInfo.getSpec().get(0).getSpec_value().get(k).setIschoose(0);
                productInfo.getSpec().get(0).getSpec_value().get(position).setIschoose(1);
                specTwoAdapter.setSpecValues(productInfo.getSpec().get(0).getSpec_value().get(position).getSpecValue());
                specTwoAdapter.notifyDataSetChanged();
                specOneAdapter.notifyDataSetChanged();
            }
        });
        // index is a position within the list the second adapter currently shows, so for two
        // levels it is resolved inside the sublist at selectedIndex.
        specTwoAdapter.setListener(new SpectwoAdapter.OnNumberChangeListener() {
            @Override
            public void onNumberChanged(int index, int number) {
                if (productInfo.getSpec().size() == 1) {
                    productInfo.getSpec().get(0).getSpec_value().get(index).setSpec_num(number);
                } else {
                    productInfo.getSpec().get(0).getSpec_value().get(selectedIndex).getSpecValue().get(index).setSpec_num(number);
                }
                recalculate();
            }
        });


        // Full screen width, height sized to the content.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so views inside the popup can take input; outside touches are allowed to reach
        // the popup's dismissal.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置PopupWindow的动画
        popupWindow.setAnimationStyle(StyleRes.dialogAnim);
        // Lets the soft keyboard show for the popup's input and resizes the window to sit above
        // it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Tapping the area above the panel closes the popup.
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Runs on every dismissal, including after buy or add to cart, but does nothing unless a
        // listener is set.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    if(productInfo != null) {
                        // Serializes the current quantities and, when hosted by CommodityDetails,
                        // passes the shown total and that JSON back before notifying the listener.
                        selectedSpec = buildSpecIds(productInfo.getSpec());
                        if (context instanceof CommodityDetails) {
                            ((CommodityDetails) context).setQuantityAndSpec(sumNumText.getText().toString(), selectedSpec);
                        }
                        listener.onSpecChanged(productInfo.getSpec());
                    } else {
                        listener.onSpecChanged(null);
                    }
                }
            }
        });
    }

    public SpeconeAdapter specOneAdapter;

    /**
     * Inflates the popup layout without a parent, keeps references to its views and routes clicks
     * on the image, close, buy and cart views to onClick.
     */
    public final void initViews(){
        popupView = LayoutInflater.from(context).inflate(LayoutRes.commditydetails_pifa_pop,null);
        topImage = (ImageView)popupView.findViewById(IdRes.topimg);
        topImage.setOnClickListener(this);
        closeButton = (TextView)popupView.findViewById(IdRes.product_colse);

        TextView stockText = (TextView)popupView.findViewById(IdRes.product_stock);
        priceText = (TextView)popupView.findViewById(IdRes.product_price);
        spec1Text = (TextView)popupView.findViewById(IdRes.spec_1);
        spec2Text = (TextView)popupView.findViewById(IdRes.spec_2);
        specOneList = (ListView)popupView.findViewById(IdRes.product_attr_listone);
        specTwoList = (ListView)popupView.findViewById(IdRes.product_attr_listtwo);
        sumNumText = (TextView)popupView.findViewById(IdRes.product_sum_num);
        sumPriceText = (TextView)popupView.findViewById(IdRes.product_sum_price);
        topView = popupView.findViewById(IdRes.top);
        buyButton = (Button)popupView.findViewById(IdRes.goumai);
        buyButton.setOnClickListener(this);
        addCartButton = (Button)popupView.findViewById(IdRes.addgouwuche);
        addCartButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Relies on summary listing the fields in the same order as showFields, with titles that
     * contain no comma; recalculate builds it that way.
     */
    public final void showSummary() {
        // Colours each field's value inside summary. The summary has the form "Title:value,
        // Title:value, ". Each span starts just after "Title:" and runs to the next comma. The end
        // of one span plus 2 (the ", ") is used as the next start.
        SpannableStringBuilder builder = new SpannableStringBuilder(summary);
        ForegroundColorSpan redSpan;
        int start = 0;
        int end;
        for (int i = 0; i < showFields.size(); i++) {
            // Adding 1 skips the colon. For example, with "Price:12.00, Qty:3, " the first span
            // covers 6..11, which is "12.00", and the next title is counted from 13.
            start = start + 1 + showFields.get(i).getTitle().length();
            // With no comma after start, the span runs to the end of the text.
            end = summary.indexOf(",", start);
            if (end < 0) {
                end = summary.length();
            }
            // Opaque ARGB colour applied to each value.
            redSpan = new ForegroundColorSpan(0xFF28CAF3);
            builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            start = end + 2;
        }
        sumPriceText.setText(builder);
    }

    public void setListener(SpecChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Resets both buttons to their default look on every call, then adapts them to the action
     * before showing the popup at the bottom of the window.
     */
    public void showWithState(String action) {
        buyButton.setVisibility(View.VISIBLE);
        addCartButton.setVisibility(View.VISIBLE);
        addCartButton.setTextColor(context.getResources().getColor(ColorRes.default_button_color));
        addCartButton.setBackgroundResource(ColorRes.default_top_background_color);
        buyButton.setBackgroundResource(ColorRes.default_button_color);

        // No action: both buttons with their normal labels, unless the cart was disabled, in which
        // case only buy remains.
        if (TextUtils.isEmpty(action)) {
            addCartButton.setText(StringRes.mall_866);
            buyButton.setText(StringRes.mall_611);

            if (cartDisabled) {
                buyButton.setBackgroundResource(ColorRes.default_button_color);
                addCartButton.setVisibility(View.GONE);
            }
        } else if (action.equals("addcar")) {
            addCartButton.setText(StringRes.ok);
            addCartButton.setTextColor(context.getResources().getColor(ColorRes.default_button_text_color));
            addCartButton.setBackgroundResource(ColorRes.default_button_color);
            buyButton.setVisibility(View.GONE);
        } else if (action.equals("buy")) {
            buyButton.setText(StringRes.ok);
            buyButton.setBackgroundResource(ColorRes.default_button_color);
            addCartButton.setVisibility(View.GONE);
        }
        if(popupWindow != null && popupView != null)
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }

    public interface SpecChangeListener {
        void onSpecChanged(List<ProductSpecBean> specs);
    }

    /**
     * Returns a JSON array with one pushExt per variant whose quantity is above zero, or an empty
     * string when there are none, including an empty spec list.
     */
    public final String buildSpecIds(List<ProductSpecBean> specs) {
        Log.d("log",new Gson().toJson(specs));
        List<pushExt> list = new ArrayList<>();
        // Single dimension: an empty ext id falls back to the product ext id, and no price is set
        // on the entry.
        if (specs.size() == 1) {
            for (int i = 0; i < specs.get(0).getSpec_value().size(); i++) {
                if(specs.get(0).getSpec_value().get(i).getSpec_num() > 0) {
                    pushExt ext = new pushExt();
                    String idss=specs.get(0).getSpec_value().get(i).getExt_id();
                    if(TextUtils.isEmpty(idss))
                        idss=productInfo.getProduct_ext_id();
                    ext.setIds(idss);
                    ext.setNum(specs.get(0).getSpec_value().get(i).getSpec_num());
                    list.add(ext);
                }
            }
        } else if (specs.size() > 1) {
            for (int i = 0; i < specs.get(0).getSpec_value().size(); i++) {
                for (int a = 0; a < specs.get(0).getSpec_value().get(i).getSpecValue().size(); a++) {
                    if(specs.get(0).getSpec_value().get(i).getSpecValue().get(a).getSpec_num() > 0) {
                        pushExt ext = new pushExt();
                        String idss=specs.get(0).getSpec_value().get(i).getSpecValue().get(a).getExt_id();
                        if(TextUtils.isEmpty(idss))
                            idss=productInfo.getProduct_ext_id();
                        ext.setIds(idss);
                        ext.setNum(specs.get(0).getSpec_value().get(i).getSpecValue().get(a).getSpec_num());
                        ext.setPrice(specs.get(0).getSpec_value().get(i).getSpecValue().get(a).getSpec_price());
                        list.add(ext);
                    }
                }
            }
        }

        if (list.size() > 0) {
            return gson.toJson(list);
        }
        return "";
    }

    /**
     * Rebuilds totalNum and the price summary from the quantities stored in the spec tree, then
     * updates the total and summary views.
     */
    public final void recalculate() {
        totalNum = 0;
        for (int k = 0; k < showFields.size(); k++) {
            // Each field sum restarts at zero, because accumulatePrice adds onto the existing
            // value.
            showFields.get(k).setSumprice(new BigDecimal("0.0"));
        }
        // With no specs the method stops before touching the texts, so the shown totals keep their
        // previous values.
        if (productInfo.getSpec() == null || productInfo.getSpec().size() < 1) {
            return;
        }
        // Counts only positive quantities, for example 2, 0 and 3 give a totalNum of 5.
        for (int i = 0; i < productInfo.getSpec().get(0).getSpec_value().size(); i++) {
            if (productInfo.getSpec().size() == 1) {
                int num = productInfo.getSpec().get(0).getSpec_value().get(i).getSpec_num();
                if (num > 0) {
                    totalNum = totalNum + num;
                }
            } else {
                for (int b = 0; b < productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().size(); b++) {
                    int num = productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(b).getSpec_num();
                    if (num > 0) {
                        totalNum = totalNum + num;
                    }
                }
            }
        }
        // Price way 2 prices each variant separately through its SpecProduct fields.
        if(productInfo.getWholesale_price_way() == 2) {
            // With a single variant, the whole total is priced against that one variant.
            if(productInfo.getSpec().size() == 1 && productInfo.getSpec().get(0).getSpec_value().size() == 1){
                SpecProduct specProduct = productInfo.getSpec().get(0).getSpec_value().get(0).getSpecProduct();
                LogUtil.logInfo("logN", gson.toJson(productInfo.getSpec().get(0).getSpec_value().get(0)));
                double price = productInfo.getSpec().get(0).getSpec_value().get(0).getSpec_price();
                accumulatePrice(specProduct, totalNum, "" + price);
            } else {
                for (int i = 0; i < productInfo.getSpec().get(0).getSpec_value().size(); i++) {
                    if(productInfo.getSpec().size() == 1){
                        int spec_num = productInfo.getSpec().get(0).getSpec_value().get(i).getSpec_num();
                        SpecProduct specProduct = productInfo.getSpec().get(0).getSpec_value().get(i).getSpecProduct();
                        LogUtil.logInfo("logN", gson.toJson(productInfo.getSpec().get(0).getSpec_value().get(i)));
                        double price = productInfo.getSpec().get(0).getSpec_value().get(i).getSpec_price();
                        accumulatePrice(specProduct, spec_num, "" + price);
                    } else{
                        for (int b = 0; b < productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().size(); b++) {
                            int spec_num = productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(b).getSpec_num();
                            accumulatePrice(productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(b).getSpecProduct(), spec_num,
                                    "" + productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(b).getSpec_price());
                        }
                    }
                }
            }

            // Builds the summary from the per-field sums, for example "Title:37.50, " per field.
            summary = "";
            LogUtil.logInfo("logN", gson.toJson(showFields)+"数据展示");
            for (int k = 0; k < showFields.size(); k++) {
                summary += showFields.get(k).getTitle() + ":" + showFields.get(k).getSumprice() + ", ";
            }
        } else if(productInfo.getWholesale_price_way() == 1 && productInfo.getWholesale_config() != null && productInfo.getWholesale_config().getPrice() != null){

            LogUtil.logInfo("logN", context.getString(StringRes.mall_441) + new Gson().toJson(productInfo.getWholesale_config().getPrice()));

            for(int a = 0; a < productInfo.getWholesale_config().getPrice().size(); a ++){
                int maxnum = productInfo.getWholesale_config().getPrice().get(a).getMax_number();
                int minnum = productInfo.getWholesale_config().getPrice().get(a).getMin_number();
                List<WholesaleConfigBean.PriceBean> pricelist = productInfo.getWholesale_config().getPrice().get(a).getFields();
                // Entry 1 of the tier's fields is the unit price shown, and show field j is priced
                // from entry j + 1, so each tier needs at least showFields.size() + 1 entries.
                BigDecimal onesumprice = pricelist.get(1).getValue();
                // A max of 0 means no upper limit; 10000000 serves as that bound.
                if(maxnum == 0){
                    maxnum = 10000000;
                }
                // Example: tiers 1..9 at 5.00 and 10..0 at 4.00 with total 12 skip the first tier,
                // match the second, show 4.00 and give a field sum of 48.00.
                if(totalNum >= minnum && totalNum <= maxnum) {
                    summary = "";
                    priceText.setText(productInfo.getSymbol_price() + onesumprice);
                    for (int j = 0; j < showFields.size(); j++) {
                        BigDecimal sumprice = new BigDecimal(totalNum).multiply(pricelist.get(j + 1).getValue());
                        summary += showFields.get(j).getTitle() + ":" + sumprice + ", ";
                    }

                    for (int i = 0; i < productInfo.getSpec().get(0).getSpec_value().size(); i++) {
                        if(productInfo.getSpec().size() == 1){
                            productInfo.getSpec().get(0).getSpec_value().get(i).setSpec_price(onesumprice.doubleValue());
                        } else{
                            for (int b = 0; b < productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().size(); b++) {
                                productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(b).setSpec_price(onesumprice.doubleValue());
                            }
                        }
                    }
                    // Stops at the first matching tier; if none matches, the last tier's unit
                    // price and zero summary stay in place.
                    break;
                } else{
                    summary = "";
                    priceText.setText(productInfo.getSymbol_price() + onesumprice);
                    for(int b = 0; b < showFields.size(); b++){
                        summary += showFields.get(b).getTitle() + ":" + "0.00" + ", ";
                    }
                }
            }
        }
        // Any other price way leaves summary as it was, but the total count is still shown.
        sumNumText.setText(totalNum + "");
        // An empty summary, from no show fields or from never being built, is not coloured or
        // shown.
        if (summary.length() > 2) {
            showSummary();
        }

    }


    /**
     * With a SpecProduct, adds num times that product's value for each show field to the field's
     * running sum; the price text ends up showing the last field's price.
     */
    public final void accumulatePrice(SpecProduct sp, int num, String sellPrice) {
        if (sp == null && TextUtils.isEmpty(sellPrice)) return;
        if (sp != null) {
            BigDecimal price;
            for (int k = 0; k < showFields.size(); k++) {
                BigDecimal tempsum = showFields.get(k).getSumprice();

                price = readProductField(sp, showFields.get(k).getName());
                showFields.get(k).setSumprice(tempsum.add(new BigDecimal(num).multiply(price)));
                priceText.setText(productInfo.getSymbol_price() + price);
            }
        } else {
            // Without a SpecProduct, the first field's sum is replaced rather than added, for
            // example "12.5" with num 3 sets it to 37.5.
            if(!TextUtils.isEmpty(sellPrice)) {
                priceText.setText(productInfo.getSymbol_price() + sellPrice);
                BigDecimal price = new BigDecimal(sellPrice).multiply(new BigDecimal(num));
                showFields.get(0).setSumprice(price);

            }
        }
    }


    /**
     * Finds the SpecProduct field whose declared name equals filedName and returns its value
     * rounded to two places half up, for example 12.345 gives 12.35.
     */
    public final BigDecimal readProductField(SpecProduct product, String filedName) {
        if (product == null) {
            // A missing product gives zero, which leaves the caller's running sum unchanged.
            return new BigDecimal("0");
        }
        BigDecimal price = new BigDecimal("0.0");
        // Only fields declared on the runtime class itself are searched; a name that is not found
        // returns 0.0.
        Field[] fields = product.getClass().getDeclaredFields();
        for (int j = 0; j < fields.length; j++) {
            if (fields[j].getName().equals(filedName)) {
                try {
                    // Any exception while reading the field or parsing its text, such as a null
                    // value, is logged and leaves 0.0.
                    price = new BigDecimal(fields[j].get(product).toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                } catch (Exception e) {
                    LogUtil.logInfo("logN", e.toString());
                }
                break;
            }
        }
        LogUtil.logInfo("logN", price.toString());
        return price;
    }


    /**
     * Joins the ext ids and quantities of positive-quantity variants into two parallel comma
     * lists, for example ids "11,12" and nums "2,3"; with none, both are empty strings.
     */
    public final PifaAddCarBean buildCartBean(List<ProductSpecBean> specs) {
        Log.d("log",new Gson().toJson(specs));
        PifaAddCarBean pifaAddCarBean = new PifaAddCarBean();
        String ids = "", nums ="";
        if (specs.size() == 1) {
            for (int i = 0; i < specs.get(0).getSpec_value().size(); i++) {
                if (specs.get(0).getSpec_value().get(i).getSpec_num() > 0) {
                    // Unlike buildSpecIds, empty ext ids are not replaced here; onClick only falls
                    // back when the whole id list ends up empty.
                    ids = ids + specs.get(0).getSpec_value().get(i).getExt_id() + ",";
                    nums = nums + specs.get(0).getSpec_value().get(i).getSpec_num() + ",";
                }
            }
        } else if (specs.size() > 1) {
            for (int i = 0; i < specs.get(0).getSpec_value().size(); i++) {
                for (int j = 0; j < specs.get(0).getSpec_value().get(i).getSpecValue().size(); j++) {
                    if (specs.get(0).getSpec_value().get(i).getSpecValue().get(j).getSpec_num() > 0) {
                        ids = ids + specs.get(0).getSpec_value().get(i).getSpecValue().get(j).getExt_id() + ",";
                        nums = nums + specs.get(0).getSpec_value().get(i).getSpecValue().get(j).getSpec_num() + ",";
                    }
                }
            }
        }
        // Drops the one trailing comma left by the loops.
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        if (nums.endsWith(",")) {
            nums = nums.substring(0, nums.length() - 1);
        }
        pifaAddCarBean.setExtid(ids);
        pifaAddCarBean.setNum(nums);
        return pifaAddCarBean;
    }
}
