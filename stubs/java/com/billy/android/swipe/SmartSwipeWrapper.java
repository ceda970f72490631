// Stand-in for SmartSwipe (com.billy.android:smart-swipe, not served by the registry): the layout that carries a screen and lets it be swiped away from its left edge.
package com.billy.android.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the activity content. A drag that starts inside the left edge strip moves the content to
 * the right, dims the uncovered area and draws a shadow at the content's edge. Released past the
 * threshold (or flung) the content slides out and the activity finishes; otherwise it slides back.
 */
public class SmartSwipeWrapper extends FrameLayout {

    int edgeSize;
    int shadowColor;
    int scrimColor;
    int shadowSize;
    float closeThreshold = 0.5F;

    final int touchSlop;
    final int minFlingVelocity;
    final Paint shadowPaint = new Paint();
    final Paint scrimPaint = new Paint();

    boolean tracking;
    boolean dragging;
    float downX, downY;
    float offset;
    VelocityTracker velocityTracker;
    ValueAnimator settleAnimator;

    public SmartSwipeWrapper(Context context) {
        super(context);
        setWillNotDraw(false);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    void setup(int edgeSize, int shadowColor, int scrimColor, int shadowSize, float slidingFactor) {
        this.edgeSize = edgeSize;
        this.shadowColor = shadowColor;
        this.scrimColor = scrimColor;
        this.shadowSize = shadowSize;
        if (slidingFactor > 0F && slidingFactor < 1F) {
            this.closeThreshold = slidingFactor;
        }
    }

    /**
     * This stub does the edge drag, the release decision and the settle animation itself. In
     * SmartSwipe, the wrapper hands touches to the swipe consumers attached to it, and those
     * consumers do the dragging.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = settleAnimator == null && ev.getX() <= edgeSize;
                dragging = false;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging) {
                    float along = ev.getX() - downX;
                    float across = Math.abs(ev.getY() - downY);
                    if (along > touchSlop && along > across) {
                        dragging = true;
                        downX = ev.getX();
                        downY = ev.getY();
                        velocityTracker = VelocityTracker.obtain();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOffset(Math.max(0F, ev.getX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float velocity = 0F;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = velocityTracker.getXVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                dragging = false;
                tracking = false;
                boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (offset > getWidth() * closeThreshold || velocity > minFlingVelocity);
                settle(close);
                break;
            default:
                break;
        }
        return true;
    }

    void setOffset(float value) {
        offset = Math.min(value, getWidth());
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            content.setTranslationX(offset);
        }
        invalidate();
    }

    void settle(final boolean close) {
        settleAnimator = ValueAnimator.ofFloat(offset, close ? getWidth() : 0F);
        settleAnimator.setDuration(200L);
        settleAnimator.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settleAnimator = null;
                if (close && getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        settleAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (offset > 0F && getWidth() > 0) {
            float progress = offset / getWidth();
            int scrimAlpha = (int) (((scrimColor >>> 24) & 0xFF) * (1F - progress));
            scrimPaint.setColor((scrimAlpha << 24) | (scrimColor & 0xFFFFFF));
            canvas.drawRect(0, 0, offset, getHeight(), scrimPaint);
            drawShadow(canvas);
        }
        super.dispatchDraw(canvas);
    }

    void drawShadow(Canvas canvas) {
        if (shadowSize <= 0) {
            return;
        }
        int clear = shadowColor & 0xFFFFFF;
        float edge = offset;
        shadowPaint.setShader(new LinearGradient(edge - shadowSize, 0, edge, 0, clear, shadowColor, Shader.TileMode.CLAMP));
        canvas.drawRect(edge - shadowSize, 0, edge, getHeight(), shadowPaint);
    }
}
