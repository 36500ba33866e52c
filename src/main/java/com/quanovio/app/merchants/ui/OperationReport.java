/*
 * Shows a merchant's operation report: an avatar and name taken from intent extras, today's income
 * and order count, a line chart of weekly income and a grid of stat tiles. initData creates the
 * empty lists, attaches the grid adapter, styles the chart and posts the report request. onMessage
 * parses the response into OperationReportBean and fills both the chart and the tiles. The adapter
 * holds the same columns list object, so bindReport refills that list in place and notifies the
 * adapter.
 */
package com.quanovio.app.merchants.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.beans.BusinessColumnBeans;
import com.quanovio.app.merchants.beans.OperationReportBean;
import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.pojo.PageViewData;
import com.quanovio.app.ui.view.LineChartView;
import com.quanovio.app.ui.view.TitleBarView;

import app.shop.api.ApiUrls;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.adapter.BusinessColumnAdapter;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OperationReport extends BaseActivity implements View.OnClickListener,
        MessageListener {
    public TitleBarView titleBar;
    public GridView gridView;
    public BusinessColumnAdapter adapter;
    public LineChartView lineChartView;
    public Intent intent;
    public CircularImage avatar;
    public TextView nameText;
    public TextView amountText;
    public TextView orderCountText;
    public List<BusinessColumnBeans> columns;
    public List<PageViewData> chartData;
    public HttpRequester presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_operationreport);
    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        // The avatar image comes from the "img" extra and the name from the "name" extra.
        ImageLoader.loadBitmapDisplay(this, intent.getStringExtra("img"), avatar);
        nameText.setText(intent.getStringExtra("name"));
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
               finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        columns = new ArrayList<BusinessColumnBeans>();
        // The adapter keeps this list, so it must be refilled in place and never replaced.
        adapter = new BusinessColumnAdapter(this, columns);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        presenter = new HttpRequester(this);
        presenter.setListener(this);
        requestReport();
        chartData = new ArrayList<PageViewData>();

        // Eight fully opaque colors; which chart part each one styles is defined by LineChartView.
        lineChartView.setColors(Color.argb(255, 225, 250, 250), Color
                        .argb(255, 234, 234, 250), Color
                        .argb(255, 74, 208, 204), Color
                        .argb(255, 105, 210, 249), Color
                        .argb(255, 203, 203, 203), Color.argb(255, 255, 255,
                        255), Color.argb(255, 105, 210, 249),
                Color.argb(255, 105, 210, 249));
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);

        gridView = (GridView) findViewById(IdRes.content_view);
        lineChartView = (LineChartView) findViewById(IdRes.line_chart_view);
        avatar = (CircularImage) findViewById(IdRes.headimg);
        nameText = (TextView) findViewById(IdRes.nameTextView);
        amountText = (TextView) findViewById(IdRes.jineTextView);
        orderCountText = (TextView) findViewById(IdRes.dingdanTextView);
    }


    public final void requestReport() {

        // Sends the requester's default parameters, tagged 1.
        presenter.postJson(ApiUrls.OPERATION_REPORT, presenter.buildDefaultParams(), true, 1);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onMessage(int code, String msg) {
        if (msg != null) {
            switch (code) {
                case 1:
                default: {
                    OperationReportBean operationReport = presenter.getGson().fromJson
                            (msg, new TypeToken<OperationReportBean>() {
                            }.getType());

                    // Concatenating with "" turns the value into text, so the CharSequence
                    // overload of setText is called. If the getter returns an int, this matters,
                    // because setText(int) would read the number as a resource id.
                    amountText.setText("" + operationReport.getIncome_today());
                    orderCountText.setText("" + operationReport.getOrder_today());
                    bindChart(operationReport.getIncome_week());
                    bindReport(operationReport);
                }
                break;
            }
        }
    }

    /**
     * Rebuilds the chart points from scratch, one per map entry, using the key as the label and
     * the value parsed as a float. Points follow the map's key iteration order. A null or
     * non-numeric value throws before setDataTotal runs.
     */
    public final void bindChart(Map<String, String> income_week) {
        chartData.clear();

        for (String key : income_week.keySet()) {
            System.out.println("key:" + key);
            System.out.println(income_week.get(key).toString());
            chartData.add(new PageViewData(0, Float.parseFloat(income_week.get(key).toString())
                    , key));
        }

        lineChartView.setDataTotal(chartData);
    }

    /**
     * Clears the tiles first so a repeated response does not add duplicates, then adds seven tiles
     * in a fixed order. Each tile has a string-resource title, an icon and a value turned into
     * text. Today's income appears here as well as in amountText.
     */
    public final void bindReport(OperationReportBean report) {
        columns.clear();
        columns.add(new BusinessColumnBeans("", getString(StringRes.app_string_314),
                DrawableRes.yunyingbaobiao1,
                "" + report.getBrowse_product_today
                        ()));

        columns.add(new BusinessColumnBeans("", getString(StringRes.app_string_315),
                DrawableRes.yunyingbaobiao2, ""
                + report
                .getFavorite_today()));

        columns.add(new BusinessColumnBeans("", getString(StringRes.app_string_316),
                DrawableRes.yunyingbaobiao3, ""
                + report
                .getCart_today()));

        columns.add(new BusinessColumnBeans("", getString(StringRes.app_string_317),
                DrawableRes.yunyingbaobiao5, ""
                + report
                .getWait_pay()));

        columns.add(new BusinessColumnBeans("", getString(StringRes.app_string_318),
                DrawableRes.yunyingbaobiao6, ""
                + report
                .getWait_send()));

        columns.add(new BusinessColumnBeans("", getString(StringRes.app_string_319),
                DrawableRes
                        .yunyingbaobiao7, "" + report
                .getIncome_yestoday()));

        columns.add(new BusinessColumnBeans("", getString(StringRes.app_string_320),
                DrawableRes
                        .yunyingbaobiao8, "" + report
                .getIncome_today()));
        adapter.notifyDataSetChanged();
    }
}
