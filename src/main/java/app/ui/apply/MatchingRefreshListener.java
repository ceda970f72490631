package app.ui.apply;

import app.network.request.AppRequest;

import com.galrinor.play.activity.apply.MatchingActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MatchingRefreshListener implements XRecyclerView.LoadingListener {

    public final MatchingActivity activity;

    public MatchingRefreshListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page goes back to 1 before buildRequestParams builds the list request.
        activity.page = 1;
        ((AppRequest) activity.presenter).list(activity.buildRequestParams());
    }

    @Override
    public void onLoadMore() {
        // onLoadMore never changes page itself; without more data it calls recyclerView.d() and sends no
        // request.
        if (activity.hasMore) {
            ((AppRequest) activity.presenter).list(activity.buildRequestParams());
        } else {
            activity.recyclerView.d();
        }
    }
}
