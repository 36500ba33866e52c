/*
 * Binds a list of category beans to rows that show a title, a forward image and a check image,
 * reusing each inflated row through a holder kept in the row's tag. A select-mode flag, switched
 * through setSelectMode, decides whether the check image is shown. In that mode, tapping the check
 * image flips the bean's check flag and redraws the list, so the selection lives in the beans the
 * caller also holds. Taps on the title and the forward image are passed on by position to the
 * listener given to setCategoryListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.ClassificationBean1;

import app.callback3.ItemActionListener;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class ClassificationAdapter2 extends BaseAdapter {
    /**
     * False by default, so rows start with the check image hidden until setSelectMode(true) is
     * called.
     */
    private boolean selectMode =false;
    private Context context;
    private List<ClassificationBean1.ClassificationDataBean> categories;
    /**
     * Null until setCategoryListener is called; the row click handlers call it with no null check,
     * so it must be set before any row can be tapped.
     */
    private ItemActionListener categoryListener;
    /**
     * Keeps the caller's list itself, so check flags set here are seen by the caller, and any
     * change to the list needs notifyDataSetChanged.
     */
    public ClassificationAdapter2(Context context,List<ClassificationBean1.ClassificationDataBean> categories){
        this.categories=categories;
        this.context=context;
    }
    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View v, ViewGroup parent) {
        ClassificationHolder classificationHolder=null;
        // A null convertView means a fresh row, so the row is inflated and its three child views
        // are cached in a holder set as the tag; otherwise the tag of the recycled row already
        // holds them.
        if(v==null){
            classificationHolder=new ClassificationHolder();
            v=LayoutInflater.from(context).inflate(LayoutRes.classification_item,parent,false);
            classificationHolder.setTitleView((TextView) v.findViewById(IdRes.titleTextView));
            classificationHolder.setGoView((ImageView) v.findViewById(IdRes.goImageView));
            classificationHolder.setDeleteView((ImageView) v.findViewById(IdRes.deleteImageView));
            v.setTag(classificationHolder);
        }else{
            classificationHolder= (ClassificationHolder) v.getTag();
        }
        ClassificationBean1.ClassificationDataBean category=categories.get(i);
        // The icon is chosen from the bean's check flag on every bind, because a recycled row may
        // still carry the icon of another category.
        if(selectMode){
            if(category.isCheck()){
                classificationHolder.getDeleteView().setImageResource(DrawableRes.checkbox_yes);
            }else{
                classificationHolder.getDeleteView().setImageResource(DrawableRes.checkbox_no);
            }
            classificationHolder.getDeleteView().setVisibility(View.VISIBLE);
            classificationHolder.getDeleteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the bean's flag is flipped; the full redraw then rebinds this row, and
                    // that rebind swaps the icon.
                    category.setCheck(!category.isCheck());
                    notifyDataSetChanged();
                }
            });
        }else{
            classificationHolder.getDeleteView().setVisibility(View.GONE);
        }
        classificationHolder.getTitleView().setText(category.getCategory_name());
        // Listeners are set again on each bind so they capture the current position i, not the
        // position the recycled row was first built for.
        classificationHolder.getTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryListener.onItemDelete(i);
            }
        });
        classificationHolder.getGoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryListener.onItemClick(i);
            }
        });
        return v;
    }

    public void setCategoryListener(ItemActionListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    /**
     * Redraws every row so each one shows or hides its check image straight away.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Per-row cache of looked-up child views, stored as the row's tag so findViewById runs only
     * when a row is inflated.
     */
    class ClassificationHolder{
        private TextView titleView;
        private ImageView goView;
        private ImageView deleteView;

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getGoView() {
            return goView;
        }

        public ImageView getDeleteView() {
            return deleteView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public void setGoView(ImageView goView) {
            this.goView = goView;
        }

        public void setDeleteView(ImageView deleteView) {
            this.deleteView = deleteView;
        }
    }
}
