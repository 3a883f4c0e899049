/*
 * Adapts an RxJava Observer to three app callbacks, each given the tag passed to the constructor
 * so one handler can tell requests apart. The final Observer methods fix the order: onSubscribe
 * stores the Disposable and calls onStart, onNext calls onSuccess, and onError turns the exception
 * into a code and message for onFailure. Disposal always follows onComplete, and follows onNext
 * and onError while autoDispose is true. Subclasses supply only the three callbacks.
 */
package com.app.http;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.brarolia.dh.R;
import com.brarolia.dh.app.AMTApplication;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

public abstract class HttpSubscriber<T> implements Observer<T> {
    /**
     * Defaults to true, so the subscription is disposed right after the first onNext; set it to
     * false to keep receiving items from a stream that emits more than one.
     */
    private boolean autoDispose = true;
    private Disposable disposable;
    private String tag;

    public HttpSubscriber(String tag) {
        this.tag = tag;
    }

    /**
     * Clears the field after disposing, so repeated calls, and calls before onSubscribe, do
     * nothing.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void setAutoDispose(boolean autoDispose) {
        this.autoDispose = autoDispose;
    }

    public abstract void onStart(String method);

    public abstract void onFailure(String method, String code, String msg);

    public abstract void onSuccess(String method, T response);

    @Override
    public final void onComplete() {
        // Completion disposes regardless of autoDispose.
        dispose();
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        // Defaults are code -100 with the generic failure text, kept when no branch below matches.
        String currentErrorMsg = AMTApplication.getContext().getString(R.string.getdata_failed);
        String code = "-100";
        // Branch order matters: JsonMappingException gives code 0 with the JSON message; for a
        // CompositeException each inner exception overwrites the message, so the last one decides
        // it while the code stays -100; plain network and runtime exceptions map to their own
        // texts.
        if (e instanceof JsonMappingException) {
            currentErrorMsg = AMTApplication.getContext().getString(R.string.json_failed);
            code = "0";
        } else if (e instanceof ApiException) {
            // This is the only branch that takes the code from the exception, so onFailure
            // receives the server's code rather than -100.
            code = ((ApiException) e).getCode();
            currentErrorMsg = e.getMessage();
        } else if (e instanceof CompositeException) {
            //弹出多个错误，选取最后一个
            for (Throwable t : ((CompositeException) e).getExceptions())
                if (t instanceof SocketTimeoutException)
                    currentErrorMsg = AMTApplication.getContext().getString(R.string.sockettimeoutexception);
                else if (t instanceof ConnectException)
                    currentErrorMsg = AMTApplication.getContext().getString(R.string.connectexception);
                else if (t instanceof UnknownHostException)
                    currentErrorMsg = AMTApplication.getContext().getString(R.string.unknownhostexception);
                else if (t instanceof UnknownServiceException)
                    currentErrorMsg = AMTApplication.getContext().getString(R.string.unknownserviceexception);
                else
                    currentErrorMsg = AMTApplication.getContext().getString(R.string.runtimeexception);
        } else if (e instanceof SocketTimeoutException)
            currentErrorMsg = AMTApplication.getContext().getString(R.string.sockettimeoutexception);
        else if (e instanceof ConnectException)
            currentErrorMsg = AMTApplication.getContext().getString(R.string.connectexception);
        else if (e instanceof RuntimeException)
            currentErrorMsg = AMTApplication.getContext().getString(R.string.runtimeexception);
        else if (e instanceof UnknownHostException)
            currentErrorMsg = AMTApplication.getContext().getString(R.string.unknownhostexception);
        else if (e instanceof UnknownServiceException)
            currentErrorMsg = AMTApplication.getContext().getString(R.string.unknownserviceexception);
        //这里可以堆错误进行预处理
        onFailure(tag, code, currentErrorMsg);
        if (autoDispose) {
            dispose();
        }
    }

    @Override
    public final void onNext(@NonNull T response) {
        // onSuccess runs before the autoDispose check, so a subclass that calls
        // setAutoDispose(false) inside it keeps the subscription for later items.
        onSuccess(tag, response);
        if (autoDispose) {
            dispose();
        }
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        // The Disposable is stored before onStart, so a subclass can cancel the request from
        // onStart by calling dispose().
        this.disposable = d;
        onStart(tag);
    }
}
