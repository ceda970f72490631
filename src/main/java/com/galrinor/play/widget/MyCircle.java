/*
 * Paints a filled circle in the color given by the circleColor attribute, defaulting to #F55645
 * when the attribute is not set.
 */
package com.galrinor.play.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galrinor.play.R;

public class MyCircle extends View {
    public Paint paint;
    public int color;

    public MyCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mCircle);
        int defaultColor = Color.parseColor("#F55645");
        color = typedArray.getColor(R.styleable.mCircle_circleColor, defaultColor);
        typedArray.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // A new Paint is built on every draw.
        paint = new Paint();
        paint.setColor(color);

        paint.setStyle(Paint.Style.FILL);//实心
        paint.setStrokeWidth(8);
        paint.setAntiAlias(true);//抗锯齿

        // Centered in the view with a radius of half the width, so on a view wider than it is tall
        // the circle is clipped top and bottom; stroke width has no effect with FILL. It is drawn
        // after super.draw, so it covers the background.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);//绘制圆

    }
}
