/*
 * Handles the left button of the two-step date picker used for education entries. On the first
 * step its label is 取消, and a tap closes the dialog. On the second step a tap sets the picker back
 * to type 0 and restores the first-step labels.
 */
package app.ui.did;

import android.view.View;
import android.widget.TextView;

import com.galrinor.play.activity.did.AddEducationActivity;

public final class EducationCancelClickListener implements View.OnClickListener {

    public final AddEducationActivity activity;
    public final TextView cancelButton;
    public final TextView nextButton;
    public final TextView timeText;

    public EducationCancelClickListener(AddEducationActivity activity, TextView cancelButton, TextView nextButton, TextView timeText) {
        this.activity = activity;
        this.cancelButton = cancelButton;
        this.nextButton = nextButton;
        this.timeText = timeText;
    }

    @Override
    public final void onClick(View v) {
        // The label text is the only record of which step is showing, so these strings must match
        // exactly the ones EducationNextClickListener writes.
        if (cancelButton.getText().toString().equals("取消")) {
            activity.pickerDialog.dismiss();
        } else {
            activity.pickerDialog.setPickerType(0);
            cancelButton.setText("取消");
            nextButton.setText("下一页");
            timeText.setText("开始时间");
        }
    }
}
