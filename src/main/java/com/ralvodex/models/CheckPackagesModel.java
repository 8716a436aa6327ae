package com.ralvodex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the paid-ad confirmation dialog shows: the server "message", and a WhatsApp contact when
 * "whatsApp" is 1. Passed to the dialog as the "CheckPackagesModel" extra.
 */
public class CheckPackagesModel implements Serializable {
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("whatsApp")
    @Expose
    private Integer whatsApp;

    @SerializedName("whatsAppNumber")
    @Expose
    private String whatsAppNumber;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getWhatsApp() {
        return whatsApp;
    }

    public void setWhatsApp(Integer whatsApp) {
        this.whatsApp = whatsApp;
    }

    public String getWhatsAppNumber() {
        return whatsAppNumber;
    }

    public void setWhatsAppNumber(String whatsAppNumber) {
        this.whatsAppNumber = whatsAppNumber;
    }
}
