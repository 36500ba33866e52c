/*
 * Edits a list of freight cost entries, one row per AddLogisticsCostBean, each with a diqu label
 * showing the entry's area name, four edit fields and a delete view. Field titles come from
 * freightTypes, supplied later through setFreightTypes; until that list is non-empty, getView
 * returns rows without binding any entry. Row 0 always shows a fixed string resource as its label
 * and cannot be deleted. Deleting a later row removes an unsaved entry from costs at once, or, for
 * an entry marked as edited, asks for confirmation, posts a delete request and removes the entry
 * only when the reply carries a message. Taps on the diqu label report the row position to the
 * ItemActionListener, and taps on the wuliu view start the LogisticsCompany activity.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanovio.app.merchants.beans.AddLogisticsCostBean;
import com.quanovio.app.merchants.beans.FreightTypeClassBean;
import com.quanovio.app.merchants.ui.LogisticsCompany;

import app.callback3.ItemActionListener;
import app.common.ui.dialog.AlertDialog2;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.shop.api.ApiUrls;

import java.util.List;

/**
 * 运费
 */

public class FreightCostAdapter extends BaseAdapter {

    public Context context;
    /**
     * Held by reference and changed in place when rows are deleted, so the caller's list shrinks
     * too.
     */
    public List<AddLogisticsCostBean> costs;
    public ItemActionListener listener;
    /**
     * Replaced by a new HttpRequester on each confirmed delete, so it only ever holds the most
     * recent requester.
     */
    public HttpRequester presenter;

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The redraw matters because getView skips binding while the types are missing, so rows
     * already drawn need a rebind once the titles are known.
     */
    public void setFreightTypes(List<FreightTypeClassBean> freightTypes) {
        this.freightTypes = freightTypes;
        notifyDataSetChanged();
    }

    /**
     * Only the first four entries are read, each at a fixed index, for the titles of the cost
     * fields.
     */
    public List<FreightTypeClassBean> freightTypes;

    public FreightCostAdapter(Context context, List<AddLogisticsCostBean> costs) {
        this.costs = costs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return costs.size();
    }

