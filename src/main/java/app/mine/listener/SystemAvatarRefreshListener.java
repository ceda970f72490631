/*
 * Pull-to-refresh and load-more handler for SystemAvatarActivity's XRecyclerView. Both paths call
 * loadAvatars and share the activity's page and hasMore fields.
 */
package app.mine.listener;

import com.galrinor.play.activity.mine.SystemAvatarActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SystemAvatarRefreshListener implements XRecyclerView.LoadingListener {

    public final SystemAvatarActivity activity;

    public SystemAvatarRefreshListener(SystemAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh resets page to 1 before loading, so the avatar list restarts from its first
        // page.
        activity.page = 1;
        activity.loadAvatars();
    }

    @Override
    public void onLoadMore() {
        // Loads again only while more pages remain; otherwise it calls showNoMore() instead.
        if (activity.hasMore) {
            activity.loadAvatars();
        } else {
            activity.recyclerView.showNoMore();
        }
    }
}
