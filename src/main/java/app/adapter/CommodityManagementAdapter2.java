/*
 * Binds a list of commodity beans to ListView rows in one of two layouts, chosen for the whole
 * list by the detail flag: a detail row with edit, delete and off-shelf parts and a hidden share
 * area, or a compact row with a selection check box. getView inflates a row only when no recycled
 * view is given, caches the row's child views in a holder stored as the view tag, then fills that
 * holder from the bean at the position. setDetailMode switches every row at once by changing the
 * view type and forcing a rebind. setListener has to run before any row is tapped, because every
 * click and check handler calls the listener directly.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.CommodityManagementFragmentDataBean;

import app.callback3.ItemActionListener;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import java.util.List;

/**
 * 商品管理界面ListView
 */
public class CommodityManagementAdapter2 extends BaseAdapter {
    /**
     * Used both to inflate layouts and, during binding, to load images and to read label strings.
     */
    private Context context = null;
    /**
     * Built once in the constructor from context, so every row inflation reuses the same inflater.
     */
    private LayoutInflater inflater = null;
    //数据模型
    private List<CommodityManagementFragmentDataBean> items = null;

    /**
     * Stays null until setListener runs; a tap on a row before then would throw a
     * NullPointerException.
     */
    private ItemActionListener listener;
    /**
     * Starts true, so rows use the detail layout until setDetailMode(false) is called.
     */
    private boolean detailMode = true;


    /**
     * Keeps the caller's list object itself, so items the caller adds or removes show up after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    public CommodityManagementAdapter2(Context context, List<CommodityManagementFragmentDataBean> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so after an item is removed every later row takes a new id.
        return i;
    }

    /**
     * Two view types let ListView keep detail rows and compact rows in separate recycle pools, so
     * the convertView passed to getView always comes from a row of the same layout and the tag
     * cast there matches.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }


    //设置适配器内容模式(缩略或详细)
    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type because the result depends only on detailMode: 0
        // selects the detail layout and 1 the compact layout, the only two cases getView switches
        // on.
        if (detailMode) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Caches the detail row's child views so a recycled row is refilled without repeating
     * findViewById; its getters and setters only store and return the views.
     */
    private class CommodityDetailHolder {
        private ImageView img = null;
        private TextView offShelf = null;

        private TextView name = null;
        private TextView price = null;
        private TextView sold = null;
        private TextView stock = null;
        private TextView time = null;
        private LinearLayout editLayout = null;
        private LinearLayout deleteLayout = null;
        private LinearLayout shareLayout = null;

        public ImageView getImg() {
            return img;
        }

        public void setImg(ImageView img) {
            this.img = img;
        }

        public TextView getOffShelf() {
            return offShelf;
        }

        public void setOffShelf(TextView offShelf) {
            this.offShelf = offShelf;
        }

        public TextView getName() {
            return name;
        }

        public void setName(TextView name) {
            this.name = name;
        }

        public TextView getPrice() {
            return price;
        }

        public void setPrice(TextView price) {
            this.price = price;
        }

        public TextView getSold() {
            return sold;
        }

        public void setSold(TextView sold) {
            this.sold = sold;
        }

        public TextView getStock() {
            return stock;
        }

        public void setStock(TextView stock) {
            this.stock = stock;
        }

        public TextView getTime() {
            return time;
        }

        public void setTime(TextView time) {
            this.time = time;
        }

        public LinearLayout getEditLayout() {
            return editLayout;
        }

        public void setEditLayout(LinearLayout editLayout) {
            this.editLayout = editLayout;
        }

        public LinearLayout getDeleteLayout() {
            return deleteLayout;
        }

        public void setDeleteLayout(LinearLayout deleteLayout) {
            this.deleteLayout = deleteLayout;
        }

        public LinearLayout getShareLayout() {
            return shareLayout;
        }

        public void setShareLayout(LinearLayout shareLayout) {
            this.shareLayout = shareLayout;
        }
    }

    /**
     * Does the same caching for the compact row, which adds the selection check box and has no
     * time, action areas or off-shelf label.
     */
    private class CommodityHolder {
        private ImageView img = null;
        private TextView name = null;
        private TextView price = null;
        private TextView sold = null;
        private TextView stock = null;
        private CheckBox checkBox = null;

        public ImageView getImg() {
            return img;
        }

        public void setImg(ImageView img) {
            this.img = img;
        }

        public TextView getName() {
            return name;
        }

        public void setName(TextView name) {
            this.name = name;
        }

        public TextView getPrice() {
            return price;
        }

        public void setPrice(TextView price) {
            this.price = price;
        }

        public TextView getSold() {
            return sold;
        }

        public void setSold(TextView sold) {
            this.sold = sold;
        }

        public TextView getStock() {
            return stock;
        }

        public void setStock(TextView stock) {
            this.stock = stock;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public void setCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
        }
    }

