/*
 * Caps the height of a LinearLayout at two thirds of AppConfig.screenHeight. Each constructor
 * computes the cap once, and onMeasure rewrites the height spec with it before LinearLayout
 * measures.
 */
package com.galrinor.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.city.picker.AppConfig;

public class MaxLinearLayout extends LinearLayout {
    public float maxHeight;

    public MaxLinearLayout(Context context) {
        super(context);
        applyMaxHeight();
    }

    public final void applyMaxHeight() {
        // With screenHeight 1920 the cap is 1280; it is read only here, so later changes to
        // screenHeight do not affect a view already built.
        maxHeight = (AppConfig.screenHeight * 2) / 3;
    }

    public MaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyMaxHeight();
    }

    public MaxLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyMaxHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY and AT_MOST are clamped in their own mode; UNSPECIFIED becomes AT_MOST the cap.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // With a cap of 1280: AT_MOST 1500 becomes AT_MOST 1280, EXACTLY 900 stays EXACTLY 900,
        // and UNSPECIFIED becomes AT_MOST 1280.
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            mHeight = mHeight > maxHeight ? (int) maxHeight : mHeight;
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            mHeight = (int) maxHeight;
            mode = MeasureSpec.AT_MOST;
        }
        if (mode == MeasureSpec.AT_MOST) {
            mHeight = mHeight > maxHeight ? (int) maxHeight : mHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight, mode));

    }
}
