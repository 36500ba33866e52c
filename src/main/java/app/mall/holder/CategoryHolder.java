/*
 * Binds a list of category beans to a row that holds a horizontal category strip and an optional
 * banner image. create inflates the row and the constructor looks up its views. bind gives the
 * strip a fresh adapter on every call, and it shows the banner only when a chosen category carries
 * a picture.
 */
package app.mall.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.app.base.fragment.mall.adapter.MallCategoryAdapter;
import com.quanovio.app.base.view.RoundImageView;
import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.adapter.holder.GenericViewHolder;
import com.quanovio.app.mall.bean.CategoryBean;
import app.util.ImageLoader;

import java.util.List;

/**
 * 商城购物 分类商品
 */
public class CategoryHolder extends GenericViewHolder<List<CategoryBean>> {
	public RecyclerView categoryList;
	public RoundImageView categoryImage;
	public RelativeLayout categoryContainer;
	public MallCategoryAdapter categoryAdapter;

	public CategoryHolder(View itemView) {
		super(itemView);
		categoryList = itemView.findViewById(IdRes.category_list);
		categoryImage = itemView.findViewById(IdRes.category_img);
		categoryContainer = itemView.findViewById(IdRes.category_lin);
	}

	public static CategoryHolder create(Context context, ViewGroup parent,
										int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the view itself while the
        // view still gets the parent's layout params.
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.mall_category_product, parent, false);
		return new CategoryHolder(itemView);
	}

	@Override
	public void bind(Context context, List<CategoryBean> categoryBeans) {
		if (categoryBeans == null)
			return;
		// A new layout manager and adapter are built on each bind, so a recycled holder never
		// keeps the adapter of an earlier list.
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		categoryList.setLayoutManager(layoutManager);
		categoryAdapter = new MallCategoryAdapter(context);
		categoryAdapter.setCategories(categoryBeans);
		categoryList.setAdapter(categoryAdapter);
		// Hidden first so a recycled row does not keep a banner from an earlier bind; only the
		// loop below can show it again.
		categoryContainer.setVisibility(View.GONE);
		// Each bean with ischoose equal to 1 and a non-empty pic loads into the same image view,
		// so with two such beans both loads target categoryImage in list order. With none, the
		// banner stays gone.
		for (int i = 0; i < categoryBeans.size(); i++) {
			if (categoryBeans.get(i).getIschoose() == 1) {
				if (!TextUtils.isEmpty(categoryBeans.get(i).getPic())) {
					categoryContainer.setVisibility(View.VISIBLE);
					ImageLoader.loadBitmapDisplay(context,
							categoryBeans.get(i).getPic(), categoryImage);
				}
			}
		}
	}
}
