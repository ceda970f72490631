/*
 * A freehand drawing surface: a touch down starts a subpath, moves extend it with quadratic
 * curves, and onDraw strokes the one accumulated Path with one Paint. The color and width setters
 * change that shared Paint, so they restyle every stroke already drawn, not only the strokes that
 * follow.
 */
package com.galrinor.play.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.AppUtils2;

import com.galrinor.play.R;

public class DrawingBoardView  extends View {
    //画笔
    public Paint paint;
    //线条
    public Path path;
    //颜色
    public int paintColor = 0xFF000000;
    /**
     * Read when the field is initialized, before initPaint copies it into the Paint.
     */
    public int strokeWidth = AppUtils2.getPixelDimension(R.dimen.dp_5);
    //上次的触点
    public float lastY, lastX;
    /**
     * A move is drawn only once it goes more than 2 px from the last point on either axis, which
     * keeps the path from filling with tiny segments.
     */
    public float touchSlop = 2f;

    public DrawingBoardView(Context context) {
        super(context);
        initPaint();
    }

    public DrawingBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(paintColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        path = new Path();
    }

    public Bitmap getPanelBitmap(){
        return getDrawingCache();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Starts a new subpath and keeps earlier ones; nothing here clears the path.
                path.moveTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop){
                    // The curve ends at the touch point and uses the midpoint as its control
                    // point: going from (0,0) to (10,4) the control point is (5,2). lastX and
                    // lastY update only when a segment is added, so small moves add up until they
                    // pass the slop.
                    path.quadTo((event.getX() + lastX) / 2,(event.getY() + lastY) / 2,event.getX(),event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                }

                break;
            default:

        }
        invalidate();
        // Returning true for every action, including DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    /**
     * There is no invalidate here, so the new width shows at the next redraw.
     */
    public void setDrawWidth(int drawWidth){
        this.strokeWidth = drawWidth;
        paint.setStrokeWidth(strokeWidth);
    }

    public void setPaintColor(int paintColor) {

        this.paintColor = paintColor;
        paint.setColor(paintColor);
        invalidate();
    }
}
