/*
 * Pull-to-refresh and load-more handler for MyCollectionActivity's XRecyclerView. Both paths call
 * loadCollections and share the activity's page and hasMore fields.
 */
package app.mine.listener;

import com.galrinor.play.activity.mine.MyCollectionActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyCollectionRefreshListener implements XRecyclerView.LoadingListener {

    public final MyCollectionActivity activity;

    public MyCollectionRefreshListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh resets page to 1 before loading, so the collection list restarts from its first
        // page.
        activity.page = 1;
        activity.loadCollections();
    }

    @Override
    public void onLoadMore() {
        // Loads again only while more pages remain; otherwise it calls showNoMore() instead.
        if (activity.hasMore) {
            activity.loadCollections();
        } else {
            activity.recyclerView.showNoMore();
        }
    }
}
