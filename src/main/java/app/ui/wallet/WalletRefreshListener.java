package app.ui.wallet;

import com.galrinor.play.activity.wallet.WalletActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class WalletRefreshListener implements XRecyclerView.LoadingListener {

    public final WalletActivity activity;

    public WalletRefreshListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page goes back to 1 before loadData runs.
        activity.page = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore() {
        // onLoadMore never changes the page; without more data it calls showNoMore() and loads
        // nothing.
        if (activity.hasMore) {
            activity.loadData();
        } else {
            activity.recyclerView.showNoMore();
        }
    }
}
