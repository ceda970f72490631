// Stand-in for com.contrarywind:Android-PickerView (not served by the registry): holds the picker content and shows it in a bottom dialog or over the activity's content.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected Context context;
    protected ViewGroup contentContainer;
    protected ViewGroup rootView;
    protected PickerOptions mPickerOptions;
    protected View clickView;
    private Dialog mDialog;
    private boolean showing;
    private Animation inAnim;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        FrameLayout container = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        container.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentContainer.setClickable(true);
        rootView = container;
        if (mPickerOptions.isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCancelable(mPickerOptions.cancelable);
            mDialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            mDialog.setContentView(container);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            if (mPickerOptions.decorView == null && context instanceof Activity) {
                mPickerOptions.decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            }
            container.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.setBackgroundColor(0x60000000);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPickerOptions.cancelable) {
                        dismiss();
                    }
                }
            });
        }
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        inAnim.setDuration(300);
    }

    public void show() {
        if (mPickerOptions.isDialog) {
            if (mDialog != null) {
                mDialog.show();
            }
            return;
        }
        if (isShowing()) {
            return;
        }
        showing = true;
        mPickerOptions.decorView.addView(rootView);
        contentContainer.startAnimation(inAnim);
        rootView.requestFocus();
    }

    public boolean isShowing() {
        if (mPickerOptions.isDialog) {
            return mDialog != null && mDialog.isShowing();
        }
        // In dialog mode the library's isShowing always answers false. This stub answers with the
        // dialog's own state.
        return rootView.getParent() != null || showing;
    }

    public void dismiss() {
        if (mPickerOptions.isDialog) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            return;
        }
        // The library slides the content out and removes it after the animation ends. This stub
        // removes it at once, so isShowing turns false immediately.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }
}
