// Stand-in for Huawei WiseSecurity KFS (not served by the registry): base of the KFS exceptions.
package com.huawei.wisesecurity.kfs.exception;

public class KfsException extends Exception {
    public KfsException(String message) {
        super(message);
    }
}
