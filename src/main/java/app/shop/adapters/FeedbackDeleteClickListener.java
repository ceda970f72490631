/*
 * Removes one feedback image by handing its bound position to the adapter's actionListener, which
 * must be a FeedbackActivity or the cast throws ClassCastException.
 */
package app.shop.adapters;

import android.view.View;

import com.galrinor.play.activity.mine.FeedbackActivity;

public final class FeedbackDeleteClickListener implements View.OnClickListener {
    public final FeedbackImageAdapter adapter;
    public final int position;

    public FeedbackDeleteClickListener(FeedbackImageAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ((FeedbackActivity) adapter.actionListener).removeImage(position);
    }
}
