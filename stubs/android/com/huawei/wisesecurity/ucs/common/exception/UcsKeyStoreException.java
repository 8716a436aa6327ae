// Stand-in for Huawei WiseSecurity UCS (not served by the registry): a key store operation
// failed.
package com.huawei.wisesecurity.ucs.common.exception;

public class UcsKeyStoreException extends UcsException {
    public UcsKeyStoreException(String message) {
        super(message);
    }
}
