/*
 * Shows notices one title per page in a view flipper and opens the notice list screen when tapped.
 * bind saves the context used by the constructor's click listener, copies the data into notices,
 * and rebuilds all pages from the current data.
 */
package app.mall.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quanovio.app.base.fragment.mall.model.NoticeBean;
import com.quanovio.app.mall.GongGaoListActivity;

import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.adapter.holder.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OneLineNoticeViewHolder extends GenericViewHolder<List<NoticeBean.DataBean>> {
    public ViewFlipper flipper;
    public List<NoticeBean.DataBean> notices = new ArrayList<>();

    public OneLineNoticeViewHolder(View itemView) {
        super(itemView);

        flipper = (ViewFlipper) itemView.findViewById(IdRes.marquee_view);
        // 添加监听
        flipper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GongGaoListActivity.class);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public void bind(Context context, List<NoticeBean.DataBean> data) {
        // Set before the empty check, so taps can start the list screen even if this bind shows
        // nothing new.
        this.context=context;
        if (data == null || data.size()==0) {
            return;
        }
        notices.clear();
        notices.addAll(data);
        flipper.removeAllViews();
        // One page is inflated for each notice, so three notices give three pages.
        for (int i = 0; i < notices.size(); i++) {
            View view = View.inflate(context, LayoutRes.item_one_notify,null);
            TextView t1 = (TextView) view.findViewById(IdRes.notify);
            t1.setText(notices.get(i).getTitle());
            flipper.addView(view);
        }
        //如果公告多于一条
        if(notices.size()>1){
            // Flipping starts only when there are at least two pages to cycle through; a single
            // notice stays still.
            flipper.setAutoStart(true);
            flipper.startFlipping();
        }else {

            flipper.setAutoStart(false);
            flipper.stopFlipping();
        }
    }
    public static OneLineNoticeViewHolder create(Context context, ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.one_line_notice_view_item, parent, false);
        return new OneLineNoticeViewHolder(view);
    }

}