    /**
     * Reuses convertView when one is given and reads its holder from the tag; otherwise it
     * inflates the layout for the current type and fills a new holder. It then binds the bean at
     * position. Only the holder for the current type is non-null, so each bind branch touches only
     * its own holder.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CommodityDetailHolder detailHolder = null;
        CommodityHolder holder = null;


        // Read once, so the inflate, reuse and bind switches all agree on the same layout.
        int itemType = getItemViewType(position);
        if (convertView == null) {
            switch (itemType) {
                case 0:
                    // attachToRoot is false because ListView adds the row itself; the parent is
                    // still passed so the layout params of the row's root apply.
                    convertView = inflater.inflate(LayoutRes.commoditymanagementfragment1_item, parent, false);
                    detailHolder = new CommodityDetailHolder();
                    detailHolder.setImg((ImageView) convertView.findViewById(IdRes.imgImageView));
                    detailHolder.setName((TextView) convertView.findViewById(IdRes.nameTextView));
                    detailHolder.setPrice((TextView) convertView.findViewById(IdRes.moneyTextView));
                    detailHolder.setSold((TextView) convertView.findViewById(IdRes.yishouTextView));
                    detailHolder.setStock((TextView) convertView.findViewById(IdRes.kucunTextView));
                    detailHolder.setTime((TextView) convertView.findViewById(IdRes.timeTextView));
                    detailHolder.setEditLayout((LinearLayout) convertView.findViewById(IdRes.bianjiLinearLayout));
                    detailHolder.setDeleteLayout((LinearLayout) convertView.findViewById(IdRes.deleteLinearLayout));
                    detailHolder.setShareLayout((LinearLayout) convertView.findViewById(IdRes.fenxaingLinearLayout));
                    detailHolder.setOffShelf((TextView) convertView.findViewById(IdRes.yixiajia));
                    // The else branch reads this tag back when the view is recycled.
                    convertView.setTag(detailHolder);
                    break;
                case 1:
                    convertView = inflater.inflate(LayoutRes.commoditymanagementfragment_item, parent, false);
                    holder = new CommodityHolder();
                    holder.setImg((ImageView) convertView.findViewById(IdRes.imgImageView));
                    holder.setName((TextView) convertView.findViewById(IdRes.nameTextView));
                    holder.setPrice((TextView) convertView.findViewById(IdRes.moneyTextView));
                    holder.setSold((TextView) convertView.findViewById(IdRes.yishouTextView));
                    holder.setStock((TextView) convertView.findViewById(IdRes.kucunTextView));
                    holder.setCheckBox((CheckBox) convertView.findViewById(IdRes.selectCheckBox));
                    convertView.setTag(holder);
                    break;
            }

        } else {
            switch (itemType) {
                case 0:
                    // The cast matches because ListView only hands back a view recycled from a row
                    // of the same type.
                    detailHolder = (CommodityDetailHolder) convertView.getTag();
                    break;
                case 1:
                    holder = (CommodityHolder) convertView.getTag();
                    break;
            }

        }

        // Final so the anonymous listeners below can refer to this bean.
        final CommodityManagementFragmentDataBean item = items.get(position);

        switch (itemType) {
            // Fills the detail row: the image through ImageLoader; the name; the price as a yen
            // sign followed by the sell price, so 12.5 shows as ¥12.5; the sold and stock counts
            // after their label strings; and the listing time formatted by DensityUtil.formatTime.
            // Every detail row hides the share area and shows the off-shelf label, whatever the
            // bean holds.
            case 0:
                //商品图片
                ImageLoader.loadBitmapDisplay(context, item.getImage(), detailHolder.getImg());
                //商品名称
                detailHolder.getName().setText(item.getProduct_name());
                //商品价格
                detailHolder.getPrice().setText("¥" + item.getSell_price());
                //已售
                detailHolder.getSold().setText(context.getString(StringRes.app_string_230) + item.getSell_num());
                //库存
                detailHolder.getStock().setText(context.getString(StringRes.app_string_kucun) + item.getStock_num());
                //上架时间
                detailHolder.getTime().setText(DensityUtil.formatTime(item.getW_time()));
                //编辑
                detailHolder.getEditLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the edit area passes this row's position to the listener's
                        // onItemDelete method.
                        listener.onItemDelete(position);
                    }
                });
                //删除
                detailHolder.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the delete area passes the position to the listener's
                        // onItemLongClick method.
                        listener.onItemLongClick(position);
                    }
                });
                //分享
                detailHolder.getShareLayout().setVisibility(View.GONE);
                //下架
                detailHolder.getOffShelf().setVisibility(View.VISIBLE);
                break;
            // Fills the compact row with the same fields as the detail row except the time, then
            // restores the check box from the bean's select flag.
            case 1:
                //商品图片
                ImageLoader.loadBitmapDisplay(context, item.getImage(), holder.getImg());
                //商品名称
                holder.getName().setText(item.getProduct_name());
                //商品价格
                holder.getPrice().setText("¥" + item.getSell_price());
                //已售
                holder.getSold().setText(context.getString(StringRes.app_string_230) + item.getSell_num());
                //库存
                holder.getStock().setText(context.getString(StringRes.app_string_kucun) + item.getStock_num());
                //是否被选中
                holder.getCheckBox().setOnCheckedChangeListener(null);
                // The box shows the selection stored in the bean, so the state stays correct when
                // the view is recycled to another row.
                holder.getCheckBox().setChecked(item.isSelect());
                // Clearing the listener before setChecked keeps setChecked from firing the
                // listener left behind by the row this view showed before.
                holder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The new state is written into the bean before the position is reported,
                        // so any rebind that onItemClick triggers already shows it.
                        item.setSelect(b);
                        listener.onItemClick(position);
                    }
                });
                break;
        }

        return convertView;
    }

    //设置适配器为详细模式
    @SuppressWarnings("unused")
    public void setDetailMode(boolean isDetailMode) {
        detailMode = isDetailMode;
        // A rebind is needed because getItemViewType reads detailMode, and ListView asks for new
        // types and views only after notifyDataSetChanged.
        notifyDataSetChanged();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

}
