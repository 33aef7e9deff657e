/*
 * Draws a polyline of float values scaled to fill the view's padded area. setData copies the
 * labels and values and invalidates, and onDraw recomputes the min/max scale from those copies on
 * every pass. Points are spaced evenly from left to right in list order, each marked with a small
 * ring, and a point whose index has a label gets centred text in the bottom band.
 */
package com.app.huataolife.view.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Price line of the trading hall: one point per value, in order, with its label under the axis.
 */
public class MyLineChart extends View {
    /**
     * Shared by the line and the point rings, so both use the same colour and 2dp stroke.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> labels = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();

    public MyLineChart(Context context) {
        this(context, null);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#FF8C1A"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * labels and values are paired by index; the chart redraws with them.
     */
    public void setData(List<String> labels, List<Float> values) {
        // Clearing before adding makes each call replace the data. A null list leaves that side
        // empty, and a labels list shorter than values just leaves the later points unlabelled.
        this.labels.clear();
        this.values.clear();
        if (labels != null) {
            this.labels.addAll(labels);
        }
        if (values != null) {
            this.values.addAll(values);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values.isEmpty()) {
            return;
        }
        float min = values.get(0);
        float max = values.get(0);
        for (Float v : values) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        float left = getPaddingLeft() + dp(16);
        float right = getWidth() - getPaddingRight() - dp(16);
        float top = getPaddingTop() + dp(16);
        float bottom = getHeight() - getPaddingBottom() - dp(24);
        // With one value the step is 0 and the point sits at left, which avoids dividing by size -
        // 1 = 0.
        float stepX = values.size() > 1 ? (right - left) / (values.size() - 1) : 0;
        // Flat data would give a zero range; using 1 instead makes every value minus min equal 0,
        // so all points land on the bottom line.
        float range = max - min == 0 ? 1 : max - min;

        Path path = new Path();
        for (int i = 0; i < values.size(); i++) {
            float x = left + stepX * i;
            // Maps min to bottom and max to top: for values 2, 4, 6 the range is 4, so 4 lands at
            // (4-2)/4, halfway between bottom and top.
            float y = bottom - (values.get(i) - min) / range * (bottom - top);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            canvas.drawCircle(x, y, dp(2), linePaint);
            if (i < labels.size()) {
                // The baseline is 6dp above the bottom padding, inside the 24dp band kept free
                // below the plot.
                canvas.drawText(labels.get(i), x, getHeight() - getPaddingBottom() - dp(6), textPaint);
            }
        }
        canvas.drawPath(path, linePaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
