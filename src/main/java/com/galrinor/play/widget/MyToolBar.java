/*
 * Builds a toolbar row by inflating a layout into itself, keeping references to its child views,
 * and configuring them from styled XML attributes: backgrounds, left, middle and right images with
 * optional tint, left and right texts, a title and an optional divider. Each optional element is
 * shown only when its attribute is set and is otherwise hidden with GONE. The title is never
 * hidden and is emptied instead. The public setters later change the same views, and several of
 * them reapply the colors captured from the attributes.
 */
package com.galrinor.play.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrinor.play.R;

public class MyToolBar extends LinearLayout {
    /**
     * Resource ids and colors below come from the XML attributes, and throughout the constructor
     * and setters a value of 0 means "not set", so nothing is applied for it.
     */
    public int dividerColor;
    public boolean dividerEnabled;
    public ImageView imgLeft;
    public int imgLeftColor;
    public int imgLeftRes;
    public int imgMiddleColor;
    public int imgMiddleRes;
    public ImageView imgMiddle;
    public int imgRightColor;
    public int imgRightRes;
    public ImageView imgRight;
    public LinearLayout layoutBg ;
    public int layoutBgRes;
    public LinearLayout layoutLeft;
    public int rootLayoutRes;
    public RelativeLayout rootLayout;
    public int statusBarRes;
    public View statusBar;
    public String titleText;
    public int titleColor;
    public TextView title;
    public int txtLeftColor;
    public String txtLeftText;
    public TextView txtLeft;
    public TextView txtRight;
    public String txtRightText;
    public int txtRightColor;
    public View divider;

    /**
     * Does not inflate the layout, so every view field stays null with this constructor.
     */
    public MyToolBar(Context context) {
        super(context);
    }

