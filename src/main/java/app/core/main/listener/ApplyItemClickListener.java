/*
 * Turns a row tap in a category list into a detail screen launch, translating the adapter position
 * to an index in the fragment's dataList.
 */
package app.core.main.listener;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils2;

import com.galrinor.play.activity.apply.ApplyDetailsActivity;
import com.galrinor.play.fragment.ApplyFragment;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * Opens the detail page of the tapped row of a category page.
 */
public class ApplyItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    public final ApplyFragment fragment;

    public ApplyItemClickListener(ApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Adapter positions are offset by one header row, as in the other lists.
        int pos = position - 1;
        // Taps are dropped when the fragment is detached, on the header (position 0 gives -1) or
        // past the end of dataList; position 3 opens dataList.get(2).
        if (fragment.getActivity() != null && pos >= 0 && pos < fragment.dataList.size()) {
            Bundle bundle = new Bundle();
            // The entity is stored under the key "data", which ApplyDetailsActivity reads.
            bundle.putParcelable("data", fragment.dataList.get(pos));
            AppUtils2.startActivity2(fragment.getActivity(), ApplyDetailsActivity.class, bundle);
        }
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Long presses are not consumed, so nothing happens for them here.
        return false;
    }
}
