/*
 * Builds one rating row per product id from the intent and, on submit, gathers every row into one
 * Evaluation for the order. Rows and productIds share index order, so row i is always sent under
 * productIds.get(i). The first row that fails a check stops the whole submit with a toast, and
 * nothing is sent. While the request runs, the base loading dialog is shown.
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.pojo.Evaluation;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import java.util.ArrayList;
import java.util.List;

import app.api2.OrderRepository;

/**
 * Rates the products of one order: a score and a comment per order line, sent together through
 * OrderService.submitEvaluation. The order list opens it with the order id and the lines' ids, and
 * reloads when it ends with RESULT_OK.
 */
public class Evaluate extends BaseActivity {
    public static final String ORDER_ID_KEY = "orderId";
    public static final String PRODUCT_IDS_KEY = "productIds";

    public String orderId;
    public ArrayList<String> productIds;
    public LinearLayout productList;
    public List<View> rows = new ArrayList<>();
    public OrderRepository orderService = OrderRepository.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_evaluate);
    }

    @Override
    public void initViews() {
        orderId = getIntent().getStringExtra(ORDER_ID_KEY);
        productIds = getIntent().getStringArrayListExtra(PRODUCT_IDS_KEY);
        // A missing list gives an empty form: there are no rows, and submit sends an evaluation
        // with an empty eva_exts.
        if (productIds == null) {
            productIds = new ArrayList<>();
        }
        ((TitleBarView) findViewById(R.id.title_bar)).setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        productList = findViewById(R.id.product_list);
        for (int i = 0; i < productIds.size(); i++) {
            View row = LayoutInflater.from(this).inflate(R.layout.evaluate_product_item, productList, false);
            ((TextView) row.findViewById(R.id.product_name)).setText(getString(R.string.evaluate_product_n, i + 1));
            productList.addView(row);
            rows.add(row);
        }
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    public void submit() {
        Evaluation evaluation = new Evaluation();
        evaluation.id = orderId;
        evaluation.eva_exts = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Evaluation.Item item = new Evaluation.Item();
            item.id = productIds.get(i);
            // The rating is truncated to an int, so 3.5 stars sends 3, and 0.5 stars becomes 0 and
            // is rejected below.
            item.score = (int) ((RatingBar) rows.get(i).findViewById(R.id.rating)).getRating();
            // Trimmed, so a comment made only of spaces counts as empty.
            item.content = ((EditText) rows.get(i).findViewById(R.id.content)).getText().toString().trim();
            if (item.score < 1) {
                showToast(getString(R.string.evaluate_score_missing));
                return;
            }
            if (TextUtils.isEmpty(item.content)) {
                showToast(getString(R.string.evaluate_content_missing));
                return;
            }
            evaluation.eva_exts.add(item);
        }
        loadingDialog.show();
        // The callback hides the dialog first on every outcome, including a null result; anything
        // but success goes to handleResult and the screen stays open.
        orderService.submitEvaluation(evaluation, result -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                showToast(getString(R.string.evaluate_success));
                setResult(RESULT_OK);
                finish();
            } else {
                handleResult(result);
            }
        });
    }
}
