/*
 * Shows item_kc rows with a cover image and title for each KcBean, loading the cover through
 * ImageLoader with the adapter's mContext. Clicks on the lin view are registered as child clicks
 * for the host to handle.
 */
package app.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanovio.app.base.fragment.mall.adapter.bean.KcBean;

import com.zalralia.app.R;
import app.util.ImageLoader;

import java.util.List;

public class KcAdapter extends BaseQuickAdapter<KcBean,BaseViewHolder> {

    public KcAdapter(List<KcBean> data) {
        super(R.layout.item_kc, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, KcBean item) {
        ImageLoader.loadBitmapDisplay(mContext, item.cover, (ImageView) helper.getView(R.id.product_logo));
        helper.setText(R.id.title,item.title);
        helper.addOnClickListener(R.id.lin);
    }
}
