/*
 * Renders timed-sale product rows from a list it shares with the caller, reusing inflated rows
 * through a tagged ViewHolder. getView fills in the texts, then calls advanceClock to move the
 * bean's current_time on by the real time elapsed. It then picks between a start countdown, an end
 * countdown and an ended message, and updateCountdown splits the seconds into days, hours, minutes
 * and seconds. lastTicks is the only state kept between binds: for each bean it holds the
 * monotonic time up to which that bean's clock has been moved. Frequent rebinds, such as the
 * activity's one-second refresh, keep the countdowns current.
 */
package com.quanovio.app.mall.miaosha.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.miaosha.bean.MiaoShaProductBean;

import app.res.LayoutRes;
import app.res.StringRes;
import app.util.ImageLoader;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Rows for timed-sale products. Each bind also moves the item's clock forward by the whole seconds
 * of real time since it was last moved.
 */
public class MiaoShaListAdapter extends BaseAdapter {
    public Context context;
    public List<MiaoShaProductBean> products;
    public LayoutInflater inflater;
    /**
     * Weak keys let an entry go once the bean is no longer referenced elsewhere, such as after a
     * page-1 reload replaces the list; a new bean starts with a fresh baseline.
     */
    private final Map<MiaoShaProductBean, Long> lastTicks = new WeakHashMap<MiaoShaProductBean, Long>();

    public MiaoShaListAdapter(Context context, List<MiaoShaProductBean> products) {
        this.context = context;
        this.products = products;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so the same id can refer to a different product after a
        // reload.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when the list view has none to recycle; a recycled row carries
        // its holder in its tag.
        if (view == null) {
            view = inflater.inflate(LayoutRes.miaosha_product_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Set on every bind because rows are reused.
        viewHolder.btnSubmit.setText(context.getString(StringRes.qumiaosha));
        MiaoShaProductBean product = products.get(i);

        if (product != null) {
            ImageLoader.loadBitmapDisplay(context, product.img, viewHolder.mImg);
            viewHolder.mTitle.setText(product.title); //商品标题
            viewHolder.mNewmoney.setText("¥" + product.sell_price); //当前价格
            viewHolder.mOldmoney.setText("¥" + product.market_price); //优惠前的价格
            // setFlags replaces all of the paint's flags with the strikethrough flag alone; it
            // does not add to the existing flags.
            viewHolder.mOldmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            viewHolder.mBlanceCount.setText(context.getString(StringRes.xiaoshoujian, product.remain + ""));
            // If end_time is read but begin_time throws, cTime stays 0 and the row shows the end
            // countdown; if end_time throws, both stay 0 and the row shows the ended text.
            long endTime = 0;
            long cTime = 0;
            try {
                // Runs before the differences so they use the clock moved up to now; on a bean's
                // first bind it only records the baseline.
                advanceClock(product);
                // The differences are in seconds, and longValue drops any fraction, e.g. 12.9
                // becomes 12.
                endTime = product.end_time.subtract(product.current_time).longValue();
                cTime = product.begin_time.subtract(product.current_time).longValue();
            } catch (Exception e) {

            }
            // Not started yet. The local clock has already moved by the real time elapsed.
            if (cTime > 0) {
                updateCountdown(cTime, endTime, viewHolder);
            } else {
                if (endTime > 0) {
                    // Passing 0 as cTime makes updateCountdown count to the end with the
                    // running-sale text; e.g. an end 3600 s away splits into 0 days, 1 h, 0 min
                    // and 0 s.
                    updateCountdown(0, endTime, viewHolder);
                } else {
                    // Both differences are 0 or below, or could not be read, so the sale is over.
                    viewHolder.time.setText(context.getString(StringRes.activity_end));
                }
            }
        }
        return view;
    }

    /**
     * Splits the seconds left (to the start while cTime is positive, else to the end) into days,
     * hours, minutes and seconds. For example, 90061 gives 1501
     * min 1 s, then 25 h 1 min, then 1 day 1 h, shown as 01/01/01/01.
     */
    public final void updateCountdown(long cTime, long endTime, ViewHolder viewHolder) {
        //剩余时间
        int symbol = cTime < 0 ? -1 : (cTime == 0 ? 0 : 1);
        // A positive cTime means the sale has not started, so the distance to the start is shown;
        // otherwise the distance to the end is shown.
        Long timeout = cTime > 0 ? cTime : endTime;//开始或结束剩余时间（秒）
        int day = 0;
        int hour = 0;
        int minutes = 0;
        // Under 60 the whole value stays in seconds, e.g. 45 gives 0 min and 45 s.
        int seconds = timeout.intValue();
        if (timeout.intValue() >= 60) {//获取分钟（时分秒）除60
            minutes = timeout.intValue() / 60;
            seconds = timeout.intValue() % 60;
        }
        if (minutes >= 60) {
            hour = minutes / 60;
            minutes = minutes % 60;
        }
        if (hour >= 24) {
            day = hour / 24;
            hour = hour % 24;
        }
        final String d = formatTimeUnit(day);
        final String h = formatTimeUnit(hour);
        final String m = formatTimeUnit(minutes);
        final String s = formatTimeUnit(seconds);
        // Both format strings take the four padded parts in the order day, hour, minute, second.
        String text = String.format(context.getString(StringRes.miao_sha_time_count_down), d, h, m, s);
        if (cTime > 0) {//未开始，显示开始倒计时
            text = String.format(context.getString(StringRes.miao_sha_time_begin), d, h, m, s);
        }
        viewHolder.time.setText(text);
    }

    private void advanceClock(MiaoShaProductBean product) {
        // elapsedRealtime is monotonic and keeps counting during deep sleep, so changes to the
        // wall clock do not move the countdown.
        long now = SystemClock.elapsedRealtime();
        Long last = lastTicks.get(product);
        if (last == null) {
            lastTicks.put(product, now);
            return;
        }
        // Only whole seconds are applied, and the stored mark moves by those seconds rather than
        // to now, so the remainder carries over: with last 10000 and now 12700, 2 s are added and
        // the mark becomes 12000, leaving 700 ms for the next bind.
        long secs = (now - last) / 1000;
        if (secs > 0) {
            // This changes the bean itself, so the moved time stays with it for later binds and
            // for the activity's list.
            product.current_time = product.current_time.add(BigDecimal.valueOf(secs));
            lastTicks.put(product, last + secs * 1000);
        }
    }

    public final String formatTimeUnit(int val) {
        String str = val + "";
        // Pads single digits to two characters, e.g. 7 gives "07" while 12 stays "12".
        if (val < 10) {
            str = "0" + val;
        }
        return str;
    }

    public static class ViewHolder {
        @BindView(3280)
        public ImageView mImg;
        @BindView(3298)
        public ImageView mImgtop;
        @BindView(4015)
        public TextView mTitle;
        @BindView(3394)
        public TextView mLimitCount;
        @BindView(2835)
        public TextView mBlanceCount;
        @BindView(3531)
        public TextView mNewmoney;
        @BindView(3595)
        public TextView mOldmoney;
        @BindView(4012)
        public TextView time;
        @BindView(4013)
        public LinearLayout mTimeLayout;
        @BindView(2868)
        public TextView btnSubmit;

        /**
         * ButterKnife.bind finds the generated MiaoShaListAdapter$ViewHolder_ViewBinding and uses
         * it to fill these fields from root.
         */
        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
