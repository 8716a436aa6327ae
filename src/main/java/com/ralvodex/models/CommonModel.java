package com.ralvodex.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status block most responses carry: a numeric "status" (0 means success), "statusMsg" and
 * "message". ServerResultProduct extends it.
 */
public class CommonModel {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("statusMsg")
    @Expose
    private String statusMsg;

    @SerializedName("message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The text to show for this status, as in StatusMsgFromServer: message, else statusMsg, else
     * "Error".
     */
    public String getFinalMessage() {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        if (!TextUtils.isEmpty(statusMsg)) {
            return statusMsg;
        }
        return "Error";
    }
}
