/*
 * Binds a list of quick-pay order records to list rows, reusing row views through a holder kept in
 * each view's tag. Each row shows the shop name, logo, amounts and order number. A record with
 * status 0 shows an unpaid label and an enabled body. Any other status gets a grey time text with
 * the formatted payment time and a disabled body. Tapping a row finishes the hosting activity and
 * opens PaymentOptions for that order. setItems swaps the list and asks the list widget to redraw.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.my.beans.RapidPayBean;
import com.zalralia.app.R;

import app.util.DateFormats;
import app.util.ImageLoader;

import java.util.List;

public class RapidPayAdapter extends BaseAdapter {
    /**
     * Caches the child views found once per inflated row, so rebinding a recycled row skips every
     * findViewById lookup.
     */
    public class RapidPayViewHolder {
        public ImageView logo;
        public TextView shopName;
        public TextView time;
        public TextView payNum;/* 消费金额 */
        public TextView payNumber;/* 实付金额 */
        public TextView greenPayNumber;/* 绿色积分可抵扣 */
        public TextView payOrderNo;/* 交易订单号 */

        public View body;
    }

    /**
     * Held by reference and read directly by getCount, so it must not be null when the list widget
     * asks for rows.
     */
    public List<RapidPayBean.ListBean.DataBean> items;
    public Context context;

    public RapidPayAdapter(Context context, List<RapidPayBean.ListBean.DataBean> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Replaces the reference without copying, then notifyDataSetChanged makes the attached list
     * call getCount and getView again.
     */
    public void setItems(List<RapidPayBean.ListBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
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
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RapidPayViewHolder holder = null;
        // With no recycled row, inflate with attachToRoot false so the list attaches the view
        // itself, and store the holder as the tag for later reuse.
        if (convertView == null) {
            holder = new RapidPayViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.rapidpay_item, parent, false);
            holder.logo = (ImageView) convertView.findViewById(R.id.shop_logo);
            holder.shopName = (TextView) convertView.findViewById(R.id.rapid_shopname);
            holder.time = (TextView) convertView.findViewById(R.id.rapid_time);
            holder.payNum = (TextView) convertView.findViewById(R.id.rapid_paynum);
            holder.payNumber = (TextView) convertView.findViewById(R.id.rapid_paynumber);
            holder.greenPayNumber = (TextView) convertView.findViewById(R.id.rapid_greenpaynumber);
            holder.payOrderNo = (TextView) convertView.findViewById(R.id.rapid_payorderno);
            holder.body = convertView.findViewById(R.id.content_body);
            convertView.setTag(holder);
        } else {
            holder = (RapidPayViewHolder) convertView.getTag();
        }
        RapidPayBean.ListBean.DataBean data = items.get(position);

        holder.greenPayNumber.setText(String.format(context.getString(R.string.app_string_995), data.getPrice_discount()));
        holder.payNum.setText(data.getPrice_total());
        holder.shopName.setText(data.getName());
        ImageLoader.loadBitmapDisplay(context, data.getLogo(), holder.logo);
        // Enabled state, color and text are set on every bind because a recycled row still carries
        // the previous record's state.
        if (data.getStatus() == 0) {
            //待支付
            holder.body.setEnabled(true);
            holder.time.setTextColor(ContextCompat.getColor(context, R.color.default_tab_text_selected_color));
            holder.time.setText(R.string.quik_pay_unpay);
        } else {
            holder.body.setEnabled(false);
            holder.time.setTextColor(ContextCompat.getColor(context, R.color.default_text_two_color));
            // A pay time of 0 or less leaves the time blank. Otherwise the timestamp is passed on
            // as a decimal string, so 1700000000 becomes "1700000000".
            if (data.getPay_time() > 0L) {
                holder.time.setText(DateFormats.formatTimestamp("" + data.getPay_time()));
            } else {
                holder.time.setText("");
            }
        }

        // The listener is replaced on each bind so it captures this position's record. The body is
        // disabled for non-zero statuses, so only unpaid rows normally react.
        holder.body.setOnClickListener(v -> {
            // The id is sent as a string and money as an empty string. The context is cast to
            // Activity and finished first, and startActivity still runs afterwards on the same
            // context.
            Intent intent = new Intent(context, PaymentOptions.class);
            intent.putExtra("id", "" + data.getId());
            intent.putExtra("orderType", data.getTname());
            intent.putExtra("money", "");
            intent.putExtra("fromPage", "quickPage");
            ((Activity) context).finish();
            context.startActivity(intent);
        });

        holder.payNumber.setText(data.getPrice_pay());
        holder.payOrderNo.setText(data.getPay_no());

        return convertView;
    }
}
