// Stand-in for Huawei WiseSecurity KFS (not served by the registry): encoding or decoding failed.
package com.huawei.wisesecurity.kfs.exception;

public class CodecException extends KfsException {
    public CodecException(String message) {
        super(message);
    }
}
