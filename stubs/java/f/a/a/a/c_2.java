// Stand-in for the unidentified image-preview library (f.a.a.a, not served by the registry): opens a full-screen, swipeable preview of the images.
package f.a.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import f.a.a.a.l.p;

import java.util.List;

public class c_2 {
    /**
     * Shows {@code items} full screen, starting at {@code index}; swipe to page, tap to close.
     * {@code views} are the thumbnails the preview opens from (one per item).
     */
    public static Dialog T(Context context, List<View> views, List<p> items, int index) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager2 pager = new ViewPager2(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(holder.itemView.getContext()).load(items.get(position).getUrl()).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(index, items.size() - 1)), false);
        dialog.setContentView(pager);
        dialog.show();
        return dialog;
    }
}
