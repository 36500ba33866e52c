/*
 * Shows a list of collected stores, one row per Collection2Bean_data, each with a logo, a name, a
 * five-star score and a remove button. getView inflates a row once, keeps its views in a
 * CollectionViewHolder stored as the row's tag, and then rebinds that holder for whichever item
 * the recycled row now shows. A tap on the remove button passes the row's position to the
 * ItemActionListener. A tap on the row opens the store, either as a web page or as the
 * StoreDetails screen, depending on the value given to setMode.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.mall.StoreDetails;
import com.quanovio.app.my.Web;
import com.quanovio.app.my.beans.Collection2Bean_data;

import lib.shared.base.core.http.request.config.ApiConfig;
import app.callback3.ItemActionListener;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionAdapter2 extends BaseAdapter {
	private List<Collection2Bean_data> items;
	private Context context;
	/**
	 *删除按钮的监听接口 
	 */
	private ItemActionListener listener;
	/**
	 * Chooses where a row tap leads: 1 opens the web page, and any other value opens StoreDetails,
	 * including the default 0 when setMode is never called.
	 */
	private int mode;
	
	/**
	 * Keeps a reference to the caller's list, not a copy, so later changes to that list show after
	 * notifyDataSetChanged.
	 */
	public CollectionAdapter2(Context context, List<Collection2Bean_data> list2) {
		items=list2;
		this.context=context;
	}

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
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CollectionViewHolder holder; 
		// A row is inflated only when no recycled view is offered; otherwise the holder saved in
		// the view's tag gives its child views without another findViewById.
		if (convertView==null) {
			holder=new CollectionViewHolder();
			convertView=LayoutInflater.from(context).inflate(LayoutRes.collectionfragment2_item,parent,false);
			holder.setImage((ImageView) convertView.findViewById(IdRes.img));
			holder.setTitle((TextView) convertView.findViewById(IdRes.title));
			holder.setRating1((ImageView) convertView.findViewById(IdRes.img1));
			holder.setRating2((ImageView) convertView.findViewById(IdRes.img2));
			holder.setRating3((ImageView) convertView.findViewById(IdRes.img3));
			holder.setRating4((ImageView) convertView.findViewById(IdRes.img4)); 
			holder.setRating5((ImageView) convertView.findViewById(IdRes.img5));
			// Each star keeps the drawable the layout gave it as its tag, so the reset before
			// binding can restore the unfilled look on a reused row.
			for (ImageView star : new ImageView[]{holder.getRating1(), holder.getRating2(), holder.getRating3(), holder.getRating4(), holder.getRating5()}) {
				star.setTag(star.getDrawable());
			}
			holder.setRemoveButton((ImageView) convertView.findViewById(IdRes.remone));
			holder.setStoreLayout((LinearLayout) convertView.findViewById(IdRes.item));
			convertView.setTag(holder); 
		}else {
			holder=(CollectionViewHolder) convertView.getTag();
		}
		final Collection2Bean_data collectionbean2=items.get(position);
		String url=collectionbean2.getLogo();
		ImageLoader.loadBitmapDisplay(context, url, holder.getImage());
		holder.getTitle().setText(collectionbean2.getName());
		// The score text must be a decimal integer or parseInt throws; values outside 1 to 5, such
		// as 0 or 7, match no case and leave all five stars at their layout images.
		int rating=Integer.parseInt(collectionbean2.getEva());
		// Every star is first put back to the image the layout gave it, then each case fills stars.
		for (ImageView star : new ImageView[]{holder.getRating1(), holder.getRating2(), holder.getRating3(), holder.getRating4(), holder.getRating5()}) {
			star.setImageDrawable((Drawable) star.getTag());
		}
		// Each case fills the first n stars with pingfen, so a score of 3 fills stars one to three
		// and leaves four and five as reset. Without that reset, a recycled row that showed 5 and
		// now shows 2 would keep stars three to five filled.
		switch (rating) {
		case 1:
			holder.getRating1().setImageResource(DrawableRes.pingfen);
			break;
		case 2:
			holder.getRating1().setImageResource(DrawableRes.pingfen);
			holder.getRating2().setImageResource(DrawableRes.pingfen);
			break;
		case 3:
			holder.getRating1().setImageResource(DrawableRes.pingfen);
			holder.getRating2().setImageResource(DrawableRes.pingfen);
			holder.getRating3().setImageResource(DrawableRes.pingfen);
			break;
		case 4:
			holder.getRating1().setImageResource(DrawableRes.pingfen);
			holder.getRating2().setImageResource(DrawableRes.pingfen);
			holder.getRating3().setImageResource(DrawableRes.pingfen);
			holder.getRating4().setImageResource(DrawableRes.pingfen);
			break;
		case 5:
			holder.getRating1().setImageResource(DrawableRes.pingfen);
			holder.getRating2().setImageResource(DrawableRes.pingfen);
			holder.getRating3().setImageResource(DrawableRes.pingfen);
			holder.getRating4().setImageResource(DrawableRes.pingfen);
			holder.getRating5().setImageResource(DrawableRes.pingfen);
			break;
		default:
			break;
		}
		//移除按钮的监听
		holder.getRemoveButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the row's position through onItemLongClick; setListener must have been
				// called first, since listener is used without a check. A new click listener is
				// made on every bind, so a recycled row always reports its current position.
				listener.onItemLongClick(position);
			}
		});
		//跳转到店铺界面
		holder.getStoreLayout().setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Mode 1 builds the web address from ApiConfig.initialPhone, the offline
				// supply-detail path and the store's user id, and passes the store name plus a
				// from entry set to PaymentOptions.PAGE_OFFLINE. For example, user id 42 gives
				// initialPhone followed by wap/#/offline/supplydetail/42.
				if(mode==1){
					Map p=new HashMap<>();
					p.put("from", PaymentOptions.PAGE_OFFLINE);
					Web.start(context,ApiConfig.initialPhone+ "wap/#/offline/supplydetail/"+collectionbean2.getUser_id(),collectionbean2.getName(),p);
				}else{
					// Other modes start StoreDetails and pass the same user id under the shopId
					// extra.
					Intent intent=new Intent(context,StoreDetails.class);
					intent.putExtra("shopId", collectionbean2.getUser_id());
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * 自定义的点击事件监听接口
	 * @param listener
	 */
	   public void setListener(ItemActionListener listener) {
	         this.listener = listener;
	}
	   public void setMode(int mode){
		   this.mode=mode;
	   }
	/**
	 * Holds one row's views so getView can rebind a recycled row through getters instead of
	 * looking the views up again.
	 */
	private class CollectionViewHolder{
		private ImageView image,removeButton;
		private TextView title;
		private ImageView rating1;
		private ImageView rating2;
		private ImageView rating3;
		private ImageView rating4;
		private ImageView rating5;
		private LinearLayout storeLayout;
			public ImageView getRemoveButton() {
				return removeButton;
		}
		public void setRemoveButton(ImageView removeButton) {
			this.removeButton = removeButton;
		}
			public LinearLayout getStoreLayout() {
				return storeLayout;
		}
		public void setStoreLayout(LinearLayout storeLayout) {
			this.storeLayout = storeLayout;
		}
			public ImageView getImage() {
				return image;
		}
		public void setImage(ImageView image) {
			this.image = image;
		}	
		public TextView getTitle() {
			return title;
		}
		public void setTitle(TextView title) {
			this.title = title;
		}
		public ImageView getRating1() {
			return rating1;
		}
		public void setRating1(ImageView rating1) {
			this.rating1 = rating1;
		}
		public ImageView getRating2() {
			return rating2;
		}
		public void setRating2(ImageView rating2) {
			this.rating2 = rating2;
		}
		public ImageView getRating3() {
			return rating3;
		}
		public void setRating3(ImageView rating3) {
			this.rating3 = rating3;
		}
		public ImageView getRating4() {
			return rating4;
		}
		public void setRating4(ImageView rating4) {
			this.rating4 = rating4;
		}
		public ImageView getRating5() {
			return rating5;
		}
		public void setRating5(ImageView rating5) {
			this.rating5 = rating5;
		}		
	}
}
