/*
 * Runnable that tells the dialog's ShopAdapter that its whole data set changed; like any
 * RecyclerView notification, it must run on the main thread.
 */
package app.ui.dialog;

public final class ShopRefreshRunnable implements Runnable {
    public final ShopListDialog adapterHolder;

    public ShopRefreshRunnable(ShopListDialog adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public final void run() {
        this.adapterHolder.adapter.notifyDataSetChanged();
    }
}
