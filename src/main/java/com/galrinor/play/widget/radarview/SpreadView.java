/*
 * Animates a ripple: a solid base circle over rings that grow outward from its edge while fading.
 * radii and alphas are parallel lists, one entry per ring, starting with one ring at 0 and 255.
 * Each onDraw draws and steps every ring, may add or drop a ring, and schedules the next frame
 * with postInvalidateDelayed.
 */
package com.galrinor.play.widget.radarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galrinor.play.R;

import java.util.ArrayList;
import java.util.List;

public class SpreadView extends View {

    // 中心圆半径
    public int baseRadius = 100;
    public int radiusStep = 5;
    public int maxRadius = 80;
    public int frameDelay = 33;
    // 控件的中心坐标
    public float centerX;
    public float centerY;
    // 波纹的半径集合
    public List<Integer> radii = new ArrayList<>();
    // 波纹的透明度的集合
    public List<Integer> alphas = new ArrayList<>();

    // 中间基本圆形的画笔
    public Paint basePaint;
    // 背景圆形的画笔
    public Paint wavePaint;

    public SpreadView(Context context) {
        this(context, null, 0);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by index within the SpreadView styleable, each falling back to the
        // field's default or colorAccent; recycle then releases the array.
        TypedArray array = context.obtainStyledAttributes(attrs, com.galrinor.play.R.styleable.SpreadView, defStyleAttr, 0);

        baseRadius = array.getDimensionPixelOffset(4, baseRadius);
        maxRadius = array.getDimensionPixelOffset(3, maxRadius);
        int baseColor = array.getColor(0, ContextCompat.getColor(context,R.color.colorAccent));
        int waveColor = array.getColor(5, ContextCompat.getColor(context,R.color.colorAccent));
        radiusStep = array.getInt(2, radiusStep);
        frameDelay = array.getInt(1, frameDelay);
        array.recycle();
        // 初始化基本原型的画笔
        basePaint = new Paint();
        basePaint.setColor(baseColor);
        basePaint.setAntiAlias(true);
        alphas.add(255);
        radii.add(0);
        // 初始化递变圆形的画笔
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setAlpha(255);
        wavePaint.setColor(waveColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < radii.size(); i++) {
            int alpha = alphas.get(i);
            wavePaint.setAlpha(alpha);

            int scale = radii.get(i);
            canvas.drawCircle(centerX, centerY, (float) (baseRadius + scale), wavePaint);
            // radiusStep drives growth and fading alike: with 5, alpha goes 255, 250, and so on,
            // floored at 1, so it never reaches 0; growth stops once the offset reaches 300.
            if (alpha > 0 && scale < 300) {
                alphas.set(i, (alpha - radiusStep) > 0 ? (alpha - radiusStep) : 1);
                radii.set(i, (scale + radiusStep));
            }
        }
        // 最新的波纹超过maxRadius时再加一个波纹
        if (radii.get(radii.size() - 1) > maxRadius) {
            radii.add(0);
            alphas.add(255);
        }
        // Dropping the oldest at eight leaves at most seven rings after each frame.
        if (radii.size() >= 8){
            alphas.remove(0);
            radii.remove(0);
        }
        // 绘制基本圆形
        canvas.drawCircle(centerX, centerY, baseRadius, basePaint);
        // 延时一定时间，实现逐帧的动画
        postInvalidateDelayed(frameDelay);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division, so a width of 101 centres at 50.
        centerX = w / 2;
        centerY = h / 2;
    }
}
