// Stand-in for Huawei HMF Tasks (not served by the registry): success listener of a Task. The
// app's listeners implement it without a type argument and take the result as Object.
package com.huawei.hmf.tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
