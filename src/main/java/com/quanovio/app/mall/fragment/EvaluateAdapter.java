/*
 * A ListView adapter that shows one product review per row: avatar, read-only star rating, time,
 * text, an optional follow-up with its own time, an optional seller reply, and two grids of
 * images. Rows are reused through a ViewHolder stored in the convertView tag, so every optional
 * section is set to VISIBLE or GONE on each bind. Tapping an image in either grid measures every
 * cell of that grid into the adapter's shared locationlist, then starts the Photo activity with
 * the URL list, the tapped position and those measurements. Data appears only after setProducts,
 * and the caller must notify the adapter itself.
 */
package com.quanovio.app.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.bean.ProductCommandBean;
import com.quanovio.app.my.Photo;
import com.quanovio.app.my.beans.LocationBean;
import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.my.view.Stars;
import com.quanovio.app.ui.view.NoScrollGridView;

import com.zalralia.app.R;
import com.zalralia.app.R2;
import app.mall.fragment.ImageAdapter;
import app.util.ImageLoader;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EvaluateAdapter extends BaseAdapter {
    /**
     * The constructor replaces this list with an immutable empty list, so getCount is 0 until
     * setProducts is called.
     */
    public List<ProductCommandBean> products = new ArrayList<>();

    //得到每个item中图片的大小和位置
    public List<LocationBean> locationlist = new ArrayList<>();

    /**
     * 显示大图
     */
    public class ItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * The grid whose cells are measured; child i is taken to be the cell for images.get(i).
         */
        public NoScrollGridView view;
        public List<String> images;

        public ItemClickListener(NoScrollGridView view, List<String> images) {
            this.view = view;
            this.images = images;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // locationlist belongs to the adapter and is shared by all listeners, so it is cleared
            // first to hold only the tapped grid's cells.
            locationlist.clear();
            int total = images.size();
            for (int i = 0; i < total; i++) {
                LocationBean bean = new LocationBean();
                int[] lo = new int[2];
                View itemView = view.getChildAt(i);
                // lo receives the cell's x and y in screen coordinates, which are stored with its
                // size for the opened screen.
                itemView.getLocationOnScreen(lo);
                bean.setLocationX(lo[0]);
                bean.setLocationY(lo[1]);
                bean.setWidth(itemView.getWidth());
                bean.setHeight(itemView.getHeight());
                locationlist.add(bean);
            }
            Intent intent = new Intent(context, Photo.class);
            // The lists built in getView are ArrayLists, so the cast holds and the list is passed
            // as a Serializable extra.
            intent.putExtra("images", (ArrayList<String>) images);
            intent.putExtra("position", position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("locationlist", (Serializable) locationlist);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public Context context;

    public EvaluateAdapter(Context context) {
        this.context = context;
        // Collections.emptyList() cannot be modified, so rows can only be supplied by replacing
        // the list through setProducts.
        products = Collections.emptyList();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when no recycled view is offered; the parent supplies
        // layout params but the row is not attached here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductCommandBean bean = products.get(position);
        // The holder's bean is overwritten on every bind because a recycled holder still carries
        // the previous row's bean.
        holder.bean = bean;
        //评价星级
        holder.stars1.setStarMark(products.get(position).getMs_lev());
        ImageLoader.loadBitmapDisplay(context, bean.getLogo(), holder.userLogo);

        // Appending "000" to the seconds value turns it into milliseconds as a string, e.g. 12
        // becomes "12000", which formatTime parses.
        holder.commandTime.setText(formatTime(bean.getW_time() + "000"));
        String naname = "";
        if (bean.getNickname() != null) {
            naname = bean.getNickname();
        }

        String zhuipingcon = "";
        if (bean.getZhui_content() != null) {
            zhuipingcon = bean.getZhui_content();
        }

        // The follow-up block is shown only for non-null, non-empty follow-up text; otherwise it
        // is hidden so a recycled row does not keep an older follow-up.
        if (!"".equals(zhuipingcon)) {
            holder.businessRespodRel.setVisibility(View.VISIBLE);
            holder.tv_zhuitime.setText(formatTime(bean.getZhui_time() + "000"));
            holder.zhuipin.setText(bean.getZhui_content());
        } else {
            holder.businessRespodRel.setVisibility(View.GONE);
        }

        // The reply view is shown only for a non-null, non-empty reply and is hidden otherwise,
        // again because rows are reused.
        if (bean.getReply() != null && bean.getReply().length() > 0) {
            holder.businessRespod.setVisibility(View.VISIBLE);

            SpannableString ss = new SpannableString("\t\t\t" + context.getString(R.string.shang_hui) + bean.getReply());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xff4c6786);
            // Characters 0 to 7 are coloured: the three tabs plus the next five characters of the
            // prefix string, whatever its length.
            ss.setSpan(foregroundColorSpan, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.businessRespod.setText(ss);
        } else {
            holder.businessRespod.setVisibility(View.GONE);
        }

        //是否为隐私
        String username;
        // When is_private is 1, the mall_166 string replaces the nickname; any other value shows
        // the nickname or an empty string.
        if (products.get(position).getIs_private() == 1) {
            username = context.getString(R.string.mall_166);
        } else {
            username = naname;
        }

        holder.commandUsername.setText(username);
        holder.commandContent.setText(products.get(position).getComments());
        // Both picture fields are comma-separated URL strings; getPic and getZhui_img must not
        // return null here.
        String[] pics = products.get(position).getPic().split(",");
        String[] zhuipics = products.get(position).getZhui_img().split(",");
        if (pics.length > 0) {
            List<String> urllist = new ArrayList<>();
            for (int i = 0; i < pics.length; i++) {
                // Only pieces longer than four characters are kept, which drops the empty pieces
                // from doubled commas: "a1.jpg,,b2.jpg" gives two URLs.
                if (pics[i].length() > 4) {
                    urllist.add(pics[i]);
                }
            }
            // A new adapter and click listener are attached on each bind, so the grid and its
            // listener always share the same URL list.
            holder.commandImgs.setAdapter(new ImageAdapter(context, urllist));
            holder.commandImgs.setOnItemClickListener(new ItemClickListener(holder.commandImgs, urllist));
        }
        if (zhuipics.length > 0) {
            List<String> urllist = new ArrayList<>();
            for (int i = 0; i < zhuipics.length; i++) {
                if (zhuipics[i].length() > 4) {
                    urllist.add(zhuipics[i]);
                }
            }
            holder.commandZhuiImgs.setAdapter(new ImageAdapter(context, urllist));
            holder.commandZhuiImgs.setOnItemClickListener(new ItemClickListener(holder.commandZhuiImgs, urllist));
        }
        return convertView;
    }

    public void setProducts(List<ProductCommandBean> products) {
        this.products = products;
    }

    /**
     * Parses a millisecond count given as decimal text and formats it in the device's default time
     * zone; non-numeric text throws NumberFormatException.
     */
    public static String formatTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date((new Long(time)));
        return sdf.format(date);
    }

    public class ViewHolder {

        public ProductCommandBean bean;

        @BindView(R2.id.user_logo)
        public CircularImage userLogo;
        @BindView(R2.id.command_username)
        public TextView commandUsername;
        @BindView(R2.id.command_time)
        public TextView commandTime;
        @BindView(R2.id.stars1)
        public Stars stars1;
        @BindView(R2.id.command_content)
        public TextView commandContent;
        @BindView(R2.id.business_respond)
        public TextView businessRespod;
        @BindView(R2.id.zhuipin)
        public TextView zhuipin;
        @BindView(R2.id.business_respond_rel)
        public RelativeLayout businessRespodRel;
        @BindView(R2.id.commandzhui_imgs)
        public NoScrollGridView commandZhuiImgs;
        @BindView(R2.id.tv_zhuitime)
        public TextView tv_zhuitime;
        @BindView(R2.id.command_imgs)
        public NoScrollGridView commandImgs;


        public ViewHolder(View itemview) {
            ButterKnife.bind(this, itemview);
            stars1.setReadOnly(true);
        }
    }

}
