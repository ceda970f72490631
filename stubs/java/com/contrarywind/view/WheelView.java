// Stand-in for com.contrarywind:wheelview (not served by the registry): a vertical wheel that draws its adapter's items, scrolls by drag and fling, snaps to one item and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lineSpacingMultiplier = 1.6F;
    private float textSize;
    private boolean isOptions;
    private String label;
    /** Scroll position in pixels: item i is centred when it equals i * itemHeight. */
    private float scrollPos;
    private float lastY;
    private int selectedItem;
    private boolean settling;
    private final Runnable settleFallback = new Runnable() {
        @Override
        public void run() {
            if (settling) {
                finishScroll();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        applyTextSize();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(selectedItem);
        requestLayout();
    }

    /** Centres the item without telling the listener (as the library does). */
    public void setCurrentItem(int index) {
        settling = false;
        removeCallbacks(settleFallback);
        scroller.forceFinished(true);
        selectedItem = clamp(index);
        scrollPos = selectedItem * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return clamp(selectedItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setIsOptions(boolean options) {
        this.isOptions = options;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTextSize(float sizeSp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics());
        applyTextSize();
        setCurrentItem(selectedItem);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            setCurrentItem(selectedItem);
            requestLayout();
        }
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void applyTextSize() {
        paintCenter.setTextSize(textSize);
        paintOuter.setTextSize(textSize * 0.9F);
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    private int clamp(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    /**
     * An item implementing the library's IPickerViewData is shown by its toString() in this stub,
     * whereas the library shows its getPickerViewText().
     */
    private String contentText(int index) {
        Object item = adapter.getItem(index);
        if (item == null) {
            return "";
        }
        if (item instanceof Integer) {
            return String.format("%02d", (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2F;
        float centerX = getWidth() / 2F;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paintDivider);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paintDivider);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor((scrollPos - centerY) / h) - 1;
        int last = (int) Math.ceil((scrollPos + centerY) / h) + 1;
        // Items are drawn flat and evenly spaced here, while the library draws them bent as on a
        // turning drum.
        for (int i = Math.max(0, first); i <= Math.min(count - 1, last); i++) {
            float y = centerY + i * h - scrollPos;
            boolean centre = Math.abs(y - centerY) < h / 2;
            Paint paint = centre ? paintCenter : paintOuter;
            String text = contentText(i);
            if (centre && label != null && !isOptions) {
                text = text + label;
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                lastY = event.getY();
                float max = (getItemsCount() - 1) * itemHeight();
                // The scroll is always held near the ends of the list, so this stub never wraps
                // from the last item to the first, unlike the library, which loops when
                // setCyclic(true) is set.
                scrollPos = Math.max(-itemHeight(), Math.min(max + itemHeight(), scrollPos + dy));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int target = Math.round(scrollPos / itemHeight());
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    target = Math.round((scrollPos - velocity * 0.25F) / itemHeight());
                }
                settleTo(clamp(target));
                break;
            default:
                break;
        }
        return true;
    }

    private void settleTo(int index) {
        int from = Math.round(scrollPos);
        int to = Math.round(index * itemHeight());
        scroller.startScroll(0, from, 0, to - from, 250);
        selectedItem = index;
        settling = true;
        invalidate();
        if (to == from) {
            finishScroll();
        } else {
            // Settles even when no frame is drawn (the view is off screen).
            removeCallbacks(settleFallback);
            postDelayed(settleFallback, 300);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                finishScroll();
            } else {
                postInvalidateOnAnimation();
            }
        } else {
            finishScroll();
        }
    }

    private void finishScroll() {
        if (!settling) {
            return;
        }
        settling = false;
        removeCallbacks(settleFallback);
        scroller.forceFinished(true);
        scrollPos = selectedItem * itemHeight();
        invalidate();
        if (listener != null) {
            listener.onItemSelected(selectedItem);
        }
    }
}
