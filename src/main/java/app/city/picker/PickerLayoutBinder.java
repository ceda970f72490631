/*
 * Wires the custom picker layout after the library hands it over: it sets a fixed title, makes
 * cancel dismiss the picker, and makes finish report the selection and then dismiss.
 */
package app.city.picker;

import android.view.View;
import android.widget.TextView;

import com.galrinor.play.R;

import java.util.Objects;

public final class PickerLayoutBinder implements com.bigkoo.pickerview.listener.CustomListener {
    public final CityPicker picker;

    @Override // com.bigkoo.pickerview.listener.CustomListener
    public final void customLayout(View view) {
        CityPicker picker = this.picker;
        // Fails at once with NullPointerException if the binder was built with a null picker.
        Objects.requireNonNull(picker);
        // If the layout lacks either id, the lookup yields null and setOnClickListener below
        // throws.
        TextView textView = (TextView) view.findViewById(R.id.tv_cancel);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_finish);
        ((TextView) view.findViewById(R.id.tv_title)).setText("城市选择");
        textView.setOnClickListener(new CancelClickListener(picker));
        textView2.setOnClickListener(new SubmitClickListener(picker));
    }

    public PickerLayoutBinder(CityPicker picker) {
        this.picker = picker;
    }
}
