/*
 * Turns a response body into an HttpResponse subtype in two passes over the same text: a tree read
 * checks the code field, then a typed read builds T only when that code is 0. Every exit path
 * closes the body, either just before a throw or in the finally block.
 */
package com.app.http;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectReader;
import com.brarolia.dh.bean.HttpResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Convert {@link okhttp3.ResponseBody} objects.
 * 自定义返回对象
 */
public class JacksonResponseConverter<T extends HttpResponse> implements Converter<ResponseBody, T> {

    private final Type type;

    /**
     * Bound to the target type by the factory, so readValue below produces T directly.
     */
    ObjectReader reader;

    public JacksonResponseConverter(ObjectReader reader, Type type) {
        this.type = type;
        this.reader = reader;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // string() reads the whole body into memory, which lets the same text be parsed twice
        // below.
        String result = responseBody.string();
        if (TextUtils.isEmpty(result)) {
            //空
            responseBody.close();
            throw new ApiException("-100", "");
        }
        JsonNode root = reader.readTree(result);
        // path reads the envelope's own code (a missing one gives ""), and asText turns a numeric 0
        // and a string 0 alike into "0", so both pass the check.
        String code = root.path("code").asText();

        if (!"0".equals(code)) {
            //不正常统一处理
            responseBody.close();
            throw new ApiException(code, root.path("message").asText(""));
        }
        try {
            // Reached only when the code is 0; any mapping failure here still closes the body
            // through the finally block.
            return reader.readValue(result);
        } finally {
            // Close the streaming response body VERY IMPORTANT!
            responseBody.close();
        }
    }
}
