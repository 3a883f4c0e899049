/*
 * Unwraps an HttpResponse envelope inside an RxJava chain: a code of 0 yields the payload, and any
 * other code throws ApiException carrying the server code and message.
 */
package com.app.http;

import android.text.TextUtils;

import com.brarolia.dh.bean.HttpResponse;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Function;

public class GenericResponseMapper<T> implements Function<HttpResponse<T>, T> {
    public GenericResponseMapper() {
    }

    @Override
    public T apply(@NonNull HttpResponse<T> response) {
        String code = response.getCode();
        // TextUtils.equals treats a null code as unequal to "0", so a missing code also throws.
        if (!TextUtils.equals(code, "0")) {
            //统一抛出服务错误异常
            throw new ApiException(code, response.getMessage());
        }
        return response.getData();
    }
}
