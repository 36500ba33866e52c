/*
 * Shows a cycling banner of adverts and routes a tapped advert to its target. bind passes the
 * advert list and a callback to the banner view, which calls back to load each image and to report
 * clicks.
 */
package app.mall.holder;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.view.bannervew.RoundImageCycleView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.adapter.holder.GenericViewHolder;
import app.util.AdvertRouter;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.util.List;

public class RoundBannerViewHolder extends GenericViewHolder<List<AdvertEntity>> {
    public RoundImageCycleView bannerView;

    public RoundBannerViewHolder(Context context, View itemView) {
        super(itemView);
        bannerView = (RoundImageCycleView) itemView.findViewById(IdRes.view_pager);
    }

    @Override
    public void bind(final Context context, List<AdvertEntity> data) {
        // A null or empty list returns early, leaving the banner with its previous data.
        if (data == null || data.size()<1) {
            return;
        }
        this.context = context;
        bannerView.setData(data, new RoundImageCycleView.OnBannerClickListener() {
            @Override
            public void loadImage(String imageUrl, ImageView view) {
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                // On Android 5.0 and later the image is loaded as is; on older versions the loader
                // rounds its corners with a 10 dp radius, converted to pixels for the screen
                // density.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ImageLoader.loadBitmapDisplay(context, imageUrl,view);
                } else {
                    ImageLoader.loadRounded(context, imageUrl,view,DensityUtil.dp2px(context,10.0F));
                }
            }
            @Override
            public void onItemClick(AdvertEntity item, int position, View view) {
                Log.e("hjw",item.toString());
                // The clicked advert goes to the same router the grid holder uses for its taps.
                AdvertRouter.openAdvert(context, item);
            }
        });
    }
    public static RoundBannerViewHolder create(Context context, ViewGroup parent, int position) {
        View v = LayoutInflater.from(context).inflate(LayoutRes.round_banner_view_item, parent, false);
        return new RoundBannerViewHolder(context,v);
    }

}
