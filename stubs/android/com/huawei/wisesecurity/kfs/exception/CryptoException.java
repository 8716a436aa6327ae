// Stand-in for Huawei WiseSecurity KFS (not served by the registry): a cryptographic operation failed.
package com.huawei.wisesecurity.kfs.exception;

public class CryptoException extends KfsException {
    public CryptoException(String message) {
        super(message);
    }
}
