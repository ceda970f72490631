package app.ui.decoration;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;

public class ItemOffsetsDecoration extends LinearSnapHelper {
    public int spacing = 0;
    public RecyclerView recyclerView;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager manager, View view) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        // recyclerView must be assigned before this runs; it resolves the adapter position of the
        // view.
        int index = recyclerView.getChildAdapterPosition(view);
        // The first and last positions use the superclass result. Others return left minus
        // spacing, e.g. left 120 and spacing 16 give {104, 0}.
        if (index == 0 || index == layoutManager.getItemCount() - 1) {
            return super.calculateDistanceToFinalSnap(layoutManager, view);
        }
        return new int[]{view.getLeft() - spacing, 0};
    }

    /** Scrolls recyclerView so the snap view of layoutManager settles where this helper puts it. */
    public void snapTo(RecyclerView.LayoutManager layoutManager) {
        View snapView = findSnapView(layoutManager);
        if (snapView == null || recyclerView == null) {
            return;
        }
        int[] distance = calculateDistanceToFinalSnap(layoutManager, snapView);
        if (distance[0] != 0 || distance[1] != 0) {
            recyclerView.smoothScrollBy(distance[0], distance[1]);
        }
    }
}
