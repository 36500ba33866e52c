/*
 * Fills item_newwallet rows with wallet history: the remark, the remaining balance after its
 * label, the formatted time and the signed amount, colored by its sign.
 */
package app.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanovio.app.base.fragment.mall.adapter.bean.NewWalletBean;

import com.zalralia.app.R;
import app.util.DateFormats;

import java.util.List;

/**
 * 新钱包历史
 */
public class WalletHistoryAdapter extends BaseQuickAdapter<NewWalletBean.History, BaseViewHolder> {

    public WalletHistoryAdapter(List<NewWalletBean.History> data) {
        super(R.layout.item_newwallet, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, NewWalletBean.History item) {
        helper.setText(R.id.tv_remark, item.remark);
        helper.setText(R.id.tv_remain, "余额：" + item.remain);
        // Prefixing an empty string turns w_time, whatever its type, into the String the formatter
        // takes.
        helper.setText(R.id.tv_time, DateFormats.formatShortDateTime("" + item.w_time));
        helper.setText(R.id.tv_amount, item.number);
        // Any amount containing a plus sign is red and every other one is green, so "+5.00" is red
        // while "-5.00" or an unsigned "5.00" is green; a null number throws here.
        if (item.number.contains("+")) {
            helper.setTextColor(R.id.tv_amount, 0xffF62B1C);
        } else {
            helper.setTextColor(R.id.tv_amount, 0xff36AF29);
        }
    }
}
