// Stand-in for the Huawei HMS scan kit (not served by the registry): receives the codes found by the camera view.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
