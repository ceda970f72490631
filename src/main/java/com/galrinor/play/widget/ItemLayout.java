/*
 * A two-text row inflated from item_layout, with a title TextView and a data TextView. The
 * attribute constructor reads itemTitle and itemData from the item styleable and applies any value
 * that is not empty; otherwise the text from the layout stays. setTvTitle and setTvData replace
 * either text at runtime.
 */
package com.galrinor.play.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrinor.play.R;

public class ItemLayout extends LinearLayout {

    public TextView titleView;
    public TextView dataView;
    public String titleText;
    public String dataText;

    /**
     * Reads no attributes, so titleText and dataText stay null.
     */
    public ItemLayout(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout, this);
        titleView = view.findViewById(R.id.tvTitle);
        dataView = view.findViewById(R.id.tvData);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout, this);
        titleView = view.findViewById(R.id.tvTitle);
        dataView = view.findViewById(R.id.tvData);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.item);
        titleText = ta.getString(R.styleable.item_itemTitle);
        dataText = ta.getString(R.styleable.item_itemData);
        // Both strings are taken out before recycle, because the TypedArray must not be read after
        // it is recycled.
        ta.recycle();
        // A missing or empty attribute leaves the layout's own text in place.
        if (!TextUtils.isEmpty(titleText)){
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(dataText)){
            dataView.setText(dataText);
        }
    }

    public void setTvData(CharSequence charSequence){
        dataView.setText(charSequence);
    }

    public void setTvTitle(CharSequence charSequence){
        titleView.setText(charSequence);
    }
}
