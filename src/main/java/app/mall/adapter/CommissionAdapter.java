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
        super(R.LayoutRes.item_yj, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, YjBean.Bean item) {
        helper.a(R.IdRes.tv_name, item.nickname);
        helper.a(R.IdRes.tv_rankname, item.rank_name);
        // pay_time is formatted with the same short date-time helper as the other lists.
        helper.a(R.IdRes.tv_time, DateFormats.formatShortDateTime(item.pay_time));
        // The amount is shown with a currency suffix.
        helper.a(R.IdRes.tv_number, item.amount + "元");
        // Same rank-to-background mapping as the fans list; other ranks keep the recycled
        // background.
        switch (item.rank) {
            case "1":
                helper.b(R.IdRes.tv_rankname, R.DrawableRes.fans_btnbg3);
                break;

            case "10":
                helper.b(R.IdRes.tv_rankname, R.DrawableRes.fans_btnbg);
                break;
            case "20":
                helper.b(R.IdRes.tv_rankname, R.DrawableRes.fans_btnbg2);
                break;
            case "30":
                helper.b(R.IdRes.tv_rankname, R.DrawableRes.fans_btnbg4);
                break;
        }

    }
}
