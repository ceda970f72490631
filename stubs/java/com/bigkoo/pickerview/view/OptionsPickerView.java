// Stand-in for com.contrarywind:Android-PickerView (not served by the registry): a picker of up to three linked option wheels; returnData() reports the chosen positions.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Without a custom layout holding views with these id names, this stub builds a bare row of three
 * wheels, whereas the library inflates its own options layout with a title bar and confirm and
 * cancel buttons.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private WheelOptions<T> wheelOptions;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initView(pickerOptions.context);
    }

    private void initView(Context context) {
        initViews();
        View content = null;
        if (mPickerOptions.customListener != null && mPickerOptions.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer);
            mPickerOptions.customListener.customLayout(content);
        }
        ViewGroup picker = (ViewGroup) find("optionspicker");
        WheelView first = (WheelView) find("options1");
        WheelView second = (WheelView) find("options2");
        WheelView third = (WheelView) find("options3");
        if (picker == null || first == null || second == null || third == null) {
            LinearLayout row = WheelOptions.build(context);
            contentContainer.addView(row);
            picker = row;
            first = (WheelView) row.getChildAt(0);
            second = (WheelView) row.getChildAt(1);
            third = (WheelView) row.getChildAt(2);
        }
        picker.setBackgroundColor(mPickerOptions.bgColorWheel);
        wheelOptions = new WheelOptions<>(first, second, third);
        wheelOptions.style(mPickerOptions.textColorCenter, mPickerOptions.textColorOut, mPickerOptions.dividerColor,
                mPickerOptions.lineSpacingMultiplier, mPickerOptions.textSizeContent);
    }

    private View find(String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : contentContainer.findViewById(id);
    }

    /**
     * Only this linked form is offered here; the library's setNPicker for unlinked wheels and
     * setSelectOptions for starting positions have no counterpart in this stub.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
    }

    /** Hands the chosen positions to the select listener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] selected = wheelOptions.getCurrentItems();
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], clickView);
        }
    }
}
