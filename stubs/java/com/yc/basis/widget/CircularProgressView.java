package com.yc.basis.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for the basis library's ring: a grey ring with an orange arc for setProgress(0 to 100).
 */
public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(4, 4, getWidth() - 4, getHeight() - 4);
        paint.setColor(0xFFFEECE7);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(0xFFF84417);
        canvas.drawArc(rect, -90, progress * 3.6f, false, paint);
    }
}
