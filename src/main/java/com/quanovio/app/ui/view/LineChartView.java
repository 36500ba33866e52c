/*
 * Draws page-view values as a line chart whose width grows with the number of points. setDataTotal
 * stores the list and triggers layout and redraw. onMeasure then sizes the width and calls
 * computeMaxValue, and onDraw plots the line, the filled area under it, the points with their
 * value and date labels, and a grid. onDraw reads chartWidthTotal, chartHeightTotal, maxValue and
 * pointCount from the latest measure. setColors configures all eight paints. While drawing,
 * paddingLeft serves as a moving x cursor and is reset to 10 dp after each pass.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quanovio.app.pojo.PageViewData;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {

  /**
   * Field initializers run after the View constructor, so getContext() is already usable for these
   * dp-to-pixel conversions.
   */
  public int paddingLeft = DensityUtil.dpToPx(getContext(), 10);
  public int paddingTop = DensityUtil.dpToPx(getContext(), 5);
  public int paddingBottom = DensityUtil.dpToPx(getContext(), 30);
  public int paddingHorizontal = DensityUtil.dpToPx(getContext(), 12);

  public int valueOffsetX = DensityUtil.dpToPx(getContext(), 0);
  public int dateOffsetX = DensityUtil.dpToPx(getContext(), 0);
  public int valueOffsetY = DensityUtil.dpToPx(getContext(), 5);
  public int dateOffsetY = DensityUtil.dpToPx(getContext(), 10);

  /**
   * Horizontal distance between consecutive points; onMeasure uses it together with
   * paddingHorizontal to fix the chart width.
   */
  public int pointSpacing = DensityUtil.dpToPx(getContext(), 60);

  public float innerPointRadius = DensityUtil.dpToPx(getContext(), 3);
  public float pointRadius = DensityUtil.dpToPx(getContext(), 5);

  public List<PageViewData> pageViewData;

  public int gridStep;

  public Paint linePaint, gridPaint, fillPaint, dateTextPaint, valueTextPaint, pointFillPaint, pointStrokePaint, areaPaint;
  public Path linePath;


  public int plotHeight;
  public int plotWidth;
  public int chartHeightTotal;
  public boolean firstPoint;
  /**
   * Position of the first point, reused later to close the filled area back to where the line
   * started.
   */
  public float startX;
  public float startY;
  public int pointCount;

  public float maxValue;
  public int chartWidthTotal;

  public LineChartView(Context context) {
    this(context, null);
  }

  public LineChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
    fillPaint = new Paint();
    areaPaint = new Paint();
    pointStrokePaint = new Paint();
    gridPaint = new Paint();
    linePaint = new Paint();
    dateTextPaint = new Paint();
    valueTextPaint = new Paint();
    pointFillPaint = new Paint();
    linePath = new Path();
    pageViewData = new ArrayList<>();
  }

  public void setColors(int fillColor, int areaColor, int gridColor, int lineColor, int dateColor,
                        int pointFillColor, int pointStrokeColor, int valueColor) {
    fillPaint.setColor(fillColor);
    fillPaint.setStyle(Paint.Style.FILL);
    areaPaint.setColor(areaColor);
    areaPaint.setStyle(Paint.Style.FILL);
    pointStrokePaint.setColor(pointStrokeColor);
    pointStrokePaint.setStyle(Paint.Style.STROKE);
    pointStrokePaint.setStrokeWidth(5);
    pointStrokePaint.setAntiAlias(true);
    pointFillPaint.setColor(pointFillColor);
    pointFillPaint.setStyle(Paint.Style.FILL);
    pointFillPaint.setAntiAlias(true);
    gridPaint.setColor(gridColor);
    gridPaint.setStyle(Paint.Style.STROKE);
    gridPaint.setAntiAlias(true);
    linePaint.setColor(lineColor);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 5));
    linePaint.setAntiAlias(true);
    dateTextPaint.setColor(dateColor);
    dateTextPaint.setTextSize(DensityUtil.dpToPx(getContext(), 10));
    dateTextPaint.setTextAlign(Paint.Align.CENTER);
    dateTextPaint.setAntiAlias(true);
    valueTextPaint.setColor(valueColor);
    valueTextPaint.setTextSize(DensityUtil.dpToPx(getContext(), 12));
    valueTextPaint.setTextAlign(Paint.Align.CENTER);
    valueTextPaint.setAntiAlias(true);

    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    firstPoint = true;
    // The bottom strip is reserved for date labels, and the grid splits the rest into four bands.
    // For example, 230 px total with 30 px bottom padding gives a plot height of 200 and a grid
    // step of 50.
    plotHeight = chartHeightTotal - paddingBottom;
    gridStep = plotHeight / 4;

    // Given the width set in onMeasure, this equals (size - 1) × pointSpacing, the x span from the
    // first point to the last.
    plotWidth = chartWidthTotal - paddingHorizontal * 2;
    canvas.drawRect(paddingLeft, paddingTop, paddingLeft + plotWidth, paddingTop + plotHeight, fillPaint);
    final int viewDataSize = pageViewData.size();
    // Points are scaled against 1.5 times the maximum value to leave room above the highest point.
    for (int i = 0; i < viewDataSize; i++) {
      float pageViewValue = pageViewData.get(i).getPageViewValue();
      if (firstPoint) {
        startX = paddingLeft;
        // Y maps 0 to the plot bottom and 1.5 times the maximum to the top, e.g. max 100 and value
        // 100 sit one third of the way down.
        startY = paddingTop + (1 - pageViewValue / (maxValue * 1.5f)) * plotHeight;
        linePath.moveTo(startX, startY);
        firstPoint = false;
      }
      linePath.lineTo(paddingLeft, paddingTop + (1 - pageViewValue / (maxValue * 1.5f)) * plotHeight);
      // Each point's x is the current paddingLeft, so points sit pointSpacing apart starting at
      // the left padding.
      paddingLeft += pointSpacing;
    }
    paddingLeft = DensityUtil.dpToPx(getContext(), 10);
    // The line is stroked first. The same path is then extended down to the bottom under the last
    // point, across to the bottom-left and back to the first point, and filled as the area under
    // the line.
    canvas.drawPath(linePath, linePaint);
    linePath.lineTo(paddingLeft + plotWidth, paddingTop + plotHeight);
    linePath.lineTo(paddingLeft, paddingTop + plotHeight);
    linePath.lineTo(startX, startY);
    canvas.drawPath(linePath, areaPaint);

    final int pointSize = pageViewData.size();
    for (int i = 0; i < pointSize; i++) {
      float pageViewValue = pageViewData.get(i).getPageViewValue();
      // Each point is a filled outer circle plus a stroked inner ring. Its value is written
      // valueOffsetY above it, and its date dateOffsetY up from the view's bottom edge.
      canvas.drawCircle(paddingLeft, paddingTop + (1 - pageViewValue / (maxValue * 1.5f)) * plotHeight, pointRadius, pointFillPaint);
      canvas.drawCircle(paddingLeft, paddingTop + (1 - pageViewValue / (maxValue * 1.5f)) * plotHeight, innerPointRadius, pointStrokePaint);
      canvas.drawText("" + pageViewData.get(i).getDate(), paddingLeft + dateOffsetX, chartHeightTotal - dateOffsetY, dateTextPaint);
      canvas.drawText("" + pageViewValue, paddingLeft + valueOffsetX, paddingTop + (1 - pageViewValue / (maxValue * 1.5f)) * plotHeight - valueOffsetY, valueTextPaint);

      paddingLeft += pointSpacing;
    }
    paddingLeft = DensityUtil.dpToPx(getContext(), 10);

    // One vertical grid line per data point, at the same x positions as the points.
    for (int i = 0; i < pointCount; i++) {
      canvas.drawLine(paddingLeft + pointSpacing * i, paddingTop, paddingLeft + pointSpacing * i, paddingTop + plotHeight, gridPaint);
    }

    // Five horizontal lines at multiples of gridStep, from the top of the plot down to its bottom.
    for (int i = 0; i < 5; i++) {
      canvas.drawLine(paddingLeft, paddingTop + gridStep * i, paddingLeft + plotWidth, paddingTop + gridStep * i, gridPaint);
    }

    // The path is cleared so the next draw starts a fresh shape instead of appending to this one.
    linePath.reset();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    if (pageViewData != null) {
      // Width depends only on the data. For example, 5 points give 2 × 12 dp of padding plus 4 ×
      // 60 dp of spacing, converted to pixels.
      chartWidthTotal = paddingHorizontal * 2 + (pageViewData.size() - 1) * pointSpacing;
      computeMaxValue(pageViewData);
    }

    // Height alone follows the parent's measure spec.
    chartHeightTotal = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

    setMeasuredDimension(chartWidthTotal, chartHeightTotal);
  }

  public void setDataTotal(List<PageViewData> pageViewData) {
    this.pageViewData = pageViewData;
    // requestLayout reruns onMeasure, which recomputes the width and maxValue for the new list
    // before the redraw uses them.
    requestLayout();
    invalidate();
  }

  /**
   * Also counts the points; negative values never raise maxValue above 0, and a maximum of 0
   * becomes 1 so that the scaling in onDraw never divides by zero.
   */
  public final void computeMaxValue(List<PageViewData> pageViewData) {
    maxValue = 0;
    pointCount = 0;
    for (int i = 0, n = pageViewData.size(); i < n; i++) {
      if (pageViewData.get(i).getPageViewValue() > maxValue) {
        maxValue = pageViewData.get(i).getPageViewValue();
      }
      pointCount++;
    }
    if (maxValue == 0) {
      maxValue = 1;
    }
  }

}
