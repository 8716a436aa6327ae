// Stand-in for Huawei WiseSecurity KFS (not served by the registry): a parameter is not valid.
package com.huawei.wisesecurity.kfs.exception;

public class ParamException extends KfsException {
    public ParamException(String message) {
        super(message);
    }
}
