/*
 * Screen for entering a voucher code. The check button sends the trimmed code to
 * QuanMaInfoActivity, or shows a hint toast when the input is empty. The scan button opens a QR
 * code fragment, named by class, inside an empty content activity.
 */
package com.quanovio.app.my.checkquanma;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.zalralia.app.R;

/**
 * 核销券码
 */
public class CheckQuanMaActivity extends BaseActivity {
    @BindView(R.id.input_edit)
    public EditText mInputEdit;
    @BindView(R.id.saoyiso_btn)
    public TextView mSaoyisoBtn;

    @BindView(R.id.check_btn)
    public Button mCheckBtn;

    @Override
    public void initData() {
        mCheckBtn.setOnClickListener(v -> {
            String no = mInputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(no)) {
                showToast(R.string.quanma_input_hint);
            } else {
                Intent intent = new Intent(this, QuanMaInfoActivity.class);
                // The "ticket_no" key must match the extra that QuanMaInfoActivity.getIntentData
                // reads.
                intent.putExtra("ticket_no", no);
                startActivity(intent);
            }
        });

        mSaoyisoBtn.setOnClickListener(v -> {
            // The fragment is given as a class name string, so renaming or moving that class
            // breaks this call without a compile error.
            ActivityRouter.startEmptyContentActivity(this,"com.quanovio.app.im.ui.fragment.qrcode.QRCodeFragment");
        });
    }

    @Override
    public void initView(View convertView) {
        super.initView(convertView);
    }

    @Override
    public int getLayoutId(Bundle mIntent) {

        return R.layout.activity_checkquanma;
    }

}
