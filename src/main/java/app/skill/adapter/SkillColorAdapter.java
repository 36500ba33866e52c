/*
 * Shows label strings, each on a shape background tinted from an integer array resource. Colours
 * repeat in a cycle when there are more labels than colours. The labels are copied into the
 * adapter's own list at construction.
 */
package app.skill.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalralia.app.R;

import java.util.ArrayList;
import java.util.List;

public class SkillColorAdapter extends BaseAdapter {

    private Context context;
    private List<String> items = new ArrayList<String>();

    private int[] colors;

    public SkillColorAdapter(Context context, List<String> list, int arrayId) {
        this.context = context;
        LayoutInflater.from(context);
        // A null or empty list leaves items empty, so getCount returns 0.
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        colors = context.getResources().getIntArray(arrayId);
    }

    /**
     * Wraps the position into the colour array: with 4 colours, position 5 gives colors[1], and
     * positions 0 to 3 map directly.
     */
    public int getColor(int position) {
        if (position < colors.length) {
            return colors[position];
        } else {
            return colors[position % colors.length];
        }
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorHolder holder;
        if (convertView == null) {
            holder = new ColorHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.skill_color_item, null);
            holder.label = convertView.findViewById(R.id.skill_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ColorHolder) convertView.getTag();
        }

        holder.label.setText((String) items.get(position));
        // The cast requires the label's background in skill_color_item to be a GradientDrawable. A
        // null background is skipped and the label stays untinted.
        GradientDrawable drawable = (GradientDrawable) holder.label.getBackground();
        if (drawable != null) {
            drawable.setColor(getColor(position));
        }

        return convertView;
    }

    private class ColorHolder {
        TextView label;
    }

}
