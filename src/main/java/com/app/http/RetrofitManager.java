/*
 * Lazily creates one Retrofit instance bound to the shared OkHttpClient, an RxJava 3 call adapter
 * and the Jackson converter, using the same double-checked locking as OkHttpClientManager.
 */
package com.app.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class RetrofitManager {

    private static volatile RetrofitManager instance;
    private Retrofit retrofit;

    /**
     * Building this forces OkHttpClientManager to exist first, and the base URL must end with a
     * slash because Retrofit rejects one that does not.
     */
    private RetrofitManager(){
        retrofit = new Retrofit.Builder()
                .client(OkHttpClientManager.getInstance().getClient())
                .baseUrl(System.getProperty("dh.api.url", "https://api.example/app-api/essential/"))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.createDefault())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null)
                    instance = new RetrofitManager();
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
