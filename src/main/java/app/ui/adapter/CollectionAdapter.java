/*
 * Lists saved product entries (Collection1Bean_data) with image, name, price, supplier and
 * formatted time, plus delete and buy buttons. Delete passes the position and product id to the
 * CollectionActionListener set through setListener. Tapping the image or buy opens a product page
 * chosen by the mode from setMode and the item's active field: either a web page under
 * ApiConfig.BASE_URL or the CommodityDetails activity. Mode is read only inside the click
 * handlers, so a change takes effect on the next tap without a refresh.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.my.Web;
import com.quanovio.app.my.beans.Collection1Bean_data;

import app.util.DensityUtil;
import app.util.ImageLoader;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import lib.shared.base.core.http.request.config.ApiConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionAdapter extends BaseAdapter {
	private List<Collection1Bean_data> items;
	public CollectionAdapter(Context context,List<Collection1Bean_data> items) {
		this.items = items;
		this.context = context;
	}
	private Context context;
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private CollectionActionListener listener;
	public void setListener(CollectionActionListener listener){
		this.listener = listener;
	}
    /**
     * Defaults to 0; the value 1 routes image and buy taps to the offline product page, and any
     * other value uses the choice based on the active field.
     */
    private int mode = 0;
    public void setMode(int mode){
        this.mode = mode;
    }
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CollectionItemHolder holder;
		if (convertView == null){
			holder = new CollectionItemHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.collectionfragment1_item, parent,false);
			holder.imageView = (ImageView) convertView.findViewById(IdRes.img);
			holder.titleView = (TextView) convertView.findViewById(IdRes.title);
			holder.priceView = (TextView) convertView.findViewById(IdRes.money);
			holder.deleteButton = (Button) convertView.findViewById(IdRes.delete);//删除
			holder.buyButton = (Button) convertView.findViewById(IdRes.goumai);//去购买
			holder.supplierView = (TextView) convertView.findViewById(IdRes.name);//卖家
			holder.timeView = (TextView) convertView.findViewById(IdRes.time);//收藏日期
			convertView.setTag(holder);
		}else
			holder = (CollectionItemHolder) convertView.getTag();

		// Final so the click handlers below capture the item bound at this position.
		final Collection1Bean_data item = items.get(position);
		String url = item.getImage();
		ImageLoader.loadBitmapDisplay(context,url,holder.imageView);
		holder.titleView.setText(item.getProduct_name());
        // Sell type 2 shows the mall_sorce string plus the score, then appends "¥" and the sell
        // price only when it parses above zero; e.g. score 100 and price "9.9" give label +
        // "100¥9.9", while "0" leaves label + "100". Double.parseDouble throws on a null or
        // non-numeric price. Other sell types show "¥" plus the sell price.
        if (item.getSell_type()==2){
            holder.priceView.setText(context.getString(StringRes.mall_sorce)+item.getScore());
            double a = Double.parseDouble(item.getSell_price());
        if (a>0){
            holder.priceView.setText(context.getString(StringRes.mall_sorce)+item.getScore()+"¥"+item.getSell_price());

        }
        }else
        holder.priceView.setText("¥"+item.getSell_price());
		holder.supplierView.setText(item.getSupply_name());
		holder.timeView.setText(DensityUtil.formatTime(item.getW_time()));
		// Rebound each time so a recycled row reports its current position and product id.
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemAction(position,item.getProduct_id());
			}
		});
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Mode 1 opens the offline product detail page with a "from" extra set to
                // PaymentOptions.PAGE_OFFLINE, whatever the item's active field holds.
                if (mode == 1) {
                    Map<String, String> extra = new HashMap<String, String>();
                    extra.put("from", PaymentOptions.PAGE_OFFLINE);
                    Web.open(context, ApiConfig.BASE_URL + "/wap/#/offline/productdetail/"
                            + item.getProduct_id(), item.getProduct_name(), extra);
                }else {
                // A non-empty active value other than "second" opens the web product detail page
                // with no extras; an empty, null or "second" value opens CommodityDetails with the
                // product id under "productId".
                if (!TextUtils.isEmpty(item.getActive())&&!"second".equals(item.getActive())){
                    Web.open(context, ApiConfig.BASE_URL + "/wap/#/product/detail/"
                            + item.getProduct_id(), item.getProduct_name(), null);
                }else {
                    Intent intent = new Intent(context, CommodityDetails.class);
                    intent.putExtra("productId", item.getProduct_id());
                    context.startActivity(intent);
                }
                }
			}
		});
		// Same routing as the image tap, so both open the same page for a given mode and item.
		holder.buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if (mode == 1) {
                    Map<String, String> extra = new HashMap<String, String>();
                    extra.put("from", PaymentOptions.PAGE_OFFLINE);
                    Web.open(context, ApiConfig.BASE_URL + "/wap/#/offline/productdetail/"
                            + item.getProduct_id(), item.getProduct_name(), extra);
                } else {
                    if (!TextUtils.isEmpty(item.getActive())&&!"second".equals(item.getActive())){
                        Web.open(context, ApiConfig.BASE_URL + "/wap/#/product/detail/"
                                + item.getProduct_id(), item.getProduct_name(), null);
                    }else {
                        Intent intent = new Intent(context, CommodityDetails.class);
                        intent.putExtra("productId", item.getProduct_id());
                        context.startActivity(intent);
                    }
                }
			}
		});
		return convertView;
	}
	class CollectionItemHolder{
		ImageView imageView;//商品图片
		TextView titleView;//商品名称

		TextView priceView;//商品单价
		Button deleteButton;
		Button buyButton;
		TextView supplierView;
		TextView timeView;
	}
	/**
	 * Callback for the delete button, given the row position and the item's product id.
	 */
	public interface CollectionActionListener{
		void onItemAction(int position, String productId);
	}
}
