/*
 * Renders SkillReplyBean rows showing the author's nickname and the content. When type is not 1, a
 * reply label and the target nickname are also shown. Views are recycled through ReplyHolder, so
 * every bind sets both visibility states explicitly.
 */
package app.skill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovio.app.my.skill.bean.SkillReplyBean;
import com.zalralia.app.R;

import java.util.List;

public class SkillReplyAdapter extends BaseAdapter {
    private List<SkillReplyBean> replies;

    private Context context;
    private LayoutInflater inflater;

    public SkillReplyAdapter(Context context, List<SkillReplyBean> replies) {
        this.replies = replies;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyHolder holder = null;
        // Inflating against parent without attaching keeps the row's layout params from the item
        // layout.
        if (convertView == null) {
            holder = new ReplyHolder();
            convertView = inflater.inflate(R.layout.skill_center_reply_item, parent, false);
            holder.content = convertView.findViewById(R.id.content);
            holder.name = convertView.findViewById(R.id.name);
            holder.toName = convertView.findViewById(R.id.toname);
            holder.reply = convertView.findViewById(R.id.huifu);
            convertView.setTag(holder);
        } else {
            holder = (ReplyHolder) convertView.getTag();
        }

        SkillReplyBean bean = replies.get(position);

        holder.name.setText(bean.nickname);

        //1为留言，其余为回复
        if (bean.type == 1){
            holder.reply.setVisibility(View.GONE);
            holder.toName.setVisibility(View.GONE);
        }else {
            // Both views are made visible again here because a recycled row may have been hidden
            // by an earlier type 1 bind.
            holder.reply.setVisibility(View.VISIBLE);
            holder.toName.setVisibility(View.VISIBLE);
            // to_nickanme is the bean's field name as spelled.
            holder.toName.setText(bean.to_nickanme);
        }

        holder.content.setText(bean.content);
        return convertView;
    }

    /**
     * reply keeps the text from the layout; only its visibility changes per row.
     */
    public class ReplyHolder {
        TextView content;
        TextView name;
        TextView toName;
        TextView reply;
    }
}
