/*
 * Handles the right button of the same picker. While its label reads 下一页, a tap moves the picker
 * to type 1 and switches all three labels to the second-step text. Otherwise a tap calls submit on
 * the picker dialog.
 */
package app.ui.did;

import android.view.View;
import android.widget.TextView;

import com.galrinor.play.activity.did.AddEducationActivity;

public final class EducationNextClickListener implements View.OnClickListener {

    public final AddEducationActivity activity;
    public final TextView confirmButton;
    public final TextView previousButton;
    public final TextView timeText;

    public EducationNextClickListener(AddEducationActivity activity, TextView confirmButton, TextView previousButton, TextView timeText) {
        this.activity = activity;
        this.confirmButton = confirmButton;
        this.previousButton = previousButton;
        this.timeText = timeText;
    }

    @Override
    public final void onClick(View v) {
        // The step is read from this button's own text; EducationCancelClickListener resets it to
        // 下一页, which sends the next tap down this branch again.
        if (confirmButton.getText().toString().equals("下一页")) {
            activity.pickerDialog.setPickerType(1);
            previousButton.setText("上一页");
            confirmButton.setText("确定");
            timeText.setText("结束时间");
        } else {
            activity.pickerDialog.submit();
        }
    }
}
