/*
 * Lists the values of one product specification, each with a quantity field and minus and plus
 * buttons, and reports quantity changes through OnNumberChangeListener with the row position.
 * getView recycles rows through a tagged ViewHolder, points the holder at the current position and
 * value, and refills its texts. The holder's watcher and buttons cap the quantity at
 * spec.getSpec(). They call listener without a null check, so setListener is needed before any row
 * is edited.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralia.app.R;
import com.zalralia.app.R2;
import com.quanovio.app.mall.bean.ProductSpecBean;
import com.quanovio.app.ui.view.RegionNumberEditText;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SpectwoAdapter extends BaseAdapter {

	public Context context;
	public List<ProductSpecBean.SpecValueBean> specValues = new ArrayList<ProductSpecBean.SpecValueBean>();
	/**
	 * Only 1 and 2 affect jiage in getView: 1 hides it, 2 fills and shows it, and any other value
	 * leaves it as it was inflated or recycled.
	 */
	public int mode = 0;//0:默认值，1:无价格，2:有价格
	
	public SpectwoAdapter(Context context,int mode){
		this.context = context;
		this.mode=mode;//有无价格显示
	}
	
	public void setSpecValues(List<ProductSpecBean.SpecValueBean> specValues){
		this.specValues=specValues;
	}

	@Override
    public int getCount() {
	    return specValues.size();
    }

	@Override
    public Object getItem(int position) {
	    return specValues.get(position);
    }

	@Override
    public long getItemId(int position) {
	    return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_spectwo, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        final ProductSpecBean.SpecValueBean tempSpec=specValues.get(position);
        // The holder's listeners are made once, so refreshing position and spec here points them
        // at this row's value.
        holder.position=position;
        holder.spec=tempSpec;
        holder.name.setText(tempSpec.getSpec_value_name());
        try{
            // The watcher is detached before setText so that filling the field reports no change,
            // and it is added back at the end; on a new holder the removal simply finds nothing to
            // remove.
            holder.number.removeTextChangedListener(holder.textWatcher);
        }catch (Exception e){

        }
		holder.number.setText(""+tempSpec.getSpec_num());

        if(mode==1){
            holder.jiage.setVisibility(View.GONE);
        }else if(mode==2){
            // A price of 12.5, for example, makes the text end with :¥ 12.5.
            holder.jiage.setText(context.getString(R.string.mall_441)+":¥ "+tempSpec.getSpec_price());
            holder.jiage.setVisibility(View.VISIBLE);
        }
        holder.kucun.setText(context.getString(R.string.mall_kucun)+": "+tempSpec.getSpec());
        holder.number.addTextChangedListener(holder.textWatcher);
        return convertView;
    }

	/**
	 * 优化的 ViewHolder
	 */
	public class ViewHolder {
        public ProductSpecBean.SpecValueBean spec;
        public int position;
		public TextWatcher textWatcher;

        public ViewHolder(View view) {
			ButterKnife.bind(this, view);
			//输入框控制
			textWatcher = new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence arg0, int arg1,
											int arg2, int arg3) {
					try {
						// An empty or non-numeric field fails to parse, and the catch drops the
						// change. A value over stock, for example 9 with stock 5, is rewritten to
						// 5; that setText runs this watcher again, which passes 5 to listener, and
						// the outer call then passes 5 once more.
						int num = Integer.parseInt(number.getText()
								.toString());
						LogUtil.logInfo("log", num + "");
						if (num > spec.getSpec()) {
							num = spec.getSpec();
							number.setText(num + "");
						}

                        listener.onNumberChanged(position,num);
					} catch (Exception e) {

					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
												int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			};

            //	减一
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // An empty or non-numeric field counts as 0 for these buttons.
                    int num;
                    try {
                        num = Integer.parseInt(number.getText()
                                .toString());
                    } catch (NumberFormatException e) {
                        num = 0;
                    }
                    // Zero is the floor, so a press at 0 or on an empty field does nothing.
                    if (num > 0) {
                        num--;
                        number.setText(num + "");
                        listener.onNumberChanged(position,num);
                    }

                }
            });

			// 加一
            jia.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					int num;
					try {
						num = Integer.parseInt(number.getText()
								.toString());
					} catch (NumberFormatException e) {
						num = 0;
					}

					// Plus stops at stock: with stock 3, a field of 2 becomes 3 and a field of 3
					// stays as it is.
					if (num < spec.getSpec()) {
						num++;

							number.setText(num + "");
                            listener.onNumberChanged(position,num);

					}

				}
			});

		}

		@BindView(R2.id.name)
		public TextView name;

		@BindView(R2.id.jian)
		public ImageView jian;
		@BindView(R2.id.number)
		public RegionNumberEditText number;
		@BindView(R2.id.jia)
		public ImageView jia;
		@BindView(R2.id.kucun)
		public TextView kucun;
		@BindView(R2.id.jiage)
		public TextView jiage;


    }


    public OnNumberChangeListener listener;
    public void setListener(OnNumberChangeListener listener){
        this.listener=listener;
    }
    public interface OnNumberChangeListener{
        void onNumberChanged(int position,int number);
    }

}
