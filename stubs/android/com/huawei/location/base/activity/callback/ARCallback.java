// Stand-in for a Huawei Location Kit callback (not served by the registry): receives activity
// recognition results.
package com.huawei.location.base.activity.callback;

import com.huawei.hms.location.entity.activity.ActivityRecognitionResult;

public interface ARCallback {
    void onActivityRecognition(ActivityRecognitionResult result);
}
