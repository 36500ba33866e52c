/*
 * Feeds an AdapterView with orders, one row each. A row shows the shop name and status, totals, a
 * product list rebuilt on every bind, and action buttons whose visibility depends on the order's
 * status and on mode. Every action button and the pay checkbox share one OnClickListener from the
 * constructor, and each carries its row position as its tag so that listener can tell rows apart.
 * A per-product re-evaluate label goes instead to a ReEvaluateListener given through its setter. A
 * tap on the shop name starts StoreDetails with the order's supplyId as "shopId".
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.mall.StoreDetails;
import com.quanovio.app.pojo.Order;

import androidx.core.content.ContextCompat;

import app.util.ImageLoader;

import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    /**
     * Held by reference: getCount, getItem and getView all read this list directly.
     */
    public List<Order.OrderInfo> orders;
    public Context context;
    /**
     * May stay null; the product click checks it at click time, so it can be set after rows are
     * bound.
     */
    public ReEvaluateListener reEvaluateListener;
    /**
     * Compared against 1 (checkbox shown for status 0) and against -1 and 6 (per-product
     * re-evaluate label shown).
     */
    public int mode;//订单列表的条件

    public void setReEvaluateListener(ReEvaluateListener reEvaluateListener) {
        this.reEvaluateListener = reEvaluateListener;
    }

    public OrderListAdapter(Context context,
                            List<Order.OrderInfo> orders,
                            int mode,
                            OnClickListener listener) {
        this.orders = orders;
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Receives clicks from every row's action buttons, product list and checkbox; the Integer tag
     * on the clicked view gives the row position.
     */
    public OnClickListener listener;


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // Assigned in both branches below: a fresh inflation or the recycled view.
        View view = null;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    LayoutRes.ordersallfragment_item, viewGroup, false);
            holder.setContactSellerBtn((Button) view
                    .findViewById(IdRes.contact_seller_btn));
            // Set visible once, at inflation. resetViews never hides it, so it stays visible on
            // every row.
            holder.getContactSellerBtn().setVisibility(View.VISIBLE);

            holder.setPayBtn((Button) view.findViewById(IdRes.pay_btn));
            holder.setRefundBtn((Button) view.findViewById(IdRes.refund_btn));
            holder.setConfirmBtn((Button) view
                    .findViewById(IdRes.get_confirm_btn));
            holder.setRateBtn((Button) view.findViewById(IdRes.rate_btn));
            holder.setCancelBtn((Button) view
                    .findViewById(IdRes.cancel_order_btn));
            holder.setLookEmailBtn((Button) view
                    .findViewById(IdRes.look_email_btn));
            holder.setReturnGoodsBtn((Button) view
                    .findViewById(IdRes.return_goods_btn));
            holder.setProductList((LinearLayout) view
                    .findViewById(IdRes.ll_product_list));
            holder.setDiffPriceBtn((Button) view
                    .findViewById(IdRes.diff_price_btn));
            holder.setInvoiceBtn((Button) view
                    .findViewById(IdRes.invoice_btn));
            holder.setNoticeSendBtn((Button) view
                    .findViewById(IdRes.notice_send_btn));
            holder.setShopName((TextView) view
                    .findViewById(IdRes.shopname));
            holder.setStatusText((TextView) view
                    .findViewById(IdRes.status));
            holder.setCheckPay((CheckBox) view
                    .findViewById(IdRes.checkpay));
            holder.setReEvaluateBtn((Button) view
                    .findViewById(IdRes.re_evluate_btn));


            holder.setProductNumInfo((TextView) view
                    .findViewById(IdRes.product_num_info));
            holder.setProductPriceInfo((TextView) view
                    .findViewById(IdRes.product_price_info));
            holder.setProductEmailInfo((TextView) view
                    .findViewById(IdRes.product_email_info));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        final Order.OrderInfo info = orders.get(i);
        holder.getShopName().setText(info.supplyName);
        holder.getStatusText().setText(info.statusname);
        // A new listener on each bind captures this bind's info, so a recycled row opens the shop
        // of the order it now shows.
        holder.getShopName().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreDetails.class);
                intent.putExtra("shopId", info.supplyId);
                context.startActivity(intent);
            }
        });
        holder.getProductNumInfo().setText(
                String.format(context.getString(StringRes.order_product_num),
                        info.numberTotal));

        // If scoreTotal is above zero the text is mall_373 plus scoreTotal, unless sellPriceTotal
        // is above zero too, in which case it is overwritten with the order_pay_total format.
        // Scores "100" and "0" give mall_373 + "100"; "100" and "12.5" or "0" and "12.5" both give
        // the pay total with 12.5. parseDouble throws on a null or non-numeric string.
        if (Double.parseDouble(info.scoreTotal) > 0) {
            holder.getProductPriceInfo().setText(
                    context.getString(StringRes.mall_373)
                            + info.scoreTotal);
            if (Double.parseDouble(info.sellPriceTotal) > 0) {
                holder.getProductPriceInfo().setText(
                        String.format(
                                context.getString(StringRes.order_pay_total),
                                info.sellPriceTotal));
            }
        } else {
            holder.getProductPriceInfo()
                    .setText(
                            String.format(context
                                    .getString(StringRes.order_pay_total), info.sellPriceTotal));
        }

        // Formats info.yunfei into the order_email_pay template.
        holder.getProductEmailInfo()
                .setText(
                        String.format(
                                context.getString(StringRes.order_email_pay),
                                info.yunfei));


        // Tags are set on every bind because a recycled row's buttons move to a new position; the
        // Integer autoboxed from i is what the shared listener reads.
        holder.getCancelBtn().setTag(i);
        holder.getCancelBtn().setOnClickListener(listener);
        holder.getPayBtn().setTag(i);
        holder.getPayBtn().setOnClickListener(listener);
        holder.getRefundBtn().setTag(i);
        holder.getRefundBtn().setOnClickListener(listener);
        holder.getConfirmBtn().setTag(i);
        holder.getConfirmBtn().setOnClickListener(listener);
        holder.getLookEmailBtn().setTag(i);
        holder.getLookEmailBtn().setOnClickListener(listener);
        holder.getReturnGoodsBtn().setTag(i);
        holder.getReturnGoodsBtn().setOnClickListener(listener);
        holder.getRateBtn().setTag(i);
        holder.getRateBtn().setOnClickListener(listener);
        holder.getContactSellerBtn().setTag(i);
        holder.getContactSellerBtn().setOnClickListener(listener);
        holder.getProductList().setTag(i);
        holder.getProductList().setOnClickListener(listener);

        holder.getReEvaluateBtn().setTag(i);
        holder.getReEvaluateBtn().setOnClickListener(listener);

        holder.getDiffPriceBtn().setTag(i);
        holder.getDiffPriceBtn().setOnClickListener(listener);
        holder.getNoticeSendBtn().setTag(i);
        holder.getNoticeSendBtn().setOnClickListener(listener);

        // The checkbox state is read from info.isChecked on each bind and never written here, so a
        // state ticked on screen is replaced by the model's value the next time the row binds.
        holder.getCheckPay().setTag(i);
        holder.getCheckPay().setOnClickListener(listener);

        if (info.isChecked) {
            holder.getCheckPay().setChecked(true);
        } else {
            holder.getCheckPay().setChecked(false);
        }

        // -2 hides the button, -1 and 0 show it with kfp and kkfp, and 1 and 2 both show ckfp. Any
        // other value matches no case and leaves the visibility and text from the order that last
        // used this recycled view.
        switch (info.is_open_invoice) {
            case -2:
                holder.getInvoiceBtn().setVisibility(View.GONE);
                break;
            case -1:
                holder.getInvoiceBtn().setVisibility(View.VISIBLE);
                // The setText(int) overload takes a string resource id.
                holder.getInvoiceBtn().setText(StringRes.kfp);
                break;
            case 0:
                holder.getInvoiceBtn().setVisibility(View.VISIBLE);
                holder.getInvoiceBtn().setText(StringRes.kkfp);
                break;
            case 1:
                holder.getInvoiceBtn().setVisibility(View.VISIBLE);
                holder.getInvoiceBtn().setText(StringRes.ckfp);
                break;
            case 2:
                holder.getInvoiceBtn().setVisibility(View.VISIBLE);
                holder.getInvoiceBtn().setText(StringRes.ckfp);
                break;
        }
        holder.getInvoiceBtn().setTag(i);
        holder.getInvoiceBtn().setOnClickListener(listener);


        // Emptied before rebuilding; otherwise a recycled row would keep the product views of
        // every order it showed before.
        holder.getProductList().removeAllViews();
        // Read again from the list rather than from info, with the same result. An empty ext
        // leaves the list empty, and a null one throws in the loop.
        List<Order.OrderProduct> orderProducts = orders.get(i).ext;
        for (final Order.OrderProduct product : orderProducts) {
            // Inflated against the list for layout params but not attached; addView below adds it
            // once it is bound.
            View view1 = LayoutInflater.from(context).inflate(
                    LayoutRes.order_product_item, holder.getProductList(), false);
            TextView product_name = (TextView) view1
                    .findViewById(IdRes.product_name);
            TextView product_attr = (TextView) view1
                    .findViewById(IdRes.product_attri);
            TextView product_price = (TextView) view1
                    .findViewById(IdRes.product_price);
            TextView product_num = (TextView) view1
                    .findViewById(IdRes.product_num);
            ImageView product_img = (ImageView) view1
                    .findViewById(IdRes.product_img);
            final TextView reEvaluate = (TextView) view1.findViewById(IdRes.evluate_btn);
            product_name.setText(product.productName);
            product_attr.setText(product.specName);
            product_num.setText(String.format(
                    context.getString(StringRes.order_product_num_info),
                    product.productNum));
            view1.setBackgroundColor(context.getResources().getColor(
                    ColorRes.default_top_background_color));

            // The test uses the totals but the text shows the unit fields. A scoreTotal above zero
            // gives mall_sorce plus score, and if sellPriceTotal is also above zero that is
            // overwritten with "¥" plus sellPrice. Otherwise sellPrice goes into the
            // order_product_price format. For example, scoreTotal "0" and sellPrice "9.9" give
            // that format with 9.9.
            if (Double.parseDouble(product.scoreTotal) > 0) {
                product_price.setText(context.getString(StringRes.mall_sorce)
                        + product.score);
                if (Double.parseDouble(product.sellPriceTotal) > 0) {
                    product_price.setText("¥" + product.sellPrice);
                }
            } else {
                product_price.setText(String.format(
                        context.getString(StringRes.order_product_price),
                        product.sellPrice));
            }

            String image = product.image;
            // Hands the product's image string and target view to ImageLoader.
            ImageLoader.loadBitmapDisplay(context, image, product_img);
            holder.getProductList().addView(view1);
            // The label shows only in modes -1 and 6 and only when the order's is_eval is
            // non-zero. isCanReEvluate then picks a red, clickable mall_375 or a grey mall_376
            // with no listener. Since each product view is freshly inflated, the grey case needs
            // no listener cleared.
            if (mode == -1 || mode == 6) {
                if (info.is_eval != 0) {

                    if (product.isCanReEvluate()) {
                        reEvaluate.setText(context.getString(StringRes.mall_375));
                        reEvaluate.setVisibility(View.VISIBLE);
                        reEvaluate.setTextColor(ContextCompat.getColor(context, ColorRes.red));
                        reEvaluate.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The callback takes a list, and from this label it always
                                // receives exactly the one tapped product.
                                ArrayList<Order.OrderProduct> orderProducts = new ArrayList<>();
                                orderProducts.add(product);
                                // Until setReEvaluateListener is called, taps on the label do
                                // nothing.
                                if (reEvaluateListener != null) {
                                    reEvaluateListener.onReEvaluate(orderProducts);
                                }

                            }
                        });
                    } else {
                        reEvaluate.setText(context.getString(StringRes.mall_376));
                        reEvaluate.setTextColor(ContextCompat.getColor(context, ColorRes.default_text_two_color));
                        reEvaluate.setVisibility(View.VISIBLE);
                    }
                } else {
                    reEvaluate.setVisibility(View.GONE);
                }
            } else {
                reEvaluate.setVisibility(View.GONE);
            }
        }
        // Must run after the product loop and before the switch: it hides the status buttons so
        // the switch below turns on only those for this order. The checkbox is hidden on the next
        // line because resetViews does not touch it.
        resetViews(holder);
        holder.getCheckPay().setVisibility(View.GONE);
        // Status 0 shows cancel and pay, plus the checkbox in mode 1. Status 1 shows the notice
        // button, adds refund when isRefund is 1 and the difference-price button when
        // fill_price_difference_status is 1. Status 2 shows confirm and look email. Status 3 is
        // worked out from is_eval and the re-evaluable products. Any other status leaves every
        // reset button hidden. For example, status 3 with is_eval 1 and two re-evaluable products
        // hides rate and shows re-evaluate and look email.
        switch (info.status) {
            case 0:
                if (mode == 1) {
                    holder.getCheckPay().setVisibility(View.VISIBLE);
                }
                holder.getCancelBtn().setVisibility(View.VISIBLE);
                holder.getPayBtn().setVisibility(View.VISIBLE);
                break;
            case 1:
                if (info.isRefund == 1) {
                    holder.getRefundBtn().setVisibility(View.VISIBLE);
                }

                holder.getNoticeSendBtn().setVisibility(View.VISIBLE);
                // An is_remind of 0 gives mall_985 and any other value gives mall_tixing.
                if (info.is_remind == 0) {
                    holder.getNoticeSendBtn().setText(context.getString(StringRes.mall_985));
                } else {
                    holder.getNoticeSendBtn().setText(context.getString(StringRes.mall_tixing));
                }

                if (info.fill_price_difference_status == 1) {
                    holder.getDiffPriceBtn().setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                holder.getConfirmBtn().setVisibility(View.VISIBLE);
                holder.getLookEmailBtn().setVisibility(View.VISIBLE);
                break;
            case 3:
                if (info.is_eval == 0) {
                    holder.getRateBtn().setVisibility(View.VISIBLE);
                    holder.getLookEmailBtn().setVisibility(View.VISIBLE);
                } else {
                    holder.getRateBtn().setVisibility(View.GONE);
                }

                // The null check comes first, so a null list counts as empty and hides the button.
                if (info.getCanReEvulateProduct() != null && info.getCanReEvulateProduct().size() > 0) {
                    holder.getReEvaluateBtn().setVisibility(View.VISIBLE);
                    holder.getLookEmailBtn().setVisibility(View.VISIBLE);
                } else {
                    holder.getReEvaluateBtn().setVisibility(View.GONE);
                }
                break;
        }
        return view;
    }

    /**
     * Hides the ten status-dependent action buttons: cancel, pay, refund, confirm, look email,
     * return goods, rate, notice send, re-evaluate and difference price. It leaves contact seller,
     * invoice and the checkbox as they are.
     */
    public final void resetViews(ViewHolder holder) {
        holder.getCancelBtn().setVisibility(View.GONE);
        holder.getPayBtn().setVisibility(View.GONE);
        holder.getRefundBtn().setVisibility(View.GONE);
        holder.getConfirmBtn().setVisibility(View.GONE);
        holder.getLookEmailBtn().setVisibility(View.GONE);
        holder.getReturnGoodsBtn().setVisibility(View.GONE);
        holder.getRateBtn().setVisibility(View.GONE);
        holder.getNoticeSendBtn().setVisibility(View.GONE);
        holder.getReEvaluateBtn().setVisibility(View.GONE);
        holder.getDiffPriceBtn().setVisibility(View.GONE);


    }

    /**
     * Holds the views found once per inflated row. As an inner class, each instance keeps a
     * reference to the adapter.
     */
    public class ViewHolder {
        public Button contactSellerBtn, payBtn, refundBtn, confirmBtn,
                rateBtn, cancelBtn, lookEmailBtn, returnGoodsBtn, noticeSendBtn,
                diffPriceBtn, invoiceBtn;
        public LinearLayout productList;
        public TextView shopName, statusText, productNumInfo,
                productPriceInfo,
                productEmailInfo;
        public CheckBox checkPay;
        public Button reEvaluateBtn;

        public Button getCancelBtn() {
            return cancelBtn;
        }

        public Button getDiffPriceBtn() {
            return diffPriceBtn;
        }

        public Button getInvoiceBtn() {
            return invoiceBtn;
        }

        public Button getNoticeSendBtn() {
            return noticeSendBtn;
        }

        public TextView getShopName() {
            return shopName;
        }

        public TextView getStatusText() {
            return statusText;
        }

        public CheckBox getCheckPay() {
            return checkPay;
        }

        public Button getReEvaluateBtn() {
            return reEvaluateBtn;
        }

        public TextView getProductNumInfo() {
            return productNumInfo;
        }

        public TextView getProductPriceInfo() {
            return productPriceInfo;
        }

        public TextView getProductEmailInfo() {
            return productEmailInfo;
        }

        public Button getPayBtn() {
            return payBtn;
        }

        public Button getRefundBtn() {
            return refundBtn;
        }

        public Button getConfirmBtn() {
            return confirmBtn;
        }

        public Button getRateBtn() {
            return rateBtn;
        }

        public Button getLookEmailBtn() {
            return lookEmailBtn;
        }

        public Button getReturnGoodsBtn() {
            return returnGoodsBtn;
        }

        public LinearLayout getProductList() {
            return productList;
        }

        public void setContactSellerBtn(Button contactSellerBtn) {
            this.contactSellerBtn = contactSellerBtn;
        }

        public void setDiffPriceBtn(Button diffPriceBtn) {
            this.diffPriceBtn = diffPriceBtn;
        }

        public void setInvoiceBtn(Button btn) {
            this.invoiceBtn = btn;
        }

        public void setNoticeSendBtn(Button noticeSendBtn) {
            this.noticeSendBtn = noticeSendBtn;
        }

        public void setShopName(TextView shopName) {
            this.shopName = shopName;
        }

        public void setStatusText(TextView statusText) {
            this.statusText = statusText;
        }

        public void setReEvaluateBtn(Button reEvaluateBtn) {
            this.reEvaluateBtn = reEvaluateBtn;
        }

        public void setCheckPay(CheckBox checkPay) {
            this.checkPay = checkPay;
        }

        public void setProductNumInfo(TextView productNumInfo) {
            this.productNumInfo = productNumInfo;
        }

        public void setProductPriceInfo(TextView productPriceInfo) {
            this.productPriceInfo = productPriceInfo;
        }

        public void setProductEmailInfo(TextView productEmailInfo) {
            this.productEmailInfo = productEmailInfo;
        }

        public void setPayBtn(Button payBtn) {
            this.payBtn = payBtn;
        }

        public void setRefundBtn(Button refundBtn) {
            this.refundBtn = refundBtn;
        }

        public void setConfirmBtn(Button confirmBtn) {
            this.confirmBtn = confirmBtn;
        }

        public void setRateBtn(Button rateBtn) {
            this.rateBtn = rateBtn;
        }

        public void setCancelBtn(Button cancelBtn) {
            this.cancelBtn = cancelBtn;
        }

        public void setLookEmailBtn(Button lookEmailBtn) {
            this.lookEmailBtn = lookEmailBtn;
        }

        public void setReturnGoodsBtn(Button returnGoodsBtn) {
            this.returnGoodsBtn = returnGoodsBtn;
        }

        public void setProductList(LinearLayout productList) {
            this.productList = productList;
        }

        public Button getContactSellerBtn() {
            return contactSellerBtn;
        }


    }

    /**
     * Receives the products chosen for re-evaluation; getView passes a one-element list built at
     * click time.
     */
    public static interface ReEvaluateListener {
        void onReEvaluate(ArrayList<Order.OrderProduct> orderProducts);
    }

}
