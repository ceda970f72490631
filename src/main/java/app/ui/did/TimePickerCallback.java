/*
 * Closes the picker dialog and writes the chosen range into tvTime, with each end formatted by the
 * pattern yyyy.MM and the two ends joined by " - ".
 */
package app.ui.did;

import android.view.View;

import com.galrinor.play.activity.did.AddEducationActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimePickerCallback {
    public final AddEducationActivity activity;

    public TimePickerCallback(AddEducationActivity activity) {
        this.activity = activity;
    }

    public final void showTimeRange(Date start, Date end, View view) {
        activity.pickerDialog.dismiss();
        // Without a locale argument, SimpleDateFormat uses the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
        activity.tvTime.setText(format.format(start) + " - " + format.format(end));
    }
}
