/*
 * Applies the same envelope check as GenericResponseMapper to a response whose payload type is
 * unknown, returning the data as a plain Object.
 */
package com.app.http;

import android.text.TextUtils;

import com.brarolia.dh.bean.HttpResponse;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Function;

public class ObjectResponseMapper implements Function<HttpResponse<?>, Object> {
    public ObjectResponseMapper() {
    }

    @Override
    public Object apply(@NonNull HttpResponse<?> response) {
        String code = response.getCode();
        // An ApiException thrown inside an RxJava Function ends the stream and reaches the
        // subscriber's onError.
        if (!TextUtils.equals(code, "0")) {
            //统一抛出服务错误异常
            throw new ApiException(code, response.getMessage());
        }
        return response.getData();
    }
}
