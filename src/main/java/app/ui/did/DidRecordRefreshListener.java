package app.ui.did;

import com.galrinor.play.activity.did.DidRecordActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DidRecordRefreshListener implements XRecyclerView.d_2 {

    public final DidRecordActivity activity;

    public DidRecordRefreshListener(DidRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The page goes back to 1 before requestRecords runs.
        activity.page = 1;
        activity.requestRecords();
    }

    @Override
    public void b() {
        // b() never changes page itself; without more data it calls recyclerView.e() and sends no
        // request.
        if (activity.hasMore) {
            activity.requestRecords();
        } else {
            activity.recyclerView.e();
        }
    }
}
