/*
 * Supplies one row per customer-service entry to a list widget, reusing recycled rows through a
 * ViewHolder kept in each row's tag. Each row shows the entry's nickname and logo. The in-app chat
 * button is hidden before binding, and a second button opens the phone dialer with the entry's
 * mobile number. The list is held by reference and is not copied, so getCount and getView always
 * read its current contents.
 */
package com.quanovio.app.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.im.event.Chat;
import com.quanovio.app.my.beans.CoustomerServiceBean;
import com.zalralia.app.R;

import app.util.ImageLoader;

import java.util.List;

public class MyServiceAdapter extends BaseAdapter {
    public List<CoustomerServiceBean> customerServices;
    public Context context;

    public MyServiceAdapter(Context context, List<CoustomerServiceBean> coustomerServiceBeans) {
        this.customerServices = coustomerServiceBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return customerServices.size();
    }

    @Override
    public Object getItem(int position) {
        return customerServices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids follow list order and do not stay tied to a
        // given entry if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available. Inflating with attachToRoot false
        // applies the parent's layout params without adding the view to the parent, which the list
        // does itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_server, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Every recycled row came through the branch above, so its tag is always the
            // ViewHolder created for it.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CoustomerServiceBean bean = customerServices.get(position);
        // The chat button is hidden on every row before binding, so only the dialer button is
        // offered to the user.
        viewHolder.customerCallPhone.setVisibility(View.GONE);
        viewHolder.customerName.setText(bean.getNickname());
        ImageLoader.loadBitmapDisplay(context, bean.getLogo(), viewHolder.customerLogo);
        // Listeners are reassigned on each bind, so a recycled row acts on its current bean and
        // not on the entry it showed before. This one routes to the conversation screen by class
        // name, passing a Chat built from the entry's id and nickname.
        viewHolder.customerCallPhone.setOnClickListener(v -> ActivityRouter.startPContentActivity(
                context, "com.quanovio.app.im.ui.fragment.conversion.ConversionFragment",
                new Chat(0, bean.getId(), bean.getNickname(), true)));
        viewHolder.customerCallPhoneSys.setOnClickListener(v -> {
            // ACTION_DIAL only fills in the dialer and does not place the call. If getMobile
            // returns null, string concatenation yields the URI "tel:null".
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(
                    "tel:" + bean.getMobile()));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such
            // as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.customer_logo)
        public ImageView customerLogo;
        @BindView(R.id.customer_name)
        public TextView customerName;
        @BindView(R.id.customer_content)
        public TextView customerContent;
        @BindView(R.id.customer_call_phone_sys)
        public TextView customerCallPhoneSys;
        @BindView(R.id.customer_call_phone)
        public TextView customerCallPhone;

        public ViewHolder(View view) {
            // ButterKnife.bind locates the generated ViewBinding for this class and fills the
            // annotated fields from the view. It fails if any required id is missing from
            // item_server.
            ButterKnife.bind(this, view);
        }
    }
}
