/*
 * Fills item_yj rows with commission or order records: nickname, rank label, formatted pay time
 * and the amount with the yuan suffix. The rank code then picks a background drawable for the rank
 * label, with codes "1", "10", "20" and "30" each mapped to one drawable.
 */
package app.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanovio.app.base.fragment.mall.adapter.bean.YjBean;

import com.zalralia.app.R;
import app.util.DateFormats;

import java.util.List;

/**
 * 佣金/订单
 */
public class CommissionAdapter extends BaseQuickAdapter<YjBean.Bean, BaseViewHolder> {

    public CommissionAdapter(List<YjBean.Bean> data) {
        super(R.layout.item_yj, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, YjBean.Bean item) {
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_rankname, item.rank_name);
        // pay_time goes to DateFormats.formatShortDateTime as it is, so its format must be one
        // that method accepts.
        helper.setText(R.id.tv_time, DateFormats.formatShortDateTime(item.pay_time));
        helper.setText(R.id.tv_number, item.amount + "元");
        // A String switch throws NullPointerException when rank is null; any code outside the four
        // cases leaves whatever background the view already had, which may come from an earlier
        // row it was recycled from.
        switch (item.rank) {
            case "1":
                helper.setBackgroundRes(R.id.tv_rankname, R.drawable.fans_btnbg3);
                break;

            case "10":
                helper.setBackgroundRes(R.id.tv_rankname, R.drawable.fans_btnbg);
                break;
            case "20":
                helper.setBackgroundRes(R.id.tv_rankname, R.drawable.fans_btnbg2);
                break;
            case "30":
                helper.setBackgroundRes(R.id.tv_rankname, R.drawable.fans_btnbg4);
                break;
        }

    }
}
