/*
 * Fills item_fans rows for a fan list with nickname, short date-time of w_time and rank name. The
 * rank code picks the rank label's background with the same four codes and drawables as the
 * commission list.
 */
package app.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanovio.app.base.fragment.mall.adapter.bean.FansBean;

import com.zalralia.app.R;
import app.util.DateFormats;

import java.util.List;

/**
 * 粉丝列表
 */
public class FansAdapter extends BaseQuickAdapter<FansBean.Bean, BaseViewHolder> {

    public FansAdapter(List<FansBean.Bean> data) {
        super(R.layout.item_fans, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, FansBean.Bean item) {
        // A null rank throws NullPointerException here; unmatched codes keep the view's existing
        // background.
        switch (item.rank) {
            case "1":
                helper.setBackgroundRes(R.id.tv_rank, R.drawable.fans_btnbg3);
                break;

            case "10":
                helper.setBackgroundRes(R.id.tv_rank, R.drawable.fans_btnbg);
                break;
            case "20":
                helper.setBackgroundRes(R.id.tv_rank, R.drawable.fans_btnbg2);
                break;
            case "30":
                helper.setBackgroundRes(R.id.tv_rank, R.drawable.fans_btnbg4);
                break;
        }
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_time, DateFormats.formatShortDateTime(item.w_time));
        // The text and the background both go to tv_rank, so the rank name is drawn over the
        // drawable chosen above.
        helper.setText(R.id.tv_rank, item.rank_name);
    }
}
