/*
 * Pull-to-refresh and load-more handler for InvitationActivity's XRecyclerView. Both paths call
 * loadInvitations and share the activity's page and hasMore fields.
 */
package app.mine.listener;

import com.galrinor.play.activity.mine.InvitationActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class InvitationRefreshListener implements XRecyclerView.LoadingListener {

    public final InvitationActivity activity;

    public InvitationRefreshListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh resets page to 1 before loading, so the list restarts from its first page.
        activity.page = 1;
        activity.loadInvitations();
    }

    @Override
    public void onLoadMore() {
        // Loads again only while more pages remain; otherwise it calls showNoMore() instead.
        if (activity.hasMore) {
            activity.loadInvitations();
        } else {
            activity.recyclerView.showNoMore();
        }
    }
}
