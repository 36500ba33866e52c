/*
 * Fills three fixed image slots (left top, right top and right bottom) from the three adverts held
 * in a TopAdvsBean. Each slot goes through loadAdvert on its own, so a null advert leaves only
 * that slot as it was, while the others still load and become clickable.
 */
package app.mall.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanovio.app.base.fragment.mall.adapter.bean.TopAdvsBean;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;

import app.util.AdvertRouter;
import app.util.ImageLoader;
import app.mall.adapter.holder.GenericViewHolder;
import app.res.IdRes;
import app.res.LayoutRes;

public class TopAdvViewHolder extends GenericViewHolder<TopAdvsBean> {

    public ImageView leftTopImage;
    public ImageView rightTopImage;
    public ImageView rightDownImage;


    public TopAdvViewHolder(View v) {
        super(v);
        // The view IDs do not follow the slot names; these lookups are what link each field to its
        // layout view.
        leftTopImage = (ImageView) v.findViewById(IdRes.gridviewdata);
        rightTopImage = (ImageView) v.findViewById(IdRes.chanpin);
        rightDownImage = (ImageView) v.findViewById(IdRes.chanpin1);
    }

    public static TopAdvViewHolder create(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.fd_topadv_view_item, parent, false);
        return new TopAdvViewHolder(view);
    }

    @Override
    public void bind(Context context, TopAdvsBean topAdvsBean) {
        // A null bean leaves all three slots as they were.
        if (topAdvsBean == null) {
            return;
        }
        loadAdvert(context, leftTopImage, topAdvsBean.leftTop);
        loadAdvert(context, rightTopImage, topAdvsBean.rightTop);
        loadAdvert(context, rightDownImage, topAdvsBean.rightDown);
    }

    /**
     * A null entity returns early, leaving the image view and any earlier click listener in place.
     */
    public final void loadAdvert(final Context context, ImageView imageView, final AdvertEntity entity) {
        if (entity == null) {
            return;
        }
        ImageLoader.loadBitmapDisplay(context, entity.getImage(), imageView);
        // The listener captures this entity, so a tap routes the advert from the bind that set it,
        // until a later bind with a non-null advert replaces it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertRouter.openAdvert(context, entity);
            }
        });
    }
}
