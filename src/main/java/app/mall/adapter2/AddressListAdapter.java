/*
 * Shows a list of addresses as rows with name, mobile number and area with detail, using the view
 * holder pattern. The first bind of a row looks up its child views once and keeps them in the
 * row's tag, and recycled rows reuse them. The row whose id equals selectedId is drawn in red. The
 * divider and select layout appear only for the address whose is_default is 1.
 */
package app.mall.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.pojo.Address;

import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
	/**
	 * Held by reference, so changes the caller makes to this list show on the next getView, for
	 * example after notifyDataSetChanged.
	 */
	public List<Address> addresses;
	public Context context;
	/**
	 * Id of the address to highlight; null or empty highlights no row.
	 */
	public String selectedId;
	
	public AddressListAdapter(Context context, List<Address> addresses, 
			String selectedId) {
		this.addresses = addresses;
		this.context = context;
		this.selectedId = selectedId;
	}
	
	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		AddressViewHolder holder = null;
		if (convertView == null) {
			holder = new AddressViewHolder();
			// The parent is passed so its layout params apply, but attachToRoot is false because
			// the ListView adds the row itself.
			convertView = LayoutInflater.from(context).inflate(LayoutRes.choiceaddress_item, arg2, false);
			holder.setName((TextView) convertView.findViewById(IdRes.name)) ;
			holder.setMobile((TextView) convertView.findViewById(IdRes.mobile));
			holder.setArea((TextView) convertView.findViewById(IdRes.area));
			holder.setDivider(convertView.findViewById(IdRes.xian));
			holder.setSelectLayout((LinearLayout) convertView.findViewById(IdRes.xuanze));
			holder.setDefaultCheck((CheckBox) convertView.findViewById(IdRes.default_adrr));
			// The tag keeps the holder so a recycled row skips the findViewById calls.
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		Address address = addresses.get(position);

		holder.getName().setText(address.getName());
		holder.getMobile().setText(address.getMobile());
		// Area and detail are joined as area "(" detail ")", for example area "East" and detail
		// "No. 5" give "East(No. 5)".
		holder.getArea().setText(address.getArea() + "(" + address.getDetail() + ")");

		// The empty check runs first, so with no selection no id is compared; with a selection, an
		// address whose id is null throws here.
		if (!TextUtils.isEmpty(selectedId) && address.getId().equals(selectedId)) {
			holder.getName().setTextColor(Color.RED);
			holder.getMobile().setTextColor(Color.RED);
			holder.getArea().setTextColor(Color.RED);
	        holder.getDefaultCheck().setTextColor(Color.RED);
		} else {
			holder.getName().setTextColor(context.getResources().getColor(ColorRes.default_text_color));
			holder.getMobile().setTextColor(context.getResources().getColor(ColorRes.default_text_color));
			holder.getArea().setTextColor(context.getResources().getColor(ColorRes.default_text_color));
	        holder.getDefaultCheck().setTextColor(context.getResources().getColor(ColorRes.default_text_color));
		}
		
		// Only is_default equal to 1 shows these views; any other value hides them. Both branches
		// run so a recycled row does not keep an old state.
		if (address.getIs_default() == 1) {
			holder.getDivider().setVisibility(View.VISIBLE);
			holder.getSelectLayout().setVisibility(View.VISIBLE);
		} else {
			holder.getDivider().setVisibility(View.GONE);
			holder.getSelectLayout().setVisibility(View.GONE);
		}

		return convertView;
	}

	public class AddressViewHolder {
		public TextView name;			// 用户名
		public TextView mobile;		// 手机号
		public TextView area;			// 地址
		public View divider;			// 分隔符
		public LinearLayout selectLayout;     // 选择布局
		public CheckBox defaultCheck;   // 选择默认

		public TextView getName() {
			return name;
		}
		public TextView getMobile() {
			return mobile;
		}
		public TextView getArea() {
			return area;
		}
		public View getDivider() {
			return divider;
		}
		public LinearLayout getSelectLayout() {
			return selectLayout;
		}
		public CheckBox getDefaultCheck() {
			return defaultCheck;
		}
		public void setName(TextView name) {
			this.name = name;
		}
		public void setMobile(TextView mobile) {
			this.mobile = mobile;
		}
		public void setArea(TextView area) {
			this.area = area;
		}
		public void setDivider(View divider) {
			this.divider = divider;
		}
		public void setSelectLayout(LinearLayout selectLayout) {
			this.selectLayout = selectLayout;
		}
		public void setDefaultCheck(CheckBox defaultCheck) {
			this.defaultCheck = defaultCheck;
		}
	}
}
