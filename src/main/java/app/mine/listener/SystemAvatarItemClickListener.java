/*
 * Item-click handler that returns the tapped avatar's URL to the caller. It puts the URL under the
 * extra key url, sets RESULT_OK and finishes SystemAvatarActivity.
 */
package app.mine.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.play.activity.mine.SystemAvatarActivity;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class SystemAvatarItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    public final SystemAvatarActivity activity;

    public SystemAvatarItemClickListener(SystemAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int adapterPosition) {
        // Adapter positions are shifted by one against the list
        int position = adapterPosition - 1;
        // For example, adapterPosition 3 maps to avatarList index 2. An adapterPosition of 0
        // yields -1 and is ignored, as is any index at or past the list size, and the screen then
        // stays open.
        if (position >= 0 && position < activity.avatarList.size()) {
            Intent intent = new Intent();
            intent.putExtra("url", activity.avatarList.get(position).getUrl());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
        return false;
    }
}
