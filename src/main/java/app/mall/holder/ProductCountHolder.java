/*
 * Shows two counts from a ProductCountBean in two text views: the total number of products and the
 * number added today. A null bean leaves the views as they were.
 */
package app.mall.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanovio.app.base.fragment.mall.model.ProductCountBean;
import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.adapter.holder.GenericViewHolder;

/**
 * 今日最新 商品数量 商品今日上架数量
 */
public class ProductCountHolder extends GenericViewHolder<ProductCountBean> {
	public TextView productSumView;
	public TextView todayAddView;

	public ProductCountHolder(View itemView) {
		super(itemView);
		productSumView = itemView.findViewById(IdRes.product_sum);
		todayAddView = itemView.findViewById(IdRes.today_add);
	}

	public static ProductCountHolder create(Context context, ViewGroup parent,
			int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the view itself while the
        // view still gets the parent's layout params.
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.mallinfo_view_item, parent, false);
		return new ProductCountHolder(itemView);
	}

	@Override
	public void bind(Context context, ProductCountBean countBean) {
		if (countBean == null)
			return;

		// Concatenation turns each count into a String, so the number is shown as text.
		productSumView.setText(countBean.getProduct_total() + "");//商品数量
		todayAddView.setText(countBean.getProduct_new_total() + "");//今日新上架
	}

}
