package com.quanovio.app.my;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalralia.app.R;

/**
 * Customer service screen opened from the Me menu ("service"); the "my" area owns its content.
 */
public class CustomerService extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.kefu_title);
        setContentView(text);
    }
}