    @Override
    public Object getItem(final int position) {
        return costs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(LayoutRes.addlogisticscost_item, parent, false);

            holder.setCheckText((TextView) convertView.findViewById(IdRes.checkTextView));

            holder.setCheckTexts((TextView) convertView.findViewById(IdRes.checkTextViews));
            holder.setRedcheckView((TextView) convertView.findViewById(IdRes.redcheckTextView));
            holder.setWuliuView((TextView) convertView.findViewById(IdRes.wuliuTextView));
            holder.setDiquView((TextView) convertView.findViewById(IdRes.diquTextView));
            holder.setFirstEdit((EditText) convertView.findViewById(IdRes.firstEditText));
            holder.setLastEdit((EditText) convertView.findViewById(IdRes.lastEditText));
            holder.setDeleteView((TextView) convertView.findViewById(IdRes.deleteTextView));
            holder.setShouzhongEdit((EditText) convertView.findViewById(IdRes.shouzhongEditText));
            holder.setCizhongEdit((EditText) convertView.findViewById(IdRes.cizhongEditText));
            holder.setCheckDanwei((TextView) convertView.findViewById(IdRes.check_danweiTextView));
            holder.setCheckDanweis((TextView) convertView.findViewById(IdRes.check_danweisTextView));
            holder.setShouzhongDanwei((TextView) convertView.findViewById(IdRes.shouzhong_danweiTextView));
            holder.setShoufei((TextView) convertView.findViewById(IdRes.shoufei));
            holder.setXufei((TextView) convertView.findViewById(IdRes.xufei));
            holder.setShouzhongLayout((LinearLayout) convertView.findViewById(IdRes.shouzhongLinearLayout));
            holder.setCizhongLayout((LinearLayout) convertView.findViewById(IdRes.cizhongLinearLayout));
            holder.setCizhonglinLayout((LinearLayout) convertView.findViewById(IdRes.cizhonglin));
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // With no freight types yet, the row comes back inflated, with no entry bound and no
        // listeners set.
        if (freightTypes == null || freightTypes.size() < 1)
            return convertView;

        final AddLogisticsCostBean cost = costs.get(position);

        // The area name is set first and then replaced for row 0, so row 0 shows the fixed string
        // resource whatever its entry holds.
        holder.getDiqu().setText(cost.getArea_name());
        if (position == 0) {
            //首行不可删除
            holder.getDeleteView().setVisibility(View.GONE);
            holder.getDiqu().setText(context.getString(StringRes.app_string_330));
            // A disabled view does not respond to taps, so the diqu click handler set below never
            // reports row 0.
            holder.getDiqu().setEnabled(false);
        } else {
            //添加运费
            holder.getDiqu().setEnabled(true);
            // Enabling the label and showing the delete view here matter because a recycled view
            // may last have been row 0, where both were turned off.
            holder.getDeleteView().setVisibility(View.VISIBLE);
            holder.getDeleteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //已保存的运费需经确认后调用接口删除
                    if (cost.isEdit()) {
                        // The dialog is shown before its listener is attached; both happen in the
                        // same click handler, so the listener is in place before the user can
                        // answer.
                        final AlertDialog2 dialog = new AlertDialog2(context, context.getString(StringRes.sure_delete));

                        dialog.show();

                        dialog.setListener(new AlertDialog2.AlertListener() {
                            @Override
                            public void onYes() {
                                dialog.dismiss();

                                // The request is only sent after the user confirms; onNo just
                                // closes the dialog and leaves the entry in place.
                                presenter = new HttpRequester(context);

                                presenter.addListener(new MessageListener() {
                                    @Override
                                    public void onMessage(int status, String message) {

                                        // A null message leaves the list unchanged and shows no
                                        // toast, so the entry stays on screen.
                                        if (message != null) {

                                            Toast.makeText(context, context.getResources().getString(StringRes.caozuo_success), Toast.LENGTH_SHORT).show();

                                            // The entry is removed by reference, so rows that
                                            // change before the reply arrives do not matter.
                                            costs.remove(cost);

                                            notifyDataSetChanged();
                                        }
                                    }
                                });

                                // The server is told which entry to delete by its id, sent under
                                // the key freightExtId.
                                presenter.postJson(ApiUrls.DELETE_FREIGHT_EXT
                                        , presenter.buildParams(new String[]{"freightExtId"}, new String[]{cost.getId()})
                                        , true, 1);
                            }

                            @Override
                            public void onNo() {
                                dialog.dismiss();
                            }
                        });

                    } else {
                        // Entries not marked as edited are dropped locally, by the position
                        // captured at bind time, with no server call.
                        costs.remove(position);

                        notifyDataSetChanged();
                    }
                }
            });
        }


        // Both optional field groups are hidden first and shown again below according to how many
        // freight types exist, so a recycled row never keeps a group that the current count does
        // not allow.
        holder.getCizhonglinLayout().setVisibility(View.GONE);
        holder.getCizhongLayout().setVisibility(View.GONE);


        // Titles are assigned by count: with three types, checkText gets title 0, shoufei gets
        // title 1 and checkTexts gets title 2 with cizhonglin shown, while cizhongLayout stays
        // hidden until a fourth type supplies the xufei title.
        if (freightTypes.size() > 0) {
            holder.getCheckText().setText(freightTypes.get(0).getTitle());
        }

        if (freightTypes.size() > 1) {
            holder.getShoufei().setText(freightTypes.get(1).getTitle());
        }


        if (freightTypes.size() > 2) {
            holder.getCheckTexts().setText(freightTypes.get(2).getTitle());
            holder.getCizhonglinLayout().setVisibility(View.VISIBLE);
        }

        if (freightTypes.size() > 3) {
            holder.getXufei().setText(freightTypes.get(3).getTitle());
            holder.getCizhongLayout().setVisibility(View.VISIBLE);
        }


        // Nothing in this adapter writes typed text back to the entry; each bind resets these
        // fields from the bean's first, last, first_price and last_price values.
        holder.getFirstEdit().setText(cost.getFirst());

        holder.getLastEdit().setText(cost.getLast());

        holder.getShouzhongEdit().setText(cost.getFirst_price());

        holder.getCizhongEdit().setText(cost.getLast_price());

        // LogisticsCompany is started with no extras and no result request, so nothing from it
        // flows back into this row through the adapter.
        holder.getWuliu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LogisticsCompany.class);
                context.startActivity(intent);
            }
        });

        holder.getDiqu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener must be set before any row other than row 0 is tapped; it receives
                // the row position, not the entry.
                listener.onItemClick(position);
            }
        });

        return convertView;
    }

    /**
     * Caches the child views looked up at inflation, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView xufei;

        public TextView getXufei() {
            return xufei;
        }

        public void setXufei(TextView xufei) {
            this.xufei = xufei;
        }

        public LinearLayout shouzhongLayout;

        public LinearLayout cizhongLayout;

        public LinearLayout getCizhonglinLayout() {
            return cizhonglinLayout;
        }

        public LinearLayout cizhonglinLayout;

        public void setShouzhongLayout(LinearLayout shouzhongLayout) {
            this.shouzhongLayout = shouzhongLayout;
        }

        public LinearLayout getCizhongLayout() {
            return cizhongLayout;
        }

        public void setCizhonglinLayout(LinearLayout cizhonglinLayout) {
            this.cizhonglinLayout = cizhonglinLayout;
        }

        public void setCizhongLayout(LinearLayout cizhongLayout) {
            this.cizhongLayout = cizhongLayout;
        }

        public TextView shoufei;

        public TextView getShoufei() {
            return shoufei;
        }

        public void setShoufei(TextView shoufei) {
            this.shoufei = shoufei;
        }

        public TextView checkTexts;
        public EditText shouzhongEdit;

        public EditText getShouzhongEdit() {
            return shouzhongEdit;
        }

        public void setShouzhongEdit(EditText shouzhongEdit) {
            this.shouzhongEdit = shouzhongEdit;
        }

        public EditText getCizhongEdit() {
            return cizhongEdit;
        }

        public void setCizhongEdit(EditText cizhongEdit) {
            this.cizhongEdit = cizhongEdit;
        }

        public EditText cizhongEdit;

        public void setCheckDanweis(TextView checkDanweis) {
            this.checkDanweis = checkDanweis;
        }

        public TextView checkDanweis;

        public void setCheckDanwei(TextView checkDanweiView) {
            this.checkDanweiView = checkDanweiView;
        }

        public TextView checkDanweiView;

        public void setShouzhongDanwei(TextView shouzhongDanweiView) {
            this.shouzhongDanweiView = shouzhongDanweiView;
        }

        public TextView shouzhongDanweiView;

        public TextView getDeleteView() {
            return deleteView;
        }

        public TextView getCheckTexts() {
            return checkTexts;
        }

        public void setCheckTexts(TextView checkTexts) {
            this.checkTexts = checkTexts;
        }

        public TextView getCheckText() {
            return checkText;
        }

        public TextView checkText;

        public void setRedcheckView(TextView redcheckView) {
            this.redcheckView = redcheckView;
        }

        public void setCheckText(TextView checkText) {
            this.checkText = checkText;
        }

        public TextView redcheckView;

        public TextView getWuliu() {
            return wuliuView;
        }

        public void setWuliuView(TextView wuliuView) {
            this.wuliuView = wuliuView;
        }

        public TextView wuliuView;

        public TextView getDiqu() {
            return diquView;
        }

        public void setDiquView(TextView diquView) {
            this.diquView = diquView;
        }

        public TextView diquView;

        public EditText getFirstEdit() {
            return firstEdit;
        }

        public void setFirstEdit(EditText firstEdit) {
            this.firstEdit = firstEdit;
        }

        public EditText firstEdit;

        public EditText getLastEdit() {
            return lastEdit;
        }

        public void setLastEdit(EditText lastEdit) {
            this.lastEdit = lastEdit;
        }

        public void setDeleteView(TextView deleteView) {
            this.deleteView = deleteView;
        }

        public EditText lastEdit;
        public TextView deleteView;
    }
}
