/*
 * Item-click handler for MyCollectionActivity's list. It opens ApplyDetailsActivity for the tapped
 * entry and passes that entry from applies as a Parcelable under the key data.
 */
package app.mine.listener;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.play.activity.apply.ApplyDetailsActivity;
import com.galrinor.play.activity.mine.MyCollectionActivity;

import app.util.AppUtils2;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class MyCollectionItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    public final MyCollectionActivity activity;

    public MyCollectionItemClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int adapterPosition) {
        // Adapter positions are shifted by one against the list
        int position = adapterPosition - 1;
        // For example, adapterPosition 1 maps to applies index 0. An adapterPosition of 0 gives -1
        // and is ignored, as is any index at or past the list size.
        if (position >= 0 && position < activity.applies.size()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", activity.applies.get(position));
            AppUtils2.startActivity2(activity, ApplyDetailsActivity.class, bundle);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
        // Long clicks are not consumed.
        return false;
    }
}
