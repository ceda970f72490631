package app.ui.decoration;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.r.a.r;

public class ItemOffsetsDecoration extends r {
    public int spacing = 0;
    public RecyclerView recyclerView;

    @Override
    public int[] b(RecyclerView.LayoutManager manager, View view) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        // recyclerView must be assigned before b runs; it resolves the adapter position of the
        // view.
        int index = recyclerView.getChildAdapterPosition(view);
        // The first and last positions use the superclass result. Others return left minus
        // spacing, e.g. left 120 and spacing 16 give {104, 0}.
        if (index == 0 || index == layoutManager.getItemCount() - 1) {
            return super.b(layoutManager, view);
        }
        return new int[]{view.getLeft() - spacing, 0};
    }
}
