package app.ui.did;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.play.activity.did.DidRecordActivity;

public class DidRecordItemClickListener implements d.n.a.a.c_2.a_2 {

    public final DidRecordActivity activity;

    public DidRecordItemClickListener(DidRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View itemView, RecyclerView.c0 viewHolder, int position) {
        // Adapter positions are offset by one header row.
        int pos = position - 1;
        if (pos >= 0 && pos < activity.records.size()) {

            // The list is read at pos, but notifyItemChanged gets the raw position because adapter
            // rows include the header. For example, position 2 toggles records.get(1).
            activity.records.get(pos).setOpen(!activity.records.get(pos).isOpen());
            activity.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public boolean b(View itemView, RecyclerView.c0 viewHolder, int position) {
        return false;
    }
}
