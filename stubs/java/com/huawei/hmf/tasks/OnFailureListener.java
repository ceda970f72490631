// Stand-in for the Huawei HMF tasks library (shipped with the scan kit; not served by the registry): failure callback of a Task.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
