/*
 * Clips a view to a rounded rectangle or a circle and can draw a stroke along that edge, with the
 * stroke color chosen by view state. readAttributes must run first: it loads the shape, radii,
 * stroke width and colors from the RCAttrs styleable and creates bounds, path, region and paint.
 * buildPath then builds the shape from bounds minus the view's padding, so bounds must already
 * hold the view's size. draw uses that path to stroke and mask the canvas. updateStrokeColor casts
 * the view to Checkable and StrokeColorTarget, so the view must implement both.
 */
package app.ui.stroke;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.galrinor.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆角/圆形裁剪及描边Helper类，提供圆角、描边颜色的设置
 */
public class StrokeHelper {

    public interface StateChangeListener {
        void onStateChanged(View view, boolean pressed);
    }

    public StateChangeListener stateListener;

    /**
     * Rebuilds the view's current state set and, when strokeColors varies by state, pushes the
     * matching color to the view. state_checkable is always added, then each flag the view
     * currently has. For example, an enabled, checked and pressed view without focus gives
     * {checkable, checked, enabled, pressed}. This method does not change the strokeColor field
     * itself.
     */
    public void updateStrokeColor(View view) {
        List<Integer> statesAttributeSets = new ArrayList<>();
        statesAttributeSets.add(android.R.attr.state_checkable);
        // Throws ClassCastException for views that are not Checkable.
        if (((Checkable) view).isChecked()) {
            statesAttributeSets.add(android.R.attr.state_checked);
        }
        if (view.isEnabled()) {
            statesAttributeSets.add(android.R.attr.state_enabled);
        }
        if (view.isFocused()) {
            statesAttributeSets.add(android.R.attr.state_focused);
        }
        if (view.isPressed()) {
            statesAttributeSets.add(android.R.attr.state_pressed);
        }
        if (view.isHovered()) {
            statesAttributeSets.add(android.R.attr.state_hovered);
        }
        if (view.isSelected()) {
            statesAttributeSets.add(android.R.attr.state_selected);
        }
        if (view.isActivated()) {
            statesAttributeSets.add(android.R.attr.state_activated);
        }
        if (view.hasWindowFocus()) {
            statesAttributeSets.add(android.R.attr.state_window_focused);
        }
        // A null or stateless color list leaves the view's stroke color untouched.
        if (strokeColors != null && strokeColors.isStateful()) {
            // Copied into an int[] because getColorForState takes a primitive array.
            int[] stateSet = new int[statesAttributeSets.size()];
            for (int i = 0; i < statesAttributeSets.size(); i++) {
                stateSet[i] = statesAttributeSets.get(i);
            }
            int newColor = strokeColors.getColorForState(stateSet, defaultStrokeColor);
            ((StrokeColorTarget) view).setStrokeColor(newColor);
        }
    }


    /**
     * Per-state stroke colors; null when that attribute is absent from the layout.
     */
    public ColorStateList strokeColors;
    /**
     * Color that draw strokes with; it starts as the list's default color, or white when there is
     * no list.
     */
    public int strokeColor;
    /**
     * Fallback returned by getColorForState when no entry in the list matches the state set.
     */
    public int defaultStrokeColor;
    /**
     * Stroke width in pixels; 0 skips the stroke passes in draw.
     */
    public int strokeWidth;
    /**
     * An x and a y radius for each corner, in the order Path.addRoundRect reads them: top-left,
     * top-right, bottom-right, bottom-left.
     */
    public float[] cornerRadii = new float[8];
    /**
     * View-sized rectangle that buildPath and the inverse mask in draw both size from. It is
     * created empty, so its owner must set its size.
     */
    public RectF bounds;
    public Paint paint;
    public Path path;
    /**
     * Area covered by the path, limited to the content box; buildPath rebuilds it.
     */
    public Region clipRegion;
    public boolean hasStroke;
    public boolean circle = false;
    public boolean dirty;


    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        circle = array.getBoolean(1, false);

        strokeColors = array.getColorStateList(7);
        if (strokeColors != null) {
            strokeColor = strokeColors.getDefaultColor();
            defaultStrokeColor = strokeColors.getDefaultColor();
        } else {
            // Without a color list, the current and the default stroke color are both white.
            strokeColor = defaultStrokeColor = Color.WHITE;
        }

        strokeWidth = array.getDimensionPixelSize(8, 0);
        hasStroke = array.getBoolean(0, false);

