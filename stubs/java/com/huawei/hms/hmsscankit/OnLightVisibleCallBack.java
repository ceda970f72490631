// Stand-in for the Huawei HMS scan kit (not served by the registry): told when the scene is dark enough to offer the torch.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
