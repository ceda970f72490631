/*
 * EditText boxes that, from every constructor, install a new MaskTransformation so typed
 * characters are shown through it.
 */
package com.galrinor.play.widget.pwd;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.password.MaskTransformation;

public class MyTextView extends androidx.appcompat.widget.AppCompatEditText {
    /**
     * 自定义明密文转换
     */
    public final void applyTransformation() {
        setTransformationMethod(new MaskTransformation());
    }


    public MyTextView(Context context) {
        super(context);
        applyTransformation();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTransformation();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTransformation();
    }
}
