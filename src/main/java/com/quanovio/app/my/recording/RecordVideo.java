package com.quanovio.app.my.recording;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.res.IdRes;
import app.res.LayoutRes;

/**
 * The video recorder screen. Recording needs the camera, a device this build has no recorder
 * for: the screen says so and returns a cancelled result (no "path"), so callers keep their
 * "nothing recorded" path.
 */
public class RecordVideo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_record_video);
        findViewById(IdRes.record_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        setResult(RESULT_CANCELED);
    }
}
