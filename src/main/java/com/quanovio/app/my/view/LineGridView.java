/*
 * GridView that draws divider lines over its children and always lays out all its rows.
 * dispatchDraw lets the children draw first, then for each child draws a top line for the first
 * three children, a left line for the first column, a bottom line, and either a full right edge
 * for the last column or, when expanded, a right line shortened by dividerPadding. onMeasure
 * replaces the height limit with a very large AT_MOST value, so the grid takes the full height of
 * its content.
 */
package com.quanovio.app.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.zalralia.app.R;

import app.util.DensityUtil;

/**
 * 九宫格视图
 */
public class LineGridView extends GridView {

    //分割线和item内容的间距 
    public int dividerPadding = 0;
    //是否在item右侧画竖向分割线
    public boolean expanded = true;

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineGridView(Context context) {
        super(context);
        // Only this constructor sets the 10 dp padding; views inflated from layout keep 0, so
        // their inner right lines run the full cell height.
        dividerPadding = DensityUtil.dpToPx(context, 10.0F);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View localView = getChildAt(0);
        if (localView == null) {
            return;
        } else {
            // Column count is the grid width divided by the first child's width, for example 360 /
            // 120 = 3.
            int column = getWidth() / localView.getWidth();// 获得列数  
            int childCount = getChildCount();
            System.out.println("子view的总数childCount==" + childCount);
            Paint localPaint;
            localPaint = new Paint();
            localPaint.setStyle(Paint.Style.STROKE);
            // The line color comes from the default_dividing_line resource on every draw.
            localPaint.setColor(getContext().getResources().getColor(R.color.default_dividing_line));
            for (int i = 0; i < childCount; i++) {
                View cellView = getChildAt(i);
                //第一排多画一条线。
                if (i < 3) {
                    canvas.drawLine(cellView.getLeft(), cellView.getTop(), cellView.getRight(), cellView.getTop(), localPaint);
                }
                // A child whose index is a multiple of the column count starts a row and gets a
                // left edge line.
                if (i % column == 0) {//最左侧
                    canvas.drawLine(cellView.getLeft(), cellView.getTop(), cellView.getLeft(), cellView.getBottom(), localPaint);
                }
                // The last cell of a row gets a bottom line and a full-height right line, with no
                // padding.
                if ((i + 1) % column == 0) {//最右侧
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), localPaint);
                    canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), localPaint);
                } else if ((i + 1) > (childCount - (childCount % column))) {//最后一行
                    // The inner right line is shortened by dividerPadding at both ends, so it
                    // stops short of the row lines.
                    if (expanded) {
                        canvas.drawLine(cellView.getRight(), cellView.getTop() + dividerPadding, cellView.getRight(), cellView.getBottom() - dividerPadding, localPaint);
                    }
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), localPaint);
                } else {
                    if (expanded) {
                        canvas.drawLine(cellView.getRight(), cellView.getTop() + dividerPadding, cellView.getRight(), cellView.getBottom() - dividerPadding, localPaint);
                    }
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), localPaint);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE shifted right by two is the largest size the measure spec's size bits
        // can hold, so with AT_MOST the grid measures every row at full height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


}