        // 默认情况所有角设置
        int tempCornerRadii = array.getDimensionPixelSize(2, 0);
        // Each corner falls back to the shared radius. For example, a shared 8 px radius with only
        // the top-left set to 16 px gives 16, 8, 8, 8.
        int radiusTopLeft = array.getDimensionPixelSize(5, tempCornerRadii);
        int radiusTopRight = array.getDimensionPixelSize(6, tempCornerRadii);
        int radiusBottomLeft = array.getDimensionPixelSize(3, tempCornerRadii);
        int radiusBottomRight = array.getDimensionPixelSize(4, tempCornerRadii);
        // Recycled only after the last read, since a recycled TypedArray must not be read again.
        array.recycle();

        // Each corner gets the same x and y radius. Bottom-right fills slots 4 and 5 before
        // bottom-left, to match the order addRoundRect expects.
        cornerRadii[0] = cornerRadii[1] = radiusTopLeft;
        cornerRadii[2] = cornerRadii[3] = radiusTopRight;
        cornerRadii[4] = cornerRadii[5] = radiusBottomRight;
        cornerRadii[6] = cornerRadii[7] = radiusBottomLeft;

        bounds = new RectF();
        path = new Path();
        clipRegion = new Region();

        // Anti-aliasing smooths the curved edges of both the stroke and the mask.
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    /**
     * Works on pixels already in the canvas, so the view's content must be drawn before this is
     * called. It uses the path from the latest buildPath.
     */
    public void draw(Canvas canvas) {
        // draw stroke
        if (strokeWidth > 0) {
            // The first pass erases a band along the edge with DST_OUT. The width is doubled
            // because a stroke is centred on the path, so the half inside the shape is strokeWidth
            // wide; the outer half is removed later by the mask.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            // The second pass paints the stroke color over the erased band with normal SRC_OVER
            // blending.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }

        // Mask pass: only the alpha of this opaque white fill matters to DST_IN and DST_OUT.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Up to API 27, DST_IN keeps only the pixels inside the path.
        if (Build.VERSION.SDK_INT <= 27) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(path, paint);
        } else if (Build.VERSION.SDK_INT > 27) {
            // clear everything outside the path
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // From API 28 the area outside the shape is cleared instead. The bounds rectangle
            // minus the path leaves exactly that area, such as the four corners outside a rounded
            // rectangle.
            Path inversePath = new Path();
            inversePath.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            inversePath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(inversePath, paint);
        }
    }

    /**
     * Must run once bounds holds the view's size and before draw, and again whenever the size or
     * padding changes.
     */
    public void buildPath(View view) {
        int width = (int) bounds.width();
        int height = (int) bounds.height();
        RectF contentBounds = new RectF();
        contentBounds.left = view.getPaddingLeft();
        contentBounds.top = view.getPaddingTop();
        // For example, a 200x100 view with 10 px padding on every side gives a content box from
        // (10,10) to (190,90).
        contentBounds.right = width - view.getPaddingRight();
        contentBounds.bottom = height - view.getPaddingBottom();
        // Reset, so each rebuild replaces the old shape instead of adding another contour.
        path.reset();
        if (circle) {
            // The radius is half the shorter content side; for example, 180x80 content gives 40.
            // The centre comes from the full width and height, using integer division, so a width
            // of 201 puts the centre at x = 100.
            float radius = contentBounds.width() >= contentBounds.height() ?
                    contentBounds.height() / 2 : contentBounds.width() / 2;
            PointF center = new PointF(width / 2, height / 2);
            if (Build.VERSION.SDK_INT <= 27) {
                // Up to API 27 the circle is followed by two moveTo calls to the view's corners
                // (0,0) and (width,height).
                path.addCircle(center.x, center.y, radius, Path.Direction.CW);
                path.moveTo(0, 0);
                path.moveTo(width, height);
            } else {
                // From API 28 the path first moves to the content box's left edge at the circle's
                // top. The centre y expression reduces to center.y.
                path.moveTo(contentBounds.left, center.y - radius);
                path.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
            }

        } else {
            // Rounded rectangle over the content box, using the per-corner radii loaded in
            // readAttributes.
            path.addRoundRect(contentBounds, cornerRadii, Path.Direction.CW);
        }
        // setPath limits the region to the part of the path that lies inside the content box.
        Region newClipRegion = new Region((int) contentBounds.left, (int) contentBounds.top, (int) contentBounds.right, (int) contentBounds.bottom);
        clipRegion.setPath(path, newClipRegion);
    }

}
