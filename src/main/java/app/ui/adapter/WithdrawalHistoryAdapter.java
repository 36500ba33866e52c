/*
 * Renders withdrawal records as rows with wallet name, masked bank info, request time, status icon
 * and word, amounts, and the reviewer's remark and time. The record's status, an index from 0 to
 * 3, picks the icon and word from two parallel arrays and decides which panels show: the cancel
 * panel only for 0, the review panel for 1 and 2, neither for 3. Pressing cancel opens a
 * confirmation dialog whose WithdrawalCallback, on yes, forwards the record to the
 * HistoryActionListener set by the caller; the adapter itself never changes the list.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.my.beans.WithdrawalsInfo;
import com.zalralia.app.R;

import app.common.ui.dialog.AlertDialog2;
import app.util.DateFormats;
import app.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class WithdrawalHistoryAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Held by reference; getCount, getItem and getView read it on every call.
	 */
	private List<WithdrawalsInfo.History> histories;
	
	// 按提现状态取图标
	private int[] statusIcons = new int[]{
			R.mipmap.shenhe,
			R.mipmap.shenhetongguo,
			R.mipmap.shenheweitongguo,
			R.mipmap.shenheweitongguo,
	};
	// The status word of each status, in the order of statusIcons.
	private int[] statusTexts = new int[]{
			R.string.wallet_request_none,
			R.string.wallet_request_pass,
			R.string.wallet_request_object,
			R.string.withdraw_tab_cancelled,
	};
	
	public WithdrawalHistoryAdapter(Context context, List<WithdrawalsInfo.History> histories) {
		new SimpleDateFormat("yyyy-MM-dd HH:mm");
		this.histories = histories;
		this.context = context;
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder;
		
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// holder from their tag.
		if (convertView == null) {
			holder = new HistoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.withdrawals_history_item, parent, false);
			holder.setWallet((TextView) convertView.findViewById(R.id.wallet));
			holder.setCancelBtn((Button) convertView.findViewById(R.id.cancelBtn));
			holder.setCancelLayout((LinearLayout) convertView.findViewById(R.id.cancelLayout));
			holder.setLlItem((LinearLayout) convertView.findViewById(R.id.ll_itme));
			holder.setBankInfo((TextView) convertView.findViewById(R.id.bankinfo));
			holder.setStatusImg((TextView) convertView.findViewById(R.id.statusImg));
			holder.setWTime((TextView) convertView.findViewById(R.id.w_time));
			holder.setReceive((TextView) convertView.findViewById(R.id.receive));
			holder.setNumber((TextView) convertView.findViewById(R.id.number));
			holder.setPoundage((TextView) convertView.findViewById(R.id.poundage));
			holder.setRemark((TextView) convertView.findViewById(R.id.remark));
			holder.setCRemark((TextView) convertView.findViewById(R.id.c_remark));
			holder.setShenheLayout(convertView.findViewById(R.id.shenheLayout));
			holder.setCTime((TextView) convertView.findViewById(R.id.c_time));
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		
		WithdrawalsInfo.History history = histories.get(position);
		
		// Only a non-null entry is bound; for a null one the row is returned without touching its
		// views.
		if (history != null) {
			String name = histories.get(position).name;
			String bankcard = histories.get(position).bankcard;
			// Only the last four characters of a longer card number are kept, e.g.
			// "0000111122223333" becomes "3333"; null, or a value of four or fewer characters,
			// passes through unchanged.
			if (bankcard != null && bankcard.length() > 4) {
				bankcard = bankcard.substring(bankcard.length() - 4, bankcard.length());
			}
			holder.getWallet().setText(history.wallet_name);
			holder.getBankInfo().setText(String.format(context.getString(R.string.withdraws_bank_info), name, bankcard));
			// w_time is multiplied by 1000L before formatting, so the product is a long; e.g. 1700
			// becomes 1700000.
			holder.getWTime().setText(DateFormats.formatShortDateTime(history.w_time * 1000L));
			// status indexes both parallel arrays, so it must be 0 to 3; any other value throws
			// ArrayIndexOutOfBoundsException. For status 2 the row gets the third icon and the
			// third word.
			holder.getStatusImg().setCompoundDrawablesWithIntrinsicBounds(statusIcons[history.status], 0, 0, 0);
			holder.getStatusImg().setText(statusTexts[history.status]);

			// Amounts are concatenated as they are after the ¥ sign, with no rounding or grouping.
			holder.getReceive().setText("¥" + history.receive);
			holder.getNumber().setText("¥" + history.number);
			holder.getPoundage().setText("¥" + history.poundage);
			holder.getRemark().setText(history.remark);

			String c_remark = history.c_remark;
			// An empty or null remark clears the text, so a recycled row does not keep the
			// previous record's remark.
			if (!TextUtils.isEmpty(c_remark)) {
				holder.getCRemark().setText(String.format(context.getString(R.string.wallet_withdrawals_remark), c_remark));
			} else {
				holder.getCRemark().setText("");
			}
			// c_time is turned into a string by concatenation with "" before formatting; the line
			// stays empty when c_time is 0 or the formatted text is empty.
			String c_time = DensityUtil.formatTime(history.c_time + "");
			if (TextUtils.isEmpty(c_time) || history.c_time == 0L) {
				holder.getCTime().setText("");
			} else {
				holder.getCTime().setText(String.format(context.getString(R.string.wallet_withdrawals_time), c_time));
			}

			// Hidden on every bind first, so a recycled row that showed a remark loses it unless
			// the branch below is for status 2.
			holder.getCRemark().setVisibility(View.GONE);

			// 状态为0时才显示取消按钮
			if (history.status == 0) {
				holder.getCancelLayout().setVisibility(View.VISIBLE);
				holder.getShenheLayout().setVisibility(View.GONE);
				// A new listener is set on each bind and captures this row's record, so a recycled
				// button acts for the record it now shows.
				holder.getCancelBtn().setOnClickListener(v -> {
					AlertDialog2 alert = new AlertDialog2(context, context.getString(R.string.cancel_withdraws_order_alert));
					alert.setListener(new WithdrawalCallback(history, alert));
					alert.show();
				});
			} else if (history.status == 3) {
				holder.getShenheLayout().setVisibility(View.GONE);
				holder.getCancelLayout().setVisibility(View.GONE);
			} else {
				// Statuses 1 and 2 show the review panel; only 2 also shows the reviewer remark.
				holder.getCancelLayout().setVisibility(View.GONE);
				holder.getShenheLayout().setVisibility(View.VISIBLE);
				if (history.status == 2) {
					holder.getCRemark().setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}
	
	private class HistoryViewHolder {
		
		private TextView wallet;
		private Button cancelBtn;
		private LinearLayout ll_item;
		private LinearLayout cancelLayout;
		private TextView bankInfo;
		private TextView statusImg;
		private TextView wTime;
		private TextView receive;
		private TextView number;
		private TextView poundage;
		private TextView remark;
		private TextView cRemark;
		private TextView cTime;
		private View shenheLayout;
		
		public TextView getWallet() {
			return wallet;
		}

		public void setWallet(TextView wallet) {
			this.wallet = wallet;
		}

		public TextView getPoundage() {
			return poundage;
		}

		public void setPoundage(TextView poundage) {
			this.poundage = poundage;
		}

		public TextView getRemark() {
			return remark;
		}

		public void setRemark(TextView remark) {
			this.remark = remark;
		}

		public TextView getCRemark() {
			return cRemark;
		}

		public void setCRemark(TextView cRemark) {
			this.cRemark = cRemark;
		}

		public View getShenheLayout() {
			return shenheLayout;
		}

		public void setShenheLayout(View shenheLayout) {
			this.shenheLayout = shenheLayout;
		}

		public TextView getCTime() {
			return cTime;
		}

		public void setCTime(TextView cTime) {
			this.cTime = cTime;
		}

		public Button getCancelBtn() {
			return cancelBtn;
		}

		public void setCancelBtn(Button cancelBtn) {
			this.cancelBtn = cancelBtn;
		}

		public LinearLayout getCancelLayout() {
			return cancelLayout;
		}

		public void setCancelLayout(LinearLayout cancelLayout) {
			this.cancelLayout = cancelLayout;
		}

		public LinearLayout getLlItem() {
			return ll_item;
		}

		public void setLlItem(LinearLayout ll_item) {
			this.ll_item = ll_item;
		}

		public TextView getBankInfo() {
			return bankInfo;
		}

		public void setBankInfo(TextView bankInfo) {
			this.bankInfo = bankInfo;
		}

		public TextView getStatusImg() {
			return statusImg;
		}

		public void setStatusImg(TextView statusImg) {
			this.statusImg = statusImg;
		}

		public TextView getWTime() {
			return wTime;
		}

		public void setWTime(TextView wTime) {
			this.wTime = wTime;
		}

		public TextView getReceive() {
			return receive;
		}

		public void setReceive(TextView receive) {
			this.receive = receive;
		}

		public TextView getNumber() {
			return number;
		}

		public void setNumber(TextView number) {
			this.number = number;
		}
	}
	
	public interface HistoryActionListener {
		
		void onCancelRequest(WithdrawalsInfo.History history);
		
	}
	
	/**
	 * Optional; while null, confirming a cancel only closes the dialog.
	 */
	private HistoryActionListener listener;
	
	public void setListener(HistoryActionListener listener) {
		this.listener = listener;
	}

	/** The listener as WithdrawalCallback reads it. */
	public static HistoryActionListener getListener(WithdrawalHistoryAdapter adapter) {
		return adapter.listener;
	}

	/**
	 * Holds the record and dialog of one cancel press; onYes closes the dialog before calling the
	 * listener, and it reads the adapter's listener field at click time, so a setListener call
	 * made after binding still takes effect.
	 */
	private class WithdrawalCallback implements AlertDialog2.AlertListener {

		private WithdrawalsInfo.History history;
		private AlertDialog2 alert;

		public WithdrawalCallback(WithdrawalsInfo.History history, AlertDialog2 alert) {
			this.history = history;
			this.alert = alert;
		}

		@Override
		public void onYes() {
			alert.dismiss();
			if (listener != null) {
				listener.onCancelRequest(history);
			}
		}

		@Override
		public void onNo() {
			alert.dismiss();
		}
	}
}
