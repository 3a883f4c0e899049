/*
 * Gives every presenter subclass a single way to call the API. request unwraps the server envelope
 * to its data, runs the call on the IO scheduler, and passes the success or failure to the
 * PresenterCallback on the main thread. The constructor's tag goes to HttpSubscriber, which
 * supplies the method name the callback receives.
 */
package com.brarolia.dh.presenter;

import com.app.http.GenericResponseMapper;
import com.app.http.HttpSubscriber;
import com.app.http.RetrofitManager;
import com.brarolia.dh.bean.HttpResponse;
import com.brarolia.dh.ui.base.PresenterCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs one API call off the main thread and answers the callback on it with the tag.
 */
abstract class BasePresenter {

    /**
     * This value is sent as the platform query parameter on every endpoint.
     */
    static final String PLATFORM = "android";

    private final String tag;
    private final PresenterCallback callback;

    BasePresenter(String tag, PresenterCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    /**
     * Builds a fresh ApiService proxy from the shared Retrofit instance on each call.
     */
    ApiService api() {
        return RetrofitManager.getInstance().getRetrofit().create(ApiService.class);
    }

    <T> void request(Observable<HttpResponse<T>> call) {
        // GenericResponseMapper turns the HttpResponse into its data first. subscribeOn then moves
        // the network work to the IO pool, and observeOn makes sure the callback runs on the main
        // thread, where views may be touched.
        call.map(new GenericResponseMapper<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<T>(tag) {
                    // Nothing happens when a request begins.
                    @Override
                    public void onStart(String method) {
                    }

                    @Override
                    public void onFailure(String method, String code, String msg) {
                        callback.onError(method, code, msg);
                    }

                    @Override
                    public void onSuccess(String method, T response) {
                        callback.onSuccess(method, response);
                    }
                });
    }
}
