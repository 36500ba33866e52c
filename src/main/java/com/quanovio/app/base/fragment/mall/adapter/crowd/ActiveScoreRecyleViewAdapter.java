/*
 * Shows crowdfund products in a RecyclerView. Each row gets an image, a ¥-prefixed price, a name
 * and a progress value. Tapping the image opens the Web activity on a crowdfund detail page. The
 * row views reach the ViewHolder through ButterKnife. The page URL carries either the default
 * device value or the user's access token, read from UserSession at click time.
 */
package com.quanovio.app.base.fragment.mall.adapter.crowd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.my.Web;

import com.zalralia.app.R;
import lib.shop.app.UserSession;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.util.ImageLoader;

import java.util.List;

public class ActiveScoreRecyleViewAdapter extends RecyclerView.Adapter<ActiveScoreRecyleViewAdapter.ViewHolder> {

    /**
     * Kept as passed in, not copied. It must be non-null because getItemCount reads its size, and
     * changes to it show only after the adapter is notified.
     */
    public List<HotActiveVideoBean.ActivesBean.ListBeanX> list;
    public Context context;
    public LayoutInflater inflater;
    // replaced by the access token once a user is logged in
    public String device = "app";

    public ActiveScoreRecyleViewAdapter(Context context, List<HotActiveVideoBean.ActivesBean.ListBeanX> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.active_products_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position must be inside list, which holds as long as list is not changed without
        // notifying the adapter.
        final HotActiveVideoBean.ActivesBean.ListBeanX bean = list.get(position);
        ImageLoader.load(context, bean.getImage(), holder.mImg);
        holder.mPrice.setText("¥"+bean.getSell_price());
        holder.mName.setText(bean.getProduct_name());
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    Account account = UserSession.getInstance().getAccount();
                    // The token is read on every click, so a login after binding is still picked
                    // up. With no account or an empty token, device keeps whatever value it last
                    // held.
                    if (account != null && !TextUtils.isEmpty(account.getAccessToken())) {
                        device = account.getAccessToken();
                    }
                    Intent intent = new Intent(context, Web.class);
                    // Required because context may not be an Activity, and Android rejects
                    // startActivity from a non-Activity context without this flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", context.getString(R.string.shop_string_23));

                    // For product id 42 and type 1 with no login, the URL ends in
                    // /wap/#/crowdfund/detail/42?type=1&device=app.
                    intent.putExtra("url", ApiConfig.BASE_URL + "/wap/#/crowdfund/detail/" + bean.getProduct_id() + "?type=" + bean.getType() + "&device=" +device);
                    context.startActivity(intent);
                }
            }
        });

        // The value from getProgress is multiplied by 100 before it reaches the bar, so a value of
        // 1 sets progress 100.
        int progress = bean.getProgress()*100;
        holder.mActiveProgress.setProgress(progress);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView mImg;
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.active_progress)
        public ProgressBar mActiveProgress;
        @BindView(R.id.price)
        public TextView mPrice;
        @BindView(R.id.product_layout)
        public LinearLayout productLayout;

        @BindView(R.id.baifenbi)
        public TextView baifenbi;

        /**
         * ButterKnife.bind fills the annotated fields from itemView through the matching
         * ViewBinding class. It must run before onBindViewHolder touches them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
