/*
 * Draws the text itself, without calling super.onDraw, centered and filled with a horizontal
 * linear gradient across the measured width. With animation on, each draw subtracts 100 from both
 * color ints, and because onDraw calls invalidate, draws keep repeating and the colors keep
 * shifting.
 */
package com.galrinor.play.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientColorTextView extends AppCompatTextView {

    public LinearGradient gradient;
    public Paint paint;
    public int viewWidth=0;
    public Rect textBounds=new Rect();
    // 定义递变的颜色集合
    public int gradientColors[] = {0xFFFFEABA, 0xFFBE8B49};

    // andimation标记位
    public boolean animation = true;


    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        viewWidth = this.getMeasuredWidth();
        paint = this.getPaint();
        String strTipText = this.getText().toString();
        // The text bounds center the text: for a width of 300 and text 100 px wide, x = 150 - 50 =
        // 100; y is half the height plus half the text height.
        paint.getTextBounds(strTipText, 0, strTipText.length(), textBounds);
        ValueAnimator start1 = ValueAnimator.ofInt(0, gradientColors[0]);
        ValueAnimator start2 = ValueAnimator.ofInt(0, gradientColors[1]);
        this.invalidate();
        // 开启渐变动画
        if (animation) {
            // The subtraction works on the packed ARGB int, so borrows can carry across channels
            // instead of changing only one.
            gradientColors[0] -= 100;
            gradientColors[1] -= 100;
        }
        // 给画笔添加渐变效果
        gradient = new LinearGradient(0, 0,viewWidth, 0, gradientColors, null, Shader.TileMode.REPEAT);
        paint.setShader(gradient);

        canvas.drawText(strTipText, this.getMeasuredWidth() / 2- textBounds.width() / 2,
                this.getMeasuredHeight() / 2 + textBounds.height() / 2, paint);
    }

    public void setColor(int[] colors) {
        // Keeps the caller's array itself, so the animation's decrements write into that array.
        gradientColors = colors;
        invalidate();
    }

    public void setIsAnimation(boolean an){
        animation = an;
    }

}
