/*
 * Declares three GET endpoints that Retrofit turns into Observables. Each sends platform as a
 * query parameter, and each answer comes in an HttpResponse whose data is an ad list, the app
 * version or the H5 version.
 */
package com.brarolia.dh.presenter;

import com.brarolia.dh.bean.AdBean;
import com.brarolia.dh.bean.H5VersionInfo;
import com.brarolia.dh.bean.HttpResponse;
import com.brarolia.dh.bean.VersionInfo;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's API, relative to RetrofitManager's base URL.
 */
public interface ApiService {

    /**
     * With PLATFORM this requests ad/config?platform=android, relative to the base URL.
     */
    @GET("ad/config")
    Observable<HttpResponse<List<AdBean>>> getAdConfig(@Query("platform") String platform);

    @GET("app/version")
    Observable<HttpResponse<VersionInfo>> getVersion(@Query("platform") String platform);

    @GET("h5/version")
    Observable<HttpResponse<H5VersionInfo>> getH5Version(@Query("platform") String platform);
}
