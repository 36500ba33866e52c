/*
 * Binds each XyBean to one grid cell inflated from me_menu_grid_item, loading its iron field as an
 * image into menu_logo and putting its name in menu_name.
 */
package app.adapter.menu;

import android.widget.ImageView;

import com.quanovio.app.my.beans.XyBean;
import com.zalralia.app.R;

import app.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<XyBean, BaseViewHolder> {

    public MenuAdapter(List<XyBean> data) {
        super(R.layout.me_menu_grid_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, XyBean item) {
        ImageLoader.loadBitmapDisplay(mContext,item.iron,(ImageView) helper.getView(R.id.menu_logo));
        helper.setText(R.id.menu_name,item.name);
        // Clicks on menu_body go to the adapter's child-click listener, not to its item-click
        // listener.
        helper.addOnClickListener(R.id.menu_body);
    }
}
