/*
 * Shows an empty-state panel with a title, a main image and up to two optional buttons, all
 * configured from XML attributes. The two-argument constructor reads the styled attributes and
 * passes them to parseAttributes. That method stores the texts and drawables, inflates the layout
 * into this view, looks up the child views and applies the button mode. setBtnVisable reads the
 * stored button texts and drawables, so they must be set before it runs. Clicks on a shown button
 * are forwarded to a listener that can be attached at any time.
 */
package com.quanovio.app.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.AttrRes;
import app.res.IdRes;
import app.res.LayoutRes;

/**
 * @profile 自定义无数据页面
 */

public class NoDataView extends RelativeLayout {
    public String title;
    public String leftButtonText;
    public String rightButtonText;
    public ImageView leftImageView;
    public ImageView rightImageView;
    public TextView titleView;
    public TextView leftTextView;
    public TextView rightTextView;
    public Drawable leftButtonImage;
    public Drawable rightButtonImage;
    public int buttonMode;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;

    public OnNodataViewClickListener listener;

    /**
     * This constructor inflates the layout with the default attributes.
     */
    public NoDataView(Context context) {
        // Passes a null attribute set, so every attribute read later gives its default: no title,
        // no images and button mode 0, which hides both buttons.
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // parseAttributes recycles this TypedArray, so it must not be touched after that call
        // returns.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, AttrRes.NodataView);
        parseAttributes(context, attributes);
    }

    /**
     * 解析属性到NodataView
     */
    public final void parseAttributes(Context context, TypedArray attributes) {
        title = attributes.getString(AttrRes.NodataView_nv_title);
        leftButtonText = attributes.getString(AttrRes.NodataView_nv_setleftbttext);
        rightButtonText = attributes.getString(AttrRes.NodataView_nv_setrightbttext);
        // The main image is set on its ImageView after inflation.
        Drawable image = attributes.getDrawable(AttrRes.NodataView_nv_img);
        leftButtonImage = attributes.getDrawable(AttrRes.NodataView_nv_setleftbtimg);
        rightButtonImage = attributes.getDrawable(AttrRes.NodataView_nv_setrightbtimg);
        // Mode 0 hides both buttons, 1 sets up only the left one and 2 shows both; the default 0
        // applies when the attribute is absent.
        buttonMode = attributes.getInt(AttrRes.NodataView_nv_setbutton, 0);
        // Every attribute value is read above this line; reading from the array after recycling is
        // not allowed.
        attributes.recycle();
        // Inflating with this view as the parent attaches the children here, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(LayoutRes.nodataview, this);
        ImageView imageView = findViewById(IdRes.img);
        if (image != null) {
            imageView.setImageDrawable(image);
        }
        leftImageView = findViewById(IdRes.leftimg);
        rightImageView = findViewById(IdRes.rightimg);
        titleView = findViewById(IdRes.title);
        leftTextView = findViewById(IdRes.lefttext);
        rightTextView = findViewById(IdRes.righttext);
        leftLayout = findViewById(IdRes.guangguang);
        rightLayout = findViewById(IdRes.shoucang);
        titleView.setText(title);
        // Must run after the lookups above, because setBtnVisable uses the layouts, image views
        // and text views without null checks.
        setBtnVisable(buttonMode);
        // The view starts hidden, and nothing in this class makes it visible again.
        setVisibility(View.GONE);
    }


    /**
     * 设置左右侧按钮模式
     */
    public void setBtnVisable(int mode) {
        switch (mode) {
            case 0:
                leftLayout.setVisibility(View.GONE);
                rightLayout.setVisibility(View.GONE);
                break;
            case 1:
                leftLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener field is read at click time, so a listener attached after
                        // construction still receives clicks; with no listener the click is
                        // ignored.
                        if (listener != null) listener.onLeftClick();
                    }
                });
                if (leftButtonImage != null) {
                    leftImageView.setImageDrawable(leftButtonImage);
                } else {
                    // Without a drawable the icon is removed and only the text remains; a null
                    // text leaves whatever text the layout already shows.
                    leftImageView.setVisibility(View.GONE);
                }
                if (leftButtonText != null) {
                    leftTextView.setText(leftButtonText);
                }
                rightLayout.setVisibility(View.GONE);
                break;
            case 2:
                leftLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) listener.onLeftClick();
                    }
                });
                rightLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) listener.onRightClick();
                    }
                });
                if (leftButtonImage != null) {
                    leftImageView.setImageDrawable(leftButtonImage);
                } else {
                    leftImageView.setVisibility(View.GONE);
                }
                if (leftButtonText != null) {
                    leftTextView.setText(leftButtonText);
                }
                if (rightButtonImage != null) {
                    rightImageView.setImageDrawable(rightButtonImage);
                } else {
                    rightImageView.setVisibility(View.GONE);
                }
                if (rightButtonText != null) {
                    rightTextView.setText(rightButtonText);
                }
                // In mode 2 both layouts are made visible explicitly, whatever their earlier
                // state.
                leftLayout.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
                break;
            // Any other mode changes nothing, so the layouts keep their current visibility and
            // click handlers.
            default:
        }
    }

    /**
     * 设置大标题
     */
    public void setText(String title) {
        // Only the displayed text changes; the title field keeps the value read from the
        // attributes.
        titleView.setText(title);
    }

    /**
     * 点击事件
     */
    public void setOnNodataViewClickListener(OnNodataViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击事件接口监听
     */
    public interface OnNodataViewClickListener {
        void onRightClick();

        void onLeftClick();
    }

}
