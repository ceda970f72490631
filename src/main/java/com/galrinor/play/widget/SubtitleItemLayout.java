/*
 * Compound view: a RelativeLayout that inflates item_layout2 into itself and exposes its three
 * TextViews as public fields for callers to fill. Both constructors do the same inflation, so the
 * views exist whether the layout is built in code or from XML.
 */
package com.galrinor.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrinor.play.R;

public class SubtitleItemLayout extends RelativeLayout {
    public TextView titleView;
    public TextView subtitleView;
    public TextView dataView;

    /**
     * Inflates item_layout2 and finds the title, subtitle and data views.
     */
    public SubtitleItemLayout(Context context) {
        super(context);
        // Passing this as the root attaches the inflated views as children. item_layout2 must
        // contain ids tvTitle, tvSubtitle and tvData, or the matching fields are null.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout2, this);
        titleView = view.findViewById(R.id.tvTitle);
        subtitleView = view.findViewById(R.id.tvSubtitle);
        dataView = view.findViewById(R.id.tvData);
    }

    /**
     * Used when inflating from XML; attrs go only to RelativeLayout, and no custom attributes are
     * read.
     */
    public SubtitleItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout2, this);
        titleView = view.findViewById(R.id.tvTitle);
        subtitleView = view.findViewById(R.id.tvSubtitle);
        dataView = view.findViewById(R.id.tvData);
    }


    /**
     * Relies on dataView, which both constructors assign.
     */
    public void setTvData(CharSequence charSequence) {
        dataView.setText(charSequence);
    }
}
