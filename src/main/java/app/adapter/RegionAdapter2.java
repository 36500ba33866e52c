/*
 * Binds regions to group rows that can expand, each with a title, a select image, an expand icon
 * and a grid of child regions fed by a RegionAdapter over that region's child list. Tapping the
 * group's select image sets every child to the group's new state. Tapping a child flips it and
 * recomputes the group flag, which is true only when all children are selected. Tapping the top
 * area toggles whether the grid is shown. All state lives in the shared region and child beans,
 * and each change redraws both adapters so the images follow it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.RegionBean;
import com.quanovio.app.ui.view.NoScrollGridView;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class RegionAdapter2 extends BaseAdapter {
    private Context context;
    private List<RegionBean> regions;
    /**
     * Keeps the caller's list, so select and expand flags set by taps land in the caller's beans.
     */
    public RegionAdapter2(Context context, List<RegionBean> regions){
        this.regions=regions;
        this.context=context;
    }
    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        RegionHolder holder=null;
        if(v==null){
            holder=new RegionHolder();
            v= LayoutInflater.from(context).inflate(LayoutRes.regiongroup_new,parent,false);
            holder.setGroupIcon((ImageView) v.findViewById(IdRes.groupIcon));
            holder.setTitleView((TextView) v.findViewById(IdRes.titleTextView));
            holder.setCheckView((ImageView) v.findViewById(IdRes.cb));
            holder.setChildGrid((NoScrollGridView) v.findViewById(IdRes.yun_city));
            holder.setTopView((View) v.findViewById(IdRes.top_view));
            v.setTag(holder);
        }else{
            holder= (RegionHolder) v.getTag();
        }
        final RegionBean region=regions.get(position);
        holder.getTitleView().setText(region.getName());
        // The select image and the expand icon are chosen from the bean on each bind, since a
        // recycled row may have shown another region.
        if(region.isSelect()){
            holder.getCheckView().setImageResource(DrawableRes.business_spec_choose);
        }else{
            holder.getCheckView().setImageResource(DrawableRes.business_spec_unchoose);
        }
        if(region.isShowChild()){
            holder.getGroupIcon().setImageResource(DrawableRes.sort_up);
            holder.getChildGrid().setVisibility(View.VISIBLE);
        }else {
            holder.getGroupIcon().setImageResource(DrawableRes.sort_down);
            holder.getChildGrid().setVisibility(View.GONE);
        }
        // A new child adapter is made on every bind over this region's child list, so the grid
        // always shows the current region; the handlers below capture this instance to redraw it.
        RegionAdapter childAdapter=new RegionAdapter(context,region.getChild());
        holder.getCheckView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the group and copies the new state to every child; e.g. with children [on,
                // off, on] and the group off, one tap turns the group and all three children on.
                region.setSelect(!region.isSelect());
                int childSize=region.getChild().size();
                for(int i=0;i<childSize;i++){
                    region.getChild().get(i).setSelect(region.isSelect());
                }
                // Both adapters are redrawn: the grid for the children's images, the outer list
                // for the group image.
                childAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
            }
        });
        holder.getChildGrid().setAdapter(childAdapter);
        holder.getChildGrid().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index used here is the grid's own position parameter, which shadows the
                // outer row position.
                region.getChild().get(position).setSelect(!region.getChild().get(position).isSelect());
                // the region counts as selected only while all of its children are
                boolean selectAll=true;
                for(int i=0;i<region.getChild().size();i++){
                    if(!region.getChild().get(i).isSelect()){
                        selectAll=false;
                        break;
                    }
                }
                // e.g. children [on, on, off] after the tap leave the group off; turning the last
                // child on then sets the group on.
                if(selectAll){
                    region.setSelect(true);
                }else{
                    region.setSelect(false);
                }
                notifyDataSetChanged();
                childAdapter.notifyDataSetChanged();
            }
        });
        // Flips only the expanded flag; the redraw then swaps the sort_up/sort_down icon and shows
        // or hides the grid.
        holder.getTopView().setOnClickListener(v1 -> {
            region.setShowChild(!region.isShowChild());
            childAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        });
        return v;
    }
    /**
     * Cached views of a group row, including the child grid and the top area that toggles it.
     */
    class RegionHolder{
        private ImageView groupIconView;
        private TextView titleView;
        private ImageView checkView;
        private NoScrollGridView childGridView;
        private View topView;
        public ImageView getGroupIcon() {
            return groupIconView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getCheckView() {
            return checkView;
        }

        public NoScrollGridView getChildGrid() {
            return childGridView;
        }

        public View getTopView() {
            return topView;
        }

        public void setGroupIcon(ImageView groupIconView) {
            this.groupIconView = groupIconView;
        }

        public void setCheckView(ImageView checkView) {
            this.checkView = checkView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public void setChildGrid(NoScrollGridView childGridView) {
            this.childGridView = childGridView;
        }

        public void setTopView(View topView) {
            this.topView = topView;
        }
    }
}
