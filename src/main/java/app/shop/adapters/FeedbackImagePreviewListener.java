/*
 * On tap, collects the path of every non-placeholder image in the adapter as a p object and pairs
 * each one with the tapped view. It passes both lists, the adapter's context and the bound
 * position to c_2.T. The full bind in FeedbackImageAdapter attaches it.
 */
package app.shop.adapters;

import android.view.View;

import f.a.a.a.c_2;
import f.a.a.a.l.p;

import java.util.ArrayList;
import java.util.Objects;

public final class FeedbackImagePreviewListener implements View.OnClickListener {
    public final FeedbackImageAdapter adapter;
    public final int position;

    public FeedbackImagePreviewListener(FeedbackImageAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FeedbackImageAdapter feedbackImageAdapter = this.adapter;
        int i = this.position;
        // The adapter comes from the constructor. A null one throws here before any list is built.
        Objects.requireNonNull(feedbackImageAdapter);
        ArrayList<p> arrayList = new ArrayList<>();
        ArrayList<View> arrayList2 = new ArrayList<>();
        // preview every picked image, skipping the "add" placeholder
        for (int i2 = 0; i2 < feedbackImageAdapter.images.size(); i2++) {
            if (!feedbackImageAdapter.images.get(i2).getPath().equals(feedbackImageAdapter.addPath)) {
                arrayList.add(new p(feedbackImageAdapter.images.get(i2).getPath()));
                arrayList2.add(view);
            }
        }
        // The index is the adapter position captured at bind time. It is not recomputed against
        // the filtered list.
        c_2.T(feedbackImageAdapter.context, arrayList2, arrayList, i);
    }
}
