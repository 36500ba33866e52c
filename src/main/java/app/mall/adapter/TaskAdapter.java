/*
 * Lists reward tasks in item_rw rows: an icon image loaded from the iron field, the name, the
 * reward text and the button label. Only tv_btn is registered for child clicks, so the host's
 * child-click listener fires for that button alone.
 */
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
        super(R.layout.item_rw, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, RwBean item) {
        ImageLoader.loadBitmapDisplay(mContext, item.iron, (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_desc, item.reward);
        helper.setText(R.id.tv_btn, item.button_tip);
        helper.addOnClickListener(R.id.tv_btn);
    }
}
