/*
 * Holds a registration response: a message, a status code and its text, a registerNew string and
 * an autoRenew flag.
 */
package com.ralvodex.models;

public class RegistrationModel {
    private String message;
    private String registerNew;
    private String statusMsg;
    /**
     * Both int fields default to 0 when no value is assigned, while the three strings stay null.
     */
    private  int status=0;
    private int autoRenew=0;

    public int getAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(int autoRenew) {
        this.autoRenew = autoRenew;
    }

    public String getMessage() {
        return message;
    }

    public String getRegisterNew() {
        return registerNew;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRegisterNew(String registerNew) {
        this.registerNew = registerNew;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }
}
