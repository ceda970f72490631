/*
 * Binds ScanTextActivity's layout by requiring the toolbar and tvContent by id, and sets only
 * tvContent on the activity. unbind clears that field once; a second call throws
 * IllegalStateException.
 */
package com.galrinor.play.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;

/**
 * ScanTextActivity的ViewBinding类
 */
public class ScanTextActivity_ViewBinding implements Unbinder {
    public ScanTextActivity target;

    public ScanTextActivity_ViewBinding(ScanTextActivity target, View source) {
        this.target = target;

        // Type check only; the toolbar reference is discarded.
        Utils.castView(Utils.findRequiredView(source, R.id.my_tool_bar, "field 'myToolBar'"),
                R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);

        target.tvContent = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'"),
                R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ScanTextActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvContent = null;
        }
    }

}
