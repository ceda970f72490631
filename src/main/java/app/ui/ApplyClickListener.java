/*
 * Opens the apply-details screen for one ApplyEntity when a view is clicked. The entity and the
 * Context are fixed when the listener is constructed. On each click the entity is packed into a
 * new Bundle as a Parcelable under the key "data", and the Bundle is passed with
 * ApplyDetailsActivity to AppUtils2.startActivity2.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils2;

import com.galrinor.play.activity.apply.ApplyDetailsActivity;
import com.galrinor.play.entity.ApplyEntity;
import com.galrinor.play.widget.ApplyItemLayout;

public final class ApplyClickListener implements View.OnClickListener {

    public final ApplyEntity entity;
    public final Context context;

    public ApplyClickListener(ApplyEntity entity, Context context) {
        this.entity = entity;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        ApplyEntity item = entity;
        Context context = this.context;
        int position = ApplyItemLayout.DEFAULT_INDEX;
        Bundle data = new Bundle();
        data.putParcelable("data", item);
        AppUtils2.startActivity2(context, ApplyDetailsActivity.class, data);
    }
}
