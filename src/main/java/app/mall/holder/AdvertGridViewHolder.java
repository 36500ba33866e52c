/*
 * Shows up to four advertisement images for the mall's top area and opens an advert when its image
 * is tapped. The constructor looks up the image and container views once; bind then checks the
 * entity's four advert lists and, for each non-empty one, makes its views visible and hands only
 * that list's first advert to loadAdvert, which loads the image and attaches the click handler.
 */
package app.mall.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.mall.bean.BaseAdverEntity;

import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.adapter.holder.GenericViewHolder;
import app.util.AdvertRouter;
import app.util.ImageLoader;

// 商城顶部的四个广告位
public class AdvertGridViewHolder extends GenericViewHolder<BaseAdverEntity> {

    /**
     * advTopImage shows the left-up advert; the other three images sit inside buttonLayout, and
     * all four sit inside bodyLayout.
     */
    public ImageView advTopImage, leftDownImage, rightUpImage, rightDownImage;
    public LinearLayout bodyLayout, buttonLayout;

    public AdvertGridViewHolder(View itemView) {
        super(itemView);
        advTopImage = itemView.findViewById(IdRes.advtop);
        leftDownImage = itemView.findViewById(IdRes.chanpin);
        rightUpImage = itemView.findViewById(IdRes.chanpin1);
        rightDownImage = itemView.findViewById(IdRes.chanpin2);
        bodyLayout = itemView.findViewById(IdRes.adv_body);
        buttonLayout = itemView.findViewById(IdRes.advbto);

    }

    @Override
    public void bind(final Context context, BaseAdverEntity data) {
        if (data == null) return;
        // A null or empty list leaves its slot untouched, because bind only ever switches views to
        // VISIBLE; for example, with only the right-up list filled, bodyLayout, buttonLayout and
        // rightUpImage are shown and the rest keep their current visibility.
        if (data.getMobile_index_left_up() != null && data.getMobile_index_left_up().size() > 0) {
            bodyLayout.setVisibility(View.VISIBLE);
            advTopImage.setVisibility(View.VISIBLE);
            final AdvertEntity advert = data.getMobile_index_left_up().get(0);
            loadAdvert(context, advTopImage, advert);
        }
        if (data.getMobile_index_left_down() != null && data.getMobile_index_left_down().size() > 0) {
            bodyLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            leftDownImage.setVisibility(View.VISIBLE);
            final AdvertEntity advert = data.getMobile_index_left_down().get(0);
            loadAdvert(context, leftDownImage, advert);
        }
        if (data.getMobile_index_right_up() != null && data.getMobile_index_right_up().size() > 0) {
            bodyLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            rightUpImage.setVisibility(View.VISIBLE);
            final AdvertEntity advert = data.getMobile_index_right_up().get(0);
            loadAdvert(context, rightUpImage, advert);
        }
        if (data.getMobile_index_right_down() != null && data.getMobile_index_right_down().size() > 0) {
            bodyLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            rightDownImage.setVisibility(View.VISIBLE);
            final AdvertEntity advert = data.getMobile_index_right_down().get(0);
            loadAdvert(context, rightDownImage, advert);
        }


    }

    /**
     * A null advert returns before anything is loaded, so the view keeps its previous image and
     * listener; otherwise the new listener captures this advert and routes to it on every tap.
     */
    public final void loadAdvert(final Context context, ImageView view, final AdvertEntity advert) {
        if (advert == null) return;
        ImageLoader.loadBitmapDisplay(context, advert.getImage(), view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdvertRouter.openAdvert(context, advert);
            }
        });
    }

    /**
     * The item view is inflated without attaching it to parent, as RecyclerView requires; position
     * takes no part in building the holder.
     */
    public static AdvertGridViewHolder create(Context context, ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.mall_topadv_view_item, parent, false);
        return new AdvertGridViewHolder(view);
    }

}
