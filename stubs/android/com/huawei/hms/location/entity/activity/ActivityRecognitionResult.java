// Stand-in for Huawei Location Kit (not served by the registry): the probable activities of one
// activity-recognition result, most probable first.
package com.huawei.hms.location.entity.activity;

import com.huawei.hms.location.ActivityIdentificationData;

import java.util.List;

public class ActivityRecognitionResult {
    private final List<ActivityIdentificationData> probableActivities;

    public ActivityRecognitionResult(List<ActivityIdentificationData> probableActivities) {
        this.probableActivities = probableActivities;
    }

    public List<ActivityIdentificationData> getProbableActivities() {
        return probableActivities;
    }
}
