// Stand-in for the FcfrtNetStatusBus network-state library (not served by the registry): it only
// keeps the application it is initialised with.
package com.fcfrt.netbua;

import android.app.Application;

public class FcfrtNetStatusBus {
    private static final FcfrtNetStatusBus INSTANCE = new FcfrtNetStatusBus();
    public Application application;

    public static FcfrtNetStatusBus getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
