package app.city.picker;

/**
 * Wraps a CityPicker reference; showPicker stores one in the options passed to the view.
 */
public final class PickerRef {
    public final CityPicker picker;

    public PickerRef(CityPicker picker) {
        this.picker = picker;
    }
}
