/*
 * Builds one shared OkHttpClient for the app behind a lazily created singleton. The constructor
 * adds an interceptor that stamps each request with identity headers and an encrypted value,
 * attaches a 10 MiB disk cache, and hands the builder two cache interceptors: one that rewrites
 * response caching headers and one that asks for cached data only while offline. getInstance
 * creates the manager on first use, and getClient returns the same client afterwards.
 */
package com.app.http;

import com.brarolia.dh.app.AMTApplication;
import com.brarolia.dh.utils.ChannelUtils;
import com.brarolia.dh.utils.EncryptUtils;
import com.brarolia.dh.utils.NetworkUtils;
import com.brarolia.dh.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkhttpClient管理类：单例模式
 *
 * @des Okhttp3 实现缓存
 */
public class OkHttpClientManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built manager to
     * other threads.
     */
    private static volatile OkHttpClientManager instance;
    private OkHttpClient okHttpClient;
    //连接超时
    private static final int CONNECT_TIMEOUT = 10;
    //读取超时
    private static final int READ_TIMEOUT = 10;

    private OkHttpClientManager() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        //添加拦截
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // nextInt(90000) gives 0 to 89999, so random always has five digits, from 10000 to
                // 99999.
                String random = Integer.toString(new SecureRandom().nextInt(90000) + 10000);
                // Reads the stored version with an empty default, so before any version is saved,
                // the value used is an empty string.
                String version = SpUtils.get("KEY_VERSION", "");
                String user_id = "0";
                // Example: random 12345 and version 1.2 give the plain text 012345android1.2,
                // which is encrypted with the fixed key and IV; the same random and version values
                // also appear next to their own header names below.
                String source = "0" + random + "android" + version;
                String total = EncryptUtils.encrypt(source, "AES_KEY_16_BYTES", "AES_IV_16_BYTES_");
                Request.Builder builder = originalRequest.newBuilder()
                        .addHeader("http-user-id", user_id)//用户id
                        .addHeader("http-random", random)//随机数
                        .addHeader("http-token", "")//token
                        .addHeader("http-platform", "android")//平台
                        .addHeader("http-version", version)//版本
                        .addHeader("http-total", total)
                        .addHeader("http-channel", ChannelUtils.getChannel())//渠道
                        .addHeader("tenant-id", "1");//租户Id
                // A new Request is built and passed on because OkHttp Request objects are
                // immutable.
                return chain.proceed(builder.build());
            }
        });
        //配置缓存文件
        File cacheFile = new File(AMTApplication.getContext().getCacheDir(), "okhttpCache");
        // 1024 * 1024 * 10 = 10485760 bytes, the size cap for the okhttpCache directory inside the
        // app cache dir.
        okhttp3.Cache cache = new okhttp3.Cache(cacheFile, 1024 * 1024 * 10);
        /**
         * 缓存策略：
         * 离线时：只读取本地缓存数据
         * 在线时：每次请求都要去验证数据是否有更新（对比缓存）
         */
        clientBuilder.retryOnConnectionFailure(true)
                .proxy(Proxy.NO_PROXY)//不使用代理
                .addNetworkInterceptor(rewriteCacheControlInterceptor) //配置缓存策略
                .addInterceptor(offlineCacheInterceptor)
                .cache(cache);
        // Both timeouts are given in seconds, so each is 10 seconds here.
        okHttpClient = clientBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)   //连接超时
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)  //读写超时
                .build();
    }

    /**
     * Field initializers run before the constructor body even though they appear after it, so both
     * interceptors are non-null when the constructor passes them to the builder.
     */
    final Interceptor rewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // With maxAge 0 the value reads public, max-age=0, which under HTTP caching rules
            // makes a stored copy stale at once, so it is revalidated when online.
            int maxAge = 0;
            // 在响应头中添加缓存数据
            // public 表示响应可被任何缓存区缓存
            // max-age=0 表示客户端可以接收生存期不大于0的响应
            Response response = chain.proceed(chain.request());
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("Pragma")
                    .build();
        }
    };
    /**
     * 无网络时只读取缓存数据（max-stale=60秒），防止网络请求出现异常导致数据不能展示
     */
    final Interceptor offlineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // max-stale=60 accepts a cached response up to 60 seconds past expiry, and
            // only-if-cached makes OkHttp answer with a 504 instead of going to the network when
            // no usable copy exists.
            int maxStale = 60;  //定义缓存数据的过期时间,离线缓存
            Request request = chain.request();
            // When a connection is reported, the request passes on exactly as it came.
            if (!NetworkUtils.isNetworkConnected(AMTApplication.getContext())) {
                request = request.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
            return chain.proceed(request);
        }
    };

    /**
     * The first check avoids locking once the manager exists; the second, under the class lock,
     * stops two threads that both saw null from each building one. The first call also reads
     * AMTApplication.getContext() for the cache directory.
     */
    public static OkHttpClientManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpClientManager.class) {
                if (instance == null) {
                    instance = new OkHttpClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the same client every time, so all callers share its connection pool and cache.
     */
    public OkHttpClient getClient() {
        return okHttpClient;
    }


}
