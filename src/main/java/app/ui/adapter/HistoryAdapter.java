/*
 * Binds a list of records to list rows, drawing each as a product or as a store depending on its
 * type field, and places a date header above a row whenever its w_time differs from the row
 * before. Rows are recycled through a ViewHolder kept in the view's tag, so every bind resets
 * visibility and click listeners. When edit mode is on, each row shows two checkboxes: one flips
 * the check flag of that record, the other flips every record sharing its w_time. Both write the
 * flag into the shared items list, redraw the list and then notify the optional CheckedListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.StoreDetails;
import com.quanovio.app.my.Web;
import com.quanovio.app.my.beans.HistoryproductsBean_data;

import app.util.ImageLoader;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    /**
     * Called after any checkbox click in edit mode has changed check flags, so the host can
     * recount or act on the selection.
     */
    public interface CheckedListener {
        void onChanged();
    }

    private Context context;
    private CheckedListener listener;

    /**
     * The caller's list is kept as passed, and check flags are written into its records, so the
     * caller reads the selection from its own list.
     */
    private List<HistoryproductsBean_data> items;
    /**
     * Read only inside getView, so changing it through setEditMode shows or hides the checkboxes
     * only on the next redraw.
     */
    private boolean editMode = false;

    public HistoryAdapter(Context context, List<HistoryproductsBean_data> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever records are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates its layout once and caches every child view in a holder. A recycled
        // row reuses that holder and skips the lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(LayoutRes.history_item, parent, false);
            viewHolder.oldPrice = view.findViewById(IdRes.oldmoney);
            viewHolder.time = view.findViewById(IdRes.time);
            viewHolder.itemCheckBox = view.findViewById(IdRes.xuanze);
            viewHolder.image = view.findViewById(IdRes.img);
            viewHolder.title = view.findViewById(IdRes.title);
            viewHolder.contentText = view.findViewById(IdRes.context);
            viewHolder.newPrice = view.findViewById(IdRes.newmoney);
            viewHolder.goButton = view.findViewById(IdRes.go);
            viewHolder.topImage = view.findViewById(IdRes.imgtop);
            viewHolder.allLayout = view.findViewById(IdRes.allon);
            viewHolder.titleLayout = view.findViewById(IdRes.titleLinearLayout);
            viewHolder.groupCheckBox = view.findViewById(IdRes.groupCheckBox);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The record is captured as final so each click listener acts on the record bound to this
        // row at this moment.
        final HistoryproductsBean_data b = items.get(position);
        // Only the exact string "0" draws a product row. Any other value, including null, draws a
        // store row.
        if ("0".equals(b.getType())) {
            ImageLoader.loadBitmapDisplay(context, b.getProduct_image(), viewHolder.image);
            viewHolder.topImage.setImageResource(DrawableRes.topchanpin);
            viewHolder.title.setText(b.getProduct_name());
            viewHolder.contentText.setText(b.getProduct_supply_name());
            viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.newPrice.setVisibility(View.VISIBLE);
            viewHolder.newPrice.setText("¥" + b.getProduct_price());
            viewHolder.oldPrice.setVisibility(View.VISIBLE);
            viewHolder.oldPrice.getPaint().setAntiAlias(true);
            // The market price is drawn struck through beside the selling price.
            viewHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.oldPrice.setText("¥" + b.getProduct_market_price());

            // The button and the whole row lead to the same place. An empty or null active value,
            // or "second", opens the native detail screen with the data id as productId. Any other
            // value opens the web product page at the base URL plus the wap path and the id,
            // titled with the product name.
            viewHolder.goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(b.getActive()) || "second".equals(b.getActive())) {
                        Intent intent = new Intent(context, CommodityDetails.class);
                        intent.putExtra("productId", b.getData_id());
                        context.startActivity(intent);
                    } else {
                        Web.open(context, lib.shared.base.core.http.request.config.ApiConfig.mainUrl + "wap/#/product/detail/" + b.getData_id(), b.getProduct_name(), null);
                    }
                }
            });

            viewHolder.allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(b.getActive()) || "second".equals(b.getActive())) {
                        Intent intent = new Intent(context, CommodityDetails.class);
                        intent.putExtra("productId", b.getData_id());
                        context.startActivity(intent);
                    } else {
                        Web.open(context, lib.shared.base.core.http.request.config.ApiConfig.mainUrl + "wap/#/product/detail/" + b.getData_id(), b.getProduct_name(), null);
                    }
                }
            });
        } else {
            ImageLoader.loadBitmapDisplay(context, b.getSupply_logo(), viewHolder.image);
            viewHolder.topImage.setImageResource(DrawableRes.topdianpu);
            viewHolder.title.setText(b.getSupply_name());
            // Store rows have no description or prices. The old price is set INVISIBLE, so it
            // still takes up its space, while the other two are GONE and collapse.
            viewHolder.contentText.setVisibility(View.GONE);
            viewHolder.newPrice.setVisibility(View.GONE);
            viewHolder.oldPrice.setVisibility(View.INVISIBLE);

            // Store rows open the store detail screen with the supply id as shopId.
            viewHolder.goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StoreDetails.class);
                    intent.putExtra("shopId", b.getSupply_id());
                    context.startActivity(intent);
                }
            });
            viewHolder.allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StoreDetails.class);
                    intent.putExtra("shopId", b.getSupply_id());
                    context.startActivity(intent);
                }
            });
        }
        if (editMode) {
            viewHolder.groupCheckBox.setVisibility(View.VISIBLE);
            // Listeners are set again on every bind because a recycled view would otherwise still
            // act on the position it showed before.
            viewHolder.groupCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is flipped first, and its new state is then copied to every
                    // record with the same w_time, itself included. For example, if rows 3, 4 and
                    // 5 share one w_time and row 4 was unchecked, a click here on row 4 checks all
                    // three, whatever their earlier states.
                    items.get(position).setCheck(!items.get(position).isCheck());


                    int size = items.size();
                    for (int i = 0; i < size; i++) {

                        if (items.get(position).getW_time().equals(items.get(i).getW_time())) {

                            items.get(i).setCheck(items.get(position).isCheck());
                        }
                    }
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onChanged();
                    }
                }
            });
            viewHolder.itemCheckBox.setVisibility(View.VISIBLE);
            viewHolder.itemCheckBox.setChecked(b.isCheck());
            // Both boxes show this record's own flag, so the group box follows the record it sits
            // on rather than the whole group.
            viewHolder.groupCheckBox.setChecked(b.isCheck());
            viewHolder.itemCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this record changes. The redraw refreshes its box, and any group box
                    // showing this record, through the binding above.
                    items.get(position).setCheck(!b.isCheck());
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onChanged();
                    }
                }
            });
        } else {
            // Leaving edit mode hides both boxes but leaves the check flags in the records
            // untouched.
            viewHolder.groupCheckBox.setVisibility(View.GONE);
            viewHolder.itemCheckBox.setVisibility(View.GONE);
        }

        // A header appears on the first row and wherever w_time changes from the previous row, so
        // records must be adjacent to share one header. For example, times A, A, B give headers at
        // rows 0 and 2.
        if (position == 0) {
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
            viewHolder.time.setText(b.getW_time());
        } else {
            if (position < getCount() && !b.getW_time().equals(items.get(position - 1).getW_time())) {
                viewHolder.titleLayout.setVisibility(View.VISIBLE);
                viewHolder.time.setText(b.getW_time());
            } else {
                viewHolder.titleLayout.setVisibility(View.GONE);
            }
        }
        return view;
    }

    private class ViewHolder {
        CheckBox groupCheckBox;//同一时间的选择框
        CheckBox itemCheckBox;//item 的选择框
        ImageView image;//图片
        ImageView topImage;//类型图标
        TextView title;//标题
        TextView contentText;//内容
        TextView newPrice;//新价格
        TextView oldPrice;//原价
        Button goButton;//进入
        TextView time;//时间
        LinearLayout allLayout;//整个条目的布局
        LinearLayout titleLayout;//时间标题的布局
    }

    /**
     * This does not redraw the list by itself.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setCheckedListener(CheckedListener l) {
        this.listener = l;
    }
}
