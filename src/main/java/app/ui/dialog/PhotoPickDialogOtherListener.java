/*
 * Click handler for the sheet's album row, bound in PhotoPickDialog's constructor.
 */
package app.ui.dialog;

import android.view.View;

public final class PhotoPickDialogOtherListener implements View.OnClickListener{

    public final PhotoPickDialog dialog;

    public PhotoPickDialogOtherListener(PhotoPickDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Calls onOther when a listener is set, then always dismisses.
     */
    @Override
    public void onClick(View v) {
        PhotoPickDialog pickDialog = this.dialog;
        if (pickDialog.listener!=null){
            // onOther starts the interface defaults, reaching onAlbumClick and then openGallery
            // unless a screen overrides one of them.
            pickDialog.listener.onOther();
        }

        pickDialog.dismiss();
    }
}
