/*
 * Wraps a dimmed Dialog with title, message, OK and cancel views. OK calls the ConfirmListener and
 * does not dismiss the dialog itself. Cancel and a touch outside dismiss it.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalralia.app.R;

public class InfoDialog2 {
	public Dialog dialog;
	public TextView okView;
	public TextView cancelView;
	public TextView titleView;
	public TextView messageView;
	public ConfirmListener listener;

	public InfoDialog2(Context context, String title, String message) {
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_info, null);
		titleView = (TextView) v.findViewById(R.id.info_title);
		messageView = (TextView) v.findViewById(R.id.info_message);
		okView = (TextView) v.findViewById(R.id.info_ok);
		cancelView = (TextView) v.findViewById(R.id.info_cancel);

		titleView.setText(title);
		messageView.setText(message);

		dialog = new Dialog(context, R.style.dialogDim);
		dialog.setContentView(v);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
		// listener is read at click time, so setListener may come after construction. It must be
		// set before the user taps OK.
		okView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onConfirm();
			}
		});
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only dismisses; the listener hears nothing.
				dismiss();
			}
		});
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
		}
	}

	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public interface ConfirmListener {
		void onConfirm();
	}
}
