/*
 * Pager tab title that keeps the parent's color transition and also switches size and weight. The
 * selected tab uses the public_textSize_17 dimension in bold, and other tabs use
 * public_textSize_13 in normal weight.
 */
package com.galrinor.play.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.galrinor.play.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MySimplePagerTitleView extends ColorTransitionPagerTitleView {

    public MySimplePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.public_textSize_13));
        // A null typeface keeps the current family and changes only the style.
        setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.public_textSize_17));

        setTypeface(null, Typeface.BOLD);
    }
}