    public MyToolBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this as root adds the layout's children to this LinearLayout and returns
        // this, so all the lookups that follow search the inflated children.
        divider=  LayoutInflater.from(context).inflate(R.layout.custom_tool_bar, this).findViewById(R.id.my_divider);
        this.layoutBg=this.findViewById(R.id.layout_bg);
        this.statusBar =this.findViewById(R.id.status_bar);
        this.layoutLeft=this.findViewById(R.id.layout_left);
        this.imgLeft=this.findViewById(R.id.img_left);
        this.imgRight=this.findViewById(R.id.img_right);
        this.imgMiddle =this.findViewById( R.id.img_middle);
        this.txtLeft =this.findViewById( R.id.txt_left);
        this.title=this.findViewById( R.id.title);
        this.txtRight=this.findViewById( R.id.txt_right);
        this.rootLayout=this.findViewById( R.id.root_layout);
        // Attribute indices within R.styleable.MyToolBar
        TypedArray  typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyToolBar);
        // The positional indices must match the attribute order in the styleable, or each field
        // reads the wrong attribute.
        dividerEnabled= typedArray.getBoolean(1, false);
        imgRightRes=typedArray.getResourceId(6,0);
        imgLeftRes= typedArray.getResourceId(5,0);
        imgMiddleRes= typedArray.getResourceId( 4, 0);
        txtLeftText=typedArray.getString(15);
        titleText=typedArray.getString(12);
        txtRightText=typedArray.getString(16);
        layoutBgRes= typedArray.getResourceId(0,0);
        statusBarRes=typedArray.getResourceId(11, 0);
        rootLayoutRes=typedArray.getResourceId(14,0);
        // Colors default to 0 and a 0 color is skipped below, so a fully transparent black
        // (0x00000000) given in XML has the same effect as no color.
        dividerColor= typedArray.getInteger(2, 0);
        txtLeftColor= typedArray.getInteger(7, 0);
        titleColor= typedArray.getInteger(13, 0);
        txtRightColor=typedArray.getInteger(9, 0);
        imgLeftColor=typedArray.getInteger(8, 0);
        imgRightColor=typedArray.getInteger(10, 0);
        imgMiddleColor=typedArray.getInteger(3, 0);
        // Every attribute value is copied into a field before this, because the array must not be
        // read after it is recycled.
        typedArray.recycle();
        // Without a resource id, the background defined by the inflated layout is kept.
        if (layoutBgRes!=0 ){
            this.layoutBg.setBackgroundResource(layoutBgRes);
        }
        if (statusBarRes!=0 ){
            statusBar.setBackgroundResource(statusBarRes);
        }
        if (rootLayoutRes!=0 ){
            rootLayout.setBackgroundResource(rootLayoutRes);
        }
        // Gone rather than invisible when unset, so an absent image takes no space in the row.
        if (imgLeftRes!=0){
            imgLeft.setImageResource(imgLeftRes );
            imgLeft.setVisibility(VISIBLE);
            if (imgLeftColor!=0){
                imgLeft.setColorFilter(imgLeftColor);
            }
        }else{
            imgLeft.setVisibility(GONE);
        }
        if (imgMiddleRes!=0){
            imgMiddle.setImageResource(imgMiddleRes);
            imgMiddle.setVisibility(VISIBLE);
            if (imgMiddleColor!=0){
                imgMiddle.setColorFilter(imgMiddleColor);
            }
        }else{
            imgMiddle.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(txtLeftText)){
            txtLeft.setText(txtLeftText);
            txtLeft.setVisibility(VISIBLE);
            if (txtLeftColor!=0){
                txtLeft.setTextColor(txtLeftColor);
            }
        }else {
            txtLeft.setVisibility(GONE);
        }
        // The title stays visible with an empty string, so its place in the layout is kept even
        // without text.
        if (!TextUtils.isEmpty(titleText)){
            title.setText(titleText);
            if (titleColor!=0){
                title.setTextColor(titleColor);
            }
        }else {
            title.setText("");
        }
        if (!TextUtils.isEmpty(txtRightText)){
            txtRight.setText(txtRightText);
            txtRight.setVisibility(VISIBLE);
            if (txtRightColor!=0){
                txtRight.setTextColor(txtRightColor);
            }
        }else{
            txtRight.setVisibility(GONE);
        }
        if (imgRightRes!=0 ){
            imgRight.setImageResource(imgRightRes);
            imgRight.setVisibility(VISIBLE);
            if (imgRightColor!=0){
                imgRight.setColorFilter(imgRightColor);
            }
        }else{
            imgRight.setVisibility(GONE);
        }
        // The divider color is applied as a plain background color, not as a resource.
        if (dividerEnabled){
            divider.setVisibility(VISIBLE);
            if (dividerColor!=0){
                divider.setBackgroundColor(dividerColor);
            }
        }else{
            divider.setVisibility(GONE);
        }

    }

    public LinearLayout getLayout_bg() {
        return this.layoutBg ;
    }

    public TextView getTxt_right() {
        return this.txtRight;
    }

    /**
     * Tints the left and right images only; the middle image keeps its tint.
     */
    public void setColorFilter(int color){
            imgLeft.setColorFilter(color);
            imgRight.setColorFilter(color);
    }
    /**
     * Shows the image even if the constructor hid it. The tint reapplied here is the attribute
     * color, not one set later through setLeftColorFilter or setColorFilter.
     */
    public void setImgLeft(int res){
        imgLeft.setImageResource(res );
        imgLeft.setVisibility(VISIBLE);
        if (imgLeftColor!=0){
            imgLeft.setColorFilter(imgLeftColor);
        }
    }

    public void setImgLeftClick(OnClickListener onClickListener){
        imgLeft.setOnClickListener(onClickListener);
    }

    public void setImgRight(int res){
        imgRight.setImageResource(res );
        imgRight.setVisibility(VISIBLE);
        if (this.imgRightColor!=0){
            imgRight.setColorFilter(this.imgRightColor);
        }
    }

    public void setImgRightClick(OnClickListener onClickListener){
        imgRight.setOnClickListener(onClickListener);
    }

    /**
     * imgLeftRes is only assigned in the constructor, so the listener is registered only when a
     * left image came from XML; an image set later with setImgLeft does not count.
     */
    public void setLayoutLeftClick(OnClickListener onClickListener){
        if (imgLeftRes!=0){
            layoutLeft.setOnClickListener(onClickListener);
        }
    }

    public void setLeftColorFilter(int color){

        this.imgLeft.setColorFilter(color);
    }

    /**
     * Applies one resource to both the status bar and the root layout, leaving layoutBg unchanged.
     */
    public void setMyBackground(int res){
        this.statusBar.setBackgroundResource(res);
        this.rootLayout.setBackgroundResource(res);
    }

    public void setRightColorFilter(int color){
        this.imgRight.setColorFilter(color);
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set first to its minimum
     * size; the drawable goes in the left (start) slot and clears any others.
     */
    public void setRightTxtImg(int res){
        Drawable drawable=getContext().getDrawable(res);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        this.txtRight.setCompoundDrawables(drawable,null,null,null);
    }

    /**
     * The argument is passed to setBackgroundResource, so it must be a resource id, not a color
     * value.
     */
    public void setStatusBarColor(int res){
        this.statusBar.setBackgroundResource(res);
    }
    /**
     * Only hides the bar. Passing true does nothing, so this method cannot show a bar it has
     * hidden.
     */
    public void setStatusBarVisible(boolean visible){
        if (!visible){
            this.statusBar.setVisibility(GONE);
        }

    }
    public void setTitle(String title){
       this.title.setText(title);
    }
    public void setTitleClick(OnClickListener onClickListener){
        this.title.setOnClickListener(onClickListener);
    }
    public void setTitleColor(int color){
        this.title.setTextColor(color);
    }
    /**
     * TextView.setTextSize(float) treats the value as scaled pixels (sp).
     */
    public void setTitleSize(float textSize){
        this.title.setTextSize(textSize);
    }
    public void setTxtLeftClick(OnClickListener onClickListener){
        this.txtLeft.setOnClickListener(onClickListener);
    }
    /**
     * The parameter shadows the field, so only the view changes; the field keeps the attribute
     * color, which setTxtLeftText reapplies.
     */
    public void setTxtLeftColor(int txtLeftColor){
        this.txtLeft.setTextColor(txtLeftColor);
    }
    /**
     * Makes the text visible even if the constructor hid it, and a non-zero attribute color
     * overrides a color set earlier with setTxtLeftColor.
     */
    public void setTxtLeftText(String text){
        this.txtLeft.setText(text);
        this.txtLeft.setVisibility(VISIBLE);
        if (txtLeftColor!=0){
            this.txtLeft.setTextColor(txtLeftColor);
        }
    }
    public void setTxtRightClick(OnClickListener onClickListener){
        this.txtRight.setOnClickListener(onClickListener);
    }
    public void setTxtRightColor(int color){
        this.txtRight.setTextColor(color);
    }
    public void setTxtRightEnabled(boolean enabled){
        this.txtRight.setEnabled(enabled);
    }

    /**
     * Same as setTxtLeftText: shows the view and reapplies the non-zero attribute color over any
     * color set through setTxtRightColor.
     */
    public void setTxtRightText(String text){
        this.txtRight.setText(text);
        this.txtRight.setVisibility(VISIBLE);
        if (this.txtRightColor!=0){
            this.txtRight.setTextColor(this.txtRightColor);
        }
    }

    /**
     * Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setTxtRightVisibility(int visibility){
        this.txtRight.setVisibility(visibility);
    }
}
