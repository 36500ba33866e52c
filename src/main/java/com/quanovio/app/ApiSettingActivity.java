/*
 * Debug screen that loads the current ApiConfig values for app id, IM host, port and upload URL
 * into editable fields and writes all four back when the exit button is tapped. When zdyClose is
 * checked it also sets debug off. It then posts a WelcomeLauncher and finishes, so the app
 * restarts from the welcome screen with the new values.
 */
package com.quanovio.app;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.quanovio.app.base.base.BaseActivity;
import com.zalralia.app.R;

import app.core.WelcomeLauncher;
import app.util.ApiConfig;
import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Debug settings: app id and the IM host, port and upload URL. Saving restarts the welcome screen;
 * "close" also turns debug mode off.
 */
public class ApiSettingActivity extends BaseActivity {

    @BindView(R.id.appid)
    public EditText appid;
    @BindView(R.id.zdyClose)
    public RadioButton zdyClose;
    @BindView(R.id.im_ip)
    public EditText imIp;
    @BindView(R.id.im_duankou)
    public EditText imDuankou;
    @BindView(R.id.im_oss)
    public EditText imOss;
    @BindView(R.id.exit)
    public Button exit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_setting);
        ButterKnife.bind(this);
        appid.setText(ApiConfig.getAppId());
        imIp.setText(ApiConfig.getImIp());
        // The port is shown through String.valueOf and saved back as the raw field text, so
        // setImportValue receives a string that may be empty or non-numeric.
        imDuankou.setText(String.valueOf(ApiConfig.getImportValue()));
        imOss.setText(ApiConfig.getImOssUploadUrl());
        exit.setOnClickListener(v -> {
            ApiConfig.setAppId(appid.getText().toString());
            ApiConfig.setImIp(imIp.getText().toString());
            ApiConfig.setImportValue(imDuankou.getText().toString());
            ApiConfig.setImOssUrl(imOss.getText().toString());
            // Leaving zdyClose unchecked keeps the current debug setting as it is.
            if (zdyClose.isChecked()) {
                ApiConfig.setDebug(false);
            }
            // The handler belongs to the main thread of this click, so the launcher runs after
            // this listener returns and finish has been called.
            new Handler().post(new WelcomeLauncher(this));
            finish();
        });
    }
}
