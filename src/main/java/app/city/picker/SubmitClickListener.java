package app.city.picker;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {
    public final CityPicker picker;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CityPicker picker = this.picker;
        // returnData() and dismiss() act on the same pickerView, in that
        // order.
        picker.pickerView.returnData();
        picker.pickerView.dismiss();
    }

    public SubmitClickListener(CityPicker picker) {
        this.picker = picker;
    }
}
