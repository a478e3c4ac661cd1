// Stand-in for the numandroidcharts library's GaugeChart, which no registry here serves: a small
// View that draws its segments as a half circle, in proportion to their values, and a needle at the
// angle it is given (0 left, 180 right).
package com.numetriclabz.numandroidcharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GaugeChart extends View {
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ChartData> data = new ArrayList<>();
    private int angle;

    public GaugeChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<ChartData> data) {
        this.data = data;
        invalidate();
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    public int getAngle() {
        return angle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth() / 2f, getHeight()) - 20;
        float cx = getWidth() / 2f;
        float cy = getHeight() - 10;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0;
        for (ChartData d : data) {
            total += d.value;
        }
        float start = 180;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(30);
        for (int i = 0; i < data.size(); i++) {
            float sweep = 180 * data.get(i).value / total;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
        double rad = Math.toRadians(180 + angle);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(6);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(rad)), cy + (float) (radius * Math.sin(rad)), paint);
    }
}
