/*
 * Edits a list of specification strings in place: each row shows one entry in an EditText, and a
 * watcher writes every edit straight back into the same list. The first two rows get fixed labels
 * and cannot be deleted. Rows from index 2 onward show a delete control that removes their entry
 * and redraws the list. The position each row stands for is kept as its EditText's tag, so the
 * watcher knows which element to overwrite.
 */
package app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class SpecificationAdapter  extends BaseAdapter {
	public Context context;
	/**
	 * The caller's own list, changed here by edits and deletions, so the caller sees the current
	 * values through the same reference.
	 */
	public List<String> specs;
	
	public SpecificationAdapter(Context context, List<String> specs ) {
		this.specs = specs;
		this.context = context;
	}

	@Override
	public int getCount() {
		return specs.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public class ViewHolder{
		public TextView nameView;
		public EditText valueView;
		public TextView deleteView;

		public TextView getDeleteView() { return deleteView; }
		public TextView setDeleteView(TextView deleteView) { this.deleteView = deleteView; return deleteView; }

		public TextView getNameView() {
			return nameView;
		}
		public TextView setNameView(TextView nameView) { this.nameView = nameView; return nameView; }

		public EditText getValueView() {
			return valueView;
		}
		public EditText setValueView(EditText editText) { this.valueView = editText; return editText; }
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.addcommodityspecification_item, parent, false);
			holder.setDeleteView((TextView)convertView.findViewById(IdRes.deleteImageView));
			holder.setNameView((TextView)convertView.findViewById(IdRes.nameTextView));
			holder.setValueView((EditText)convertView.findViewById(IdRes.valueEditText));
			// the tag holds the row position the watcher writes back to
			holder.getValueView().setTag(position);
			// Each inflated EditText gets one watcher for its whole life. The watcher is bound to
			// the holder, not to a position, which is why the tag has to follow the row as it is
			// reused.
			holder.getValueView().addTextChangedListener(new SpecTextWatcher(holder));
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
			// Retagged before the setText below, because setText fires afterTextChanged. Without
			// this, the watcher would write this row's value into the index of the row the view
			// showed last.
			holder.getValueView().setTag(position);
		}

        //规格名和规格值不能删除
		if (position < 2){
				if(position == 0 ) {
				   holder.getNameView().setText("*规格名：");
				}else{
				   holder.getNameView().setText("*规格值：");
				}
		    holder.getDeleteView().setVisibility(View.GONE);
		}else{
		    holder.getDeleteView().setVisibility(View.VISIBLE);
		    // The position is captured at bind time. For example, with four entries, deleting
		    // index 2 moves the old index 3 to index 2, and notifyDataSetChanged rebinds the rows
		    // so the listeners pick up the new positions.
		    holder.getDeleteView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					specs.remove(position);
					notifyDataSetChanged();
				}
			});
		}

        if (!TextUtils.isEmpty(specs.get(position))){
			holder.getValueView().setText(specs.get(position));
		}else{
			holder.getValueView().setText("");
		}
		return convertView;
	}

	public class SpecTextWatcher implements TextWatcher {
		public ViewHolder holder;

		public SpecTextWatcher(ViewHolder holder){
			this.holder=holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Reads the position from the tag and overwrites that element. This also runs during
			// getView's own setText, writing back the value just shown.
			int pos =(Integer)holder.getValueView().getTag();
			specs.set(pos,editable.toString());
		}
	}
}
