/*
 * Lets a merchant fill in pricing, stock and similar fields for each product specification, and
 * returns them to the caller both as a JSON string and as a parcelable list. Start-up parses any
 * saved entries into chosen group/child id pairs. A request coded 2 then loads the editable field
 * template, and only its reply sends request 1 for the specification groups, so the template and
 * row adapter exist before groups are shown. Selecting children rebuilds the editable rows from
 * the template, pairing children across groups and prefilling values from saved entries whose
 * spec_value matches a row's id. With the switch on, submit reads each row's on-screen inputs;
 * with it off, it reads the template fields as one single-spec row.
 */
package com.quanovio.app.merchants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.view.SlideSwitchButton;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.beans.ChooseSpecIdBean;
import com.quanovio.app.merchants.beans.SpecAttributeBean;
import com.quanovio.app.merchants.beans.SpecificationsBean;
import com.quanovio.app.merchants.beans.SpecificationsEditBean;
import com.quanovio.app.merchants.beans.SpecificationsFieldBean;
import com.quanovio.app.merchants.beans.SpecificationsTiXiBean;
import com.quanovio.app.merchants.beans.SpecificationsTopBean;
import com.quanovio.app.merchants.ui.releases.Releases;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.NoScrollListView;
import com.quanovio.app.ui.view.TitleBarView;

import app.shop.api.ApiUrls;
import app.res.IdRes;
import app.res.LayoutRes;
import app.adapter.SpecificationAdapter2;
import app.adapter.SpecificationEditAdapter;
import app.adapter.SpecificationsEditAdapter;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.util.LogUtil;
import app.callback3.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MessageListener so that HttpRequester replies arrive in onMessage, keyed by the
 * request code passed to postJson. It also implements OnClickListener for the submit, batch-fill
 * and scan buttons.
 */
public class Specifications extends BaseActivity implements View.OnClickListener, MessageListener {
    public TitleBarView titleBar;
    public NoScrollListView specListView;
    public NoScrollListView editListView;
    public SlideSwitchButton formatSwitch;
    /**
     * Specification groups from request 1, each with children whose select flag drives row
     * building; specAdapter holds this same list, so it is cleared and refilled in place rather
     * than replaced.
     */
    public List<SpecificationsBean> specList = new ArrayList<SpecificationsBean>();
    public SpecificationAdapter2 specAdapter;
    public Intent intent;
    public HttpRequester presenter;
    public Gson gson = new Gson();
    public ScrollView dataScrollView;
    public NoDataView noDataView;
    public NoScrollGridView batchGridView;

