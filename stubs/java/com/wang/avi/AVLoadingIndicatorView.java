// Stand-in for com.wang.avi:library (AVLoadingIndicatorView, not served by the registry): a spinner of fading lines that turns while visible.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final int LINES = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicator = "LineSpinFadeLoaderIndicator";
    private int step;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The indicator style name; every style is drawn as the same line spinner here. */
    public void setIndicator(String indicatorName) {
        this.indicator = indicatorName;
        invalidate();
    }

    public String getIndicator() {
        return indicator;
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        paint.setStrokeWidth(Math.max(2f, r / 5f));
        int color = paint.getColor();
        for (int i = 0; i < LINES; i++) {
            double a = 2 * Math.PI * i / LINES;
            int alpha = 255 * (1 + (i + LINES - step) % LINES) / LINES;
            paint.setAlpha(alpha * Color.alpha(color) / 255);
            float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
            canvas.drawLine(cx + cos * r * 0.5f, cy + sin * r * 0.5f, cx + cos * r * 0.9f, cy + sin * r * 0.9f, paint);
        }
        paint.setColor(color);
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            step = (step + 1) % LINES;
            postInvalidateDelayed(100);
        }
    }
}
