/*
 * Drives paging for a category list from the XRecyclerView pull and scroll callbacks, sharing page
 * and hasMore with the fragment.
 */
package app.core.main.listener;

import com.galrinor.play.fragment.ApplyFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Paging of a category page: refresh starts again at page 1, load-more asks for the next page
 * while the last one was full.
 */
public class ApplyLoadingListener implements XRecyclerView.LoadingListener {

    public final ApplyFragment fragment;

    public ApplyLoadingListener(ApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.requestList();
    }

    @Override
    public void onLoadMore() {
        // page was already advanced by onRequestSuccess when the last page was full.
        if (fragment.hasMore) {
            fragment.requestList();
        } else if (fragment.recyclerView != null) {
            // With no more pages, only the list's no-more state is shown; a null recyclerView
            // skips even that.
            fragment.recyclerView.showNoMore();
        }
    }
}
