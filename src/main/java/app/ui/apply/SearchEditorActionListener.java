/*
 * Starts a new search from page 1 when the Enter key is released in the search field, clearing the
 * list with recyclerView.reset() first.
 */
package app.ui.apply;

import android.view.KeyEvent;
import android.widget.TextView;

import com.galrinor.play.activity.apply.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Both the down and up Enter events are consumed by returning true, but only the up event
        // searches, so one press runs one search; a null event returns false.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                activity.page = 1;
                activity.recyclerView.reset();
                activity.search();
            }
            return true;
        }
        return false;
    }
}
