// Stand-in for Huawei Location Kit (not served by the registry): one recognised activity and how
// confident the recognition is.
package com.huawei.hms.location;

public class ActivityIdentificationData {
    private final int type;
    private final int confidence;

    public ActivityIdentificationData(int type, int confidence) {
        this.type = type;
        this.confidence = confidence;
    }

    public int getType() {
        return type;
    }

    public int getConfidence() {
        return confidence;
    }
}
