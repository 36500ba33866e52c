/*
 * Adapter that renders profile-centre menu entries in the grid item layout. setMenuItems supplies
 * MeMenuBean entries. Each row shows the entry's drawable resource as its icon and resolves its
 * title through the stored Context as a string resource. A tap on the row body goes to the
 * listener set by setOnItemClickListener. The holder's views are filled by ButterKnife through the
 * generated MeMenuGridAdapter$ViewHolder_ViewBinding class.
 */
package com.quanovio.app.base.fragment.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.my.beans.MeMenuBean;
import com.zalralia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心栏目列表样式
 */
public class MeMenuGridAdapter extends RecyclerView.Adapter<MeMenuGridAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount reports 0 until setMenuItems is called.
     */
    public List<MeMenuBean> menuItems = new ArrayList<>();
    public Context context;
    public MenuGridItemClickListener itemClickListener;

    public MeMenuGridAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(MenuGridItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setMenuItems(List<MeMenuBean> menuItems) {
        // Only the list reference is replaced. Nothing here notifies the RecyclerView, so the
        // caller has to trigger a refresh after changing the items.
        this.menuItems = menuItems;
    }

    @Override
    public MeMenuGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.me_menu_grid_item,
                        parent,
                        false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MeMenuGridAdapter.ViewHolder holder, int position) {
        // final lets the click listener below capture the entry bound at this position.
        final MeMenuBean item = menuItems.get(position);
        holder.menuLogo.setImageResource(item.getLogo());
        // getTitle is passed to getString, so it must be a string resource id.
        holder.menuName.setText(context.getString(item.getTitle()));
        // A fresh listener is set on every bind, replacing the one left over when the holder is
        // recycled for another position.
        holder.menuBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so one set after binding still
                // receives clicks. With none set, taps are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.menu_body)
        public LinearLayout menuBody;
        @BindView(R.id.menu_logo)
        public ImageView menuLogo;
        @BindView(R.id.menu_name)
        public TextView menuName;

        public ViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields through the generated binding class before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }

    public interface MenuGridItemClickListener {
        void onItemClick(MeMenuBean item);
    }

}
