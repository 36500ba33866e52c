/*
 * Shows a non-cancellable, centered dialog that lists a VersionBean's change notes and reports
 * button taps to an UpdateListener as integer action codes. The constructor only stores the
 * context and version. onCreate inflates the layout, finds the views, wires the close and start
 * buttons, hides close for a forced update and fills the list from the tips string. Callers then
 * drive the dialog through showState and setProgress, which need onCreate to have run so the view
 * fields are set. setListener must be called before any tap, since each click handler calls the
 * listener directly.
 */
package app.update.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanovio.app.base.fragment.mall.model.VersionBean;

import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.update.ui.adapter.VersionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialog extends Dialog {

    /**
     * Receives the action codes: 0 from start before any showState call or from start in state 1,
     * 1 from close, and 2 from start in state 0.
     */
    public UpdateListener listener;
    public ListView changeList;
    public TextView statusText = null;
    public ProgressBar progressBar = null;
    public VersionBean version;
    /**
     * Used only to look up the button and status strings in showState and setProgress.
     */
    public Context context;
    public TextView closeButton;
    public TextView startButton;
    public VersionListAdapter adapter;

    public UpdateDialog(Context context, VersionBean version) {
        super(context, StyleRes.CommonDialog);
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        this.context = context;
        this.version = version;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.updata_dialog);

        closeButton = (TextView) findViewById(IdRes.close_dialog);
        startButton = (TextView) findViewById(IdRes.start_upload);
        progressBar = (ProgressBar) findViewById(IdRes.status_progressBar);
        statusText = (TextView) findViewById(IdRes.dialog_status_edittext);
        changeList = (ListView) findViewById(IdRes.change_list);
        // Back presses and outside taps do not close the dialog, so it closes only through the
        // close button or code the listener runs.
        setCancelable(false);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lpObj = getWindow().getAttributes();
        lpObj.alpha = 1.0f;
        getWindow().setAttributes(lpObj);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener hears action 1.
                dismiss();
                listener.onAction(1);
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showState replaces this handler, so code 0 from here comes only from a tap
                // before the first showState call.
                listener.onAction(0);
            }
        });

        // Only the value 1 hides close; any other value leaves it visible.
        if (version.getClient_force_update() == 1) {
            // 强制更新
            closeButton.setVisibility(View.GONE);
        }

        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(version.getClient_tips()) && version.getClient_tips().length() > 2) {
            // The first character is dropped and the rest is split on '#', so "#a#b" gives ["a",
            // "b"], and "#a#" gives ["a"] because String.split drops trailing empty pieces. Null
            // tips, empty tips and tips of two characters or fewer give an empty list.
            String[] change = version.getClient_tips().substring(1).split("#");
            for (int i = 0; i < change.length; i++) {
                list.add(change[i]);
            }

        }
        adapter = new VersionListAdapter(list);
        changeList.setAdapter(adapter);
    }


    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Each call with 0 or 1 replaces the start button's click listener. Any other state changes
     * nothing.
     */
    public void showState(int state) {
        if (state == 0) {
            changeList.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            startButton.setText(context.getString(StringRes.app_string_42));
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAction(2);
                }
            });
        }
        if (state == 1) {
            changeList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            startButton.setText(context.getString(StringRes.app_string_43));
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This hides the list and shows progress on the tap itself, while the label
                    // and listener stay as set for state 1.
                    changeList.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    listener.onAction(0);
                }
            });
        }
    }

    /**
     * tog is both the percent in the status text and the bar value, so 45 appends "45%" to the
     * resource text and sets the bar to 45. ProgressBar clamps values outside its range.
     */
    public void setProgress(int tog) {
        statusText.setText(context.getString(StringRes.app_string_41) + tog + "%");
        progressBar.setProgress(tog);
    }


    public interface UpdateListener {
        void onAction(int action);
    }
}
