// Stand-in for Huawei WiseSecurity KFS (not served by the registry): an annotated object failed validation.
package com.huawei.wisesecurity.kfs.exception;

public class KfsValidationException extends KfsException {
    public KfsValidationException(String message) {
        super(message);
    }
}
