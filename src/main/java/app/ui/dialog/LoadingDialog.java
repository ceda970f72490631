/*
 * Loading-indicator dialog sized to its content. When it is not cancelable, back-key events go to
 * LoadingKeyListener, which also finishes the owning activity. dismiss hides the spinner view
 * before closing the dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galrinor.play.R;
import com.zyao89.view.zloading.ZLoadingView;

public class LoadingDialog extends Dialog {

    public Context context;

    public boolean cancelable=false;

    public ZLoadingView loadingView;

    public Activity activity;

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.Theme_MaterialComponents_Dialog_Alert);
        // The context must be an Activity; any other context fails this cast.
        this.activity= (Activity) context;
        this.context=context;
        this.cancelable=cancelable;
        setContentView(R.layout.dialog_loading);
        getWindow().setWindowAnimations(R.style.Theme_AppBaseTheme_MaterialDialog);// 修改动画
        // 设置宽高

        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingView = findViewById(R.id.loading_view);
        this.setCancelable(this.cancelable);
        this.setCanceledOnTouchOutside(false);
        // The cancelable flag governs only the back key, since outside touches never cancel.
        if (!this.cancelable){
            setOnKeyListener(new LoadingKeyListener(this));
        }
    }

    /**
     * Makes the spinner visible only while the activity is not finishing. It does not call show,
     * so the dialog window has to be shown separately.
     */
    public void showLoading() {
        if (context != null && !activity.isFinishing()) {
            // 显示进度dialog
            if (loadingView!=null){
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void dismiss() {
        try{
            // Errors while stopping the spinner are ignored, so super.dismiss always runs.
            if(loadingView != null) {
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
            }
        }catch (Exception ignored){
        }
        super.dismiss();
    }
}
