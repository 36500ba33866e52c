/*
 * Maps an integer view type to the view holder that renders that section of the mall screen, by
 * calling each holder class's static create method with the same context, parent and position.
 * Each create method inflates its own layout, so the factory keeps no state and can be called for
 * any type in any order. Types 1 through 22 each pick one holder class, type 162 reuses the grid
 * holder of type 20, and every other value falls back to a plain text holder.
 */
package app.mall.decor;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import app.mall.adapter.TextViewHolder;
import app.mall.adapter.holder.GenericViewHolder;
import app.mall.holder.AdvertGridViewHolder;
import app.mall.holder.ArticleViewHolder;
import app.mall.holder.BannerViewHolder;
import app.mall.holder.CategoryHolder;
import app.mall.holder.CategoryTopAdvViewHolder;
import app.mall.holder.CategoryViewHolder;
import app.mall.holder.CrowdProductsViewHolder;
import app.mall.holder.HotProductsViewHolder;
import app.mall.holder.HotVideosViewHolder;
import app.mall.holder.LikeProductsViewHolder;
import app.mall.holder.MallClassViewHolder;
import app.mall.holder.MallNumHolder;
import app.mall.holder.MallTabCategoryHolder;
import app.mall.holder.MenuViewHolder;
import app.mall.holder.NewGoodsViewHolder;
import app.mall.holder.NewProductGridHolder;
import app.mall.holder.NewProductListHolder;
import app.mall.holder.NoticeFlipperViewHolder;
import app.mall.holder.OneLineNoticeViewHolder;
import app.mall.holder.ProductCountHolder;
import app.mall.holder.RoundBannerViewHolder;
import app.mall.holder.TopAdvViewHolder;
import app.mall.holder.YouLikeViewHolder;

public class ViewItemFactory {
    /**
     * position is passed to create unchanged and also goes into the log line; every call builds a
     * new holder, so viewType 13 always yields a fresh RoundBannerViewHolder.
     */
    public static GenericViewHolder createViewItem2(int viewType, Context context, ViewGroup parent, int position) {
        Log.d("ViewItemFactory", "createViewItem()" + viewType + ", " + position);
        switch (viewType) {
            case 1:
                return BannerViewHolder.create(context, parent, position);
            case 2: // menu
                return MenuViewHolder.create(context, parent, position);
            case 3: // Notice
                return NoticeFlipperViewHolder.create(context, parent, position);
            case 4: // Advertisement
                return TopAdvViewHolder.create(context, parent, position);
            case 5: // New product
                return NewGoodsViewHolder.create(context, parent, position);
            case 6:
                return ProductCountHolder.create(context, parent, position);
            case 7:
                return CategoryViewHolder.create(context, parent, position);
            case 8:
                return LikeProductsViewHolder.create(context, parent, position);
            case 9:
                return HotProductsViewHolder.create(context, parent, position);
            case 10:
                return CrowdProductsViewHolder.create(context, parent, position);
            case 11:
                return HotVideosViewHolder.create(context, parent, position);
            case 12:
                return ArticleViewHolder.create(context, parent, position);
            case 13:
                return RoundBannerViewHolder.create(context, parent, position);
            case 14:
                return OneLineNoticeViewHolder.create(context, parent, position);
            case 15:
                return AdvertGridViewHolder.create(context, parent, position);
            case 16:
                return NewProductListHolder.create(context, parent, position);
            case 17:
                return MallNumHolder.create(context, parent, position);
            case 18:
                return CategoryHolder.create(context, parent, position);
            case 19:
                return YouLikeViewHolder.create(context, parent, position);
            case 20:
                return NewProductGridHolder.create(context, parent, position);
            case 21:
                return MallClassViewHolder.create(context, parent, position);
            case 22:
                return MallTabCategoryHolder.create(context, parent, position);
            // Shares its holder with type 20, so both types produce the same grid layout.
            case 162:
                return NewProductGridHolder.create(context, parent, position);
            // Unknown values, including 0 and negatives, land here instead of returning null, so a
            // caller always gets a holder back.
            default:
                return TextViewHolder.create(context, parent, position);
        }
    }
}
