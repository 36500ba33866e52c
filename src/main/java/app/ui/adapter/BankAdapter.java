/*
 * Adapts a list of Bank entries into rows with a name label and a radio button, checking the row
 * whose id equals the id passed to the constructor. Tapping either the label or the radio button
 * checks that row's button and reports its position to the ItemActionListener set through
 * setListener, so setListener must be called before any row is tapped. The list reference is kept
 * as given, not copied.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import app.callback3.ItemActionListener;
import app.util.LogUtil;
import com.quanovio.app.pojo.Bank;
import com.zalralia.app.R;

import java.util.List;

public class BankAdapter extends BaseAdapter {
	private List<Bank> banks;

	/**
	 * Id of the preselected bank; when null or empty, getView leaves each radio button's checked
	 * state as it is.
	 */
	private String selectedBankId;
	private Context context;
	public BankAdapter(Context context, List<Bank> banks,String id) {
		this.banks = banks;
		this.context = context;
		this.selectedBankId = id;
	}

	@Override
	public int getCount() {
		return banks.size();
	}

	@Override
	public Object getItem(int position) {
		return banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BankItemHolder holder;
		if (convertView == null) {
			holder = new BankItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.yinhangkaall_item,parent,false);
			holder.labelView = (TextView) convertView.findViewById(R.id.check);
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
			convertView.setTag(holder);
		}else
			holder = (BankItemHolder) convertView.getTag();
		// A new listener is attached on each bind so a recycled view reports the position it
		// currently shows, not the one it was first inflated for.
		holder.labelView.setOnClickListener(new BankCheckListener(holder.radioButton,position));
		holder.labelView.setText(banks.get(position).getName());
		if (!TextUtils.isEmpty(selectedBankId)){
			LogUtil.logInfo("log","positon"+banks.get(position).getId()+",bankid="+selectedBankId);
			// Matching uses equals on the bank's id, so a row is checked only on an exact string
			// match; e.g. selected id "3" checks only the bank whose getId() returns "3", and
			// every other row is unchecked.
			if (banks.get(position).getId().equals(selectedBankId))
				holder.radioButton.setChecked(true);
			else
				holder.radioButton.setChecked(false);
		}
		holder.radioButton.setOnClickListener(new BankCheckListener(holder.radioButton,position));
		return convertView;
	}

	private ItemActionListener listener;
	public void setListener(ItemActionListener listener){
		this.listener = listener;
	}
	class BankItemHolder{
		TextView labelView;
		RadioButton radioButton;
	}

	class BankCheckListener implements View.OnClickListener{
		private RadioButton radioButton;
		private int position;
		public BankCheckListener(RadioButton radioButton,int position){
			this.radioButton = radioButton;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Only this row's button is checked here; other rows change only when getView rebinds
			// them.
			radioButton.setChecked(true);
			listener.onItemClick(position);
		}
	}
}
