/*
 * Lets the user pick delivery areas and returns the choice to the calling screen as an activity
 * result. A grid shows a fixed "all" entry followed by one entry per top-level region from the
 * view model. Tapping a top-level entry fills the list below with that region's children. On save,
 * getSelectedCode turns the selection flags into a comma-separated code string and a matching
 * display string in selectedName. Both strings go back in the result Intent, and then the screen
 * closes.
 */
package com.quanovio.app.merchants.ui.Region;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.adapter.RegionAdapter;
import app.adapter.RegionAdapter2;
import app.viewmodel.region.RegionViewModel;

import com.quanovio.app.merchants.beans.RegionBean;
import com.quanovio.app.merchants.ui.addlogisticscost.AddLogisticsCost;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.NoScrollListView;
import com.quanovio.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class Region extends BaseActivity<RegionViewModel> implements View.OnClickListener {
    public TitleBarView titleBarView;
    public GridView gridView;
    public NoScrollListView childListView;
    /**
     * Latest region tree from the view model. Index i here matches index i + 1 in primaryRegions,
     * because the "all" entry sits in front.
     */
    public List<RegionBean> regionList = new ArrayList<RegionBean>();
    public RegionAdapter primaryAdapter;
    /**
     * Index 0 always holds the "all" entry added in initData. The observer rebuilds only the
     * entries after it.
     */
    public List<RegionBean> primaryRegions = new ArrayList<RegionBean>();
    /**
     * Holds the same bean objects as the chosen region's child list in regionList, not copies, so
     * any flag set on them stays on those beans.
     */
    public List<RegionBean> childRegions = new ArrayList<RegionBean>();
    public RegionAdapter2 childAdapter;
    /**
     * Written as a side effect of getSelectedCode and read only after that call when the result is
     * built.
     */
    public String selectedName = "";

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_region;
    }

    @Override
    public void initData() {
        super.initData();
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The "all" entry starts selected, so saving before any tap returns the code "all".
        primaryRegions.add(new RegionBean(true, getString(StringRes.app_string_329), "all"));
        primaryAdapter = new RegionAdapter(this, primaryRegions);
        gridView.setAdapter(primaryAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is "all", which has no children. Other positions map to regionList
                // one place earlier: grid position 3 shows the children of regionList.get(2).
                if (position == 0) {
                    childRegions.clear();
                    childAdapter.notifyDataSetChanged();
                } else {
                    showChildRegions(position - 1);
                }
                // Every flag is cleared first, so the toggle below always ends up selecting the
                // tapped entry. Exactly one grid entry is therefore selected after each tap.
                int size = primaryRegions.size();
                for (int i = 0; i < size; i++) {
                    primaryRegions.get(i).setSelect(false);
                }
                primaryRegions.get(position).setSelect(!primaryRegions.get(position).isSelect());
                primaryAdapter.notifyDataSetChanged();

            }
        });
        childAdapter = new RegionAdapter2(this, childRegions);
        childListView.setAdapter(childAdapter);

        getViewModel().observe(getViewModel().regions, new Observer<List<RegionBean>>() {
            @Override
            public void onChanged(List<RegionBean> regionBeans) {
                if (regionBeans == null) {
                    return;
                }
                regionList.clear();
                regionList.addAll(regionBeans);
                // Drops every previous region row but keeps the "all" entry and its flag. The
                // rebuilt rows start unselected, so a new emission clears any earlier top-level
                // choice.
                primaryRegions.subList(1, primaryRegions.size()).clear();
                int size = regionList.size();
                for (int i = 0; i < size; i++) {
                    RegionBean region = regionList.get(i);
                    // Rows after the "all" entry are rebuilt on each emission, so they stay one
                    // place after their source in regionList.
                    primaryRegions.add(new RegionBean(false, region.getName(), region.getCode()));
                }
                primaryAdapter.notifyDataSetChanged();

            }
        });

        loadRegions();


    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        titleBarView = findViewById(IdRes.title_bar);
        gridView = findViewById(IdRes.content_view);
        childListView = findViewById(IdRes.explistview);
        findViewById(IdRes.preservationButton).setOnClickListener(this);
    }

    // 返回选中地区的编码（逗号分隔），同时更新 selectedName
    public final String getSelectedCode() {
        String code = "";
        // With "all" selected, every other flag is ignored. Otherwise the first selected grid
        // entry supplies the starting name and code.
        if (!primaryRegions.get(0).isSelect()) {
            for (int i = 0; i < primaryRegions.size(); i++) {
                if (primaryRegions.get(i).isSelect()) {
                    selectedName = primaryRegions.get(i).getName();
                    code = primaryRegions.get(i).getCode();
                    break;
                }
            }

            for (int k = 0; k < childRegions.size(); k++) {
                if (childRegions.get(k).isSelect()) {
                    // A child selection replaces the top-level one. The endsWith(",") test fails
                    // only before the first item is appended, so the first hit resets both strings
                    // and later hits append to them.
                    if (!selectedName.endsWith(",")) {
                        selectedName = "";
                        code = "";
                    }
                    selectedName += childRegions.get(k).getName() + ",";
                    code += childRegions.get(k).getCode() + ",";
                } else {
                    // A child that is not itself selected is searched one level down. A selected
                    // child skips its grandchildren.
                    for (int j = 0; j < childRegions.get(k).getChild().size(); j++) {
                        if (childRegions.get(k).getChild().get(j).isSelect()) {
                            if (!selectedName.endsWith(",")) {
                                selectedName = "";
                                code = "";
                            }
                            selectedName += childRegions.get(k).getChild().get(j).getName() + ",";
                            code += childRegions.get(k).getChild().get(j).getCode() + ",";
                        }
                    }
                }
            }

            // Example: top-level A (code 10), child B (11) selected, and child C unselected with
            // grandchild D (31) selected. After the trailing comma is cut, this gives "B,D" and
            // "11,31". With no child picked, the result stays "A" and "10".
            if (selectedName.endsWith(",")) {
                selectedName = selectedName.substring(0, selectedName.length() - 1);
                code = code.substring(0, code.length() - 1);
            }

        } else {
            selectedName = getString(StringRes.app_string_330);
            code = "all";
        }
        return code;

    }

    public final void loadRegions() {
        getViewModel().loadRegions();
    }

    /**
     * position indexes regionList directly; the caller has already shifted it down by one from the
     * grid position.
     */
    public final void showChildRegions(int position) {
        childRegions.clear();
        RegionBean data = regionList.get(position);

        int size = data.getChild().size();
        for (int i = 0; i < size; i++) {
            RegionBean child = data.getChild().get(i);
            childRegions.add(child);
        }
        childAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.preservationButton) {
            if (regionList == null) {
                return;
            }
            Intent intent = new Intent(this, AddLogisticsCost.class);
            // getSelectedCode runs while this argument is evaluated, so selectedName is current
            // before the next line reads it.
            intent.putExtra("name", getSelectedCode());
            intent.putExtra("uiname", selectedName);
            setResult(RESULT_OK, intent);
            finish();

        }

    }
}
