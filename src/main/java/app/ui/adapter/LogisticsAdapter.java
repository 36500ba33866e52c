/*
 * Feeds an AdapterView with logistics entries drawn as a timeline, one row per entry. getView
 * inflates a row only when no recycled view is given, caches its seven child views in a ViewHolder
 * stored as the view's tag, and then binds the entry. The date header shows only where baseTime
 * changes from the row above, the time is shown as HH:mm, and the context text follows. Row 0 gets
 * one colour and image set and every other row gets a second set; both branches write every styled
 * property, so a recycled row never keeps the other set.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.pojo.LogisticsBean;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LogisticsAdapter extends BaseAdapter {


    /**
     * Reassigned on every getView call to the holder of the row being bound, so its value only
     * means something inside one call.
     */
    public ViewHolder holder = null;
    public List<LogisticsBean.Info> items;
    public Context context;
    /**
     * Formats hours 00–23 and minutes in the default time zone, and is shared by all rows.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat(
            "HH:mm");


    public LogisticsAdapter(Context context, List<LogisticsBean.Info> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an entry's id changes if entries shift.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with the parent but not attached (false), so the parent's layout params
            // apply and the AdapterView adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(
                    LayoutRes.logistics_item, parent, false);
            holder.setDateView((TextView) convertView.findViewById(IdRes.time));
            holder.setLine(convertView.findViewById(IdRes.xian));
            holder.setCircle((ImageView) convertView.findViewById(IdRes.yuan));
            holder.setTriangle((ImageView) convertView
                    .findViewById(IdRes.sanjiao));
            holder.setLayout((LinearLayout) convertView
                    .findViewById(IdRes.textbg));
            holder.setTimeText((TextView) convertView
                    .findViewById(IdRes.context_time));
            holder.setContextText((TextView) convertView
                    .findViewById(IdRes.context));
            // The tag lets the recycled branch below get the child views back without repeating
            // the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LogisticsBean.Info info = items.get(position);
        // Row 0 always shows its date, and a later row shows it only when its baseTime differs
        // from the row above. For baseTime values A, A, B the header shows on rows 0 and 2 and is
        // GONE on row 1. A null baseTime on a row past 0 throws from equals.
        if (position == 0) {
            holder.getDateView().setVisibility(View.VISIBLE);
            holder.getDateView().setText(info.baseTime);
        } else if (position < getCount() && info.baseTime
                .equals(items.get(position - 1).baseTime) == false) {
            holder.getDateView().setVisibility(View.VISIBLE);
            holder.getDateView().setText(info.baseTime);

        } else {
            // GONE takes no space, and a recycled row that showed a header loses it here.
            holder.getDateView().setVisibility(View.GONE);
        }

        // info.time holds seconds, and multiplying by 1000L does the math in long. 90061 s becomes
        // 90,061,000 ms, shown as 01:01 when the default zone is UTC.
        Date curDate = new Date(info.time * 1000L);
        String time = timeFormat.format(curDate);
        holder.getTimeText().setText(time);
        holder.getContextText().setText(info.context);

        // Row 0 gets the highlight colours and images, and the else branch sets the muted ones on
        // the same seven views.
        if (position == 0) {

            holder.getDateView().setTextColor(
                    context.getResources().getColor(ColorRes.default_theme_color));

            holder.getTimeText().setTextColor(
                    context.getResources().getColor(ColorRes.white));
            holder.getContextText()
                    .setTextColor(
                            context.getResources().getColor(
                                    ColorRes.white));
            holder.getLine().setBackgroundResource(ColorRes.default_stress_color);
            holder.getCircle().setImageResource(DrawableRes.lanyuan);
            holder.getTriangle().setImageResource(DrawableRes.lansanjiao);
            holder.getLayout().setBackgroundResource(DrawableRes.bt_bg);

        } else {

            holder.getDateView().setTextColor(
                    context.getResources().getColor(ColorRes.default_text_two_color));

            holder.getTimeText().setTextColor(
                    context.getResources().getColor(ColorRes.default_text_two_color));
            holder.getContextText().setTextColor(
                    context.getResources().getColor(ColorRes.default_text_two_color));
            holder.getLine().setBackgroundResource(ColorRes.default_dividing_line);
            holder.getCircle().setImageResource(DrawableRes.huiyuan);
            holder.getTriangle().setImageResource(DrawableRes.baisanjiao);
            holder.getLayout().setBackgroundResource(DrawableRes.white_r_bg);

        }

        return convertView;
    }

    /**
     * Holds the seven child views found once per inflated row. As an inner class, each instance
     * keeps a reference to the adapter.
     */
    public class ViewHolder {
        public TextView dateView;
        public ImageView triangle;
        public LinearLayout layout;
        public View line;
        public ImageView circle;
        public TextView timeText;
        public TextView contextText;

        public TextView getDateView() {
            return dateView;
        }

        public View getLine() {
            return line;
        }

        public ImageView getCircle() {
            return circle;
        }

        public ImageView getTriangle() {
            return triangle;
        }

        public LinearLayout getLayout() {
            return layout;
        }

        public TextView getTimeText() {
            return timeText;
        }

        public TextView getContextText() {
            return contextText;
        }

        public void setDateView(TextView dateView) {
            this.dateView = dateView;
        }

        public void setTriangle(ImageView triangle) {
            this.triangle = triangle;
        }

        public void setContextText(TextView contextText) {
            this.contextText = contextText;
        }

        public void setLine(View line) {
            this.line = line;
        }

        public void setTimeText(TextView timeText) {
            this.timeText = timeText;
        }

        public void setCircle(ImageView circle) {
            this.circle = circle;
        }

        public void setLayout(LinearLayout layout) {
            this.layout = layout;
        }

    }

}
