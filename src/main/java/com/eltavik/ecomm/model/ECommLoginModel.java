/*
 * Holds a login response that Gson maps from JSON. The keys status_code, data, error and success
 * fill the four fields, which are read and written only through plain getters and setters.
 */
package com.eltavik.ecomm.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ECommLoginModel {
    /**
     * Boxed types let a key absent from the JSON stay null instead of reading as 0.
     */
    @SerializedName("status_code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private ECommLoginData data;
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("success")
    @Expose
    private Integer success;

    public Integer getCode() {
        return this.code;
    }

    public void setCode(Integer num) {
        this.code = num;
    }

    public ECommLoginData getData() {
        return this.data;
    }

    public void setData(ECommLoginData eCommLoginData) {
        this.data = eCommLoginData;
    }

    public String getError() {
        return this.error;
    }

    public void setError(String str) {
        this.error = str;
    }

    public Integer getSuccess() {
        return this.success;
    }

    public void setSuccess(Integer num) {
        this.success = num;
    }
}
