/*
 * The adapter holds one draft per product. When a row asks for images, the activity remembers that
 * row's callback and limit, opens the album picker, and hands back the chosen paths in
 * onActivityResult. submit collects the non-blank drafts and stores all their images in one batch.
 * It then splits the stored addresses back to rows in the same order and counts before sending.
 * Only one pick can be pending, since a new request overwrites the saved callback.
 */
package com.quanovio.app.my.reevaluate;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.reevaluate.adapter.ReEvaluationAdapter;
import com.quanovio.app.pojo.Order;
import com.quanovio.app.pojo.ReEvaluationData;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import java.util.ArrayList;
import java.util.List;

import app.api2.OrderRepository;
import app.base.common.util.upload.UploadListener;
import app.common.core.media.picker.ImagePicker;
import app.util.ImageStore;

/**
 * Follow-up review of products already rated: a text and up to three images per product row
 * (ReEvaluationAdapter), sent through OrderService.submitReEvaluation. Rows left empty are not
 * sent. Ends with RESULT_OK so the order list reloads.
 */
public class ReEvaluationActivity extends BaseActivity {
    public static final String orderProductsKey = "orderProducts";
    public static final int REQUEST_PICK = 1;

    public ArrayList<Order.OrderProduct> products;
    public ReEvaluationAdapter adapter;
    /**
     * The waiting row's callback; it is cleared once results are delivered, and results that
     * arrive while it is null are ignored.
     */
    public ReEvaluationAdapter.OnImagesPickedListener pendingPick;
    public int pendingMax;
    public OrderRepository orderService = OrderRepository.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_re_evaluation);
    }

    @Override
    public void initViews() {
        // A missing extra leaves an empty list, so the screen still opens and submit reports that
        // there is nothing to send.
        products = getIntent().getParcelableArrayListExtra(orderProductsKey);
        if (products == null) {
            products = new ArrayList<>();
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
        adapter = new ReEvaluationAdapter(this, products);
        adapter.setListener((position, maxCount, listener) -> {
            pendingPick = listener;
            pendingMax = maxCount;
            ImagePicker.with(this).pickFromAlbum(REQUEST_PICK, maxCount);
        });
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || pendingPick == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // Several selected items arrive as ClipData, while a single one may come only through
        // getData, so both are checked.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = ImagePicker.getPath(uri);
            // Unresolvable URIs are dropped and the list is cut at pendingMax: picking 5 with a
            // limit of 3 keeps the first 3 that resolve.
            if (path != null && paths.size() < pendingMax) {
                paths.add(path);
            }
        }
        // onPicked receives an empty list when nothing resolved.
        pendingPick.onPicked(paths);
        pendingPick = null;
    }

    public void submit() {
        final List<ReEvaluationData.ReEvluateItem> items = new ArrayList<>();
        final List<List<String>> images = new ArrayList<>();
        List<String> allImages = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            // Drafts are matched to products by index, so getDrafts must line up with products.
            ReEvaluationAdapter.Draft draft = adapter.getDrafts().get(i);
            // A row whose text is null, empty or only spaces is skipped even if it has images.
            if (draft == null || TextUtils.isEmpty(draft.text == null ? null : draft.text.trim())) {
                continue;
            }
            ReEvaluationData.ReEvluateItem item = new ReEvaluationData.ReEvluateItem();
            item.eval_id = products.get(i).id;
            item.zhui_content = draft.text.trim();
            // Stays empty until the upload fills it, so a row without images sends an empty
            // string.
            item.zhui_img = "";
            items.add(item);
            // images keeps each row's own list, and allImages holds the same paths flattened in
            // row order; onComplete relies on that order to split the results.
            images.add(draft.images);
            allImages.addAll(draft.images);
        }
        if (items.isEmpty()) {
            showToast(getString(R.string.re_evaluate_empty));
            return;
        }
        loadingDialog.show();
        // With no images there is no upload step, and the request goes out at once.
        if (allImages.isEmpty()) {
            send(items);
            return;
        }
        ImageStore.compressList(this, "evaluate", allImages, new UploadListener() {
            @Override
            public void onComplete(List<String> stored) {
                int next = 0;
                for (int i = 0; i < items.size(); i++) {
                    List<String> own = new ArrayList<>();
                    // Addresses are handed out in order: rows with 2, 0 and 1 images take stored 0
                    // and 1, none, and stored 2. If fewer come back than were sent, later rows get
                    // fewer or none.
                    for (int j = 0; j < images.get(i).size() && next < stored.size(); j++) {
                        own.add(stored.get(next++));
                    }
                    // Joined with commas; an empty list gives an empty string.
                    items.get(i).zhui_img = TextUtils.join(",", own);
                }
                send(items);
            }

            @Override
            public void onFailed() {
                // Only the dialog closes here, and the drafts stay in place for another try.
                super.onFailed();
                loadingDialog.dismiss();
            }
        });
    }

    public void send(List<ReEvaluationData.ReEvluateItem> items) {
        ReEvaluationData data = new ReEvaluationData();
        data.eva_exts = items;
        orderService.submitReEvaluation(data, result -> {
            loadingDialog.dismiss();
            // A null or unsuccessful result goes to handleResult and the screen stays open.
            if (result != null && result.isSuccess()) {
                showToast(getString(R.string.re_evaluate_success));
                setResult(RESULT_OK);
                finish();
            } else {
                handleResult(result);
            }
        });
    }
}
