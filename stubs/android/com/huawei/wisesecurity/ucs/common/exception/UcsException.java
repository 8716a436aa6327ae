// Stand-in for Huawei WiseSecurity UCS (not served by the registry): a UCS failure with its error
// code.
package com.huawei.wisesecurity.ucs.common.exception;

public class UcsException extends Exception {
    private final long errorCode;

    public UcsException(long errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    protected UcsException(String message) {
        super(message);
        this.errorCode = 0L;
    }
}
