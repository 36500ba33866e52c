package com.quanovio.app.my.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalralia.app.R;

/**
 * Settings screen opened from the Me page (lin_set); the "my" area owns its content.
 */
public class MySettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.me_settings);
        setContentView(text);
    }
}
