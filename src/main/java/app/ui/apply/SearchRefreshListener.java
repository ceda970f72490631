package app.ui.apply;

import com.galrinor.play.activity.apply.SearchActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchRefreshListener implements XRecyclerView.d_2 {

    public final SearchActivity activity;

    public SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The page goes back to 1 before search runs.
        activity.page = 1;
        activity.search();
    }

    @Override
    public void b() {
        // b() never changes page itself; without more data it calls recyclerView.e() and skips the
        // search.
        if (activity.hasMore) {
            activity.search();
        } else {
            activity.recyclerView.e();
        }
    }
}
