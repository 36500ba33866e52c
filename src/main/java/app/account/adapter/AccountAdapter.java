/*
 * Feeds a list view with one row per stored account, showing its login name and icon with a delete
 * button. The constructor keeps the list, context and presenter. getView recycles row views
 * through a ViewHolder stored as the view tag, binds the account at that position, and sends
 * delete taps to the presenter with that account. The list is held by reference, so row count and
 * contents follow whatever the caller puts in it.
 */
package app.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.base.view.RoundImageView;
import com.quanovio.app.lg4e.entity.Account;
import com.zalralia.app.R;

import app.login.presenter.LoginPresenter;
import app.util.LogUtil;
import app.util.ImageLoader;

import java.util.List;

public class AccountAdapter extends BaseAdapter {
    public List<Account> accounts;
    public LayoutInflater inflater;    //布局装载器对象
    public Context context;
    public LoginPresenter presenter;

    public AccountAdapter(List<Account> accounts, Context context, LoginPresenter presenter) {
        this.accounts = accounts;
        this.context = context;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered. Its holder is cached as the
        // tag, so later binds skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.account, null);

            holder.deleteButton = (ImageView) convertView.findViewById(R.id.wx_account_list_item_account_del);
            holder.avatar = (RoundImageView)convertView.findViewById(R.id.wx_account_list_item_ico);
            holder.nameText = (TextView)convertView.findViewById(R.id.wx_account_list_item_account);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        LogUtil.logError("AccountAdapter","==============");
        Account account = (Account) getItem(position);
        // The listener is set again on every bind, so a recycled row deletes the account it
        // currently shows, not the one it was first built for.
        holder.deleteButton.setOnClickListener(v -> {
            LogUtil.logError("AccountAdapter","==============");
            presenter.deleteAccount(account);
        });
        holder.nameText.setText(account.loginUser);
        ImageLoader.loadImage(context, account.ico, holder.avatar);
        return convertView;
    }

    // 优化item
    public static class ViewHolder {
        public ImageView deleteButton;
        public RoundImageView avatar;
        public TextView nameText;
    }
}
