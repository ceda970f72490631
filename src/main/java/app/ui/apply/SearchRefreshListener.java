package app.ui.apply;

import com.galrinor.play.activity.apply.SearchActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchRefreshListener implements XRecyclerView.LoadingListener {

    public final SearchActivity activity;

    public SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page goes back to 1 before search runs.
        activity.page = 1;
        activity.search();
    }

    @Override
    public void onLoadMore() {
        // onLoadMore never changes page itself; without more data it calls recyclerView.e() and skips the
        // search.
        if (activity.hasMore) {
            activity.search();
        } else {
            activity.recyclerView.e();
        }
    }
}
