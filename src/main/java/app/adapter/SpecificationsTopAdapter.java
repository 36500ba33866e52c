/*
 * Binds specification option beans to text chips whose color and background follow each bean's
 * select flag, showing at most six chips when built with limit set.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.SpecificationsTopBean;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class SpecificationsTopAdapter extends BaseAdapter {
    private List<SpecificationsTopBean>items;
    private Context context;
    /**
     * Fixed at construction from the list size, so items added to or removed from the list later
     * do not change how many chips are shown.
     */
    private int displayCount=6;
    public SpecificationsTopAdapter(Context context, List<SpecificationsTopBean>items, boolean limit){
        this.items=items;
        this.context=context;
        // With limit the count is min(size, 6): e.g. 9 items show 6 and 4 items show 4; without
        // limit every item is shown.
        if(limit){
            if(items.size()>6){
                displayCount=6;
            }else{
                displayCount=items.size();
            }
        }else{
            displayCount=items.size();
        }
    }
    @Override
    public int getCount() {
        return displayCount;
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
    public View getView(final int i, View v, ViewGroup parent) {
        TopHolder holder=null;
        if(v==null){
            holder=new TopHolder();
            v= LayoutInflater.from(context).inflate(LayoutRes.specifications_s_item,parent,false);
            holder.setNameView((TextView) v.findViewById(IdRes.title));
            v.setTag(holder);
        }else{
            holder= (TopHolder) v.getTag();
        }
        SpecificationsTopBean bean=items.get(i);
        // Color and background are both set on each bind, so a recycled chip never keeps the
        // previous bean's selected look.
        if(bean.isSelect()){
            holder.getNameView().setTextColor(context.getResources().getColor(ColorRes.default_stress_color));
            holder.getNameView().setBackgroundResource(DrawableRes.lin_f1f7ff_5_bg);
        }else{
            holder.getNameView().setTextColor(context.getResources().getColor(ColorRes.default_text_nostress_color));
            holder.getNameView().setBackgroundResource(DrawableRes.lin_f2f2f2_5_bg);
        }
        holder.getNameView().setText(bean.getName());
        return v;
    }

    /**
     * Caches the single title view of a chip in the row tag.
     */
    class TopHolder{
        private TextView nameView;

        public TextView getNameView() {
            return nameView;
        }

        public void setNameView(TextView nameView) {
            this.nameView = nameView;
        }
    }
}
