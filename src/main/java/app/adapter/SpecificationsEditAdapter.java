/*
 * Binds specification fields to edit rows and writes every edit back into the matching field
 * bean's value. Each inflated EditText gets one SpecificationsTextWatcher for its whole life. The
 * row's current position is stored in the EditText's tag on every bind, so after recycling the
 * watcher still finds which field to update. The hint joins the field name with a required or
 * optional suffix. The field whose name equals a set string resource can be prefilled with a
 * timestamp plus a random number when autoFill is false.
 */
package app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import com.quanovio.app.merchants.beans.SpecificationsFieldBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SpecificationsEditAdapter extends BaseAdapter {
    private List<SpecificationsFieldBean> fieldList;
    /**
     * When false, an empty field named by merchants_string_0 is prefilled with a generated value;
     * when true it only gets a hint.
     */
    private boolean autoFill;
    private Context context;
    public SpecificationsEditAdapter(Context context,List<SpecificationsFieldBean> fieldList,boolean autoFill){
        this.fieldList=fieldList;
        this.autoFill=autoFill;
        this.context=context;
    }
    @Override
    public int getCount() {
        return fieldList.size();
    }

    @Override
    public Object getItem(int position) {
        return fieldList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        EditHolder holder=null;
        if(v==null){
            holder=new EditHolder();
            v= LayoutInflater.from(context).inflate(LayoutRes.specificationsedit_item_item,parent,false);
            holder.setEditText((EditText) v.findViewById(IdRes.editEditText));
            // The position tag is written on every bind, recycled rows included, because the
            // watcher added once at inflation reads it to pick the field.
            holder.getEditText().setTag(position);
            holder.getEditText().addTextChangedListener(new SpecificationsTextWatcher(holder));
            v.setTag(holder);
        }else{
            holder= (EditHolder) v.getTag();
            holder.getEditText().setTag(position);
        }
        String tag="";
        // A require value of exactly "1" marks the field as required; anything else, null
        // included, gets the optional hint.
        if("1".equals(fieldList.get(position).getRequire())){
            tag=context.getString(StringRes.must_input_hint);
        }else{
            tag=context.getString(StringRes.kexuan_input_hint);
        }
        if(context.getString(StringRes.merchants_string_0).equals(fieldList.get(position).getName())){
            // The generated value is the current time as yyyyMMddHHmmss followed by a number from
            // 1000 to 9999, since (random*9+1)*1000 falls in [1000, 10000) before the int cast;
            // e.g. 14 time digits then 4821.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            long lcc = Long.valueOf(new Date().getTime());
            String timeData = simpleDateFormat.format(lcc);
            int i = (int)((Math.random()*9+1)*1000);
            if(!autoFill){
                if(TextUtils.isEmpty(fieldList.get(position).getValue())){
                    // setText fires the watcher, which stores the generated text into the bean, so
                    // the value check below finds it non-empty and keeps it.
                    holder.getEditText().setText( timeData + i);//自动补全
                }
            }else{
                if(TextUtils.isEmpty(fieldList.get(position).getValue())){
                    holder.getEditText().setHint(fieldList.get(position).getName()+tag);
                }
            }
        }else{
            holder.getEditText().setHint(fieldList.get(position).getName()+tag);
        }
        // The text is always set last, and cleared when the value is empty, so a recycled row
        // never keeps another field's text; clearing also runs the watcher and stores "" into this
        // field.
        if(!TextUtils.isEmpty(fieldList.get(position).getValue())){
            holder.getEditText().setText(fieldList.get(position).getValue());//已填
        }else{
            holder.getEditText().setText("");
        }
        return v;
    }

    class EditHolder{
        private EditText editText;

        public EditText getEditText() {
            return editText;
        }

        public void setEditText(EditText editText) {
            this.editText = editText;
        }
    }
    class SpecificationsTextWatcher implements TextWatcher{
        private EditHolder holder;

        public SpecificationsTextWatcher(EditHolder holder){
            this.holder=holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the position from the tag rather than capturing it, because the same watcher
            // serves whichever field the recycled row now shows.
            int position = (int) holder.getEditText().getTag();
            fieldList.get(position).setValue(s.toString());
        }
    }
}
