/*
 * Binds a list of bank cards to rows showing the card's image, bank name and card number, reusing
 * recycled rows through a holder kept as the view's tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.pojo.BankCard;
import com.zalralia.app.R;

import app.util.ImageLoader;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Held by reference; getCount and getView read it directly, so changes the caller makes show
	 * after notifyDataSetChanged.
	 */
	private List<BankCard.Card> cards;

	public BankCardAdapter(Context context, List<BankCard.Card> cards) {
		this.cards = cards;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the card, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCardViewHolder holder;
		
		// Inflating and looking up the three child views happens only when no recycled row is
		// given; otherwise the cached holder is reused.
		if (convertView == null) {
			holder = new BankCardViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.yinhangka_item, parent, false);
			holder.setIcon((ImageView) convertView.findViewById(R.id.img));
			holder.setBankName((TextView) convertView.findViewById(R.id.bankname));
			holder.setCardNo((TextView) convertView.findViewById(R.id.cardno));
			convertView.setTag(holder);
		} else {
			holder = (BankCardViewHolder) convertView.getTag();
		}
		
		String avatar = cards.get(position).getImage();
		// The image address is passed to ImageLoader on every bind, including for recycled rows.
		ImageLoader.loadBitmapDisplay(context, avatar, holder.getIcon());
		holder.getBankName().setText(cards.get(position).getName());
		holder.getCardNo().setText(cards.get(position).getBankcard());

		return convertView;
	}
	
	private class BankCardViewHolder {
		
		private ImageView icon;
		private TextView bankName;
		private TextView cardNo;
		
		public ImageView getIcon() {
			return icon;
		}
		public void setIcon(ImageView icon) {
			this.icon = icon;
		}
		public TextView getBankName() {
			return bankName;
		}
		public void setBankName(TextView bankName) {
			this.bankName = bankName;
		}
		public TextView getCardNo() {
			return cardNo;
		}
		public void setCardNo(TextView cardNo) {
			this.cardNo = cardNo;
		}
	}
}
