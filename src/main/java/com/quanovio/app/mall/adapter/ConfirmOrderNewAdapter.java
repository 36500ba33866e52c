/*
 * Lists each store's part of an order being confirmed: store name, freight, item count, total, a
 * nested product list, a delivery-method picker, an optional pickup point and a buyer remark.
 * getView binds one store entry using only the first entry of its delivery list. The chosen
 * delivery method and the remark are written back into the bean list, which is held by reference,
 * so the caller reads the user's choices from the same objects. Choosing self-pickup, or tapping
 * the change-station link, hands the row position to zitiListener, which must be set through
 * setZitiListener first.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.StoreDetails;
import com.quanovio.app.mall.bean.ConfirmOrderBean_list_products;
import com.quanovio.app.mall.bean.ConfirmOrderBean_list_products_wuliu;
import com.quanovio.app.ui.view.NoScrollListView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.StyleRes;
import app.callback3.ItemActionListener;
import app.util.ContactUtils;
import app.widget.view.dialog.BottomMenuDialog;

import java.math.BigDecimal;
import java.util.List;

public class ConfirmOrderNewAdapter extends BaseAdapter {

    public List<ConfirmOrderBean_list_products> products;
    public Context context;
    /**
     * Holds the intent from the most recent store-name tap; each tap replaces it.
     */
    public Intent shopIntent;
    public BottomMenuDialog logisDialog;

    /**
     * Called with a row position when that row needs a pickup point; it is invoked without a null
     * check.
     */
    public ItemActionListener zitiListener;

    public ConfirmOrderNewAdapter(Context context, List<ConfirmOrderBean_list_products> products) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.products.size();
    }

    @Override
    public Object getItem(int position) {
        return this.products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(LayoutRes.confirmorder_item_new, parent, false);
            holder = new ViewHolder(convertView);
            // The chat button is hidden on each newly inflated row, and recycled rows keep that
            // state.
            holder.chat.setVisibility(View.GONE);
            holder.zitiLinearLayout = convertView.findViewById(IdRes.zitiLinearLayout);
            holder.xianView = convertView.findViewById(IdRes.xianView);
            holder.nameTextView = convertView.findViewById(IdRes.nameTextView);
            holder.dizhiTextView = convertView.findViewById(IdRes.dizhiTextView);
            holder.huanyizhanTextView = convertView.findViewById(IdRes.huanyizhanTextView);
            // The remark box carries its row position in its tag, which RemarkWatcher reads to
            // find the bean to update. The watcher is added only here, once per inflated row, so
            // recycled rows do not stack watchers.
            holder.liuyan.setTag(position);
            holder.liuyan.addTextChangedListener(new RemarkWatcher(holder));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The tag must change before the setText below: setText fires the watcher, which then
            // writes the text into the bean at the new position rather than the old one.
            holder.liuyan.setTag(position);
            holder.liuyan.setText(this.products.get(position).getDesc());
        }
        final ConfirmOrderBean_list_products data = this.products.get(position);

        holder.shangjia.setText(data.getSup_name());
        // Freight comes from the first delivery entry; a value equal to zero, such as "0.00",
        // shows the free-shipping string, and any other value is shown raw after a yuan sign.
        BigDecimal yunfeiTotal = new BigDecimal(data.getDelivery_list().get(0).getYunfei_total());
        if(yunfeiTotal.doubleValue() == 0){
            holder.yunfei.setText(context.getString(StringRes.mianyou));
        }else{
            holder.yunfei.setText("¥ " + data.getDelivery_list().get(0).getYunfei_total());
        }

        holder.totalNum.setText(data.getTotal_num());
        // With a positive total score the total is shown as points and the store freight is added
        // to the fraction text, e.g. score "50" and freight "8" give "50" and ".00  ¥8". Otherwise
        // the money total is sell price plus freight rounded to two places, e.g. "99.5" and "10"
        // give "109" and ".50".
        if (!TextUtils.isEmpty(data.getTotal_score()) && Double.parseDouble(data.getTotal_score()) > 0) {
            BigDecimal b = new BigDecimal(data.getTotal_score());
            String originalPrice = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            String yuan = originalPrice.substring(0, originalPrice.indexOf("."));
            String mao = originalPrice.substring(originalPrice.indexOf("."), originalPrice.length());
            holder.hejijine.setText(yuan);
            holder.xiaoshu.setText(mao + "  ¥" +data.getYunfei_total());
            holder.biaozhi.setText(context.getString(StringRes.mall_sorce));
        } else {
            BigDecimal b = new BigDecimal(data.getTotal_sell_price()).add(new BigDecimal(data.getYunfei_total()));
            String bal = b.toString();
            BigDecimal num = new BigDecimal(bal);
            String originalPrice = num.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            String yuan = originalPrice.substring(0, originalPrice.indexOf("."));
            String mao = originalPrice.substring(originalPrice.indexOf("."), originalPrice.length());
            holder.hejijine.setText(yuan);
            holder.xiaoshu.setText(mao);
            holder.biaozhi.setText("¥");
        }

        // A fresh nested adapter is built on each bind for the products of the first delivery
        // entry.
        ConfirmOrderItemNewAtapter adapter = new ConfirmOrderItemNewAtapter(context, data.getDelivery_list().get(0).getProduct_list());
        holder.listview.setAdapter(adapter);
        List<ConfirmOrderBean_list_products_wuliu> logisList = data.getDelivery_list().get(0).getLogis_type();
        // The picker captures this holder, option list and position, so a choice made from the
        // menu updates this row and its bean.
        DeliveryPicker deliveryPicker = new DeliveryPicker(holder, logisList, position);
        // each row keeps its own menu; the field only holds the latest one
        BottomMenuDialog rowDialog = new BottomMenuDialog(context, StyleRes.BottomSheet_Dialog);
        // The clicked index goes straight to the picker; the items are added below with their list
        // index as id.
        rowDialog.setOnItemClickListener((dialog, which) -> {
            deliveryPicker.selectLogistics(which);
        });
        logisDialog = rowDialog;
        // Set when a preselected option other than pickup (id 2) was applied; it decides whether a
        // default is picked afterwards.
        boolean chosen = false;
        if (logisList != null && logisList.size() > 0) {
            int size = logisList.size();
            for (int i = 0; i < size; ++i) {
                this.logisDialog.addItem(i, logisList.get(i).getLogis_name());
                // A preselected option always sets the label, but only non-pickup ids go through
                // the picker, so binding a row whose saved choice is pickup does not call
                // zitiListener.
                if (logisList.get(i).isselect()) {
                    holder.peisongfangshi.setText(logisList.get(i).getLogis_name());
                    if (Integer.parseInt(logisList.get(i).getLogis_id()) != 2) {
                        deliveryPicker.selectLogistics(i);
                        chosen = true;
                    }
                }
            }
        }

        // This runs after the loop, whose picker calls hide the pickup panel, so a bean that has a
        // pickup point still ends with the panel visible.
        if (data.getZiti() == null) {
            holder.zitiLinearLayout.setVisibility(View.GONE);
            // With nothing applied, the first option is the default: if it is pickup, a prompt is
            // shown and nothing is selected; otherwise it is applied as if tapped.
            if (logisList != null && logisList.size() > 0 && !chosen) {
                if (Integer.parseInt(logisList.get(0).getLogis_id()) == 2) {
                    holder.peisongfangshi.setText(context.getString(StringRes.withdraw_bank_select));
                } else {
                    holder.peisongfangshi.setText(logisList.get(0).getLogis_name());
                    deliveryPicker.selectLogistics(0);
                }
            }
        } else {
            holder.zitiLinearLayout.setVisibility(View.VISIBLE);
            holder.nameTextView.setText(data.getZiti().getName());
            // The address is the address label followed by province, city, county, town and
            // street, joined by hyphens.
            holder.dizhiTextView.setText(context.getString(StringRes.address) + data.getZiti().getProvince() + "-"
                    + data.getZiti().getCity() + "-" + data.getZiti().getCounty() + "-"
                    + data.getZiti().getTown() + "-" + data.getZiti().getAddress());
            // The change-station link asks the listener for a new pickup point for this row.
            holder.huanyizhanTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zitiListener.onItemClick(position);
                }
            });
        }
        // The menu opens only when there is a real choice: more than one option, or a single
        // option that is pickup and needs the listener's flow. A lone non-pickup option has
        // already been applied during binding.
        holder.peisongfangshi.setOnClickListener(view -> {
            if (logisList.size() > 1) {
                rowDialog.show();
            } else if (logisList.size() > 0 && Integer.parseInt(logisList.get(0).getLogis_id()) == 2) {
                rowDialog.show();
            }
        });
        // Opens StoreDetails with the store's sup_uid under the key shopId.
        holder.shangjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopIntent = new Intent(context, StoreDetails.class);
                shopIntent.putExtra("shopId", data.getSup_uid());
                context.startActivity(shopIntent);
            }
        });

        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUtils.dialPhoneWithExtra(context, "", null);
            }
        });

        return convertView;
    }

    /**
     * Must be called before any row can choose pickup or tap the change-station link, since both
     * call the listener directly.
     */
    public void setZitiListener(ItemActionListener zitiListener) {
        this.zitiListener = zitiListener;
    }

    /**
     * Static, so it holds no adapter reference; ButterKnife.bind fills the fields through the
     * binding class.
     */
    public static class ViewHolder {
        @BindView(3889)
        public TextView shangjia;
        @BindView(2956)
        public TextView chat;
        @BindView(3080)
        public TextView dianpu;
        @BindView(3432)
        public NoScrollListView listview;
        @BindView(3643)
        public TextView peisongfangshi;
        @BindView(4276)
        public TextView yunfei;
        @BindView(3525)
        public TextView nameTextView;
        @BindView(3088)
        public TextView dizhiTextView;
        @BindView(3264)
        public TextView huanyizhanTextView;
        @BindView(4281)
        public LinearLayout zitiLinearLayout;
        @BindView(4257)
        public View xianView;
        @BindView(3433)
        public EditText liuyan;
        @BindView(4084)
        public TextView totalNum;
        @BindView(3254)
        public TextView hejijine;
        @BindView(4261)
        public TextView xiaoshu;
        @BindView(2826)
        public TextView biaozhi;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Created on each bind; applies a delivery option to one row's label and to the bean at that
     * row's position in the shared list.
     */
    public class DeliveryPicker {

        public ViewHolder holder;
        public List<ConfirmOrderBean_list_products_wuliu> logisList;
        public int position;

        public DeliveryPicker(ViewHolder holder, List<ConfirmOrderBean_list_products_wuliu> logisList, int position) {
            this.holder = holder;
            this.logisList = logisList;
            this.position = position;
        }

        /**
         * The panel is hidden and the label updated for any index, but the flags change only for
         * ids 1, 2 and 4. For ids [1, 2] and index 1, the flags become [false, true] and
         * zitiListener gets the row position; an unknown id leaves the flags as they were.
         */
        public void selectLogistics(int index) {
            // 2 = 自提 (self-pickup, asks for a pickup point); 1 and 4 clear the pickup point
            holder.zitiLinearLayout.setVisibility(View.GONE);
            int logisId = Integer.parseInt(logisList.get(index).getLogis_id());
            holder.peisongfangshi.setText(logisList.get(index).getLogis_name());
            switch (logisId) {
                case 1:
                    int size = logisList.size();
                    for (int i = 0; i < size; ++i) {
                        logisList.get(i).setIsselect(false);
                    }
                    logisList.get(index).setIsselect(true);
                    // Home delivery drops any pickup point stored on the bean.
                    products.get(position).setZiti(null);
                    break;
                case 2:
                    int size1 = logisList.size();
                    for (int i = 0; i < size1; ++i) {
                        logisList.get(i).setIsselect(false);
                    }
                    logisList.get(index).setIsselect(true);
                    // Unlike ids 1 and 4, the bean's pickup point is left as it is, and the row
                    // position goes to the listener.
                    zitiListener.onItemClick(position);
                    break;
                case 4:
                    int size2 = logisList.size();
                    for (int i = 0; i < size2; ++i) {
                        logisList.get(i).setIsselect(false);
                    }
                    logisList.get(index).setIsselect(true);
                    // Same as id 1: exactly one flag is set and the pickup point is cleared.
                    products.get(position).setZiti(null);
                    break;
            }
        }
    }

    /**
     * Keeps the remark stored in the bean in step with the edit box.
     */
    public class RemarkWatcher implements TextWatcher {
        public ViewHolder holder;

        public RemarkWatcher(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The position is read from the tag on every change rather than captured, because the
            // holder and its watcher are reused for other positions.
            int pos = (int) holder.liuyan.getTag();
            ConfirmOrderBean_list_products itemBean = products.get(pos);
            itemBean.setDesc(editable.toString());
        }
    }
}
