/*
 * Binds grant-record rows: time, a category name looked up from a string-array resource by type,
 * and optional app-name and user rows. The optional rows are shown only when the record is open
 * and the relevant text is present.
 */
package app.shop.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.base.DelegateAdapter;
import app.imageload.ImageLoader;
import app.imageload.ImageRequestOptions;

import com.galrinor.play.R;
import com.galrinor.play.application.MyApplication;
import com.galrinor.play.entity.GrantRecordsEntity;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GrantRecordAdapter extends DelegateAdapter {

    public String[] categories;

    public GrantRecordAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        // The category names are read once per adapter instance through MyApplication.instance.
        // Later resource changes are not picked up by an existing adapter.
        categories = MyApplication.instance.getResources().getStringArray(2130903041);
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        GrantRecordsEntity entity = (GrantRecordsEntity) o;

        LinearLayout linearLayout = holder.getView(R.id.ll);
        RelativeLayout rlNickname = holder.getView(R.id.rl_nickname);

        holder.setText(R.id.tv_time, entity.getCreated_at());

        // Types are 1-based. For example, type 1 maps to categories[0]. Type 0, a negative type,
        // or a type above the array length shows "其他"; with three names, type 4 gives index 3,
        // which is out of range.
        int type = entity.getType() - 1;
        holder.setText(R.id.tv_category, type < categories.length && type >= 0 ? categories[type] : "其他");

        // An empty app name or a closed record hides the whole app row.
        if (!TextUtils.isEmpty(entity.getApp_name()) && entity.isOpen()) {
            linearLayout.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_name, entity.getApp_name());
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        // The user row needs a non-empty nickname and isOpen. When it is shown, it fills in the
        // user id, the nickname and the avatar image.
        if (!TextUtils.isEmpty(entity.getNickname()) && entity.isOpen()) {
            rlNickname.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_account, "用户ID：" + entity.getUser_id());
            holder.setText(R.id.tv_nickname, "昵称：" + entity.getNickname());

            ImageLoader.getInstance().load(context, entity.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar), 3, ImageRequestOptions.getDefaultOptions());
        } else {
            rlNickname.setVisibility(View.GONE);
        }
    }
}
