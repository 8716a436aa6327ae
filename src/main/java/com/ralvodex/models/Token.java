/*
 * Holds the fields of an access-token response, such as tokens, lifetime, user id, status and
 * error texts, through plain getters and setters.
 */
package com.ralvodex.models;

@SuppressWarnings("ALL")
public class Token {

    private long expires_in = 0;
    /**
     * Only error_message gets the empty-string initializer; access_token, token_type and
     * refresh_token start as null.
     */
    private String access_token, token_type, refresh_token, error_message ="";
    private long userId;
    private int status=1;
    /**
     * Unlike the token strings, these three start empty rather than null, so their getters return
     * "" before any setter runs.
     */
    private String error = "" , error_description = "", message ="" ;
    /**
     * Returns the stored lifetime minus 60 while setExpires_in stores the raw value; for example
     * 3600 reads back as 3540, and an unset lifetime of 0 reads back as -60.
     */
    public long getExpires_in() {
        return expires_in - 60;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }
}
