// Stand-in for the Huawei HMF tasks library (shipped with the scan kit; not served by the registry): success callback of a Task.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
