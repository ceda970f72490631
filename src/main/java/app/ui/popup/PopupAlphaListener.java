/*
 * Animator listener that dims or restores the window behind a SmartPopupWindow. On each animation
 * frame it reads the animated Float and writes it as the alpha of the window of the popup's
 * Activity context.
 */
package app.ui.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.galrinor.play.widget.popup.SmartPopupWindow;

import java.util.Objects;

public final class PopupAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final SmartPopupWindow popup;

    public PopupAlphaListener(SmartPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        SmartPopupWindow smartPopupWindow = popup;
        // A listener built with a null popup fails here with a NullPointerException on the first
        // frame.
        Objects.requireNonNull(smartPopupWindow);
        // The animator must produce Float values, for example ValueAnimator.ofFloat(1f, 0.5f)
        // fading to half alpha; any other value type makes this cast throw.
        float backgroundAlpha = (Float) animation.getAnimatedValue();
        Context context = smartPopupWindow.context;
        // With no context there is nothing to dim. A context that is not an Activity is also
        // skipped, because only an Activity's window is changed here.
        if (context == null) {
            return;
        }
        if ((context instanceof Activity)) {
            Window window = ((Activity) context).getWindow();
            // The attributes are read, changed and written back; the window only applies the new
            // alpha through setAttributes.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = backgroundAlpha;
            window.setAttributes(attributes);
        }
    }
}
