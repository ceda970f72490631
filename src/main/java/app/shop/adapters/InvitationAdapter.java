/*
 * Binds invitation rows to a phone field and a time field.
 */
package app.shop.adapters;

import android.content.Context;

import app.ui.base.DelegateAdapter;

import app.util.AppUtils2;

import com.galrinor.play.R;
import com.galrinor.play.entity.InvitationEntity;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InvitationAdapter extends DelegateAdapter {
    public InvitationAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // Items must be InvitationEntity objects; any other type throws ClassCastException here.
        InvitationEntity entity = (InvitationEntity) o;
        // The phone number goes through maskSensitiveText before display; the time is shown as stored.
        holder.setText(R.id.tv_phone, AppUtils2.maskSensitiveText(entity.getTel()));
        holder.setText(R.id.tv_time, entity.getCreated_at());
    }
}
