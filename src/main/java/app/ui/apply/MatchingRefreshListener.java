package app.ui.apply;

import app.mvp.presenter.ApplyPresenter;

import com.galrinor.play.activity.apply.MatchingActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MatchingRefreshListener implements XRecyclerView.d_2 {

    public final MatchingActivity activity;

    public MatchingRefreshListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The page goes back to 1 before buildRequestParams builds the list request.
        activity.page = 1;
        ((ApplyPresenter) activity.presenter).list(activity.buildRequestParams());
    }

    @Override
    public void b() {
        // b() never changes page itself; without more data it calls recyclerView.d() and sends no
        // request.
        if (activity.hasMore) {
            ((ApplyPresenter) activity.presenter).list(activity.buildRequestParams());
        } else {
            activity.recyclerView.d();
        }
    }
}
