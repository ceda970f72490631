/*
 * Opens the details screen for a tapped row of the matching list, passing the chosen entity in a
 * Bundle under the key "data"; long presses are not consumed.
 */
package app.ui.apply;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils2;

import com.galrinor.play.activity.apply.ApplyDetailsActivity;
import com.galrinor.play.activity.apply.MatchingActivity;

public class MatchingItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    public final MatchingActivity activity;

    public MatchingItemClickListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Adapter positions are offset by one header row.
        int pos = position - 1;
        // The bounds check skips the header at position 0 and any row past the end of the list;
        // for example, position 3 opens entities.get(2).
        if (pos >= 0 && pos < activity.entities.size()) {

            Bundle bundle = new Bundle();
            bundle.putParcelable("data", activity.entities.get(pos));
            AppUtils2.startActivity2(activity, ApplyDetailsActivity.class, bundle);
        }
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
