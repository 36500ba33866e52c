/*
 * Binds a list of adverts to a cycling image banner. The banner is set up once in the constructor,
 * and each bind passes it the whole list with a listener. The banner calls that listener back to
 * load each image through ImageLoader and to route a tapped advert through AdvertRouter.
 */
package app.mall.holder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.view.bannervew.ImageCycleView;

import app.util.AdvertRouter;
import app.util.ImageLoader;
import app.mall.adapter.holder.GenericViewHolder;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class BannerViewHolder extends GenericViewHolder<List<AdvertEntity>> {

    public ImageCycleView bannerView;

    public BannerViewHolder(View v) {
        super(v);
        bannerView = (ImageCycleView) v.findViewById(IdRes.view_pager);
        // init runs here, once per holder, before bind ever calls setData.
        bannerView.init();
    }

    public static BannerViewHolder create(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.banner_view_item, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void bind(final Context context, List<AdvertEntity> adverts) {
        // A null or empty list returns early, so the banner keeps whatever it showed before.
        if (adverts == null || adverts.size() < 1) {
            return;
        }
        // The listener captures this bind's context, which both image loads and clicks then use.
        bannerView.setData(adverts, new ImageCycleView.BannerListener() {

            @Override
            public void loadImage(String res, ImageView view) {
                ImageLoader.loadBitmapDisplay(context, res, view);
            }

            @Override
            public void onItemClick(AdvertEntity advertEntity, int position, View imageView) {
                Log.e("lcb", advertEntity.toString());
                AdvertRouter.openAdvert(context, advertEntity);
            }
        });

    }

}
