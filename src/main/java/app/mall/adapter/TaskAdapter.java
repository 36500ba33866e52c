package app.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanovio.app.base.fragment.mall.adapter.bean.RwBean;

import com.zalralia.app.R;
import app.util.ImageLoader;

import java.util.List;

/**
 * 赚铁任务
 */
public class TaskAdapter extends BaseQuickAdapter<RwBean, BaseViewHolder> {

    public TaskAdapter(List<RwBean> data) {
        super(R.LayoutRes.item_rw, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, RwBean item) {
        // The icon URL is read from the field named iron.
        ImageLoader.loadBitmapDisplay(y, item.iron, (ImageView) helper.d(R.IdRes.iv_icon));
        helper.a(R.IdRes.tv_title, item.name);
        // The reward text fills the description line.
        helper.a(R.IdRes.tv_desc, item.reward);
        helper.a(R.IdRes.tv_btn, item.button_tip);
        // Only the button reports child clicks; the row itself does not.
        helper.c(R.IdRes.tv_btn);
    }
}
