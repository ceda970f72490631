package app.shop.adapters;

import android.content.Context;

import app.ui.base.DelegateAdapter;

import app.util.r;

import com.galrinor.play.R;
import com.galrinor.play.entity.InvitationEntity;

import d.n.a.a.d.c_2;

import java.util.List;

/**
 * Invitation row.
 */
public class InvitationAdapter extends DelegateAdapter {
    public InvitationAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(c_2 holder, Object o, int position) {
        InvitationEntity entity = (InvitationEntity) o;
        // The phone number goes through r.a0 before display; the time is shown as stored.
        holder.b(R.id.tv_phone, r.a0(entity.getTel()));
        holder.b(R.id.tv_time, entity.getCreated_at());
    }
}
