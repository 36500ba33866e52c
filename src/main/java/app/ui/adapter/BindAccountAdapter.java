/*
 * Lists account bindings such as mobile, email, weixin and qq, showing for each its name, the
 * bound target or a placeholder, a type logo and an action button whose text depends on type and
 * status. A click does not bind anything itself; it passes the type and an action code to the
 * BindAction supplied by the caller.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.my.BindAccount;
import com.quanovio.app.pojo.BindStatus;
import com.zalralia.app.R;

import app.util.ImageLoader;

import java.util.List;

public class BindAccountAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Receives every button click with the row's type and an action code.
	 */
	private BindAccount.BindAction listener;
	private List<BindStatus> statuses;
	
	public BindAccountAdapter(Context context, List<BindStatus> statuses, BindAccount.BindAction listener) {
		this.context = context;
		this.statuses = statuses;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return statuses.size();
	}

	@Override
	public Object getItem(int position) {
		return statuses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BindAccountViewHolder holder;
		
		if (convertView == null) {
			holder = new BindAccountViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.bind_account_item, parent, false);
			holder.setLogo((ImageView) convertView.findViewById(R.id.logo));
			holder.setTitle((TextView) convertView.findViewById(R.id.title));
			holder.setBindStatus((TextView) convertView.findViewById(R.id.bind_status));
			holder.setBindButton((TextView) convertView.findViewById(R.id.bind));
			convertView.setTag(holder);
		} else {
			holder = (BindAccountViewHolder) convertView.getTag();
		}
		
		// The type and status are final so the click lambda below captures this row's values; type
		// must not be null, since it is compared with equals.
		final String type = statuses.get(position).type;
		final int status = statuses.get(position).status;
		String name = statuses.get(position).name;
		String target = statuses.get(position).target;

		holder.getTitle().setText(name);

		// A status of 1 marks a bound account: its target is shown, while any other status shows
		// the placeholder text.
		if (status == 1) {
			holder.getBindStatus().setText(target);
		} else {
			holder.getBindStatus().setText(context.getString(R.string.bind_null_text));
		}

		if (status == 1) {
			if (type.equals("email")) {
				holder.getBindButton().setText(context.getString(R.string.register_bind_btn_text));
			} else {
				holder.getBindButton().setText(context.getString(R.string.un_bind_btn_text));
			}
		} else {
			holder.getBindButton().setText(context.getString(R.string.bind_btn_text));
		}

		// This block runs after the general button text is set, so for mobile it overrides it,
		// e.g. a bound mobile ends with the change-mobile text instead of the unbind text.
		if (type.equals("mobile")) {
			ImageLoader.loadResource(context, R.mipmap.dianhua, holder.getLogo());
			if (status == 1) {
				holder.getBindButton().setText(context.getString(R.string.change_mobile_btn_text));
			} else {
				holder.getBindButton().setText(context.getString(R.string.bind_btn_text));
			}
		}
		if (type.equals("weixin")) {
			ImageLoader.loadResource(context, R.mipmap.weixin, holder.getLogo());
		}
		if (type.equals("qq")) {
			ImageLoader.loadResource(context, R.drawable.invite_qq, holder.getLogo());
		}
		if (type.equals("email")) {
			ImageLoader.loadResource(context, R.mipmap.invite_email, holder.getLogo());
		}

		// A bound mobile or email sends action code 3; every other case sends the status as is,
		// e.g. a bound weixin gives onBind("weixin", 1) and an email with status 0 gives
		// onBind("email", 0).
		holder.getBindButton().setOnClickListener(v -> {
			if (status == 1 && (type.equals("mobile") || type.equals("email"))) {
				listener.onBind(type, 3);
			} else {
				listener.onBind(type, status);
			}
		});

		return convertView;
	}
	
	private class BindAccountViewHolder {
		private ImageView logo;
		private TextView title;
		private TextView bindStatus;
		private TextView bindButton;
		
		public ImageView getLogo() {
			return logo;
		}
		public void setLogo(ImageView logo) {
			this.logo = logo;
		}
		public TextView getTitle() {
			return title;
		}
		public void setTitle(TextView title) {
			this.title = title;
		}
		public TextView getBindStatus() {
			return bindStatus;
		}
		public void setBindStatus(TextView bindStatus) {
			this.bindStatus = bindStatus;
		}
		public TextView getBindButton() {
			return bindButton;
		}
		public void setBindButton(TextView bindButton) {
			this.bindButton = bindButton;
		}
	}
}
