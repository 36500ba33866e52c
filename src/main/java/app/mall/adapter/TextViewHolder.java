package app.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.mall.adapter.holder.GenericViewHolder;

public class TextViewHolder extends GenericViewHolder<String> {

    public TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Builds the holder on a plain TextView, which is its textView.
     */
    public static TextViewHolder create(Context context, ViewGroup viewGroup, int type) {
        TextViewHolder holder = new TextViewHolder(new TextView(context));
        holder.textView = (TextView) holder.itemView;
        return holder;
    }

    @Override
    public void bind(final Context context, final String text) {
        // textView must be assigned before binding, or this throws.
        textView.setText(text);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toasts with the context given to bind, not the context field.
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
