/*
 * Binds an article block: the bean's articles are copied into a list that backs a non-scrolling
 * ListView, and on the first bind that carries an advert a header row is added with the advert
 * image, its title and a close button. The adapter and the header are each created once per holder
 * and then reused, so later binds only refresh the article rows. Tapping the header image routes
 * the advert through AdvertRouter, and tapping close removes the header from the list.
 */
package app.mall.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.base.fragment.mall.adapter.article.ArticleListAdapter;
import com.quanovio.app.base.fragment.mall.adapter.bean.FdArticleBean;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.ui.view.NoScrollListView;

import app.util.AdvertRouter;
import app.util.ImageLoader;
import app.mall.adapter.holder.GenericViewHolder;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class ArticleViewHolder extends GenericViewHolder<FdArticleBean> {

    /**
     * The adapter holds this list by reference, so bind clears and refills it in place rather than
     * building a new adapter.
     */
    public List<FdArticleBean.ArticleBean> articles = new ArrayList<>();
    public NoScrollListView articleListView;
    public ArticleListAdapter articleAdapter;

    public View headView;
    /**
     * Assigned only while empty, so it keeps the URL of the first advert this holder saw.
     */
    public String advertUrl;

    public ArticleViewHolder(View v) {
        super(v);
        articleListView = (NoScrollListView) v.findViewById(IdRes.article_lists);
    }

    public static ArticleViewHolder create(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.articles_view_item, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void bind(final Context context, FdArticleBean date) {
        Log.d("LikeProductsViewHold", "bind()" + date);
        // A null bean or an empty article list returns early and leaves the rows from the previous
        // bind on screen.
        if (date == null || date.getArticleBeanList().size() == 0) return;
        Log.d("LikeProductsViewHold", "to bind()" + date.getArticleBeanList().size());
        articles.clear();
        articles.addAll(date.getArticleBeanList());

        // The adapter is created on the first bind only; the notify below then runs on every bind,
        // the first included.
        if (articleAdapter == null) {
            articleAdapter = new ArticleListAdapter(context, articles);
            articleListView.setAdapter(articleAdapter);
        }
        articleAdapter.notifyDataSetChanged();
        final AdvertEntity advertEntity = date.getAdvBean();
        // A non-null headView means a header was already added, so a later bean with a different
        // advert does not replace it.
        if (headView == null && advertEntity != null) {
            headView = LayoutInflater.from(context).inflate(LayoutRes.fd_article_head, null);
            ImageView articleAdv = (ImageView) headView.findViewById(IdRes.article_adv);
            TextView advTitle = (TextView) headView.findViewById(IdRes.adv_title);
            ImageView closeAdv = (ImageView) headView.findViewById(IdRes.close_adv);

            String title = advertEntity.getName();
            if (TextUtils.isEmpty(advertUrl)) {
                advertUrl = advertEntity.getUrl();
            }
            loadAdvert(context, articleAdv, advertEntity);
            advTitle.setText(title);
            closeAdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // headView stays set after removal, so later binds never add the header back
                    // once it is closed.
                    articleListView.removeHeaderView(headView);
                }
            });
            articleListView.addHeaderView(headView);
        }
    }

    /**
     * A null entity returns before touching the view, so the image and any earlier click listener
     * stay as they were.
     */
    public final void loadAdvert(final Context context, ImageView imageView, final AdvertEntity entity) {
        if (entity == null) {
            return;
        }
        ImageLoader.loadBitmapDisplay(context, entity.getImage(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertRouter.openAdvert(context, entity);
            }
        });
    }

}
