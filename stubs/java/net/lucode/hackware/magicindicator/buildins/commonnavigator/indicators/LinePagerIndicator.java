// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by the registry): a rounded line under the selected title that slides along as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final List<Rect> titleBounds = new ArrayList<>();
    private List<Integer> colors = Arrays.asList(Color.BLACK);
    private float lineHeight;
    private float roundRadius;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** One colour per title; the last is used for titles beyond the list. */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = Arrays.asList(colors);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleBounds.isEmpty()) {
            return;
        }
        int from = Math.min(Math.max(position, 0), titleBounds.size() - 1);
        int to = Math.min(from + 1, titleBounds.size() - 1);
        Rect a = titleBounds.get(from), b = titleBounds.get(to);
        float left = a.left + (b.left - a.left) * positionOffset;
        float right = a.right + (b.right - a.right) * positionOffset;
        // Insets each side by a quarter, so a 100 px wide title gets a 50 px line;
        // MagicIndicator's default mode spans the title's full width.
        float inset = (right - left) / 4f;
        lineRect.set(left + inset, getHeight() - lineHeight, right - inset, getHeight());
        // Uses the leaving page's colour unblended; MagicIndicator blends the two pages' colours
        // and cycles through the list.
        paint.setColor(colors.get(Math.min(from, colors.size() - 1)));
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Without scroll events (a jump without animation) the line moves straight to the page.
        if (this.position != position && positionOffset == 0f) {
            this.position = position;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds.clear();
        this.titleBounds.addAll(titleBounds);
        invalidate();
    }
}
