/*
 * Shows notices in a view flipper that packs two titles into each page and opens the notice list
 * screen when tapped. bind stores the context that the constructor's click listener uses, copies
 * the data into notices, and rebuilds every flipper page from scratch.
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

public class NoticeFlipperViewHolder extends GenericViewHolder<List<NoticeBean.DataBean>> {
    public ViewFlipper flipper;
    public List<NoticeBean.DataBean> notices = new ArrayList<>();

    public NoticeFlipperViewHolder(View itemView) {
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
        // Stored before the empty check, so a tap can start the list screen even when this bind
        // shows nothing new.
        this.context=context;
        if (data == null || data.size()==0) {
            return;
        }
        notices.clear();
        notices.addAll(data);
        // Removing all pages first keeps pages from earlier binds from piling up.
        flipper.removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            View view = View.inflate(context, LayoutRes.item_notify,null);
            TextView t1 = (TextView) view.findViewById(IdRes.notify);
            t1.setText(notices.get(i).getTitle());
            TextView t2 = (TextView) view.findViewById(IdRes.notify2);
            if(i+1<notices.size()){
                t2.setVisibility(View.VISIBLE);
                t2.setText(notices.get(i + 1).getTitle());
            }else{
                t2.setVisibility(View.GONE);
            }
            flipper.addView(view);
            // Together with the loop's own increment this advances by two per page, so titles pair
            // as 0 and 1, then 2 and 3; with five notices the last page holds title 4 alone and
            // its second line is hidden.
            i++;
        }
        //如果一屏显示不下两条公告
        if(notices.size()>2){
            // More than two notices means more than one page, so flipping starts; two or fewer fit
            // on one page and flipping stops.
            flipper.setAutoStart(true);
            flipper.startFlipping();
        }else {

            flipper.setAutoStart(false);
            flipper.stopFlipping();
        }
    }
    public static NoticeFlipperViewHolder create(Context context, ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.notice_view_item, parent, false);
        return new NoticeFlipperViewHolder(view);
    }

}
