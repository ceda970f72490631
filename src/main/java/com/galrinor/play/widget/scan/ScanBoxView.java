/*
 * Draws a scan frame over the camera preview. On every draw it recomputes a centred square box,
 * darkens the area around it with four rectangles and draws two bars at each corner. It then draws
 * a moving line whose position comes from lineOffset. While the view is visible and attached,
 * onDraw schedules its own next frame about 16 ms later, so the line sweeps down the box and wraps
 * back to the top. Once the view is hidden or detached the loop stops, and it restarts only when
 * something invalidates the view again.
 */
package com.galrinor.play.widget.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scan-frame overlay: dims everything outside a 240 dp square centred in the view (the same box
 * ScanActivity gives the scanner), marks its corners and sweeps a line down through it.
 */
public class ScanBoxView extends View {

    private static final int BOX_DP = 240;
    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The same Rect is reused on every draw, so onDraw allocates nothing per frame.
     */
    private final Rect box = new Rect();
    /**
     * Grows by a few pixels every frame. It is wrapped into the box only where the line is drawn.
     */
    private int lineOffset;

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        cornerPaint.setColor(Color.WHITE);
        linePaint.setColor(0xFF3F8CFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // The box is 240 dp, capped by the shorter side of the view. At density 2.0 in a 400×800
        // px view this gives min(480, 400) = 400.
        int size = Math.min((int) (BOX_DP * density), Math.min(getWidth(), getHeight()));
        // Continuing the example, the box is (0, 200, 400, 600): centred horizontally and
        // vertically.
        box.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);

        // The side strips cover only box.top to box.bottom, so the four mask rectangles never
        // overlap. Overlapping would stack the translucent colour and darken the corners twice.
        canvas.drawRect(0, 0, getWidth(), box.top, maskPaint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, maskPaint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, maskPaint);

        // Each corner arm is 20 dp long and 3 dp thick, which is 40 px and 6 px at density 2.0.
        int len = (int) (20 * density), thick = (int) (3 * density);
        canvas.drawRect(box.left, box.top, box.left + len, box.top + thick, cornerPaint);
        canvas.drawRect(box.left, box.top, box.left + thick, box.top + len, cornerPaint);
        canvas.drawRect(box.right - len, box.top, box.right, box.top + thick, cornerPaint);
        canvas.drawRect(box.right - thick, box.top, box.right, box.top + len, cornerPaint);
        canvas.drawRect(box.left, box.bottom - thick, box.left + len, box.bottom, cornerPaint);
        canvas.drawRect(box.left, box.bottom - len, box.left + thick, box.bottom, cornerPaint);
        canvas.drawRect(box.right - len, box.bottom - thick, box.right, box.bottom, cornerPaint);
        canvas.drawRect(box.right - thick, box.bottom - len, box.right, box.bottom, cornerPaint);

        // Guards the modulo below against a zero size, which happens when the view has zero width
        // or height.
        if (size > 0) {
            // Wraps the line back to the top. With size 400 and lineOffset 410, y = box.top + 10.
            int y = box.top + lineOffset % size;
            // The 2 dp line is inset by the corner length on both sides, so it never crosses the
            // corner marks.
            canvas.drawRect(box.left + len, y, box.right - len, y + density * 2, linePaint);
            if (getVisibility() == VISIBLE && isAttachedToWindow()) {
                // Moves at least 1 px per frame. At density 0.4, (int) (2 * 0.4) is 0, and without
                // the max the line would stand still.
                lineOffset += Math.max(1, (int) (2 * density));
                postInvalidateDelayed(16);
            }
        }
    }
}
