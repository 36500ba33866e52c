/*
 * Shows a list of BankCard.Card entries as rows with bank name, holder name, a masked card number,
 * a bank image loaded from its URL and a marker on the default card. An editable flag, switched by
 * setEditable, reveals a per-row panel whose set-default and delete buttons call the listener from
 * setListener with the row position. Because setEditable calls notifyDataSetChanged, the visible
 * rows rebind with the panel shown or hidden. The listener must be set before the panel can be
 * tapped.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback3.ItemActionListener;
import app.util.ImageLoader;
import com.quanovio.app.pojo.BankCard;
import com.zalralia.app.R;

import java.util.List;

public class BankCardAdapter2 extends BaseAdapter {
    private Context context;
    private List<BankCard.Card> cards;
    private ItemActionListener listener;
    /**
     * Read on every bind and changed only through setEditable; false by default, so the edit panel
     * starts hidden.
     */
    private boolean editable;

    public BankCardAdapter2(Context context, List<BankCard.Card> cards) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BankCardHolder holder;
        if (convertView == null) {
            holder = new BankCardHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.bindbank_item, parent, false);
            holder.bankNameView = (TextView) convertView.findViewById(R.id.bankname);
            holder.bankUserView = (TextView) convertView.findViewById(R.id.bankuser);
            holder.bankCardView = (TextView) convertView.findViewById(R.id.bankcard);
            holder.bankImageView = (ImageView) convertView.findViewById(R.id.bankimg);
            holder.editLayout = (LinearLayout) convertView.findViewById(R.id.edit);
            holder.setDefaultView = (TextView) convertView.findViewById(R.id.setdefault);
            holder.deleteView = (TextView) convertView.findViewById(R.id.delete);
            holder.defaultMarkView = (ImageView) convertView.findViewById(R.id.morenimg);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored as its tag, so the marker and panel
            // visibility below are set on each bind to clear whatever the row's previous card
            // left.
            holder = (BankCardHolder) convertView.getTag();

        }
        // Only the exact string "1" marks the default card; any other value, including null, hides
        // the marker.
        if ("1".equals(cards.get(position).getIs_default()))
            holder.defaultMarkView.setVisibility(View.VISIBLE);
        else
            holder.defaultMarkView.setVisibility(View.GONE);
        if (editable) {//可编辑时显示编辑面板
            holder.editLayout.setVisibility(View.VISIBLE);
            // Set-default is reported as an item click and delete as an item delete.
            holder.setDefaultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemDelete(position);
                }
            });
        } else {
            holder.editLayout.setVisibility(View.GONE);
        }
        holder.bankNameView.setText(cards.get(position).getName());
        // Only the last four characters are kept: e.g. "6222021234567890" (length 16) gives
        // substring(12, 16) = "7890", shown as "**** **** **** 7890".
        if (cards.get(position).getBankcard() != null && cards.get(position).getBankcard().length() > 4) {
            holder.bankCardView.setText("**** **** **** " + cards.get(position).getBankcard()
                    .substring(cards.get(position).getBankcard().length() - 4, cards.get(position).getBankcard().length()));
        } else {
            // Numbers of four characters or fewer are shown whole after the mask, e.g. "123"
            // becomes "**** **** **** 123".
            holder.bankCardView.setText("**** **** **** " + cards.get(position).getBankcard());
        }
        holder.bankUserView.setText(cards.get(position).getBankuser());
        String imgString = cards.get(position).getImage();
        // The image string is passed straight to ImageLoader with this row's view as the target.
        ImageLoader.loadBitmapDisplay(context, imgString, holder.bankImageView);
        return convertView;
    }

    class BankCardHolder {
        TextView bankNameView;
        TextView bankUserView;
        TextView bankCardView;
        ImageView bankImageView;
        LinearLayout editLayout;
        TextView setDefaultView;
        TextView deleteView;
        ImageView defaultMarkView;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Storing the flag alone would not redraw anything; the notify makes the list rebind so the
     * panels appear or disappear.
     */
    public void setEditable(boolean edit) {
        this.editable = edit;
        notifyDataSetChanged();
    }
}
