/*
 * Receives the confirmed wheel indexes and passes the matching names to the picker's callback.
 */
package app.city.picker;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public final class PickerRef implements OnOptionsSelectListener {
    public final CityPicker picker;

    public PickerRef(CityPicker picker) {
        this.picker = picker;
    }

    /**
     * Turns the chosen wheel positions into province, city and district names for the callback.
     */
    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        CityPicker.CityPickerCallback callback = picker.callback;
        // With no callback, or a province index beyond the loaded data, the selection is dropped
        // without any call.
        if (callback == null || options1 >= picker.provinces.size()) {
            return;
        }
        String province = picker.provinces.get(options1).getName();
        // Example: a province with no cities gives city "" and district ""; a city with no
        // districts gives district "" but a real city name.
        String city = picker.cityNames.get(options1).isEmpty() ? "" : picker.cityNames.get(options1).get(options2);
        String district = picker.districtNames.get(options1).isEmpty()
                || picker.districtNames.get(options1).get(options2).isEmpty()
                ? "" : picker.districtNames.get(options1).get(options2).get(options3);
        callback.onSelected(province, city, district);
    }
}
