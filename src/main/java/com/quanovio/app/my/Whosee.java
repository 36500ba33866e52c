/*
 * Lets the user choose a post's visibility with a radio group and hands the choice back to the
 * caller. Modes 1 and 2 apply at once and clear any picked friends. Modes 3 and 4 are only held as
 * pending while FriendData opens. onActivityResult then either commits the pending mode with the
 * returned ids or re-checks the button of the mode still in force.
 */
package com.quanovio.app.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.res.IdRes;
import app.res.LayoutRes;

/**
 * Who may see a post: "pd" 1 public, 2 only me, 3 only the friends picked, 4 all but the
 * friends picked. For 3 and 4 the friends are picked in FriendData and returned in "data"
 * ("uid,uid"). Done returns RESULT_OK; back cancels.
 */
public class Whosee extends Activity {
    private int pd = 1;
    /**
     * The mode waiting for FriendData's answer. It is copied into pd only when ids come back, so a
     * cancelled pick leaves pd unchanged.
     */
    private int pendingPd = 1;
    private String data = "";
    private TextView pickedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_whosee);
        pickedText = findViewById(IdRes.whosee_picked);
        RadioGroup group = findViewById(IdRes.whosee_group);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // A checked id that matches no button keeps the current mode.
            int mode = pd;
            if (checkedId == IdRes.whosee_public) {
                mode = 1;
            } else if (checkedId == IdRes.whosee_private) {
                mode = 2;
            } else if (checkedId == IdRes.whosee_some) {
                mode = 3;
            } else if (checkedId == IdRes.whosee_except) {
                mode = 4;
            }
            if (mode >= 3) {
                // Re-checking the mode already in force must not open the picker again; the cancel
                // path in onActivityResult does exactly this.
                if (mode != pd) {
                    pendingPd = mode;
                    startActivityForResult(new Intent(this, FriendData.class), 1);
                }
            } else {
                pd = mode;
                data = "";
                pickedText.setText("");
            }
        });
        findViewById(IdRes.whosee_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("pd", pd);
                intent.putExtra("data", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful answer that carries ids is committed. For example, pending mode 3 with
        // data "12,34" sets pd to 3 and shows a count of 2.
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null
                && intent.getStringExtra("data") != null) {
            pd = pendingPd;
            data = intent.getStringExtra("data");
            pickedText.setText(getString(com.zalralia.app.R.string.whosee_picked_count,
                    data.split(",").length));
        } else if (requestCode == 1) {
            // On a cancelled or empty answer, the radio is put back on pd. This fires the listener
            // again, which for mode 3 or 4 is stopped by the mode != pd test.
            RadioGroup group = findViewById(IdRes.whosee_group);
            group.check(pd == 1 ? IdRes.whosee_public : pd == 2 ? IdRes.whosee_private
                    : pd == 3 ? IdRes.whosee_some : IdRes.whosee_except);
        }
    }
}
