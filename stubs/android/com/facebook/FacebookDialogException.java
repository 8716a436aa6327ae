// Stand-in for com.facebook.FacebookDialogException of the Facebook SDK (facebook-common), which the
// registry set used here does not serve: the error a web dialog reports when its page fails to load.
package com.facebook;

public class FacebookDialogException extends FacebookException {

    private final int errorCode;
    private final String failingUrl;

    public FacebookDialogException(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFailingUrl() {
        return failingUrl;
    }
}
