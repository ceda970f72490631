// Stand-in for com.jcodecraeer:xrecyclerview (not served by the registry): only the LoadingListener callback type; the list itself is com.galrinor.play.widget.recyclerview.XRecyclerView.
package com.jcodecraeer.xrecyclerview;

public final class XRecyclerView {

    private XRecyclerView() {
    }

    /**
     * Told by the list when the user pulls to refresh (onRefresh) and when the last row comes into
     * view while more pages remain (onLoadMore).
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
