/*
 * Adapter that renders profile-centre menu entries in the list-row layout, using the same flow as
 * the grid adapter. Entries come from setMenuItems. Each row shows a drawable resource and a title
 * resolved as a string resource through the stored Context. Taps on the row body are forwarded to
 * the registered MenuListItemClickListener. The holder views are injected by the generated
 * MeMenuListAdapter$ViewHolder_ViewBinding.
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
 * 个人中心列表条样式
 */
public class MeMenuListAdapter extends RecyclerView.Adapter<MeMenuListAdapter.ViewHolder> {

    /**
     * Empty until setMenuItems runs, so the list shows no rows before then.
     */
    public List<MeMenuBean> menuItems = new ArrayList<>();
    public Context context;
    public MenuListItemClickListener itemClickListener;

    public MeMenuListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(MenuListItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setMenuItems(List<MeMenuBean> menuItems) {
        // Swaps the reference only. Callers must notify the adapter themselves for the
        // RecyclerView to redraw.
        this.menuItems = menuItems;
    }

    @Override
    public MeMenuListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.me_menu_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MeMenuListAdapter.ViewHolder holder, int position) {
        // The entry is captured as final so the click listener reports the item bound here.
        final MeMenuBean item = menuItems.get(position);
        holder.menuLogo.setImageResource(item.getLogo());
        holder.menuName.setText(context.getString(item.getTitle()));
        // Re-set on every bind so a recycled holder does not keep the previous position's
        // listener.
        holder.menuBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so clicks made before setOnItemClickListener is called do
                // nothing.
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
            // Injects menuBody, menuLogo and menuName before the holder is bound.
            ButterKnife.bind(this, view);
        }
    }

    public interface MenuListItemClickListener {
        void onItemClick(MeMenuBean item);
    }

}
