/*
 * RecyclerView subclass with the three standard view constructors for code and layout inflation.
 * Its onScrolled only forwards to the parent, so it scrolls exactly like a plain RecyclerView.
 */
package com.galrinor.play.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super .onScrolled( dx, dy);
    }
}
