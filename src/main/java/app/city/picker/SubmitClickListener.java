package app.city.picker;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {
    public final CityPicker picker;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CityPicker picker = this.picker;
        // The view is read once into a local, so d() and a() act on the same instance, in that
        // order.
        picker.pickerView.returnData();
        picker.pickerView.dismiss();
    }

    public SubmitClickListener(CityPicker picker) {
        this.picker = picker;
    }
}
