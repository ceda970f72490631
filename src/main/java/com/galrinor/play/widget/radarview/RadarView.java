/*
 * Draws a radar chart centred in the view: a dashed circle at the outer radius, hairline axes from
 * the centre, a label beyond each vertex, the data polygon stroked and then filled at 70% alpha,
 * and centerText in the middle. onSizeChanged sets radius and the centre; callers supply items,
 * angleStep and other public settings. Drawing stops after the translate when items is null or has
 * fewer than three entries.
 */
package com.galrinor.play.widget.radarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import app.ui.model.LabelValue;

import java.util.List;

public class RadarView extends View {
    public List<LabelValue> items;

    public int width;
    public int height;

    public int sides = 6;               // 蜘蛛网几边形
    /**
     * Not set in this class; vertex j sits at angleStep*j + angleStep/2, with sin giving x and cos
     * giving y, so angle 0 points straight down on the canvas.
     */
    public float angleStep;            // 每个边对应的弧度
    public float radius;               // 蜘蛛网中心到最外层多边形交点的距离（半径）

    /**
     * Each price is divided by this, so 50 against 100 lands halfway to the circle and larger
     * values go past it.
     */
    public float maxValue = 100;       // 显示的数据中最大的值
    public int axisColor = 0x66FFFFFF; // 坐标轴颜色
    public int dataColor = 0xFF0448FF; // 数据颜色
    public int labelColor = Color.WHITE;//label颜色
    public int gridColor = Color.WHITE;//网格颜色
    public float dataStrokeWidth = 0.5f;//数据线宽度
    public float gridStrokeWidth = 0.8f;//网格线宽度
    public float centerTextSize=40f;
    public float labelTextSize = 15f;//lable字体大小
    public String centerText="0";

    public Paint axisPaint;
    public Paint dataPaint;
    public Paint labelPaint;
    public Paint gridPaint;
    public Paint centerPaint;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Colour fields are copied into the paints here, so changing them later does not affect
        // drawing.
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(axisColor);
        axisPaint.setStyle(Paint.Style.STROKE);

        dataPaint = new Paint();
        dataPaint.setAntiAlias(true);
        dataPaint.setColor(dataColor);
        dataPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(labelColor);

        //网格
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);//设置空心
        // Dashes and gaps of 10 px each, with the pattern started 10 px in.
        PathEffect effect = new DashPathEffect(new float[]{10, 10, 10, 10}, 10);
        gridPaint.setPathEffect(effect);
        gridPaint.setColor(gridColor);

        centerPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(labelColor);
    }

    /**
     * dp单位转换为px单位
     */
    public static int dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to nearest: 0.8 dp at density 3
        // gives 2.4 + 0.5 = 2.9, so 2 px.
        return (int) (value * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 将画布坐标系移动到画布中央
        canvas.translate(this.width / 2, this.height / 2);

        // 如果items有数据且不少于3项则界面显示
        if (this.items == null || this.items.size() < 3) {
            return;
        }
        gridPaint.setStrokeWidth(dpToPx(getContext(),gridStrokeWidth));
        canvas.drawCircle(0,0, radius, gridPaint);
        // 绘制坐标轴
        axisPaint.setStrokeWidth(dpToPx(getContext(),0f));
        // The axes use a stroke width of 0, which Paint draws as a one-pixel hairline at any
        // density.
        Path path = new Path();
        Path path1=new Path();
        // 计算雷达图多边形的每个顶点的坐标
        float r = radius / (sides - 1);     // r是蜘蛛丝之间的间距
        for (int i = 0; i < sides; i++) {
            float curR = r * i;             // 计算当前蜘蛛丝应该的长度
            path.reset();
            for (int j = 0; j < sides; j++) {
                float x = (float) (curR * Math.sin(angleStep * j + angleStep / 2));
                float y = (float) (curR * Math.cos(angleStep * j + angleStep / 2));
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                // 绘制最外圈的多边形的时候顺便绘制坐标轴
                if (i == sides - 1) {
                    // Only on the outermost ring, where curR equals radius, each vertex also gets
                    // a segment drawn from the centre.
                    path1.reset();
                    path1.moveTo(0, 0);
                    path1.lineTo(x, y);
                    canvas.drawPath(path1,axisPaint);
                }
            }
            path.close();
        }

        // 绘制文字标签
        labelPaint.setTextSize((int) (labelTextSize* getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
        // Text size is sp converted with scaledDensity and rounded, so 15 at 3.0 gives 45;
        // fontHeight spans ascent to descent.
        Paint.FontMetrics  fm = labelPaint.getFontMetrics();
        float  fontHeight = fm.descent - fm.ascent;
        LabelValue labelValue;
        for (int i = 0; i < sides; i++) {
            // Labels sit two font heights beyond radius and are centred horizontally by
            // subtracting half their measured width.
            float x = (float) ((radius + fontHeight * 2) * Math.sin(angleStep * i + angleStep / 2));
            float y = (float) ((radius + fontHeight * 2) * Math.cos(angleStep * i + angleStep / 2));
            // Reads items up to index sides - 1, so items needs at least sides entries.
            labelValue = items.get(i);
            String name=labelValue.name;
            float textWidth=labelPaint.measureText(name);
            canvas.drawText(name, x - textWidth/2, y,labelPaint);
        }

        // 绘制数据区域
        dataPaint.setStrokeWidth(dpToPx(getContext(),dataStrokeWidth));
        Path dataPath = new Path();
        dataPaint.setAlpha(255);
        dataPath.reset();
        double curPercent;
        for (int j = 0; j < sides; j++) {
            curPercent = items.get(j).price / maxValue; // 当前数值的百分比
            float x = (float) (radius * curPercent * Math.sin(angleStep * j + angleStep / 2));
            float y = (float) (radius * curPercent * Math.cos(angleStep * j + angleStep / 2));
            if (j == 0) {
                dataPath.moveTo(x, y);
            } else {
                dataPath.lineTo(x, y);
            }
        }
        dataPath.close();
        // The same path is drawn twice: first as a full-opacity outline, then filled at alpha 178,
        // which is 255 * 0.7 truncated.
        dataPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(dataPath, dataPaint);

        dataPaint.setAlpha((int) (255 * 0.7));
        dataPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(dataPath, dataPaint);
        /**中心数字*/
        centerPaint.setTextSize((int) (centerTextSize* getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
        Paint.FontMetrics fontMetrics = centerPaint.getFontMetrics();
        // Offsets from the text's vertical middle so the glyphs centre on y = 0, the view centre
        // after translate.
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float text_width2 = centerPaint.measureText(centerText);
        canvas.drawText(centerText, 0 - text_width2/2, baseline, centerPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Radius is 60% of half the smaller side: 600 x 400 gives 200, then 120.
        int size = Math.min(h, w) / 2;
        radius = size * 0.6f;
        this.width = w;
        this.height = h;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
