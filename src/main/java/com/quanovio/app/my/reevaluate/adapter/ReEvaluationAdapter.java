/*
 * Backs a list of order products where each row shows the product image and name, a text field and
 * a grid of up to three picked images, keeping what the user enters in the drafts map keyed by row
 * position. getView rebinds a recycled row, gives it a fresh ImageGridAdapter for that position
 * and swaps its text watcher so typing writes into that position's Draft. Picking goes to the
 * ImagePicker set through setListener, whose callback appends the returned paths; removing and
 * adding images both call notifyDataSetChanged, which rebinds every row and its grid from the
 * drafts.
 */
package com.quanovio.app.my.reevaluate.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.pojo.Order;
import com.quanovio.app.ui.view.NoScrollGridView;

import com.zalralia.app.R;
import app.util.LogUtil;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReEvaluationAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Context context;
    public List<Order.OrderProduct> products;
    /**
     * Keyed by list position, so drafts belong to positions, not to products; a position gets a
     * Draft only once text is typed or a pick returns.
     */
    public Map<Integer, Draft> drafts = new HashMap<>();

    public static class ViewHolder {
        @BindView(R.id.product_img)
        public ImageView mProductImg;
        @BindView(R.id.product_name)
        public TextView mProductName;
        @BindView(R.id.content)
        public EditText mContent;
        @BindView(R.id.img_gv)
        public NoScrollGridView mImgGv;
        /**
         * Holds the watcher added at the last bind so the next bind of this recycled row can
         * remove it.
         */
        public TextWatcher watcher;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * When null, tapping the add cell does nothing.
     */
    public ImagePicker listener;

    public void setListener(ImagePicker listener) {
        this.listener = listener;
    }

    /**
     * text stays null until the watcher writes it; images holds picked paths in the order they
     * were added.
     */
    public class Draft {
        public String text;
        public List<String> images = new ArrayList<>();
    }

    public ReEvaluationAdapter(Context context, List<Order.OrderProduct> products) {
        this.context = context;
        this.products = products;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_re_evluate_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Order.OrderProduct model = products.get(position);
        if (model != null) {
            ImageLoader.loadBitmapDisplay(context, model.image, holder.mProductImg);
            holder.mProductName.setText(model.productName);

            // The remove callback deletes by index: index is an int, so List.remove(int) runs, and
            // tapping the second thumbnail drops images.get(1).
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context, index -> {
                Draft draft = drafts.get(position);
                if (draft != null && draft.images.size() > 0) {
                    draft.images.remove(index);
                    notifyDataSetChanged();
                }
            }, v -> {
                Draft draft = drafts.get(position);
                // The number left to pick is 3 minus the images already held: with 2 images the
                // picker is asked for at most 1, and with 3 it is not called.
                int maxCount = 3;
                if (draft != null && draft.images.size() > 0) {
                    maxCount = maxCount - draft.images.size();
                }

                if (listener != null && maxCount > 0) {
                    // The callback looks up the draft again when it fires and creates one if the
                    // position has none; with a null or empty result that empty Draft stays but no
                    // refresh happens.
                    listener.pick(position, maxCount, images -> {
                        Draft draft1 = drafts.get(position);
                        if (draft1 == null) {
                            draft1 = new Draft();
                            drafts.put(position, draft1);
                        }
                        if (images != null && images.size() > 0) {
                            draft1.images.addAll(images);
                            notifyDataSetChanged();
                        }
                    });
                }
            }, position, 3);

            holder.mImgGv.setAdapter(imageGridAdapter);
            // Asks for focus only while nothing in the list holds it, so later binds leave the
            // field being typed in alone.
            if (!parent.hasFocus()) {
                holder.mContent.requestFocus();
            }
            // The row's watcher of its earlier position is removed, and its own draft shown, before
            // this position's watcher is added.
            holder.mContent.removeTextChangedListener(holder.watcher);
            holder.mContent.setText(drafts.get(position) == null ? "" : drafts.get(position).text);
            holder.mContent.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String content = editable.toString();
                    Draft draft = getDrafts().get(position);
                    if (draft != null) {
                        draft.text = content;
                    } else {
                        draft = new Draft();
                        draft.text = content;
                        getDrafts().put(position, draft);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Serves one row's thumbnails by reading the draft for its position from drafts on every call,
     * so it keeps no copy of the list and shows the current draft after each notifyDataSetChanged.
     */
    public class ImageGridAdapter extends BaseAdapter {
        public Context context;
        public OnRemoveListener removeListener;
        public View.OnClickListener addClickListener;
        public int position;
        /**
         * The default is replaced by the constructor value; getView compares the add cell's index
         * with it to hide the add button.
         */
        public int maxCount = 3;

        public ImageGridAdapter(Context context, OnRemoveListener removeListener, View.OnClickListener addClickListener, int position, int maxCount) {
            this.context = context;
            this.removeListener = removeListener;
            this.addClickListener = addClickListener;
            this.maxCount = maxCount;
            this.position = position;
        }

        /**
         * Without a draft a new empty list is returned, so adding to it stores nothing.
         */
        public List<String> getImages() {
            if (getDrafts().get(position) != null) {
                return getDrafts().get(position).images;
            }
            return new ArrayList<>();
        }

        @Override
        public int getCount() {
            if (getDrafts().get(position) != null && getDrafts().get(position).images != null) {
                return getDrafts().get(position).images.size() + 1;
            } else {
                return 1;
            }
        }

        @Override
        public Object getItem(int index) {
            if (getDrafts().get(position) != null && getDrafts().get(position).images != null) {
                return getDrafts().get(position).images.get(index);
            } else {
                return "";
            }
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View view, ViewGroup parent) {
            ImageHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.re_evluate_img_item, null);
                holder = new ImageHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.image_iv);
                holder.removeButton = (ImageButton) view.findViewById(R.id.remove_btn);
                view.setTag(holder);
            } else {
                holder = (ImageHolder) view.getTag();
            }

            // The click listener is reset on each bind so a recycled cell removes the index it now
            // shows.
            holder.removeButton.setOnClickListener(v -> {
                if (removeListener != null) {
                    removeListener.onRemove(index);
                }
            });
            LogUtil.logInfo("log", "position=" + index + ", getImgs=" + getImages().size());
            // The cell after the last image is the "add" button, hidden once the limit is reached
            if (index == getImages().size()) {
                ImageLoader.loadResource(context, R.drawable.upload_img, holder.imageView);
                holder.imageView.setOnClickListener(addClickListener);
                holder.removeButton.setVisibility(View.GONE);
                // With 3 images the add cell sits at index 3, equal to maxCount, so its image is
                // hidden and no fourth can be added.
                if (index == maxCount) {
                    holder.imageView.setVisibility(View.GONE);
                }
            } else {
                holder.removeButton.setVisibility(View.VISIBLE);
                // Clears the add listener a recycled add cell may still carry, so tapping a
                // thumbnail does not open the picker.
                holder.imageView.setOnClickListener(null);
                ImageLoader.showImage(context, (String) getItem(index), holder.imageView);
            }

            return view;
        }

        public class ImageHolder {
            public ImageView imageView;
            public ImageButton removeButton;
        }
    }

    /**
     * Lets the inner adapters and the text watcher reach the shared drafts map.
     */
    public Map<Integer, Draft> getDrafts() {
        return drafts;
    }

    public interface OnRemoveListener {
        void onRemove(int index);
    }

    /**
     * Implementations get the row position and how many more images may be picked, and report the
     * chosen paths through the given listener.
     */
    public interface ImagePicker {
        void pick(int position, int maxCount, OnImagesPickedListener listener);
    }

    public interface OnImagesPickedListener {
        void onPicked(List<String> images);
    }
}