    /**
     * Rows shown by editAdapter. Each row holds its own copy of the field template plus
     * product_name and product_id, where product_id is one group:child id or two such ids joined
     * by a semicolon. The list is refilled in place because editAdapter keeps this same list.
     */
    public List<SpecificationsEditBean> editList = new ArrayList<SpecificationsEditBean>();
    public SpecificationsEditAdapter fieldAdapter;
    public SpecificationEditAdapter editAdapter;
    /**
     * Field template from request 2. Its values serve as the batch inputs shown by fieldAdapter
     * and as the single-spec form. It stays null until request 2 answers, and row rebuilding,
     * batch fill and submit all read it.
     */
    public List<SpecificationsFieldBean> fields;
    /**
     * Filled by the validators with one list per editList row, values in fields order, so submit
     * can pair formValues[i][j] with the key of fields[j].
     */
    public List<List<String>> formValues = new ArrayList<List<String>>();
    /**
     * Saved per-spec entries used to prefill rows by matching spec_value to a row's product_id;
     * replaced with the submitted data just before the result is returned.
     */
    public ArrayList<SpecAttributeBean> specAttributes = new ArrayList<SpecAttributeBean>();
    /**
     * Group/child id pairs parsed from saved spec_value strings; used when request 1 answers to
     * mark those children selected again.
     */
    public List<ChooseSpecIdBean> chosenSpecIds = new ArrayList<ChooseSpecIdBean>();
    public String id;
    /**
     * Sent as operate_type edit or add in request 2, and passed on to editAdapter.
     */
    public boolean isEdit = false;
    // row whose scan result goes into its first field; -1 means the batch fields
    public int scanPosition;
    public String sellType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_specifications);
    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        id = getIntent().getStringExtra("id");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        sellType = intent.getStringExtra("sell_type");
        // This list is null when the caller sent no saved specs; an empty list is used then.
        specAttributes = getIntent().getParcelableArrayListExtra("edit_spec_price");
        if (specAttributes == null) {
            specAttributes = new ArrayList<SpecAttributeBean>();
        }
        LogUtil.logInfo("logN", id + "        " + gson.toJson(specAttributes));
        if (specAttributes != null && specAttributes.size() > 0) {
            // Each saved spec_value is split on ';' and then on ':' into group and child ids; for
            // example g1:c1;g2:c2 yields the pairs (g1,c1) and (g2,c2).
            for (int i = 0; i < specAttributes.size(); i++) {
                String specValue = specAttributes.get(i).getSpec_value();
                if (!TextUtils.isEmpty(specValue)) {
                    String[] split1 = specValue.split(";");
                    for (int j = 0; j < split1.length; j++) {
                        ChooseSpecIdBean chooseSpecIdBean = new ChooseSpecIdBean();
                        String[] split = split1[j].split(":");
                        if (split.length >= 2) {
                            chooseSpecIdBean.setpId(split[0]);
                            chooseSpecIdBean.setCid(split[1]);
                        }
                        chosenSpecIds.add(chooseSpecIdBean);
                    }
                }
            }
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {

            // Request code 2: when the add-specification screen returns OK, onActivityResult
            // reloads the field template and then the groups.
            @Override
            public void onRightClick() {
                Intent intent = new Intent(Specifications.this, AddCommoditySpecification.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 2);
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        specAdapter = new SpecificationAdapter2(this, specList);
        specListView.setAdapter(specAdapter);
        specAdapter.setListener(new ItemActionListener() {

            @Override
            public void onItemLongClick(int index) {
            }

            @Override
            public void onItemDelete(int index) {
            }

            // A click on a group item rebuilds every row from the current select flags of all
            // children.
            @Override
            public void onItemClick(int index) {
                rebuildSpecEdits();
            }
        });
        // Replies are delivered to onMessage on this activity; the requester has to exist before
        // loadSpecAttributes posts.
        presenter = new HttpRequester(this);
        presenter.setListener(this);
        intent = getIntent();
        // Starts the chain: the reply to this request, code 2, issues the spec group request, code
        // 1.
        loadSpecAttributes();
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        specListView = (NoScrollListView) findViewById(IdRes.listview);
        editListView = (NoScrollListView) findViewById(IdRes.listviews);
        formatSwitch = (SlideSwitchButton) findViewById(IdRes.have_format);
        findViewById(IdRes.okButton).setOnClickListener(this);
        dataScrollView = (ScrollView) findViewById(IdRes.dataScrollView);
        noDataView = (NoDataView) findViewById(IdRes.no);
        batchGridView = (NoScrollGridView) findViewById(IdRes.piliangNoScrollGridView);
        findViewById(IdRes.piliangButton).setOnClickListener(this);
        findViewById(IdRes.saomaTextView).setOnClickListener(this);
        // Switch on shows the group list, the rows and the batch button; switch off hides them,
        // and submit then takes the single-spec path because it checks isChecked.
        formatSwitch.setSlideListener((isChecked, view) -> {
            if (isChecked) {
                specListView.setVisibility(View.VISIBLE);
                editListView.setVisibility(View.VISIBLE);
                findViewById(IdRes.piliangButton).setVisibility(View.VISIBLE);
            } else {
                specListView.setVisibility(View.GONE);
                editListView.setVisibility(View.GONE);
                findViewById(IdRes.piliangButton).setVisibility(View.GONE);
            }
        });

    }

    /**
     * 获取通用属性
     */
    public final void loadSpecAttributes() {
        // Request code 2 routes the reply to the field-template branch of onMessage, which
        // rebuilds both adapters and then requests the spec groups.
        String operateType = isEdit ? "edit" : "add";
        presenter.postJson(ApiUrls.SPEC_ATTRIBUTES,
                presenter.buildParams(new String[]{"sell_type", "operate_type"}, new String[]{sellType, operateType}),
                true, 2);
    }


    /**
     * 重新生成，每一次选择规格form表单
     */

    public void rebuildSpecEdits() {
        // temp gets one entry per selected child, in group-then-child order, each with a fresh
        // copy of the template fields so that edits to one row never reach another row or the
        // template.
        List<SpecificationsEditBean> temp = new ArrayList<SpecificationsEditBean>();
        int size = specList.size();
        for (int i = 0; i < size; i++) {
            List<SpecificationsTopBean> child = specList.get(i).getChild();
            int size1 = child.size();
            for (int j = 0; j < size1; j++) {
                if (child.get(j).isSelect()) {
                    SpecificationsEditBean bean = new SpecificationsEditBean();
                    bean.setSpec_group_name(specList.get(i).getName());
                    bean.setSpec_group_id(specList.get(i).getId());
                    bean.setProduct_name(child.get(j).getName());
                    bean.setProduct_id(child.get(j).getId());
                    List<SpecificationsFieldBean> list = new ArrayList<SpecificationsFieldBean>();
                    for (SpecificationsFieldBean fieldBean : fields) {
                        SpecificationsFieldBean bean1 = new SpecificationsFieldBean();
                        bean1.setEdit(fieldBean.getEdit());
                        bean1.setField(fieldBean.getField());
                        bean1.setName(fieldBean.getName());
                        bean1.setRequire(fieldBean.getRequire());
                        bean1.setValue(fieldBean.getValue());
                        list.add(bean1);
                    }
                    bean.setField(list);
                    temp.add(bean);
                } else {
                    // A deselected child drops any saved entry whose spec_value is exactly its
                    // group:child id, so if it is selected again its row starts from template
                    // values instead of the old saved ones.
                    if (specAttributes.size() > 0) {
                        for (int i1 = 0; i1 < specAttributes.size(); i1++) {
                            if ((specList.get(i).getId() + ":" + child.get(j).getId()).equals(specAttributes.get(i1).getSpec_value())) {
                                specAttributes.remove(i1);
                            }
                        }
                    }
                }
            }
        }
        // Earlier row beans are discarded; the new ones get values only from the template copy and
        // from matching specAttributes entries.
        editList.clear();
        for (int i = 0; i < temp.size(); i++) {
            SpecificationsEditBean a = temp.get(i);
            // Each pair of temp entries from different groups (j above i, since j equal to i is
            // the same group) becomes one row, with names joined by a comma and ids as g:p;g:p.
            // Example: Red(g1:c1), Blue(g1:c2) and L(g2:s1) give the rows Red,L with id
            // g1:c1;g2:s1 and Blue,L with id g1:c2;g2:s1; Red and Blue share a group and are not
            // paired.
            for (int j = i; j < temp.size(); j++) {
                if (!a.getSpec_group_id().equals(temp.get(j).getSpec_group_id())) {
                    Log.d("xccv", "(" + i + "," + j + ")" + a.hashCode() + "," + a.getField().hashCode());
                    SpecificationsEditBean b = new SpecificationsEditBean();
                    b.setProduct_name(a.getProduct_name() + "," + temp.get(j).getProduct_name());
                    b.setProduct_id(a.getSpec_group_id() + ":" + a.getProduct_id() + ";" + temp.get(j).getSpec_group_id()
                            + ":" + temp.get(j).getProduct_id());
                    List<SpecificationsFieldBean> list = new ArrayList<SpecificationsFieldBean>();
                    for (SpecificationsFieldBean fieldBean : fields) {
                        SpecificationsFieldBean bean1 = new SpecificationsFieldBean();
                        bean1.setEdit(fieldBean.getEdit());
                        bean1.setField(fieldBean.getField());
                        bean1.setName(fieldBean.getName());
                        bean1.setRequire(fieldBean.getRequire());
                        bean1.setValue(fieldBean.getValue());
                        list.add(bean1);
                    }
                    b.setField(list);
                    editList.add(b);
                }
            }
        }
        // A row whose product_id equals a saved spec_value gets that entry's values copied into
        // its fields by key; keys outside the ten listed keep the template value.
        if (specAttributes.size() > 0) {
            for (int i = 0; i < editList.size(); i++) {
                for (int j = 0; j < specAttributes.size(); j++) {
                    if (specAttributes.get(j).getSpec_value().equals(editList.get(i).getProduct_id())) {

                        for (int k = 0; k < editList.get(i).getField().size(); k++) {
                            String field = editList.get(i).getField().get(k).getField();

                            if ("product_no".equals(field)) {
                                Log.d("xccc", editList.get(i).getField().hashCode() + "data" + "(" + i + ")(" + k + ")" + "=" + "(" + j + ")" + specAttributes.get(j).getProduct_no());
                                editList.get(i).getField().get(k).setValue(specAttributes.get(j).getProduct_no());
                            }
                            if ("supply_price".equals(field)) {
                                editList.get(i).getField().get(k).setValue(specAttributes.get(j).getSupply_price());
                            }
                            if ("sell_price".equals(field)) {
                                editList.get(i).getField().get(k).setValue(specAttributes.get(j).getSell_price());
                            }
                            if ("market_price".equals(field)) {
                                editList.get(i).getField().get(k).setValue(specAttributes.get(j).getMarket_price());
                            }
                            if ("pv".equals(field)) {
                                editList.get(i).getField().get(k).setValue(specAttributes.get(j).getPv());
                            }
                            if ("coupon".equals(field)) {
                                editList.get(i).getField().get(k).setValue(specAttributes.get(j).getCoupon());
                            }
                            if ("product_weight".equals(field)) {
                                editList.get(i).getField().get(k).setValue(specAttributes.get(j).getProduct_weight());
                            }
                            if ("asset_price".equals(field)) {
                                editList.get(i).getField().get(k).setValue(specAttributes.get(j).getAsset_price());
                            }
                            if ("stock".equals(field)) {
                                editList.get(i).getField().get(k).setValue(specAttributes.get(j).getStock());
                            }
                            if ("delivery_price".equals(field)) {
                                editList.get(i).getField().get(k).setValue(specAttributes.get(j).getDelivery_price());
                            }
                        }
                    }

                }
            }
        }
        // No cross-group pair exists when every selection sits in one group or nothing is
        // selected. Each selected child then becomes its own row with product_id group:child, such
        // as g1:c1, and the same prefill by key runs.
        if (editList.size() == 0) {
            int size1 = temp.size();
            for (int i = 0; i < size1; i++) {
                SpecificationsEditBean bean = temp.get(i);
                bean.setProduct_name(bean.getProduct_name());
                bean.setProduct_id(bean.getSpec_group_id() + ":" + bean.getProduct_id());
                editList.add(bean);
            }
            if (specAttributes.size() > 0) {
                for (int i = 0; i < editList.size(); i++) {
                    for (int j = 0; j < specAttributes.size(); j++) {
                        if (specAttributes.get(j).getSpec_value().equals(editList.get(i).getProduct_id())) {

                            for (int k = 0; k < editList.get(i).getField().size(); k++) {
                                String field = editList.get(i).getField().get(k).getField();

                                if ("product_no".equals(field)) {
                                    editList.get(i).getField().get(k).setValue(specAttributes.get(j).getProduct_no());
                                }
                                if ("supply_price".equals(field)) {
                                    editList.get(i).getField().get(k).setValue(specAttributes.get(j).getSupply_price());
                                }
                                if ("sell_price".equals(field)) {
                                    editList.get(i).getField().get(k).setValue(specAttributes.get(j).getSell_price());
                                }
                                if ("market_price".equals(field)) {
                                    editList.get(i).getField().get(k).setValue(specAttributes.get(j).getMarket_price());
                                }
                                if ("pv".equals(field)) {
                                    editList.get(i).getField().get(k).setValue(specAttributes.get(j).getPv());
                                }
                                if ("coupon".equals(field)) {
                                    editList.get(i).getField().get(k).setValue(specAttributes.get(j).getCoupon());
                                }
                                if ("product_weight".equals(field)) {
                                    editList.get(i).getField().get(k).setValue(specAttributes.get(j).getProduct_weight());
                                }
                                if ("asset_price".equals(field)) {
                                    editList.get(i).getField().get(k).setValue(specAttributes.get(j).getAsset_price());
                                }
                                if ("stock".equals(field)) {
                                    editList.get(i).getField().get(k).setValue(specAttributes.get(j).getStock());
                                }
                                if ("delivery_price".equals(field)) {
                                    editList.get(i).getField().get(k).setValue(specAttributes.get(j).getDelivery_price());
                                }
                            }
                        }

                    }
                }
            }
        }
        // editAdapter is created in the field branch of onMessage, so this method must not run
        // before request 2 has answered.
        editAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps between the data scroll area and the no-data view.
     */
    public final void setContentVisible(boolean isContent) {
        if (isContent) {
            dataScrollView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            dataScrollView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessage(int api, String result) {
        // Empty replies are ignored and leave the screen as it was.
        if (!TextUtils.isEmpty(result)) {
            switch (api) {
                // 规格
                case 1:
                    // Spec group reply. It is only requested from the field branch below, so
                    // fields and editAdapter are already set when it arrives.
                    List<SpecificationsBean> o = presenter.getGson().fromJson(result,
                            new TypeToken<List<SpecificationsBean>>() {
                            }.getType());
                    specList.clear();
                    if (o != null) {
                        setContentVisible(true);
                        specList.addAll(o);
                        // Marks each child whose group id and child id match a saved pair, so the
                        // adapter and rebuildSpecEdits see the earlier selection.
                        for (int i = 0; i < specList.size(); i++) {
                            for (int j = 0; j < chosenSpecIds.size(); j++) {
                                if (specList.get(i).getId().equals(chosenSpecIds.get(j).getpId())) {
                                    for (int k = 0; k < specList.get(i).getChild().size(); k++) {
                                        SpecificationsTopBean specificationsTopBean = specList.get(i).getChild().get(k);
                                        if (chosenSpecIds.get(j).getCid().equals(specificationsTopBean.getId())) {
                                            specificationsTopBean.setSelect(true);
                                        }
                                    }
                                }
                            }
                        }

                        // A first saved entry with an empty spec_value is treated as single-spec
                        // data and copied into the template fields. Single-spec submit here
                        // produces that: product_id stays empty, so spec_group and spec_value are
                        // empty. Otherwise rows are rebuilt when there are both fields and groups.
                        if (specAttributes != null && specAttributes.size() > 0 && TextUtils.isEmpty(specAttributes.get(0).getSpec_value())) {

                           fillFromFirstAttribute();
                        } else {
                            if (fields.size() > 0 && specList.size() > 0) {
                                rebuildSpecEdits();
                            }
                        }
                        specAdapter.notifyDataSetChanged();
                    } else {
                        setContentVisible(false);
                    }
                    break;
                // 字段
                case 2:
                    // Field template reply: a new template, batch adapter and row adapter replace
                    // the old ones, and then the spec groups are requested with the category id.
                    SpecificationsTiXiBean specificationsTiXiBean = presenter.getGson().fromJson(result,
                            new TypeToken<SpecificationsTiXiBean>() {
                            }.getType());
                    fields = specificationsTiXiBean.getField();
                    fieldAdapter = new SpecificationsEditAdapter(Specifications.this, fields, false);
                    batchGridView.setAdapter(fieldAdapter);

                    editList.clear();

                    editAdapter = new SpecificationEditAdapter(this, editList, isEdit);
                    editAdapter.setListener(new ItemActionListener() {
                        @Override
                        public void onItemClick(int index) {
                        }

                        @Override
                        public void onItemLongClick(int index) {
                        }

                        // A row's scan action arrives here with the row index; scanPosition keeps
                        // it for onActivityResult.
                        @Override
                        public void onItemDelete(int index) {
                            scanPosition = index;
                            Intent intent = ActivityRouter.getStrContentActivity(Specifications.this, "com.quanovio.app.im.ui.fragment.qrcode.QRCodeFragment", "content");
                            startActivityForResult(intent, 1);
                        }
                    });
                    editListView.setAdapter(editAdapter);

                    //获取规格商品
                    loadSpecFields(id);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Request code 1 routes the reply to the spec group branch of onMessage.
     */
    public final void loadSpecFields(String id) {
        presenter.postJson(ApiUrls.SPEC_FIELDS,
                presenter.buildParams(new String[]{"category_id"}, new String[]{id}), true, 1);
    }

    @Override
    public void onClick(View v) {
        // The switch picks the validator; on success each validator leaves formValues with one
        // list per editList row.
        if (v.getId() == IdRes.okButton) {
            if (formatSwitch.isChecked()) {
                if (!validateMultiSpec()) {
                    return;
                }
            } else {
                if (!validateSingleSpec()) {
                    return;
                }
            }
            // Builds one object per row, mapping each template key to the row's value and adding
            // spec_group_name and spec_group from the row's name and id. For example, the field
            // sell_price with row Red,L gives sell_price, spec_group_name Red,L and spec_group
            // g1:c1;g2:s1.
            JSONArray jsonArray = new JSONArray();
            try {
                int size = editList.size();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = new JSONObject();
                    int size1 = fields.size();
                    for (int j = 0; j < size1; j++) {
                        jsonObject.put(fields.get(j).getField(), formValues.get(i).get(j));
                    }
                    jsonObject.put("spec_group_name", editList.get(i).getProduct_name());
                    jsonObject.put("spec_group", editList.get(i).getProduct_id());

                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                // A JSON failure is only printed; the array keeps the rows already put into it.
                e.printStackTrace();
            }
            intent = new Intent(this, Releases.class);
            intent.putExtra("spec_price", jsonArray.toString());
            Log.i("logN", jsonArray.toString());
            specAttributes.clear();
            // The same JSON is read back as SpecAttributeBean entries so the caller also gets a
            // parcelable list; an empty spec_value falls back to spec_group, the row id.
            specAttributes  = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<SpecAttributeBean>>() { }.getType());
            for (int i = 0; i < specAttributes.size(); i++) {
                if (TextUtils.isEmpty(specAttributes.get(i).getSpec_value())) {
                    specAttributes.get(i).setSpec_value(specAttributes.get(i).getSpec_group());
                }
            }
            Log.i("logN", gson.toJson(specAttributes));
            intent.putParcelableArrayListExtra("spec_price_value", specAttributes);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == IdRes.piliangButton) {
            //批量生成
            if (editList.size() > 0) {
                // Copies each template value into the same position in every row; this works
                // because every row's field list was copied from fields in the same order.
                int size = editList.size();
                for (int i = 0; i < size; i++) {
                    int size1 = fields.size();
                    for (int j = 0; j < size1; j++) {
                        editList.get(i).getField().get(j).setValue(fields
                                .get(j).getValue());
                    }
                }
                editAdapter.notifyDataSetChanged();
            } else {
                // With no rows, the toast asking for a spec appears only in multi-spec mode.
                if (formatSwitch.isChecked()) {
                    showToast("请选择规格！");
                }
            }
        } else if (v.getId() == IdRes.saomaTextView) {
            // -1 sends the scan result to the first template field instead of a row.
            scanPosition = -1;
            Intent intent = ActivityRouter.getStrContentActivity(this, "com.quanovio.app.im.ui.fragment.qrcode.QRCodeFragment", "content");
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK, such as a cancelled scan, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Position -1 writes the scanned text into the first template field and
                    // refreshes the batch grid. Any other position puts the text straight into the
                    // first input of that row's view, found by child index in editListView,
                    // without changing the row bean.
                    String content = data.getExtras().getString("content");
                    if (-1 == scanPosition) {
                        fields.get(0).setValue(content);
                        fieldAdapter.notifyDataSetChanged();
                    } else {
                        GridView gridview = (GridView) editListView.getChildAt
                                (scanPosition).findViewById(IdRes.gridview);
                        EditText editText = (EditText)gridview.getChildAt(0).findViewById(IdRes.editEditText);
                        editText.setText(content);
                    }
                    break;
                //重新获取规格属性
                case 2:
                    // A specification was added, so the chain of field and then group requests
                    // restarts, rebuilding both adapters and the rows.
                    loadSpecAttributes();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 批量使用 第一个属性
     */
    public final void fillFromFirstAttribute() {
        // Puts the screen into single-spec mode: the switch is turned off, and the group list, the
        // rows and the batch button are hidden directly here.
        formatSwitch.setDefaultState(false );
        specListView.setVisibility(View.GONE);
        editListView.setVisibility(View.GONE);

        findViewById(IdRes.piliangButton).setVisibility(View.GONE);

        // Copies the first saved entry into the template fields by key; later entries are not
        // used, and keys outside the ten listed keep their value.
        if (specAttributes != null && specAttributes.size() > 0 ) {
            SpecAttributeBean specAttributeBean = specAttributes.get(0);
            for (SpecificationsFieldBean fieldBean : fields) {
                String field = fieldBean.getField();
                if ("product_no".equals(field)) {
                    fieldBean.setValue(specAttributeBean.getProduct_no());
                }
                if ("supply_price".equals(field)) {
                    fieldBean.setValue(specAttributeBean.getSupply_price());
                }
                if ("sell_price".equals(field)) {
                    fieldBean.setValue(specAttributeBean.getSell_price());
                }
                if ("market_price".equals(field)) {
                    fieldBean.setValue(specAttributeBean.getMarket_price());
                }
                if ("pv".equals(field)) {
                    fieldBean.setValue(specAttributeBean.getPv());
                }
                if ("coupon".equals(field)) {
                    fieldBean.setValue(specAttributeBean.getCoupon());
                }
                if ("product_weight".equals(field)) {
                    fieldBean.setValue(specAttributeBean.getProduct_weight());
                }
                if ("asset_price".equals(field)) {
                    fieldBean.setValue(specAttributeBean.getAsset_price());
                }
                if ("stock".equals(field)) {
                    fieldBean.setValue(specAttributeBean.getStock());
                }
                if ("delivery_price".equals(field)) {
                    fieldBean.setValue(specAttributeBean.getDelivery_price());
                }
                fieldBean.setValue(fieldBean.getValue());
            }
            fieldAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 非多规格验证
     */
    public final boolean validateSingleSpec() {
        // Reads the template field values, not views. The first required field (require "1") left
        // empty has its name shown in a toast and stops validation.
        formValues.clear();
        List<String> fieldValues1 = new ArrayList<String>();
        for (int j = 0, size1 = fields.size(); j < size1; j++) {
            if (TextUtils.isEmpty(fields.get(j).getValue()) && "1".equals(fields.get(j).getRequire())) {
                showToast(fields.get(j).getName() + "未填写！");
                return false;
            }
            fieldValues1.add(fields
                    .get(j).getValue());
        }
        // On success editList becomes one row with an empty name and id, so submit emits a single
        // object whose spec_group is empty.
        editList.clear();
        SpecificationsEditBean activitiesBean = new SpecificationsEditBean();
        activitiesBean.setProduct_name("");
        activitiesBean.setProduct_id("");
        editList.add(activitiesBean);
        formValues.add(fieldValues1);
        return true;
    }

    /**
     * 多规格验证
     */
    public final boolean validateMultiSpec() {
        // Reads on-screen row views: row i is child i of editListView, and field j is child j of
        // that row's grid, so every row and every field input must be laid out as a child. Values
        // are trimmed, and the first required empty value stops validation with a toast.
        formValues.clear();
        for (int i = 0, size = editList.size(); i < size; i++) {
            GridView listView = (GridView) editListView.getChildAt
                    (i).findViewById(IdRes.gridview);
            List<String> fieldValues = new ArrayList<String>();
            for (int j = 0, size1 = fields.size(); j < size1; j++) {
                EditText gridviewEditText = (EditText) listView.getChildAt
                        (j).findViewById(IdRes.editEditText);
                if (TextUtils.isEmpty(gridviewEditText.getText().toString().trim()) && "1".equals
                        (fields.get(j).getRequire())) {
                    showToast(fields.get(j).getName() + "未填写！");
                    return false;
                }
                fieldValues.add(gridviewEditText.getText().toString().trim());
            }
            formValues.add(fieldValues);
        }
        // No rows means no specification was selected, and that is rejected.
        if (formValues.size() == 0) {
            showToast("信息不能为空！");
            return false;
        }
        return true;
    }
}
