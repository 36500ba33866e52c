/*
 * Turns a list of OfflineShopCommandBean into item_evaluate rows. Each row shows the star level,
 * avatar, time and name, which becomes the mall_166 text when is_private is 1. It also shows the
 * comment, an optional follow-up block and merchant reply, and two image grids. Rows reuse a
 * ViewHolder stored as the view's tag. A tap on a grid image gathers the screen position and size
 * of each image cell in the grid into the shared locations list, then opens Photo with the URLs,
 * the tapped position and those locations.
 */
package com.quanovio.app.offlineshop.buinessdetail.evaluate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.loading.ImageListAdapter;
import app.util.ImageLoader;

import com.quanovio.app.my.Photo;
import com.quanovio.app.my.beans.LocationBean;
import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.my.view.Stars;
import com.quanovio.app.offlineshop.bean.OfflineShopCommandBean;
import com.quanovio.app.ui.view.NoScrollGridView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EvaluateAdapter extends BaseAdapter {
    public Context context;
    /**
     * The constructor swaps this ArrayList for Collections.emptyList(), so getCount is 0 until
     * setCommands supplies a list.
     */
    public List<OfflineShopCommandBean> commands=new ArrayList<>();
    /**
     * All PhotoItemClickListeners of this adapter share this list, and it is cleared and refilled
     * on every image tap.
     */
    public List<LocationBean> locations = new ArrayList<>();
    public EvaluateAdapter(Context contexts){
        this.context=contexts;
        this.commands= Collections.emptyList();
    }

    @Override
    public int getCount() {
        return commands.size();
    }

    @Override
    public Object getItem(int i) {

        return commands.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Only a new row is inflated and bound, and a recycled row gets its holder back from the
        // tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.item_evaluate, viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        OfflineShopCommandBean bean=commands.get(i);
        holder.bean=bean;
        holder.stars1.setStarMark(commands.get(i).getMs_lev());
        ImageLoader.loadBitmapDisplay(context,bean.getLogo(),holder.userLogo);
        // Appending "000" turns seconds into milliseconds before formatting, so a w_time of 5
        // becomes "5000", which is 5000 ms.
        holder.commandTime.setText(formatTime(bean.getW_time()+"000"));
        String nickName="";
        nickName=bean.getNickname()==null?"":bean.getNickname();
        String zhuiconent=bean.getZhui_content()==null?"":bean.getZhui_content();
        // A null follow-up and an empty follow-up both hide the follow-up block.
        if("".equals(zhuiconent)){
            holder.businessRespodRel.setVisibility(View.GONE);

        }else{
            holder.businessRespodRel.setVisibility(View.VISIBLE);
            holder.tv_zhuitime.setText(formatTime(bean.getZhui_time()+"000"));
            holder.zhuipin.setText(bean.getZhui_content());

        }

        if(bean.getReply()!=null&&bean.getReply().length()>0){
            holder.businessRespod.setVisibility(View.VISIBLE);
            // The text is three tabs, the shang_hui label and the reply. The span colours indices
            // 0 to 7: the three tabs, then the next five characters.
            SpannableString style=new SpannableString("\t\t\t"+context.getString(StringRes.shang_hui)+bean.getReply());
            style.setSpan(new ForegroundColorSpan(Color.rgb(76,103,134)),0,8,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.businessRespod.setText(style);
        }else{
            holder.businessRespod.setVisibility(View.GONE);
        }


        // When is_private is 1, this check comes after the null check and replaces the nickname,
        // whatever it was.
        if(commands.get(i).getIs_private()==1){
            nickName=context.getString(StringRes.mall_166);
        }
        holder.commandUsername.setText(nickName);
        holder.commandContent.setText(commands.get(i).getComments());

        String strimg=commands.get(i).getPic();
        String strzhuiimg=commands.get(i).getZhui_img();
        // Pieces are split on commas, and a piece of four characters or fewer is dropped. For
        // example, "a.jpg,,x" gives "a.jpg", "" and "x", and only "a.jpg" is kept.
        String[] imageurls =strimg.split(",");
        final String[] zhuiimageurls =strzhuiimg.split(",");
        if (imageurls.length>0) {

            List<String > uris=new ArrayList<>();
            for (int j = 0; j < imageurls.length; j++) {
                if (imageurls[j].length()>4) {
                    uris.add(imageurls[j]);
                }
            }

            holder.commandImgs.setAdapter(new ImageListAdapter(context, uris));

            // The listener gets the filtered list, so the tapped position indexes the same URLs
            // the grid shows.
            holder.commandImgs.setOnItemClickListener(new PhotoItemClickListener(holder.commandImgs,uris));
        }
        if (zhuiimageurls.length>0) {

            List<String > uris=new ArrayList<>();
            for (int j = 0; j < zhuiimageurls.length; j++) {
                if (zhuiimageurls[j].length()>4) {
                    uris.add(zhuiimageurls[j]);
                }
            }

            holder.commandZhuiImgs.setAdapter(new ImageListAdapter(context, uris));

            holder.commandZhuiImgs.setOnItemClickListener(new PhotoItemClickListener(holder.commandZhuiImgs,uris));
        }

        return view;
    }

    public void setCommands(List<OfflineShopCommandBean> commands) {
        this.commands = commands;
    }

    public class ViewHolder {
        @BindView(4213) public CircularImage userLogo;
        @BindView(3007) public TextView commandUsername;
        @BindView(3006) public TextView commandTime;
        @BindView(3938) public Stars stars1;
        @BindView(2999) public TextView commandContent;
        @BindView(2904) public TextView businessRespod;
        @BindView(4280) public TextView zhuipin;
        @BindView(2905) public RelativeLayout businessRespodRel;
        @BindView(3008) public NoScrollGridView commandZhuiImgs;
        @BindView(4190) public TextView tv_zhuitime;
        @BindView(3002) public NoScrollGridView commandImgs;
        public OfflineShopCommandBean bean;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // This is set once per holder, and the holder is kept for every later reuse of the
            // row.
            stars1.setIndicator(true);
        }
    }
    /**
     * 改变时间格式
     * @param time 时间戳
     */
    public static String formatTime(String time){
        // Each call builds a new formatter in the default time zone.
        SimpleDateFormat formater=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long nowtimer=0l;

        // The string must be a decimal number of milliseconds, or the Long constructor throws
        // NumberFormatException.
        nowtimer=new Long(time);

        String curtime=formater.format(new Date(nowtimer));
        return curtime;
    }
    public class PhotoItemClickListener implements AdapterView.OnItemClickListener{
        public NoScrollGridView gridView;
        public List<String> imageUrls;
        public PhotoItemClickListener(NoScrollGridView gridView, List<String > list) {
            this.gridView=gridView;

            this.imageUrls=list;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Clearing first means the list holds only the cells of the grid that was tapped.
            locations.clear();
            for (int j = 0; j < imageUrls.size(); j++) {
                LocationBean locationBean=new LocationBean();
                int[] location=new int[2];
                // The screen position and size of child j are stored in the same place in the list
                // as URL j.
                View v = gridView.getChildAt(j);
                v.getLocationOnScreen(location);
                locationBean.setLocationX(location[0]);
                locationBean.setLocationY(location[1]);

                locationBean.setWidth(v.getWidth());
                locationBean.setHeight(v.getHeight());
                locations.add(locationBean);
            }

            Intent intent = new Intent(context, Photo.class);
            // The list goes through the Serializable overload of putExtra. Here it is the
            // ArrayList built in getView.
            intent.putExtra("images",(ArrayList)imageUrls);
            intent.putExtra("position", i);

            Bundle bundle = new Bundle();
            // The locations go in a bundle under "locationlist", next to "images" and "position".
            bundle.putSerializable("locationlist", (Serializable) locations);
            intent.putExtras(bundle);

            context.startActivity(intent);
        }
    }
}
