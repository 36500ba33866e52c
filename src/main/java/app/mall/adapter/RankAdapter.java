/*
 * Fills item_phb leaderboard rows with the avatar from getLogo, the position from getSort, the
 * nickname and the score. refresh redraws every row after the caller has edited the backing list
 * in place.
 */
package app.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanovio.app.base.fragment.mall.adapter.bean.PhbBean;

import com.zalralia.app.R;
import app.util.ImageLoader;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<PhbBean.ChartBean, BaseViewHolder> {

    public RankAdapter(List<PhbBean.ChartBean> data) {
        super(R.layout.item_phb, data);
    }

    /** Redraws after the backing list was changed in place. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void convert(final BaseViewHolder helper, PhbBean.ChartBean item) {
        ImageLoader.loadBitmapDisplay(mContext, item.getLogo(), (ImageView) helper.getView(R.id.iv_tx));
        // Appending an empty string makes the sort value a String, so the text overload of setText
        // is used rather than, for a numeric value, the string-resource one.
        helper.setText(R.id.tv_ph, item.getSort() + "");
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_score, item.getScore());
    }
}
