package app.mine.listener;

import com.galrinor.play.activity.mine.SystemAvatarActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SystemAvatarRefreshListener implements XRecyclerView.d_2 {

    public final SystemAvatarActivity activity;

    public SystemAvatarRefreshListener(SystemAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Restarts paging at the first page before loading.
        activity.page = 1;
        activity.loadAvatars();
    }

    @Override
    public void b() {
        // Loads again only while more pages remain; otherwise calls recyclerView.e() instead.
        if (activity.hasMore) {
            activity.loadAvatars();
        } else {
            activity.recyclerView.e();
        }
    }
}
