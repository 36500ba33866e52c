/*
 * Renders each order as a merchant_order_item row: order number, status text, the first product's
 * picture and name, and a total line that joins count and price, so a count of 3 at 59.00 reads
 * "3件 ¥59.00". The two action buttons are shown or hidden by status. Every touch goes through
 * notice, which passes only a code and the row position, so the receiver must look the order up in
 * its own list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.DeliverGoodsBean;
import com.quanovio.app.merchants.beans.MerchantOrdersallListDataBean;

import java.util.List;

import app.client.core.callback.ResultListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

/**
 * The store's orders. The listener hears (1, position) for the detail, (2, position) to ship an
 * order waiting for it (status 1) and (3, position) for the tracking of a shipped one (2, 3).
 */
public class MerchantOrderAdapter extends BaseAdapter {
    public Context context;
    public List<MerchantOrdersallListDataBean> items;
    public ResultListener listener;

    public MerchantOrderAdapter(Context context, List<MerchantOrdersallListDataBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setNoticeListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.merchant_order_item, parent, false);
        }
        MerchantOrdersallListDataBean order = items.get(position);
        ((TextView) convertView.findViewById(IdRes.order_no)).setText(order.getOrder_no());
        ((TextView) convertView.findViewById(IdRes.state)).setText(order.getStatus_cn());
        // Only the first product is drawn; an order with several products still shows one picture
        // and name.
        if (order.getProduct_list() != null && order.getProduct_list().size() > 0) {
            DeliverGoodsBean.Product first = order.getProduct_list().get(0);
            ImageLoader.loadSimple(context, first.getImage(), (ImageView) convertView.findViewById(IdRes.img));
            ((TextView) convertView.findViewById(IdRes.title)).setText(first.getProduct_name());
        }
        ((TextView) convertView.findViewById(IdRes.total)).setText(order.getNumber_total() + "件 ¥" + order.getSell_price_total());
        // Status is compared as a string. "1" shows this button and "2" or "3" the one on the next
        // line. Any other value, null included, hides both, since "1".equals(null) is false.
        convertView.findViewById(IdRes.fahuo).setVisibility("1".equals(order.getStatus()) ? View.VISIBLE : View.GONE);
        convertView.findViewById(IdRes.wuliu).setVisibility("2".equals(order.getStatus()) || "3".equals(order.getStatus()) ? View.VISIBLE : View.GONE);
        // Handlers are replaced on each bind, so a recycled row reports its current position.
        convertView.setOnClickListener(v -> notice(1, position));
        convertView.findViewById(IdRes.fahuo).setOnClickListener(v -> notice(2, position));
        convertView.findViewById(IdRes.wuliu).setOnClickListener(v -> notice(3, position));
        return convertView;
    }

    /**
     * what is 1, 2 or 3 as wired in getView, and the third argument is always null. With no
     * listener set, taps do nothing.
     */
    public void notice(int what, int position) {
        if (listener != null) {
            listener.onResult(what, position, null);
        }
    }
}
