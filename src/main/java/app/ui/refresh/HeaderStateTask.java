/*
 * Runnable that sets an ArrowRefreshHeader's state to 0. HeaderResetTask posts it 500 ms after
 * starting to collapse the header.
 */
package app.ui.refresh;

import com.galrinor.play.widget.recyclerview.ArrowRefreshHeader;

public class HeaderStateTask implements Runnable {

    public final ArrowRefreshHeader header;

    public HeaderStateTask(ArrowRefreshHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        header.setState(0);
    }
}
