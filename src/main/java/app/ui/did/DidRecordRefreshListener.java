package app.ui.did;

import com.galrinor.play.activity.did.DidRecordActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DidRecordRefreshListener implements XRecyclerView.LoadingListener {

    public final DidRecordActivity activity;

    public DidRecordRefreshListener(DidRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page goes back to 1 before requestRecords runs.
        activity.page = 1;
        activity.requestRecords();
    }

    @Override
    public void onLoadMore() {
        // onLoadMore never changes page itself; without more data it calls recyclerView.e() and sends no
        // request.
        if (activity.hasMore) {
            activity.requestRecords();
        } else {
            activity.recyclerView.e();
        }
    }
}
