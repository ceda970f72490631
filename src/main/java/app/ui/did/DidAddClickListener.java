/*
 * Opens an editor for result from a DidActivity, for either an education entry or an address. When
 * data is given, that entry is edited: it goes in the Bundle under "data", and its list index goes
 * under "position". When data is null, an empty editor opens for adding a new entry. Request code
 * 1005 is used for education and 1006 for addresses.
 */
package app.ui.did;

import android.os.Bundle;
import android.view.View;

import app.util.AppUtils2;

import com.galrinor.play.activity.did.AddAddressActivity;
import com.galrinor.play.activity.did.AddEducationActivity;
import com.galrinor.play.activity.did.DidActivity;
import com.galrinor.play.entity.AddressEntity;
import com.galrinor.play.entity.EducationalExperienceEntity;

public final class DidAddClickListener implements View.OnClickListener {

    public final DidActivity activity;
    public final int type;
    public final Object data;
    public final int position;

    public DidAddClickListener(DidActivity activity, int type, Object data, int position) {
        this.activity = activity;
        this.type = type;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 edits education entries, anything else edits addresses.
        if (type == 0) {
            // When type is 0, data must be an EducationalExperienceEntity, or the cast throws
            // ClassCastException.
            if (data != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", (EducationalExperienceEntity) data);
                bundle.putInt("position", position);
                AppUtils2.startActivityInternal(activity, AddEducationActivity.class, bundle, 1005, -1, -1);
            } else {
                AppUtils2.startActivityForResult2(activity, AddEducationActivity.class, 1005);
            }
        } else {
            // Any nonzero type takes this branch, so data must be an AddressEntity here, or the
            // cast throws.
            if (data != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", (AddressEntity) data);
                bundle.putInt("position", position);
                AppUtils2.startActivityInternal(activity, AddAddressActivity.class, bundle, 1006, -1, -1);
            } else {
                AppUtils2.startActivityForResult2(activity, AddAddressActivity.class, 1006);
            }
        }
    }
}
