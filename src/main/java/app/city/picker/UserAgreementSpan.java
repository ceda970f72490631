/*
 * Clickable text span that forwards a tap to the shared agreement listener and draws itself
 * underlined in the login colour.
 */
package app.city.picker;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.city.callback.AgreementListener;
import app.util.AppUtils2;

import com.galrinor.play.R;
import com.galrinor.play.application.MyApplication;

public final class UserAgreementSpan extends ClickableSpan {
    @Override
    public final void onClick(View widget) {
        // The listener is read on each tap, so it can be set after the span is attached; a null
        // listener makes the tap do nothing.
        AgreementListener agreementListener = AppUtils2.listener;
        if(agreementListener != null) {
            agreementListener.onAgreementClick();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Overrides the default link styling so the link matches the privacy span's colour and
        // underline.
        ds.setColor(MyApplication.appContext.getResources().getColor(R.color.login));
        ds.setUnderlineText(true);
    }
}
