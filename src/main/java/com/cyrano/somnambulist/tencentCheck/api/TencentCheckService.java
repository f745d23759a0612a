/*
 * Declares a Retrofit GET endpoint that sends one query parameter named "param" to a captcha
 * action path and emits the parsed TencentCheckResult through an RxJava Flowable. The two
 * constants are joined into a relative path, which Retrofit resolves against whatever base URL its
 * builder was given.
 */
package com.cyrano.somnambulist.tencentCheck.api;

import com.cyrano.somnambulist.tencentCheck.bean.TencentCheckResult;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TencentCheckService {

    String BASEURL = "/open_api5/rest6.php?act=";
    String GET_TENCENT_CHECK = "module.app.tencent.captcha";


    /**
     * The annotation value must be a compile-time constant, which is why the path is built from
     * the two String constants above rather than passed in at run time.
     */
    @GET(BASEURL + GET_TENCENT_CHECK)
    Flowable<TencentCheckResult> checkToServices(@Query(value = "param") String param);

}
