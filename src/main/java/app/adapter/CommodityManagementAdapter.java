/*
 * Binds product beans to one of two row layouts, chosen for the whole list by a manage-mode flag.
 * The management row shows image, name, price, sales, stock and time, plus edit, delete and share
 * areas; the checkable row shows a check box that writes into the bean's select flag. Rows are
 * reused through two holder types kept in the view tag, and getViewTypeCount with getItemViewType
 * makes the list recycle a row only into the same layout. Clicks go by position to the listener
 * from setCategoryListener, and setManageMode switches layouts by redrawing the whole list.
 */
package app.adapter;

import android.app.Activity;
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
import app.common.ui.dialog.ShareHelper;
import app.shared.core.base.share.ShareListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.util.List;


public class CommodityManagementAdapter extends BaseAdapter {
    /**
     * True by default, so the list first shows management rows (view type 0).
     */
    private boolean manageMode = true;
    private Context context;
    private List<CommodityManagementFragmentDataBean> products;
    /**
     * Must be set before rows are tapped or checked, because every handler calls it with no null
     * check.
     */
    private ItemActionListener categoryListener;
    /**
     * Created once from the context in the constructor and reused for every inflation.
     */
    private LayoutInflater inflater;

    public CommodityManagementAdapter(Context context, List<CommodityManagementFragmentDataBean> products) {
        this.products = products;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two layouts exist, so the list keeps a separate recycling pool for each and getView is only
     * handed a convertView of the layout it asks for.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type because the mode covers the whole list; e.g. after
        // setManageMode(false), position 0 and position 9 both return 1.
        if (manageMode) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        int type = getItemViewType(position);
        // Only the holder that matches the type gets filled; the other stays null and is not
        // touched in this bind.
        ManageHolder manageHolder = null;
        CheckableHolder checkableHolder = null;
        // A recycled view is cast back to the holder of the current type, which works only because
        // getItemViewType keeps the two layouts in separate pools.
        if (v == null) {
            if (type == 0) {
                manageHolder = new ManageHolder();
                v = inflater.inflate(LayoutRes.commoditymanagementfragment1_item, parent, false);
                manageHolder.setImageView((ImageView) v.findViewById(IdRes.imgImageView));
                manageHolder.setNameView((TextView) v.findViewById(IdRes.nameTextView));
                manageHolder.setPriceView((TextView) v.findViewById(IdRes.moneyTextView));
                manageHolder.setSalesView((TextView) v.findViewById(IdRes.yishouTextView));
                manageHolder.setStockView((TextView) v.findViewById(IdRes.kucunTextView));
                manageHolder.setTimeView((TextView) v.findViewById(IdRes.timeTextView));
                manageHolder.setEditLayout((LinearLayout) v.findViewById(IdRes.bianjiLinearLayout));
                manageHolder.setDeleteLayout((LinearLayout) v.findViewById(IdRes.deleteLinearLayout));
                manageHolder.setShareLayout((LinearLayout) v.findViewById(IdRes.fenxaingLinearLayout));
                v.setTag(manageHolder);
            } else if (type == 1) {
                checkableHolder = new CheckableHolder();
                v = inflater.inflate(LayoutRes.commoditymanagementfragment_item, parent, false);
                checkableHolder.setImageView((ImageView) v.findViewById(IdRes.imgImageView));
                checkableHolder.setNameView((TextView) v.findViewById(IdRes.nameTextView));
                checkableHolder.setPriceView((TextView) v.findViewById(IdRes.moneyTextView));
                checkableHolder.setSalesView((TextView) v.findViewById(IdRes.yishouTextView));
                checkableHolder.setStockView((TextView) v.findViewById(IdRes.kucunTextView));
                checkableHolder.setCheckBox((CheckBox) v.findViewById(IdRes.selectCheckBox));
                v.setTag(checkableHolder);
            }
        } else {
            if (type == 0) {
                manageHolder = (ManageHolder) v.getTag();
            } else if (type == 1) {
                checkableHolder = (CheckableHolder) v.getTag();
            }
        }
        final CommodityManagementFragmentDataBean product = products.get(position);
        if (type == 0) {
            ImageLoader.loadBitmapDisplay(context, product.getImage(), manageHolder.getImageView());
            manageHolder.getNameView().setText(product.getProduct_name());
            manageHolder.getPriceView().setText("\u00a5" + product.getSell_price());
            // Labels come from string resources with the number appended directly, so any
            // separator must already be inside the resource text.
            manageHolder.getSalesView().setText(context.getString(StringRes.app_string_228) + product.getSell_num());
            manageHolder.getStockView().setText(context.getString(StringRes.app_string_kucun) + product.getStock_num());
            manageHolder.getTimeView().setText(DensityUtil.formatTime(product.getW_time()));
            // The callback names do not follow the area names: the edit area reports through
            // onItemDelete and the delete area through onItemLongClick, so the listener must map
            // them that way.
            manageHolder.getEditLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryListener.onItemDelete(position);
                }
            });
            manageHolder.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryListener.onItemLongClick(position);
                }
            });
            manageHolder.getShareLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's context is cast to Activity here, so the adapter must be built
                    // with an Activity context or a share tap throws ClassCastException.
                    ShareHelper processor = new ShareHelper((Activity) context);
                    // Shares by the product's id under the type string "product", with no result
                    // listener.
                    processor.share("product", product.getProduct_id(), (ShareListener) null);
                }
            });
        } else if (type == 1) {
            ImageLoader.loadBitmapDisplay(context, product.getImage(), checkableHolder.getImageView());
            checkableHolder.getNameView().setText(product.getProduct_name());
            checkableHolder.getPriceView().setText("\u00a5" + product.getSell_price());
            checkableHolder.getSalesView().setText(context.getString(StringRes.app_string_230) + product.getSell_num());
            checkableHolder.getStockView().setText(context.getString(StringRes.app_string_kucun) + product.getStock_num());
            // The previous bind's listener is dropped first, so setChecked does not write this
            // state onto that row's old product.
            checkableHolder.getCheckBox().setOnCheckedChangeListener(null);
            // The box shows the bean's select flag on each bind, so a recycled row never shows the
            // previous product's state.
            checkableHolder.getCheckBox().setChecked(product.isSelect());
            checkableHolder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The new state is written into the bean before onItemClick is called, so the
                    // listener already sees the updated flag.
                    product.setSelect(isChecked);
                    categoryListener.onItemClick(position);
                }
            });
        }
        return v;
    }

    public void setCategoryListener(ItemActionListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    /**
     * Because the view type follows the mode, the redraw binds every visible row with the other
     * layout.
     */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        notifyDataSetChanged();
    }

    /**
     * Cached child views of a management row (type 0), kept in the row's tag.
     */
    class ManageHolder {
        private ImageView imageView;
        private TextView priceView;
        private TextView nameView;
        private TextView salesView;
        private TextView stockView;
        private TextView timeView;
        private LinearLayout deleteLayout;
        private LinearLayout editLayout;
        private LinearLayout shareLayout;

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getSalesView() {
            return salesView;
        }

        public TextView getStockView() {
            return stockView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public LinearLayout getEditLayout() {
            return editLayout;
        }

        public LinearLayout getDeleteLayout() {
            return deleteLayout;
        }

        public LinearLayout getShareLayout() {
            return shareLayout;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public void setPriceView(TextView priceView) {
            this.priceView = priceView;
        }

        public void setSalesView(TextView salesView) {
            this.salesView = salesView;
        }

        public void setStockView(TextView stockView) {
            this.stockView = stockView;
        }

        public void setNameView(TextView nameView) {
            this.nameView = nameView;
        }

        public void setTimeView(TextView timeView) {
            this.timeView = timeView;
        }

        public void setDeleteLayout(LinearLayout deleteLayout) {
            this.deleteLayout = deleteLayout;
        }

        public void setShareLayout(LinearLayout shareLayout) {
            this.shareLayout = shareLayout;
        }

        public void setEditLayout(LinearLayout editLayout) {
            this.editLayout = editLayout;
        }
    }

    /**
     * Cached child views of a checkable row (type 1); it has no time view or action areas, only
     * the check box.
     */
    class CheckableHolder {
        private ImageView imageView;
        private TextView priceView;
        private TextView nameView;
        private TextView salesView;
        private TextView stockView;
        private CheckBox checkBox;

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getSalesView() {
            return salesView;
        }

        public TextView getStockView() {
            return stockView;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public void setPriceView(TextView priceView) {
            this.priceView = priceView;
        }

        public void setSalesView(TextView salesView) {
            this.salesView = salesView;
        }

        public void setStockView(TextView stockView) {
            this.stockView = stockView;
        }

        public void setNameView(TextView nameView) {
            this.nameView = nameView;
        }

        public void setCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
        }
    }
}
