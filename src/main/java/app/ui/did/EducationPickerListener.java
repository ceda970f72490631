/*
 * Wires the picker's custom layout: it finds the cancel, next and time views and gives each button
 * a listener holding all three, so the buttons step the dialog between its pages by rewriting each
 * other's labels.
 */
package app.ui.did;

import android.view.View;
import android.widget.TextView;

import com.galrinor.play.R;
import com.galrinor.play.activity.did.AddEducationActivity;

public final class EducationPickerListener implements com.bigkoo.pickerview.listener.CustomListener {
    public final AddEducationActivity activity;

    public EducationPickerListener(AddEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void customLayout(View view) {
        TextView cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        TextView nextButton = (TextView) view.findViewById(R.id.tv_next);
        TextView time = (TextView) view.findViewById(R.id.time);

        cancelButton.setOnClickListener(new EducationCancelClickListener(activity, cancelButton, nextButton, time));
        // The argument order is swapped from the line above, because EducationNextClickListener
        // expects its own button first and the cancel button second.
        nextButton.setOnClickListener(new EducationNextClickListener(activity, nextButton, cancelButton, time));
    }
}
