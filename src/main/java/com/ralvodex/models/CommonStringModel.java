package com.ralvodex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status block of the bank-detail and OTP responses, whose callers compare "status" as text
 * ("0" means success) and show "statusMsg".
 */
public class CommonStringModel {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("statusMsg")
    @Expose
    private String statusMsg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }
}
