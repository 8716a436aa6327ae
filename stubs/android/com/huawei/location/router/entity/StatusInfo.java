// Stand-in for a Huawei Location Kit router entity (not served by the registry): the status of a
// routed call: two codes and a reason.
package com.huawei.location.router.entity;

public class StatusInfo {
    private final int status;
    private final int statusCode;
    private final String reason;

    public StatusInfo(int status, int statusCode, String reason) {
        this.status = status;
        this.statusCode = statusCode;
        this.reason = reason;
    }
}
