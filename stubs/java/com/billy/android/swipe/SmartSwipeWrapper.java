// Stand-in for SmartSwipe (com.billy.android:smart-swipe, not served by the registry): the layout that carries a screen and lets it be swiped away from one edge.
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
 * Holds the activity content. A drag that starts inside the edge strip moves the content along
 * the swipe, dims the uncovered area and draws a shadow at the content's edge. Released past the
 * threshold (or flung) the content slides out and the activity finishes; otherwise it slides back.
 */
public class SmartSwipeWrapper extends FrameLayout {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_TOP = 4;
    public static final int DIRECTION_BOTTOM = 8;

    int edgeSize;
    int shadowColor;
    int scrimColor;
    int shadowSize;
    float closeThreshold = 0.5F;
    int direction = DIRECTION_LEFT;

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

    void setup(int edgeSize, int shadowColor, int scrimColor, int shadowSize, float slidingFactor, int direction) {
        this.edgeSize = edgeSize;
        this.shadowColor = shadowColor;
        this.scrimColor = scrimColor;
        this.shadowSize = shadowSize;
        if (slidingFactor > 0F && slidingFactor < 1F) {
            this.closeThreshold = slidingFactor;
        }
        if (direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT || direction == DIRECTION_TOP
                || direction == DIRECTION_BOTTOM) {
            this.direction = direction;
        }
    }

    boolean horizontal() {
        return direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT;
    }

    int range() {
        return horizontal() ? getWidth() : getHeight();
    }

    boolean inEdge(float x, float y) {
        switch (direction) {
            case DIRECTION_RIGHT:
                return x >= getWidth() - edgeSize;
            case DIRECTION_TOP:
                return y <= edgeSize;
            case DIRECTION_BOTTOM:
                return y >= getHeight() - edgeSize;
            default:
                return x <= edgeSize;
        }
    }

    /** Distance moved toward closing, from the down point. */
    float progressDistance(float x, float y) {
        switch (direction) {
            case DIRECTION_RIGHT:
                return downX - x;
            case DIRECTION_TOP:
                return y - downY;
            case DIRECTION_BOTTOM:
                return downY - y;
            default:
                return x - downX;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = settleAnimator == null && inEdge(ev.getX(), ev.getY());
                dragging = false;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging) {
                    float along = progressDistance(ev.getX(), ev.getY());
                    float across = horizontal() ? Math.abs(ev.getY() - downY) : Math.abs(ev.getX() - downX);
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
                setOffset(Math.max(0F, progressDistance(ev.getX(), ev.getY())));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float velocity = 0F;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float v = horizontal() ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
                    velocity = (direction == DIRECTION_LEFT || direction == DIRECTION_TOP) ? v : -v;
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                dragging = false;
                tracking = false;
                boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (offset > range() * closeThreshold || velocity > minFlingVelocity);
                settle(close);
                break;
            default:
                break;
        }
        return true;
    }

    void setOffset(float value) {
        offset = Math.min(value, range());
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            switch (direction) {
                case DIRECTION_RIGHT:
                    content.setTranslationX(-offset);
                    break;
                case DIRECTION_TOP:
                    content.setTranslationY(offset);
                    break;
                case DIRECTION_BOTTOM:
                    content.setTranslationY(-offset);
                    break;
                default:
                    content.setTranslationX(offset);
                    break;
            }
        }
        invalidate();
    }

    void settle(final boolean close) {
        settleAnimator = ValueAnimator.ofFloat(offset, close ? range() : 0F);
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
        if (offset > 0F && range() > 0) {
            float progress = offset / range();
            int scrimAlpha = (int) (((scrimColor >>> 24) & 0xFF) * (1F - progress));
            scrimPaint.setColor((scrimAlpha << 24) | (scrimColor & 0xFFFFFF));
            switch (direction) {
                case DIRECTION_RIGHT:
                    canvas.drawRect(getWidth() - offset, 0, getWidth(), getHeight(), scrimPaint);
                    break;
                case DIRECTION_TOP:
                    canvas.drawRect(0, 0, getWidth(), offset, scrimPaint);
                    break;
                case DIRECTION_BOTTOM:
                    canvas.drawRect(0, getHeight() - offset, getWidth(), getHeight(), scrimPaint);
                    break;
                default:
                    canvas.drawRect(0, 0, offset, getHeight(), scrimPaint);
                    break;
            }
            drawShadow(canvas);
        }
        super.dispatchDraw(canvas);
    }

    void drawShadow(Canvas canvas) {
        if (shadowSize <= 0) {
            return;
        }
        int clear = shadowColor & 0xFFFFFF;
        float edge;
        switch (direction) {
            case DIRECTION_RIGHT:
                edge = getWidth() - offset;
                shadowPaint.setShader(new LinearGradient(edge + shadowSize, 0, edge, 0, clear, shadowColor, Shader.TileMode.CLAMP));
                canvas.drawRect(edge, 0, edge + shadowSize, getHeight(), shadowPaint);
                break;
            case DIRECTION_TOP:
                edge = offset;
                shadowPaint.setShader(new LinearGradient(0, edge - shadowSize, 0, edge, clear, shadowColor, Shader.TileMode.CLAMP));
                canvas.drawRect(0, edge - shadowSize, getWidth(), edge, shadowPaint);
                break;
            case DIRECTION_BOTTOM:
                edge = getHeight() - offset;
                shadowPaint.setShader(new LinearGradient(0, edge + shadowSize, 0, edge, clear, shadowColor, Shader.TileMode.CLAMP));
                canvas.drawRect(0, edge, getWidth(), edge + shadowSize, shadowPaint);
                break;
            default:
                edge = offset;
                shadowPaint.setShader(new LinearGradient(edge - shadowSize, 0, edge, 0, clear, shadowColor, Shader.TileMode.CLAMP));
                canvas.drawRect(edge - shadowSize, 0, edge, getHeight(), shadowPaint);
                break;
        }
    }
}
