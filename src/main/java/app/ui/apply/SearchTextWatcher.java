/*
 * Switches the search screen's panels as the query text changes; only the after-change hook does
 * any work.
 */
package app.ui.apply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galrinor.play.activity.apply.SearchActivity;

public class SearchTextWatcher implements TextWatcher {

    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty query hides the results list and the recommendations and shows layoutData; any
        // text hides layoutData and leaves the other two views unchanged.
        if (s.length() == 0) {
            activity.recyclerView.setVisibility(View.GONE);
            activity.layoutRecommend.setVisibility(View.GONE);
            activity.layoutData.setVisibility(View.VISIBLE);
        } else {
            activity.layoutData.setVisibility(View.GONE);
        }
    }
}
