package com.app.http;

/**
 * A server answer whose code is not "0": carries the server's code and message.
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
