/*
 * Bottom-anchored dialog whose content is a vertical list of text rows built at run time with
 * addItem. A tap on a row dismisses the dialog and then passes the row's id as the which argument
 * to the listener set through setOnItemClickListener.
 */
package app.widget.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A menu of text rows shown at the bottom of the screen; a tap reports the row's id and closes it. */
public class BottomMenuDialog extends Dialog {

    /**
     * White vertical container holding the rows in the order addItem was called.
     */
    private final LinearLayout menu;
    /**
     * Row ids in the order the rows were added.
     */
    private final List<Integer> ids = new ArrayList<>();
    /**
     * Read at tap time, so it may be set before or after the rows are added; null means taps only
     * close the dialog.
     */
    private DialogInterface.OnClickListener listener;

    public BottomMenuDialog(Context context, int theme) {
        super(context, theme);
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        setContentView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            // The window spans the full width, is only as tall as its rows and sits on the bottom
            // edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnItemClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    public void addItem(final int id, String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        // 14 dp converted to pixels with the display density, e.g. 42 px at density 3, used on all
        // four sides.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(v -> {
            // The dialog is dismissed first, then the listener is told, skipped when none is set.
            dismiss();
            if (listener != null) listener.onClick(this, id);
        });
        ids.add(id);
        menu.addView(row);
    }
}
