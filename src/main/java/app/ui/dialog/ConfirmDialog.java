/*
 * Full-width dialog with four buttons that cannot be closed by the back key or an outside touch.
 * Confirm, cancel and other clicks go straight to the caller's listeners, which must close the
 * dialog themselves if it should close. Only the exit button is handled here: it dismisses the
 * dialog and then calls ActivityTracker's clearAll.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.city.picker.ActivityTracker;

import com.galrinor.play.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener{


    public TextView confirmButton;

    public TextView cancelButton;

    public TextView otherButton;

    public TextView exitButton;

    public View.OnClickListener confirmListener;

    public View.OnClickListener otherListener;

    public View.OnClickListener cancelListener;



    /**
     * A null listener leaves its button with no click action.
     */
    public ConfirmDialog(Context context, View.OnClickListener confirmListener, View.OnClickListener cancelListener,View.OnClickListener otherListener) {
        super(context, R.style.threshold_dialog);
        this.confirmListener=confirmListener;
        this.cancelListener=cancelListener;
        this.otherListener=otherListener;
        Window window = this.getWindow();

        // Must come before the findViewById calls below, which find nothing without a content
        // view.
        setContentView(R.layout.dialog_confirm);

        // 设置窗口宽度为充满全屏，高度为包裹内容
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // With both set to false, the dialog closes only through dismiss calls from button
        // handlers.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        confirmButton=findViewById(R.id.accept);
        otherButton=findViewById(R.id.other);
        cancelButton=findViewById(R.id.no);
        exitButton=findViewById(R.id.exit);

        confirmButton.setOnClickListener(this.confirmListener);
        cancelButton.setOnClickListener(this.cancelListener);
        otherButton.setOnClickListener(this.otherListener);
        exitButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.exit){
            dismiss();
            ActivityTracker.getInstance().clearAll();

        }
    }
}
