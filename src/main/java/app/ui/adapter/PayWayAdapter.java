/*
 * Lists payment options (RechargeWay.PayWal) as rows with name, memo and logo, reusing row views
 * through a holder stored as the view tag. The logo comes from the option's logo URL when one is
 * present; otherwise a bundled image is picked by the prefix of the option's type string.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;
import com.quanovio.app.pojo.RechargeWay;
import com.zalralia.app.R;

import java.util.List;

public class PayWayAdapter extends BaseAdapter {
    private List<RechargeWay.PayWal> payWays;
    private Context context;
    public PayWayAdapter(Context c,List<RechargeWay.PayWal> payWays){
        this.payWays = payWays;
        this.context = c;
    }
    @Override
    public int getCount() {
        return payWays.size();
    }

    @Override
    public Object getItem(int position) {
        return payWays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayWayHolder holder;
        if (convertView == null){
            holder = new PayWayHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.zhifu_item, parent,false);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.memoView = (TextView) convertView.findViewById(R.id.memo);
            holder.logoView = (ImageView) convertView.findViewById(R.id.logo);
            convertView.setTag(holder);
        }else
            holder = (PayWayHolder) convertView.getTag();

        RechargeWay.PayWal payWal = payWays.get(position);
        String url = payWal.logo;
        holder.nameView.setText(payWal.name);
        holder.memoView.setText(payWal.memo);
        // A non-empty URL takes priority over the type; TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(url))
            ImageLoader.loadBitmapDisplay(context,url,holder.logoView);
        else {
            // Each prefix is tested on its own rather than with else-if; e.g. type "WeiXinH5"
            // matches only the first test and loads R.mipmap.weixin. A type matching none of the
            // three prefixes loads nothing, and a null type throws on startsWith.
            String type = payWal.type;
            if (type.startsWith("WeiXin"))
                ImageLoader.loadResource(context,R.mipmap.weixin,holder.logoView);
            if (type.startsWith("ZhiFuBao"))
                ImageLoader.loadResource(context,R.mipmap.alipay,holder.logoView);
            if (type.startsWith("UnionPay"))
                ImageLoader.loadResource(context,R.mipmap.unionpay,holder.logoView);

        }
        return convertView;
    }
    class PayWayHolder{
        TextView nameView;
        TextView memoView;
        ImageView logoView;
    }
}
