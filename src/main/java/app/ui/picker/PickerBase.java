/*
 * Builds one root container in the constructor and chooses the showing mode once, from
 * options.isDialog. Dialog mode wraps the container in a title-less, transparent Dialog. Otherwise
 * the container is sized to fill a parent, with a dimmed background that dismisses on tap.
 * isShowing and dismiss branch on the same flag.
 */
package app.ui.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Holds the picker content and shows it either in a bottom dialog or attached to the activity's
 * content view.
 */
public class PickerBase {
    public PickerOptions options;
    public Context context;
    public Dialog dialog;
    public ViewGroup rootView;
    public ViewGroup contentContainer;
    public Animation inAnimation;
    public boolean showing;

    public PickerBase(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        FrameLayout container = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        // Clickable, so taps inside the content are consumed there and don't reach the container's
        // dismiss listener.
        contentContainer.setClickable(true);
        // Bottom-aligned, full width and as tall as its content, so the picker sits at the bottom
        // of the container in both modes.
        container.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView = container;
        if (options.isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(container);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background, so only the content's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            // Falls back to the activity's content frame when no decorView was given; with a
            // non-Activity context it stays null.
            if (options.decorView == null && context instanceof Activity) {
                options.decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            }
            container.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // ARGB with alpha 0x60, about 38% black over the screen behind.
            container.setBackgroundColor(0x60000000);
            container.setOnClickListener(v -> dismiss());
        }
        // Slides in from one own height below to its resting place, over 300 ms.
        inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        inAnimation.setDuration(300);
    }

    public boolean isShowing() {
        if (options.isDialog) {
            return dialog != null && dialog.isShowing();
        }
        // Outside dialog mode, true while the container has a parent or while showing is set.
        return rootView.getParent() != null || showing;
    }

    public void dismiss() {
        if (options.isDialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Cleared even when the container was not attached, so isShowing then reads false.
        showing = false;
    }
}
