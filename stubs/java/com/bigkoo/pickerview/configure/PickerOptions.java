// Stand-in for com.contrarywind:Android-PickerView (not served by the registry): the settings an options picker is built from.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int type;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public ViewGroup decorView;
    public float lineSpacingMultiplier = 1.6F;
    public int dividerColor = 0xFFd5d5d5;
    public int textColorCenter = 0xFF2a2a2a;
    public int textColorOut = 0xFFa8a8a8;
    public int textSizeContent = 18;
    public int bgColorWheel = 0xFFFFFFFF;
    public boolean isDialog;
    public boolean cancelable = true;

    public PickerOptions(int buildType) {
        // In the library the constructor also picks a default layoutRes for the type. Here
        // layoutRes stays 0 unless a caller sets it.
        this.type = buildType;
    }
}
