/*
 * Keeps a single DidActivity reference, fixed once at construction.
 */
package app.ui.did;

import com.galrinor.play.activity.did.DidActivity;

public final class DidActivityHolder {

    public final DidActivity activity;

    public DidActivityHolder(DidActivity activity) {
        this.activity = activity;
    }
}
