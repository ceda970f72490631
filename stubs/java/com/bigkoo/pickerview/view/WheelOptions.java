// Stand-in for com.contrarywind:Android-PickerView (not served by the registry): three linked wheels: choosing in one refills the ones after it.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class WheelOptions<T> {
    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    /**
     * This stub takes the three wheels directly. In Android-PickerView, WheelOptions is built from
     * a view and a restore flag, and it finds the wheels inside that view.
     */
    public WheelOptions(WheelView first, WheelView second, WheelView third) {
        this.wvOption1 = first;
        this.wvOption2 = second;
        this.wvOption3 = third;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wvOption1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wvOption1.setCurrentItem(0);
        wvOption1.setIsOptions(true);
        wvOption2.setIsOptions(true);
        wvOption3.setIsOptions(true);
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        refillSecond(0, 0);
        wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refillSecond(index, wvOption2.getCurrentItem());
            }
        });
        wvOption2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refillThird(wvOption1.getCurrentItem(), index, wvOption3.getCurrentItem());
            }
        });
    }

    private void refillSecond(int first, int keep) {
        if (options2Items == null || first >= options2Items.size()) {
            return;
        }
        List<T> second = options2Items.get(first);
        wvOption2.setAdapter(new ArrayWheelAdapter<>(second));
        int select = second == null || second.isEmpty() ? 0 : Math.min(keep, second.size() - 1);
        wvOption2.setCurrentItem(select);
        refillThird(first, select, wvOption3.getCurrentItem());
    }

    private void refillThird(int first, int second, int keep) {
        if (options3Items == null || first >= options3Items.size()) {
            return;
        }
        List<List<T>> group = options3Items.get(first);
        List<T> third = group == null || second >= group.size() ? null : group.get(second);
        wvOption3.setAdapter(new ArrayWheelAdapter<>(third));
        wvOption3.setCurrentItem(third == null || third.isEmpty() ? 0 : Math.min(keep, third.size() - 1));
    }

    public int[] getCurrentItems() {
        return new int[]{wvOption1.getCurrentItem(),
                options2Items == null ? 0 : wvOption2.getCurrentItem(),
                options3Items == null ? 0 : wvOption3.getCurrentItem()};
    }

    void style(int textColorCenter, int textColorOut, int dividerColor, float lineSpacing, int textSize) {
        for (WheelView wheel : new WheelView[]{wvOption1, wvOption2, wvOption3}) {
            wheel.setTextColorCenter(textColorCenter);
            wheel.setTextColorOut(textColorOut);
            wheel.setDividerColor(dividerColor);
            wheel.setLineSpacingMultiplier(lineSpacing);
            wheel.setTextSize(textSize);
        }
    }

    static LinearLayout build(android.content.Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            row.addView(new WheelView(context), new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
