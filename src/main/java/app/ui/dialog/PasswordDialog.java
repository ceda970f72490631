/*
 * Full-width, centred dialog holding a text input and an invite row. Submit hands the typed text
 * to the main activity's editAdStatus through the MainActivityHolder, the clear button passes an
 * empty string instead, and the close icon only dismisses. The listener classes reach the views
 * and the callback through this dialog's public fields.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listener.MainActivityHolder;

import com.galrinor.play.R;

public class PasswordDialog extends Dialog {
    /**
     * Its activity must be set before submit or clear is clicked, since both listeners call
     * through it.
     */
    public MainActivityHolder callback;

    public View divider;

    public ImageView closeIcon;

    public TextView confirmButton;

    public TextView cancelButton;

    public TextView titleView;

    public TextView submitView;

    public EditText passwordInput;

    // MainActivity writes the invite row's texts under these names: the countdown line is
    // tv_record_time (titleView) and the claimed/remaining line is tv_cancel_pwd (cancelButton).
    public TextView tvCountdown;

    public TextView tvReceived;


    /**
     * Takes a View visibility constant and applies it to the title, the clear button, the received
     * text and the divider together, so the invite row shows or hides as one.
     */
    public final void setInviteVisibility(int flag){
        titleView.setVisibility(flag);
        confirmButton.setVisibility(flag);
        cancelButton.setVisibility(flag);
        divider.setVisibility(flag);
    }


    public PasswordDialog(Context context, MainActivityHolder callback) {
        super(context, R.style.threshold_dialog);
        this.callback=callback;
        Window window = this.getWindow();
        setContentView(R.layout.dialog_pwd_input);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Outside touches are ignored, but setCancelable is not called, so the back key still
        // cancels under the Dialog default.
        this.setCanceledOnTouchOutside(false);
        closeIcon=findViewById(R.id.btn_close);
        passwordInput=findViewById(R.id.et_phone);

        submitView=findViewById(R.id.tv_submit);
        titleView=findViewById(R.id.tv_record_time);
        confirmButton=findViewById(R.id.tv_clear);
        cancelButton=findViewById(R.id.tv_cancel_pwd);
        divider=findViewById(R.id.div);
        // Assigned after the lookups so the aliases refer to the views just found.
        tvCountdown=titleView;
        tvReceived=cancelButton;



        closeIcon.setOnClickListener(new PasswordDialogCancelListener(this));
        submitView.setOnClickListener(new PasswordDialogConfirmListener(this));

        confirmButton.setOnClickListener(new PasswordDialogClearListener(this));



    }

}
