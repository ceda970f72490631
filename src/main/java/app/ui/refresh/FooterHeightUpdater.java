/*
 * Runnable that tells an XRecyclerView's LoadingMoreFooter how much height the list offers. It
 * takes the list's height, subtracts the first header's height when at least one header exists,
 * and passes the result to the footer. It then marks footerHeightSet on the list.
 */
package app.ui.refresh;

import android.view.View;

import com.galrinor.play.widget.recyclerview.LoadingMoreFooter;
import com.galrinor.play.widget.recyclerview.XRecyclerView;

public final class FooterHeightUpdater implements Runnable {

    public final XRecyclerView recyclerView;

    public FooterHeightUpdater(XRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        XRecyclerView recyclerView = this.recyclerView;
        View footView = recyclerView.footView;
        // Does nothing unless the footer is a LoadingMoreFooter; instanceof already fails for
        // null.
        if (footView instanceof LoadingMoreFooter && recyclerView.footView != null) {
            //第一个是header，不计入高度
            int viewHeight = recyclerView.getHeight();
            // For example, a 1200 px list with a 200 px first header gives 1000 px. Only the first
            // header is subtracted.
            if (recyclerView.headerViews.size() > 0) {
                View view = recyclerView.headerViews.get(0);
                viewHeight -= view.getHeight();
            }
            LoadingMoreFooter footerView = (LoadingMoreFooter) recyclerView.footView;
            footerView.setRecyclerviewHeight(viewHeight);
            // Set only on the path where the footer actually received a height.
            recyclerView.footerHeightSet = true;
        }
    }
}
