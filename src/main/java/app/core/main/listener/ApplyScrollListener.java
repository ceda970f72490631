/*
 * Records the scroll position on every scroll callback, writing straight into the fragment's
 * lastPosition and lastOffset fields.
 */
package app.core.main.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.play.fragment.ApplyFragment;

/**
 * Keeps the fragment's first visible row and its top offset up to date, which
 * onSaveInstanceState stores and initView restores with scrollToPositionWithOffset.
 */
public class ApplyScrollListener extends RecyclerView.OnScrollListener {

    public final ApplyFragment fragment;

    public ApplyScrollListener(ApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With no layout manager or no attached child, the previous values are kept. When child 0
        // sits 40 px above the list's top, lastOffset becomes -40 and lastPosition its adapter
        // position.
        View topView = layoutManager == null ? null : layoutManager.getChildAt(0);
        if (topView != null) {
            fragment.lastOffset = topView.getTop();
            fragment.lastPosition = layoutManager.getPosition(topView);
        }
    }
}
