package app.adapter.menu;

import android.widget.ImageView;

import com.quanovio.app.my.beans.XyBean;
import com.zalralia.app.R;

import app.util.ImageLoader;
import d.c.a.c.a.b_2;
import d.c.a.c.a.c_2;

import java.util.List;

/**
 * Grid adapter for menu entries, each an icon plus a name; menu_body is registered through c on
 * every bind.
 */
public class MenuAdapter extends b_2<XyBean, c_2> {

    public MenuAdapter(List<XyBean> data) {
        super(R.layout.me_menu_grid_item,data);
    }

    @Override
    public void a(c_2 helper, XyBean item) {
        // Loads the item's iron field as the image into menu_logo.
        ImageLoader.loadBitmapDisplay(y,item.iron,(ImageView) helper.d(R.id.menu_logo));
        helper.a(R.id.menu_name,item.name);
        helper.c(R.id.menu_body);
    }
}
