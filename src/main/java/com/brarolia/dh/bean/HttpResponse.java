package com.brarolia.dh.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The server's envelope: code "0" means success and data holds the answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpResponse<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
