/*
 * Feeds a list of article beans to an Android list view, one row per article showing image, title,
 * publish time and read count, and opens the article's web page when a row is tapped. getView
 * inflates a row only when no recycled view is given, caches an ArticleListAdapter.ViewHolder in
 * the view's tag, and refills the holder from the bean at that position on every call. The click
 * handler reads the current account at tap time, keeps its token in the shared accessToken field
 * and builds the detail URL from that token and the article id. The caller's list is held
 * directly, so getCount and getView always read its current contents.
 */
package com.quanovio.app.base.fragment.mall.adapter.article;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.fragment.mall.adapter.bean.FdArticleBean;
import com.quanovio.app.base.view.RoundImageView;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.my.Web;

import app.core.AppContext;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.DateFormats;
import app.util.ImageLoader;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor and must be non-null, since getCount, getItem and
     * getView dereference it directly.
     */
    public List<FdArticleBean.ArticleBean> articles;

    /**
     * Used to inflate rows, read string resources, load images and start the detail activity.
     */
    public Context context;

    // Sent as the "device" parameter; replaced by the account's token once logged in
    public String accessToken = "app";


    /**
     * Neither argument is checked or copied here.
     */
    public ArticleListAdapter(Context context, List<FdArticleBean.ArticleBean> articles) {

        this.context = context;
        this.articles = articles;
    }

    @Override
    public int getCount() {
        // The list size is the row count; an empty list yields no rows.
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable across insertions or removals in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and bind only for a fresh row; a recycled convertView already carries its holder
        // in the tag.
        if (convertView == null) {
            // attachToRoot is false because the list view adds the row itself; parent still
            // supplies the layout params.
            convertView = LayoutInflater.from(context).inflate(LayoutRes.article_item, parent, false);
            // Constructing the holder runs the lookup of all five child views.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag is cast without a check, so every recycled row must have been created by
            // this adapter.
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click lambda below captures this position's bean.
        final FdArticleBean.ArticleBean bean = articles.get(position);

        // A missing image URL becomes the empty string before it reaches ImageLoader.
        String image = bean.getImage() == null ? "" : bean.getImage();

        if (bean != null) {

            if (image != null) {
                ImageLoader.loadBitmapDisplay(context, image, holder.mImage);

            }

            // u_time is multiplied by 1000 before DateFormats.formatDate, e.g. a stored 1500 is
            // passed as 1500000.
            holder.mPublishTime.setText(DateFormats.formatDate(bean.getU_time() * 1000));
            // The read count is the number with the shop_string_0 text appended directly, e.g. 25
            // followed by that text with no separator.
            holder.mReadCount.setText(bean.getLook_num() + context.getString(StringRes.shop_string_0));
            // TextView shows a null title as empty.
            holder.mTitle.setText(bean.getTitle());
        }
        // A new listener is set on every call, replacing the one left on a recycled row, so a tap
        // opens the article currently shown there.
        holder.rtlayout_article.setOnClickListener((v) -> {

            // The account is read at tap time, not bind time, so logging in after the list is
            // drawn still changes the URL.
            Account account = AppContext.getInstance().getAccount();
            // Only a non-empty token overwrites the field; with no account or an empty token the
            // field keeps its previous value, which is "app" until a token has been seen and
            // otherwise the last token stored.
            if (account != null && !TextUtils.isEmpty(account.getAccessToken())) {
                accessToken = account.getAccessToken();
            }

            Intent intent = new Intent(context, Web.class);
            // Starting an activity from a context that is not an Activity throws without this
            // flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title", context.getString(StringRes.shop_string_1));
            // For article id 42 and no stored token this yields ApiConfig.initialPhone followed by
            // "wap/#/crowdfund/article/detail/42?device=app".
            intent.putExtra("url", ApiConfig.initialPhone + "wap/#/crowdfund/article/detail/" +
                    bean.getArticle_id() + "?device=" + accessToken);

            context.startActivity(intent);
        });


        // The same view is returned whether it was just inflated or recycled.
        return convertView;
    }

    /**
     * Keeps one row's child views so getView can refill a recycled row without finding them again.
     */
    public static class ViewHolder {
        /**
         * These ids must match the ones ArticleListAdapter$ViewHolder_ViewBinding looks up, since
         * that class does the actual assignment.
         */
        @BindView(IdRes.image)
        public RoundImageView mImage;
        @BindView(IdRes.title)
        public TextView mTitle;
        @BindView(IdRes.publish_time)
        public TextView mPublishTime;
        @BindView(IdRes.read_count)
        public TextView mReadCount;
        @BindView(IdRes.rtlayout_article)
        public RelativeLayout rtlayout_article;

        public ViewHolder(View view) {
            // Fills all five fields at once and throws if any of them is missing from the row
            // layout.
            ButterKnife.bind(this, view);
        }
    }
}
