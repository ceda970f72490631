/*
 * Click listener that dismisses the picker's view; showPicker must already have built pickerView
 * before a click arrives.
 */
package app.city.picker;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final CityPicker picker;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.picker.pickerView.dismiss();
    }

    public CancelClickListener(CityPicker picker) {
        this.picker = picker;
    }
}
