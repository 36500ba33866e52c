/*
 * Lists product specs, each with its values in a nested grid, and sends rename, delete, add-value
 * and delete-values actions to the server through HttpRequester. Each row bind creates a new
 * SpecChildAdapter over the spec's child list and wires new click handlers that capture the spec
 * bean and its position. Deleting a spec removes the bean from the list when a reply comes. Adding
 * or deleting values instead reports the position to the ItemActionListener through onItemDelete.
 * Each action replaces the single request field, and the rename classes reach that field and the
 * context through the static accessors.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.quanovio.app.merchants.beans.CommoditySpecificationBean;
import com.quanovio.app.ui.view.NoScrollGridView;

import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.shop.api.ApiUrls;
import app.callback3.ItemActionListener;
import app.common.ui.dialog.AlertDialog2;
import app.dialog.InputDialog;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import java.util.List;

public class SpecificationAdapter3 extends BaseAdapter {
    /**
     * Used for inflation, dialogs, toasts and each new HttpRequester.
     */
    private Context context = null;
    /**
     * The caller's list object itself; deleting a spec removes from it directly.
     */
    private List<CommoditySpecificationBean> items = null;

    /**
     * Null until setListener runs; the add-value and delete-values replies call it without a
     * check.
     */
    private ItemActionListener listener;

    public SpecificationAdapter3(Context context, List<CommoditySpecificationBean> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * These static accessors let SpecAddClickListener and SpecAddConfirmListener reach the private
     * context and request fields.
     */
    public static Context getContext(SpecificationAdapter3 adapter) {
        return adapter.context;
    }

    public static HttpRequester getRequest(SpecificationAdapter3 adapter) {
        return adapter.request;
    }

    /**
     * Stores the request and returns the same object, so a caller can assign it and use it in one
     * expression.
     */
    public static HttpRequester setRequest(SpecificationAdapter3 adapter, HttpRequester request) {
        adapter.request = request;
        return request;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a spec row's views: the value grid, the name and the four action buttons.
     */
    private class SpecificationHolder {
        private NoScrollGridView gridView = null;
        private TextView name = null;
        private TextView editButton = null;
        private TextView deleteButton = null;
        private TextView addButton = null;
        private TextView deleteValueButton = null;

        public NoScrollGridView getGridView() {
            return gridView;
        }

        public void setGridView(NoScrollGridView gridView) {
            this.gridView = gridView;
        }

        public TextView getName() {
            return name;
        }

        public void setName(TextView name) {
            this.name = name;
        }

        public TextView getEditButton() {
            return editButton;
        }

        public void setEditButton(TextView editButton) {
            this.editButton = editButton;
        }

        public TextView getDeleteButton() {
            return deleteButton;
        }

        public void setDeleteButton(TextView deleteButton) {
            this.deleteButton = deleteButton;
        }

        public TextView getAddButton() {
            return addButton;
        }

        public void setAddButton(TextView addButton) {
            this.addButton = addButton;
        }

        public TextView getDeleteValueButton() {
            return deleteValueButton;
        }

        public void setDeleteValueButton(TextView deleteValueButton) {
            this.deleteValueButton = deleteValueButton;
        }
    }

    /**
     * Holds only the most recent request; starting another action replaces the field but does not
     * touch the listener already set on the earlier object.
     */
    private HttpRequester request = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SpecificationHolder holder = null;
        // Views are inflated and cached only for a new row; a recycled row reads its holder from
        // the tag.
        if (convertView == null) {

            holder = new SpecificationHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.commodityspecification_item, parent, false);
            holder.setGridView((NoScrollGridView) convertView.findViewById(IdRes.gridview));
            holder.setName((TextView) convertView.findViewById(IdRes.nameTextView));
            holder.setEditButton((TextView) convertView.findViewById(IdRes.bianjiButton));
            holder.setDeleteButton((TextView) convertView.findViewById(IdRes.shanchuButton));
            holder.setAddButton((TextView) convertView.findViewById(IdRes.addguigezhiButton));
            holder.setDeleteValueButton((TextView) convertView.findViewById(IdRes.zhishanchuButton));
            convertView.setTag(holder);

        } else {

            holder = (SpecificationHolder) convertView.getTag();
        }

        // Final so every handler below works on this bean; position is captured the same way.
        final CommoditySpecificationBean specificationBean = items.get(position);
        //规格名称
        holder.getName().setText(specificationBean.getName());
        //商品规格
        SpecChildAdapter adapter = new SpecChildAdapter(context, specificationBean.getChild());
        // A new child adapter is built on every bind because the recycled row may now show another
        // spec; the selection survives because it is stored in the child beans.
        holder.getGridView().setAdapter(adapter);
        //编辑规格
        holder.getEditButton().setOnClickListener(new SpecAddClickListener(this, specificationBean));
        //删除规格
        holder.getDeleteButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The confirmation is shown before its listener is attached; nothing is sent
                // unless onYes runs.
                final AlertDialog2 dialog = new AlertDialog2(context, context.getString(StringRes.suredelete_guige));
                dialog.show();
                dialog.setListener(new AlertDialog2.AlertListener() {
                    @Override
                    public void onYes() {
                        dialog.dismiss();
                        // Each confirmation gets its own requester, which is stored in the shared
                        // field.
                        request = new HttpRequester(context);
                        request.setMessageListener(new MessageListener() {
                            @Override
                            public void onMessage(int flag, String message) {
                                if (message != null) {
                                    // The removal happens when any non-null reply arrives, using
                                    // the bean captured at bind time.
                                    items.remove(specificationBean);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        // spec_id is the only parameter; keys and values are paired by index.
                        String[] keys = new String[]{"spec_id"};
                        String[] values = new String[]{specificationBean.getId()};
                        request.postJson(ApiUrls.DELETE_SPEC, request.buildParams(keys, values), true, 1);
                    }

                    @Override
                    public void onNo() {
                        dialog.dismiss();
                    }
                });
            }
        });
        //添加规格值
        holder.getAddButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog title comes from a string resource; the positive button validates the
                // input before anything is sent.
                final InputDialog dialog = new InputDialog(context, context.getString(StringRes.app_string_237));
                dialog.setPositiveListnner(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Accepts 1 to 25 characters: TextUtils.isEmpty rejects null and
                        // zero-length input, and longer input shows the same error toast while the
                        // dialog stays open.
                        if (TextUtils.isEmpty(dialog.getInputText()) || dialog.getInputText().length() > 25) {
                            Toast.makeText(context, context.getResources().getString(StringRes.register_content_err), Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();
                            request = new HttpRequester(context);
                            request.setMessageListener(new MessageListener() {

                                @Override
                                public void onMessage(int flag, String message) {
                                    if (message != null) {
                                        // Any non-null reply passes the row position to
                                        // onItemDelete; the local child list is not changed here.
                                        listener.onItemDelete(position);
                                    }
                                }
                            });
                            // Sends the new value's name together with the id of the spec it
                            // belongs to.
                            String[] keys = new String[]{"spec_value_name", "spec_id"};
                            String[] values = new String[]{dialog.getInputText(), specificationBean.getId()};
                            request.postJson(ApiUrls.ADD_SPEC_VALUE, request.buildParams(keys, values), true, 1);
                        }
                    }
                });
                dialog.show();
            }
        });
        //删除规格值
        holder.getDeleteValueButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Collects the id of each checked child value, each followed by a comma. For
                // children with ids 3, 5 and 8, where 3 and 8 are checked, value becomes "3,8,"
                // and the substring below cuts the trailing comma to give "3,8".
                int len = specificationBean.getChild().size();
                String value = "";
                for (int i = 0; i < len; i++) {
                    if (specificationBean.getChild().get(i).isCheck()) {
                        value = value + specificationBean.getChild().get(i).getId() + ",";
                    }
                }
                // Nothing is checked when value stays empty; in that case a toast asks the user to
                // choose, and no dialog or request follows.
                if (value.length() > 0) {
                    final String spec_value_id = value.substring(0, value.length() - 1);
                    final AlertDialog2 dialog = new AlertDialog2(context, context.getString(StringRes.suredelete_guigevalue));
                    dialog.show();
                    dialog.setListener(new AlertDialog2.AlertListener() {

                        @Override
                        public void onYes() {
                            dialog.dismiss();
                            request = new HttpRequester(context);
                            request.setMessageListener(new MessageListener() {

                                @Override
                                public void onMessage(int flag, String message) {
                                    if (message != null) {
                                        // As with adding a value, the reply only reports the
                                        // position; the checked child beans stay in the list.
                                        listener.onItemDelete(position);
                                    }
                                }
                            });
                            // spec_value_id carries the comma-joined ids built above.
                            String[] keys = new String[]{"spec_id", "spec_value_id"};
                            String[] values = new String[]{specificationBean.getId(), spec_value_id};
                            request.postJson(ApiUrls.DELETE_SPEC_VALUE, request.buildParams(keys, values), true, 1);
                        }

                        @Override
                        public void onNo() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(context, context.getString(StringRes.choose_guige), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }

    /**
     * 设置适配器监听
     */
    public void setListener(ItemActionListener listener) {
        // Has to run before any add-value or delete-values reply arrives, since those replies call
        // the listener directly.
        this.listener = listener;
    }
}
