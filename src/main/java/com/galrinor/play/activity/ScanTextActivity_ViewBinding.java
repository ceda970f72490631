package com.galrinor.play.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.c_2;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;

/**
 * ScanTextActivity的ViewBinding类
 */
public class ScanTextActivity_ViewBinding implements Unbinder {
    public ScanTextActivity target;

    /**
     * Only tvContent is stored; the toolbar is looked up and type-checked but kept nowhere.
     */
    public ScanTextActivity_ViewBinding(ScanTextActivity target, View source) {
        this.target = target;

        c_2.a(c_2.b(source, R.id.my_tool_bar, "field 'myToolBar'"),
                R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);

        target.tvContent = c_2.a(c_2.b(source, R.id.tv_content, "field 'tvContent'"),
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
