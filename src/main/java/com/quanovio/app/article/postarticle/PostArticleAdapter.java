/*
 * Adapts a list of PostArticleListBean entries to ListView rows: one inflated row per entry,
 * showing a title, content, two timestamps, a review status and two action labels. getView reuses
 * recycled row views by keeping a ViewHolder in each view's tag, then fills the holder's TextViews
 * from the entry at that position. Taps on the two action labels go to a single OnActionListener
 * with the row position and an action code, and the owner does the handling.
 */
package com.quanovio.app.article.postarticle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.pojo.PostArticleListBean;

import app.res.LayoutRes;
import app.res.StringRes;
import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PostArticleAdapter extends BaseAdapter {
    public Context context;
    /**
     * setItems replaces this reference rather than copying, so later changes to the passed list
     * appear after notifyDataSetChanged.
     */
    public List<PostArticleListBean> items = new ArrayList<>();
    public OnActionListener actionListener;

    public PostArticleAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PostArticleListBean> items) {
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder is stored as the tag. Otherwise the holder stored here earlier is read back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_post_artical, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PostArticleListBean item = items.get(position);
        holder.articleTitle.setText(item.getTitle());
        holder.articleContent.setText(DensityUtil.formatContent(item.getRemark()));
        holder.creatTime.setText(context.getString(StringRes.release) + ": " + DensityUtil.formatTime(item.getW_time() + ""));
        holder.editTime.setText(context.getString(StringRes.pdate) + ": " + DensityUtil.formatTime(item.getU_time() + ""));
        // Audit code 1 shows audited, 0 shows under review and 2 shows rejected. Any other code
        // sets no status text.
        if (item.getAudit() == 1) {
            holder.status.setText(context.getString(StringRes.audited));
        } else if (item.getAudit() == 0) {
            holder.status.setText(context.getString(StringRes.under_review));
        } else if (item.getAudit() == 2) {
            holder.status.setText(context.getString(StringRes.rejected));
        }
        // Listeners are set again on every bind, so a recycled row reports its current position.
        // Action 0 comes from the change label and 1 from the delete label. actionListener must be
        // set before any tap, as it is called with no null check.
        holder.changeArticle.setOnClickListener(v -> actionListener.onAction(position, 0));
        holder.delArticle.setOnClickListener(v -> actionListener.onAction(position, 1));
        return convertView;
    }

    public class ViewHolder {
        @BindView(2669)
        public TextView articleTitle;
        @BindView(2666)
        public TextView articleContent;
        @BindView(2815)
        public TextView creatTime;
        @BindView(2846)
        public TextView editTime;
        @BindView(2753)
        public TextView changeArticle;
        @BindView(2822)
        public TextView delArticle;
        @BindView(3367)
        public TextView status;

        /**
         * Binding happens in the constructor, so each holder has all its fields filled as soon as
         * it is created with its row view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Receives the row position and an action code, 0 or 1, from getView.
     */
    public interface OnActionListener {
        void onAction(int position, int menu);
    }
}
