/*
 * Binds a caller-owned list of Address objects to rows that show name, mobile, area with detail, a
 * default checkbox and edit and delete buttons. Edit opens the NewAddress activity with the
 * address as a parcelable. Delete asks for confirmation through AlertDialog2, then calls WalletApi
 * under a loading dialog; on success it removes the item from that same list, refreshes, and tells
 * the optional delete listener. Checking the box asks WalletApi to make that address the default,
 * and the local flags change only after the server reports success.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.my.NewAddress;
import com.quanovio.app.pojo.Address;
import com.zalralia.app.R;

import app.api2.WalletApi;
import app.common.ui.dialog.AlertDialog2;
import app.ui.dialog.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Held by reference, not copied: deleteAddress removes from it, so the caller's list shrinks
	 * too, and getCount reads its size on every call.
	 */
	private List<Address> addresses;
	private LoadingDialog loadingDialog;
	
	public AddressAdapter(Context context, List<Address> addresses) {
		this.addresses = addresses;
		this.context = context;
		// Built once and reused: deleteAddress shows it before each request and its callback
		// dismisses it.
		this.loadingDialog = new LoadingDialog(context, context.getString(R.string.hold_on));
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up once and cached in a holder stored as the view's tag; recycled
		// rows reuse that holder.
		if (convertView == null) {
			holder = new AddressViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.address_item, parent, false);
			holder.setName((TextView) convertView.findViewById(R.id.name));
			holder.setMobile((TextView) convertView.findViewById(R.id.mobile));
			holder.setArea((TextView) convertView.findViewById(R.id.area));
			holder.setDefaultCheck((CheckBox) convertView.findViewById(R.id.default_adrr));
			holder.setDeleteBtn((TextView) convertView.findViewById(R.id.delete));
			holder.setEditBtn((TextView) convertView.findViewById(R.id.edit));
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		
		Address address = addresses.get(position);
		
		holder.getName().setText(address.getName());
		holder.getMobile().setText(address.getMobile());
		// For area "East District" and detail "No. 5" the text reads "East District(No. 5)".
		holder.getArea().setText(address.getArea() + "(" + address.getDetail() + ")");
		holder.getDefaultCheck().setChecked(address.getIs_default() == 1);

		// The position is stored on the button and read back when clicked, because a recycled
		// row's buttons are rebound here for each new position.
		holder.getEditBtn().setTag(position);
		holder.getEditBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int index = (int) v.getTag();
				editAddress(addresses.get(index));
			}
		});

		holder.getDeleteBtn().setTag(position);
		holder.getDeleteBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int index = (int) v.getTag();
				confirmDelete(addresses.get(index));
			}
		});


		holder.getDefaultCheck().setTag(position);
		// The checkbox has already flipped its own state when this runs. Checking a non-default
		// address starts the server request; unchecking the current default puts the tick back, so
		// the default can only change by choosing another address.
		holder.getDefaultCheck().setOnClickListener(v -> {
			if (v instanceof CompoundButton) {
				CompoundButton compound = (CompoundButton) v;
				int index = (int) v.getTag();
				Address item = addresses.get(index);
				boolean checked = compound.isChecked();

				if (checked && item.getIs_default() != 1) {
					//设置默认地址
					setDefaultAddress(addresses.get(index));
				} else if (!checked && item.getIs_default() == 1) {
					compound.setChecked(true);
				}
			}
		});
		return convertView;
	}

	private void setDefaultAddress(final Address defaultAddress) {
		WalletApi api = WalletApi.getInstance();
		Consumer<Result> callback = result -> {
			if (result != null) {
				if (result.isSuccess()) {
					// Flags are cleared on every item before the new default is set, e.g. with
					// defaults [1,0,0] and the third chosen the list becomes [0,0,1].
					for (Address item : addresses) {
						item.setIs_default(0);
					}
					defaultAddress.setIs_default(1);
					notifyDataSetChanged();
					showToast(context.getString(R.string.addr_set_default_success));
				} else {
					showToast(result.getInfo());
				}
			}
		};
		api.setDefaultAddress(defaultAddress.getId(), callback);
	}

	private void deleteAddress(final Address address) {
		WalletApi walletApi = WalletApi.getInstance();

		Consumer<Result> callback = result -> {
			// Dismissed before the result is checked, so the dialog closes on failure and on a
			// null result as well.
			loadingDialog.dismiss();
			if (result != null) {
				if (result.isSuccess()) {
					// List.remove(Object) drops the first element equal to this address, and the
					// row count then follows the shorter list.
					addresses.remove(address);
					notifyDataSetChanged();
					showToast(context.getString(R.string.addr_del_success));
					if (deleteListener != null) {
						deleteListener.onDeleted();
					}
				} else {
					showToast(result.getInfo());
				}
			}
		};
		loadingDialog.show();
		walletApi.deleteAddress(address.getId(), callback);
	}

	private void editAddress(Address address) {
		Intent i = new Intent(context, NewAddress.class);
		Bundle b = new Bundle();
		// The address travels under the key "addr"; the reading side must use the same key.
		b.putParcelable("addr", address);
		i.putExtras(b);
		context.startActivity(i);
	}

	/**
	 * Optional; when null, a successful delete still updates the list and shows the toast but
	 * nobody else is told.
	 */
	private AddressDeleteListener deleteListener;

	public void setDeleteListener(AddressDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	private void confirmDelete(final Address address) {
		final AlertDialog2 alert = new AlertDialog2(context, context.getString(R.string.addr_del_dialog_msg));
		alert.setListener(new AlertDialog2.AlertListener() {
			@Override
			public void onYes() {
				alert.dismiss();
				deleteAddress(address);
			}

			@Override
			public void onNo() {
				alert.dismiss();
			}
		});
		alert.show();
	}

	private void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	private class AddressViewHolder {
		private TextView name;
		private TextView mobile;
		private TextView area;
		private CheckBox defaultCheck;
		private TextView deleteBtn;
		private TextView editBtn;
		
		public TextView getName() {
			return name;
		}
		public void setName(TextView name) {
			this.name = name;
		}
		public TextView getMobile() {
			return mobile;
		}
		public void setMobile(TextView mobile) {
			this.mobile = mobile;
		}
		public TextView getArea() {
			return area;
		}
		public void setArea(TextView area) {
			this.area = area;
		}
		public CheckBox getDefaultCheck() {
			return defaultCheck;
		}
		public void setDefaultCheck(CheckBox defautCheck) {
			this.defaultCheck = defautCheck;
		}

		public TextView getDeleteBtn() {
			return deleteBtn;
		}

		public void setDeleteBtn(TextView deleteBtn) {
			this.deleteBtn = deleteBtn;
		}

		public TextView getEditBtn() {
			return editBtn;
		}

		public void setEditBtn(TextView editBtn) {
			this.editBtn = editBtn;
		}
	}


	public interface AddressDeleteListener {
		void onDeleted();
	}
}
