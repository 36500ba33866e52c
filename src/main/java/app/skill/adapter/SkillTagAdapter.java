/*
 * Shows skills in a grid as tag cells, followed by one extra cell at the end that shows the "add"
 * background. Owned skills (isHas 1) use the highlighted background and text color; other skills
 * use the plain ones.
 */
package app.skill.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovio.app.my.skill.bean.SkillBean;
import com.zalralia.app.R;

import java.util.List;

// 技能item 适配器
public class SkillTagAdapter extends BaseAdapter {
    public Context context;
    public List<SkillBean> skills;

    public SkillTagAdapter(Context context, List<SkillBean> skills) {
        this.context = context;
        this.skills = skills;
    }

    @Override
    public int getCount() {
        // One more cell than there are skills, for the trailing add cell.
        return skills.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must look up the skill in the list
        // themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.skill_item, null);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.skill_name_tv);
        // The last position is the add cell: no text, only the add background.
        if (position == skills.size()) {
            tv.setText("");
            tv.setBackgroundResource(R.mipmap.add_skill_bg);
        } else {
            SkillBean skill = skills.get(position);
            // For a null skill or an empty name nothing is set, so a recycled view keeps what it
            // showed before.
            if (skill != null && !TextUtils.isEmpty(skill.name)) {
                tv.setText(skill.name);
                if (skill.isHas == 1) {
                    tv.setBackgroundResource(R.mipmap.skill_has_bg);
                    tv.setTextColor(context.getResources().getColor(R.color.default_stress_color));
                } else {
                    tv.setBackgroundResource(R.mipmap.skill_has_no_bg);
                    tv.setTextColor(context.getResources().getColor(R.color.default_text_color));
                }
            }
        }
        return convertView;
    }

}
