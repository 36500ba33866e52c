/*
 * Builds its single TextView in code rather than from a layout, fills it from the C extra and
 * turns any web addresses in the text into links.
 */
package com.quanovio.app.base.share.qr;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a scanned code that is neither an app link nor a web address: its plain text (extra C),
 * selectable, with any links in it made tappable.
 */
public class QrResultActivity extends AppCompatActivity {
    public static final String C = "qr_content";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // 16dp converted to pixels; for example, a density of 2.0 gives 32px on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextIsSelectable(true);
        text.setText(getIntent().getStringExtra(C));
        Linkify.addLinks(text, Linkify.WEB_URLS);
        // Linkify only adds URL spans; this movement method is what makes a tap on a span open it.
        // If the extra is missing, the view is left empty.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        setContentView(text);
    }
}
