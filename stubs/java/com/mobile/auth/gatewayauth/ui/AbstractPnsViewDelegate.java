// Stand-in for the one-click phone-number auth SDK (com.mobile.auth, not served by the registry): base of a custom view placed on the auth page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    /** The custom view, set by the auth page before onViewCreated. */
    public View rootView;

    public abstract void onViewCreated(View contentView);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
