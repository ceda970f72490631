/*
 * Collapses an ArrowRefreshHeader by animating its visible height to 0. 500 ms later a
 * HeaderStateTask sets the header's state to 0.
 */
package app.ui.refresh;

import android.os.Handler;

import com.galrinor.play.widget.recyclerview.ArrowRefreshHeader;

public class HeaderResetTask implements Runnable {

    public final ArrowRefreshHeader header;

    public HeaderResetTask(ArrowRefreshHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        ArrowRefreshHeader refreshHeader = header;
        refreshHeader.animateVisibleHeight(0);
        // new Handler() uses the current thread's Looper, so run must execute on a thread that has
        // one, such as the main thread.
        new Handler().postDelayed(new HeaderStateTask(refreshHeader), 500L);
    }
}
