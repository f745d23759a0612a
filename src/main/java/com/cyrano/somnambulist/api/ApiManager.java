/*
 * Holds one lazily built Retrofit and one cached proxy per service interface. Each getter creates
 * its proxy from getRetrofit on first call and returns that same instance afterwards. Every method
 * is static synchronized, so all of them lock ApiManager.class, and a getter calling getRetrofit
 * re-enters that lock. Whichever getter runs first builds the Retrofit, so no call order is
 * needed.
 */
package com.cyrano.somnambulist.api;

import com.cyrano.somnambulist.tencentCheck.api.TencentCheckService;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Builds the Retrofit services of the program once and hands them out. The server comes from the
 * system property cyrano.server (e.g. http://127.0.0.1:8080), else the program's own API host; when
 * the property is given, the absolute upload URLs of the services go to that same server too.
 */
public class ApiManager {

    /**
     * Used when cyrano.server is unset. Retrofit rejects a base URL whose path does not end in a
     * slash.
     */
    private static final String DEFAULT_HOST = "https://apis.reader.example/";

    private static Retrofit mRetrofit;

    private static synchronized Retrofit getRetrofit() {
        if (mRetrofit == null) {
            // Read only while building, so setting the property after the first getter call has no
            // effect.
            String server = System.getProperty("cyrano.server");
            // HttpUrl.get throws IllegalArgumentException on a malformed value; mRetrofit then
            // stays null and the next call tries again.
            final HttpUrl base = HttpUrl.get(server == null ? DEFAULT_HOST : server);
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
            if (server != null) {
                // Rewrites only scheme, host and port and keeps path and query, so a request built
                // from an absolute URL reaches the configured server too. A path inside the
                // property is not applied here.
                client.addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder()
                            .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                });
            }
            // scalars first: it takes the String replies, Gson takes every other type
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // With RxJava2CallAdapterFactory.create() no scheduler is set, so each call runs on the
        // thread that subscribes.
        return mRetrofit;
    }

    private static ReadService mReadService;
    private static PersonService mPersonService;
    private static PrefectService mPrefectService;
    private static TencentCheckService mTencentCheckService;
    private static NewspaperService mNewspaperService;
    private static NewsService mNewsService;

    /**
     * Every getter follows this pattern; create builds the proxy, and Retrofit parses each
     * endpoint method on its first invocation.
     */
    public static synchronized ReadService getReadService() {
        if (mReadService == null) {
            mReadService = getRetrofit().create(ReadService.class);
        }
        return mReadService;
    }

    public static synchronized PersonService getPersonService() {
        if (mPersonService == null) {
            mPersonService = getRetrofit().create(PersonService.class);
        }
        return mPersonService;
    }

    public static synchronized PrefectService getPrefectService() {
        if (mPrefectService == null) {
            mPrefectService = getRetrofit().create(PrefectService.class);
        }
        return mPrefectService;
    }

    public static synchronized TencentCheckService getTencentCheckService() {
        if (mTencentCheckService == null) {
            mTencentCheckService = getRetrofit().create(TencentCheckService.class);
        }
        return mTencentCheckService;
    }

    public static synchronized NewspaperService getNewspaperService() {
        if (mNewspaperService == null) {
            mNewspaperService = getRetrofit().create(NewspaperService.class);
        }
        return mNewspaperService;
    }

    public static synchronized NewsService getNewsService() {
        if (mNewsService == null) {
            mNewsService = getRetrofit().create(NewsService.class);
        }
        return mNewsService;
    }
}
