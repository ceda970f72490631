/*
 * Expands or collapses a record in the DidRecordActivity list when its row is tapped, by flipping
 * the record's open flag and redrawing that one row.
 */
package app.ui.did;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.play.activity.did.DidRecordActivity;

public class DidRecordItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    public final DidRecordActivity activity;

    public DidRecordItemClickListener(DidRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Adapter positions are offset by one header row.
        int pos = position - 1;
        // The record index is shifted past the header, but notifyItemChanged gets the raw adapter
        // position; for example, position 3 toggles records.get(2) and redraws row 3.
        if (pos >= 0 && pos < activity.records.size()) {

            activity.records.get(pos).setOpen(!activity.records.get(pos).isOpen());
            activity.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
