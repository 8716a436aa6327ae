// Stand-in for Huawei HMF Tasks (not served by the registry): failure listener of a Task.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
