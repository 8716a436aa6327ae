/*
 * Holds a renewal response: a status and its message, an error type, two WhatsApp contact strings,
 * and a nested RenewDataModal carrying an expiry time.
 */
package com.ralvodex.models;

public class RenewResModal {
    /**
     * Null until setData is called, so callers of getData must check it before reading
     * getExpiredAt.
     */
    private RenewDataModal data;
    private int status;
    private String errorType;
    private String statusMsg;
    private String whats_app="";
    private String whats_app_number="";

    public RenewDataModal getData() {
        return data;
    }
    /**
     * Substitutes "0" when errorType was never set or was set to null. An empty string is returned
     * as is.
     */
    public String getErrorType() {
        return errorType==null ?"0": errorType;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getWhats_app() {
        return whats_app;
    }

    public String getWhats_app_number() {
        return whats_app_number;
    }

    public void setData(RenewDataModal data) {
        this.data = data;
    }
    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public void setWhats_app(String whats_app) {
        this.whats_app = whats_app;
    }

    public void setWhats_app_number(String whats_app_number) {
        this.whats_app_number = whats_app_number;
    }

    /**
     * An inner, non-static class, so creating one in code needs an enclosing RenewResModal
     * instance, as in outer.new RenewDataModal().
     */
    public class RenewDataModal{
        private String expiredAt;

        public String getExpiredAt() {
            return expiredAt;
        }

        public void setExpiredAt(String expiredAt) {
            this.expiredAt = expiredAt;
        }
    }
}
