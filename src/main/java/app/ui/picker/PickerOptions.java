/*
 * Holds the settings PickerDialog reads once while it is built: an optional layout and its hook,
 * which columns are shown and their labels, wheel colours, spacing and text size, and the range
 * listener. All fields are public and are set directly by callers.
 */
package app.ui.picker;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;

import app.ui.did.TimePickerCallback;

/**
 * Settings a PickerDialog is built from (modelled on the picker library's options).
 */
public class PickerOptions {
    public static final int TYPE_PICKER_TIME = 2;

    /**
     * Set once through the constructor and never changed afterwards.
     */
    public final int buildType;
    public Context context;
    public TimePickerCallback timeSelectListener;
    /**
     * 0 means no custom layout; PickerDialog then builds its own row of wheels.
     */
    public int layoutRes;
    public CustomListener customListener;
    /**
     * Shown columns: year, month, day, hours, minutes, seconds.
     */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String labelYear, labelMonth, labelDay, labelHours, labelMinutes, labelSeconds;
    public float lineSpacingMultiplier = 1.6F;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public int contentTextSize = 18;
    public boolean isDialog;
    public ViewGroup decorView;

    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}
