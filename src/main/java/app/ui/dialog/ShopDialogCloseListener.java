/*
 * Click listener for the shop list dialog's close icon; it dismisses that dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class ShopDialogCloseListener implements View.OnClickListener {
    public final ShopListDialog dialog;

    public ShopDialogCloseListener(ShopListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
