/*
 * Binds category entries into item_ysgcate rows, showing each name and coloring it red when it
 * equals the name stored through setSelectedName, gray otherwise. Taps on the text view are
 * registered as child clicks. setSelectedName does not redraw anything, so a new highlight shows
 * only when rows are bound again.
 */
package app.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanovio.app.mall.bean.CategoryBean;

import com.zalralia.app.R;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public String selectedName = "";

    public CategoryAdapter(List<CategoryBean> data) {
        super(R.layout.item_ysgcate, data);
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public void convert(final BaseViewHolder helper, CategoryBean item) {
        // equals is called on selectedName, so a row whose category name is null just stays gray,
        // while a null selectedName would throw here.
        if (selectedName.equals(item.getCategory_name())) {
            helper.setTextColor(R.id.text, 0xffF62B1C);
        } else {
            helper.setTextColor(R.id.text, 0xff333333);
        }
        helper.setText(R.id.text, item.getCategory_name());
        helper.addOnClickListener(R.id.text);
    }
}
