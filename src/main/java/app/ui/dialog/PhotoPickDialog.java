/*
 * Builds the sheet in code as one vertical LinearLayout of three text rows split by a thin line
 * and a wider gap. Each row gets its own click listener class that holds the dialog and reads its
 * listener field.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrinor.play.R;

/**
 * Bottom sheet offering "拍照" (confirm), "从相册选择" (other) and "取消". Confirm and other tell
 * the listener, then close; cancel only closes.
 */
public class PhotoPickDialog extends Dialog {

    public PhotoPickListener listener;

    public PhotoPickDialog(Activity activity, PhotoPickListener listener) {
        super(activity, R.style.threshold_dialog);
        this.listener = listener;
        // Pixels per dp, used to size the padding and the gap.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(row(activity, "拍照", density), rowParams());
        // Separator one pixel high, independent of density.
        root.addView(line(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(row(activity, "从相册选择", density), rowParams());
        // Gap of 8 dp before the cancel row, which is 24 px at density 3.
        root.addView(line(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (8 * density)));
        root.addView(row(activity, "取消", density), rowParams());
        setContentView(root);
        // Indices 0, 2 and 4 are the rows and 1 and 3 the separators, so changing the addView
        // order above must change these.
        root.getChildAt(0).setOnClickListener(new PhotoPickDialogConfirmListener(this));
        root.getChildAt(2).setOnClickListener(new PhotoPickDialogOtherListener(this));
        root.getChildAt(4).setOnClickListener(new PhotoPickDialogCancelListener(this));
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialog_anim);
            window.setGravity(Gravity.BOTTOM);
        }
        // A tap outside closes the sheet without notifying the listener.
        setCanceledOnTouchOutside(true);
    }

    public static TextView row(Activity activity, String text, float density) {
        TextView view = new TextView(activity);
        view.setText(text);
        // Size is in sp, so it follows the user's font scale.
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        // 16 dp on every side, which is 32 px at density 2.
        int pad = (int) (16 * density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public static View line(Activity activity) {
        View view = new View(activity);
        view.setBackgroundColor(Color.parseColor("#F2F2F2"));
        return view;
    }

    /**
     * Full width, height fitted to the text; a new object is made per call.
     */
    public static LinearLayout.LayoutParams rowParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The dialog calls onConfirm (camera) and onOther (album). Screens name the same two actions
     * onCameraClick/onAlbumClick or openCamera/openGallery; each pair forwards to the next, so a
     * screen overrides whichever pair it uses.
     */
    public interface PhotoPickListener {
        /**
         * With no overrides the chain ends in the empty openCamera, so a tap does nothing. A
         * screen overriding openCamera is reached through onConfirm and onCameraClick, while one
         * overriding onCameraClick stops the chain there.
         */
        default void onConfirm() {
            onCameraClick();
        }

        default void onOther() {
            onAlbumClick();
        }

        default void onCameraClick() {
            openCamera();
        }

        default void onAlbumClick() {
            openGallery();
        }

        default void openCamera() {
        }

        default void openGallery() {
        }
    }
}
