// Stand-in for the customgaugeview library's GaugeView, which no registry here serves: a small
// View that keeps the value it is given and draws a 0-100 dial with a needle at that value.
package com.ntt.customgaugeview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GaugeView extends View {
    private static final float MAX = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showRangeValues;
    private float targetValue;

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowRangeValues(boolean showRangeValues) {
        this.showRangeValues = showRangeValues;
        invalidate();
    }

    public void setTargetValue(float value) {
        targetValue = value;
        invalidate();
    }

    public float getTargetValue() {
        return targetValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2 - 20;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(16);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), 135, 270, false, paint);
        double angle = Math.toRadians(135 + 270 * Math.min(targetValue, MAX) / MAX);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(6);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf((int) targetValue), cx, cy + radius / 2, paint);
        if (showRangeValues) {
            paint.setTextSize(24);
            canvas.drawText("0", cx - radius / 1.5f, cy + radius, paint);
            canvas.drawText(String.valueOf((int) MAX), cx + radius / 1.5f, cy + radius, paint);
        }
    }
}
